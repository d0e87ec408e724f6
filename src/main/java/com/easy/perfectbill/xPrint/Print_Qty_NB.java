/*
 * Checkout screen for a quantity-based bill or estimate. It fills the date, time, bill number and
 * amount from shared state in X, and lets the user pick a payment mode, customer mobile and name,
 * a discount and the amount received, showing the change due. Each of the Share, WhatsApp, Save
 * and Print buttons first stores the customer and the bill record through V_DataHelp, then
 * refreshes the next number on Qty_New_Bill or Qty_New_Estimate. Print then either hands the bill
 * number to AAA_Bill_A4 or runs a background task. That task opens a Bluetooth RFCOMM socket and
 * writes a text receipt from X.DG1 and X.DGV1 through the static output stream. After printing, an
 * SMS with the amount may go to a ten-digit mobile, asking for SEND_SMS first when needed; sent
 * and delivered broadcasts are received only while the screen is resumed.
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

import com.easy.perfectbill.AAA_Bill_A4;
import com.easy.perfectbill.CheckPrinter;
import com.easy.perfectbill.DeviceList;
import com.easy.perfectbill.P;
import com.easy.perfectbill.PrintPage;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;
import com.easy.perfectbill.xNewBills.Qty_New_Bill;
import com.easy.perfectbill.xNewEstimate.Qty_New_Estimate;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Many widgets are static, so other classes can read them and the last created instance's views
 * replace those of any earlier one.
 */
public class Print_Qty_NB extends Activity {
    LinearLayout ll_Head;
    public static Button btn_Print, btn_Save, btn_Share,btn_Whats, btn_close;
    byte FONT_TYPE;
    /**
     * Replaced by the print task on every print and by onActivityResult, so the socket in use is
     * whichever was assigned last.
     */
    private static BluetoothSocket btsocket;
    private static OutputStream outputStream;
    private String TAG = "Main Activity";
    public static TextView tv_Head;
    public static EditText txtBillAmt, txtBillDate, txtBillName,txtBillMethod, txtBillNo,txtBillRecive,txtBillReturn,txtBillTeme,txtDiscounts;
    public static AutoCompleteTextView txtBillMobile;
   /**
    * Holds "NV" or "OV" from preferences; the print task picks the socket kind from it, and any
    * other value creates no new socket.
    */
   public static String SelectedVersion;
    Button btnPrint;
    ImageView btn_info;

    @Override
    public void onCreate      (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_res_nb);
        // Read before the registration check so it is set even when the screen closes at once.
        SelectedVersion = X.GetShardPreferenceVal(this,"PerfectFiles","PRINTERVERSION","NV");
        // With no stored VALIDITY value the default "NOT" matches, so an unregistered app finishes
        // here before any view is bound or listener attached.
        if(X.GetShardPreferenceVal(this,"PerfectFiles","VALIDITY","NOT").equals("NOT")){
            X.massegeR("Please Registration First...",Print_Qty_NB.this);
            finish();return;
        }
        // Element 0 is used as the date and element 1 as the time; both are fixed when the screen
        // opens and reused by every button, so a record saved later still carries the opening
        // time.
        String[] dtt=P.getDateTime();
        txtBillMobile = (AutoCompleteTextView)findViewById(R.id.txtBillMobile);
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
        ll_Head = (LinearLayout) findViewById(R.id.ll_Head);
        tv_Head.setText("");
        ll_Head.setVisibility(View.GONE);
        // Not focusable, so touching it raises no keyboard and the value can only come from the
        // list shown on click.
        txtBillMethod.setFocusable(false);


        txtBillNo.setFocusable(false);
        // These locals are effectively final, which Java requires for the button listeners below
        // to capture them.
        String xxDate=dtt[0];
        String xxTime=dtt[1];
        txtBillDate.setText(xxDate);
        txtBillTeme.setText(xxTime);
        txtBillNo.setText(X.BillNo);
        // Starts from the shared bill amount; the discount watcher later rewrites this field from
        // the same X.BillAmnt.
        txtBillAmt.setText(X.BillAmnt );

        txtBillMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // The payment mode choices come from the PaymentMode string array resource, and
                // X.ShoListNew receives the field to fill.
                String[] xv= X.AddArray(Print_Qty_NB.this,R.array.PaymentMode);
                X.ShoListNew(Print_Qty_NB.this,txtBillMethod,xv);
            }
        });
        btn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty X.DGV1 is treated as no items; the same guard opens every button
                // handler below.
                if(X.DGV1.size()<1){
                    X.massege("Please Add Item...",Print_Qty_NB.this);
                    return;
                }
                ArrayList<String> pvName=new ArrayList<>();
                // Builds one "first|third" string per X.MainDATA row, joining elements 0 and 2;
                // for a row {"Tea", "x", "3"} the entry is "Tea|3".
                for(int x=0;x<X.MainDATA.size();x++){
                    String[] vvx= X.MainDATA.get(x);
                    String mcRate=vvx[0];
                    String mcQty=vvx[2];
                    // Rows whose element 2 is exactly "0" are left out of the list.
                    if(!mcQty.equals("0")){
                        pvName.add(mcRate+"|"+mcQty);
                    }
                }
                X.ShoListNew6(Print_Qty_NB.this,pvName);
            }
        });
        txtBillMobile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The ACmobile column of CreateAccount is read again on every touch, so accounts
                // added since the last touch appear in the suggestions.
                ArrayList<String> aas= V_DataHelp.GetDataFrom("CreateAccount","ACmobile");
                X.AT(Print_Qty_NB.this,txtBillMobile,aas);
                // Returning false leaves the touch unconsumed, so the field still takes focus and
                // places the cursor as normal.
                return false;
            }
        });
        txtDiscounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String xDiscounts=txtDiscounts.getText().toString();
                String vBillAmt=X.BillAmnt;
                // The base is always X.BillAmnt, not the current text of txtBillAmt, so editing
                // the discount several times never applies it on top of an earlier result.
                String fBillAmt=X.D(vBillAmt,xDiscounts);
                txtBillAmt.setText(fBillAmt );
            }
        });
        txtBillMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String xTEXT=txtBillMobile.getText().toString();
                // A lookup by the typed mobile; only a non-empty result overwrites the name, so a
                // name typed for an unknown number stays.
                String selectedAdd= V_DataHelp.GetName(xTEXT);
                if(!selectedAdd.equals("")){
                    txtBillName.setText(selectedAdd);
                }
            }
        });


        txtBillRecive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String xBillAmt=txtBillAmt.getText().toString();
                String xBillRecive=txtBillRecive.getText().toString();
                // Change due is the received value minus the bill amount, both passed through
                // X.CD; it reads txtBillAmt, so it follows any discount already applied there.
                String xnBillReturn=String.valueOf(X.CD(xBillRecive)-X.CD(xBillAmt));
                String xBillReturn=X.D2(xnBillReturn);

                txtBillReturn.setText(xBillReturn );
            }
        });


        btn_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(X.DGV1.size()<1){
                    X.massege("Please Add Item...",Print_Qty_NB.this);

                    return;
                }
                // An empty discount field is stored and passed on as "0"; the print task compares
                // against "0" to decide whether to print discount lines.
                String strDiscount=txtDiscounts.getText().toString();
                if(strDiscount.equals("")){
                    strDiscount="0";
                }
                V_DataHelp.InsertAC(txtBillMobile.getText().toString(),txtBillName.getText().toString());
                V_DataHelp.DeleteTable(X.TempTable);
                // When X.EstimatePage is "NO", InsertPOS runs and the invoice number on
                // Qty_New_Bill is refreshed. Any other value uses InsertPOSEST and
                // Qty_New_Estimate. InsertAC, clearing X.TempTable, then the insert run in this
                // same order in all four buttons.
                if(X.EstimatePage.equals("NO")){
                    V_DataHelp.InsertPOS("Y",txtBillName.getText().toString(),txtBillMobile.getText().toString(),xxDate,xxTime,X.BillNo,strDiscount,txtBillMethod.getText().toString());
                    Qty_New_Bill.txt_InvoiceNo.setText(V_DataHelp.BillNo());
                }else{
                    V_DataHelp.InsertPOSEST("Y",txtBillName.getText().toString(),txtBillMobile.getText().toString(),xxDate,xxTime,X.BillNo,strDiscount,txtBillMethod.getText().toString());
                    Qty_New_Estimate.txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
                }
                // The typed mobile is the target number for the shared bill image.
                String Whats_No=txtBillMobile.getText().toString();
                String msgType="Share";
                // Order is name, mobile, date, time, bill number, discount; the print task reads
                // the same positions from its own array.
                String[] SendVals=new String[]{txtBillName.getText().toString(),txtBillMobile.getText().toString(),xxDate,xxTime,X.BillNo,strDiscount};
                // msgType "Share" here and "WhatsApp" in the next handler is the only difference
                // between the two buttons' calls.
                PrintPage.SendImage(Whats_No,msgType,SendVals,Print_Qty_NB.this,"BILL");

            }
        });
        btn_Whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(X.DGV1.size()<1){
                    X.massege("Please Add Item...",Print_Qty_NB.this);

                    return;
                }
                String strDiscount=txtDiscounts.getText().toString();
                if(strDiscount.equals("")){
                    strDiscount="0";
                }
                V_DataHelp.InsertAC(txtBillMobile.getText().toString(),txtBillName.getText().toString());
                V_DataHelp.DeleteTable(X.TempTable);
                if(X.EstimatePage.equals("NO")){
                    V_DataHelp.InsertPOS("Y",txtBillName.getText().toString(),txtBillMobile.getText().toString(),xxDate,xxTime,X.BillNo,strDiscount,txtBillMethod.getText().toString());
                    Qty_New_Bill.txt_InvoiceNo.setText(V_DataHelp.BillNo());
                }else{
                    V_DataHelp.InsertPOSEST("Y",txtBillName.getText().toString(),txtBillMobile.getText().toString(),xxDate,xxTime,X.BillNo,strDiscount,txtBillMethod.getText().toString());
                    Qty_New_Estimate.txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
                }
                String Whats_No=txtBillMobile.getText().toString();
                String msgType="WhatsApp";
                String[] SendVals=new String[]{txtBillName.getText().toString(),txtBillMobile.getText().toString(),xxDate,xxTime,X.BillNo,strDiscount};
                PrintPage.SendImage(Whats_No,msgType,SendVals,Print_Qty_NB.this,"BILL");

            }
        });
        // Save stores the customer and the bill record and refreshes the number but sends, shares
        // or prints nothing.
        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(X.DGV1.size()<1){
                    X.massege("Please Add Item...",Print_Qty_NB.this);

                    return;
                }
                String strDiscount=txtDiscounts.getText().toString();
                if(strDiscount.equals("")){
                    strDiscount="0";
                }
                V_DataHelp.InsertAC(txtBillMobile.getText().toString(),txtBillName.getText().toString());
                V_DataHelp.DeleteTable(X.TempTable);
                if(X.EstimatePage.equals("NO")){
                    V_DataHelp.InsertPOS("Y",txtBillName.getText().toString(),txtBillMobile.getText().toString(),xxDate,xxTime,X.BillNo,strDiscount,txtBillMethod.getText().toString());
                    Qty_New_Bill.txt_InvoiceNo.setText(V_DataHelp.BillNo());
                }else{
                    V_DataHelp.InsertPOSEST("Y",txtBillName.getText().toString(),txtBillMobile.getText().toString(),xxDate,xxTime,X.BillNo,strDiscount,txtBillMethod.getText().toString());
                    Qty_New_Estimate.txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
                }
            }
        });
        btn_Print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(X.DGV1.size()<1){
                    X.massege("Please Add Item...",Print_Qty_NB.this);

                    return;
                }
                String strDiscount=txtDiscounts.getText().toString();
                if(strDiscount.equals("")){
                    strDiscount="0";
                }
                V_DataHelp.InsertAC(txtBillMobile.getText().toString(),txtBillName.getText().toString());
                V_DataHelp.DeleteTable(X.TempTable);
                if(X.EstimatePage.equals("NO")){
                    // Print passes "N" as the first argument where Share, WhatsApp and Save pass
                    // "Y".
                    V_DataHelp.InsertPOS("N",txtBillName.getText().toString(),txtBillMobile.getText().toString(),xxDate,xxTime,X.BillNo,strDiscount,txtBillMethod.getText().toString());
                    Qty_New_Bill.txt_InvoiceNo.setText(V_DataHelp.BillNo());
                }else{
                    V_DataHelp.InsertPOSEST("N",txtBillName.getText().toString(),txtBillMobile.getText().toString(),xxDate,xxTime,X.BillNo,strDiscount,txtBillMethod.getText().toString());
                    Qty_New_Estimate.txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
                }
                // This check follows the insert, so the record is already stored when it returns
                // early.
                if(X.DG1.size()<1){
                    X.massege("Please Add Item First...",Print_Qty_NB.this);
                    return;
                }
                // Set before the task starts because the background print reads X.xBillMethod for
                // the payment line.
                X.xBillMethod=txtBillMethod.getText().toString();
                // The "BILL58MM" string becomes the task's type field; the receipt layout itself
                // is fixed in doInBackground.
                PrientPage("BILL58MM",new String[]{txtBillName.getText().toString(),txtBillMobile.getText().toString(),xxDate,xxTime,X.BillNo,strDiscount});
                // The print task runs asynchronously, so the SMS step starts right after the task
                // is launched, without waiting for the receipt to finish.
                SendSMS(txtBillMobile.getText().toString(),txtBillAmt.getText().toString());
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes the activity; onPause and onDestroy then unregister receivers and
                // close the stream.
                finish();
            }
        });
        // Runs once when the screen opens; its result is not used here, while PrientPage checks it
        // again before each Bluetooth print.
        CheckPrinter.CheckPrinter(Print_Qty_NB.this);
    }
    protected void PrientPage(String strCommand,String[] SendVals){
        // The A4 printer size skips the Bluetooth check and passes only the bill number,
        // SendVals[4], to AAA_Bill_A4.
        if(X.GetShardPreferenceVal(this,"PerfectFiles","PRINTERSIZE","58MM").equals("A4")){
           new AAA_Bill_A4(this,SendVals[4]).execute();
            return;
        }
        // A false result ends the call, so no task starts and no socket is opened.
        if(!CheckPrinter.CheckPrinter(this)){return;}
        // The task runs off the main thread, so socket connect and writes do not block the UI.
        new ABC_Ask_Var_Check(this,strCommand,SendVals).execute();

    }


    /**
     * Writes one line: a mode sequence picked by size, an alignment command picked by align, the
     * text, a line feed, then the size-0 sequence again. Sizes outside 0 to 12 and aligns outside
     * 0 to 2 write nothing for that step, so the printer's previous setting stays in force.
     */
    private void printCustom(String msg, int size, int align) {
        //Print config "mode"
        byte[] cc = new byte[]{0x1B, 0x21, 0x03};  // 0- normal size text
        byte[] bb = new byte[]{0x1B, 0x21, 0x08};  // 1- only bold text
        byte[] bb2 = new byte[]{0x1B, 0x21, 0x20}; // 2- double width text
        byte[] bb3 = new byte[]{0x1B, 0x21, 0x10}; // 3- double height text
        byte[] bb5 = new byte[]{0x1D, 0x21, 0x00}; // 4- normal character size
        byte[] bb6 = new byte[]{0x1D, 0x21, 0x01}; // 5- double height
        byte[] bb7 = new byte[]{0x1D, 0x21, 0x30}; // 6- wide text
        byte[] bb8 = new byte[]{0x1D, 0x21, 0x31}; // 7- wide and tall text

        byte[] bb12 = new byte[]{27, 'E', '\1'};  //only bold

        byte[] bb13 = new byte[]{27, 'E', '\0'};  //normal
        byte[] bb14 = new byte[]{27, '-', '\1'};  //only Underline

        byte[] bb15 = new byte[]{27, '-', '\0'};  //Not UnderlineStyle


        byte[] bb9 = new byte[]{0x1D, 0x21, 0x022};  // 12- enlarged text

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
                    outputStream.write(bb5);
                    break;
                case 5:
                    outputStream.write(bb6);
                    break;
                case 6:
                    outputStream.write(bb7);
                    break;
                case 7:
                    outputStream.write(bb8);
                    break;

                case 8:
                    outputStream.write(bb12);
                    break;
                case 9:
                    outputStream.write(bb13);
                    break;
                case 10:
                    outputStream.write(bb14);
                    break;
                case 11:
                    outputStream.write(bb15);
                    break;
                case 12:
                    outputStream.write(bb9);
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
            // String.getBytes uses the platform default charset, so characters it cannot encode do
            // not print as typed.
            outputStream.write(msg.getBytes());
            // Byte 10, the ASCII line feed, ends the line.
            outputStream.write(10);
            // Resets to the size-0 sequence so the next line does not inherit this line's size.
            outputStream.write(cc);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    // Pads each column with spaces so that it starts at the given position
    public void printCustom( String[]  s, int[] columnCont, int size, int align) {
        // Each entry of columnCont is the absolute position where that column starts, counted from
        // the line start, not a width.
        String   message = "";
        for (int j = 0; j < columnCont.length; j++) {
            int value = columnCont[j];
            String   str = s[j];
            // Padding is the start position minus the text built so far; with s
            // {"2","50","100.00"} and positions {10,18,27} the line gets 10 spaces and "2" (length
            // 11), 7 spaces and "50" (length 20), then 7 spaces and "100.00". When earlier text
            // already passes a start position the count is negative, no space is added and the
            // column shifts right.
            int blankLen = value - message.length() ;
            String blankStr = "";
            for (int i = 0; i < blankLen; i++) {
                blankStr += " ";
            }
            message += blankStr + str;
        }
        // The padded line then goes through the single-line overload with the same size and align.
        printCustom(message, size, align);
    }
    public void printPhotoID(int id) {
        try {
            // A resource id that does not decode gives null and only a log entry, so printing
            // carries on without the image.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                    id);
            if(bmp!=null){
                // Utils.decodeBitmap turns the bitmap into printer bytes, sent after a
                // centre-align command so the image is centred.
                byte[] command = Utils.decodeBitmap(bmp );
                outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
                printText(command);
            }else{
                Log.e("Print Photo error", "the file isn't exists");
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }
    /**
     * Same path as printPhotoID but takes a bitmap already in memory; the print task passes
     * X.ComLogo here.
     */
    public void printPhotoBitmap(Bitmap bmp) {
        try {
            if(bmp!=null){
                byte[] command = Utils.decodeBitmap(bmp );
                outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
                printText(command);
            }else{
                Log.e("Print Photo error", "the file isn't exists");
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }
    public void printUnicode(){
        try {
            outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
            printText(Utils.UNICODE_TEXT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void printNewLine() {
        try {
            outputStream.write(PrinterCommandsNew.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike the byte-array overload, this one adds no line feed after the text.
     */
    private void printText(String msg) {
        try {
            // Print normal text
            outputStream.write(msg.getBytes());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void printText(byte[] msg) {
        try {
            // Print normal text
            outputStream.write(msg);
            // Byte content such as image data is always followed by a feed so the next output
            // starts on a fresh line.
            printNewLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if(outputStream != null) {
                // Both fields are static and shared by every instance. The stream is closed only
                // when a print opened it.
                outputStream.close();
            }
        } catch(IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the Bluetooth socket and writes the whole receipt in doInBackground; an empty result
     * means success, any other string is shown as a message after the progress dialog closes.
     */
    private class ABC_Ask_Var_Check extends AsyncTask<String,Integer,String> {

        Dialog progressDialog;
        String type;Context context;
        String[] sendVals;
        public ABC_Ask_Var_Check ( Context context,String type, String[] SendVals) {
            this.context = context ;
            this.type =type;
            this.sendVals =SendVals;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            onCreateDialog();
            progressDialog.show();

        }
        protected Dialog onCreateDialog() {
            // The dialog uses the translucent theme with the custom progress layout and no title
            // bar.
            progressDialog = new Dialog(context, android.R.style.Theme_Translucent);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            // Back or an outside touch can cancel the dialog, but the listener is empty, so the
            // background work keeps running.
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {

                }
            });

            return progressDialog;
        }

        @Override
        protected String doInBackground(String... params) {
            // Cancellation is checked only here at the start; once connecting begins the task runs
            // to the end.
            if (isCancelled()) return "";
            String outmsg="";
            try {
                // The previous socket is kept so it can be passed to X.CloseOldSocket together
                // with the newly created one.
                BluetoothSocket old = btsocket;
                // "NV" creates a secure RFCOMM socket to the first service UUID the selected
                // device reports.
                if (SelectedVersion.equals("NV")) {
                    UUID uuid = X.mBtDevice.getUuids()[0].getUuid();
                    btsocket = X.mBtDevice.createRfcommSocketToServiceRecord(uuid); }
                // "OV" creates an insecure RFCOMM socket to the fixed X.MY_UUID2.
                if(SelectedVersion.equals("OV")) {
                    btsocket = X.mBtDevice.createInsecureRfcommSocketToServiceRecord(X.MY_UUID2);
                     }
                X.CloseOldSocket(old, btsocket);
                try {
                    // Half a second passes between handling the old socket and connecting; an
                    // interruption just ends the wait early.
                    Thread.sleep(500);
                } catch (InterruptedException e) { }
                // A connect failure is caught just below and returns the not-connected message.
                // A null btsocket gives the same message, and the message of an error while
                // writing is returned instead.
                btsocket.connect();
            } catch (IOException eConnectException) {
                // The exception text is read but the fixed message is what the user sees.
                String mxx=eConnectException.getMessage().toString();
                return "Bluetooth not connected...";
            }
            if(btsocket == null){
                outmsg="Bluetooth not connected...";

            }else{
                // A failure here is caught and left as null; the second getOutputStream call below
                // then either succeeds or its IOException becomes the returned message.
                OutputStream opstream = null;
                try {opstream = btsocket.getOutputStream();
                } catch (IOException e) {
                    String mxx=e.getMessage().toString();
                  }
                outputStream = opstream;
                try {
                    outputStream = btsocket.getOutputStream();
                    // Indexes follow the caller's array: 0 name field, 1 mobile, 2 date, 3 time, 4
                    // bill number, 5 discount.
                    String printbillMedthod=sendVals[0];
                    String printMobile=sendVals[1];
                    String printbillDate=sendVals[2];
                    String printbillTeme=sendVals[3];
                    String printBillNo=sendVals[4];
                    String printDiscount=sendVals[5];

                    // The logo prints only when X.ComLogo is set; the company header lines follow
                    // in every case.
                    if (X.ComLogo != null) { //Print ComLogo
                        printPhotoBitmap(X.ComLogo); }
                    printNewLine();
                    printCustom(X.iComName,5,1);
                    printCustom(X.iComAddr,1,1); printNewLine();
                    // The GST line is printed only when X.iComGSTxx is non-empty.
                    if(!X.iComGSTxx.equals("")){ printCustom("GST No. "+X. iComGSTxx,1,1); }
                    printNewLine();printCustom("Phone No.: "+X.iComMobil+","+X.iComPhone,1,1); printNewLine();
                    String nbMehtod= X.xBillMethod;
                    // sendVals[0] is printed after "Payment By:"; only when it is empty does
                    // X.xBillMethod, set by the Print button, take its place.
                    if(printbillMedthod.equals("")){
                        printbillMedthod=nbMehtod;
                    }
                    // "NO" labels the number as an order number, and any other value labels it as
                    // an estimate number, matching the insert branch chosen on the button.
                    if(X.EstimatePage.equals("NO")) {
                    printCustom("Order No: "+printBillNo,1,0);
                    }else{
                        printCustom("Estimate No: "+printBillNo,1,0);
                    }
                    printCustom("Date:"+printbillDate+" "+printbillTeme,1,0);
                    printCustom( "Payment By: "+printbillMedthod,1,0);   printCustom( "Contact: "+printMobile,1,0);
                    printCustom("-------------------------------",1,1);
                    printCustom( "Item      Qty    Rate     Amt",1,0);
                    printCustom("-------------------------------",1,1);
                    String xSgst="";
                    String xCgst="";
                    String xTotalGSt="";
                    String xBillAmt="";
                    String xItemTotal="";
                    // Every X.DG1 row must hold at least nine elements because indexes 0 to 8 are
                    // read.
                    for(int i=0;i<X. DG1.size();i++){
                        String[] vvx= X. DG1.get(i);
                        String Col1=vvx[0];
                        String Col2=vvx[1];
                        String Col3=vvx[2];
                        String Col4=vvx[3];
                        String Col5=vvx[4];
                        String Col6=vvx[5];
                        String Col7=vvx[6];
                        String Col8=vvx[7];
                        String Col9=vvx[8];
                        // First line of each item is its 1-based position, element 1 and element
                        // 8; for the third row it begins "3.) ".
                        printCustom(String.valueOf(i+1)+".) "+Col2+" "+Col9,1,0);
                        // Second line places element 3, element 2 and X.D of element 5 at columns
                        // 10, 18 and 27.
                        printCustom(new String[] {
                                Col4,Col3,X.D(Col6,"0")
                        }, new int[] {
                                10,18, 27
                        }, 1, 0);
                    }
                    // Reads X.DGV1 entries 5, 6 and 7, so a non-empty X.DGV1 needs at least eight
                    // entries.
                    if(X.DGV1.size()>0){
                        xItemTotal=X.D2(String.valueOf(X.CD(X. DGV1.get(5))));
                        // CGST and SGST are each half of entry 6, so both lines always show the
                        // same value.
                        xCgst=X.D2(String.valueOf(X.CD(X. DGV1.get(6))/2.0));
                        xSgst=X.D2(String.valueOf(X.CD(X. DGV1.get(6))/2.0));
                        xTotalGSt=X. DGV1.get(6);
                        xBillAmt=X. DGV1.get(7);
                    }
                    printCustom("-------------------------------",1,1);
                    printCustom("Total Amount: "+X.D(xItemTotal,"0"),1,2);
                    printCustom("-------------------------------",1,1);
                    // The GST block is skipped when the half value comes out as "0" or "0.0".
                    if(!xCgst.equals("0")&&!xCgst.equals("0.0")){
                        printCustom("CGST : "+X.D(xCgst,"0"),1,2);
                        printCustom("SGST : "+X.D(xSgst,"0"),1,2);
                        printCustom("Total GST: "+X.D(xTotalGSt,"0"),1,2);
                    }
                    if(!printDiscount.equals("0")){
                        // The discount shown is the bill amount minus the discounted amount, each
                        // through X.CD, then formatted by X.D2.
                        printCustom("Dis. Amt: -"+X.D2(String.valueOf(X.CD(xBillAmt)- X.CD(X.D(xBillAmt,printDiscount)))),1,2);
                    }
                    printCustom("-------------------------------",1,1);
                    // Math.round gives the nearest whole number, with halves rounding up, so 123.5
                    // prints from 124 and 123.4 from 123, before X.D2 formats it.
                    printCustom("Grand Total : "+X.D2(String.valueOf(Math.round(X.CD(X.D(xBillAmt,printDiscount))))),1,2);
                    printCustom("-------------------------------",1,1);
                    printNewLine();
                    // Besides the line in the totals, a non-zero discount repeats the same amount,
                    // surrounded by blank lines and stars, below the grand total.
                    if(!printDiscount.equals("0")){ printNewLine();
                        printCustom("*** Discount Amount : "+X.D2(String.valueOf(X.CD(xBillAmt)- X.CD(X.D(xBillAmt,printDiscount))))+" ***",1,1);
                        printNewLine();
                    }
                    String Line1=X.GetShardPreferenceVal(context,"PerfectFiles","PRINTERLINE1","Thank you for coming & we look forward to serve you again");
                    String Line2=X.GetShardPreferenceVal(context,"PerfectFiles","PRINTERLINE2","");
                    String Line3=X.GetShardPreferenceVal(context,"PerfectFiles","PRINTERLINE3","");
                    if(!Line1.equals("")){ printCustom(Line1,1,1); }
                    if(!Line2.equals("")){ printCustom(Line2,1,1); }
                    if(!Line3.equals("")){ printCustom(Line3,1,1); }
                    // Three feeds push the last text past the tear edge before the flush sends
                    // buffered bytes.
                    printNewLine();printNewLine();printNewLine();
                    // Any write failure in this block lands in the catch below, and its message
                    // becomes the task result.
                    outputStream.flush();
                } catch (IOException e) {outmsg=e.getMessage().toString();  }
            }


            return outmsg;
        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Called from onCancelled, which runs only after the task is already cancelled; the
            // dialog is dismissed here instead of in onPostExecute.
            cancel(true);
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Empty means the receipt was written; otherwise the error text or the not-connected
            // message is shown.
            if(!result.equals("")){
                X.massege(result,  context);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // For any request code the static socket is replaced with DeviceList.getSocket(); an
            // exception is only logged and the old socket stays.
            btsocket = DeviceList.getSocket();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void SendSMS(String smsMobile,String smsAmt){
        // The SMS text is built before the checks, so X.SMS_Text runs even when no SMS will be
        // sent.
        String smsText=X.SMS_Text(smsAmt);
        // Sending happens only when AUTOSMS is exactly "Y"; the default "N" turns it off.
        if(!X.GetShardPreferenceVal(this,"PerfectFiles","AUTOSMS","N").equals("Y")){
            return;
        }
        // Anything other than exactly ten characters, including country codes or spaces, skips the
        // SMS without a message.
        if(smsMobile.length()!=10){
            return;
        }
        // Stored in static fields because sendMySMS, called now or after the permission callback,
        // takes its number and text from them rather than from arguments.
        MobileNo =smsMobile;
        MSGText =smsText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readSMS = checkSelfPermission(Manifest.permission.SEND_SMS);
            if (readSMS != PackageManager.PERMISSION_GRANTED) {
                // When no rationale is due, an explanation dialog is shown first and its OK button
                // makes the request; otherwise the request is made directly below.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
                    showMessageOKCancel("You need to allow access to Send SMS",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        requestPermissions(new String[]{Manifest.permission.SEND_SMS},
                                                REQUEST_SMS);
                                }
                            });
                    return;
                }
                requestPermissions(new String[] {Manifest.permission.SEND_SMS},
                        REQUEST_SMS);
                return;
            }
            sendMySMS();
        } else {
            // Below API 23 the permission is granted at install, so the SMS is sent at once.
            sendMySMS();
        }
    }
    //Method for sending sms
    public void sendMySMS() {
        String phoneNumber = MobileNo;
        String message =MSGText;


        // An empty stored number shows a toast instead of sending; SendSMS already rejects lengths
        // other than ten, so this mostly guards direct calls.
        if( phoneNumber.isEmpty() ) {
            Toast.makeText(getApplicationContext(), "Please Enter a Valid Phone Number", Toast.LENGTH_SHORT).show();
        } else {

            SmsManager smsManager = SmsManager.getDefault();
            // divideMessage splits long text into parts that each fit one SMS, and each part is
            // sent separately.
            ArrayList<String> parts = smsManager.divideMessage(message);
            for (String part : parts) {
                // Each part carries broadcasts with the "SMS_SENT" and "SMS_DELIVERED" actions,
                // which reach the receivers registered in onResume only while the screen is
                // resumed.
                smsManager.sendTextMessage(phoneNumber, null, part, PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), 0), PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0));
            }
        }

    }

    /**
     * Request code matched in onRequestPermissionsResult; other codes go to the superclass.
     */
    private static final int REQUEST_SMS = 0;
    /**
     * Set by SendSMS and read by sendMySMS, possibly after a permission round trip; being static,
     * the latest SendSMS call from any instance wins.
     */
    public static String MSGText="";
    public static String MobileNo="";
    //Sending Sms Permission
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode) {

            case REQUEST_SMS: {
                // An empty results array, which happens when the request is interrupted, counts as
                // a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission Granted, Now you can access sms", Toast.LENGTH_SHORT).show();
                    // On grant the message stored before the request is sent without pressing
                    // Print again.
                    sendMySMS();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access and sms", Toast.LENGTH_SHORT).show();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // After a denial, the request is offered again through a dialog only when
                        // the system says a rationale should be shown.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
                            showMessageOKCancel("You need to allow access to both the permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                                requestPermissions(new String[]{Manifest.permission.SEND_SMS},
                                                        REQUEST_SMS);
                                        }
                                    });
                            return;
                        }
                    }
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
    //Dialog Box Message Method
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // OK runs the given listener, and Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(Print_Qty_NB.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Created anew on each onResume and unregistered in onPause, so the two calls must stay
     * paired.
     */
    private BroadcastReceiver sentStatusReceiver, deliveredStatusReceiver;

    // Registers receivers for SMS sent and delivered status
    @Override
    public void onResume() {
        super.onResume();
        // The sent and delivered receivers each read the result code and discard it, so the
        // broadcasts are consumed without any UI change.
        sentStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getResultCode();
            }
        };

        deliveredStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getResultCode();
            }
        };

        // Registration here and removal in onPause tie status delivery to the visible period of
        // the screen.
        registerReceiver(sentStatusReceiver, new IntentFilter("SMS_SENT"));
        registerReceiver(deliveredStatusReceiver, new IntentFilter("SMS_DELIVERED"));
    }

    // Unregisters the SMS status receivers
    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that was never registered throws, which cannot happen here
        // because onResume always runs before onPause.
        unregisterReceiver(sentStatusReceiver);
        unregisterReceiver(deliveredStatusReceiver);
    }
}
