/*
 * Loads a spreadsheet of items chosen by path, lists its rows, and bulk-saves them as products.
 * Picking a file needs the storage permissions and opens Select_File. Any change to the path text
 * calls ShowData, which reads the file into the shared list X.DGBILLS and shows it. Save turns
 * each X.DGBILLS row into one or two entries in X.DG5, then an AsyncTask copies X.DG5 and writes
 * each entry through static X fields and V_DataHelp.SavedProductBulk. Because X.DGBILLS is shared,
 * ShowData must have filled it before Save is pressed.
 */
package com.easy.perfectbill.xCommon;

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
import android.util.Log;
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

public class All_Items_From_Excel extends Activity
{
static ProgressDialog myPd_ring;
    public static Button btn_Cancle,btn_Delete,btn_Back,btn_DeleteAllKOTs,btn_View,btn_back;
    V_DBMain dataconection;
    public static ListView lv_data ;
    public static TextView  txtCount;
    public static TextView tv_msg;
    public static EditText txt_FDate ;
    public static EditText txt_TDate;
    public static AutoCompleteTextView txtBillNo ;
    public static AutoCompleteTextView txtKOT;
    public static ImageButton btn_close ;
    public static ImageButton btn_save ;
    public static  ArrayList<String[]> newPDF = new ArrayList<String[]>();


