/*
 * Lets the user browse folders from the external storage root and hands the chosen folder or file
 * back to the screen that opened it. onCreate binds the views into static fields and lists the
 * root through SelectDerct. SelectDerct either lists a folder or ends the selection; listing
 * refills X.DGBILLS through lookForFilesAndDirectories, then passes it to X.ShowFolder. The string
 * in Z.xActiviyForSelect decides which caller's tv_selectPath gets the result. The back arrow and
 * the hardware back key climb one level by trimming the last path segment from tv_path.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.perfectbill.xCommon.All_Items_From_Excel;
import com.easy.perfectbill.xRestaurant.Restaurant_Items_From_Excel;

import java.io.File;

public class Select_File extends Activity {
    /**
     * The context and views are static so the static navigation methods can reach them without an
     * instance; they point at the most recently created Select_File.
     */
    public static Context     C;

    /**
     * Root of browsing, compared against tv_path to know when the user cannot go higher.
     */
    public static String      path          = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static TextView    tv_path;
    public static ListView    lv_data;

    public static ImageView   btn_Backword;
    public static ImageView   btn_Forword;
    public static TextView    tv_Over;
    public static TextView    tv_selectPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard hidden, since this screen takes no text input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.select_folder);
        C                     = this;

        btn_Backword          = (ImageView) findViewById(R.id.btn_Backword);
        btn_Forword           = (ImageView) findViewById(R.id.btn_Forword);

        lv_data               = (ListView)  findViewById(R.id.lv_data);
        tv_path               = (TextView)  findViewById(R.id.tv_path);

        // Only backward navigation exists, so the forward arrow is hidden from the start.
        btn_Forword.setVisibility(View.INVISIBLE);

        tv_Over               = (TextView)  findViewById(R.id.tv_Over);
        tv_Over.setVisibility(View.GONE);
        // Lists the storage root first, which also sets tv_path to the root so the back logic has
        // a starting value.
        SelectDerct(path);

        btn_Backword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // tv_path always holds the folder currently listed, so it is the base for going up
                // one level.
                String Pth = tv_path.getText().toString();
                if(path.equals(Pth)) {
                    X.massege("This is Last Folder...", Select_File.this);
                }
                else {
                    if(Pth.contains("/")) {
                        String[] Pth1 = Pth.split("[/]", -1);
                        // Drops the last segment, e.g. "/storage/emulated/0/Bills" splits to a
                        // last part "Bills", lastIndexOf("/Bills") finds the slash before it,
                        // leaving "/storage/emulated/0". With a trailing slash the last part is
                        // empty and only that slash is removed.
                        Pth           = Pth.substring(0, Pth.lastIndexOf("/" + Pth1[Pth1.length - 1]));
                    }
                    SelectDerct(Pth);
                }
            }
        });
    }

    public static void SelectDerctwww(String Derctname) {
        // The target label is found in X.xMTS, cast to Activity, rather than through
        // Z.xActiviyForSelect.
        tv_selectPath = (TextView) ((Activity) X.xMTS).findViewById(R.id.tv_selectPath);
        File myDirectoryexecuter = new File(Derctname);
        if (myDirectoryexecuter.isDirectory()) {
            String[] fileList = myDirectoryexecuter.list();
            // list() returns null when the folder cannot be read, so the user is told and the
            // listing is left unchanged.
            if (fileList == null) { X.massege("Folder Can't Open...", C); return; }
            // An empty folder is taken as the choice at once and the picker closes.
            if (fileList.length < 1) {
                tv_selectPath.setText("Selected Folder :" + Derctname);
                ((Activity) C).finish(); return;
            }
            // flg turns true if any entry is a subfolder; a folder holding only files counts as a
            // final choice.
            boolean flg = false;
            for (String file : fileList) {
                File temp = new File(myDirectoryexecuter.getAbsolutePath() + "/" + file);
                if (temp.isDirectory()) {
                    flg = true;
                }
            }
            if(!flg) {
                tv_selectPath.setText("Selected Folder :" + Derctname);
                ((Activity) C).finish();
            }
            else {
                tv_path.setText(Derctname);
                lookForFilesAndDirectories(Derctname);
                X.ShowFolder(C, lv_data, tv_Over);
            }
        }
        else {
            // A file path is passed back as-is, without the "Selected Folder :" prefix used for
            // folders.
            tv_selectPath.setText(Derctname);
            ((Activity) C).finish();
        }
    }

    /**
     * Main navigation step, called for the root, for each tapped entry and for each step back; it
     * either relists the screen or ends the pick, depending on the path type and the caller name.
     */
    public static void SelectDerct(String Derctname) {
        File myDirectoryexecuter = new File(Derctname);
        if (myDirectoryexecuter.isDirectory()) {
            String[] fileList = myDirectoryexecuter.list();
            if (fileList == null) { X.massege("Folder Can't Open...", C); return; }
            // Empty folders end the pick only for AAA_DataBackup; any other caller falls through
            // and shows the empty listing.
            if (fileList.length < 1) {
                if (Z.xActiviyForSelect.equals("AAA_DataBackup")) {
                    AAA_DataBackup.tv_selectPath.setText("Selected Folder :" + Derctname); ((Activity) C).finish(); return;
                }
            }
            Log.d("DDDDDDD", "PPPPPP : " + String.valueOf(fileList.length));
            boolean flg = false;
            for (String file : fileList) {
                File temp = new File(myDirectoryexecuter.getAbsolutePath() + "/" + file);
                if (temp.isDirectory()) {
                    flg = true;
                }
            }
            // A folder with no subfolders is likewise final only for AAA_DataBackup, which picks
            // folders rather than files.
            if(!flg) {
                if (Z.xActiviyForSelect.equals("AAA_DataBackup")) {
                    AAA_DataBackup.tv_selectPath.setText("Selected Folder :" + Derctname); ((Activity) C).finish(); return;
                }
            }

            // Updating tv_path before listing keeps the back logic in step with what is shown.
            tv_path.setText(Derctname);
            lookForFilesAndDirectories(Derctname);
            X.ShowFolder(C, lv_data, tv_Over);
        }
        else {
            // A file was chosen: each known caller gets the path in its own label and the picker
            // closes, except AAA_SoData, where Z.OpenFile is called and the picker stays open.
            if (Z.xActiviyForSelect.equals("AAA_DataImport")) {
                AAA_DataImport.tv_selectPath.setText("Selected Folder :" + Derctname);
                ((Activity) C).finish(); return;
            }
            else if (Z.xActiviyForSelect.equals("All_Items_From_Excel")) {
                All_Items_From_Excel.tv_selectPath.setText("" + Derctname);
                ((Activity) C).finish(); return;
            }
            else if (Z.xActiviyForSelect.equals("Restaurant_Items_From_Excel")) {
                Restaurant_Items_From_Excel.tv_selectPath.setText("" + Derctname);
                ((Activity) C).finish(); return;
            }
            else if (Z.xActiviyForSelect.equals("AAA_SoData")) {
                Z.OpenFile(C, Derctname);
            }
            else {
                X.massege("File Can't Open...", C); return;
            }
        }
    }

    /**
     * Rebuilds X.DGBILLS from scratch; each row is {type, name, child count, absolute path,
     * extension, formatted size}. A plain file yields a single row with child count "0".
     */
    public static void lookForFilesAndDirectories(String Derctname) {
        X.DGBILLS.clear();
        String extensionFile = "";
        File myDirectoryexecuter = new File(Derctname);
        if(myDirectoryexecuter.isDirectory()){
            String[] fileList   = myDirectoryexecuter.list();
            // A null or empty listing leaves X.DGBILLS cleared, so an empty list is shown.
            if (fileList == null || fileList.length < 1) return;

            for (String file : fileList) {
                File temp     = new File(myDirectoryexecuter.getAbsolutePath() + "/" + file);
                // Child count is 0 for plain files and for folders that cannot be read.
                int          cnt = GetFile(temp);
                String       fn  = String.valueOf(temp.getName());
                String       fs  = String.valueOf(temp.length());
                String       fc  = String.valueOf(cnt);
                String       fp  = temp.getAbsolutePath();

                String       ff  = "";
                if(temp.isDirectory()) {
                    ff = "FOLDER";
                }
                else {
                    // The MimeTypeMap value is only a fallback; when the name has a dot it is
                    // replaced by the text after the last dot, e.g. "report.v2.PDF" gives "PDF".
                    extensionFile = MimeTypeMap.getFileExtensionFromUrl(temp.toString());
                    if(fn.contains(".")) {
                        String[] efile = fn.split("[.]", -1);
                        extensionFile  = efile[efile.length - 1];
                    }

                    // Matching is case-sensitive, so only all-lowercase or all-uppercase spellings
                    // are recognised; "Jpg" falls to "FILE".
                    if(extensionFile.equals("jpg")  || extensionFile.equals("JPG") ||
                       extensionFile.equals("jpeg") || extensionFile.equals("JPEG") ||
                       extensionFile.equals("png")  || extensionFile.equals("PNG") ||
                       extensionFile.equals("bmp")  || extensionFile.equals("BMP"))  {
                        ff = "IMG";
                    }
                    else if(extensionFile.equals("mp3")  ||
                            extensionFile.equals("wav")  ||
                            extensionFile.equals("wma")  ||
                            extensionFile.equals("ogg")  ||
                            extensionFile.equals("midi") ||
                            extensionFile.equals("au")   ||
                            extensionFile.equals("ea")   ||
                            extensionFile.equals("aif")  ||
                            extensionFile.equals("aifc") ||
                            extensionFile.equals("aiff") ||
                            extensionFile.equals("mp3".toUpperCase()) ||
                            extensionFile.equals("wav".toUpperCase()) ||
                            extensionFile.equals("wma".toUpperCase()) ||
                            extensionFile.equals("ogg".toUpperCase()) ||
                            extensionFile.equals("midi".toUpperCase()) ||
                            extensionFile.equals("au".toUpperCase()) ||
                            extensionFile.equals("ea".toUpperCase()) ||
                            extensionFile.equals("aif".toUpperCase()) ||
                            extensionFile.equals("aifc".toUpperCase()) ||
                            extensionFile.equals("aiff".toUpperCase()))  {
                           ff = "AUDIO";
                    }
                    else if(extensionFile.equals("pdf")  || extensionFile.equals("PDF")) {
                        ff = "PDF";
                    }
                    else if(extensionFile.equals("mp4")  || extensionFile.equals("MP4")) {
                        ff = "VEDIO";
                    }
                    else {
                        // A name with no extension is tagged "IMG", the same as a picture.
                        if(!extensionFile.equals("")) ff = "FILE";
                        else ff  = "IMG";
                    }
                }

                Log.d("DDDDDDDDDD", fn + "|" + extensionFile);
                X.DGBILLS.add(new String[]{ff, fn, fc, fp, extensionFile, CD(fs)});
            }
        }
        else {
            // Here the extension comes only from MimeTypeMap, with no dot-splitting as in the
            // folder branch.
            extensionFile  = MimeTypeMap.getFileExtensionFromUrl(myDirectoryexecuter.toString());
            String ftype   = "";
            if(extensionFile.equals("jpg")  || extensionFile.equals("JPG") ||
               extensionFile.equals("jpeg") || extensionFile.equals("JPEG") ||
               extensionFile.equals("png")  || extensionFile.equals("PNG") ||
               extensionFile.equals("bmp")  || extensionFile.equals("BMP"))  {
                ftype = "IMG";
            }
            else if(extensionFile.equals("mp3")  ||
                    extensionFile.equals("wav")  ||
                    extensionFile.equals("wma")  ||
                    extensionFile.equals("ogg")  ||
                    extensionFile.equals("midi") ||
                    extensionFile.equals("au")   ||
                    extensionFile.equals("ea")   ||
                    extensionFile.equals("aif")  ||
                    extensionFile.equals("aifc") ||
                    extensionFile.equals("aiff") ||
                    extensionFile.equals("mp3".toUpperCase()) ||
                    extensionFile.equals("wav".toUpperCase()) ||
                    extensionFile.equals("wma".toUpperCase()) ||
                    extensionFile.equals("ogg".toUpperCase()) ||
                    extensionFile.equals("midi".toUpperCase()) ||
                    extensionFile.equals("au".toUpperCase()) ||
                    extensionFile.equals("ea".toUpperCase()) ||
                    extensionFile.equals("aif".toUpperCase()) ||
                    extensionFile.equals("aifc".toUpperCase()) ||
                    extensionFile.equals("aiff".toUpperCase()))  {
                ftype = "AUDIO";
            }
            else if(extensionFile.equals("pdf")  || extensionFile.equals("PDF")) {
                ftype = "PDF";
            }
            else if(extensionFile.equals("mp4")  || extensionFile.equals("MP4")) {
                ftype = "VEDIO";
            }
            else {
                if(!extensionFile.equals("")) ftype = "FILE";
                else ftype  = "IMG";
            }

            String       fn  = String.valueOf(myDirectoryexecuter.getName());
            String       fp  = myDirectoryexecuter.getAbsolutePath();
            String       fs  = String.valueOf(myDirectoryexecuter.length());

            Log.d("DDDDDDDDDD", fn + "|" + extensionFile);
            // Child count is fixed at "0" because the path is not a folder.
            X.DGBILLS.add(new String[]{ftype, fn, "0", fp, extensionFile, CD(fs)});
        }

        int ccc = X.DGBILLS.size();
    }

    // Formats a byte count as KB, MB or GB
    public static String CD(String size) {
        // Unparseable input leaves sz at 0, so the result becomes "0 KB" rather than an exception.
        long sz = 0;
        try { sz = Long.parseLong(size);
        } catch (final NumberFormatException nfe) {}

        // Integer division drops the remainder, e.g. "5242880" bytes becomes 5120, which is over
        // 1000, so the MB branch receives String "5".
        sz = sz/1024;
        String formattedSize = String.valueOf(Math.round(sz)) + " KB";
        if(Math.round(sz) > 1000) formattedSize = X.D2(String.valueOf(sz / 1000)) + " MB";
        // The GB check runs after the MB one, so it overrides it when the KB count is above
        // 1000000.
        if(Math.round(sz) > 1000000) formattedSize = X.D2(String.valueOf(sz / 1000000)) + " GB";

        return formattedSize;
    }

    /**
     * Counts the direct entries of a folder; a file or an unreadable folder gives 0.
     */
    public static int GetFile(File f) {
        int x = 0;

        if(f.isDirectory()) {
            String[] fileList = f.list();
            if (fileList != null) for (String file : fileList) { x++; }
        }
        return x;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the on-screen arrow, except at the root, where it closes the picker instead
        // of showing a message.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                String Pth = tv_path.getText().toString();
                if(path.equals(Pth)) {
                    finish();
                    return true;
                }
                else {
                    if(Pth.contains("/")) {
                        String[] Pth1 = Pth.split("[/]", -1);
                        Pth           = Pth.substring(0, Pth.lastIndexOf("/" + Pth1[Pth1.length - 1]));
                    }
                    // Returning true consumes the key so the activity is not closed while the user
                    // climbs up.
                    SelectDerct(Pth);
                    return true;
                }
        }

        // Every other key keeps the default Activity behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
