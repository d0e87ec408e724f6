/*
 * Runs the kitchen order ticket (KOT) screen for a restaurant order whose item rows are held in
 * the shared list X.DG1. The screen shows a KOT number, date and time, a table grid and a waiter
 * picker. Save, print, share and WhatsApp each first store every row through V_DataHelp.AddKOT.
 * Printing then runs a background task that opens a Bluetooth RFCOMM socket to X.mBtDevice and
 * writes the header and item lines through the printCustom helpers into the static outputStream. A
 * separate SMS path asks for the SEND_SMS runtime permission and passes the number and text to the
 * sender through static fields.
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
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Print_Res_KOT extends Activity {
    Button btnPrint;
    byte FONT_TYPE;
    /**
     * Static, so one socket is shared by every instance of this screen; it is replaced by
     * doInBackground on each print and by onActivityResult.
     */
    private static BluetoothSocket btsocket;
    /**
     * Static stream that all print helpers write to; it is only valid after doInBackground has
     * assigned it from a connected socket, so calling a helper before a print throws a
     * NullPointerException, which their catch blocks do not handle.
     */
    private static OutputStream outputStream;
    private String TAG = "Main Activity";
    /**
     * Holds "NV" or "OV" and picks how doInBackground builds the socket; it is read from
     * preferences with "NV" as the default when unset.
     */
    public static String SelectedVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kot_layout);
        SelectedVersion = X.GetShardPreferenceVal(Print_Res_KOT.this, "PerfectFiles", "PRINTERVERSION", "NV");

        String xxDate = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
        // Clearing the shared table choice means every button below answers "Please Select
        // Table.." until something sets X.TablesSelect again, so a choice left over from another
        // screen is not reused.
        X.TablesSelect = "";
        // The KOT number and timestamp are fixed once per screen, so every save, print and share
        // from this screen uses the same values; index 0 of the array is the date and index 1 the
        // time.
        final String xKOT = V_DataHelp.KOTNo();
        final String[] xxDateAndTime = P.getDateTime();

        final TextView tvKOT = (TextView) findViewById(R.id.tvKOT);
        Button btn_close = (Button) findViewById(R.id.btn_close);
        Button btn_Print = (Button) findViewById(R.id.btn_Print);
        final EditText txtName = (EditText) findViewById(R.id.txtName);
        final TextView tvDate = (TextView) findViewById(R.id.tvDate);
        final Button btn_Share = (Button) findViewById(R.id.btn_Share);
        final Button btn_Whats = (Button) findViewById(R.id.btn_Whats);
        final Button btn_save = (Button) findViewById(R.id.btn_save);
        GridView grid = (GridView) findViewById(R.id.grid);
        final String xxDate2 = xxDateAndTime[0];
        final String xxTime = xxDateAndTime[1];
        tvDate.setText(xxDate2 + "  " + xxTime);
        final String xKOT2 = xKOT;
        tvKOT.setText(xKOT2);
        X.ShowTables(Print_Res_KOT.this, grid);

        txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user pick a waiter from the V_DataHelp.GetWaiter list, and the choice
                // fills txtName.
                X.ShoListNew(Print_Res_KOT.this, txtName, V_DataHelp.GetWaiter());
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X.TablesSelect.equals("")) {
                    X.massege("Please Select Table..", Print_Res_KOT.this);
                    return;
                }
                // "Saved.." is shown even when X.DG1 is empty, because SaveKOT returns silently in
                // that case.
                SaveKOT(xKOT2, X.TablesSelect, txtName.getText().toString(), xxDate2, xxTime);
                X.massege("Saved..", Print_Res_KOT.this);
            }
        });

        btn_Print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X.TablesSelect.equals("")) {
                    X.massege("Please Select Table..", Print_Res_KOT.this);
                    return;
                }
                // Each action saves before it outputs anything, so pressing Save and then Print
                // calls SaveKOT twice with the same KOT number and the same rows.
                SaveKOT(xKOT2, X.TablesSelect, txtName.getText().toString(), xxDate2, xxTime);
                // The array order (table, waiter, date, time, KOT number) is the contract that
                // doInBackground reads by index 0 to 4.
                PrientPage("KOT58MM", new String[]{X.TablesSelect, txtName.getText().toString(), xxDate2, xxTime, xKOT2});
            }
        });

        btn_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X.TablesSelect.equals("")) {
                    X.massege("Please Select Table..", Print_Res_KOT.this);
                    return;
                }
                SaveKOT(xKOT2, X.TablesSelect, txtName.getText().toString(), xxDate2, xxTime);
                // Passes the same five values, in the same order as the print path, to the shared
                // image sender.
                PrintPage.SendImage("", "Share", new String[]{X.TablesSelect, txtName.getText().toString(), xxDate2, xxTime, xKOT2}, Print_Res_KOT.this, "KOT");
            }
        });

        btn_Whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X.TablesSelect.equals("")) {
                    X.massege("Please Select Table..", Print_Res_KOT.this);
                    return;
                }
                SaveKOT(xKOT2, X.TablesSelect, txtName.getText().toString(), xxDate2, xxTime);
                PrintPage.SendImage("", "WhatsApp", new String[]{X.TablesSelect, txtName.getText().toString(), xxDate2, xxTime, xKOT2}, Print_Res_KOT.this, "KOT");
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the order held by the bill screen before closing, so the rows are not
                // carried into the next order.
                Restaurant_New_Bill.DeleteAll();
                finish();
            }
        });

        // The result is ignored here; PrientPage checks the printer again and stops if the check
        // fails.
        CheckPrinter.CheckPrinter(this);
    }

    /**
     * Writes one KOT record per row of X.DG1 and reads columns 0 to 7 of each row, so every row
     * needs at least eight entries or an ArrayIndexOutOfBoundsException is thrown.
     */
    public void SaveKOT(String xKOT2, String TablesSelect, String toString, String xxDate2, String xxTime) {
        // An empty order stores nothing and gives no message to the caller.
        if (X.DG1.size() < 1) return;
        for (int i = 0; i < X.DG1.size(); i++) {
            String[] vals = X.DG1.get(i);
            String[] arrayAddNewItem = vals;
            String xCode = arrayAddNewItem[0];
            String xName = arrayAddNewItem[1];
            String xQty = arrayAddNewItem[2];
            String xRate = arrayAddNewItem[3];
            String xAmt = arrayAddNewItem[4];
            String xTax = arrayAddNewItem[5];
            String xDiscAmt = arrayAddNewItem[6];
            String xSpacl = arrayAddNewItem[7];
            String xNumberedName = (i + 1) + ".) " + xName;
            // The parameter named toString is the waiter name taken from txtName.
            V_DataHelp.AddKOT(xKOT2, TablesSelect, toString, xxDate2, xxTime, xCode, xName, xQty, xRate, xAmt, xTax, xDiscAmt, xSpacl);
        }
    }

    /**
     * Starts a new background print task only when CheckPrinter succeeds; each call builds its own
     * task, because an AsyncTask can be executed only once.
     */
    protected void PrientPage(String FileName, String[] Vals) {
        if (CheckPrinter.CheckPrinter(this) == false) return;
        ABC_Ask_Var_Check t2 = new ABC_Ask_Var_Check(Print_Res_KOT.this, FileName, Vals);
        t2.execute();
    }

    /**
     * Connects, prints and reports on a background thread while a translucent progress dialog is
     * shown; it returns an empty string on success or an error text to display.
     */
    private class ABC_Ask_Var_Check extends AsyncTask<String, Integer, String> {
        String type = "";
        Dialog progressDialog;
        Context context;
        String[] sendValues;

        ABC_Ask_Var_Check(Context context, String FileName, String[] sendValues) {
            this.context = context;
            this.type = FileName;
            this.sendValues = sendValues;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // progressDialog stays null until onCreateDialog builds it, so it must run before
            // show.
            onCreateDialog();
            progressDialog.show();
        }

        protected Dialog onCreateDialog() {
            progressDialog = new Dialog(context, android.R.style.Theme_Translucent);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // set the custom dialog components - text, button etc.
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            // The cancel listener is empty, so dismissing the dialog with Back does not stop the
            // task; the connection attempt and printing go on.
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                }
            });
            return progressDialog;
        }

        /**
         * onPostExecute displays the results of the AsyncTask.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // An empty result means the ticket was written and flushed without an exception; any
            // other text is shown to the user.
            if (result.equals("")) {
                return;
            }
            X.massege(result, context);
        }


        @Override
        protected void onCancelled() {
            super.onCancelled();
            cancel(true);
            // Dismisses the dialog when the task is cancelled, because onPostExecute is not called
            // in that case.
            progressDialog.dismiss();
        }

        @Override
        protected String doInBackground(String... params) {
            // A task cancelled before it starts returns at once without touching the printer.
            if (isCancelled()) return "";
            String No = "";

            try {
                // The previous socket is kept so X.CloseOldSocket receives both the old socket and
                // the new one.
                BluetoothSocket old = btsocket;
                // "NV" builds a secure socket using the first UUID the device reports, which needs
                // getUuids to return a non-empty array.
                if (SelectedVersion.equals("NV")){
                    UUID uuid = X.mBtDevice.getUuids()[0].getUuid();
                    btsocket = X.mBtDevice.createRfcommSocketToServiceRecord(uuid);
                }
                // "OV" builds an insecure socket on the fixed X.MY_UUID2.
                if (SelectedVersion.equals("OV")) {
                    btsocket = X.mBtDevice.createInsecureRfcommSocketToServiceRecord(X.MY_UUID2);
                }
                X.CloseOldSocket(old, btsocket);
                try {
                    // Waits half a second between replacing the socket and connecting; an
                    // interruption cuts the wait short and is ignored.
                    Thread.sleep(1000/2);
                } catch (InterruptedException e) {
                }

                // An IOException from connect is caught here and returns the not-connected message.
                btsocket.connect();
            } catch (IOException e) {
                // Any failure while building or connecting the socket ends the task with this
                // message, and nothing is printed.
                return "Bluetooth not connected...";
            }

            if (btsocket == null) {

                return "Bluetooth not connected...";
            }

            OutputStream tmpOut2 = null;
            try {
                tmpOut2 = btsocket.getOutputStream();
            } catch (IOException e) {
                e.getMessage().toString();
            }
            outputStream = tmpOut2;

            try {
                outputStream = btsocket.getOutputStream();

                // The values are read by position in the order set by btn_Print.
                String TablesSelect = sendValues[0];
                String toString = sendValues[1];
                // Strips the "Date : " and "Time : " labels if the caller included them, because
                // the header line below adds "Date : " itself.
                String xxxDate2 = sendValues[2].replace("Date : ", "");

                String xxxTime = sendValues[3].replace("Time : ", "");
                String xKOT = sendValues[4];
                printNewLine();
                // The company name uses size mode 5, centred, while every other line uses mode 1.
                printCustom(X.iComName, 5, 1);
                printNewLine();
                printCustom("--KOT NO : " + xKOT + "--", 1, 1);
                printNewLine();

                // The 31-dash rule matches the 31-character width that ConTwo pads item lines to.
                printCustom("-------------------------------", 1, 1);
                printCustom("Table No: " + TablesSelect, 1, 0);
                printCustom("Waiter : " + toString, 1, 0);
                printCustom("Date : " + xxxDate2 + "  " + xxxTime, 1, 0);
                printCustom("-------------------------------", 1, 1);
                printCustom("Item                        Qty", 1, 0);
                printCustom("-------------------------------", 1, 1);

                // Reads X.DG1 as it is when the task runs, on the background thread, not as a copy
                // taken when Print was pressed.
                for (int i = 0; i < X.DG1.size(); i++) {

                    String[] vals = X.DG1.get(i);
                    String[] arrayAddNewItem = vals;
                    String xCode = arrayAddNewItem[0];
                    String xName = arrayAddNewItem[1];
                    String xQty = arrayAddNewItem[2];
                    String xRate = arrayAddNewItem[3];
                    String xAmt = arrayAddNewItem[4];
                    String xTax = arrayAddNewItem[5];
                    String xDiscAmt = arrayAddNewItem[6];
                    String xSpacl = arrayAddNewItem[7];

                    // Numbers lines from 1, so the third row prints as "3.) " followed by its
                    // name.
                    xName = (i + 1) + ".) " + xName;
                    // The right-hand value is index 3 of the row, padded against the name by
                    // ConTwo.
                    String Line = ConTwo(xName, xRate);
                    printCustom(Line, 1, 0);
                }

                printCustom("-------------------------------", 1, 1);
                printNewLine();
                printNewLine();
                printNewLine();
                printNewLine();
                // printCustom and printNewLine catch their own IOExceptions, so only failures from
                // getOutputStream or this flush reach the catch below.
                outputStream.flush();
            } catch (IOException e) {
                // The exception message becomes the task result and is shown by onPostExecute.
                No = e.getMessage().toString();
            }
            return No;
        }
    }


    // Custom printing
    private void printCustom(String msg, int size, int align) {
        // Print config "mode"
        byte[] cc = new byte[]{0x1B, 0x21, 0x03};  // 0- normal size text
        byte[] bb = new byte[]{0x1B, 0x21, 0x08};  // 1- only bold text
        byte[] bb2 = new byte[]{0x1B, 0x21, 0x20}; // 2- double width text
        byte[] bb3 = new byte[]{0x1B, 0x21, 0x10}; // 3- double height text
        byte[] bb4 = new byte[]{0x1D, 0x21, 0x00}; // 4- normal character size
        byte[] bb5 = new byte[]{0x1D, 0x21, 0x01}; // 5- double height characters
        byte[] bb6 = new byte[]{0x1D, 0x21, 0x30}; // 6- quadruple width characters
        byte[] bb7 = new byte[]{0x1D, 0x21, 0x31}; // 7- quadruple width, double height
        byte[] AB = new byte[]{0x1B, 0x45, 0x01}; // 8- bold on
        byte[] AC = new byte[]{0x1B, 0x45, 0x00}; // 9- bold off
        byte[] AD = new byte[]{0x1B, 0x2D, 0x01}; // 10- underline on
        byte[] AE = new byte[]{0x1B, 0x2D, 0x00}; // 11- underline off
        byte[] BA = new byte[]{0x1D, 0x21, 0x22}; // 12- triple width and height

        try {
            // Writes one mode sequence from the table above; a size outside 0 to 12 writes no mode
            // bytes, so the printer keeps its previous mode.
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
                    outputStream.write(bb6);
                    break;
                case 7:
                    outputStream.write(bb7);
                    break;
                case 8:
                    outputStream.write(AB);
                    break;
                case 9:
                    outputStream.write(AC);
                    break;
                case 10:
                    outputStream.write(AD);
                    break;
                case 11:
                    outputStream.write(AE);
                    break;
                case 12:
                    outputStream.write(BA);
                    break;
            }

            // An align outside 0 to 2 writes no alignment command and keeps the previous one.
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
            // Text goes out in the platform default charset, then byte 10 ends the line, and
            // finally the size-0 sequence is written so the next line does not inherit this line's
            // mode.
            outputStream.write(msg.getBytes());
            outputStream.write(10);
            outputStream.write(cc);
        } catch (IOException e) {
            // Errors are only logged, so a failed line does not stop the following ones.
            e.printStackTrace();
        }
    }

    public void printCustom(String[] msg, int[] diff, int size, int align) {
        // Pads each value with spaces up to its column position
        String cc = "";
        for (int i = 0; i < diff.length; i++) {
            int Hv = diff[i];
            String xValue = msg[i];
            // When earlier text already reaches past this column, xLen is zero or negative, the
            // loop adds no spaces and the value follows directly; msg must hold at least
            // diff.length entries.
            int xLen = Hv - cc.length();
            String xSpace = "";
            for (int ss = 0; ss < xLen; ss++) {
                xSpace += " ";
            }
            cc += xSpace + xValue;
        }

        printCustom(cc, size, align);
    }

    /**
     * Loads a drawable by resource id, converts it with Utils.decodeBitmap and prints it centred;
     * a resource that does not decode is logged, not thrown.
     */
    public void printPhotoID(int resID) {
        try {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                    resID);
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

    /**
     * Same as printPhotoID but for a bitmap the caller already has; a null bitmap is only logged.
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
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }


    public void printUnicode() {
        try {
            // Centres the line and then sends Utils.UNICODE_TEXT through printText.
            outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
            printText(Utils.UNICODE_TEXT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*Print new line*/
    private void printNewLine() {
        try {
            // Feeds a line using the shared FEED_LINE command; errors are logged and not rethrown.
            outputStream.write(PrinterCommandsNew.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*Print text*/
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
            // Raw byte output such as image data is followed by a line feed.
            printNewLine();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stream is static, so destroying any instance closes the stream all instances share;
        // the reference stays set, and the next print assigns a new one.
        try {
            // Runs only when a print opened the stream.
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads a name and a right-hand value into one 31-character line joined by dashes.
     */
    public static String ConTwo(String Item, String qty) {
        String xItem = "";
        int iVal = 24;
        // Names longer than 24 characters are cut to their first 23.
        if (Item.length() > iVal) xItem = Item.substring(0, iVal - 1);
        else xItem = Item;
        // For example, "1.) Paneer Tikka" (16 characters) with "2" gives 31 - 17 = 14 dashes and a
        // 31-character line; if the two parts together pass 31, xlen is negative, no dashes are
        // added and the line is longer than 31.
        int xlen = 31 - (xItem.length() + qty.length());
        String xLine = "";
        for (int i = 0; i < xlen; i++) {
            xLine += "-";
        }
        String ss = xItem + xLine + qty;
        return ss;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Any returning activity replaces the shared socket with the one from DeviceList; the
            // next print then treats it as the old socket to hand to X.CloseOldSocket.
            btsocket = DeviceList.getSocket();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The request code links requestPermissions to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_SMS = 0;
    /**
     * Static so the number and text survive until sendMySMS runs, which may happen later from the
     * permission callback.
     */
    public static String MobileNo = "";
    public static String MSGText = "";

    /**
     * Sends the formatted message only when the AUTOSMS preference is "Y" and the number is
     * exactly 10 characters long; otherwise it returns without any message.
     */
    public void SendSMS(String CR, String MSGSMS) {
        MSGSMS = X.SMS_Text(MSGSMS);
        String xAuto = X.GetShardPreferenceVal(this, "PerfectFiles", "AUTOSMS", "N");
        if (!xAuto.equals("Y")) return;

        if (CR.length() != 10) {
            return;
        }

        MobileNo = CR;
        MSGText = MSGSMS;
        // Below API 23 the permission is granted at install time, so the message is sent at once.
        if (Build.VERSION.SDK_INT < 23) {
            sendMySMS();

        } else {

            if (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                // When no rationale is due (a first request, or the user chose not to be asked
                // again), a dialog explains the need, and its OK button makes the request; the
                // message is sent only after the permission callback.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
                    showMessageOKCancel("You need to allow access to Send SMS",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        requestPermissions(new String[]{Manifest.permission.SEND_SMS}, REQUEST_SMS);
                                    }
                                }
                            });
                    return;
                }
                // The result arrives in onRequestPermissionsResult, which sends the stored message
                // on success.
                requestPermissions(new String[]{Manifest.permission.SEND_SMS}, REQUEST_SMS);
            } else {
                sendMySMS();
            }
        }
    }


    /**
     * Sends the message stored in MSGText to MobileNo; an empty number gives a toast and sends
     * nothing.
     */
    public void sendMySMS() {
        String message = MSGText;
        String number = MobileNo;

        if (number.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please Enter a Valid Phone Number", Toast.LENGTH_SHORT).show();
        } else {
            SmsManager smsManager = SmsManager.getDefault();

            // if message length is too long messages are divided
            List<String> messages = smsManager.divideMessage(message);

            // Long text is split into parts, and each part is sent with its own broadcasts;
            // because the request code and intents are the same, getBroadcast returns the same
            // PendingIntent for every part.
            for (String msg : messages) {
                PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, new Intent(SENT), 0);
                PendingIntent deliveredIntent = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED), 0);
                smsManager.sendTextMessage(number, null, msg, sentIntent, deliveredIntent);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SMS: {

                // Only the first result is checked, since the request asks for SEND_SMS alone.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission Granted, Now you can access sms", Toast.LENGTH_SHORT).show();

                    sendMySMS();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access and sms", Toast.LENGTH_SHORT).show();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // When a rationale is due after a denial, the user is offered another
                        // request; otherwise only the denial toast is shown.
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
                // Other request codes go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * OK runs the caller's listener; Cancel has no listener and only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    private BroadcastReceiver sentStatusReceiver, deliveredStatusReceiver;
    /**
     * The action strings tie the PendingIntents in sendMySMS to the receivers registered in
     * onResume.
     */
    private static final String SENT = "SMS_SENT";
    private static final String DELIVERED = "SMS_DELIVERED";

    /**
     * New receivers are created and registered on every resume and unregistered in onPause, so
     * they listen only while the screen is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        // ---when the SMS has been sent---
        sentStatusReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // The result code is read, and nothing else is done with it.
                getResultCode();
            }
        };

        // ---when the SMS has been delivered---
        deliveredStatusReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context arg0, Intent arg1) {
                getResultCode();
            }
        };

        registerReceiver(sentStatusReceiver, new IntentFilter(SENT));
        registerReceiver(deliveredStatusReceiver, new IntentFilter(DELIVERED));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receivers from the last onResume, which keeps registration and
        // unregistration paired.
        unregisterReceiver(sentStatusReceiver);
        unregisterReceiver(deliveredStatusReceiver);
    }
}
