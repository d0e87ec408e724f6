/*
 * Activity that shows one PDF and lets the user print it or share it through WhatsApp or email.
 * onCreate calls FileEsist first: it checks three folders under external storage for X.FileName
 * plus ".pdf" and records the first match in the shared X.FolderName. The document is loaded, and
 * the print, WhatsApp and email buttons act, only when that folder name is non-empty. Printing
 * goes through PrintManager with a PdfDocumentAdapter and first starts PrintJobMonitorService.
 * Shares attach a content URI from getUriFromFile.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDFViewers extends Activity  implements OnPageChangeListener ,OnLoadCompleteListener{
    private static final String TAG = PDFViewers.class.getSimpleName();
    ImageView btn_back;
    ImageView btn_Print;
    ImageView btn_whats;
    EditText moblieNo;
    /**
     * All six preference name constants hold the same string.
     */
    public static final String PREFS_PROFILE = "MyPreferencesFile";
    public static final String PREFS_REGDETAILS = "MyPreferencesFile";
    public static final String PREFS_NEWURL = "MyPreferencesFile";
    public static final String PREFS_MAINREGCODE = "MyPreferencesFile";
    public static final String PREFS_MSGSTRING = "MyPreferencesFile";
    public static final String PREFS_PAGETYPE = "MyPreferencesFile";
    String pdfFileName;
    private EditText prose = null;
    private WebView wv = null;
    private PrintManager mgr = null;
    Bitmap src1;
    PDFView pdfView;
    /**
     * Starts at 0 and is used as the default page when the PDF loads. onPageChanged keeps it
     * current with the zero-based page index.
     */
    Integer pageNumber = 0;
    String MailString;
    ImageView btn_share;
    ProgressDialog myPd_ring;
    String FILENAME;
    String Pnom, Pime, Bpage, JOUR;
    String NewDealerCode, Fcode, Oldcode, FinalCode, Ncode, Readcode,Code1;
    public static int sne;
    int width,height;
    ProgressBar loadingProgressBar,loadingTitle;
    ImageView pleasewait,internetnotwork;
    WebView mWebView;
    String NewHTML;
    EditText DealerBox,BranchBox,CityBox,UnameBox,MobileBox;
    Button save;
    private static final int IMAGE_REQUEST_ID = 1337;
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_viewer);
        overridePendingTransition(R.anim.animation_in, R.anim.animation_out);


       // Captured once here. SendWhats and SendEmail treat an empty value as nothing to send.
       MailString = X.FileName;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        pdfView= (PDFView)findViewById(R.id.pdfView);


        // find the folder that holds the file
        FileEsist();

        // An empty folder name means no folder held the file, so no PDF is loaded.
        if ( !X.FolderName.equals("")) {

            displayFromAsset(X.FileName, X.FolderName);
        }


        Log.d("DDgggDD", X.FolderName+"|"+MailString);
        btn_Print = (ImageView) findViewById(R.id.btn_Print);

        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_whats = (ImageView) findViewById(R.id.btn_whats);

        btn_share = (ImageView) findViewById(R.id.btn_share);
        moblieNo = (EditText) findViewById(R.id.moblieNo);


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        btn_whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("DDDD",MailString);
                if ( !X.FolderName.equals("")) {
                    SendWhats();
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("DDDD",MailString);
                if ( !X.FolderName.equals("")) {
                    SendEmail();
                }
            }
        });



    btn_Print.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.d("DDDD",MailString);
            if (!X.FolderName.equals("")) {
            // mgr is assigned here, before print() uses it, so print() must only be reached
            // through this handler.
            mgr=(PrintManager)getSystemService(PRINT_SERVICE);
            try {

                // The path is external storage root, then X.FolderName, then X.FileName plus
                // ".pdf". This is the same file that FileEsist found and displayFromAsset loaded.
                String destination = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + X.FolderName;
                File destinations = new File(destination);
                File wallpaper = new File(destinations, X.FileName + ".pdf");

                // The job is named "Test PDF" and uses default print attributes. Any exception's
                // message is passed to X.massegeR.
                print("Test PDF", new PdfDocumentAdapter(getApplicationContext(), wallpaper.getPath().toString()), new PrintAttributes.Builder().build());
            }
            catch (Exception e)
            {
                // The exception message is handed to X.massegeR with this activity.
                X.massegeR(e.getMessage(),PDFViewers.this);
            }
        }
        }
    });



}

    /**
     * Starts PrintJobMonitorService before submitting the job. The returned PrintJob is ignored by
     * the click handler.
     */
    private PrintJob print(String jobName, PrintDocumentAdapter adapter, PrintAttributes attrs) {
        startService(new Intent(this, PrintJobMonitorService.class));
        return(mgr.print(jobName, adapter, attrs));
    }

    /**
     * A number of exactly 10 characters shares the PDF straight to that chat, with "+91" in front.
     * Any other length falls through to a plain ACTION_SEND share to the same package.
     */
    public void SendWhats() {
       String MailText= MailString;
        if (MailText.equals(""))
        {
            X.massege("Please , Click Reports Button First !!", PDFViewers.this);
        }else {
            // With its empty pieces this text is "From:\n()\nMob. : ".
            String message =  "From:" + "" + "\n"
                    + "" + "()" + "\n"
                    + "Mob. : ";

// Length is measured after spaces are removed. For example, "98765 4321" fails the check because
// it yields 9 digits.
if (moblieNo.getText().toString().replace(" ", "").length()==10){

            try {
                PackageManager pm = getPackageManager();
                // Example: "98765 43210" becomes "+919876543210".
                String toNumber ="+91"+moblieNo.getText().toString().replace(" ", "");


                Intent sendIntent = new Intent(Intent.ACTION_SEND);

                // WhatsApp takes the chat's number, without "+", as the "jid" extra of a share.
                sendIntent.putExtra("jid", toNumber.replace("+", "") + "@s.whatsapp.net");
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                sendIntent.setPackage("com.whatsapp");
                sendIntent.setType("application/pdf");
                // This branch builds the path from MailText, the name captured in onCreate. The
                // fallback branch below uses X.FileName.
                String destination = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + X.FolderName +"/"+ MailText + ".pdf";
                sendIntent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(new File(destination)));
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // If no activity accepts the intent, nothing starts and nothing is reported.
                if (sendIntent.resolveActivity(pm) != null) {
                    startActivity(sendIntent);
                }

            } catch (Exception e) {
                // Any exception in this branch, whatever its cause, passes "WhatsApp not
                // Installed" to X.massege.
                X.massege("WhatsApp not Installed",this);
            }
            // Returning here keeps the fallback share below from also running.
            return;
        }else {
    try {
        String destination = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + X.FolderName;
        File destinations = new File(destination);
        File wallpaper = new File(destinations, X.FileName + ".pdf");

        List<Uri> uris = new ArrayList<>();
        uris.add(getUriFromFile(wallpaper));

        Intent shareIntent = new Intent();
        Intent i = (Intent) shareIntent.clone();
        i.setAction(Intent.ACTION_SEND);

        i.putExtra(Intent.EXTRA_STREAM, getUriFromFile(wallpaper));

        i.setPackage("com.whatsapp");

        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        i.setType("application/pdf");

        i.putExtra(Intent.EXTRA_TEXT, message);
        // No resolve check is made here, so a missing target activity throws. The catch below
        // passes that exception's message to X.massege.
        startActivity(i);

    } catch (Exception e) {

        X.massege(e.getMessage(), PDFViewers.this);

    }
}


        }
    }

    /**
     * On API 24 and later the file goes through FileProvider with the authority
     * "com.easy.perfectbill.fileprovider". That authority must match a provider declared for this
     * app, and the file must sit under a path that provider exposes. Older versions get a plain
     * file URI.
     */
    public Uri getUriFromFile(File mediaFile) {
        Uri mediaURI;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaURI = FileProvider.getUriForFile(PDFViewers.this, "com.easy.perfectbill.fileprovider", mediaFile);
        } else {
            mediaURI = Uri.fromFile(mediaFile);
        }
        return mediaURI;
    }


    public void SendEmail(){
        String MailText= MailString;
        // An empty MailString passes the "Click Reports Button First" text to X.massege instead of
        // sending.
        if (MailText.equals("")){
            X.massege("Please , Click Reports Button First !!", PDFViewers.this);
        }else {
            try {
                Intent msg = new Intent(Intent.ACTION_SEND);


                String[] TO = {""};
                // The recipient list is a single empty string, so the user fills in the address in
                // the mail app.
                msg.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                msg.putExtra(Intent.EXTRA_SUBJECT, "Lic Plan Presentation");
                msg.putExtra(Intent.EXTRA_TEXT, "");
                msg.setType("application/pdf");

                String destination = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + X.FolderName;
                File destinations = new File(destination);
                File wallpaper = new File(destinations, X.FileName + ".pdf");

                msg.putExtra(Intent.EXTRA_STREAM, getUriFromFile(wallpaper));
                // This second EXTRA_TEXT replaces the empty one set above, so the body is the
                // greeting line.
                msg.putExtra(Intent.EXTRA_TEXT, "Dear Sir/Mam, \n Please Check the Attached File");
                // The chooser lets the user pick which installed app handles the send.
                startActivity(Intent.createChooser(msg, "Send mail..."));
            } catch (Exception e) {
                X.massege("Sending faild, please try again later!",this);
                e.printStackTrace();
            }
        }


    }




    private void displayFromAsset(String pdfFileName, String FileFolder) {

        // The folder comes from X.FolderName, set by FileEsist, and the name gets ".pdf" appended.
        String  destination = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + X.FolderName;
        File destinations = new File(destination);
        File wallpaper =new File(destinations,pdfFileName+".pdf");
        //storage
        pdfView.fromFile(wallpaper)
                .defaultPage(pageNumber)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
        // Kept for the title that onPageChanged builds. The title is cleared until the first page
        // change arrives.
        this.pdfFileName = pdfFileName;
        setTitle("");

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // page is zero-based, so page 0 of a 5-page file shows "name 1 / 5".
        setTitle(String.format("%s %s / %s", pdfFileName, page + 1, pageCount));

    }

    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        // Logs the document's table of contents, starting at depth marker "-".
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    public void FileEsist(){
        // Reset first, so a file found in none of the folders leaves X.FolderName empty.
        X.FolderName = "";

        // Folders are checked in this order and the first that holds the file wins. A file present
        // in both PerfectReports and PerfectBills resolves to PerfectReports.
        String destination = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+"PerfectPresntation";
        File destinations = new File(destination);
        File wallpaper =new File(destinations,X.FileName+".pdf");
        if (wallpaper.exists()){
            X.FolderName = "PerfectPresntation";
        }else {
            String destination1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+"PerfectReports";
            File destinations1 = new File(destination1);
            File wallpaper1 =new File(destinations1,X.FileName+".pdf");
            if (wallpaper1.exists()){
                X.FolderName = "PerfectReports";
            } else {
                String destination2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+"PerfectBills";
                File destinations2 = new File(destination2);
                File wallpaper2 =new File(destinations2,X.FileName+".pdf");
                if (wallpaper2.exists()){
                    X.FolderName = "PerfectBills";
                }
            }
        }

    }
    /**
     * Each nesting level adds one "-". A top-level bookmark logs as "- Title, p 0" and its child
     * as "-- Child, p 2".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back always finishes the activity and consumes the key. Every other key goes to the
            // default handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}
