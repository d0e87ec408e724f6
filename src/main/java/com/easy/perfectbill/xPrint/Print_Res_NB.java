/*
 * A screen that finalises a restaurant bill or estimate. It fills date, time, bill number and
 * amount, keeps the amount and change in step with discount and received cash, and looks up the
 * customer name from the mobile number. The Share, WhatsApp, Save and Print buttons each store the
 * customer and the sale through V_DataHelp and refresh the invoice number on the screen that
 * opened this one. Share and WhatsApp then hand the bill to PrintPage.SendImage, while Print sends
 * a 58 mm receipt over Bluetooth from a background task and then may send an SMS. The receipt
 * writers below share the static outputStream, which must be set before any of them runs.
 */
package com.easy.perfectbill.xPrint;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easy.perfectbill.CheckPrinter;
import com.easy.perfectbill.DeviceList;
import com.easy.perfectbill.P;
import com.easy.perfectbill.PrintPage;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;
import com.easy.perfectbill.xNewBills.Restaurant_New_Bill;
import com.easy.perfectbill.xNewEstimate.Restaurant_New_Estimate;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Most views are static fields, so they point at the views of whichever instance ran onCreate
 * last.
 */
public class Print_Res_NB extends Activity {
    ImageView btn_info;
    Button btnPrint;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_SMS = 0;
    public static EditText txtBillTeme, txtDiscounts;
    public static EditText txtBillDate, txtBillNo;
    public static EditText txtBillAmt, txtBillRecive, txtBillReturn;
    public static EditText txtBillName, txtBillMethod;
    public static AutoCompleteTextView  txtBillMobile;
    public static Button btn_close, btn_Print;
    public static Button btn_Save, btn_Share, btn_Whats;
    /**
     * Printer connection mode read from preferences; doInBackground opens a secure socket for "NV"
     * and an insecure one for "OV".
     */
    public static String SelectedVersion;
    public static TextView tv_Head;
    LinearLayout ll_Head;
    /**
     * Static stream shared by every print helper; doInBackground sets it from the socket and
     * onDestroy closes it.
     */
    private static OutputStream outputStream;
    private static BluetoothSocket btsocket;
    byte FONT_TYPE;

    /**
     * Number and text kept between SendSMS and sendMySMS, so the message can still be sent after a
     * permission prompt returns.
     */
    public static String MobileNo = "";
    public static String MSGText = "";

    /**
     * Created in onResume and unregistered in onPause, so each pair of registrations is matched by
     * one removal.
     */
    private BroadcastReceiver sentStatusReceiver;
    private BroadcastReceiver deliveredStatusReceiver;
    private String TAG = "Main Activity";

