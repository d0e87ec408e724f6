/*
 * Shows today's sales on a screen, prints them as a day-end receipt on a Bluetooth printer, and
 * texts the day's total by SMS. TDsale loads today's rows, item-wise or group-wise, plus one value
 * per payment mode into static fields. The print button packs those values into a string array.
 * PrientPage passes the array to a background task, which opens the socket, stores its stream in
 * the static outputStream and writes the receipt through printCustom and printNewLine. The socket
 * and stream are static, so every instance of the screen shares them, and the print helpers can
 * only run after the task has set outputStream. SendSMS may have to wait for a runtime permission
 * grant; it then resumes in onRequestPermissionsResult, which reads the static MobileNo and
 * MSGText.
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
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.easy.perfectbill.CheckPrinter;
import com.easy.perfectbill.DeviceList;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class Print_Res_DayEnd extends Activity {

    private String TAG = "Main Activity";
    LinearLayout ll_Head;
    byte FONT_TYPE;
    /**
     * Static, so it outlives one screen instance. Each print replaces it, and onActivityResult can
     * also replace it.
     */
    private static BluetoothSocket btsocket;
    /**
     * Set by the print task before any printCustom or printNewLine call; every print helper writes
     * to it directly.
     */
    private static OutputStream outputStream;

    Button btnPrint;
    /**
     * Per-instance flag, so a new instance of the screen sends the day-total SMS again.
     */
    private boolean daySmsSent = false;

    public static Button btn_close, btn_Print, btn_Whats, btn_Save, btn_Share;

    public static EditText txtBillRecive, txtBillReturn, txtBillDate, txtBillNo, txtBillMethod, txtBillAmt;
    public static EditText txtBillName, txtBillTeme, txtDiscounts;
    public static AutoCompleteTextView txtBillMobile;
    public static TextView tv_Head, txtSale;
    public static ListView lv_data;
    /**
     * Read from preferences in onCreate. "NV" and "OV" choose how the task builds the socket; any
     * other value leaves the previous socket in place.
     */
    public static String SelectedVersion;
    public static RadioButton rb_group, rb_Items;
    public static CheckBox cb_1_withiteams;

    /**
     * String forms of the per-mode values from the last TDsale call; the print button copies them
     * into the array it sends to the task.
     */
    public static String xCash = "", xCard = "", xPayTm = "", xPayUMoney = "", xBhim = "", xOnline = "", xWallet = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_dialog_day_sale);
        // Must be read before any print, because doInBackground compares it with equals and would
        // throw if it were null.
        SelectedVersion = X.GetShardPreferenceVal(this, "PerfectFiles", "PRINTERVERSION", "NV");

        Button closeButton = (Button) findViewById(R.id.btn_close);
        Button printButton = (Button) findViewById(R.id.btn_Print);


        lv_data = (ListView) findViewById(R.id.lv_data);
        cb_1_withiteams = (CheckBox) findViewById(R.id.cb_1_withiteams);
        txtSale = (TextView) findViewById(R.id.txtSale);


        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        printButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String IS1 = "N";
                if (cb_1_withiteams.isChecked() == true) {
                    IS1 = "Y";
                }
                // The array order is fixed: 0 total text, 1–7 the payment modes, 8 discount, 9 the
                // "Y"/"N" item-detail flag. doInBackground reads SendVals by these same indexes,
                // so both sides must change together.
                PrientPage("TODAYSALE", new String[]{txtSale.getText().toString(), xCash, xCard, xPayTm, xPayUMoney, xBhim, xOnline, xWallet, X.Total_Sale_dic, IS1});

            }
        });

        rb_group = (RadioButton) findViewById(R.id.rb_group);
        rb_Items = (RadioButton) findViewById(R.id.rb_Items);
        rb_group.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (rb_group.isChecked() == true) {
                    TDsale("G");
                }
            }
        });
        rb_Items.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (rb_Items.isChecked() == true) {
                    TDsale("I");
                }
            }
        });
        // The first load uses the item-wise view, matching rb_Items, so the list fills before
        // either radio button is touched.
        TDsale("I");
    }



    /**
     * Both ends of the range are today's date in dd/MM/yyyy form, so every query covers one day
     * only.
     */
    public void TDsale(String xType) {

        String xDateFTD = "";
        Date MyStartDateMH = new Date();
        xDateFTD = DateFormat.format("dd/MM/yyyy", MyStartDateMH.getTime()).toString();

        String FDate = xDateFTD;
        String TDate = xDateFTD;

        // A type other than "I" or "G" runs neither query, so the checks below see whatever
        // X.DGBILLS already held.
        if (xType.equals("I")) {
            V_DataHelp.GetAllBillsByDatesItems(FDate, TDate);
        }
        if (xType.equals("G")) {
            V_DataHelp.GetAllBillsByDatesGroup(FDate, TDate);
        }

        // Each label is the exact mode string queried. The receipt prints its own labels, so
        // "Online Order" here appears as "Online" and "Other Wallet" keeps its name.
        xCash = String.valueOf(V_DataHelp.CountTodayBillMode(FDate, "Cash"));
        xCard = String.valueOf(V_DataHelp.CountTodayBillMode(FDate, "Card"));
        xPayTm = String.valueOf(V_DataHelp.CountTodayBillMode(FDate, "PayTm"));
        xPayUMoney = String.valueOf(V_DataHelp.CountTodayBillMode(FDate, "PayUMoney"));
        xBhim = String.valueOf(V_DataHelp.CountTodayBillMode(FDate, "Bhim"));
        xOnline = String.valueOf(V_DataHelp.CountTodayBillMode(FDate, "Online Order"));
        xWallet = String.valueOf(V_DataHelp.CountTodayBillMode(FDate, "Other Wallet"));


        // Runs on every TDsale call that finds rows, including each radio button change; the day
        // total SMS is sent only once per screen.
        if (X.DGBILLS.size() > 0) {
            X.ShowReportsIteams(this, lv_data);
            txtSale.setText(X.Total_Sale);

            // The message is built on every call that finds rows, but it is only passed on while
            // daySmsSent is still false.
            String Sbody = "Dear Sir/Madam \n Today Sale of Your Outlet is : Rs. " + X.Total_Sale + " \n Thanks!!";
            if (!daySmsSent) {
                daySmsSent = true;
                // The empty number is replaced inside SendSMS, because mode "Com" reads the stored
                // NUMBERSMSCOM preference. If that preference is empty, nothing is sent.
                SendSMS("", Sbody, "Com");
            }
        } else {
            // With no rows, the adapter is removed so the list does not keep the previous view's
            // rows.
            lv_data.setAdapter(null);
            txtSale.setText(X.Total_Sale);

        }
    }


    /**
     * Returns silently when CheckPrinter rejects. Otherwise a new task is built on every press,
     * because an AsyncTask instance can execute only once.
     */
    protected void PrientPage(String xMTS, String[] vals) {
        if (!CheckPrinter.CheckPrinter(this)) {
            return;
        }
        int currentapiVersion = Build.VERSION.SDK_INT;
        ABC_Ask_Var_Check abc_Ask_Var_Check = new ABC_Ask_Var_Check(this, xMTS, vals);
        abc_Ask_Var_Check.execute();
    }


    /**
     * Shows a full-screen progress dialog, connects and writes the receipt off the UI thread, then
     * dismisses the dialog. A non-empty returned string is shown as the error.
     */
    private class ABC_Ask_Var_Check extends AsyncTask<String, Integer, String> {
        Context xMTS;
        String xType;
        Dialog myPd_ring;
        String[] SendVals;

        /**
         * Cust_Msg ends up in xType, and the context is kept for both the dialog and the error
         * message.
         */
        public ABC_Ask_Var_Check(Context context, String Cust_Msg, String[] vals) {
            xMTS = context;
            xType = Cust_Msg;
            SendVals = vals;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            onCreateDialog();
            myPd_ring.show();
        }

        /**
         * Cancelling the dialog only closes it, because its cancel listener is empty; the
         * background print carries on.
         */
        protected Dialog onCreateDialog() {
            myPd_ring = new Dialog(xMTS, android.R.style.Theme_Translucent);
            myPd_ring.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myPd_ring.setContentView(R.layout.custom_progress_dialog);
            myPd_ring.setCancelable(true);

            myPd_ring.setOnCancelListener(new Dialog.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            return myPd_ring;
        }

        /**
         * Returns "" on success and a message otherwise. The message is either a connection
         * failure or the text of an IOException raised while writing.
         */
        @Override
        protected String doInBackground(String... args) {
            if (isCancelled()) {
                return "";
            }
            String p = "";
            try {
                // The previous socket is captured before reassignment so that X.CloseOldSocket
                // receives both the old and the new one.
                BluetoothSocket old = btsocket;
                // "NV" takes the first UUID the paired device reports and opens a secure RFCOMM
                // socket. This throws if the device reports no UUIDs.
                if (SelectedVersion.equals("NV")) {
                    UUID uuid = X.mBtDevice.getUuids()[0].getUuid();
                    btsocket = X.mBtDevice.createRfcommSocketToServiceRecord(uuid);
                }
                // "OV" uses the fixed X.MY_UUID2 with an insecure RFCOMM socket.
                if (SelectedVersion.equals("OV")) {
                    btsocket = X.mBtDevice.createInsecureRfcommSocketToServiceRecord(X.MY_UUID2);
                }
                X.CloseOldSocket(old, btsocket);
                try {
                    // Waits 500 ms before connecting; an interrupt is swallowed and the connect
                    // still runs.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
                if (btsocket != null) {
                    btsocket.connect();
                }

            } catch (IOException e) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // throwing.
                String message = String.valueOf(e.getMessage());
                return "Bluetooth not connected... " + message;
            }
            // btsocket is null here only if it was already null and neither version branch
            // assigned it.
            if (btsocket == null) {
                p = "Bluetooth not connected...";
            } else {
                OutputStream opstream = null;
                try {
                    opstream = btsocket.getOutputStream();
                } catch (IOException e) {
                    String message = e.getMessage().toString();
                }
                outputStream = opstream;
                try {
                    // The stream is fetched again inside this try, so a failure here becomes the
                    // returned message instead of being dropped.
                    outputStream = btsocket.getOutputStream();

                    Date d = new Date();
                    String xd = DateFormat.format("dd/MM/yyyy", d.getTime()).toString();
                    String xd2 = xd;
                    // Unpacks the array built by the print button, by the index order described
                    // there.
                    String Total = SendVals[0];
                    String Cash = SendVals[1];
                    String Card = SendVals[2];
                    String PayTm = SendVals[3];
                    String PayUMoney = SendVals[4];
                    String Bhim = SendVals[5];
                    String Online = SendVals[6];
                    String Wallet = SendVals[7];
                    String DisT = SendVals[8];
                    String ShowItemsPrint = SendVals[9];

                    printNewLine();
                    printCustom(X.iComName, 5, 1);
                    printCustom(X.iComAddr, 1, 1);

                    printNewLine();
                    printCustom("-: DAY END SALE :-", 1, 1);
                    printNewLine();
                    printCustom("Date:" + xd2, 1, 0);

                    // The item table header and item lines are only printed when the flag is
                    // exactly "Y"; the totals below always print.
                    if (ShowItemsPrint.equals("Y")) {
                        printCustom("-------------------------------", 1, 1);
                        printCustom("Item      Qty             Amt", 1, 0);
                        printCustom("-------------------------------", 1, 1);
                    }

                    // Quantity is summed for every row even when item lines are hidden. Each row
                    // is read as name at index 0, amount at 1, quantity at 2.
                    int TotQty = 0;
                    for (int i = 0; i < X.DGBILLS.size(); i++) {
                        String[] DGB = X.DGBILLS.get(i);
                        String ItName = DGB[0];
                        String ItAmt = DGB[1];
                        String ItQty = DGB[2];
                        TotQty = TotQty + X.CI(ItQty);
                        if (ShowItemsPrint.equals("Y")) {
                            printCustom(String.valueOf(i + 1) + ".) " + ItName, 1, 0);
                            // Column starts 10, 18, 27. For quantity "3": 10 spaces then "3" gives
                            // length 11, 7 spaces pad to 18 for the empty middle column, then 9
                            // spaces put the amount at 27.
                            printCustom(new String[]{ItQty, "", X.D(ItAmt, "")}, new int[]{10, 18, 27}, 1, 0);
                        }

                    }
                    printCustom("-------------------------------", 1, 1);

                    // Counts rows in X.DGBILLS, not units; the unit total is on the next line.
                    printCustom("Total No. Of Items: " + String.valueOf(X.DGBILLS.size()), 1, 2);
                    printCustom("Total Qty: " + String.valueOf(TotQty), 1, 2);

                    printNewLine();
                    printNewLine();

                    // Label at column 0 and value at 27. The longest label, "Other Wallet" at 12
                    // characters, stays short of the empty column at 18.
                    printCustom(new String[]{"Cash", "", Cash}, new int[]{0, 18, 27}, 1, 0);
                    printCustom(new String[]{"Card", "", Card}, new int[]{0, 18, 27}, 1, 0);
                    printCustom(new String[]{"PayTm", "", PayTm}, new int[]{0, 18, 27}, 1, 0);
                    printCustom(new String[]{"PayUMoney", "", PayUMoney}, new int[]{0, 18, 27}, 1, 0);
                    printCustom(new String[]{"Bhim", "", Bhim}, new int[]{0, 18, 27}, 1, 0);
                    printCustom(new String[]{"Online", "", Online}, new int[]{0, 18, 27}, 1, 0);
                    printCustom(new String[]{"Other Wallet", "", Wallet}, new int[]{0, 18, 27}, 1, 0);

                    printCustom("-------------------------------", 1, 1);
                    printCustom("Total Sale Amount: " + X.D(Total, ""), 1, 2);
                    printCustom("-------------------------------", 1, 1);

                    printNewLine();
                    printCustom("-:Total Sale Discount: " + X.D(DisT, "") + ":-", 1, 1);

                    printNewLine();
                    printNewLine();

                    // Flushing sends any buffered bytes before the task reports success.
                    outputStream.flush();
                } catch (IOException e) {
                    // An IOException from any write inside the print helpers is caught there and
                    // never reaches this catch. Only the getOutputStream and flush calls end up
                    // here.
                    p = e.getMessage().toString();
                }
            }
            return p;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            cancel(true);
            myPd_ring.dismiss();
        }

        @Override
        protected void onPostExecute(String xError) {
            super.onPostExecute(xError);
            myPd_ring.dismiss();
            if (!xError.equals("")) {
                X.massege(xError, xMTS);
            }
        }
    }

    /**
     * Writes one line: the mode bytes for size, then an alignment command, the text, and a line
     * feed. A size outside 0–12 or an align outside 0–2 writes no command for that part. Every
     * line ends by writing cc, so the next line starts from that mode whatever size was used.
     */
    private void printCustom(String msg, int size, int align) {
        //Print config "mode"
        byte[] cc = new byte[]{0x1B, 0x21, 0x03};  // 0- normal text
        byte[] bb = new byte[]{0x1B, 0x21, 0x08};  // 1- bold text
        byte[] bb2 = new byte[]{0x1B, 0x21, 0x20}; // 2- double width text
        byte[] bb3 = new byte[]{0x1B, 0x21, 0x10}; // 3- double height text

        byte[] bbW0 = new byte[]{0x1D, 0x21, 0x00}; // 4- normal character size
        byte[] bbW1 = new byte[]{0x1D, 0x21, 0x01}; // 5- double height

        byte[] bbH1 = new byte[]{0x1D, 0x21, 0x30}; // 6- quadruple width
        byte[] bbHW = new byte[]{0x1D, 0x21, 0x31}; // 7- quadruple width, double height


        byte[] bb5 = new byte[]{0x1B, 0x45, 0x01}; //8 - bold on
        byte[] bbNW = new byte[]{0x1B, 0x45, 0x00}; //9 - bold off
        byte[] bbNW1 = new byte[]{0x1B, 0x2D, 0x01}; //10 - underline on
        byte[] bbNW2 = new byte[]{0x1B, 0x2D, 0x00}; //11 - underline off
        byte[] bbNW3 = new byte[]{0x1D, 0x21, 0x22}; // 12 - triple width and height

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
                    outputStream.write(bbW0);
                    break;
                case 5:
                    outputStream.write(bbW1);
                    break;
                case 6:
                    outputStream.write(bbH1);
                    break;
                case 7:
                    outputStream.write(bbHW);
                    break;
                case 8:
                    outputStream.write(bb5);
                    break;
                case 9:
                    outputStream.write(bbNW);
                    break;
                case 10:
                    outputStream.write(bbNW1);
                    break;
                case 11:
                    outputStream.write(bbNW2);
                    break;
                case 12:
                    outputStream.write(bbNW3);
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
            // getBytes uses the platform default charset, so the bytes sent depend on the device's
            // encoding.
            outputStream.write(msg.getBytes());

            outputStream.write(10);

            outputStream.write(cc);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one padded line and prints it through the single-string printCustom. msg needs at
     * least order.length entries. If earlier text already passes a column's start, the padding
     * count goes negative, no spaces are added, and the columns run together.
     */
    public void printCustom(String[] msg, int[] order, int size, int align) {
        // pads each column with spaces up to its start position
        String SpcL = "";
        String oMsg = "";

        for (int i = 0; i < order.length; i++) {
            SpcL = "";
            int SpCL = order[i] - oMsg.length();
            for (int k = 0; k < SpCL; k++) {
                SpcL = SpcL + " ";
            }
            oMsg = oMsg + SpcL + msg[i];
        }

        printCustom(oMsg, size, align);
    }

    /**
     * Decodes a drawable resource, converts it with Utils.decodeBitmap, centres it and writes it
     * followed by a line feed. A null bitmap only logs.
     */
    public void printPhotoID(int vResourceID) {
        try {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), vResourceID);
            if (bmp != null) {
                byte[] command = Utils.decodeBitmap(bmp);
                outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
                printText(command);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Same path as printPhotoID but takes a ready bitmap. A null bitmap is logged and nothing is
     * written.
     */
    public void printPhotoBitmap(Bitmap bmp) {
        try {
            if (bmp != null) {
                byte[] command = Utils.decodeBitmap(bmp);
                outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
                printText(command);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Centres and writes Utils.UNICODE_TEXT through the byte-array printText, which adds a line
     * feed.
     */
    public void printUnicode() {
        try {
            outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
            printText(Utils.UNICODE_TEXT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes PrinterCommandsNew.FEED_LINE; a failure is only logged.
     */
    private void printNewLine() {
        try {
            outputStream.write(PrinterCommandsNew.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the string's default-charset bytes with no line feed.
     */
    private void printText(String msg) {
        try {
            // Print normal text
            outputStream.write(msg.getBytes());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the string version, this adds a feed line after the bytes.
     */
    private void printText(byte[] msg) {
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
            if (outputStream != null) {
                // Only the shared static stream is closed, and only when a print opened it; the
                // socket itself is left as is.
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            btsocket = DeviceList.getSocket();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // SMS
    private static final int REQUEST_SMS = 0;
    /**
     * Static hand-off between SendSMS and sendMySMS, so a send that waits for a permission grant
     * still has its number and text.
     */
    public static String MobileNo = "", MSGText = "";
    /**
     * Created in onResume and removed in onPause, so they exist only while the screen is in front.
     */
    private BroadcastReceiver sentStatusReceiver, deliveredStatusReceiver;

    /**
     * "Cus" passes Body through X.SMS_Text and stops unless the AUTOSMS preference is "Y". "Com"
     * replaces MOB with the NUMBERSMSCOM preference. Any other mode blanks Body. The number must
     * then be exactly 10 characters, or the method returns without sending.
     */
    public void SendSMS(String MOB, String Body, String XX) {
        if (XX.equals("Cus")) {
            Body = X.SMS_Text(Body);
            String Main = X.GetShardPreferenceVal(this, "PerfectFiles", "AUTOSMS", "N");
            if (!Main.equals("Y")) {
                return;
            }
        }


        if (XX.equals("Com")) {
            MOB = X.GetShardPreferenceVal(this, "PerfectFiles", "NUMBERSMSCOM", "");
        } else if (!XX.equals("Cus")) {
            Body = "";
        }
        if (MOB.length() != 10) {
            return;
        }

        MobileNo = MOB;
        MSGText = Body;
        if (Build.VERSION.SDK_INT >= 23) {
            // Marshmallow+
            if (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                // Both permission branches return without sending. After a grant,
                // onRequestPermissionsResult calls sendMySMS with the static MobileNo and MSGText
                // set above.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
                    // Shown when no rationale is due. Only pressing OK requests the permission;
                    // Cancel ends the attempt.
                    showMessageOKCancel("You need to allow access to Send SMS",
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

                // Asks directly when a rationale is due; the result arrives in
                // onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.SEND_SMS},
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
     * Reads the static number and text. An empty number shows a toast instead of sending.
     */
    public void sendMySMS() {
        String strPhone = MobileNo;
        String strSMS = MSGText;
        if (strPhone.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please Enter a Valid Phone Number", Toast.LENGTH_SHORT).show();

        } else {
            SmsManager smsManager = SmsManager.getDefault();
            // Each part is sent on its own with the same "SMS_SENT" and "SMS_DELIVERED" broadcast
            // intents, which the receivers from onResume pick up.
            ArrayList<String> sms = smsManager.divideMessage(strSMS); // splits long messages into parts
            for (String message : sms) {
                smsManager.sendTextMessage(strPhone, null, message,
                        PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), 0),
                        PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SMS: {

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
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Two-button dialog. OK runs the given listener, and Cancel has no listener, so it only closes
     * the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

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

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(sentStatusReceiver);
        unregisterReceiver(deliveredStatusReceiver);
    }

}
