/*
 * Shows six greeting-category buttons and, on a tap, stores the chosen category in
 * X.ImageCategory, checks a stored preference flag and the image count for that category in the
 * ImagesMaster table, then opens a dialog listing its distinct subcategories. Picking a
 * subcategory converts the display label back to its stored form, puts it in X.ImageSubCategory
 * and starts ShowListEditable, so both static fields are set before that activity runs. The back
 * button and the hardware back key both lead to ABB_GreetingsPage. Each query goes through
 * V_DBMain.halper and opens and closes its own database handle.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class EditableGreeting extends Activity implements View.OnClickListener{

    /**
     * Name of the SharedPreferences file that Demo reads the PC_D flag from.
     */
    public static final String PREFS_D ="MyPreferencesFile";

    Button btn_anniversry,btn_back,btn_birth,btn_congrate,btn_occasion,btn_special,btn_thanks;

    /**
     * Display labels for the subcategory dialog; a tapped row's position indexes straight into
     * this list, so it must keep the order the adapter was built with, and it is cleared before
     * each rebuild.
     */
    public ArrayList<String> SubCatList = new ArrayList<String>();
    V_DBMain   vivzHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editable_greetings);
        overridePendingTransition(R.anim.animation_in, R.anim.animation_out);

        vivzHelper = new V_DBMain(this);

        // Views must be looked up after setContentView and before SetOn_ClickListener, which would
        // otherwise register listeners on null references.
        btn_birth  = (Button)findViewById(R.id.btn_birth);
        btn_anniversry  = (Button)findViewById(R.id.btn_anniversry);
        btn_special  = (Button)findViewById(R.id.btn_special);
        btn_congrate  = (Button)findViewById(R.id.btn_congrate);
        btn_occasion  = (Button)findViewById(R.id.btn_occasion);
        btn_thanks  = (Button)findViewById(R.id.btn_thanks);
        btn_back = (Button)findViewById(R.id.btn_back);

        SetOn_ClickListener();
    }


    /**
     * Routes every button to this activity's onClick, which tells them apart by reference
     * comparison.
     */
    public void SetOn_ClickListener() {
        btn_birth.setOnClickListener(this);
        btn_anniversry.setOnClickListener(this);
        btn_special.setOnClickListener(this);
        btn_congrate.setOnClickListener(this);
        btn_occasion.setOnClickListener(this);
        btn_thanks.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each category branch follows the same order: set X.ImageCategory, stop with a toast if
        // Demo returns 0, then either report that no images exist or open the subcategory dialog.
        // X.ImageCategory stays set even when a check stops early. The value passed on gains a
        // _png suffix, so Birthday becomes Birthday_png, the form stored in ImgCategory.
        if(v==btn_birth)
        {
            X.ImageCategory = "Birthday";
            if (Demo() == 0) {
                Toast.makeText(EditableGreeting.this, "This Is Demo Version...",Toast.LENGTH_LONG).show();
                return;
            }
            if (CountImage(X.ImageCategory) == 0) {
                Toast.makeText(EditableGreeting.this, X.ImageCategory +" images Not Found,Please Download Greetings First...",Toast.LENGTH_LONG).show();
            }
            else {
                PrepSend(X.ImageCategory +"_png");
            }
        }
        else if(v==btn_anniversry)
        {
            X.ImageCategory = "Anniversary";
            if (Demo() == 0) {
                Toast.makeText(EditableGreeting.this, "This Is Demo Version...",Toast.LENGTH_LONG).show();
                return;
            }
            if (CountImage(X.ImageCategory) == 0) {
                Toast.makeText(EditableGreeting.this, X.ImageCategory +" images Not Found,Please Download Greetings First...",Toast.LENGTH_LONG).show();
            }
            else {
                PrepSend(X.ImageCategory +"_png");
            }
        }
        else if(v==btn_special)
        {
            X.ImageCategory = "SpecialDay";
            if (Demo() == 0) {
                Toast.makeText(EditableGreeting.this, "This Is Demo Version...",Toast.LENGTH_LONG).show();
                return;
            }
            if (CountImage(X.ImageCategory) == 0) {
                Toast.makeText(EditableGreeting.this, X.ImageCategory +" images Not Found,Please Download Greetings First...",Toast.LENGTH_LONG).show();
            }
            else {
                PrepSend(X.ImageCategory +"_png");
            }
        }
        else if(v==btn_congrate)
        {
            X.ImageCategory = "Congratulation";
            if (Demo() == 0) {
                Toast.makeText(EditableGreeting.this, "This Is Demo Version...",Toast.LENGTH_LONG).show();
                return;
            }
            if (CountImage(X.ImageCategory) == 0) {
                Toast.makeText(EditableGreeting.this, X.ImageCategory +" images Not Found,Please Download Greetings First...",Toast.LENGTH_LONG).show();
            }
            else {
                PrepSend(X.ImageCategory +"_png");
            }
        }
        else if(v==btn_occasion)
        {
            X.ImageCategory = "Occasions";
            if (Demo() == 0) {
                Toast.makeText(EditableGreeting.this, "This Is Demo Version...",Toast.LENGTH_LONG).show();
                return;
            }
            if (CountImage(X.ImageCategory) == 0) {
                Toast.makeText(EditableGreeting.this, X.ImageCategory +" images Not Found,Please Download Greetings First...",Toast.LENGTH_LONG).show();
            }
            else {
                PrepSend(X.ImageCategory +"_png");
            }
        }
        else if(v==btn_thanks)
        {
            X.ImageCategory = "ThankYou";
            if (Demo() == 0) {
                Toast.makeText(EditableGreeting.this, "This Is Demo Version...",Toast.LENGTH_LONG).show();
                return;
            }
            if (CountImage(X.ImageCategory) == 0) {
                Toast.makeText(EditableGreeting.this, X.ImageCategory +" images Not Found,Please Download Greetings First...",Toast.LENGTH_LONG).show();
            }
            else {
                PrepSend(X.ImageCategory +"_png");
            }
        }
        else if (v == btn_back) {
            BackIntent();
        }
    }

    /**
     * Builds the label list from the database, then shows a non-cancelable dialog whose only exits
     * are picking a row or pressing its Cancel button.
     */
    public void PrepSend(String ImageCat) {
        SubCatList.clear();
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        // DISTINCT with ORDER BY ASC gives one sorted entry per subcategory of the given category;
        // if no rows match, the list stays empty and the dialog shows no items.
        final Cursor cc = db.rawQuery("SELECT DISTINCT(ImgSubCategory) FROM ImagesMaster WHERE ImgCategory = ? ORDER BY ImgSubCategory ASC",new String[] { ImageCat });
        if (cc.moveToFirst()){
            String SubCat;
            do {
                SubCat = cc.getString(0);
                // Turns the stored name into a label: a space goes before each capital letter, the
                // _png suffix is dropped, and Geranal is shown as General. For example
                // HappyBirthday_png becomes " Happy Birthday", with a leading space from the first
                // capital.
                SubCat = SubCat.replaceAll("([A-Z])", " $1");
                SubCat = SubCat.replace("_png", "");
                SubCat = SubCat.replace("Geranal","General");
                SubCatList.add(SubCat);
            }while (cc.moveToNext());
        }
        cc.close();db.close();
        ArrayAdapter<String> arrayAdapter;
        arrayAdapter = new ArrayAdapter<String>(EditableGreeting.this, android.R.layout.simple_list_item_1, SubCatList);
        final Dialog dialog = new Dialog(EditableGreeting.this);
        // Android requires window features to be requested before content is set, so this call
        // must come before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.show_subcat, null));
        dialog.setCancelable(false);
        ListView lv = (ListView)dialog.findViewById(R.id.lv_pol);
        lv.setAdapter(arrayAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View arg1, int arg2,long arg3) {
                // Reverses the label conversion before GoIntent reads it: removing all spaces,
                // mapping General back to Geranal and re-adding _png turns " Happy Birthday" back
                // into HappyBirthday_png.
                X.ImageSubCategory  =  SubCatList.get(arg2);
                X.ImageSubCategory = X.ImageSubCategory.replace(" ", "");
                X.ImageSubCategory = X.ImageSubCategory.replace("General","Geranal");
                X.ImageSubCategory  =  X.ImageSubCategory + "_png";
                GoIntent();
                dialog.cancel();
            }
        });
        Button btn_Cancle = (Button) dialog.findViewById(R.id.btn_Cancle);
        btn_Cancle.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
            dialog.cancel();
        } });
        dialog.show();
    }

    /**
     * Counts ImagesMaster rows whose ImgCategory equals the name plus _png. count(*) returns a
     * single row, and the initial 0 is returned if no row comes back.
     */
    public int CountImage(String CatName) {
        CatName = CatName + "_png";
        int Valu = 0;
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        Cursor cc = db.rawQuery("SELECT count(*) FROM ImagesMaster WHERE ImgCategory = ?",new String[] { CatName });
        if (cc.moveToFirst()){
            do {
                Valu = cc.getInt(0);
            }while (cc.moveToNext());
        }
        cc.close();
        db.close();
        return Valu;
    }


    /**
     * Returns 0 only when the PC_D preference is exactly Y; a missing key reads as N and gives 1.
     * onClick shows its demo toast and stops when this returns 0.
     */
    public int Demo() {
        SharedPreferences Pref = getSharedPreferences(PREFS_D, 0);
        String sres= Pref.getString("PC_D", "N");
        if(!sres.equals("Y")){
            return 1;
        }
        return 0;
    }

    /**
     * CLEAR_TOP clears any activities above an existing ABB_GreetingsPage in the task, and
     * finish() removes this activity from the back stack.
     */
    public void BackIntent() {
        Intent i = new Intent(getApplicationContext(), ABB_GreetingsPage.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("Exit me", true);
        startActivity(i);  finish();
    }

    /**
     * Same launch pattern as BackIntent, aimed at ShowListEditable; it runs only after
     * X.ImageSubCategory has been set.
     */
    public void GoIntent() {
        Intent i = new Intent(getApplicationContext(), ShowListEditable.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("Exit me", true);
        startActivity(i);  finish();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is sent to BackIntent and consumed by returning true; every other key keeps
        // the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                BackIntent(); break;
            default:return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
