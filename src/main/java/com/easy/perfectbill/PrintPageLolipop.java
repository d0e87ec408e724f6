/*
 * Sends receipts to a Bluetooth printer from a background task. onPreExecute shows a progress
 * dialog, and doInBackground opens an RFCOMM socket to the shared mBtDevice, stores its output
 * stream in a static field and picks a layout by the type string; onPostExecute then closes the
 * stream and socket and shows any error text. The layout methods are static and print through
 * printCustom, printNewLine and printPhotoBitmap, which all write to that static stream, so they
 * work only after doInBackground has set it. Shop details and bill rows come from static values
 * imported from X.
 */
package com.easy.perfectbill;

import android.app.Dialog;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Window;

import com.easy.perfectbill.xPrint.PrinterCommandsNew;
import com.easy.perfectbill.xPrint.Utils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.UUID;

import static com.easy.perfectbill.X.*;

/**
 * The String result is the error text: empty when printing finished, otherwise a message that
 * onPostExecute shows to the user.
 */
public class PrintPageLolipop extends AsyncTask<String, Integer, String> {
    /**
     * Progress dialog built by onCreateDialog before the work starts and dismissed when the task
     * finishes or is cancelled.
     */
    Dialog myPd_ring;
    /**
     * Static so the static print helpers can reach it; doInBackground sets it before any layout
     * runs and onPostExecute closes it, so the helpers must only be called in between.
     */
    static OutputStream outputStream;
    /**
     * Socket opened in doInBackground, then closed and set back to null in onPostExecute.
     */
    static BluetoothSocket btsocket;
    /**
     * Layout key compared in doInBackground against BILL58MM, BILL58MMDUPLICATE, KOT58MM,
     * BILL80MM, KOT80MM and TODAYSALE; any other value prints nothing.
     */
    String xType = "";
    Context xMTS;
    /**
     * Positional values handed to the chosen layout; each layout reads its own fixed indexes, and
     * the duplicate bill ignores them.
     */
    String[] SendVals;

    byte FONT_TYPE;

    public PrintPageLolipop(Context c, String xT, String[] Vals) {
        this.xMTS = c;
        this.xType = xT;
        this.SendVals = Vals;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onCreateDialog();
        myPd_ring.show();
    }

