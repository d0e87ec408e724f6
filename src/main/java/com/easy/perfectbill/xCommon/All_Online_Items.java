/*
 * Lets the user pick a business type, fetch a list of dishes for it, price the wanted ones and
 * bulk-save them as products. Start clears the row container, cancels any earlier fetch and runs
 * ABC_Ask_Var_Check. SetData builds one row view per entry of the shared list X.xZila and is
 * reachable through the changeMessage Runnable. Typing a price updates the selected count. Save
 * collects the priced rows into X.DG5, and an AsyncTask writes each one through static X fields
 * and V_DataHelp.SavedProductBulk.
 */
package com.easy.perfectbill.xCommon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easy.perfectbill.ABC_Ask_Var_Check;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;

public class All_Online_Items extends Activity {
    /**
     * These static copies of this instance and its views let the static SetData and ShowMSG reach
     * them; each onCreate replaces them.
     */
    public static  Context activityContext;
    V_DBMain dataconection;
    public static TextView txtHeader;
    EditText txt_Saerching;
    public static ImageButton btn_close ;
    public static ImageButton btn_save ;
    public static ImageButton btn_start ;
    public static LinearLayout linearLayout ;
    /**
     * Held statically so Start, Save and Close can cancel a fetch still running from an earlier
     * tap.
     */
    public static ABC_Ask_Var_Check addNewTaskUpdate;
    /**
     * Parallel arrays indexed like X.xZila, where entry i holds the name, price and GST boxes of
     * the row built from X.xZila.get(i).
     */
    public static TextView Name_Value[] ;
    public static EditText  Rs_Value[];
    public static EditText  Gst_Value[];


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.gen_online_items);
        dataconection=new V_DBMain(this);
        activityContext = this;
        V_DataHelp.N = this;
        linearLayout =findViewById(R.id.editTextContainer);
        txtHeader =findViewById(R.id.txtHeader);
        txt_Saerching =findViewById(R.id.txt_Saerching);
        btn_close =findViewById(R.id.btn_close);
        btn_save =findViewById(R.id.btn_save);
        btn_start=findViewById(R.id.btn_start);
        txt_Saerching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field opens a pick list from the Business_Types array, and the
                // chosen text becomes the theme used by Start.
                X.ShoListNew2(All_Online_Items.this, txt_Saerching, X.AddArray(All_Online_Items.this, R.array.Business_Types));
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addNewTaskUpdate != null) {
                    addNewTaskUpdate.cancel(true);
                }
                finish();
            }
        });
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Old rows are removed before a new fetch so rows from two themes never mix.
                if(linearLayout.getChildCount()>0)
                {
                    linearLayout.removeAllViews();
                }
                if (addNewTaskUpdate != null) {
                    addNewTaskUpdate.cancel(true);
                }
                String THEME =txt_Saerching.getText().toString();
                // Spaces become underscores, so "Fast Food" is passed as "Fast_Food".
                THEME=THEME.replace(" ","_");
                addNewTaskUpdate = new ABC_Ask_Var_Check(All_Online_Items.this, new String[]{"TypeOfProductNew", THEME});
                addNewTaskUpdate.execute();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addNewTaskUpdate != null) {
                    addNewTaskUpdate.cancel(true);
                }
                SaveItems();

            }
        });

    }

    /**
     * Builds the row views from X.xZila on the calling thread. Because it adds views, it must run
     * on the UI thread.
     */
    public static void SetData()
    {
        if(X.xZila.size()<0) return;
        Name_Value = new TextView[X.xZila.size()];
        Rs_Value = new EditText[X.xZila.size()];
        Gst_Value = new EditText[X.xZila.size()];


        for(int i=0;i<X.xZila.size();i++)
        {
            String Xdata = X.xZila.get(i);
            // Splits on a literal '|' with limit -1 so trailing empty fields are kept, and each
            // entry needs at least five fields. For "a|VEG|Dal|Dal Tadka|x" the row shows "Dal
            // Tadka" under dish "Dal" on the VEG color.
            String[] Xsplit = Xdata.split("[|]",-1);
            String gentype = Xsplit[1];
            String DishNames =Xsplit[2];
            String ItemNames =Xsplit[3];
            String rest =Xsplit[4];
            LayoutInflater inflater = LayoutInflater.from(activityContext);
            View newView = inflater.inflate(R.layout.rows_online_item, null);
            Name_Value[i] = newView.findViewById(R.id.tv_name_online);
            Rs_Value[i] = newView.findViewById(R.id.et_rs_online);
            Gst_Value[i] = newView.findViewById(R.id.et_gst_online);
            TextView lbl_Dish =newView.findViewById(R.id.tv_dish_online);
            FrameLayout frameLayout1ea =newView.findViewById(R.id.frameLayout1ea);
            // Every row starts with the default GST from preferences, or "0" if it is unset, and
            // the user may edit it per row.
            String DefGST = X.GetShardPreferenceVal(activityContext, "PerfectFiles", "GSTRATES", "0");
            Gst_Value[i].setText(DefGST);
            // Only the exact text "VEG" gets the first color; any other type, including an empty
            // one, gets the second.
            if(gentype.equals("VEG"))
            {
                frameLayout1ea.setBackgroundColor(Color.parseColor("#B6F79A"));
            }
            else
            {
                frameLayout1ea.setBackgroundColor(Color.parseColor("#F7ACA2"));
            }


            Name_Value[i].setText(ItemNames);
            lbl_Dish.setText(DishNames);

            linearLayout.addView(newView);

            // Each price edit recounts all rows through ShowMSG.
            Rs_Value[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    ShowMSG();

                }
            });

        }
    }

    /**
     * Only rows with a non-empty price box are saved, as {name, rate, GST}; the shared index ties
     * the three boxes to the same item.
     */
    public void SaveItems() {
        X.DG5.clear();



        // Loops to X.xZila.size() but indexes the view arrays, so X.xZila must not grow after
        // SetData built them.
        for (int i = 0; i < X.xZila.size(); i++)
        {
            if(!Rs_Value[i].getText().toString().equals("")) {
                String Name = Name_Value[i].getText().toString();
                String Rate = Rs_Value[i].getText().toString();
                String GST = Gst_Value[i].getText().toString();
                if(Rate.equals("")) Rate="0";
                if(GST.equals("")) GST="0";

                String[] Savevalues = new String[3];
                Savevalues[0] = Name;
                Savevalues[1] = Rate;//
                Savevalues[2] = GST;//
                X.DG5.add(Savevalues);
            }
            }

        // If nothing is priced, there is nothing to save and no task starts.
        if (X.DG5.size() < 1)
        {
            X.massege("Please Select Items....", All_Online_Items.this);
            return;
        }
        ABC_Ask_Save addNewTaskUpdate3 = new ABC_Ask_Save(All_Online_Items.this);
        addNewTaskUpdate3.execute();

    }

    /**
     * Follows the same pattern as the spreadsheet saver but reads X.DG5 directly instead of a
     * copy, so X.DG5 must not change while the task runs.
     */
    class ABC_Ask_Save extends AsyncTask<String, Integer, String> {
        Context context;
        Dialog myPd_ring;

        public ABC_Ask_Save(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            onCreateDialog();
            myPd_ring.show();
        }

        protected Dialog onCreateDialog() {
            myPd_ring = new Dialog(context, android.R.style.Theme_Translucent);
            myPd_ring.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myPd_ring.setContentView(R.layout.custom_progress_dialog);
            // Cancelling the dialog only closes it; the task keeps writing.
            myPd_ring.setCancelable(true);
            myPd_ring.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            return myPd_ring;
        }

        @Override
        protected String doInBackground(String... params) {
            // Cancellation is checked once, before the loop.
            if (isCancelled()) {
                return "";
            }


            for (int i = 0; i < X.DG5.size(); i++) {
                String[] row = X.DG5.get(i);
                String Barcode = V_DataHelp.CoBar();
                String Name = row[0];

                String Price = row[1];
                String GSTS = row[2];
                if(Price.equals("")) Price="0";
                if(GSTS.equals("")) GSTS="0";
                // SavedProductBulk takes no arguments, so each row reaches it only through these
                // static fields, and all of them are set before the call.
                X.itxtbarcode=Barcode;
                X.iComboPname=Name;
                // Brand and group are left empty; only name, price and GST come from the row.
                X.icmbBrand="";
                X.iComboGroup="";
                X.iComboGST=GSTS;
                X.itxtHSN="";
                X.iCmbUnit="PC";
                X.itxtOS="";
                X.itxtMRP=Price;
                X.itxtPPRICE=Price;
                X.itxtSPRICE=Price;
                X.itxtDISC="";
                X.itxtcess="";
                X.icmbSize="";
                X.itxtRack="";
                X.itxtBatch="";
                X.iDtpVdate="";
                X.idtpexp="";
                X.itxtNet=ChangeVal2(GSTS,Price);

                X.iCMBaltUnit="";
                X.itxtAUValue="";
                X.itxtQTY="1";
                X.itxtSpl="0";
                X.itxtMinStock="0";
                V_DataHelp.SavedProductBulk();

            }

            return "";
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            cancel(true);
            // Closes the dialog on cancellation, because onPostExecute is skipped for a cancelled
            // task.
            myPd_ring.dismiss();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            myPd_ring.dismiss(); // dismiss dialog when doInBackground is complete
            X.massege("Successfully Saved....", All_Online_Items.this);
        }
    }

    /**
     * Same GST formula as in the spreadsheet screen: if X.CD yields a GST of 5 and a price of 200,
     * the net is 210 before X.D2.
     */
    public String ChangeVal2(String Str1,String Str2)
    {
        double storeval=0;
        double salrate2  =X.CD(Str1);
        double salrate22 =X.CD(Str2);
        storeval = salrate22 + (salrate2*salrate22/100);
        storeval = (storeval * Math.pow(10, 2)) / Math.pow(10, 2);
        return X.D2(String.valueOf(storeval));
    }
    /**
     * Counts the rows whose price box is not empty, so with three priced rows the header reads
     * "Selected : 3".
     */
    public static void ShowMSG()
    {
        int LenValue=0;

        for (int i = 0; i < X.xZila.size(); i++) {

                if(!Rs_Value[i].getText().toString().equals("")) {
                    LenValue=LenValue+1;
                }

        }
        txtHeader.setText("Selected : "+String.valueOf(LenValue));

    }

    @Override
    public void finish() {

        super.finish();
        // Every exit, by the close button or by back, uses the slide animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch ( keyCode ) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }

        return super.onKeyDown( keyCode, event );
    }

    /**
     * Runnable form of SetData; whatever runs it must do so on the UI thread, since SetData adds
     * views.
     */
    public static Runnable changeMessage = new Runnable() {
        public void run()
        {
                SetData();
        }
    };


}
