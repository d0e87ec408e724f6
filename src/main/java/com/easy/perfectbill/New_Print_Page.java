/*
 * Turns bills and kitchen-order tickets into printer bytes, writing everything straight to the
 * caller's OutputStream. CreatePage picks a layout from the static Types string. The layouts read
 * header values from SendVals or the X.Temp_ fields, item rows from X.DG1 and totals from X.DGV1,
 * so those must be filled before a page is printed. Most text goes through printCustom, which
 * sends a mode command, then an alignment command, then the text and a line feed. The logo goes
 * through printPhotoBitmap, which turns the bitmap into one bit per pixel with decodeBitmap and
 * its hex helpers. Write errors are caught and logged or ignored, so a failed write does not stop
 * the call that made it.
 */
package com.easy.perfectbill;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.easy.perfectbill.xPrint.PrinterCommandsNew;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class New_Print_Page {

    /**
     * Selects the layout in CreatePage; it must equal one of the exact upper-case strings checked
     * there, or nothing is written.
     */
    public static String Types="";
    /**
     * Passed to X.GetShardPreferenceVal when the bill layouts read their footer lines, so it must
     * be set before a bill page is printed.
     */
    public static Context C;
    /**
     * Header values read by position, with a different meaning per layout: the KOT page uses five
     * entries and the 58 mm bill six. It starts null, so those layouts fail unless it is filled
     * first.
     */
    public static String[] SendVals=null;


    /**
     * At most one layout runs, because Types can equal only one of the checked strings; an
     * unmatched Types leaves the stream untouched.
     */
    public static void CreatePage(OutputStream mmOutStream) {
        if (Types.equals("BILL58MM")) {
            CreateBillPage58MM(mmOutStream);
        }

        if (Types.equals("KOT58MM")) {
            CreateKOT58MM(mmOutStream);
        }


        if (Types.equals("BILL80MM")) {
            CreateBillPage80MM(mmOutStream);
        }
        if (Types.equals("KOT80MM")) {
            CreateKOT80MM(mmOutStream);
        }

        if (Types.equals("BILL58MMDUPLICATE")) {
            CreateBillPage58MM_Duplicate(mmOutStream);
        }


    }


    /**
     * Writes only one centred bold line (size 1, align 1).
     */
    public static void CreateKOT80MM(OutputStream mmOutStream) {
        String StrForPrint = "--Comming Soon--";
        printCustom(StrForPrint, 1, 1,mmOutStream);
    }


    /**
     * Expects SendVals in the order table, waiter, date, time, KOT number. The "Date : " and "Time
     * : " prefixes are removed so that both values can share the one "Date : " line printed below.
     */
    public static void CreateKOT58MM(OutputStream mmOutStream)
    {
        String TabName =  SendVals[0];
        String WaiterName = SendVals[1];
        String CurrDate = SendVals[2].replace("Date : ","");
        String CurrTime = SendVals[3].replace("Time : ","");
        String KOTNO = SendVals[4];

        printNewLine(mmOutStream);
        printCustom(X.iComName, 5, 1,mmOutStream);
        printNewLine(mmOutStream);
        printCustom("--KOT NO : " + KOTNO + "--", 1, 1,mmOutStream);
        printNewLine(mmOutStream);
        printCustom("-------------------------------", 1, 1,mmOutStream);
        printCustom("Table No: " + TabName, 1, 0,mmOutStream);
        printCustom("Waiter : " + WaiterName, 1, 0,mmOutStream);
        printCustom("Date : " + CurrDate + "  " + CurrTime, 1, 0,mmOutStream);
        printCustom("-------------------------------", 1, 1,mmOutStream);
        printCustom("Item                        Qty", 1, 0, mmOutStream);
        printCustom("-------------------------------", 1, 1,mmOutStream);
        // Each DG1 row needs at least eight entries, because all eight are read although only
        // index 1 (name) and index 3 (qty) are printed. The counter and name are joined before
        // ConTwo, so the "n.) " prefix counts toward its 24-character limit.
        for (int i = 0; i < X.DG1.size(); i++) {
            String[] strings = X.DG1.get(i);
            String itemid = strings[0];
            String itemname = strings[1];
            String itemunit = strings[2];
            String itemqty = strings[3];
            String itemrate = strings[4];
            String itemamt = strings[5];
            String itemtax = strings[6];
            String itemtotal = strings[7];
            int CNT = i + 1;
            printCustom(ConTwo(String.valueOf(CNT) + ".) " + itemname, itemqty), 1, 0,mmOutStream);
        }
        printCustom("-------------------------------", 1, 1,mmOutStream);
        // The four trailing line feeds leave blank paper after the closing rule.
        printNewLine(mmOutStream);
        printNewLine(mmOutStream);
        printNewLine(mmOutStream);
        printNewLine(mmOutStream);
    }


    public static void CreateBillPage80MM(OutputStream mmOutStream) {
        String StrForPrint = "--Comming Soon--";
        printCustom(StrForPrint, 1, 1,mmOutStream);
    }

    /**
     * Writes fixed text in a single write and bypasses printCustom, so no mode or alignment
     * command comes before it and the printer keeps whatever it was last sent. An IOException is
     * swallowed without logging.
     */
    public static void CreateBillPage58MM_Duplicate(OutputStream mmOutStream) {
        String StrForPrint="";
        // The positional specifiers print the arguments in reverse order, each right-justified to
        // five columns, so this line becomes "Totel  Rate   Qty  Item".
        StrForPrint=
                String.format("%4$5s %3$5s %2$5s %1$5s", "Item", "Qty", "Rate", "Totel");
        StrForPrint=StrForPrint+"\n";

        StrForPrint=StrForPrint+ "\n "+
                String.format("%4$5s %3$5s %2$5s %1$5s", "a", "b", "c", "d");

        StrForPrint=StrForPrint+ "\n "+
                String.format("%4$5s %3$5s %2$5s %1$5s", "a", "b", "c", "d");

        // Width 8 instead of 5 pads each value to eight columns, e.g. "d" becomes seven spaces
        // followed by "d".
        StrForPrint=StrForPrint+   "\n " +
                String.format("%4$8s %3$8s %2$8s %1$8s", "a", "b", "c", "d");

        StrForPrint=StrForPrint+   "                   Total Qty:      85\n";
        StrForPrint=StrForPrint+   "                   Total Value:     700.00\n";
        StrForPrint=StrForPrint+   "-----------------------------------------------\n";
        StrForPrint=StrForPrint+   "\n\n ";

        try {
            mmOutStream.write(StrForPrint.getBytes());
        } catch (IOException e) {
        }
    }

    /**
     * Prints the same layout as CreateBillPage58MM, with these differences: header values come
     * from the X.Temp_ fields instead of SendVals, and the name comes from X.Temp_ComName. No GST
     * number line is printed, a DUPLICATE COPY banner follows the phone line, and Total Amount
     * prints GrossAmt without passing it through X.D.
     */
    public static void CreateBillPage58MM_Duplicate2(OutputStream mmOutStream) {
        String CuName = X.Temp_CusName;
        String MobNo = X.Temp_CusMob;
        String BillDate = X.Temp_BillDate;
        String BillTime = X.Temp_BilTime;
        String BillNo = X.Temp_BillNo;
        String DiscountVal = X.Temp_Discount;


        if(X.ComLogo!=null)
        {
            printPhotoBitmap(X.ComLogo, mmOutStream);
        }

        printNewLine(mmOutStream);

        printCustom(X.Temp_ComName, 5, 1,mmOutStream);
        printCustom(X.iComAddr, 1, 1,mmOutStream);
        printNewLine(mmOutStream);

        printCustom("Phone No.: " + X.iComMobil + "," + X.iComPhone, 1, 1,mmOutStream);
        printNewLine(mmOutStream);

        // An empty customer name is printed as "Cash"; CuName must not be null, or equals throws
        // here.
        if (CuName.equals("")) {
            CuName = "Cash";
        }

        printCustom("******< DUPLICATE COPY >******", 1, 1,mmOutStream);
        printNewLine(mmOutStream);


        printCustom("Order No: " + BillNo, 1, 0,mmOutStream);
        printCustom("Date:" + BillDate + " " + BillTime, 1, 0,mmOutStream);
        printCustom("Payment By: " + CuName, 1, 0,mmOutStream);
        printCustom("Contact: " + MobNo, 1, 0,mmOutStream);
        printCustom("-------------------------------", 1, 1,mmOutStream);
        printCustom("Item      Qty    Rate     Amt", 1, 0, mmOutStream);
        printCustom("-------------------------------", 1, 1,mmOutStream);
        for (int i = 0; i < X.DG1.size(); i++) {
            String[] strings = X.DG1.get(i);
            String itemid = strings[0];
            String itemname = strings[1];
            String itemqty = strings[2];
            String itemrate = strings[3];
            String itemunit = strings[4];
            String itemamt = strings[5];
            String itemtax = strings[6];
            String itemtotal = strings[7];
            int cnt = i + 1;
            printCustom(String.valueOf(cnt) + ".) " + itemname, 1, 0,mmOutStream);
            // The three values start at columns 10, 18 and 27: DG1 [3] qty (itemrate), [2] rate
            // (itemqty), amount.
            printCustom(new String[]{itemrate,itemqty, X.D(itemamt,DiscountVal)}, new int[]{10,18,27}, 1, 0,mmOutStream);
        }

        String GrossAmt="",CGSTAmt="",SGSTAmt="",GSTTax="",GrossTaxAmt="";

        // Totals are read from DGV1 indexes 5, 6 and 7 only when it has entries; otherwise they
        // stay empty strings and are printed that way.
        if(X.DGV1.size()>0)
        {
            GrossAmt = X.D2(String.valueOf(X.CD(X.DGV1.get(5))));
            // CGST and SGST are each half of what X.CD returns for DGV1[6]; if that is 36.0, both
            // lines are built from 18.0.
            CGSTAmt = X.D2(String.valueOf( X.CD(X.DGV1.get(6)) / 2.0));
            SGSTAmt = X.D2(String.valueOf( X.CD(X.DGV1.get(6)) / 2.0));
            GSTTax = X.DGV1.get(6);
            GrossTaxAmt = X.DGV1.get(7);
        }

        printCustom("-------------------------------", 1, 1,mmOutStream);
        printCustom("Total Amount: " + GrossAmt, 1, 2,mmOutStream);
        printCustom("-------------------------------", 1, 1,mmOutStream);
        // The GST lines are hidden only when CGSTAmt is exactly "0" or "0.0"; any other text,
        // including the empty string left when DGV1 is empty, shows them.
        if(!CGSTAmt.equals("0") && !CGSTAmt.equals("0.0"))
        {
            printCustom("CGST : " + X.D(CGSTAmt,DiscountVal), 1, 2,mmOutStream);
            printCustom("SGST : " + X.D(SGSTAmt,DiscountVal), 1, 2,mmOutStream);
            printCustom("Total GST: " + X.D(GSTTax,DiscountVal), 1, 2,mmOutStream);
        }
        printCustom("-------------------------------", 1, 1,mmOutStream);
        // Math.round brings the X.CD result to the nearest whole number before X.D2, e.g. 123.5
        // gives "124" and 123.4 gives "123".
        printCustom("Grand Total : " + X.D2(String.valueOf(Math.round(X.CD(X.D(GrossTaxAmt,DiscountVal))))), 1, 2,mmOutStream);
        printCustom("-------------------------------", 1, 1,mmOutStream);
        printNewLine(mmOutStream);

        // Compared as text, so only the exact string "0" hides the discount line; "0.0" still
        // prints it.
        if(!DiscountVal.equals("0"))
        {
            printNewLine(mmOutStream);
            // The discount shown is X.CD of the raw GrossTaxAmt minus X.CD of GrossTaxAmt after
            // X.D with DiscountVal, without the Math.round used for the grand total.
            printCustom("*** Discount Amount : " + X.D2(String.valueOf(X.CD(GrossTaxAmt ) - X.CD(X.D(GrossTaxAmt ,DiscountVal)))) + " ***", 1, 1,mmOutStream);
            printNewLine(mmOutStream);
        }



        // Footer lines come from X.GetShardPreferenceVal with context C under keys PRINTERLINE1 to
        // 3. Only the first call passes non-empty text as its last argument, and a line is printed
        // only when the returned string is non-empty.
        String StrP1 = X.GetShardPreferenceVal(C,"PerfectFiles","PRINTERLINE1","Thank you for coming & we look forward to serve you again");
        String StrP2 = X.GetShardPreferenceVal(C,"PerfectFiles","PRINTERLINE2","");
        String StrP3 = X.GetShardPreferenceVal(C,"PerfectFiles","PRINTERLINE3","");

        if(!StrP1.equals(""))
        {
            printCustom(StrP1, 1, 1, mmOutStream);
        }

        if(!StrP2.equals(""))
        {
            printCustom(StrP2, 1, 1, mmOutStream);
        }

        if(!StrP3.equals(""))
        {
            printCustom(StrP3, 1, 1, mmOutStream);
        }

        printNewLine(mmOutStream);
        printNewLine(mmOutStream);
        printNewLine(mmOutStream);

    }


    /**
     * Expects SendVals in the order payment name, mobile number, date, time, bill number, discount
     * value, so it needs six entries.
     */
    public static void CreateBillPage58MM(OutputStream mmOutStream)
    {


        String PayBy = SendVals[0];
        String MobNo = SendVals[1];
        String BillDate = SendVals[2];
        String BillTime = SendVals[3];
        String BillNo = SendVals[4];
        String DiscountVal = SendVals[5];


        if(X.ComLogo!=null)
        {
            printPhotoBitmap(X.ComLogo, mmOutStream);
        }

        printNewLine(mmOutStream);
        printCustom(X.iComName, 5, 1,mmOutStream);
        printCustom(X.iComAddr, 1, 1,mmOutStream);
        printNewLine(mmOutStream);
        // The GST number line is printed only when iComGSTxx is non-empty.
        if(!X.iComGSTxx.equals(""))
        {
            printCustom("GST No. " + X.iComGSTxx, 1, 1,mmOutStream);
        }
        printNewLine(mmOutStream);
        printCustom("Phone No.: " + X.iComMobil + "," + X.iComPhone, 1, 1,mmOutStream);
        printNewLine(mmOutStream);
        if (PayBy.equals("")) {
            PayBy = "Cash";
        }
        printCustom("Order No: " + BillNo, 1, 0,mmOutStream);
        printCustom("Date:" + BillDate + " " + BillTime, 1, 0,mmOutStream);
        printCustom("Payment By: " + PayBy, 1, 0,mmOutStream);
        printCustom("Contact: " + MobNo, 1, 0,mmOutStream);
        printCustom("-------------------------------", 1, 1,mmOutStream);
        printCustom("Item      Qty    Rate     Amt", 1, 0, mmOutStream);
        printCustom("-------------------------------", 1, 1,mmOutStream);
        // This layout prints the number and name of each item, then its qty, rate and amount.
        for (int i = 0; i < X.DG1.size(); i++) {
            String[] strings = X.DG1.get(i);
            String itemid = strings[0];
            String itemname = strings[1];
            String itemqty = strings[2];
            String itemrate = strings[3];
            String itemunit = strings[4];
            String itemamt = strings[5];
            String itemtax = strings[6];
            String itemtotal = strings[7];
            int cnt = i + 1;
            printCustom(String.valueOf(cnt) + ".) " + itemname, 1, 0,mmOutStream);
            // The array overload of printCustom starts the three values at columns 10, 18 and 27.
            // DG1 index 3 lands under the "Qty" heading and index 2 under "Rate", and the amount
            // is DG1[5] passed through X.D with DiscountVal.
            printCustom(new String[]{itemrate,itemqty, X.D(itemamt,DiscountVal)}, new int[]{10,18,27}, 1, 0,mmOutStream);
        }

        String GrossAmt="",CGSTAmt="",SGSTAmt="",GSTTax="",GrossTaxAmt="";

        if(X.DGV1.size()>0)
        {
            GrossAmt = X.D2(String.valueOf(X.CD(X.DGV1.get(5))));
            CGSTAmt = X.D2(String.valueOf( X.CD(X.DGV1.get(6)) / 2.0));
            SGSTAmt = X.D2(String.valueOf( X.CD(X.DGV1.get(6)) / 2.0));
            GSTTax = X.DGV1.get(6);
            GrossTaxAmt = X.DGV1.get(7);
        }

        printCustom("-------------------------------", 1, 1,mmOutStream);
        // Unlike the duplicate layout, the total amount here passes through X.D with DiscountVal.
        printCustom("Total Amount: " + X.D(GrossAmt,DiscountVal), 1, 2,mmOutStream);
        printCustom("-------------------------------", 1, 1,mmOutStream);
        if(!CGSTAmt.equals("0") && !CGSTAmt.equals("0.0"))
        {
            printCustom("CGST : " + X.D(CGSTAmt,DiscountVal), 1, 2,mmOutStream);
            printCustom("SGST : " + X.D(SGSTAmt,DiscountVal), 1, 2,mmOutStream);
            printCustom("Total GST: " + X.D(GSTTax,DiscountVal), 1, 2,mmOutStream);
        }
        printCustom("-------------------------------", 1, 1,mmOutStream);
        printCustom("Grand Total : " + X.D2(String.valueOf(Math.round(X.CD(X.D(GrossTaxAmt,DiscountVal))))), 1, 2,mmOutStream);
        printCustom("-------------------------------", 1, 1,mmOutStream);
        printNewLine(mmOutStream);

        if(!DiscountVal.equals("0"))
        {
            printNewLine(mmOutStream);
            printCustom("*** Discount Amount : " + X.D2(String.valueOf(X.CD(GrossTaxAmt ) - X.CD(X.D(GrossTaxAmt ,DiscountVal)))) + " ***", 1, 1,mmOutStream);
            printNewLine(mmOutStream);
        }



        String StrP1 = X.GetShardPreferenceVal(C,"PerfectFiles","PRINTERLINE1","Thank you for coming & we look forward to serve you again");
        String StrP2 = X.GetShardPreferenceVal(C,"PerfectFiles","PRINTERLINE2","");
        String StrP3 = X.GetShardPreferenceVal(C,"PerfectFiles","PRINTERLINE3","");

        if(!StrP1.equals(""))
        {
            printCustom(StrP1, 1, 1, mmOutStream);
        }

        if(!StrP2.equals(""))
        {
            printCustom(StrP2, 1, 1, mmOutStream);
        }

        if(!StrP3.equals(""))
        {
            printCustom(StrP3, 1, 1, mmOutStream);
        }

        printNewLine(mmOutStream);
        printNewLine(mmOutStream);
        printNewLine(mmOutStream);

    }

    /**
     * Sends the centre-align command, then the raster bytes and a line feed. Any exception from
     * decoding or writing is caught here and only logged, so the caller goes on to its next line.
     */
    public static void printPhotoBitmap(Bitmap bmp,OutputStream mmOutStream) {
        try {
            if(bmp!=null){
                byte[] command = decodeBitmap(bmp);
                mmOutStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
                printTexta(command,mmOutStream);
            }else{
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Writes the bytes and then one line feed; if the first write throws IOException, the line
     * feed is skipped and the trace is printed.
     */
    public static void printTexta(byte[] bs,OutputStream mmOutStream) {
        try {
            mmOutStream.write(bs);
            printNewLine(mmOutStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * hexStr and binaryArray are parallel: the nibble at index j of binaryArray maps to character
     * j of hexStr.
     */
    public static String hexStr =  "0123456789ABCDEF";
    public static String[] binaryArray = {"0000","0001","0010","0011","0100",
            "0101","0110","0111","1000","1001","1010","1011","1100","1101",
            "1110","1111"};


    /**
     * Builds one '0'/'1' string per pixel row, pads each row to whole bytes and converts it to
     * hex. A command header goes in front, and everything becomes one byte array. Returns null
     * when the row width in bytes or the height exceeds 255, i.e. wider than 2040 pixels or taller
     * than 255.
     */
    public static byte[] decodeBitmap(Bitmap bmp) {
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();

        List<String> list = new ArrayList<>();
        StringBuffer sb;

        // Counts the pixels past the last full byte; the row is then padded with 8 minus that many
        // zeros. A 100-pixel row leaves 4, gets 4 zeros and becomes 104 bits, or 13 bytes; a
        // 96-pixel row gets no padding.
        int zeroCount = bmpWidth % 8;

        String zeroStr = "";
        if (zeroCount > 0) {
            for (int i = 0; i < (8 - zeroCount); i++) {
                zeroStr = zeroStr + "0";
            }
        }

        for (int i = 0; i < bmpHeight; i++) {
            sb = new StringBuffer();
            for (int j = 0; j < bmpWidth; j++) {
                int color = bmp.getPixel(j, i);

                // Only the RGB bytes are read and alpha is ignored, so a fully transparent black
                // pixel (0x00000000) has r, g and b of 0 and becomes '1'.
                int r = (color >> 16) & 0xff;
                int g = (color >> 8) & 0xff;
                int b = color & 0xff;
                // if color close to white，bit='0', else bit='1'
                if (r > 160 && g > 160 && b > 160)
                    sb.append("0");
                else
                    sb.append("1");
            }
            if (zeroCount > 0) {
                sb.append(zeroStr);
            }
            list.add(sb.toString());
        }

        List<String> bmpHexList = binaryListToHexStringList(list);
        // The header is a fixed command prefix followed by the width in bytes and the height in
        // pixels. Each is one byte plus "00", a 16-bit little-endian value whose high byte is
        // zero; a 100 by 60 image gives "0d00" and "3c00".
        String commandHexString = "1D763000";
        String widthHexString = Integer
                .toHexString(bmpWidth % 8 == 0 ? bmpWidth / 8
                        : (bmpWidth / 8 + 1));
        // More than two hex digits means more than 255, so null is returned; one digit gets a
        // leading zero so each value fills exactly one byte.
        if (widthHexString.length() > 2) {
            return null;
        } else if (widthHexString.length() == 1) {
            widthHexString = "0" + widthHexString;
        }
        widthHexString = widthHexString + "00";

        String heightHexString = Integer.toHexString(bmpHeight);
        if (heightHexString.length() > 2) {
            return null;
        } else if (heightHexString.length() == 1) {
            heightHexString = "0" + heightHexString;
        }
        heightHexString = heightHexString + "00";


        List<String> commandList = new ArrayList<>();
        commandList.add(commandHexString+widthHexString+heightHexString);
        commandList.addAll(bmpHexList);


        return hexList2Byte(commandList);
    }

    /**
     * Every row's length must be a multiple of 8, which decodeBitmap's padding ensures; otherwise
     * substring would run past the end of the row.
     */
    public static List<String> binaryListToHexStringList(List<String> list) {
        List<String> hexList = new ArrayList<>();
        for (String binaryStr : list) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < binaryStr.length(); i += 8) {
                String str = binaryStr.substring(i, i + 8);

                String hexString = strToHexString(str);
                sb.append(hexString);
            }
            hexList.add(sb.toString());
        }
        return hexList;

    }

    // converts an 8-bit binary string to two hex digits, one nibble at a time
    public static String strToHexString(String binaryStr) {
        // For example, "10100011" splits into "1010", matching index 10 for 'A', and "0011",
        // matching index 3 for '3', giving "A3". A nibble made of anything other than 0s and 1s
        // matches nothing and adds no digit.
        String hexString = "";
        String highNibble = binaryStr.substring(0, 4);
        String lowNibble = binaryStr.substring(4, 8);
        for (int j = 0; j < binaryArray.length; j++) {
            if (highNibble.equals(binaryArray[j])) {
                hexString += hexStr.substring(j, j + 1);
            }
        }
        for (int j = 0; j < binaryArray.length; j++) {
            if (lowNibble.equals(binaryArray[j])) {
                hexString += hexStr.substring(j, j + 1);
            }
        }
        return hexString;
    }
    /**
     * Converts each hex line on its own, then joins the results in list order, so the header bytes
     * come first and the row bytes follow.
     */
    public static byte[] hexList2Byte(List<String> list) {
        List<byte[]> commandList = new ArrayList<>();
        for (String hexStr : list) {
            commandList.add(hexStringToBytes(hexStr));
        }
        byte[] bytes = sysCopy(commandList);
        return bytes;
    }
    /**
     * Upper-cases first because charToByte searches only upper-case digits. Each pair of
     * characters becomes one byte, high digit shifted left by 4, e.g. "3C" is 3<<4 | 12 = 60. An
     * odd trailing character is dropped by the integer halving, and null or empty input returns
     * null.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Works in two passes: the first sums the lengths to size the result exactly, the second
     * copies each array at the running offset. An 8-byte header and two 13-byte rows give 34
     * bytes, with the rows at offsets 8 and 21.
     */
    public static byte[] sysCopy(List<byte[]> srcArrays) {
        int len = 0;
        for (byte[] srcArray : srcArrays) {
            len += srcArray.length;
        }
        byte[] destArray = new byte[len];
        int destLen = 0;
        for (byte[] srcArray : srcArrays) {
            System.arraycopy(srcArray, 0, destArray, destLen, srcArray.length);
            destLen += srcArray.length;
        }
        return destArray;
    }

    public static byte charToByte(char c) {
        // Returns the position of c among the upper-case hex digits, 0 to 15; a character not
        // found gives -1 cast to a byte.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }





    public static final byte[] NEW_LINE = {0x0A};
    /**
     * Writes one line-feed byte; the result is false only when an IOException occurred, and the
     * callers here ignore it.
     */
    public static boolean printNewLine(OutputStream mmOutStream) {
        return printUnicode(NEW_LINE,mmOutStream);
    }
    public static boolean printUnicode(byte[] bs, OutputStream mmOutStream) {
        try {
            mmOutStream.write(bs);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Pads so each value starts at the column given in receiptWidths; msgx needs at least as many
     * entries as receiptWidths. Widths {10,18,27} with "2", "50.00", "100.00" give 10 spaces +
     * "2", 7 spaces + "50.00", 4 spaces + "100.00": 33 characters. A value longer than its slot
     * makes dif negative, so no padding is added and the next value follows it directly.
     */
    public static void printCustom(String[] msgx, int[] receiptWidths, final int size, int align,OutputStream mmOutStream) {
        String chunk = "";
        for (int i = 0; i < receiptWidths.length; i++) {
            int width = receiptWidths[i];
            String receiptCode = msgx[i];
            int dif = width - chunk.length();
            String space = "";
            for (int j = 0; j < dif; j++) {
                space += " ";
            }
            chunk += space;
            chunk += receiptCode;
        }
        printCustom(chunk, size, align,mmOutStream);
    }





    /**
     * size picks one of thirteen mode commands (0 to 12) and align one of three alignments (0
     * left, 1 centre, 2 right). Values outside those ranges send no command, so the printer keeps
     * the last mode or alignment it received. The text is encoded with the platform default
     * charset by getBytes and ended by byte 10.
     */
    public static void printCustom(String msg, final int size, final int align,OutputStream mmOutStream) {
        //Print config "mode"
        byte[] cc = new byte[]{0x1B, 0x21, 0x03};  // 0- ESC ! mode 3
        byte[] bb = new byte[]{0x1B, 0x21, 0x08};  // 1- only bold text
        byte[] bb2 = new byte[]{0x1B, 0x21, 0x20}; // 2- double width
        byte[] bb3 = new byte[]{0x1B, 0x21, 0x10}; // 3- double height
        byte[] bb4 = new byte[]{0x1D, 0x21, 0x00}; // 4- normal size
        byte[] bb5 = new byte[]{0x1D, 0x21, 0x01}; // 5- double height
        byte[] bb6 = new byte[]{0x1D, 0x21, 0x30}; // 6- quadruple width
        byte[] bb7 = new byte[]{0x1D, 0x21, 0x31}; // 7- quadruple width, double height
        byte[] bb8 = new byte[]{0x1B, 0x45, 0x01}; // 8- bold on
        byte[] bb9 = new byte[]{0x1B, 0x45, 0x00}; // 9- bold off
        byte[] bb10 = new byte[]{0x1B, 0x2D, 0x01}; // 10- underline on
        byte[] bb11 = new byte[]{0x1B, 0x2d, 0x00}; // 11- underline off
        byte[] bb12 = new byte[]{0x1D, 0x21, 0x22}; // 12- triple width and height

        try {
            switch (size) {
                case 0:
                    mmOutStream.write(cc);
                    break;
                case 1:
                    mmOutStream.write(bb);
                    break;
                case 2:
                    mmOutStream.write(bb2);
                    break;
                case 3:
                    mmOutStream.write(bb3);
                    break;
                case 4:
                    mmOutStream.write(bb4);
                    break;
                case 5:
                    mmOutStream.write(bb5);
                    break;
                case 6:
                    mmOutStream.write(bb6);
                    break;
                case 7:
                    mmOutStream.write(bb7);
                    break;
                case 8:
                    mmOutStream.write(bb8);
                    break;
                case 9:
                    mmOutStream.write(bb9);
                    break;
                case 10:
                    mmOutStream.write(bb10);
                    break;
                case 11:
                    mmOutStream.write(bb11);
                    break;
                case 12:
                    mmOutStream.write(bb12);
                    break;
            }

            switch (align) {
                case 0:
                    //left align
                    mmOutStream.write(PrinterCommands.ESC_ALIGN_LEFT);
                    break;
                case 1:
                    //center align
                    mmOutStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                    break;
                case 2:
                    //right align
                    mmOutStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
                    break;
            }

            mmOutStream.write(msg.getBytes());
            mmOutStream.write(10);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a 31-character line with the item on the left, the qty on the right and dashes
     * between them; an item longer than 24 characters is cut to its first 23. "1.) Tea" (7) and
     * "2" get 31 - 8 = 23 dashes. When item plus qty exceed 31, valx is negative, no dashes are
     * added and the line runs past 31.
     */
    public static String ConTwo(String item,String qty)
    {
        String TxtVal="";
        int Max=31;
        if(item.length()>24)
        {
            item=item.substring(0,23);
        }
        int valx= Max-(item.length()+qty.length());
        for(int i=0;i<valx;i++)
        {
            TxtVal+="-";
        }

        TxtVal=item+TxtVal+qty;

        return TxtVal;
    }
}