    /**
     * Builds a title-less translucent dialog with the custom progress layout and keeps it in
     * myPd_ring; back can dismiss it, but the cancel listener does nothing else, so the task keeps
     * running.
     */
    protected Dialog onCreateDialog() {

        Dialog progressDialog = new Dialog(xMTS,
                android.R.style.Theme_Translucent);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        progressDialog.setContentView(R.layout.custom_progress_dialog);

        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });

        myPd_ring = progressDialog;
        return myPd_ring;
    }

    @Override
    protected String doInBackground(String... arg0) {
        if (isCancelled()) return "";
        String Error = "";
        try {
            // A device that lists no service UUIDs gives nothing to connect to, so the task ends
            // early with a message.
            if (mBtDevice.getUuids() == null || mBtDevice.getUuids().length == 0) {
                return "Bluetooth not connected...";
            }
            // Only the first UUID the device lists is used to create the RFCOMM socket.
            UUID uuid = mBtDevice.getUuids()[0].getUuid();
            btsocket = mBtDevice.createRfcommSocketToServiceRecord(uuid);
            // connect blocks until the link is up or throws IOException, which the outer catch
            // turns into the returned message.
            btsocket.connect();
            if (btsocket == null) {
                Error = "Bluetooth not connected...";
            } else {
                OutputStream opstream = null;
                try {
                    opstream = btsocket.getOutputStream();
                } catch (IOException e) {
                    String OtpStrMsg = e.getMessage();
                }
                outputStream = opstream;
                try {
                    outputStream = btsocket.getOutputStream();
                    // Each type is checked in turn and at most one matches; an unknown type writes
                    // nothing, and the flush below still runs.
                    if (xType.equals("BILL58MM")) {
                        CreateBillPage58MM(SendVals, xMTS);
                    }
                    if (xType.equals("BILL58MMDUPLICATE")) {
                        CreateBillPage58MM_Duplicate(xMTS);
                    }
                    if (xType.equals("KOT58MM")) {
                        CreateKOT58MM(SendVals, xMTS);
                    }

                    if (xType.equals("BILL80MM")) {
                        CreateBillPage80MM(SendVals, xMTS);
                    }
                    if (xType.equals("KOT80MM")) {
                        CreateKOT80MM(SendVals, xMTS);
                    }
                    if (xType.equals("TODAYSALE")) {
                        CreateTODAYSALE(SendVals, xMTS);
                    }
                    // Pushes any buffered bytes to the printer before onPostExecute closes the
                    // socket.
                    outputStream.flush();
                } catch (IOException e) {
                    // A write failure inside a layout becomes the returned message, using "null"
                    // when the exception has no text.
                    String msg = String.valueOf(e.getMessage());
                    Error = msg;
                }
            }
        } catch (IOException e) {
            // A failed connect with no exception message still returns non-empty text so the user
            // is told.
            Error = e.getMessage() != null ? e.getMessage() : "Bluetooth not connected...";
        }
        return Error;
    }

    @Override
    protected void onCancelled() {
        // Only the dialog is dismissed here; AsyncTask runs onCancelled instead of onPostExecute
        // for a cancelled task.
        super.onCancelled();
        this.cancel(true);
        myPd_ring.dismiss();
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread after printing: dismisses the dialog, closes the stream and
        // socket, and clears btsocket so a later task does not reuse the closed socket.
        super.onPostExecute(result);
        myPd_ring.dismiss();
        if (btsocket != null) {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                btsocket.close();btsocket=null;
            } catch (IOException e) {
            }
        }
        // An empty result means success; any other text is shown through massege.
        if (!result.equals("")) {
            massege(result, xMTS);
        }
    }

    /**
     * Writes raw bytes and then one feed line; write errors are only logged, so the layout carries
     * on.
     */
    private static void printText(byte[] msg) {
        try {
            outputStream.write(msg);
            printNewLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // print photo
    public static void printPhotoBitmap(Bitmap bitmap) {
        // Sends centre alignment and then the bytes returned by Utils.decodeBitmap through
        // printText, which adds a feed after the image; a null bitmap or any exception is only
        // logged.
        try {
            if (bitmap != null) {
                byte[] command = Utils.decodeBitmap(bitmap);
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
     * Prints one line: first the command chosen by size (codes 0 to 12), then the alignment chosen
     * by align (0 left, 1 centre, 2 right), then the text and a line feed. A size or align outside
     * those ranges sends no command for it, so the earlier setting stays in force.
     */
    public static void printCustom(String msg, int size, int align) {
        //Print config "mode"
        byte[] cc = new byte[]{0x1B, 0x21, 0x03};
        // Each array is a three-byte printer command, chosen below by its size code.
        byte[] bb = new byte[]{0x1B, 0x21, 0x08};
        byte[] bb2 = new byte[]{0x1B, 0x21, 0x20};
        byte[] bb3 = new byte[]{0x1B, 0x21, 0x10};
        byte[] bb4 = new byte[]{0x1D, 0x21, 0x00};
        byte[] bb5 = new byte[]{0x1D, 0x21, 0x01};
        byte[] bb6 = new byte[]{0x1D, 0x21, 0x30},
                bb7 = new byte[]{0x1D, 0x21, 0x31};

        byte[] bll = new byte[]{0x1B, 0x45, 1},
                bll_off = new byte[]{0x1B, 0x45, 0};

        byte[] bllll = new byte[]{0x1B, 0x2D, 1},
                bllll_off = new byte[]{0x1B, 0x2D, 0};

        byte[] bll2 = new byte[]{0x1D, 0x21, 0x22};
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
                    outputStream.write(bb6);
                    break;
                case 7:
                    outputStream.write(bb7);
                    break;
                case 8:
                    outputStream.write(bll);
                    break;
                case 9:
                    outputStream.write(bll_off);
                    break;
                case 10:
                    outputStream.write(bllll);
                    break;
                case 11:
                    outputStream.write(bllll_off);
                    break;
                case 12:
                    outputStream.write(bll2);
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
            // getBytes with no argument encodes the text in the platform default charset.
            outputStream.write(msg.getBytes());
            // line feed
            outputStream.write(10);
            // The size 0 command is sent after every line, so the next call starts from that mode,
            // including a call whose size code matches no case, such as 13.
            outputStream.write(cc);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends FEED_LINE; the layouts call it between sections and several times at the end to move
     * the paper on.
     */
    public static void printNewLine() {
        try {
            outputStream.write(PrinterCommandsNew.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Pads each text with spaces so that it starts at the given column
    public static void printCustom(String[] msg, int[] align, int size, int colonSize) {
        // Builds one line by padding with spaces so each text starts at its column. With msg
        // {"2","50","100"} and align {10,18,27}: 10 spaces and "2" give length 11, 7 spaces and
        // "50" give length 20, then 7 spaces put "100" at column 27.
        String Vals = "";
        for (int i = 0; i < align.length; i++) {
            int Len = align[i];
            String Text = msg[i];
            // When the line already reaches or passes this column, the difference is zero or
            // negative, no spaces are added and the next text follows directly.
            int ReaminSpace = Len - Vals.length();
            String ConSpace = "";
            for (int j = 0; j < ReaminSpace; j++) {
                ConSpace = ConSpace + " ";
            }
            Vals = Vals + ConSpace + Text;
        }
        // colonSize is passed on as the alignment code of the single-line printCustom.
        printCustom(Vals, size, colonSize);
    }

    public static void CreateKOT80MM(String[] vals, Context c) {
        // Only a placeholder line is printed for the 80 mm KOT.
        printCustom("--Comming Soon--", 1, 1);
    }

    public static void CreateKOT58MM(String[] vals, Context c) {
        // vals order is table number, waiter, date, time, KOT number; the "Date : " and "Time : "
        // labels are stripped so both values can share one relabelled line.
        String TableNo = vals[0],
                Waiter = vals[1],
                Date = vals[2].replace("Date : ", ""),
                Time = vals[3].replace("Time : ", ""),
                KotNo = vals[4];
        // Shop name with size code 5, centred.
        printCustom(iComName, 5, 1);
        printNewLine();
        printCustom("--<< KOT NO : " + KotNo + " >>--", 1, 1);
        printNewLine();
        printCustom("-------------------------------", 1, 1);
        printCustom("Table No: " + TableNo, 1, 0);
        printCustom("Waiter : " + Waiter, 1, 0);
        printCustom("Date : " + Date + "  " + Time, 1, 0);
        printCustom("-------------------------------", 1, 1);
        printCustom("Item                        Qty", 1, 0);
        printCustom("-------------------------------", 1, 1);
        int I = 0;
        // Each DG1 row is read by position, and only the name at index 1 and the quantity at index
        // 3 are printed.
        while (I < DG1.size()) {
            String[] DGVi = DG1.get(I);
            String
                    MCode = DGVi[0],
                    MName = DGVi[1],
                    MPrise = DGVi[2],
                    MQty = DGVi[3],
                    MUnit = DGVi[4],
                    MKot = DGVi[5],
                    MSend = DGVi[6],
                    Note = DGVi[7];
            I++;
            String LnVal = ConTwo((I) + ".) " + MName, MQty);
            printCustom(LnVal, 1, 0);
        }
        printCustom("-------------------------------", 1, 1);
        // Four feeds move the finished ticket out of the printer.
        printNewLine();
        printNewLine();
        printNewLine();
        printNewLine();
    }

    public static void CreateBillPage80MM(String[] vals, Context c) {
        // Only a placeholder line is printed for the 80 mm bill.
        printCustom("--Comming Soon--", 1, 1);
    }

    public static void CreateBillPage58MM_Duplicate(Context c) {
        // The header comes from the Temp_ statics instead of vals, so this prints whatever those
        // statics currently hold.
        String CusName = Temp_CusName,
                CusMobile = Temp_CusMob,
                BillDate = Temp_BillDate,
                BillTime = Temp_BilTime,
                BillNo = Temp_BillNo,
                DisPer = Temp_Discount;
        // The logo prints only when ComLogo is set.
        if (ComLogo != null) {
            printPhotoBitmap(ComLogo);
        }
        printNewLine();
        printCustom(Temp_ComName, 5, 1);
        printCustom(iComAddr, 1, 1);
        printNewLine();
        printCustom("Phone No.: " + iComMobil + "," + iComPhone, 1, 1);
        printNewLine();
        // An empty customer name is printed as Cash.
        CusName = CusName.equals("") ? "Cash" : CusName;
        printCustom("******<< DUPLICATE COPY >>******", 1, 1);
        printNewLine();
        printCustom("Order No: " + BillNo, 1, 0);
        printCustom("Date:" + BillDate + " " + BillTime, 1, 0);
        printCustom("Payment By: " + CusName, 1, 0);
        printCustom("Contact: " + CusMobile, 1, 0);
        printCustom("-------------------------------", 1, 1);
        printCustom("Item" + "      Qty" + "    Rate     Amt", 1, 0);
        printCustom("-------------------------------", 1, 1);
        int I = 0;
        // Each row prints two lines: the numbered name, then the quantity, the rate and D(MKot,
        // "") placed at columns 10, 18 and 27 by the padding printCustom.
        while (I < DG1.size()) {
            String[] DGVi = DG1.get(I);
            String
                    MCode = DGVi[0],
                    MName = DGVi[1],
                    MPrise = DGVi[2],
                    MQty = DGVi[3],
                    MUnit = DGVi[4],
                    MKot = DGVi[5],
                    MSend = DGVi[6],
                    MAmt = DGVi[7];

            I++;

            printCustom((I) + ".) " + MName, 1, 0);
            printCustom(new String[]{MQty, MPrise, D(MKot, "")}, new int[]{10, 18, 27}, 1, 0);

        }
        // Total Summary
        String CGST = "",
                SGST = "",
                TotalAmt = "",
                TotalTax = "",
                GrandTot = "";
        // DGV1 positions 5, 6 and 7 feed the totals; when DGV1 is empty all of these stay empty
        // strings.
        if (DGV1.size() > 0) {
            TotalAmt = String.valueOf(CD(DGV1.get(5)));
            TotalAmt = D2(TotalAmt);
            // The tax value at position 6 is split in half for CGST and SGST, so a tax of 18 gives
            // 9.0 for each before D2.
            CGST = String.valueOf(CD(DGV1.get(6)) / 2.0);
            CGST = D2(CGST);
            SGST = String.valueOf(CD(DGV1.get(6)) / 2.0);
            SGST = D2(SGST);
            TotalTax = DGV1.get(6);
            GrandTot = DGV1.get(7);
        }
        printCustom("-------------------------------", 1, 1);
        printCustom("Total Amount: " + TotalAmt, 1, 2);
        printCustom("-------------------------------", 1, 1);
        // GST lines are left out only when the formatted half is exactly "0" or "0.0".
        if (!CGST.equals("0") && !CGST.equals("0.0")) {
            printCustom("CGST : " + D(CGST, ""), 1, 2);
            printCustom("SGST : " + D(SGST, ""), 1, 2);
            printCustom("Total GST: " + D(TotalTax, ""), 1, 2);
        }
        // When DisPer is "0", both the discount line and the discount banner are left out;
        // otherwise the discount is CD of the grand total minus CD of D(GrandTot, DisPer).
        if (!DisPer.equals("0")) {
            double DisVal = CD(GrandTot) - CD(D(GrandTot, DisPer));
            printCustom("Dis. Amt: -" + D2(String.valueOf(DisVal)), 1, 2);
        }
        printCustom("-------------------------------", 1, 1);
        // Math.round turns the discounted total into a whole number before D2, so 123.6 becomes
        // 124 and 123.4 becomes 123.
        String NetTot = String.valueOf((Math.round(CD(D(GrandTot, DisPer)))));
        NetTot = D2(NetTot);
        printCustom("Grand Total : " + NetTot, 1, 2);
        printCustom("-------------------------------", 1, 1);
        printNewLine();
        if (!DisPer.equals("0")) {
            printNewLine();
            double DisVal = CD(GrandTot) - CD(D(GrandTot, DisPer));
            printCustom("*** Discount Amount : " + D2(String.valueOf(DisVal)) + " ***", 1, 1);
            printNewLine();
        }

        // Footer lines are read from the "PerfectFiles" preferences under PRINTERLINE1 to
        // PRINTERLINE3; the first defaults to a thank-you text and the others to empty, and each
        // empty line is skipped.
        String PrintLine1 = GetShardPreferenceVal(c, "PerfectFiles", "PRINTERLINE1", "Thank you for coming & we look forward to serve you again"),
                PrintLine2 = GetShardPreferenceVal(c, "PerfectFiles", "PRINTERLINE2", ""),
                PrintLine3 = GetShardPreferenceVal(c, "PerfectFiles", "PRINTERLINE3", "");

        if (!PrintLine1.equals("")) {
            printCustom(PrintLine1, 1, 1);
        }
        if (!PrintLine2.equals("")) {
            printCustom(PrintLine2, 1, 1);
        }
        if (!PrintLine3.equals("")) {
            printCustom(PrintLine3, 1, 1);
        }
        printNewLine();
        printNewLine();
        printNewLine();
    }

    public static void CreateTODAYSALE(String[] vals, Context c) {
        String Date = "";
        // The report date is today's date from the device clock in dd/MM/yyyy, not a value from
        // vals.
        long millis = new Date().getTime();
        Date = DateFormat.format("dd/MM/yyyy", millis).toString();
        // vals order is total sale, then cash, card, PayTm, PayUMoney, Bhim, online and
        // other-wallet amounts, the sale discount, and the item-list flag.
        String TotalSaleAmt = vals[0],
                CashAmt = vals[1],
                CardAmt = vals[2],
                PaytmAmt = vals[3],
                PayUAmt = vals[4],
                BhimAmt = vals[5],
                OnlineAmt = vals[6],
                WalletAmt = vals[7],
                SaleDisVal = vals[8],
                ShowItems = vals[9];
        printNewLine();
        printCustom(iComName, 5, 1);
        printCustom(iComAddr, 1, 1);
        printNewLine();
        printCustom("-: DAY END SALE :-", 1, 1);
        printNewLine();
        printCustom("Date:" + Date, 1, 0);
        // ShowItems "Y" turns on the item table; quantities are summed either way, so the totals
        // below always print.
        if (ShowItems.equals("Y")) {
            printCustom("-------------------------------", 1, 1);
            printCustom("Item" + "      Qty" + "             Amt", 1, 0);
            printCustom("-------------------------------", 1, 1);
        }
        int TotalQty = 0;
        // DGBILLS rows hold name, amount and quantity, and the quantity at index 2 is added to
        // TotalQty for every row.
        for (int i = 0; i < DGBILLS.size(); i++) {
            String[] DG = DGBILLS.get(i);
            String ItemName = DG[0],
                    Amt = DG[1],
                    Qty = DG[2];
            TotalQty = TotalQty + CI(Qty);
            if (ShowItems.equals("Y")) {
                printCustom((i + 1) + ".) " + ItemName, 1, 0);
                printCustom(new String[]{Qty, "", D(Amt, "")}, new int[]{10, 18, 27}, 1, 0);
            }
        }
        printCustom("-------------------------------", 1, 1);
        // The item count is the number of DGBILLS rows, not the summed quantity.
        printCustom("Total No. Of Items: " + String.valueOf(DGBILLS.size()), 1, 2);
        printCustom("Total Qty: " + String.valueOf(TotalQty), 1, 2);
        printNewLine();
        printNewLine();
        // Columns {0,18,27} put the label at the start and the amount at column 27: "Cash" gets 14
        // spaces, an empty middle text, then 9 more spaces.
        printCustom(new String[]{"Cash", "", CashAmt}, new int[]{0, 18, 27}, 1, 0);
        printCustom(new String[]{"Card", "", CardAmt}, new int[]{0, 18, 27}, 1, 0);
        printCustom(new String[]{"PayTm", "", PaytmAmt}, new int[]{0, 18, 27}, 1, 0);
        printCustom(new String[]{"PayUMoney", "", PayUAmt}, new int[]{0, 18, 27}, 1, 0);
        printCustom(new String[]{"Bhim", "", BhimAmt}, new int[]{0, 18, 27}, 1, 0);
        printCustom(new String[]{"Online", "", OnlineAmt}, new int[]{0, 18, 27}, 1, 0);
        printCustom(new String[]{"Other Wallet", "", WalletAmt}, new int[]{0, 18, 27}, 1, 0);
        printCustom("-------------------------------", 1, 1);
        printCustom("Total Sale Amount: " + D(TotalSaleAmt, ""), 1, 2);
        printCustom("-------------------------------", 1, 1);
        printNewLine();
        // The sale discount from vals[8] is printed centred after the totals.
        printCustom("-:Total Sale Discount: " + D(SaleDisVal, "") + ":-", 1, 1);
        printNewLine();
        printNewLine();

    }

    public static void CreateBillPage58MM(String[] vals, Context c) {
        // vals order is customer name, mobile, bill date, bill time, bill number and DisPer. The
        // layout matches the duplicate copy but uses iComName, adds an optional GST number line
        // and has no duplicate banner.
        String CusName = vals[0],
                CusMobile = vals[1],
                BillDate = vals[2],
                BillTime = vals[3],
                BillNo = vals[4],
                DisPer = vals[5];
        if (ComLogo != null) {
            printPhotoBitmap(ComLogo);
        }
        printNewLine();
        printCustom(iComName, 5, 1);
        printCustom(iComAddr, 1, 1);
        printNewLine();
        // The GST number line prints only when iComGSTxx is not empty.
        if (!iComGSTxx.equals("")) {
            printCustom("GST No. " + iComGSTxx, 1, 1);
        }
        printNewLine();
        printCustom("Phone No.: " + iComMobil + "," + iComPhone, 1, 1);
        printNewLine();
        CusName = CusName.equals("") ? "Cash" : CusName;
        printCustom("Order No: " + BillNo, 1, 0);
        printCustom("Date:" + BillDate + " " + BillTime, 1, 0);
        printCustom("Payment By: " + CusName, 1, 0);
        printCustom("Contact: " + CusMobile, 1, 0);
        printCustom("-------------------------------", 1, 1);
        printCustom("Item" + "      Qty" + "    Rate     Amt", 1, 0);
        printCustom("-------------------------------", 1, 1);
        int I = 0;
        while (I < DG1.size()) {
            String[] DGVi = DG1.get(I);
            String
                    MCode = DGVi[0],
                    MName = DGVi[1],
                    MPrise = DGVi[2],
                    MQty = DGVi[3],
                    MUnit = DGVi[4],
                    MKot = DGVi[5],
                    MSend = DGVi[6],
                    MAmt = DGVi[7];

            I++;

            printCustom((I) + ".) " + MName, 1, 0);
            // As in the duplicate bill, the third column holds D(MKot, "") from row index 5.
            printCustom(new String[]{MQty, MPrise, D(MKot, "")}, new int[]{10, 18, 27}, 1, 0);

        }
        // Total Summary
        String GrandTot = "";
        String CGST = "",
                SGST = "",
                TotalAmt = "",
                TotalTax = "";
        if (DGV1.size() > 0) {
            TotalAmt = String.valueOf(CD(DGV1.get(5)));
            TotalAmt = D2(TotalAmt);
            // Same half split of position 6 as in the duplicate bill.
            CGST = String.valueOf(CD(DGV1.get(6)) / 2.0);
            CGST = D2(CGST);
            SGST = String.valueOf(CD(DGV1.get(6)) / 2.0);
            SGST = D2(SGST);
            TotalTax = DGV1.get(6);
            GrandTot = DGV1.get(7);
        }
        printCustom("-------------------------------", 1, 1);
        printCustom("Total Amount: " + D(TotalAmt, ""), 1, 2);
        printCustom("-------------------------------", 1, 1);
        if (!CGST.equals("0") && !CGST.equals("0.0")) {
            printCustom("CGST : " + D(CGST, ""), 1, 2);
            printCustom("SGST : " + D(SGST, ""), 1, 2);
            printCustom("Total GST: " + D(TotalTax, ""), 1, 2);
        }
        // The discount line and the banner below both depend on DisPer not being "0".
        if (!DisPer.equals("0")) {
            double DisVal = CD(GrandTot) - CD(D(GrandTot, DisPer));
            printCustom("Dis. Amt: -" + D2(String.valueOf(DisVal)), 1, 2);
        }
        printCustom("-------------------------------", 1, 1);
        // Rounded to a whole number before D2, as in the duplicate bill.
        String NetTot = String.valueOf((Math.round(CD(D(GrandTot, DisPer)))));
        NetTot = D2(NetTot);
        printCustom("Grand Total : " + NetTot, 1, 2);
        printCustom("-------------------------------", 1, 1);
        printNewLine();
        if (!DisPer.equals("0")) {
            printNewLine();
            double DisVal = CD(GrandTot) - CD(D(GrandTot, DisPer));
            printCustom("*** Discount Amount : " + D2(String.valueOf(DisVal)) + " ***", 1, 1);
            printNewLine();
        }

        // Same preference-driven footer as the duplicate bill, each line skipped when empty.
        String PrintLine1 = GetShardPreferenceVal(c, "PerfectFiles", "PRINTERLINE1", "Thank you for coming & we look forward to serve you again"),
                PrintLine2 = GetShardPreferenceVal(c, "PerfectFiles", "PRINTERLINE2", ""),
                PrintLine3 = GetShardPreferenceVal(c, "PerfectFiles", "PRINTERLINE3", "");

        if (!PrintLine1.equals("")) {
            printCustom(PrintLine1, 1, 1);
        }
        if (!PrintLine2.equals("")) {
            printCustom(PrintLine2, 1, 1);
        }
        if (!PrintLine3.equals("")) {
            printCustom(PrintLine3, 1, 1);
        }
        printNewLine();
        printNewLine();
        printNewLine();

    }

    // Joins two texts with dashes to fill a 31 character line
    public static String ConTwo(String V0, String V2) {
        // A first text longer than 24 characters is cut to its first 23; one of exactly 24 is kept
        // whole.
        if (V0.length() > 24) {
            V0 = V0.substring(0, 23);
        }
        // The line width is fixed at 31. "1.) Tea" (7) plus "2" (1) leaves Sp = 23 dashes; when
        // both texts together exceed 31, Sp is negative, no dashes are added and the line runs
        // past 31.
        int Len = 31, ValCon = V0.length() + V2.length();
        int Sp = Len - ValCon;
        String V1 = "";
        for (int i = 0; i < Sp; i++) {
            V1 = V1 + "-";
        }
        return V0 + V1 + V2;
    }


}
