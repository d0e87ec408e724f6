/*
 * Shows a list of greeting images, each stamped with the user's profile picture and saved details,
 * and shares a tapped image through WhatsApp. onCreate loads the profile bitmap into the static
 * MyImge and fills the static ImagesList with image names from the GreetImgesNew table. The
 * CustomListhhh adapter then composes one bitmap per row in getView. A row tap passes that bitmap
 * to captureImageShow, which writes it as a JPEG to the cache directory and sends it with a URI
 * built by getUriFromFile.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class Send_Greet extends  Activity
{

    /**
     * Read only by CanTask, which cancels it with cancel(true) when it is not null, so leaving the
     * screen stops it first.
     */
    public static ABC_Ask_Var_Check addNewTaskUpdate;
    /**
     * One profile bitmap shared by every row, set in onCreate before the adapter is attached;
     * getView scales it to each greeting's size rather than changing it.
     */
    public static Bitmap MyImge ;
    public static ListView my_lists;
    public static ImageButton btn_back;
    /**
     * Static, so it outlives an activity instance; onCreate clears it before querying so names
     * from an earlier visit are not listed twice.
     */
    public static ArrayList<String> ImagesList = new ArrayList<String>();
    public static V_DBMain dataCon;
    /**
     * Set in onCreate and cleared in onDestroy, so it refers to the live activity only between
     * those two calls.
     */
    public static Context CV;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_greet);
        setTitle("GreetingStudio");
        // Applies the entering animation; the matching exit animation is applied in finish.
        overridePendingTransition(R.anim.animation_in, R.anim.animation_out);

        CV = this;
        dataCon = new V_DBMain(Send_Greet.this);
        btn_back = (ImageButton)findViewById(R.id.btn_back);
        my_lists = (ListView)findViewById(R.id.my_lists);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {BackIntent();
            }
        });

        X.CNG = X.GetShardPreferenceVal(Send_Greet.this,"PerfectFiles", "CountNewGreeting","0");
        X.GL = X.GetShardPreferenceVal(Send_Greet.this,"PerfectFiles", "GreetingList","NF");

        X.Y_Img = X.GetShardPreferenceVal(Send_Greet.this,"PerfectFiles", "ProfileImg","");
        // An empty ProfileImg preference selects the bundled drawable. If the stored image is
        // missing or loading it throws NullPointerException, the bundled drawable is used as well.
        if(!X.Y_Img.equals("")){
            try {
                MyImge = Z_ImageWork.getComImageBitmap(Send_Greet.this,X.RAO(X.ComName));
            }catch (NullPointerException e){
                MyImge =  BitmapFactory.decodeResource(Send_Greet.this.getResources(), R.drawable.testing);
            }
        }else{
            MyImge =  BitmapFactory.decodeResource(Send_Greet.this.getResources(), R.drawable.testing);
        }
        // getComImageBitmap can return null without throwing, and this check also falls back to
        // the bundled drawable in that case.
        if (MyImge == null) MyImge =  BitmapFactory.decodeResource(Send_Greet.this.getResources(), R.drawable.testing);

        ImagesList.clear();
        // When CountImgeList returns 0, only a message is shown and no adapter is set, so the list
        // stays empty.
        if(V_DataHelp.CountImgeList() ==0){
            String mesg = "Please Download Images ....";
            X.massege(mesg , Send_Greet.this);
        }else {
             /* Load the greeting image names of the selected type and sub category */
            SQLiteDatabase ddbb = dataCon.halper.getWritableDatabase();
            // SUBSTR(ImgType,1,1) compares only the first character of ImgType with X.GreetType,
            // while ImgName must equal X.GreetSubCat exactly.
            Cursor PnameCursor = ddbb.rawQuery("SELECT ImgUrl FROM GreetImgesNew WHERE SUBSTR(ImgType,1,1)  = ? And ImgName= ?", new String[]{X.GreetType,X.GreetSubCat});
            if (PnameCursor.moveToFirst()) {
                do {
                    // The ".jpg" suffix is removed so the same name can be looked up as a drawable
                    // resource, whose names carry no extension; getView adds ".jpg" back when
                    // reading from storage.
                    ImagesList.add(PnameCursor.getString(0).replace(".jpg",""));
                }while (PnameCursor.moveToNext());
            }
            PnameCursor.close();
            // Cursor and database are closed before the adapter is built, because the adapter only
            // needs the names already copied into ImagesList.
            ddbb.close();
            CustomListhhh adapter = new CustomListhhh(Send_Greet.this, ImagesList);
            my_lists.setAdapter(adapter);

        }
        my_lists.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) {

            }

        });
        ShowImg();
    }

    public void ShowImg (){

    }
    /**
     * Cancels the task only if one was assigned; calling it with a null field is a no-op.
     */
    public void CanTask (){
        if(addNewTaskUpdate !=null){
            addNewTaskUpdate.cancel(true);
        }
    }
    /**
     * Every back path (the button and the back key) goes through here, so the task is cancelled
     * before the activity finishes.
     */
    public  void BackIntent (){
        CanTask ();
        finish();
    }

    /**
     * Adapter over the image names that builds each row's picture on demand by drawing the profile
     * picture and four text lines onto a copy of the greeting image.
     */
    public class CustomListhhh extends ArrayAdapter<String>{
        private final Activity context;
        private final ArrayList<String> newString;

        public CustomListhhh(Activity context, ArrayList<String> newStringPrams) {
            super(context, R.layout.list_views, newStringPrams);
            this.context = context;
            this.newString = newStringPrams;
        }
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = context.getLayoutInflater();
            // A new row is inflated on every call and the passed-in view is not reused, so each
            // scroll into view recomposes the bitmap.
            View rowView = inflater.inflate(R.layout.list_views, null, true);
            ImageView imgView = (ImageView) rowView.findViewById(R.id.myimage);

            Bitmap ProfileImge  = MyImge;
            // Preferences are read on each getView call, so details saved elsewhere appear on rows
            // drawn after the change.
            String Uname = X.GetShardPreferenceVal(Send_Greet.this,"PerfectFiles", "your_name", "Sample Business");
            String Upost = X.GetShardPreferenceVal(Send_Greet.this,"PerfectFiles", "your_post", "New Delhi");
            String Uadd = X.GetShardPreferenceVal(Send_Greet.this,"PerfectFiles", "your_add", "0000000000");
            String Umobi = X.GetShardPreferenceVal(Send_Greet.this,"PerfectFiles", "your_mob", "user@mail.example");

            String fileName = newString.get(position);
            // getIdentifier returns 0 when no drawable has this name. The image is then read from
            // internal storage as name + ".jpg" (a ".png" name as it is).
            int resID = Send_Greet.this.getResources().getIdentifier(fileName , "drawable", Send_Greet.this.getPackageName());
             Bitmap finalMerged;
            if (resID == 0){
                finalMerged = null;
                Bitmap FinalResult ;
                FileInputStream fileInputStream = null;
                try {
                    // For example "card7" is opened as "card7.jpg", while "card7.png" is opened
                    // unchanged.
                    fileInputStream = Send_Greet.this.openFileInput(fileName.contains(".png") ? fileName : fileName + ".jpg");
                    FinalResult = BitmapFactory.decodeStream(fileInputStream);


                    // blank bitmap of the same size to compose on
                    finalMerged = Bitmap.createBitmap(
                            FinalResult.getWidth(),
                            FinalResult.getHeight(),
                            FinalResult.getConfig());

                    // my profile bitmap is loaded here
                    Bitmap cameraPic = ProfileImge;

                    // those are the target parameters of the profil pic
                    int toWidh = Math.round(FinalResult.getWidth() / 6);
                    // For a 1080 by 1080 image the profile picture becomes 180 by 166 pixels: 1080
                    // / 6 is integer division giving 180, and 1080 / 6.5 is 166.15, rounded to
                    // 166.
                    int toHeight = (int) Math.round(FinalResult.getHeight() / 6.5);

                    // Scaling happens before drawing because Canvas.drawBitmap with a position
                    // only, and no destination rectangle, draws at the bitmap's own size.
                    cameraPic = Bitmap.createScaledBitmap(cameraPic, toWidh, toHeight, true);

                    Canvas canvas = new Canvas(finalMerged);

                    // first FinalResult is loaded, then the profile picture
                    canvas.drawBitmap(FinalResult, 0.0f, 0.0f, null);

                    // Width / 85 is integer division, so a 1080 wide image places the picture at x
                    // = 12; y = round(1080 / 1.21) = 893, near the bottom edge.
                    float cameraCoordinateX = Math.round(FinalResult.getWidth() / 85);
                    float cameraCoordinateY = (int) Math.round(FinalResult.getHeight() / 1.21);

                    canvas.drawBitmap(cameraPic, cameraCoordinateX, cameraCoordinateY, null);

                    // text font size
                    int myFontSize = Send_Greet.this.getResources().getDimensionPixelSize(R.dimen.myFontSize);

                    // text settings
                    Paint textPaint = new Paint();
                    textPaint.setColor(Color.WHITE);
                    textPaint.setStrokeWidth(Math.round(FinalResult.getWidth() / 60));
                    // Text size and stroke follow the image width, so a 1080 wide image gives size
                    // 43 (1080 / 25) and stroke 18 (1080 / 60).
                    textPaint.setTextSize(Math.round(FinalResult.getWidth() / 25));
                    textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                    textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));


                    // first write My Name
                    float nameCoordinateX = (int) Math.round(FinalResult.getWidth() / 4.8);
                    float nameCoordinateY = (int) Math.round(FinalResult.getHeight() / 1.17);
                    // All four lines start at x = round(width / 4.8), which is 225 for a 1080 wide
                    // image, right of the profile picture that ends at x = 192.
                    canvas.drawText(Uname, nameCoordinateX, nameCoordinateY, textPaint);


                    // second write mypost
                    textPaint.setTextSize(Math.round(FinalResult.getWidth() / 35));
                    float postCoordinateX = (int) Math.round(FinalResult.getWidth() / 4.8);
                    float postCoordinateY = (int) Math.round(FinalResult.getHeight() / 1.12);
                    canvas.drawText(Upost, postCoordinateX, postCoordinateY, textPaint);

                    // third write myaddress
                    float  onderCoordinateX= (int) Math.round(FinalResult.getWidth() / 4.8);
                    float addressCoordinateY = (int) Math.round(FinalResult.getHeight() / 1.07);
                    // Drawn with the size set for the post line, since no new size is set before
                    // this call.
                    canvas.drawText(Uadd, onderCoordinateX, addressCoordinateY, textPaint);

                    // fourth write mobileno
                    textPaint.setTextSize(Math.round(FinalResult.getWidth() / 30));
                    float onderCoordinateX1= (int) Math.round(FinalResult.getWidth() / 4.8);
                    // Baselines for a 1080 high image run 923, 964, 1009 and 1059, so the text
                    // block sits below the profile picture at y = 893.
                    float onderCoordinateY1= (int) Math.round(FinalResult.getHeight() / 1.02);
                    canvas.drawText(Umobi, onderCoordinateX1, onderCoordinateY1, textPaint);

                    imgView.setImageBitmap(finalMerged);

                } catch (IOException e) {
                    // the row is left without a picture when the stored image cannot be read
                } finally {
                    // The stream is closed in finally so it is released whether decoding succeeded
                    // or threw.
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }  else {
                // Same layout as the storage branch, except that the post, address and mobile
                // lines all use width / 30.
                Bitmap FinalResult = BitmapFactory.decodeResource(context.getResources(),resID);

                finalMerged = Bitmap.createBitmap(
                        FinalResult.getWidth(),
                        FinalResult.getHeight(),
                        FinalResult.getConfig());

                // my profile bitmap is loaded here
                Bitmap cameraPic = ProfileImge;

                // those are the target parameters of the profil pic
                int toWidh = Math.round(FinalResult.getWidth() / 6);
                int toHeight = (int) Math.round(FinalResult.getHeight() / 6.5);

                cameraPic = Bitmap.createScaledBitmap(cameraPic, toWidh, toHeight, true);

                Canvas canvas = new Canvas(finalMerged);

                // first FinalResult is loaded, then the profile picture
                canvas.drawBitmap(FinalResult, 0.0f, 0.0f, null);

                float cameraCoordinateX = Math.round(FinalResult.getWidth() / 85);
                float cameraCoordinateY = (int) Math.round(FinalResult.getHeight() / 1.21);

                canvas.drawBitmap(cameraPic, cameraCoordinateX, cameraCoordinateY, null);

                // text font size
                int myFontSize = Send_Greet.this.getResources().getDimensionPixelSize(R.dimen.myFontSize);

                // text settings
                Paint textPaint = new Paint();
                textPaint.setColor(Color.WHITE);
                textPaint.setStrokeWidth(Math.round(FinalResult.getWidth() / 60));
                textPaint.setTextSize(Math.round(FinalResult.getWidth() / 25));
                textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

                // first write My Name
                float nameCoordinateX = (int) Math.round(FinalResult.getWidth() / 4.8);
                float nameCoordinateY = (int) Math.round(FinalResult.getHeight() / 1.17);
                canvas.drawText(Uname, nameCoordinateX, nameCoordinateY, textPaint);

                // second write my post
                textPaint.setTextSize(Math.round(FinalResult.getWidth() / 30));
                float postCoordinateX = (int) Math.round(FinalResult.getWidth() / 4.8);
                float postCoordinateY = (int) Math.round(FinalResult.getHeight() / 1.12);
                canvas.drawText(Upost, postCoordinateX, postCoordinateY, textPaint);

                // third write my address
                float  addCoordinateX= (int) Math.round(FinalResult.getWidth() / 4.8);
                float addCoordinateY = (int) Math.round(FinalResult.getHeight() / 1.07);
                canvas.drawText(Uadd, addCoordinateX, addCoordinateY, textPaint);

                // fourth write mobileno
                float  onderCoordinateX= (int) Math.round(FinalResult.getWidth() / 4.8);
                float onderCoordinateY = (int) Math.round(FinalResult.getHeight() / 1.02);
                canvas.drawText(Umobi, onderCoordinateX, onderCoordinateY, textPaint);

                imgView.setImageBitmap(finalMerged);
            }

            // when the user taps a row, the composed image is shared via WhatsApp
            final Bitmap finalMerged2 = finalMerged;
            // The listener is set on the row view itself, so the row handles the tap directly.
            rowView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    captureImageShow("WhatsApp", finalMerged2);
                }
            });

            return rowView;

        }

    }

    /**
     * Writes the bitmap to a uniquely named JPEG in the cache directory and starts a send intent,
     * aimed at WhatsApp for "WhatsApp" or at any app for "Share"; other values do nothing.
     */
    private void captureImageShow(String where, Bitmap bmpImg) {
        Calendar calendar =  Calendar.getInstance();

        if (where.equals("WhatsApp")){
            if(isPackageInstalled("com.whatsapp", Send_Greet.this)) {
                // nextDouble lies in [0, 1), so the name has up to ten digits; 0.1234567891 gives
                // 1234567891 and the file "PS1234567891.jpg".
                double RandomNo= new Random().nextDouble() * 1E10;
                String BN= "PS"+String.valueOf((long)RandomNo);
                try {
                    File file = new File(Send_Greet.this.getCacheDir(),BN+".jpg");
                    FileOutputStream fOut = new FileOutputStream(file);
                    // Quality 100 keeps JPEG compression at its lowest loss; the stream is flushed
                    // and closed before the file is handed on.
                    bmpImg.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    // Makes the file readable by all users, which older devices need when the
                    // plain file URI from getUriFromFile is used.
                    file.setReadable(true, false);
                    final Intent intent = new Intent();
                    intent.clone();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(file));
                    intent.setPackage("com.whatsapp");
                    // Lets WhatsApp read the content URI, which on API 24 and above comes from
                    // FileProvider and is otherwise unreadable to other apps.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/*");
                    startActivity(intent);
                } catch (Exception e) {
                       e.printStackTrace();
                       // Any failure in writing or sending is shown to the user with the
                       // exception's message rather than ending the activity.
                       X.massege(e.getMessage(),Send_Greet.this);
                 }

            }else
            {
                Toast.makeText(getApplicationContext(), "Please Install Whatsapp", Toast.LENGTH_LONG).show();
            }
        }
        // Same file writing as above, but the intent names no package, so the system lets the user
        // pick a target app.
        if (where.equals("Share")){
            double RandomNo= new Random().nextDouble() * 1E10;
            String BN= "PS"+String.valueOf((long)RandomNo);
            try {
                File file = new File(Send_Greet.this.getCacheDir(),BN+".jpg");
                FileOutputStream fOut = new FileOutputStream(file);
                bmpImg.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
                file.setReadable(true, false);
                final Intent intent = new Intent(Intent.ACTION_SEND);
                // Starts the chosen app as a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(file));
                intent.setType("image/jpg");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Newer Android versions block file URIs shared with other apps, so a FileProvider content URI
     * is built instead; the authority string must match the provider this app declares.
     */
    public Uri getUriFromFile(File file) {
        // content uri from API 24 on, file uri before
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(this, "com.easy.perfectbill.fileprovider",
                    file);
        } else {
            return Uri.fromFile(file);
        }

    }
    /**
     * getPackageInfo throws NameNotFoundException when no package has this name, so the catch
     * turns that case into false.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These statics would otherwise keep the destroyed activity's context and views alive;
        // MyImge and ImagesList are left set and are reset by the next onCreate.
        CV = null;
        my_lists = null;
        btn_back = null;
        dataCon = null;
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish so it applies on every finish, including
        // through BackIntent.
        super.finish(); overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed through BackIntent, so the task is cancelled
        // before finishing.
        if(keyCode == KeyEvent.KEYCODE_BACK){BackIntent();return true; }
        return super.onKeyDown(keyCode, event);
    }
}
