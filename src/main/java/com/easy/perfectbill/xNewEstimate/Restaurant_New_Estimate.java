/*
 * Runs the restaurant estimate screen: it loads the product catalog from dbproduct into the shared
 * lists X.MainDATA (every row) and X.TempDATA (the rows currently shown), and lists TempDATA
 * through AAA_Adapter_Resturant. Quantity changes come back from the adapter through the static
 * SetValue, AllV and VChange methods, which update the countryList item and the matching MainDATA
 * row, then call CountVal to rebuild X.DG1 and the total. The table field reloads quantities for a
 * table and the search field filters rows. Printing the estimate or a KOT can be gated on a
 * day-start state that DayEndMsg keeps in shared preferences. The static views and CV are usable
 * only after onCreate has assigned them.
 */
package com.easy.perfectbill.xNewEstimate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.perfectbill.ABC_ListView_Temp_Items;
import com.easy.perfectbill.DeviceList;
import com.easy.perfectbill.P;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;
import com.easy.perfectbill.Z;
import com.easy.perfectbill.Z_ImageWork;
import com.easy.perfectbill.xAdapters.AAA_Adapter_Resturant;
import com.easy.perfectbill.xPrint.Print_Res_DayEnd;
import com.easy.perfectbill.xPrint.Print_Res_KOT;
import com.easy.perfectbill.xPrint.Print_Res_NB;

import java.util.ArrayList;
import java.util.Date;