    public static ImageView btn_selectPath;
    public static TextView tv_selectPath;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.aaa_items_from_excel);
        // Stores this instance in the shared static X.xMTS on every create; it stays there after
        // the activity finishes until something overwrites it.
        X.xMTS=this;
        lv_data= findViewById(R.id.lv_data);
        txtCount=findViewById(R.id.txtCount);
        btn_close =(ImageButton) findViewById(R.id.btn_close);
        btn_save =(ImageButton) findViewById(R.id.btn_save);
        btn_selectPath =(ImageView) findViewById(R.id.btn_selectPath);
        tv_selectPath =(TextView) findViewById(R.id.tv_selectPath);

        // Records this activity's name in a shared static before Select_File can be opened from
        // here.
        Z.xActiviyForSelect="All_Items_From_Excel";

        btn_selectPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SetPermission returns false while either storage permission is missing and asks
                // for one of them. The picker opens only when both are already held, so after
                // granting the user must tap again.
                boolean BOO =SetPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                if (!BOO) return;
                Intent intent = new Intent(All_Items_From_Excel.this, Select_File.class);
                startActivity(intent);
            }
        });

        // The path text is the hand-off point: every change to it, whatever sets it, reloads the
        // sheet through ShowData.
        tv_selectPath.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s) {
                ShowData();
            }

            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,int before, int count) {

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
    /**
     * Builds X.DG5 from X.DGBILLS. Column 0 is the name and column 1 the brand, followed by one or
     * two price columns, and every entry gets the same GST rate. Rows {"Tea","","10"} and
     * {"Paneer","","80","150"} yield Tea at 10, Paneer Half at 80 and Paneer Full at 150.
     */
    public void SaveItems() {
        // X.DG5 is cleared first so entries from an earlier save are not written again.
        X.DG5.clear();
        if (X.DGBILLS.size() < 1)
        {
            X.massege("Please Add Items....", All_Items_From_Excel.this);
            return;
        }
        // Read once, with "0" when the preference is unset, and applied to every item.
        String gstRate = X.GetShardPreferenceVal(this, "PerfectFiles", "GSTRATES", "0");
        for (int i = 0; i < X.DGBILLS.size(); i++) {
            // Each row needs at least three columns, since row[2] is read in either branch.
            String[] row = X.DGBILLS.get(i);
            String Name = row[0];
            String  Brand = row[1];
            // A row with no name is skipped before " Half" or " Full" is added to it.
            if (Name.trim().equals("")) continue;

            String Half_Price;
            String  Full_Price;
            // Rows with four columns carry a half and a full price; otherwise only one price
            if (row.length>3) {
                Half_Price = row[2];
                Full_Price = row[3];
            } else {
                Full_Price = row[2];
                Half_Price = "0";
            }
            // Empty prices become "0", so a four-column row with a blank half price is saved as a
            // single item at the full price.
            if(Half_Price.equals("")) Half_Price="0";
            if(Full_Price.equals("")) Full_Price="0";
            // A half price of "0" means no half portion, so one entry is made under the plain
            // name. Otherwise two entries are made, suffixed " Half" and " Full", each with its
            // own price.
            if(Half_Price.equals("") || Half_Price.equals("0") )
            {
                String[] Savevalues = new String[4];
                Savevalues[0] = Name;
                Savevalues[1] = Brand;//
                Savevalues[2] = Full_Price;//
                Savevalues[3] = gstRate;//
                X.DG5.add(Savevalues);
            }
            else {
                String[] Savevalues = new String[4];
                Savevalues[0] = Name + " Half";
                Savevalues[1] = Brand;//
                Savevalues[2] = Half_Price;//
                Savevalues[3] = gstRate;//
                X.DG5.add(Savevalues);
                Savevalues = new String[4];
                Savevalues[0] = Name + " Full";
                Savevalues[1] = Brand;//
                Savevalues[2] = Full_Price;//
                Savevalues[3] = gstRate;//
                X.DG5.add(Savevalues);
            }

        }
        // The product writes run off the UI thread, and the task's progress dialog covers the
        // screen until they finish.
        ABC_Ask_Save addNewTaskUpdate3 = new ABC_Ask_Save(All_Items_From_Excel.this);
        addNewTaskUpdate3.execute();

    }

    /**
     * Background saver: shows a translucent progress dialog, writes each copied row as a product,
     * then dismisses the dialog and reports success.
     */
    class ABC_Ask_Save extends AsyncTask<String, Integer, String> {
        Context context;
        /**
         * Shadows the outer static myPd_ring, so the dismiss calls in this task act on this dialog
         * only.
         */
        Dialog myPd_ring;
        // Rows are copied when the task is created, so a later save cannot change them mid-loop.
        ArrayList<String[]> rows = new ArrayList<String[]>(X.DG5);

        public ABC_Ask_Save(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            onCreateDialog();
            myPd_ring.show();
        }

        /**
         * Named like an Activity callback but called directly from onPreExecute. It only builds
         * and stores the dialog, which must exist before show and dismiss.
         */
        protected Dialog onCreateDialog() {
            myPd_ring = new Dialog(context, android.R.style.Theme_Translucent);
            myPd_ring.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myPd_ring.setContentView(R.layout.custom_progress_dialog);
            // Cancelling the dialog with back only closes it. The empty listener does not cancel
            // the task, so saving goes on.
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
            // Cancellation is checked once, before the loop; a cancel after that point lets all
            // rows be written.
            if (isCancelled()) {
                return "";
            }


                    for (int i = 0; i < rows.size(); i++) {
                        String[] row = rows.get(i);
                        // Each product gets a fresh barcode from V_DataHelp.CoBar.
                        String Barcode = V_DataHelp.CoBar();
                        String Name = row[0];
                        String  Brand = row[1];

                        String Price = row[2];
                        String GSTS = row[3];
                        if(Price.equals("")) Price="0";
                        if(GSTS.equals("")) GSTS="0";
                        // SavedProductBulk takes no arguments, so each row reaches it only through
                        // these static X fields. Every field is set before the call, so no value
                        // carries over from the previous row.
                        X.itxtbarcode=Barcode;

                        X.iComboPname=Name;
                        X.icmbBrand=Brand;
                        X.iComboGroup="N";
                        X.iComboGST=GSTS;
                        X.itxtHSN="";
                        X.iCmbUnit="PC";
                        X.itxtOS="";
                        // MRP, purchase price and sale price all take the single price of the row.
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
                        // Net is the price with GST added, as computed by ChangeVal2.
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
            // Closes the dialog on cancellation, because onPostExecute does not run for a
            // cancelled AsyncTask.
            myPd_ring.dismiss();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            myPd_ring.dismiss(); // dismiss dialog when doInBackground is complete
            X.massege("Successfully Saved....", All_Items_From_Excel.this);
        }
    }



    /**
     * Requests the first missing permission, using its index as the request code;
     * onRequestPermissionsResult switches on that code. Returns true only if all were granted when
     * called, and requests complete later.
     */
    public boolean SetPermission(String[] xPermission)
    {
        for (int i = 0; i < xPermission.length; i++)
        {
            if (!X.CP(this, xPermission[i]))
            {
                // From the path button, a missing READ_EXTERNAL_STORAGE is requested with code 0.
                // If read is already held, WRITE_EXTERNAL_STORAGE is requested with code 1.
                requestPermissions(new String[]{xPermission[i]}, i);
                // Only one permission is asked per call, and the next missing one is requested on
                // a later call.
                break;
            }

        }
        // Rechecked from scratch because the request above is answered asynchronously; right after
        // a request, this loop still sees that permission as missing.
        for (int i = 0; i < xPermission.length; i++)
        {
            if (!X.CP(this, xPermission[i]))
            {
                return false;
            }
        }
        return true;
    }
    /**
     * Reads the chosen file into X.DGBILLS through ReadExel.read and fills the list, with
     * X.Total_Sale supplying the count shown.
     */
    public void ShowData() {
        String FileNM = tv_selectPath.getText().toString();
        // Only paths containing ".xls" are read, which also lets ".xlsx" through. Anything else
        // clears the shared rows, so a later save has nothing to write.
        if (!FileNM.contains(".xls")) {
            X.DGBILLS.clear();
            lv_data.setAdapter(null);
            txtCount.setText("0");
            X.massege("Doc Not A Excel File", this);
            return;
        }
        Log.d("ddddd",FileNM);
        // A read failure is only logged, and the code below then decides from whatever X.DGBILLS
        // holds.
        try {
            ReadExel.read(FileNM, this);
        } catch (IOException ex) {
            Log.d("ddddd",ex.getMessage());
        }
        // Both branches show X.Total_Sale, so the displayed count comes from the reader and not
        // from the list size.
        if (X.DGBILLS.size() > 0) {
            X.ShowExcelReportsGen(this, lv_data);

            txtCount.setText(X.Total_Sale);
        } else {
            lv_data.setAdapter(null);
            txtCount.setText(X.Total_Sale);
            X.massege("Record Not Found...", this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Codes are the indexes SetPermission used: 0 for the read permission and 1 for the write
        // permission. A grant needs no action here, since the user taps the path button again to
        // open the picker.
        switch (requestCode)
        {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    X.massege("EXTERNAL Folder Permission Not Granted", this);
                }
                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    X.massege("EXTERNAL Folder BLUETOOTH Permission Not Granted", this);
                }
                break;

            // Codes not issued by SetPermission go to the default handling.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void finish() {

        // The slide animation is applied on every finish, including the close button and the back
        // key.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finish so it uses the same exit animation; other keys get the default
        // handling.
        switch ( keyCode ) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }

        return super.onKeyDown( keyCode, event );
    }

    /**
     * Adds GST to a price, with Str1 as the GST rate and Str2 as the price: net = price + rate ×
     * price / 100. If X.CD yields 18 and 100, the sum is 118 before it passes through X.D2.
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


    }