    /**
     * Builds the form once: reads the printer mode, looks up the views, fills the fixed fields and
     * wires every listener, then checks the printer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_res_nb);

        SelectedVersion = X.GetShardPreferenceVal(this, "PerfectFiles", "PRINTERVERSION", "NV");

        // Index 0 is used as the date and index 1 as the time; both are captured as final values,
        // so every save and print uses the moment the screen opened, not the moment the button is
        // pressed.
        String[] rv = P.getDateTime();

        txtBillMobile = (AutoCompleteTextView) findViewById(R.id.txtBillMobile);
        btn_info = (ImageView) findViewById(R.id.btn_info);
        btn_close = (Button) findViewById(R.id.btn_close);
        btn_Print = (Button) findViewById(R.id.btn_Print);
        btn_Save = (Button) findViewById(R.id.btn_Save);
        btn_Share = (Button) findViewById(R.id.btn_Share);
        btn_Whats = (Button) findViewById(R.id.btn_Whats);
        txtBillAmt = (EditText) findViewById(R.id.txtBillAmt);
        txtBillDate = (EditText) findViewById(R.id.txtBillDate);
        txtBillMethod = (EditText) findViewById(R.id.txtBillMethod);
        txtBillName = (EditText) findViewById(R.id.txtBillName);
        txtBillNo = (EditText) findViewById(R.id.txtBillNo);
        txtBillRecive = (EditText) findViewById(R.id.txtBillRecive);
        txtBillReturn = (EditText) findViewById(R.id.txtBillReturn);
        txtBillTeme = (EditText) findViewById(R.id.txtBillTeme);
        txtDiscounts = (EditText) findViewById(R.id.txtDiscounts);
        tv_Head = (TextView) findViewById(R.id.tv_Head);
        ll_Head = (LinearLayout)findViewById(R.id.ll_Head);
        tv_Head.setText("");
        ll_Head.setVisibility(View.GONE);
        // Bill number and payment method can't take typed input; the method is chosen only from
        // the list that a tap opens.
        txtBillMethod.setFocusable(false);
        txtBillNo.setFocusable(false);


        final String xxDate = rv[0];
        final String xxTime = rv[1];
        txtBillDate.setText(xxDate);
        txtBillTeme.setText(xxTime);
        txtBillNo.setText(X.BillNo);
        txtBillAmt.setText(X.BillAmnt);

        txtBillMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X.ShoListNew(Print_Res_NB.this, txtBillMethod, X.AddArray(Print_Res_NB.this, R.array.PaymentMode));
            }
        });

        // Lists the MainDATA rows whose third entry is not "0", each as its first and third
        // entries joined by "|", for X.ShoListNew6 to show.
        btn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (X.DGV1.size() < 1) {
                    X.massege("Please Add Item...", Print_Res_NB.this);
                    return;
                }

                ArrayList<String> lst1 = new ArrayList<>();
                for (int i = 0; i < X.MainDATA.size(); i++) {
                    String[] idxx = X.MainDATA.get(i);
                    String AC_Name = idxx[0];
                    String QV = idxx[2];
                    if (!QV.equals("0")) {
                        lst1.add(AC_Name + "|" + QV);
                    }
                }

                X.ShoListNew6(Print_Res_NB.this, lst1);
            }
        });

        // The list of stored mobile numbers is read again on each touch, so new accounts show up
        // without reopening the screen; returning false lets the touch reach the field as usual.
        txtBillMobile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ArrayList<String> lst = V_DataHelp.GetDataFrom("CreateAccount", "ACmobile");
                X.AT(Print_Res_NB.this, txtBillMobile, lst);
                return false;
            }
        });

        // The new amount is always derived from X.BillAmnt, the amount the screen opened with, not
        // from the field, so typing a discount a digit at a time never applies it twice.
        txtDiscounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String xDS = txtDiscounts.getText().toString();
                String xx = X.D(X.BillAmnt, xDS);
                txtBillAmt.setText(xx);
            }
        });

        // Each edit of the mobile field looks up a name; a non-empty result overwrites the name
        // field, and an empty one leaves whatever was typed.
        txtBillMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String vv = txtBillMobile.getText().toString();
                String Name = V_DataHelp.GetName(vv);
                if (!Name.equals(""))
                    txtBillName.setText(Name);
            }
        });

        // Change due is the received text minus the amount text, both read through X.CD: received
        // 500 against an amount of 450.0 gives 50.0, which passes through X.D2 before it is shown.
        txtBillRecive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String xA = txtBillAmt.getText().toString();
                double xRB = X.CD(txtBillRecive.getText().toString());
                double xRetrun = xRB - X.CD(xA);
                txtBillReturn.setText(X.D2(String.valueOf(xRetrun)));
            }
        });

        // Stores the sale with flag "Y", then shares the bill; an empty X.DGV1 stops the handler
        // before anything is written.
        btn_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X.DGV1.size() < 1) {
                    X.massege("Please Add Item...", Print_Res_NB.this);
                    return;
                }
                // An empty discount field is stored and passed on as "0", which the receipt also
                // tests against to skip its discount lines.
                String xD = txtDiscounts.getText().toString();
                if (xD.equals("")) {
                    xD = "0";
                }
                String mobile = txtBillMobile.getText().toString();
                String Name = txtBillName.getText().toString();
                V_DataHelp.InsertAC(mobile, Name);

                // The steps run in this order: the customer account is stored, X.TempTable is
                // emptied, the bill or estimate is inserted, and then the invoice number on the
                // originating screen is refreshed from V_DataHelp.BillNo() or BillEstimateNo().
                V_DataHelp.DeleteTable(X.TempTable);

                if (X.EstimatePage.equals("NO")) {
                    V_DataHelp.InsertPOS("Y", txtBillName.getText().toString(), txtBillMobile.getText().toString(), xxDate, xxTime, X.BillNo, xD, txtBillMethod.getText().toString());
                    Restaurant_New_Bill.txt_InvoiceNo.setText(V_DataHelp.BillNo());
                } else {
                    V_DataHelp.InsertPOSEST("Y", txtBillName.getText().toString(), txtBillMobile.getText().toString(), xxDate, xxTime, X.BillNo, xD, txtBillMethod.getText().toString());
                    Restaurant_New_Estimate.txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
                }

                String UN = txtBillName.getText().toString();
                String UM = txtBillMobile.getText().toString();
                String[] Vals = new String[]{UN, UM, xxDate, xxTime, X.BillNo, xD};
                // Vals holds name, mobile, date, time, bill number and discount in that order, the
                // same order the print task reads back by index.
                PrintPage.SendImage(txtBillMobile.getText().toString(), "Share",Vals, Print_Res_NB.this, "BILL");
            }
        });

        // Same steps as Share, differing only in the mode string given to PrintPage.SendImage.
        btn_Whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (X.DGV1.size() < 1) {
                    X.massege("Please Add Item...", Print_Res_NB.this);
                    return;
                }
                String xD = txtDiscounts.getText().toString();
                if (xD.equals("")) {
                    xD = "0";
                }
                String mobile = txtBillMobile.getText().toString();
                String Name = txtBillName.getText().toString();
                V_DataHelp.InsertAC(mobile, Name);
                V_DataHelp.DeleteTable(X.TempTable);
                if (X.EstimatePage.equals("NO")) {
                    V_DataHelp.InsertPOS("Y", txtBillName.getText().toString(), txtBillMobile.getText().toString(), xxDate, xxTime, X.BillNo, xD, txtBillMethod.getText().toString());
                    Restaurant_New_Bill.txt_InvoiceNo.setText(V_DataHelp.BillNo());
                } else {
                    V_DataHelp.InsertPOSEST("Y", txtBillName.getText().toString(), txtBillMobile.getText().toString(), xxDate, xxTime, X.BillNo, xD, txtBillMethod.getText().toString());
                    Restaurant_New_Estimate.txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
                }

                String UN = txtBillName.getText().toString();
                String UM = txtBillMobile.getText().toString();
                String[] Vals = new String[]{UN, UM, xxDate, xxTime, X.BillNo, xD};
                PrintPage.SendImage(txtBillMobile.getText().toString(), "WhatsApp",Vals, Print_Res_NB.this, "BILL");
            }
        });

        // Same storing steps as Share, with no sending; the invoice number on the opening screen
        // is still refreshed.
        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (X.DGV1.size() < 1) {
                    X.massege("Please Add Item...", Print_Res_NB.this);
                    return;
                }
                String xD = txtDiscounts.getText().toString();
                if (xD.equals("")) {
                    xD = "0";
                }
                String mobile = txtBillMobile.getText().toString();
                String Name = txtBillName.getText().toString();
                V_DataHelp.InsertAC(mobile, Name);
                V_DataHelp.DeleteTable(X.TempTable);
                if (X.EstimatePage.equals("NO")) {
                    V_DataHelp.InsertPOS("Y", txtBillName.getText().toString(), txtBillMobile.getText().toString(), xxDate, xxTime, X.BillNo, xD, txtBillMethod.getText().toString());
                    Restaurant_New_Bill.txt_InvoiceNo.setText(V_DataHelp.BillNo());
                } else {
                    V_DataHelp.InsertPOSEST("Y", txtBillName.getText().toString(), txtBillMobile.getText().toString(), xxDate, xxTime, X.BillNo, xD, txtBillMethod.getText().toString());
                    Restaurant_New_Estimate.txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
                }
            }
        });

        // Stores the sale with flag "N" instead of "Y", then prints the receipt and may send an
        // SMS.
        btn_Print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (X.DGV1.size() < 1) {
                    X.massege("Please Add Item...", Print_Res_NB.this);
                    return;
                }
                String xD = txtDiscounts.getText().toString();
                if (xD.equals("")) {
                    xD = "0";
                }
                String mobile = txtBillMobile.getText().toString();
                String Name = txtBillName.getText().toString();
                V_DataHelp.InsertAC(mobile, Name);
                V_DataHelp.DeleteTable(X.TempTable);
                if (X.EstimatePage.equals("NO")) {
                    V_DataHelp.InsertPOS("N", txtBillName.getText().toString(), txtBillMobile.getText().toString(), xxDate, xxTime, X.BillNo, xD, txtBillMethod.getText().toString());
                    Restaurant_New_Bill.txt_InvoiceNo.setText(V_DataHelp.BillNo());
                } else {
                    V_DataHelp.InsertPOSEST("N", txtBillName.getText().toString(), txtBillMobile.getText().toString(), xxDate, xxTime, X.BillNo, xD, txtBillMethod.getText().toString());
                    Restaurant_New_Estimate.txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
                }

                // The X.DG1 check comes after the insert, so the sale is already stored when an
                // empty item list stops the print here.
                if (X.DG1.size() < 1) {
                    X.massege("Please Add Item First...", Print_Res_NB.this);
                    return;
                }
                String UN = txtBillName.getText().toString();
                String UM = txtBillMobile.getText().toString();
                String[] Vals = new String[]{UN, UM, xxDate, xxTime, X.BillNo, xD};
                // The receipt is built in the background task; SendSMS runs next on this thread
                // without waiting for the print to finish.
                PrientPage("BILL58MM",Vals);

                // The amount sent is the current amount field, after any discount was applied to
                // it.
                SendSMS(txtBillMobile.getText().toString(), txtBillAmt.getText().toString(), "Cus");
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing a bill clears the bill screen's data through Restaurant_New_Bill.DeleteAll()
                // before this screen finishes; an estimate's screen keeps its own.
                if (!X.EstimatePage.equals("YES")) Restaurant_New_Bill.DeleteAll();
                Print_Res_NB.this.finish();
            }
        });

        // The result is ignored here; PrientPage checks again and stops when the check returns
        // false.
        CheckPrinter.CheckPrinter(this);

    }

    /**
     * Starts the print task only when CheckPrinter reports true; xType is stored on the task and
     * Vals carries the receipt header values.
     */
    protected void PrientPage(String xType,String[] Vals) {
        if (!CheckPrinter.CheckPrinter(this)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            new ABC_Ask_Var_Check(Print_Res_NB.this,xType,Vals).execute();
        } else {
            new ABC_Ask_Var_Check(Print_Res_NB.this,xType,Vals).execute();
        }
    }


