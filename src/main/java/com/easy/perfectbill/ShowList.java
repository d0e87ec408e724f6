/*
 * Lists the images stored for one category and subcategory and sends the chosen one on for
 * framing. onCreate copies the category pair from X, checks the ImagesMaster row counts, fills
 * ImagesList through imagesInList and binds it to CustomListhhh. Tapping a row opens PrepSend's
 * dialog, which writes the chosen values into X's static fields and then calls set. set loads the
 * picture and a logo into X before handing SelectImage.class to X.OnlyOpen. TestOnImage, addText,
 * overlay and shareBitmap together draw shop details and a logo onto an image and offer it through
 * the system share chooser.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class ShowList extends Activity {
    /**
     * Holds image names in query order; the adapter is given this same list, so a row position in
     * the ListView indexes it directly.
     */
    public ArrayList<String> ImagesList = new ArrayList<String>();
    V_DBMain vivzHelper;

    ImageView imagview1;

    static String ImageCategory = "";
    static String ImageSubCategory = "";

    static ProgressDialog myPd_ring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showlist);
        overridePendingTransition(R.anim.animation_in, R.anim.animation_out);
        // Must exist before the count and list queries, which all open the database through
        // vivzHelper.halper.
        vivzHelper = new V_DBMain(this);

        ListView lview1 = (ListView) findViewById(R.id.my_lists);
        // imagesInList only appends, so the list is emptied before it is filled.
        ImagesList.clear();
        ImageCategory = X.ImageCategory;
        ImageSubCategory = X.ImageSubCategory;

        // The two checks are independent: on an empty table both counts are 0, so two toasts
        // appear, the second naming the category.
        if (CountTotalImages() == 0) {
            ShowMsg("Please Download Data First....");
        }
        // The adapter is only set when the category has rows; otherwise the list stays empty,
        // though the click listener is still attached below.
        if (CountTotalVals(ImageCategory, ImageSubCategory) == 0) {
            ShowMsg("Please Download " + ImageCategory + " Data First....");
        } else {
            imagesInList(ImageCategory, ImageSubCategory);
            CustomListhhh lhh = new CustomListhhh(this, ImagesList);
            lview1.setAdapter(lhh);
        }


        lview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Valid because the adapter wraps ImagesList itself, so position maps one to one
                // onto it.
                PrepSend(ImagesList.get(position));

            }
        });

    }


    /**
     * The dialog is not cancelable, so only its two buttons close it; the views are final so the
     * button listeners can capture them.
     */
    public void PrepSend(final String ImageName) {
        final Dialog dialog = new Dialog(ShowList.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View myview = getLayoutInflater().inflate(R.layout.addfromto, null);
        dialog.setContentView(myview);
        dialog.setCancelable(false);

        final Spinner res_txt;
        final EditText to_txt;
        final Spinner agt_txt;

        res_txt = (Spinner) dialog.findViewById(R.id.res_txt);
        to_txt = (EditText) dialog.findViewById(R.id.to_txt);
        agt_txt = (Spinner) dialog.findViewById(R.id.agt_txt);
        // Fills the agency spinner through the helper before the dialog is shown.
        vivzHelper.AddAgencyCode(agt_txt, ShowList.this);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_Clase);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_Ok);

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.cancel();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // With the text field empty, X.tomr is reset to "" so no value from an earlier
                // pick carries over; with selection "A" and text "B" it becomes "A, B".
                if (!to_txt.getText().toString().equals("")) {
                    String res = res_txt.getSelectedItem().toString() + ", " + to_txt.getText().toString();
                    X.tomr = res;
                } else {

                    X.tomr = "";
                }
                // Calls toString on the selection, so the agency spinner must hold at least one
                // item.
                String agt = agt_txt.getSelectedItem().toString();
                X.Agent_Details_On_Report(agt, vivzHelper);
                String AgtDoClia_Name = X.AgtDoClia_Name;
                String AgtDoClia_Deg = X.AgtDoClia_Deg;
                String AgtDoClia_Mob = X.AgtDoClia_Mob;
                String AgtDoClia_Mail = X.AgtDoClia_Mail;
                set(ImageName);
                dialog.cancel();
            }
        });
        dialog.show();


    }

    /**
     * Image lookup order: a drawable with this name, scaled to 450x600, and only when none exists
     * a private file named str plus ".jpg", kept at its stored size.
     */
    public void set(String str) {
        X.ImageName = str;
        Bitmap mybit = null;
        int NewImage = getResources().getIdentifier(str, "drawable", getPackageName());

        if (NewImage == 0) {
            try {

                FileInputStream fi = openFileInput(str + ".jpg");
                mybit = BitmapFactory.decodeStream(fi);
                fi.close();

            } catch (FileNotFoundException e) {

            } catch (IOException e) {
            }
        } else {
            mybit = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), NewImage), 450, 600, true);

        }

        // Returns quietly when neither source decodes; X.ImageName has already been updated, but
        // X.FrameImage and X.MyLogo are left as they were.
        if (mybit == null) {
            return;
        }

        // Some decoded bitmaps report a null config, so ARGB_8888 is the fallback; copy with true
        // yields a mutable bitmap that can be drawn on.
        Bitmap.Config mBitmapConfig = mybit.getConfig();

        if (mBitmapConfig == null) {
            mBitmapConfig = Bitmap.Config.ARGB_8888;
        }
        mybit = mybit.copy(mBitmapConfig, true);

        X.FrameImage = mybit;
        Bitmap mybitos = null;

        // Logo lookup order: a saved MyLogo.jpg file, then a comlogo drawable, then a comlogo.jpg
        // file.
        if (getBaseContext().getFileStreamPath("MyLogo.jpg").exists()) {

            try {

                FileInputStream fi = openFileInput("MyLogo.jpg");
                mybitos = BitmapFactory.decodeStream(fi);
                fi.close();

            } catch (FileNotFoundException e) {

            } catch (IOException e) {

            }
        } else {
            NewImage = getResources().getIdentifier("comlogo", "drawable", getPackageName());

            if (NewImage == 0) {

                try {

                    FileInputStream fi = openFileInput("comlogo.jpg");
                    mybitos = BitmapFactory.decodeStream(fi);
                    fi.close();

                } catch (FileNotFoundException e) {

                } catch (IOException e) {
                }
            } else {
                mybitos = BitmapFactory.decodeResource(this.getResources(), NewImage);

            }

        }

        // Scaling needs a non-null bitmap, so one of the three logo sources must have decoded.
        mybitos = Bitmap.createScaledBitmap(mybitos, 400, 400, true);

        X.MyLogo = mybitos;

        X.GType = "G";

        X.OnlyOpen(SelectImage.class);


    }

    /**
     * Same image lookup as set, but drawables are scaled to 600x900; the fixed text and logo
     * positions below are laid out for that size.
     */
    public void TestOnImage(String str, String ShopName, String Add1, String Add2, String MobNo, String Email) {

        int NewImage = getResources().getIdentifier(str, "drawable", getPackageName());
        Bitmap mybit = null;
        if (NewImage == 0) {
            try {

                FileInputStream fi = openFileInput(str + ".jpg");
                mybit = BitmapFactory.decodeStream(fi);
                fi.close();

            } catch (FileNotFoundException e) {

            } catch (IOException e) {
            }
        } else {
            mybit = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), NewImage), 600, 900, true);

        }
        // Unlike set there is no null check, so the image must decode from one of the two sources.
        Bitmap.Config mBitmapConfig = mybit.getConfig();

        if (mBitmapConfig == null) {
            mBitmapConfig = Bitmap.Config.ARGB_8888;
        }

        mybit = mybit.copy(mBitmapConfig, true);
        // "No" turns off the shadow. The footer lines sit at baselines 778 to 868, starting at x
        // 145, just right of the 128-pixel logo that overlay puts at x 10.
        addText(70, 40, Color.WHITE, 30, Typeface.BOLD, "No", mybit, ShopName);
        addText(145, 778, Color.WHITE, 20, Typeface.BOLD, "No", mybit, Add1);
        addText(145, 808, Color.WHITE, 18, Typeface.BOLD, "No", mybit, Add2);
        addText(145, 838, Color.WHITE, 17, Typeface.NORMAL, "No", mybit, "Mob. : " + MobNo);
        addText(145, 868, Color.WHITE, 17, Typeface.NORMAL, "No", mybit, "Email : " + Email);
        Bitmap mybitos = null;

        if (getBaseContext().getFileStreamPath("MyLogo.jpg").exists()) {
            try {

                FileInputStream fi = openFileInput("MyLogo.jpg");
                mybitos = BitmapFactory.decodeStream(fi);
                fi.close();

            } catch (FileNotFoundException e) {

            } catch (IOException e) {
            }
        } else {
            NewImage = getResources().getIdentifier("comlogo", "drawable", getPackageName());

            if (NewImage == 0) {

                try {

                    FileInputStream fi = openFileInput("comlogo.jpg");
                    mybitos = BitmapFactory.decodeStream(fi);
                    fi.close();

                } catch (FileNotFoundException e) {

                } catch (IOException e) {
                }
            } else {
                mybitos = BitmapFactory.decodeResource(this.getResources(), NewImage);

            }

        }
        // 128x128 at (10,755) covers x 10 to 138 and y 755 to 883, inside the 600x900 frame and
        // left of the text.
        mybitos = Bitmap.createScaledBitmap(mybitos, 128, 128, true);
        mybit = overlay(mybit, mybitos);
        final Dialog dialog = new Dialog(ShowList.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View myview = getLayoutInflater().inflate(R.layout.dilog_show_image, null);
        dialog.setContentView(myview);
        dialog.setCancelable(false);

        // A final copy is needed because mybit was reassigned and the share listener captures the
        // value.
        final Bitmap finalMybit = mybit;

        ImageView myimage;

        myimage = (ImageView) dialog.findViewById(R.id.myimage);
        myimage.setImageBitmap(mybit);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_Clase);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_Share);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.cancel();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                shareBitmap(finalMybit);
                dialog.cancel();
            }
        });
        dialog.show();

    }


    /**
     * Draws onto aBitmap in place, so the bitmap must be mutable. size is the text size in pixels,
     * fontsize is passed to Typeface.create as the style, and getY is the text baseline.
     */
    public void addText(int getX, int getY, int color, int size, int fontsize, String isAdd, Bitmap aBitmap, String strText) {
        Canvas canvas = new Canvas(aBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, fontsize));
        if (isAdd.equals("Yes"))
            paint.setShadowLayer(1, 0, 1, Color.WHITE);
        canvas.drawText(strText, getX, getY, paint);
    }

    private void shareBitmap(Bitmap bitmap) {
        // The name is "PS" plus a random whole number below ten billion; a draw of 0.5 gives
        // "PS5000000000".
        String imgID = "PS" + String.valueOf((long) (new Random().nextDouble() * 10000000000.0));
        try {
            File file = new File(this.getCacheDir(), imgID + ".jpg");
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            // The file is made readable by all because the receiving app opens it through a file
            // Uri.
            file.setReadable(true, false);

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.setType("image/jpg");
            // Any failure in writing or starting the chooser is caught and only printed, so no
            // share sheet appears.
            startActivity(Intent.createChooser(intent, "Share image using"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new bitmap the size and config of bmp1 with bmp1 at the origin and bmp2's top-left
     * corner at (10,755); bmp1 must be taller than 755 pixels for any of bmp2 to show.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 10, 755, null);
        return bmOverlay;
    }

    /**
     * count(*) returns one row, so the loop reads the value once; the database is closed before
     * returning.
     */
    public int CountTotalImages() {
        int id = 0;
        SQLiteDatabase db = vivzHelper.halper.getWritableDatabase();
        String selectQuery = "SELECT count(*) FROM ImagesMaster";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                id = cursor.getInt(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return id;

    }

    public void ShowMsg(String MyMsg) {
        Toast msg = Toast.makeText(this, MyMsg,
                Toast.LENGTH_LONG);
        msg.show();
    }

    /**
     * Both values are bound as parameters, so a category containing quotes still forms a valid
     * query.
     */
    public int CountTotalVals(String ImageCategory, String ImgSubCat) {
        int id = 0;
        SQLiteDatabase db = vivzHelper.halper.getWritableDatabase();
        String selectQuery = "SELECT count(*) FROM ImagesMaster WHERE ImgCategory = ? and ImgSubCategory = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{ImageCategory, ImgSubCat});
        if (cursor.moveToFirst()) {
            do {
                id = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return id;

    }

    /**
     * Appends to ImagesList without clearing it, relying on the caller to empty it first.
     */
    public void imagesInList(String ImageCategory, String ImgSubCat) {

        SQLiteDatabase db = vivzHelper.halper.getWritableDatabase();
        // Sorted by the number that follows the first four characters of the name, highest first
        String selectQuery = "SELECT ImgName FROM ImagesMaster WHERE ImgCategory = ? and ImgSubCategory = ? ORDER BY CAST(SUBSTR(ImgName,5,15) as integer) DESC";
        // With names "IMG_0012" and "IMG_0100", SUBSTR from character 5 gives 12 and 100, so
        // "IMG_0100" lists first.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{ImageCategory, ImgSubCat});
        if (cursor.moveToFirst()) {
            do {
                ImagesList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

    }

    public void BackIntent() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back button closes this screen.
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                BackIntent();
                // Returning true consumes the key, so the superclass does not handle the back
                // press a second time.
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An inner class so it can call the activity's getResources, getPackageName and openFileInput
     * directly.
     */
    public class CustomListhhh extends ArrayAdapter<String> {
        private final Activity context;
        private final ArrayList<String> newString;

        public CustomListhhh(Activity context,
                             ArrayList<String> newString) {
            super(context, R.layout.list_views, newString);
            this.context = context;
            this.newString = newString;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            Bitmap mybit = null;
            LayoutInflater inflater = context.getLayoutInflater();
            // A fresh row is inflated on every call and the recycled view is not reused.
            View rowView = inflater.inflate(R.layout.list_views, null, true);
            ImageView myimage = (ImageView) rowView.findViewById(R.id.myimage);

            int NewImage = getResources().getIdentifier(newString.get(position), "drawable", getPackageName());
            // Same lookup order as set, unscaled; if the file is missing or cannot be read, the
            // row keeps whatever image the layout defines.
            if (NewImage == 0) {
                try {

                    FileInputStream fi = openFileInput(newString.get(position) + ".jpg");
                    mybit = BitmapFactory.decodeStream(fi);
                    fi.close();

                    myimage.setImageBitmap(mybit);

                } catch (FileNotFoundException e) {

                } catch (IOException e) {
                }
            } else {
                mybit = BitmapFactory.decodeResource(context.getResources(), NewImage);
                myimage.setImageBitmap(mybit);
            }
            return rowView;
        }

    }


}
