/*
 * Builds a vertical list of buttons, one per distinct image name of the current greeting type,
 * followed by a Back button. onCreate publishes this activity and a new V_DBMain in static fields
 * and checks V_DataHelp.CountImgeList. When images exist, it reads names from the GreetImgesNew
 * table whose ImgType starts with X.GreetType. Tapping a button stores its label in X.GreetSubCat
 * and then either opens Send_Greet or closes the screen with a slide animation.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class Sub_Cat extends Activity {

    public static Context CV;
    public static V_DBMain dataCon;
    public static Activity xActivity;
    public static ArrayList<String> xxImageUrl = new ArrayList<String>();
    public static ArrayList<String> xxImageType = new ArrayList<String>();
    public static ArrayList<String> xxImageName = new ArrayList<String>();
    public static ArrayList<String> xxImageChange = new ArrayList<String>();
    public static ABC_Ask_Var_Check addNewTaskUpdate;
    public static String StatusMsg = "";
    public static ArrayList<String> xxButtonList = new ArrayList<String>();
    static ProgressDialog myPd_ring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buttons_for_alls);
        this.setTitle("BhartiyaYogSansthan");
        overridePendingTransition(R.anim.animation_in, R.anim.animation_out);
        CV = this;
        dataCon = new V_DBMain(Sub_Cat.this);
        xActivity = this;

        LinearLayout lnralldata = (LinearLayout) findViewById(R.id.ll_all);
        lnralldata.setOrientation(LinearLayout.VERTICAL);

        // xxButtonList is static and outlives the activity, so it is cleared first; otherwise each
        // launch would append its names again.
        xxButtonList.clear();

        int n = V_DataHelp.CountImgeList();
        // With no images stored, only the Back button is built, after a prompt to download.
        if(n==0){
            X.massege("Please Download Images ....",this);
        } else {
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            // SUBSTR(ImgType,1,1) compares just the first character of the type with X.GreetType;
            // DISTINCT yields each name once, in ascending order.
            Cursor c11 = db.rawQuery("SELECT DISTINCT(ImgName) FROM GreetImgesNew WHERE SUBSTR(ImgType,1,1)  = ?  Order By ImgName ASC", new String[]{X.GreetType});
            if (c11.moveToFirst()) {
                do {
                    xxButtonList.add(c11.getString(0));
                } while (c11.moveToNext());
            }
            c11.close();
            db.close();
        }
        xxButtonList.add("Back");

        String[] BtnNames = new String[xxButtonList.size()];
        for (int ix = 0; ix < xxButtonList.size(); ix++) {
            BtnNames[ix]= xxButtonList.get(ix);
        }

        // The 300 colours repeat the 10-entry palette. Buttons take colour index ix % 300, so more
        // than 300 buttons wrap around instead of running past the array.
        String[] BtnColor = new String[300];
        String[] BtnColor1 = {"#CCE698", "#CCE698", "#CCE698", "#CCE698", "#CCE698", "#CCE698", "#CCE698", "#CCE698", "#CCE698", "#CCE698"};
        int paletteIndex=0;
        for (int i = 0; i < BtnColor.length; i++) {
            BtnColor[i] = BtnColor1[paletteIndex];
            paletteIndex++;
            if (paletteIndex == 10) {
                paletteIndex = 0;
            }
        }

        final String[] BtnColor_Txt = X.GetTextColor(Sub_Cat.this);

        Button[] myButton = new Button[BtnNames.length];
        for (int ix = 0; ix < myButton.length; ix++) {
            myButton[ix] = new Button(Sub_Cat.this);
        }

        int[] iconColor = new int[BtnNames.length];
        for (int ix = 0; ix < iconColor.length; ix++) {
            iconColor[ix] = 0;
        }

        for (int ix = 0; ix < BtnNames.length; ix++) {
            // Text colours likewise wrap, using ix % BtnColor_Txt.length.
            myButton[ix] = X.MBR(1, myButton[ix], iconColor[ix], BtnNames[ix], BtnColor[ix % BtnColor.length], BtnColor_Txt[ix % BtnColor_Txt.length], 0, Sub_Cat.this);
            lnralldata.addView(myButton[ix]);

            // finalI captures the loop index so each listener reads its own label.
            final int finalI = ix;
            myButton[ix].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is stored before the Back check, so X.GreetSubCat also becomes
                    // "Back" when the screen closes.
                    X.GreetSubCat=BtnNames[finalI];
                    if((BtnNames[finalI]).equals("Back")){
                        BackIntent();
                    } else{
                        startActivity(new Intent(Sub_Cat.this, Send_Greet.class));
                    }
                }
            });
        }
    }

    public void BackIntent() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            BackIntent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