    /**
     * Connects to X.mBtDevice, writes the whole receipt through outputStream and returns an error
     * text, or "" on success, to onPostExecute.
     */
    private class ABC_Ask_Var_Check extends AsyncTask<String, Integer, String> {
        Dialog myPd_ring;
        Context context;
        String xType;
        String[] SendVals;

        public ABC_Ask_Var_Check(Context context,String type,String[] Vals) {
            this.context = context;
            this.xType = type;
            this.SendVals=Vals;
        }

        /**
         * The dialog is built and shown before the background work starts, and onPostExecute or
         * onCancelled dismisses it.
         */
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
            // Cancelling only closes the dialog; the listener does nothing, so the connection and
            // printing carry on.
            myPd_ring.setCancelable(true);
            myPd_ring.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            return myPd_ring;
        }

        /**
         * Returns early with a message when the connect fails, so none of the writes below run
         * without a connected socket.
         */
        @Override
        protected String doInBackground(String... params) {
            String msg = "";
            if (isCancelled()) return "";
            try {
                // The previous socket is kept so it can be passed to X.CloseOldSocket together
                // with the new one.
                BluetoothSocket old = btsocket;
                // "NV" uses the first UUID the device reports; any mode other than "NV" or "OV"
                // leaves btsocket as it was before this call.
                if (SelectedVersion.equals("NV")) {
                    UUID uuid = X.mBtDevice.getUuids()[0].getUuid();
                    btsocket = X.mBtDevice.createRfcommSocketToServiceRecord(uuid);
                }
                if (SelectedVersion.equals("OV")) {
                    btsocket = X.mBtDevice.createInsecureRfcommSocketToServiceRecord(X.MY_UUID2);
                }
                X.CloseOldSocket(old, btsocket);

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
                // A failed connect throws IOException, caught below and returned as "Bluetooth not
                // connected... " plus its message.
                btsocket.connect();
            } catch (IOException e) {
                return "Bluetooth not connected... " + e.getMessage();
            }
            if (btsocket == null) {
                msg = "Bluetooth not connected...";
            } else {
                OutputStream opstream = null;
                try {
                    opstream = btsocket.getOutputStream();
                } catch (IOException e) {
                    String eMessage = e.getMessage().toString();
                }
                // Both assignments store the socket's stream in the static field the helpers write
                // to.
                Print_Res_NB.outputStream = opstream;
                try {
                    Print_Res_NB.outputStream = btsocket.getOutputStream();

                    // Read by index in the order the button handler built the array: name, mobile,
                    // date, time, bill number, discount.
                    String UN=SendVals[0];
                    String UM=SendVals[1];
                    String xxDate=SendVals[2];
                    String xxTime=SendVals[3];
                    String xBillNo=SendVals[4];
                    String xxDS=SendVals[5];

                    // The logo is printed only when one is set; the company block follows in the
                    // order name, address, GST number if present, phones.
                    if(X.ComLogo != null)
                        printPhotoBitmap(X.ComLogo);
                    printNewLine();
                    printCustom(X.iComName, 5, 1);
                    printCustom(X.iComAddr, 1, 1);
                    printNewLine();
                    if(!X.iComGSTxx.equals(""))
                        printCustom("GST No. "+X.iComGSTxx, 1, 1);

                    printNewLine();

                    printCustom("Phone No.: "+ X.iComMobil + "," + X.iComPhone,  1, 1 );

                    printNewLine();


                    // With no customer name, the "Payment By" line shows X.xBillMethod instead.
                    String xBillMethod;
                    xBillMethod=X.xBillMethod;
                    if (UN.equals("")) {
                        UN = xBillMethod;
                    }
                    // The heading says "Order No" for a bill and "Estimate No" otherwise, as
                    // chosen by X.EstimatePage.
                    if (X.EstimatePage.equals("NO")) {
                        printCustom("Order No: "+xBillNo,1,0);
                    } else {
                        printCustom("Estimate No: "+xBillNo,1,0);
                    }

                    printCustom("Date:"     + xxDate + " " + xxTime, 1, 0);
                    printCustom("Payment By: " + UN, 1, 0);
                    printCustom("Contact: "    + UM,        1, 0);

                    printCustom("-------------------------------",1,1);
                    printCustom("Item      Qty    Rate     Amt"  ,1,0);
                    printCustom("-------------------------------",1,1);

                    // Each item takes two lines: its position and name, then the padded quantity,
                    // rate and amount columns.
                    for (int i1 = 0; i1 < X.DG1.size(); i1++) {
                        String[] IV1 = X.DG1.get(i1);
                        String Items = IV1[0];
                        String IName = IV1[1];
                        String IQty = IV1[2];
                        String IRate = IV1[3];
                        String ITax = IV1[4];
                        String IAmt = IV1[5];
                        String IWEs = IV1[6];
                        String IRem = IV1[7];
                        printCustom("" + (i1 + 1) + ".) " + IName,1,0);
                        // Each column starts at a fixed character position, and the padding is
                        // counted from the line built so far. DG1 holds the rate at [2] and the
                        // quantity at [3], so IRate is the quantity and IQty the rate: quantity
                        // "2", rate "120" and amount "240.0" give 10 spaces + "2", then 7 spaces to
                        // reach 18 + "120", then 6 spaces to reach 27 + "240.0", as the header says.
                        printCustom(new String[]{IRate, IQty, X.D(IAmt, "0")}, new int[]{10, 18, 27},1, 0);
                    }
                    String xBillAmt,xBillSA,xBillGS,xBillTS,xBillT2;

                    // Totals come from fixed positions in X.DGV1: 5 for the total, 6 for the tax,
                    // 7 for the figure the discount is applied to; with an empty list all are "".
                    if(X.DGV1.size() > 0)
                    {
                        xBillAmt=X.D2(String.valueOf(X.CD(X.DGV1.get(5))));
                        // Central and state tax are each half of entry 6: if X.CD reads it as
                        // 36.0, both lines show 18.0 after X.D2.
                        xBillSA=X.D2(String.valueOf(X.CD(X.DGV1.get(6))/2));
                        xBillGS=X.D2(String.valueOf(X.CD(X.DGV1.get(6))/2));
                        xBillTS=X.DGV1.get(6);
                        xBillT2=X.DGV1.get(7);
                    }
                    else
                    {
                        xBillAmt="";
                        xBillSA="";
                        xBillGS="";
                        xBillTS="";
                        xBillT2="";
                    }
                    printCustom("-------------------------------",1,1);
                    printCustom("Total Amount: " + X.D(xBillAmt,"0"), 1, 2);
                    printCustom("-------------------------------",1,1);

                    // The tax lines are left out when the half share reads "0" or "0.0".
                    if ((!xBillSA.equals("0")) && (!xBillSA.equals("0.0"))) {
                        printCustom("CGST : " + X.D(xBillSA, "0"), 1, 2);
                        printCustom("SGST : " + X.D(xBillGS, "0"), 1, 2);
                        printCustom("Total GST: " + X.D(xBillTS, "0"), 1, 2);
                    }

                    // The discount shown is entry 7 minus the value X.D gives for entry 7 and the
                    // discount: 250.0 against 225.0 prints 25.0.
                    if (!xxDS.equals("0")) {
                        printCustom("Dis. Amt: -" + X.D2(String.valueOf(X.CD(xBillT2) - X.CD(X.D(xBillT2, xxDS)))), 1, 2);
                    }
                    printCustom("-------------------------------",1,1);
                    // The grand total is rounded with Math.round before X.D2: 236.6 becomes 237,
                    // so the printed total can differ from the sum of the lines above it by up to
                    // half a unit.
                    printCustom("Grand Total : " + X.D2(String.valueOf(Math.round(X.CD(X.D(xBillT2, xxDS)))) ), 1, 2 );
                    printCustom("-------------------------------",1,1);

                    printNewLine();
                    // The discount is printed a second time, centred between blank lines, below
                    // the grand total.
                    if (!xxDS.equals("0")) {
                        printNewLine();
                        printCustom("*** Discount Amount : " + X.D2(String.valueOf(X.CD(xBillT2) - X.CD(X.D(xBillT2, xxDS)))) + " ***",1,1 );
                        printNewLine();
                    }
                    String xLine1,xLine2,xLine3;

                    // Three footer lines come from preferences; only the first has a default text,
                    // and any empty line is skipped.
                    xLine1=X.GetShardPreferenceVal(context, "PerfectFiles", "PRINTERLINE1", "Thank you for coming & we look forward to serve you again");
                    xLine2=X.GetShardPreferenceVal(context, "PerfectFiles", "PRINTERLINE2", "");
                    xLine3=X.GetShardPreferenceVal(context, "PerfectFiles", "PRINTERLINE3", "");

                    if (!xLine1.equals("")) {
                        printCustom(xLine1, 1, 1 );
                    }
                    if (!xLine2.equals("")) {
                        printCustom(xLine2, 1, 1 );
                    }
                    if (!xLine3.equals("")) {
                        printCustom(xLine3, 1, 1 );
                    }

                    // Three blank lines after the footer.
                    printNewLine();
                    printNewLine();
                    printNewLine();

                    // Only flush and the stream lookup can reach this catch; the print helpers
                    // catch their own IOExceptions and only log them.
                    outputStream.flush();
                } catch (IOException e) {
                    msg = e.getMessage().toString();
                }
            }
            // An empty string tells onPostExecute that there is nothing to show.
            return msg;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            this.cancel(true);
            myPd_ring.dismiss();
        }