public class Restaurant_New_Estimate extends Activity {
    private static final int REQ_PICK_CONTACT = 2;
    private BroadcastReceiver sentStatusReceiver,deliveredStatusReceiver;
    /**
     * Product search box; its touch listener loads autocomplete names and its text watcher filters
     * X.MainDATA into X.TempDATA.
     */
    AutoCompleteTextView txt_Saerching;
    /**
     * Context of the latest instance, set in onCreate; SetValue builds its dialog on it and casts
     * it to Activity.
     */
    public static Context CV;
    V_DBMain dataconection;
    byte FONT_TYPE;
    public static ImageButton btn_additem,btn_addprient,btn_new,btn_dayend,btn_hkot;
    /**
     * Last list item built by ShowDataNew; it is reassigned on every row, so it holds no lasting
     * state.
     */
    static ABC_ListView_Temp_Items country;
    static AAA_Adapter_Resturant dataAdapter = null;
    /**
     * Items behind the list adapter, rebuilt by each ShowDataNew call; the positions passed to
     * AllV and VChange index this list, not X.MainDATA.
     */
    static ArrayList<ABC_ListView_Temp_Items> countryList;
    public static ListView lv_data;
    public static EditText txt_InvoiceNo,txt_searchTableNo;
    public static TextView txt_TotalRs,hotlist_hot;
    public static Button btn_Save,btn_Clear,btn_Delete;
    public static Button btn_update;
    public static AlertDialog dialog;
    public static ImageView hotlist_bell;
    @Override
    @SuppressWarnings("ResourceType")

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.aaa_new_bill_resturant);
        X.AdapterFrom="RNE";
        dataconection=new V_DBMain(this);
        // Both lists are emptied so the ShowDataNew call at the end of onCreate takes its catalog
        // branch and reloads every product from the database.
        X.MainDATA.clear();
        X.TempDATA.clear();
        // ShowDataNew is static and builds its adapter with V_DataHelp.N as context, so this must
        // be set before any list is shown.
        V_DataHelp.N=Restaurant_New_Estimate.this;
        X.ComLogo=null;
        CV=Restaurant_New_Estimate.this;
        X.TempTable="";
        btn_hkot= findViewById(R.id.btn_hkot);
        if(X.iComName.equals("")){V_DataHelp.ShowCompany("");}
        txt_Saerching=(AutoCompleteTextView) findViewById(R.id.txt_Saerching);
        FrameLayout toolbar = (FrameLayout) this.findViewById(R.id.frameLayout1ea);
        toolbar.setBackgroundColor(Color.parseColor("#2340AB"));
        txt_InvoiceNo=(EditText)findViewById(R.id.txt_InvoiceNo);
        btn_additem=(ImageButton)findViewById(R.id.btn_additem);
        btn_dayend=(ImageButton)findViewById(R.id.btn_dayend);
        txt_searchTableNo=(EditText) findViewById(R.id.txt_searchTableNo);
        btn_addprient=(ImageButton)findViewById(R.id.btn_addprient);
        btn_new=(ImageButton)findViewById(R.id.btn_new);
        hotlist_bell=(ImageView) findViewById(R.id.hotlist_bell);
        lv_data=(ListView)findViewById(R.id.lv_data);
        hotlist_hot=(TextView) findViewById(R.id.hotlist_hot);
        // Typing a table number rebuilds the screen: it is reset to a fresh catalog and, when the
        // table has an amount, that table's quantities are laid over the catalog rows.
        txt_searchTableNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cleared on every keystroke; it is set again only if rows are actually matched
                // below.
                X.TempTable="";
                String Tmp=txt_searchTableNo.getText().toString();
                // hidden code resets the demo counter
                if(Tmp.equals("5555550100"))
                {
                    X.SetShardPreferenceVal(Restaurant_New_Estimate.this, "PerfectFiles", "COUNTDEMOS", "0");
                }
                // Empty input and an amount below 1 both take the same reset path: catalog
                // reloaded, new estimate number, nothing laid over it.
                if(Tmp.equals(""))
                {
                    X.MainDATA.clear();
                    X.TempDATA.clear();
                    X.DGC(1);
                    txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
                    ShowDataNew();
                }
                else
                {
                    int CZV=V_DataHelp.BillAmont(Tmp);
                    Log.d("RRRRRRRRRR",String.valueOf(CZV));
                    if(CZV<1)
                    {
                        X.MainDATA.clear();
                        X.TempDATA.clear();
                        X.DGC(1);
                        txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
                        ShowDataNew();
                    }
                    else
                    {
                        // Clearing both lists makes the next ShowDataNew reload the catalog, so
                        // MainDATA and TempDATA hold the same rows in the same order, which the
                        // paired set calls below rely on.
                        X.MainDATA.clear();
                        X.TempDATA.clear();
                        X.DGC(1);
                        txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
                        ShowDataNew();
                        // Each catalog row is matched against every X.DG4 row; a match needs DG4
                        // column 0 to equal the barcode (column 6) and column 1 to equal the name
                        // (column 0).
                        for(int i=0;i<X.MainDATA.size();i++)
                        {
                            String MVal[]=X.MainDATA.get(i);
                            String b1=MVal[0],b2=MVal[1],b3=MVal[2],b4=MVal[3],b5=MVal[4],b6=MVal[5],b7=MVal[6];
                            for(int d6=0;d6<X.DG4.size();d6++)
                            {
                                X.TempTable=Tmp;
                                String SVal[]=X.DG4.get(d6);
                                String s1=SVal[0],s2=SVal[1],s3=SVal[2],s4=SVal[3],s5=SVal[4],s6=SVal[5],s7=SVal[6],s8=SVal[7];
                                if(s1.equals(b7))
                                {
                                    if(s2.equals(b1))
                                    {
                                        // The matched row keeps name, price, GST and barcode from
                                        // the catalog but takes its quantity from DG4 column 3 and
                                        // its amount from DG4 column 5, and the flag becomes "1".
                                        X.MainDATA.set(i, new String[]{b1, b2, s4, "1", s6, b6, b7});
                                        X.TempDATA.set(i, new String[]{b1, b2, s4, "1", s6, b6, b7});
                                    }
                                }
                            }
                        }
                        // Second redraw so the list and totals show the laid-over quantities.
                        ShowDataNew();
                    }
                }
            }
        });
        // Must be assigned before the ShowDataNew call below, because CountVal and ShowData write
        // the total into it.
        txt_TotalRs=(TextView) findViewById(R.id.txt_TotalRs);
        txt_Saerching.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Product names are read from dbproduct on every touch, so products added
                // elsewhere show up without reopening the screen.
                ArrayList<String > userListst  =V_DataHelp.GetDataFrom("dbproduct","ProName");
                X.AT(Restaurant_New_Estimate.this,txt_Saerching, userListst);
                // Returning false leaves the touch unconsumed, so focus and the keyboard still
                // behave normally.
                return false;
            }
        });
        // Hidden only until the first ShowDataNew, whose calls to updateHotCount switch it to
        // VISIBLE or INVISIBLE.
        hotlist_hot.setVisibility(View.GONE);
        hotlist_bell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(X.DGV1.size()<1)
                {
                    X.massege("Please Add Item...",Restaurant_New_Estimate.this);
                }
                else {
                    ArrayList<String> userListst = new ArrayList<String>();
                    // Column 2 holds the quantity; rows still at "0" are left out, so the list
                    // passed on has only ordered items, each as "name|qty".
                    for (int i = 0; i < X.MainDATA.size(); i++) {
                        String MM[]=X.MainDATA.get(i);
                        String Pn=MM[0];
                        String Qty=MM[2];
                        if(!Qty.equals("0"))
                        {
                            userListst.add(Pn + "|" + Qty);
                        }
                    }
                    X.ShoListNew6(Restaurant_New_Estimate.this, userListst);
                }

            }
        });
        btn_addprient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is taken back from the label text, so this depends on CountVal and
                // ShowData writing exactly the "Total Rs. : " prefix; a different label format
                // would leave text in the amount.
                String BL=txt_TotalRs.getText().toString();
                BL=BL.replace("Total Rs. : ","");
                ShowFull(txt_InvoiceNo.getText().toString(),BL);
            }
        });
        btn_dayend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DayEndMsg();
            }
        });
        btn_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as an empty table field: catalog reloaded with zero quantities and a
                // new estimate number.
                X.MainDATA.clear();
                X.TempDATA.clear();
                X.DGC(1);
                txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
                ShowDataNew();
            }
        });
        btn_hkot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoKOT();
            }
        });
        txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
        txt_Saerching.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering always starts from MainDATA, so edits stored there survive a change of
                // search text.
                X.TempDATA.clear();
                String tmpPD=txt_Saerching.getText().toString().toLowerCase();
                if(tmpPD.equals(""))
                {
                    for(int i=0;i<X.MainDATA.size();i++){
                        String[] IRowWC = X.MainDATA.get(i);
                        X.TempDATA.add(IRowWC);
                    }
                    ShowDataNew();
                }else {
                    // Numeric text is matched as a substring of the barcode column (6), and any
                    // other text against the product name (column 0); both sides are lower-cased.
                    if(X.isNumeric(tmpPD))
                    {
                        for (int i = 0; i < X.MainDATA.size(); i++) {
                            String A=X.MainDATA.get(i)[6].toLowerCase();
                            if (A.contains(tmpPD.toLowerCase())) {

                                X.TempDATA.add(X.MainDATA.get(i));
                            }
                        }
                    }
                    else {
                        for (int i = 0; i < X.MainDATA.size(); i++) {
                            if (X.MainDATA.get(i)[0].toLowerCase().contains(tmpPD)) {
                                X.TempDATA.add(X.MainDATA.get(i));
                            }
                        }
                    }
                   // Local only; the filtered count is not used further.
                   int aa= X.TempDATA.size();
                    ShowDataNew();
                }
            }
        });

        ShowDataNew();
        if(!X.iComName.equals("")) {
            Z_ImageWork.getComLogo(Restaurant_New_Estimate.this, X.RAO(X.iComName), R.drawable.xxx_n_shopicon);
        }
        Bitmap aa=X.ComLogo;
    }
    /**
     * Shows the day start/end dialog; both buttons need the text to equal the
     * SetDeleteBillPassword preference, and each writes today's date in dd/MM/yyyy followed by
     * "|Start" or "|End" under TodayDayEnd.
     */
    public void DayEndMsg()
    {
        final String Todays = android.text.format.DateFormat.format("dd/MM/yyyy", new java.util.Date().getTime()).toString();
        String TodayVal=X.GetShardPreferenceVal(this, "PerfectFiles", "TodayDayEnd", "");
        final String DayEndPass=X.GetShardPreferenceVal(this, "PerfectFiles", "SetDeleteBillPassword", "");
        final Dialog ddr=new Dialog(Restaurant_New_Estimate.this);
        ddr.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View updview=getLayoutInflater().inflate(R.layout.dayend, null);
        ddr.setContentView(updview);
        // Not cancelable, so the dialog closes only through the close button or a successful start
        // or end.
        ddr.setCancelable(false);
        Button btncl= (Button) ddr.findViewById(R.id.btn_close);
        Button btn_End=(Button) ddr.findViewById(R.id.btn_End);
        Button btn_Start=(Button) ddr.findViewById(R.id.btn_Start);
        final EditText txtDayEndPass=(EditText) ddr.findViewById(R.id.txtDayEndPass);
        btncl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ddr.cancel();
            }
        });
        btn_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!txtDayEndPass.getText().toString().equals(DayEndPass))
                {
                    X.massegeR("Please Enter Correct Password...", Restaurant_New_Estimate.this);
                }
                else
                {
                    X.SetShardPreferenceVal(Restaurant_New_Estimate.this, "PerfectFiles", "TodayDayEnd", Todays + "|Start");
                    X.massege("Day Start...",Restaurant_New_Estimate.this);
                    ddr.cancel();
                }
            }
        });
        btn_End.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!txtDayEndPass.getText().toString().equals(DayEndPass))
                {
                    X.massegeR("Please Enter Correct Password...", Restaurant_New_Estimate.this);
                }
                else
                {
                    // Writing "|End" makes later ShowFull and ShoKOT calls fail their "Start"
                    // check until the day is started again.
                    X.SetShardPreferenceVal(Restaurant_New_Estimate.this, "PerfectFiles", "TodayDayEnd", Todays + "|End");
                    TodayReport();
                    ddr.cancel();
                }
            }
        });
        ddr.show();
    }
    /**
     * Opens the day-end print screen only if V_DataHelp.CountTodayBill finds bills under today's
     * dd/MM/yyyy date; a count of 0 only shows a message.
     */
    public void TodayReport()
    {
        String dt=android.text.format.DateFormat.format("dd/MM/yyyy", new java.util.Date().getTime()).toString();
        int bGT=V_DataHelp.CountTodayBill(dt);
        if(bGT==0)
        {
            X.massegeR("Today Sale Not Found...",Restaurant_New_Estimate.this);
        }
        else
        {
            startActivity(new Intent(Restaurant_New_Estimate.this,Print_Res_DayEnd.class));
        }
    }
    /**
     * Opens the estimate print screen after storing the number and amount in X.BillNo and
     * X.BillAmnt; the day check runs only when the DayEndPassword preference is non-empty.
     */
    public void ShowFull(String InVNo,String GT)
    {
        String Todays = android.text.format.DateFormat.format("dd/MM/yyyy", new java.util.Date().getTime()).toString();
        String AllowSale=X.GetShardPreferenceVal(this, "PerfectFiles", "DayEndPassword", "");
        if(!AllowSale.equals(""))
        {
            String TodayVal=X.GetShardPreferenceVal(this, "PerfectFiles", "TodayDayEnd", "");
            if(TodayVal.equals(""))
            {
                X.massege("Please Start Day...",Restaurant_New_Estimate.this);
                return;
            }
            // All three checks must pass: a stored value, today's date inside it and the word
            // "Start"; a value holding an earlier date or "|End" stops the print.
            if(!TodayVal.contains(Todays))
            {
                X.massege("Please Start Day...",Restaurant_New_Estimate.this);
                return;
            }
            if(!TodayVal.contains("Start"))
            {
                X.massege("Please Start Day...",Restaurant_New_Estimate.this);
                return;
            }
        }
        X.BillNo=InVNo;
        X.BillAmnt=GT;
        // The item check reads X.DGV1, not X.DG1 that CountVal builds.
        if(X.DGV1.size()<1)
        {
            X.massege("Please Add Item...",Restaurant_New_Estimate.this);
        }
        else
        {
            X.EstimatePage="YES";
            startActivity(new Intent(Restaurant_New_Estimate.this, Print_Res_NB.class));
        }
    }
    /**
     * Uses the same day-start gate as ShowFull, then opens the KOT print screen with no item check
     * of its own.
     */
    public void ShoKOT()
    {
        String Todays = android.text.format.DateFormat.format("dd/MM/yyyy", new java.util.Date().getTime()).toString();
        String AllowSale=X.GetShardPreferenceVal(this, "PerfectFiles", "DayEndPassword", "");
        if(!AllowSale.equals(""))
        {
            String TodayVal=X.GetShardPreferenceVal(this, "PerfectFiles", "TodayDayEnd", "");
            if(TodayVal.equals(""))
            {
                X.massege("Please Start Day...",Restaurant_New_Estimate.this);
                return;
            }
            if(!TodayVal.contains(Todays))
            {
                X.massege("Please Start Day...",Restaurant_New_Estimate.this);
                return;
            }
            if(!TodayVal.contains("Start"))
            {
                X.massege("Please Start Day...",Restaurant_New_Estimate.this);
                return;
            }
        }
        startActivity(new Intent(Restaurant_New_Estimate.this, Print_Res_KOT.class));
    }

    /**
     * Rebuilds countryList from TempDATA or, when MainDATA is empty, from the database, then sets
     * a new adapter and recomputes the totals; ShowData runs first, so CountVal's later values win
     * when it runs.
     */
    public static void ShowDataNew()
    {
        final String Todays = android.text.format.DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
        ShowData();
        countryList = new ArrayList<ABC_ListView_Temp_Items>();
        Log.d("DDDDDDDDDDDDDDDD",String.valueOf(X.TempDATA.size()));
        if(X.MainDATA.size()>0) {
            // MainDATA is loaded but nothing matches the filter: the list is cleared and totals
            // are still recomputed from the full MainDATA.
            if (X.TempDATA.size() > 0) {
                for (int x = 0; x < X.TempDATA.size(); x++) {
                    String MMS[] = X.TempDATA.get(x);
                    country = new ABC_ListView_Temp_Items(MMS);
                    countryList.add(country);
                }
            }
            else {
                lv_data.setAdapter(null);
                CountVal();
                return;
            }
        }
        else {
            SQLiteDatabase db = V_DataHelp.DBCon();
            // Every catalog row starts as {name, price, "0" qty, "0" flag, "0" amount, GST,
            // barcode}; this 7-column layout is what every other method indexes.
            String selectQuery = "SELECT Probarcode,Proname,Progst,ProMRP,progroup FROM dbproduct Order By Proname ASC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    X.itxtbarcode = cursor.getString(0);
                    X.iComboPname = cursor.getString(1);
                    X.iComboGST = cursor.getString(2);
                    X.itxtMRP = cursor.getString(3);
                    // group "Y" means the MRP includes GST, so take the tax out
                    if(cursor.getString(4).equals("Y"))
                    {
                        double gst = X.CD(X.iComboGST);
                        double price = X.CD(X.itxtMRP);
                        // Removes the tax from a GST-inclusive price: with price 118 and GST 18 it
                        // gives 118 − 118×18/118 = 100.
                        double netPrice = price - (price * gst) / (100.0 + gst);
                        X.itxtMRP = X.D2(String.valueOf(netPrice * Math.pow(10,2)/ Math.pow(10, 2)));
                    }
                    X.MainDATA.add(new String[]{X.iComboPname,X.itxtMRP,"0","0","0",X.iComboGST,X.itxtbarcode});
                    X.TempDATA.add(new String[]{X.iComboPname,X.itxtMRP,"0","0","0",X.iComboGST,X.itxtbarcode});
                    country = new ABC_ListView_Temp_Items(new String[]{X.iComboPname,X.itxtMRP,"0","0","0",X.iComboGST,X.itxtbarcode});
                    countryList.add(country);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        // An empty catalog leaves the list without an adapter instead of an empty one.
        if(countryList.size()>0) {
            dataAdapter = new AAA_Adapter_Resturant(V_DataHelp.N, countryList);
            lv_data.setAdapter(dataAdapter);
        }
        else
        {
            lv_data.setAdapter(null);
        }
        CountVal();
    }
    /**
     * Opens the quantity entry dialog for list position ii; an empty entry is sent to AllV as "0",
     * which clears that line.
     */
    public static void SetValue(final int ii)
    {
        final Dialog ddr=new Dialog(CV);
        ddr.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View updview=((Activity)CV).getLayoutInflater().inflate(R.layout.dialog_add_new, null);
        ddr.setContentView(updview);
        ddr.setCancelable(false);
        Button btncl= (Button) ddr.findViewById(R.id.btn_Close);
        Button btn_end=(Button) ddr.findViewById(R.id.btn_OK);
        final EditText et1=(EditText) ddr.findViewById(R.id.et1);
        btncl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ddr.cancel();
            }
        });
        btn_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Et=et1.getText().toString();
                if(Et.equals(""))
                {
                    Et="0";
                }
                AllV(ii,Et);
                ddr.cancel();
            }
        });
        ddr.show();
    }
    public static void AllV(int i,String Val)
    {
        // The position indexes countryList, that is the filtered rows; the change is written back
        // to MainDATA by matching name and barcode, not by position.
        ABC_ListView_Temp_Items country = countryList.get(i);
        Z.V=Val;
        // The quantity changes only if the text parses as an int; otherwise a message is shown and
        // nothing else changes.
        try {
            country.setVal3(String.valueOf(Integer.parseInt(Z.V)));
        } catch (NumberFormatException e) {
            X.massege("Please Enter a Whole Number...", CV);
            return;
        }
        // Column 3 works as an ordered flag: "1" whenever the quantity is not "0".
        if(!country.getVal3().equals("0"))
        {
            country.setVal4("1");
        }
        else
        {
            country.setVal4("0");
        }
        String A=country.getVal2(),B=country.getVal3();
        // The amount is price times quantity; a price of 120 with quantity 3 gives 360 before X.D2
        // is applied.
        double a =X.CD(country.getVal2())* X.CD(country.getVal3());
        country.setVal5(X.D2(String.valueOf(a)));
        String $V1=country.getVal1(),$V2=country.getVal2(),$V3=country.getVal3(),$V4=country.getVal4(),$V5=country.getVal5(),$V6=country.getVal6(),$V7=country.getVal7();
        for(int fr=0;fr<X.MainDATA.size();fr++)
        {
            String RR[]=X.MainDATA.get(fr);
            String bb1=RR[0],bb2=RR[1],bb3=RR[2],bb4=RR[3],bb5=RR[4],bb6=RR[5],bb7=RR[6];
            // Every MainDATA row with the same name and barcode is overwritten, with Val1–Val7
            // written back as columns 0–6.
            if((bb1.equals($V1))&&(bb7.equals($V7)))
            {
                X.MainDATA.set(fr, new String[]{$V1, $V2, $V3, $V4, $V5, $V6, $V7});
            }
        }
        // The item objects were changed in place, so a redraw request is enough, with no new
        // adapter.
        dataAdapter.notifyDataSetChanged();
        CountVal();
    }
    public static void VChange(int i, String Act)
    {
        ABC_ListView_Temp_Items country = countryList.get(i);
        Log.d("FFFFFFF",String.valueOf(i));
        // "-" stops at 0: a quantity of "0" is left as it is, so it never goes negative.
        if(Act.equals("-"))
        {
            Z.V = country.getVal3();
            if (!Z.V.equals("0")) {
                country.setVal3(String.valueOf(Integer.parseInt(Z.V)-1));
            }
            if(!country.getVal3().equals("0"))
            {
                country.setVal4("1");
            }
            else
            {
                country.setVal4("0");
            }
        }
        // Any other action string leaves the quantity as it is but still recomputes the amount and
        // rewrites MainDATA.
        if(Act.equals("+"))
        {
            Z.V = country.getVal3();
            country.setVal3(String.valueOf(Integer.parseInt(Z.V) + 1));
            if(!country.getVal3().equals("0"))
            {
                country.setVal4("1");
            }
            else
            {
                country.setVal4("0");
            }
        }
        String A=country.getVal2(),B=country.getVal3();
        double a =X.CD(country.getVal2())* X.CD(country.getVal3());
        country.setVal5(X.D2(String.valueOf(a)));
        String $V1=country.getVal1(),$V2=country.getVal2(),$V3=country.getVal3(),$V4=country.getVal4(),$V5=country.getVal5(),$V6=country.getVal6(),$V7=country.getVal7();
        for(int fr=0;fr<X.MainDATA.size();fr++)
        {
            String RR[]=X.MainDATA.get(fr);
            String bb1=RR[0],bb2=RR[1],bb3=RR[2],bb4=RR[3],bb5=RR[4],bb6=RR[5],bb7=RR[6];
            if((bb1.equals($V1))&&(bb7.equals($V7)))
            {
                X.MainDATA.set(fr, new String[]{$V1, $V2, $V3, $V4, $V5, $V6, $V7});
            }
        }
        dataAdapter.notifyDataSetChanged();
        CountVal();
    }

    /**
     * Rebuilds X.DG1 with one row per MainDATA line whose quantity is above 0, and totals every
     * line including GST; nothing runs, not even the label update, while
     * AAA_Adapter_Resturant.ItmesList is null.
     */
    public static void CountVal()
    {
        double TA=0;
        int TotalQty=0;
        X.DG1.clear();
        if(AAA_Adapter_Resturant.ItmesList==null){}
        else {
            for (int i = 0; i < X.MainDATA.size(); i++) {
                String MMS[] = X.MainDATA.get(i);
                TotalQty = TotalQty + X.CI(MMS[2]);
                // Each line's amount is raised by its GST: with amount 200 and GST 5 it adds
                // 200×105/100 = 210.
                double a =X.CD(MMS[4])*((X.CD(MMS[5])+100)/100);
                TA = TA + a;
                String $ITCode = MMS[6];
                String $ITPrice = MMS[1];
                String $ITSaleQty = MMS[2];
                String $ITGST = MMS[5];
                String $ITrate = MMS[4];
                double $ITGSTAmt = X.CD(MMS[4]) * (X.CD(MMS[5]) / 100);
                double $ITTotal = X.CD(MMS[4]) * ((X.CD(MMS[5]) + 100) / 100);
                if (X.CD($ITSaleQty) > 0) {
                    // DG1 rows hold barcode, name, price, quantity, GST, amount, GST amount,
                    // amount with GST and an empty last field; with the numbers above that is GST
                    // amount 10 and total 210.
                    X.DG1.add(new String[]{$ITCode, MMS[0], $ITPrice, $ITSaleQty, $ITGST, $ITrate, String.valueOf($ITGSTAmt), String.valueOf($ITTotal), ""});
                }
            }
            // The badge shows the total quantity here, while ShowData shows the count of DG1 rows.
            updateHotCount(TotalQty);
            // The grand total is rounded to a whole number before X.D2 formats it.
            txt_TotalRs.setText("Total Rs. : " + X.D2(String.valueOf(Math.round(TA))));
            X.TotalSUM();
        }
    }
    /**
     * Resets the total label to 0 and shows the badge from the current X.DG1 size, then, when
     * X.TotalVals returns more than 30 values, takes the quantity from index 42 and the total from
     * index 35.
     */
    public static void ShowData()
    {
        txt_TotalRs.setText("Total Rs. : "+ "0");
        updateHotCount(X.DG1.size());
        double[] D2=X.TotalVals();
        X.x_Bill_Items=String.valueOf(X.DG1.size());
        X.x_Bill_Date="";
        if(D2.length>30) {
            X.x_Bill_Qty = X.D2(String.valueOf(D2[42]));
            txt_TotalRs.setText("Total Rs. : " + X.D2(String.valueOf(Math.round(D2[35]))));

        }
        X.TotalSUM();
    }
    /**
     * A zero count hides the badge with INVISIBLE, so it keeps its place in the layout.
     */
    public static void updateHotCount(int new_hot_number) {

        if (new_hot_number == 0)
            hotlist_hot.setVisibility(View.INVISIBLE);
        else {
            hotlist_hot.setVisibility(View.VISIBLE);
            hotlist_hot.setText(Integer.toString(new_hot_number));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //listen for the result

        try {
            X.btsocket = DeviceList.getSocket();
            if (X.btsocket != null) {
                P.printText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch(keyCode)
        {
            // The back key goes through finish so the slide animation is used and the event is
            // marked as handled.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
