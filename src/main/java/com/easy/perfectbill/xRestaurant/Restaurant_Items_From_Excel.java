/*
 * Imports menu items from a spreadsheet the user picks and saves each one as a product. The path
 * chosen through Select_File lands in tv_selectPath, and its text watcher calls ShowData to read
 * the file into X.DGBILLS and list it. The save button turns each named row into one or two X.DG5
 * entries, splitting items that have a half price into HALF and FULL products. ABC_Ask_Save then
 * writes each entry off the UI thread by filling X's static item fields and calling
 * V_DataHelp.SavedProductBulk. X.DGBILLS and X.DG5 are shared static lists, so ShowData, SaveItems
 * and the task rely on their contents between calls.
 */
package com.easy.perfectbill.xRestaurant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.perfectbill.R;
import com.easy.perfectbill.ReadExel;
import com.easy.perfectbill.Select_File;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;
import com.easy.perfectbill.Z;

import java.io.IOException;
import java.util.ArrayList;

public class Restaurant_Items_From_Excel extends Activity {

    public static Button btn_Back,btn_back,btn_Delete,btn_Cancle,btn_DeleteAllKOTs,btn_View;
    public static AutoCompleteTextView txtKOT,txtBillNo;
    V_DBMain dataconection;
    public static TextView tv_selectPath,tv_msg;
    public static ImageView btn_selectPath;
    static ProgressDialog myPd_ring;
    public static EditText txt_FDate,txt_TDate;
    public static ListView lv_data;
    public static TextView txtCount;
    public static ImageButton btn_close,btn_save;
    public static ArrayList<String[]> newPDF = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.aaa_items_from_excel);
        // X.xMTS and Z.xActiviyForSelect are set before Select_File can be opened from this
        // screen, and the latter carries this activity's name.
        X.xMTS = this;

        lv_data =findViewById(R.id.lv_data);
        txtCount =findViewById(R.id.txtCount);
        btn_close = findViewById(R.id.btn_close);
        btn_save = findViewById(R.id.btn_save);
        btn_selectPath =findViewById(R.id.btn_selectPath);
        tv_selectPath =findViewById(R.id.tv_selectPath);

        Z.xActiviyForSelect ="Restaurant_Items_From_Excel";

        btn_selectPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permission_with = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // If a permission is still missing, this tap only raises the request, and the user
                // must tap again after granting it to open the file browser.
                if (!SetPermission(permission_with)) {
                    return;
                }
                Intent browseStorage = new Intent(Restaurant_Items_From_Excel.this, Select_File.class);
                startActivity(browseStorage);
            }
        });

        // The chosen file path is written into tv_selectPath; load it when it changes
        tv_selectPath.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ShowData();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveItems();
            }
        });

    }

    public void SaveItems(){
        X.DG5.clear();
        if(X.DGBILLS.size()<1){
            X.massege("Please Add Items....",Restaurant_Items_From_Excel.this);
        }else {

            // One stored GST rate is read once and applied to every imported row. It defaults to
            // "0" when unset.
            String GST=X.GetShardPreferenceVal(this,"PerfectFiles","GSTRATES","0");

            for(int i=0;i<X.DGBILLS.size();i++) {

                // Each DGBILLS row is read as {name, group, half price, full price}, and each DG5
                // entry is {name, price, GST, group}.
                String[] xSE = X.DGBILLS.get(i);
                String res_Upd_Matter = xSE[0];
                String Group = xSE[1];
                String HALF = xSE[2];
                String FULL = xSE[3];
                // A row with no name is skipped before " HALF" or " FULL" is added to it.
                if(res_Upd_Matter.trim().equals("")){continue;}

                // A blank or "0" half price gives one product at the full price. For example,
                // ["Tea","Drinks","","20"] becomes {"Tea","20",GST,"Drinks"}, and a blank full
                // price is stored as "0".
                if(HALF.equals("") || HALF.equals("0")){

                    if(FULL.equals("")){FULL="0";}
                    if(GST.equals("")){GST="0";}

                    X.DG5.add(new String[] {res_Upd_Matter,FULL,GST,Group});

                }else{

                    // For example, ["Paneer","Main","80","150"] yields "Paneer HALF" at 80 and
                    // then "Paneer FULL" at 150, both in group Main.
                    if(HALF.equals("")){HALF="0";}
                    if(FULL.equals("")){FULL="0";}
                    if(GST.equals("")){GST="0";}

                    // Items with a half price are saved as separate HALF and FULL products
                    X.DG5.add(new String[] {res_Upd_Matter+" HALF",HALF,GST,Group});
                    X.DG5.add(new String[] {res_Upd_Matter+" FULL",FULL,GST,Group});

                }

            }
            // The task reads X.DG5 directly rather than a copy, so DG5 must stay unchanged until
            // the task finishes.
            new ABC_Ask_Save(this).execute();
        }
    }

    /**
     * The first missing permission is requested with its array index as the request code (0 read, 1
     * write), which is what onRequestPermissionsResult switches on. requestPermissions is
     * asynchronous, so while its dialog is showing the second check usually still finds the
     * permission missing and returns false.
     */
    public boolean SetPermission(String[] permission_with) {
        int requestcode;
        for (int i = 0; i < permission_with.length; i++) {
            if (!X.CP(this, permission_with[i])) {
                requestcode = i;
                requestPermissions(new String[]{permission_with[i]}, requestcode);
                break;
            }
        }
        boolean has_all = true;
        for (int i = 0; i < permission_with.length; i++) {
            if (!X.CP(this, permission_with[i])) {
                has_all = false;
                break;
            }
        }
        if (has_all) {
            return true;
        } else {
            return false;
        }
    }

    public void ShowData(){

        String PATH = tv_selectPath.getText().toString();

        // This is a substring test, so any path containing ".xls" passes, ".xlsx" included. Any
        // other path clears the previous listing and count.
        if(!PATH.contains(".xls")){
            X.DGBILLS.clear();
            lv_data.setAdapter(null);
            txtCount.setText("0");
            X.massege("Doc Not A Excel File", Restaurant_Items_From_Excel.this);
            return;
        }

        // A read failure is ignored, and the branch below then depends only on what X.DGBILLS
        // holds.
        try {
            ReadExel.read(PATH,Restaurant_Items_From_Excel.this);
        } catch (IOException e) {

        }

        // Both branches show X.Total_Sale as the count, not the size of DGBILLS.
        if(X.DGBILLS.size()>0){
            X.ShowExcelReports(this,lv_data);
            txtCount.setText(X.Total_Sale);
        }else {
            lv_data.setAdapter(null);
            txtCount.setText(X.Total_Sale);
            X.massege("Record Not Found...", Restaurant_Items_From_Excel.this);
        }

    }

    /**
     * Saves the DG5 entries as products behind a progress dialog that cannot be dismissed, then
     * reports success.
     */
    class ABC_Ask_Save extends AsyncTask<String, Integer, String> {
        Context uiContext;
        Dialog myPd_ring;

        public ABC_Ask_Save(Context vcontext) {
            this.uiContext = vcontext;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            onCreateDialog();
            myPd_ring.show();
        }

        protected Dialog onCreateDialog() {
            myPd_ring = new Dialog(uiContext, android.R.style.Theme_Translucent);
            myPd_ring.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myPd_ring.setContentView(R.layout.custom_progress_dialog);
            myPd_ring.setCancelable(false);
            myPd_ring.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            return myPd_ring;
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Cancellation is checked only once, before any entry is saved.
            if (isCancelled()) {
                String retval = "";
                return retval;
            }
            for (int i = 0; i < X.DG5.size(); i++) {
                String[] xSE = X.DG5.get(i);

                // Each entry's barcode comes from V_DataHelp.CoBar, because the entry's four
                // fields hold no barcode.
                String res_Bar = V_DataHelp.CoBar();
                String res_Upd_Matter = xSE[0];
                String xD = xSE[1];
                String zN = xSE[2];
                String cB = xSE[3];

                if(xD.equals("")){xD="0";}
                if(zN.equals("")){zN="0";}

                // SavedProductBulk takes no arguments and uses these X.i* fields. Every field is
                // reassigned for each entry before the call, so no value carries over from the
                // previous entry.
                X.itxtbarcode=res_Bar;
                X.iComboPname=res_Upd_Matter;
                // The spreadsheet's group column goes into the brand field, and the product group
                // is fixed to "N".
                X.icmbBrand=cB;
                X.iComboGroup="N";
                X.iComboGST=zN;

                X.itxtHSN="";
                X.iCmbUnit="PC";
                X.itxtOS="";
                // The single price is used as the MRP, the purchase price and the sale price.
                X.itxtMRP=xD;
                X.itxtPPRICE=xD;
                X.itxtSPRICE=xD;
                X.itxtDISC="";
                X.itxtcess="";
                X.icmbSize="";
                X.itxtRack="";
                X.itxtBatch="";
                X.iDtpVdate="";
                X.idtpexp="";
                // The net price is the price plus GST: price "100" at GST "5" gives 105.0 before
                // X.D2 is applied.
                X.itxtNet=ChangeVal2(zN,xD);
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
            myPd_ring.dismiss();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            myPd_ring.dismiss();
            X.massege("Successfully Saved....", uiContext);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The request codes are the permission indices chosen by SetPermission: 0 for read and
            // 1 for write storage. A grant does nothing more here, and the user taps the path
            // button again.
            case 0:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    X.massege("EXTERNAL Folder Permission Not Granted", this);
                }
                break;
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    X.massege("EXTERNAL Folder BLUETOOTH Permission Not Granted", this);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void finish() {
        // The slide animation runs on every exit, including the close button and the back key,
        // because both call finish.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    /**
     * With GST "18" and aNo "50", qGT is 9.0 and anoEx2 is 59.0, and the string "59.0" goes to
     * X.D2 for the result.
     */
    public String ChangeVal2(String GST,String aNo){
        double vGST=  X.CD(GST);
        double anoEx = X.CD(aNo);

        double qGT=  anoEx*vGST/100;
        double anoEx2 = anoEx + qGT;
        String RAMU=  String.valueOf(anoEx2 * Math.pow(10, 2) / Math.pow(10, 2));
        return X.D2(RAMU);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }




}