        /**
         * Shows the returned text only when it is not empty, so a good print ends without a
         * message.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            myPd_ring.dismiss();
            if (!result.equals("")) {
                X.massege(result, context);
            }
        }
    }

    /**
     * Writes one line: a prefix picked by size, an alignment command, the text, a line feed and
     * then the cc bytes again, the same ones size 0 sends; a size outside 0 to 12 or an alignment
     * outside 0 to 2 writes no prefix for that part.
     */
    private void printCustom(String msg, int size, int align) {
        //Print config "mode"
        byte[] cc = new byte[]{0x1B, 0x21, 0x03};
        byte[] bb = new byte[]{0x1B, 0x21, 0x08};  // 1- only bold text
        byte[] bb2 = new byte[]{0x1B, 0x21, 0x20}; // 2- double width text
        byte[] bb3 = new byte[]{0x1B, 0x21, 0x10}; // 3- double height text
        byte[] bb4 = new byte[]{0x1D, 0x21, 0x00}; // 4- normal size text
        byte[] bb5 = new byte[]{0x1D, 0x21, 0x01};
        byte[] ll0 = new byte[]{0x1D, 0x21, 0x30};
        byte[] ll1 = new byte[]{0x1D, 0x21, 0x31};

        byte[] ld = new byte[]{0x1B, 0x45, 0x01};
        byte[] ld1 = new byte[]{0x1B, 0x45, 0x00};

        byte[] ld2 = new byte[]{0x1B, 0x2d, 0x01}; //underline text
        byte[] ld3 = new byte[]{0x1B, 0x2d, 0x00}; //normal text

        byte[] ld4 = new byte[]{0x1D, 0x21, 0x22};

        try {
            switch (size) {
                case 0:
                    outputStream.write(cc);
                    break;
                case 1:
                    outputStream.write(bb);
                    break;
                case 2:
                    outputStream.write(bb2);
                    break;
                case 3:
                    outputStream.write(bb3);
                    break;
                case 4:
                    outputStream.write(bb4);
                    break;
                case 5:
                    outputStream.write(bb5);
                    break;
                case 6:
                    outputStream.write(ll0);
                    break;
                case 7:
                    outputStream.write(ll1);
                    break;
                case 8:
                    outputStream.write(ld);
                    break;  //BOLD EN
                case 9:
                    outputStream.write(ld1);
                    break;  //BOLD DIS
                case 10:
                    outputStream.write(ld2);
                    break;  //UNDERLINE EN
                case 11:
                    outputStream.write(ld3);
                    break;  //UNDERLINE DIS
                case 12:
                    outputStream.write(ld4);
                    break;
            }

            switch (align) {
                case 0:
                    //left align
                    outputStream.write(PrinterCommandsNew.ESC_ALIGN_LEFT);
                    break;
                case 1:
                    //center align
                    outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
                    break;
                case 2:
                    //right align
                    outputStream.write(PrinterCommandsNew.ESC_ALIGN_RIGHT);
                    break;
            }
            // getBytes uses the platform's default charset, so characters outside it may print
            // differently.
            outputStream.write(msg.getBytes());
            outputStream.write(10);
            outputStream.write(cc);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //print custom: each column is padded so it starts at the given position in the line
    public void printCustom(String[] msg, int[] size, int textSize, int align) {
        // Pads each column so it starts at size[i], counted from the line built so far; msg needs
        // at least as many entries as size.
        String line = "";
        for (int i = 0; i < size.length; i++) {
            int n = size[i];
            String ms5 = msg[i];
            String KP = "";
            // When the line is already at or past the position, the loop runs zero times and the
            // next column follows directly: a 20-character first column placed at 10 ends at 30,
            // so a column set for 18 starts at 30 with no gap.
            for (int z = 0; z < (n - line.length()); z++) {
                KP = KP + " ";
            }
            line = line + KP + ms5;
        }
        printCustom(line, textSize, align);
    }

    //print photo
    public void printPhotoID(int doc) {
        // Decodes a drawable resource, converts it with Utils.decodeBitmap and writes it centred;
        // printText(byte[]) adds the line feed after it.
        try {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), doc);
            if (bmp != null) {
                byte[] command = Utils.decodeBitmap(bmp);
                outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
                printText(command);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    public void printPhotoBitmap(Bitmap bmp) {
        // Same as printPhotoID but for a ready bitmap; a null bitmap is only logged.
        try {
            if (bmp != null) {
                byte[] command = Utils.decodeBitmap(bmp);
                outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
                printText(command);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    // print unicode
    public void printUnicode() {
        // Writes Utils.UNICODE_TEXT centred, followed by a line feed from printText(byte[]).
        try {
            outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
            printText(Utils.UNICODE_TEXT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //print new line
    private void printNewLine() {
        try {
            // A write error is only logged, so a receipt keeps going after a failed feed.
            outputStream.write(PrinterCommandsNew.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //print text
    private void printText(String msg) {
        try {
            // Print normal text
            outputStream.write(msg.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //print byte[]
    private void printText(byte[] msg) {
        // Unlike printText(String), the byte version ends with a line feed.
        try {
            // Print normal text
            outputStream.write(msg);
            printNewLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Only the output stream is closed, and only when a print opened it.
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the socket from DeviceList.getSocket for any request code or result code; a failure is
     * only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            btsocket = DeviceList.getSocket();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the number and text, stores them in MobileNo and MSGText, then sends at once or asks
     * for permission first. For "Cus" the text comes from X.SMS_Text and nothing is sent unless
     * the AUTOSMS preference is "Y"; for any other type the text stays "".
     */
    public void SendSMS(String xxMobile, String BAmt, String SMSType) {
        String xxSMS = "";
        if (SMSType.equals("Cus")) {
            xxSMS = X.SMS_Text(BAmt);
            if (!(X.GetShardPreferenceVal(Print_Res_NB.this, "PerfectFiles", "AUTOSMS", "N").equals("Y"))) {
                return;
            }
        }
        // For "Com" the number comes from the NUMBERSMSCOM preference, replacing the one passed
        // in.
        if (SMSType.equals("Com")) {
            xxMobile = X.GetShardPreferenceVal(Print_Res_NB.this, "PerfectFiles", "NUMBERSMSCOM", "");
        }

        // Only a number exactly 10 characters long is used; anything else, including "", ends the
        // call quietly.
        if (xxMobile.length() != 10) {
            return;
        }
        MobileNo = xxMobile;
        MSGText = xxSMS;
        // Below API 23 permission is granted at install time, so the message goes out straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int hasSMSPermission = checkSelfPermission(Manifest.permission.SEND_SMS);
            if (hasSMSPermission != PackageManager.PERMISSION_GRANTED) {
                // When the system gives no rationale, an OK/Cancel dialog asks first and OK makes
                // the request; otherwise the request is made directly. Either way sending waits
                // for onRequestPermissionsResult.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
                    showMessageOKCancel("You need to allow access to Send SMS",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        requestPermissions(new String[] {Manifest.permission.SEND_SMS},
                                                REQUEST_SMS);
                                }
                            });
                    return;
                }
                requestPermissions(new String[] {Manifest.permission.SEND_SMS},
                        REQUEST_SMS);
                return;
            } else {
                sendMySMS();
            }
        } else {
            sendMySMS();
        }
    }

    /**
     * Sends MSGText to MobileNo, so SendSMS must have set them first.
     */
    public void sendMySMS() {
        String phoneNo = MobileNo;
        String msg = MSGText;

        if (phoneNo.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please Enter a Valid Phone Number", Toast.LENGTH_SHORT).show();
        } else {
            SmsManager smsManager = SmsManager.getDefault();
            // divideMessage splits long text into parts that fit one SMS each, and each part goes
            // out separately.
            ArrayList<String> parts = smsManager.divideMessage(msg);
            for (String part : parts) {
                // Each part asks for "SMS_SENT" and "SMS_DELIVERED" broadcasts, which only reach
                // the receivers while they are registered between onResume and onPause.
                smsManager.sendTextMessage(phoneNo, null, part,
                        PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), 0),
                        PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SMS:

                // On grant the stored message is sent; on denial a dialog may offer to ask again
                // when the system says a rationale should be shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission Granted, Now you can access sms", Toast.LENGTH_SHORT).show();
                    sendMySMS();

                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access and sms", Toast.LENGTH_SHORT).show();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
                            showMessageOKCancel("You need to allow access to both the permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(new String[]{Manifest.permission.SEND_SMS},
                                                        REQUEST_SMS);
                                            }
                                        }
                                    });
                            return;
                        }

                    }

                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * OK runs the given listener; Cancel has no listener and only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(Print_Res_NB.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * New receivers are made on every resume; they read the result code and do nothing else with
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        sentStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                getResultCode();
            }
        };
        deliveredStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                getResultCode();
            }
        };
        registerReceiver(sentStatusReceiver, new IntentFilter("SMS_SENT"));
        registerReceiver(deliveredStatusReceiver, new IntentFilter("SMS_DELIVERED"));
    }

    /**
     * Removes the receivers registered in onResume; without that matching registration,
     * unregisterReceiver throws IllegalArgumentException.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(sentStatusReceiver);
        unregisterReceiver(deliveredStatusReceiver);
    }
}
