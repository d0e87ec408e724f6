/*
 * Turns the current order, held in static fields of X, into a receipt in one of two forms: text
 * lines sent through a BluetoothPrinter's printCustom and printNewLine calls, or a drawn Bitmap
 * that SendImage saves as a JPEG in the cache directory and hands to WhatsApp or a general send
 * intent. Item rows come from X.DG1 as arrays of at least eight fields, totals from X.DGV1 indices
 * 5 to 7, the day-end list from X.DGBILLS, and the header from the company fields and X.ComLogo.
 * Those fields must be filled before any Create or createImage method runs. Canvas output goes
 * through DrawT, which maps a size code to a font dimension and an alignment code to an x
 * position, while each caller moves a running y value down line by line. The bitmap helpers at the
 * top binarize, resize and frame a logo image.
 */
package com.easy.perfectbill;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class PrintPage {
    /**
     * Display density, written by createImageFromStringBill each time it draws a bill image.
     */
    public static float xScale;
    
    //For Image
    public static Bitmap GetBlackAndWhite(Bitmap bmpOriginal, Context context) {
        // Builds a new bitmap with the same size and config in which every pixel is opaque black
        // or opaque white. Source alpha is dropped, because only the RGB channels feed the test.
        // Pixels are read and written one call at a time with getPixel and setPixel, so large
        // images are slow.
        int width, height, threshold;
        width = bmpOriginal.getWidth();
        height = bmpOriginal.getHeight();
        // The cut-off is compared against the sum of the three channels divided by 8, not against
        // any single channel.
        threshold = 64;

        Bitmap bmpBinary = Bitmap.createBitmap(width, height, bmpOriginal.getConfig());

        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {

                //get one pixel color
                int pixel = bmpOriginal.getPixel(x, y);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);

                //get binary value
                int grey = (red + green + blue) / 8;
                // Worked example: RGB (200, 200, 200) sums to 600, and 600 / 8 = 75, which is not
                // below 64, so the pixel becomes white. RGB (150, 150, 150) gives 450 / 8 = 56 and
                // becomes black. Integer division truncates, so a sum of 511 gives 63 and is
                // black, while 512 gives 64 and is white.
                int binary = grey < threshold ? 0xFF000000 : 0xFFFFFFFF;

                //set one pixel to new bitmap
                bmpBinary.setPixel(x, y, binary);
            }
        }
        return bmpBinary;
    }
    
    /**
     * Lays bmp over the drawable resource bbc. First bmp is squashed to a square whose side equals
     * bbc's height. Then both are drawn on a white ARGB_8888 canvas the size of bbc: bbc at the
     * origin, and the square centred horizontally on top of it.
     */
    public static Bitmap GetLogo(Bitmap bmp, Context context) {
        Bitmap blackBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bbc);
        // getResizedBitmap recycles the bitmap it is given, so the caller's original bmp cannot be
        // used after this call.
        bmp = getResizedBitmap(bmp, blackBitmap.getHeight(), blackBitmap.getHeight());
        Bitmap finalBitmap = Bitmap.createBitmap(blackBitmap.getWidth(), blackBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(blackBitmap,0,0,null);
        // The x offset centres the square. With a 384×120 resource the square is 120×120 and lands
        // at (384 − 120) / 2 = 132. A resource taller than it is wide gives a negative offset, and
        // the square is then clipped on the left.
        canvas.drawBitmap(bmp,(finalBitmap.getWidth()-finalBitmap.getHeight())/2,0,null);
        return finalBitmap;
    }

    /**
     * Scales bm to exactly newWidth × newHeight with separate x and y factors, so the aspect ratio
     * is not kept; going from 200×100 to 120×120 uses factors 0.6 and 1.2. The false filter flag
     * turns off bilinear filtering when sampling.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        // The source is recycled before returning, so callers must treat bm as used up and keep
        // only the returned bitmap.
        bm.recycle();
        return resizedBitmap;
    }

    /**
     * Prints a kitchen order ticket in a single pass. data supplies the table, waiter, date, time
     * and KOT number at indices 0 to 4, and each row of X.DG1 becomes one line. Calls go straight
     * to mPrinter in print order, so the printer must already be ready to receive them.
     */
    public static void CreateKOT58MM(BluetoothPrinter mPrinter, String[] data, Context context) {
        final String TableNo = data[0];
        final String Waiter = data[1];
        // The incoming date and time strings may carry their own labels. Stripping them here
        // avoids a doubled "Date : " prefix when the header line rebuilds the date and time
        // together.
        final String KotDate = data[2].replace("Date : ", "");
        final String KotTime = data[3].replace("Time : ", "");
        final String KotNo = data[4];
        mPrinter.printNewLine();
        mPrinter.printCustom(X.iComName, 5, 1);
        mPrinter.printNewLine();
        mPrinter.printCustom("--KOT NO : " + KotNo + "--", 1, 1);
        mPrinter.printNewLine();
        mPrinter.printCustom("-------------------------------", 1, 1);
        mPrinter.printCustom("Table No: " + TableNo, 1, 0);
        mPrinter.printCustom("Waiter : " + Waiter, 1, 0);
        mPrinter.printCustom("Date : " + KotDate + "  " + KotTime, 1, 0);
        mPrinter.printCustom("-------------------------------", 1, 1);
        mPrinter.printCustom("Item                        Qty", 1, 0);
        mPrinter.printCustom("-------------------------------", 1, 1);
        // Only the product (index 1) and the quantity (index 3) reach the ticket. Because indices
        // up to 7 are read, every row must hold at least eight entries or the array access throws.
        for (int i = 0; i < X.DG1.size(); i++) {
            String S = String.valueOf(i + 1) + ".) ";
            String[] temp = X.DG1.get(i);
            String vSrNo = temp[0];
            String vProduct = temp[1];
            String vIGST = temp[2];
            String vQty = temp[3];
            String vFree = temp[4];
            String vPrice = temp[5];
            String vTotal = temp[6];
            String vPKey = temp[7];
            // ConTwo joins the numbered product name and the quantity with a run of dashes into
            // one line of about 31 characters, and cuts names that are too long.
            mPrinter.printCustom(ConTwo(S + vProduct, vQty), 1, 0);
        }
        mPrinter.printCustom("-------------------------------", 1, 1);
        mPrinter.printNewLine();
        mPrinter.printNewLine();
        mPrinter.printNewLine();
        mPrinter.printNewLine();
    }

    public static void CreateKOT80MM(BluetoothPrinter mPrinter, String[] data, Context context) {
        mPrinter.printCustom("--Comming Soon--", 1, 1);
        return;
    }

    /**
     * Prints the day-end summary. data holds the total sale at index 0, the payment-mode amounts
     * at 1 to 7 and the discount at 8. The item list comes from X.DGBILLS, whose rows are read as
     * item, amount and quantity. The printed date is the device's current date, not one taken from
     * data.
     */
    public static void CreateTODAYSALE(BluetoothPrinter mPrinter, String[] data, Context context) {

        String DT = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
        String TOTALSALE = data[0];
        String CASH = data[1];
        String CARD = data[2];
        String PAYTM = data[3];
        String PAYUMONEY = data[4];
        String BHIM = data[5];
        String ONLINE = data[6];
        String OTHERWALLETS = data[7];
        String DISC = data[8];
        mPrinter.printNewLine();
        mPrinter.printCustom(X.iComName, 5, 1);
        mPrinter.printCustom(X.iComAddr, 1, 1);
        mPrinter.printNewLine();
        mPrinter.printCustom("-: DAY END SALE :-", 1, 1);
        mPrinter.printNewLine();
        mPrinter.printCustom("Date:" + DT, 1, 0);
        mPrinter.printCustom("-------------------------------", 1, 1);
        mPrinter.printCustom("Item      Qty             Amt", 1, 0);
        mPrinter.printCustom("-------------------------------", 1, 1);
        // Running sum of each row's quantity as converted by X.CI. It is an int, so the printed
        // total has no fractional part.
        int qty = 0;
        for (int i = 0; i < X.DGBILLS.size(); i++) {
            String S = String.valueOf(i + 1) + ".) ";
            String[] temp = X.DGBILLS.get(i);
            String vITEM = temp[0];
            String vAMT = temp[1];
            String vQTY = temp[2];

            qty = qty + X.CI(vQTY);

            // Each item takes two printed lines: the numbered name, then a column line carrying
            // the quantity, an empty middle column and the amount after X.D.
            mPrinter.printCustom(S + vITEM, 1, 0);
            String[] Space = {vQTY, "", X.D(vAMT, "")};
            int[] Position = {10, 18, 27};
            mPrinter.printCustom(Space, Position, 1, 0);
        }
        mPrinter.printCustom("-------------------------------", 1, 1);
        // This counts rows in X.DGBILLS, while the next line prints the summed quantity. Three
        // rows with quantities 2, 1 and 4 print "Total No. Of Items: 3" and "Total Qty: 7".
        mPrinter.printCustom("Total No. Of Items: " + String.valueOf(X.DGBILLS.size()), 1, 2);
        mPrinter.printCustom("Total Qty: " + String.valueOf(qty), 1, 2);
        mPrinter.printNewLine();
        mPrinter.printNewLine();
        // The payment-mode lines share one column array whose first stop is 0, so the mode name
        // starts at the left margin and the amount fills the third column. These amounts are
        // printed exactly as passed in; only the total sale and the discount go through X.D.
        String[] Space = {"Cash", "", CASH};
        int[] Position = {0, 18, 27};
        mPrinter.printCustom(Space, Position, 1, 0);
        String[] Space1 = {"Card", "", CARD};
        mPrinter.printCustom(Space1, Position, 1, 0);
        String[] Space2 = {"PayTm", "", PAYTM};
        mPrinter.printCustom(Space2, Position, 1, 0);
        String[] Space3 = {"PayUMoney", "", PAYUMONEY};
        mPrinter.printCustom(Space3, Position, 1, 0);
        String[] Space4 = {"Bhim", "", BHIM};
        mPrinter.printCustom(Space4, Position, 1, 0);
        String[] Space5 = {"Online", "", ONLINE};
        mPrinter.printCustom(Space5, Position, 1, 0);
        String[] Space6 = {"Other Wallet", "", OTHERWALLETS};
        mPrinter.printCustom(Space6, Position, 1, 0);
        mPrinter.printCustom("-------------------------------", 1, 1);
        mPrinter.printCustom("Total Sale Amount: " + X.D(TOTALSALE, ""), 1, 2);
        mPrinter.printCustom("-------------------------------", 1, 1);
        mPrinter.printNewLine();
        mPrinter.printCustom("-:Total Sale Discount: "+X.D(DISC,"")+":-", 1, 1);
        mPrinter.printNewLine();
        mPrinter.printNewLine();
    }

    /**
     * Reprints a stored bill. The header values come from the X.Temp_* fields instead of a data
     * array, the shop name comes from X.Temp_ComName, and every copy carries a DUPLICATE COPY
     * banner. Item rows and totals still come from X.DG1 and X.DGV1, so those lists must still
     * hold the same bill when this runs. Unlike CreateBillPage58MM, this method prints no GST
     * number line.
     */
    public static void CreateBillPage58MM_Duplicate(BluetoothPrinter mPrinter, Context context) {
        final String PAYTO = X.Temp_CusName;
        final String Mobile = X.Temp_CusMob;
        final String BillDate = X.Temp_BillDate;
        final String BillTime = X.Temp_BilTime;
        final String BillNo = X.Temp_BillNo;
        final String Discount = X.Temp_Discount;

        // The logo is sent only when one is set; the rest of the bill prints either way.
        if (X.ComLogo != null) {
            mPrinter.printPhotoBitmap(X.ComLogo);
        }
        mPrinter.printNewLine();
        mPrinter.printCustom(X.Temp_ComName, 5, 1);
        mPrinter.printCustom(X.iComAddr, 1, 1);
        mPrinter.printNewLine();
        mPrinter.printCustom("Phone No.: " + X.iComMobil + "," + X.iComPhone, 1, 1);
        mPrinter.printNewLine();

        // An empty customer name means the bill is shown as paid by cash; otherwise the name fills
        // the "Payment By" line. The two branches differ only in that line.
        if (PAYTO.equals("")) {
            mPrinter.printCustom("******< DUPLICATE COPY >******", 1, 1);
            mPrinter.printNewLine();
            mPrinter.printCustom("Order No: " + BillNo, 1, 0);
            mPrinter.printCustom("Date:" + BillDate + " " + BillTime, 1, 0);
            mPrinter.printCustom("Payment By: Cash", 1, 0);
            mPrinter.printCustom("Contact: " + Mobile, 1, 0);
            mPrinter.printCustom("-------------------------------", 1, 1);
            mPrinter.printCustom("Item      Qty    Rate     Amt", 1, 0);
            mPrinter.printCustom("-------------------------------", 1, 1);
        } else {
            mPrinter.printCustom("******< DUPLICATE COPY >******", 1, 1);
            mPrinter.printNewLine();
            mPrinter.printCustom("Order No: " + BillNo, 1, 0);
            mPrinter.printCustom("Date:" + BillDate + " " + BillTime, 1, 0);
            mPrinter.printCustom("Payment By: " + PAYTO, 1, 0);
            mPrinter.printCustom("Contact: " + Mobile, 1, 0);
            mPrinter.printCustom("-------------------------------", 1, 1);
            mPrinter.printCustom("Item      Qty    Rate     Amt", 1, 0);
            mPrinter.printCustom("-------------------------------", 1, 1);
        }

        // Each item prints as the numbered product name on one line, then a second line with the
        // quantity, the index-2 field and the price passed through X.D with "0".
        for (int i = 0; i < X.DG1.size(); i++) {
            String S = String.valueOf(i + 1) + ".) ";
            String[] temp = X.DG1.get(i);
            String vSrNo = temp[0];
            String vProduct = temp[1];
            String vIGST = temp[2];
            String vQty = temp[3];
            String vFree = temp[4];
            String vPrice = temp[5];
            String vTotal = temp[6];
            String vPKey = temp[7];
            mPrinter.printCustom(S + vProduct, 1, 0);
            String[] Space = {vQty, vIGST, X.D(vPrice, "0")};
            int[] Position = {10, 18, 27};
            mPrinter.printCustom(Space, Position, 1, 0);
        }

        //TOTAL STEP
        String[] Total1 = {"", "", "", "", ""};
        // X.DGV1 is read as a flat list. Index 5 gives slot 0, and index 6 is halved for the CGST
        // and SGST slots; a value of 90 hands 90 / 2.0 = 45.0 to X.D2 for each half. Index 6 also
        // fills slot 3 unchanged, and index 7 gives slot 4, the base for the grand total. With an
        // empty list the slots stay as blank strings.
        if (X.DGV1.size() > 0) {
            double QTY = X.CD(X.DGV1.get(5));
            String TOTALQTY = X.D2(String.valueOf(QTY));
            String CGST = X.D2(String.valueOf(X.CD(X.DGV1.get(6)) / 2.0));
            String SGST = X.D2(String.valueOf(X.CD(X.DGV1.get(6)) / 2.0));
            String GSTTOTAL = X.DGV1.get(6);
            String GTOTAL = X.DGV1.get(7);
            Total1 = new String[]{TOTALQTY, CGST, SGST, GSTTOTAL, GTOTAL};
        }
        mPrinter.printCustom("-------------------------------", 1, 1);
        // The "Total Amount" line shows slot 0, which holds the figure read from X.DGV1 index 5.
        mPrinter.printCustom("Total Amount: " + Total1[0], 1, 2);
        mPrinter.printCustom("-------------------------------", 1, 1);
        // The three GST lines print only when the CGST string is neither "0" nor "0.0".
        if (!Total1[1].equals("0") && !Total1[1].equals("0.0")) {
            mPrinter.printCustom("CGST : " + X.D(Total1[1], ""), 1, 2);
            mPrinter.printCustom("SGST : " + X.D(Total1[2], ""), 1, 2);
            mPrinter.printCustom("Total GST: " + X.D(Total1[3], ""), 1, 2);
        }
        // The discount line, and the starred discount notice further down, appear only when the
        // Discount string is anything other than exactly "0". The amount shown is X.CD of slot 4
        // minus X.CD of X.D(slot 4, Discount), so it equals whatever X.D takes off the total.
        if (!Discount.equals("0")) {
            mPrinter.printCustom("Dis. Amt: -" + X.D2(String.valueOf(X.CD(Total1[4]) - X.CD(X.D(Total1[4], Discount)))), 1, 2);
        }
        mPrinter.printCustom("-------------------------------", 1, 1);
        // The grand total is X.D(slot 4, Discount), converted by X.CD and rounded with Math.round
        // to a whole number before it goes to X.D2. So 1234.5 becomes 1235 and 1234.4 becomes
        // 1234.
        mPrinter.printCustom("Grand Total : " + X.D2(String.valueOf(Math.round(X.CD(X.D(Total1[4], Discount))))), 1, 2);
        mPrinter.printCustom("-------------------------------", 1, 1);
        mPrinter.printNewLine();

        if (!Discount.equals("0")) {
            mPrinter.printNewLine();
            mPrinter.printCustom("*** Discount Amount : " + X.D2(String.valueOf(X.CD(Total1[4]) - X.CD(X.D(Total1[4], Discount)))) + " ***", 1, 1);
            mPrinter.printNewLine();
        }

        // Up to three footer lines come from the PerfectFiles shared preferences. The first falls
        // back to a thank-you message and the other two fall back to empty. Empty lines are
        // skipped, so a shop that clears all three gets no footer text.
        String line1 = X.GetShardPreferenceVal(context, "PerfectFiles", "PRINTERLINE1", "Thank you for coming & we look forward to serve you again");
        String line2 = X.GetShardPreferenceVal(context, "PerfectFiles", "PRINTERLINE2", "");
        String line3 = X.GetShardPreferenceVal(context, "PerfectFiles", "PRINTERLINE3", "");
        if (!line1.equals("")) {
            mPrinter.printCustom(line1, 1, 1);
        }
        if (!line2.equals("")) {
            mPrinter.printCustom(line2, 1, 1);
        }
        if (!line3.equals("")) {
            mPrinter.printCustom(line3, 1, 1);
        }
        mPrinter.printNewLine();
        mPrinter.printNewLine();
        mPrinter.printNewLine();
        return;
    }

    /**
     * Prints a new bill. data supplies the customer name, mobile, date, time, bill number and
     * discount at indices 0 to 5. The layout and total logic match CreateBillPage58MM_Duplicate,
     * except that this version takes its header from data and X.iComName, prints the GST number
     * when one is set, and has no duplicate banner.
     */
    public static void CreateBillPage58MM(BluetoothPrinter mPrinter, String[] data, Context context) {

        final String PAYTO = data[0];
        final String Mobile = data[1];
        final String BillDate = data[2];
        final String BillTime = data[3];
        final String BillNo = data[4];
        final String Discount = data[5];

        if (X.ComLogo != null) {
            mPrinter.printPhotoBitmap(X.ComLogo);
        }
        mPrinter.printNewLine();
        mPrinter.printCustom(X.iComName, 5, 1);
        mPrinter.printCustom(X.iComAddr, 1, 1);
        mPrinter.printNewLine();
        // The GST number line appears only when X.iComGSTxx is not empty; the blank line after it
        // prints in both cases.
        if (!X.iComGSTxx.equals("")) {
            mPrinter.printCustom("GST No. " + X.iComGSTxx, 1, 1);
        }
        mPrinter.printNewLine();
        mPrinter.printCustom("Phone No.: " + X.iComMobil + "," + X.iComPhone, 1, 1);
        mPrinter.printNewLine();
        if (PAYTO.equals("")) {
            mPrinter.printCustom("Order No: " + BillNo, 1, 0);
            mPrinter.printCustom("Date:" + BillDate + " " + BillTime, 1, 0);
            mPrinter.printCustom("Payment By: Cash", 1, 0);
            mPrinter.printCustom("Contact: " + Mobile, 1, 0);
            mPrinter.printCustom("-------------------------------", 1, 1);
            mPrinter.printCustom("Item      Qty    Rate     Amt", 1, 0);
            mPrinter.printCustom("-------------------------------", 1, 1);
        } else {
            mPrinter.printCustom("Order No: " + BillNo, 1, 0);
            mPrinter.printCustom("Date:" + BillDate + " " + BillTime, 1, 0);
            mPrinter.printCustom("Payment By: " + PAYTO, 1, 0);
            mPrinter.printCustom("Contact: " + Mobile, 1, 0);
            mPrinter.printCustom("-------------------------------", 1, 1);
            mPrinter.printCustom("Item      Qty    Rate     Amt", 1, 0);
            mPrinter.printCustom("-------------------------------", 1, 1);
        }

        // Uses the same two-line row layout as the duplicate bill: the numbered name first, then
        // the quantity, the index-2 field and the price.
        for (int i = 0; i < X.DG1.size(); i++) {
            String S = String.valueOf(i + 1) + ".) ";
            String[] temp = X.DG1.get(i);
            String vSrNo = temp[0];
            String vProduct = temp[1];
            String vIGST = temp[2];
            String vQty = temp[3];
            String vFree = temp[4];
            String vPrice = temp[5];
            String vTotal = temp[6];
            String vPKey = temp[7];
            mPrinter.printCustom(S + vProduct, 1, 0);
            String[] Space = {vQty, vIGST, X.D(vPrice, "0")};
            int[] Position = {10, 18, 27};
            mPrinter.printCustom(Space, Position, 1, 0);
        }

        //TOTAL STEP
        String[] Total1 = {"", "", "", "","",""};
        if (X.DGV1.size() > 0) {
            double QTY = X.CD(X.DGV1.get(5));
            String TOTALQTY = X.D2(String.valueOf(QTY));
            String CGST = X.D2(String.valueOf(X.CD(X.DGV1.get(6)) / 2.0));
            String SGST = X.D2(String.valueOf(X.CD(X.DGV1.get(6)) / 2.0));
            String GSTTOTAL = X.DGV1.get(6);
            String GTOTAL = X.DGV1.get(7);
            Total1 = new String[]{TOTALQTY, CGST, SGST, GSTTOTAL, GTOTAL};
        }

        mPrinter.printCustom("-------------------------------", 1, 1);
        // Unlike the duplicate bill, the total and GST values here pass through X.D with "0"
        // before printing.
        mPrinter.printCustom("Total Amount: " + X.D(Total1[0], "0"), 1, 2);
        mPrinter.printCustom("-------------------------------", 1, 1);


        if (!Total1[1].equals("0") && !Total1[1].equals("0.0")) {
            mPrinter.printCustom("CGST : " + X.D(Total1[1], "0"), 1, 2);
            mPrinter.printCustom("SGST : " + X.D(Total1[2], "0"), 1, 2);
            mPrinter.printCustom("Total GST: " + X.D(Total1[3], "0"), 1, 2);
        }
        // The discount line and the later starred notice follow the same rule as the duplicate
        // bill: both are shown only when Discount is not exactly "0".
        if (!Discount.equals("0")) {
            mPrinter.printCustom("Dis. Amt: -" + X.D2(String.valueOf(X.CD(Total1[4]) - X.CD(X.D(Total1[4], Discount)))), 1, 2);
        }
        mPrinter.printCustom("-------------------------------", 1, 1);
        mPrinter.printCustom("Grand Total : " + X.D2(String.valueOf(Math.round(X.CD(X.D(Total1[4], Discount))))), 1, 2);
        mPrinter.printCustom("-------------------------------", 1, 1);
        mPrinter.printNewLine();

        if (!Discount.equals("0")) {
            mPrinter.printNewLine();
            mPrinter.printCustom("*** Discount Amount : " + X.D2(String.valueOf(X.CD(Total1[4]) - X.CD(X.D(Total1[4], Discount)))) + " ***", 1, 1);
            mPrinter.printNewLine();
        }
        String line1 = X.GetShardPreferenceVal(context, "PerfectFiles", "PRINTERLINE1", "Thank you for coming & we look forward to serve you again");
        String line2 = X.GetShardPreferenceVal(context, "PerfectFiles", "PRINTERLINE2", "");
        String line3 = X.GetShardPreferenceVal(context, "PerfectFiles", "PRINTERLINE3", "");
        if (!line1.equals("")) {
            mPrinter.printCustom(line1, 1, 1);
        }
        if (!line2.equals("")) {
            mPrinter.printCustom(line2, 1, 1);
        }
        if (!line3.equals("")) {
            mPrinter.printCustom(line3, 1, 1);
        }
        mPrinter.printNewLine();
        mPrinter.printNewLine();
        mPrinter.printNewLine();
        return;
    }

    public static void CreateBillPage80MM(BluetoothPrinter mPrinter, String[] data, Context context) {
        mPrinter.printCustom("--Comming Soon--", 1, 1);
        return;
    }

    /**
     * Builds one row with the left text at the start, the right text at the end, and dashes in
     * between to reach 31 characters. A left part longer than 24 characters is cut to its first
     * 23. Example: "1.) Tea" (7 characters) and "2" (1 character) get 31 − 8 = 23 dashes. If left
     * and right together exceed 31 characters, the count is negative, the loop does not run, and
     * the row comes out longer than 31.
     */
    public static String ConTwo(String left, String right) {
        if (left.length() > 24) {
            left = left.substring(0, 23);
        }
        int left_space_len = 31 - (left.length() + right.length());
        String space = "";
        for (int i = 0; i < left_space_len; i++) {
            space = space + "-";
        }
        String Text = left + space + right;
        return Text;
    }

    /**
     * Draws the kitchen order ticket onto a white bitmap 480 pixels wide instead of sending it to
     * a printer; data uses the same five indices as CreateKOT58MM. A running y value,
     * VERTIACL_POINT, is moved down after each line and passed to DrawT as the text baseline.
     */
    public static Bitmap createImageFromStringKOT(String[] data, Context context) {
        final String TableNo = data[0];
        final String Waiter = data[1];
        final String KotDate = data[2].replace("Date : ", "");
        final String KotTime = data[3].replace("Time : ", "");
        final String KotNo = data[4];
        int counter = X.DG1.size();
        // The height is 780 fixed pixels plus 50 per item row, so four rows give a 480×980 bitmap.
        int TotalHeight = 50 * counter + 780;
        Bitmap bm = Bitmap.createBitmap(480, TotalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.WHITE);
        int VERTIACL_POINT = 0;

        if (X.ComLogo != null) {
            // The logo is stretched to 429×132 whatever its own shape, and drawn at x 25, y 15.
            // The y value then moves down by 125, and the extra 50 that follows puts the first
            // baseline at 175, below the logo's bottom edge at 147.
            int LogoWidth = 429;
            int LogoHeight = 132;
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(X.ComLogo, LogoWidth, LogoHeight, false);
            canvas.drawBitmap(resizedBitmap, Math.round(25), 15, null);
            VERTIACL_POINT = VERTIACL_POINT + 125;
        }

        VERTIACL_POINT = VERTIACL_POINT + 50;

        DrawT(context, canvas, X.iComName, 12, "B", "C", VERTIACL_POINT, 0);
        VERTIACL_POINT += 35;
        DrawT(context, canvas, "--KOT NO : " + KotNo + "--", 10, "N", "C", VERTIACL_POINT, 5);
        VERTIACL_POINT += 33;
        DrawT(context, canvas, "Table No: " + TableNo, 10, "N", "L", VERTIACL_POINT, 5);
        VERTIACL_POINT += 33;
        DrawT(context, canvas, "Waiter : " + Waiter, 10, "N", "L", VERTIACL_POINT, 5);
        VERTIACL_POINT += 33;
        DrawT(context, canvas, "Date : " + KotDate + "  " + KotTime, 10, "N", "L", VERTIACL_POINT, 5);
        VERTIACL_POINT += 55;
        // The two separators sit 20 above and 20 below the header baseline, so the header row is
        // framed without moving the y value.
        DrawT(context, canvas, "-----------------------------------------------", 12, "N", "C", VERTIACL_POINT - 20, 0);
        DrawT(context, canvas, "Item", 10, "B", "L", VERTIACL_POINT, 5);
        // Column x values are offsets. DrawT adds 15 for left-aligned text, so "Qty" starts at x
        // 365 and the item text at x 20.
        DrawT(context, canvas, "Qty", 10, "B", "L", VERTIACL_POINT, 350);
        DrawT(context, canvas, "-----------------------------------------------", 12, "N", "C", VERTIACL_POINT + 20, 0);
        VERTIACL_POINT += 35;
        // offset of the current row; stays at the last row's offset after the loop
        int VH = 0;


        for (int i = 0; i < X.DG1.size(); i++) {
            // Rows are 50 apart, counted from the first item baseline. VH is reassigned on each
            // pass, not added up.
            VH = 50 * i;
            String S = String.valueOf(i + 1) + ".) ";
            String[] temp = X.DG1.get(i);
            String vSrNo = temp[0];
            String vProduct = temp[1];
            String vIGST = temp[2];
            String vQty = temp[3];
            String vFree = temp[4];
            String vPrice = temp[5];
            String vTotal = temp[6];
            String vPKey = temp[7];
            DrawT(context, canvas, S + vProduct, 10, "BI", "L", VERTIACL_POINT + VH, 5);
            DrawT(context, canvas, vQty, 10, "N", "L", VERTIACL_POINT + VH, 350);
        }

        // After the loop VH holds 50 × (rows − 1), so the closing line falls 45 below the last
        // row. With no rows VH stays 0, and the line sits 45 below where the first row would have
        // been.
        VERTIACL_POINT = VERTIACL_POINT + VH + 45;
        DrawT(context, canvas, "-----------------------------------------------", 12, "N", "C", VERTIACL_POINT, 0);
        return bm;
    }

    /**
     * Draws the full bill as a bitmap for sharing. It uses the same data indices as
     * CreateBillPage58MM and the same X lists. Every coordinate is wrapped in SC. The header, item
     * rows, totals and footer are placed by adding fixed steps to VERTIACL_POINT, in the same
     * order as the printed bill.
     */
    public static Bitmap createImageFromStringBill(String[] data, Context context) {
        final String PAYTO = data[0];
        final String Mobile = data[1];
        final String BillDate = data[2];
        final String BillTime = data[3];
        final String BillNo = data[4];
        final String Discount = data[5];

        // Stores the display density in the static xScale before any drawing starts.
        xScale = context.getResources().getDisplayMetrics().density;
        int counter = X.DG1.size();
        int RowHieghtCal = SC(50) * counter;
        // 900 fixed pixels plus 50 per item row; three rows give a 480×1050 bitmap.
        int TotalHeight = SC(900) + RowHieghtCal;

        Bitmap bm = Bitmap.createBitmap(SC(480), TotalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.WHITE);
        int VERTIACL_POINT = 0;

        if (X.ComLogo != null) {
            int LogoWidth = SC(429);
            int LogoHeight = SC(132);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(X.ComLogo, LogoWidth, LogoHeight, false);
            // Centres the 429-wide logo on the 480-wide page. (480 − 429) / 2 is integer division
            // and gives 25, so Math.round already receives an int.
            int PLEFT = Math.round((SC(480) - LogoWidth) / 2);
            canvas.drawBitmap(resizedBitmap, PLEFT, SC(15), null);
            VERTIACL_POINT = VERTIACL_POINT + SC(125);
        }

        VERTIACL_POINT = VERTIACL_POINT + SC(50);

        DrawT(context, canvas, X.iComName, SC(12), "B", "C", VERTIACL_POINT, 0);
        VERTIACL_POINT += SC(30);
        DrawT(context, canvas, X.iComAddr, SC(9), "N", "C", VERTIACL_POINT, 0);
        // The GST number line and its 30-pixel step are added only when X.iComGSTxx is not empty;
        // without it, everything below moves up by 30.
        if(!X.iComGSTxx.equals("")){
            VERTIACL_POINT += SC(30);
            DrawT(context, canvas, "GST No.: " + X.iComGSTxx, SC(9), "N", "C", VERTIACL_POINT, 0);
        }
        // The payment line falls back to "Cash" when no customer name was passed.
        String Payby = "Cash";
        if (!PAYTO.equals("")) {
            Payby = PAYTO;
        }
        VERTIACL_POINT += SC(30);
        DrawT(context, canvas, "Phone No.: " + X.iComMobil + "," + X.iComPhone, SC(9), "N", "C", VERTIACL_POINT, 0);
        VERTIACL_POINT += SC(35);
        DrawT(context, canvas, "Order No: " + BillNo, SC(9), "N", "L", VERTIACL_POINT, SC(5));
        VERTIACL_POINT += SC(33);
        DrawT(context, canvas, "Date:" + BillDate + " " + BillTime, SC(9), "N", "L", VERTIACL_POINT, SC(5));
        VERTIACL_POINT += SC(33);
        DrawT(context, canvas, "Payment By: " + Payby, SC(9), "N", "L", VERTIACL_POINT, SC(5));
        VERTIACL_POINT += SC(33);
        DrawT(context, canvas, "Contact: " + Mobile, SC(9), "N", "L", VERTIACL_POINT, SC(5));
        VERTIACL_POINT += SC(55);
        DrawT(context, canvas, "-----------------------------------------------", SC(10), "N", "C", VERTIACL_POINT - SC(20), 0);
        // The header x values 5, 110, 240 and 360 are raw offsets to which DrawT adds 15. They
        // line up with the SC(110), SC(240) and SC(360) item columns because SC returns its
        // argument unchanged.
        DrawT(context, canvas, "Item", SC(9), "B", "L", VERTIACL_POINT, 5);
        DrawT(context, canvas, "Qty", SC(9), "B", "L", VERTIACL_POINT, 110);
        DrawT(context, canvas, "Rate", SC(9), "B", "L", VERTIACL_POINT, 240);
        DrawT(context, canvas, "Amt", SC(9), "B", "L", VERTIACL_POINT, 360);

        DrawT(context, canvas, "-----------------------------------------------", SC(10), "N", "C", VERTIACL_POINT + SC(20), 0);
        VERTIACL_POINT += SC(35);
        // offset of the current row; stays at the last row's offset after the loop
        int VH = 0;


        for (int i = 0; i < X.DG1.size(); i++) {
            VH = SC(50) * i;
            String S = String.valueOf(i + 1) + ".) ";
            String[] temp = X.DG1.get(i);
            String vSrNo = temp[0];
            String vProduct = temp[1];
            String vIGST = temp[2];
            String vQty = temp[3];
            String vFree = temp[4];
            String vPrice = temp[5];
            String vTotal = temp[6];
            String vPKey = temp[7];

            // Each item uses two baselines: the bold-italic numbered name at the row's y, and 25
            // lower the quantity, the index-2 field and the X.D price under the Qty, Rate and Amt
            // headings.
            DrawT(context, canvas, S + vProduct, SC(9), "BI", "L", VERTIACL_POINT + VH, SC(5));
            DrawT(context, canvas, vQty, SC(9), "N", "L", (VERTIACL_POINT + VH) + SC(25), SC(110));
            DrawT(context, canvas, vIGST, SC(9), "N", "L", (VERTIACL_POINT + VH) + SC(25), SC(240));
            DrawT(context, canvas, X.D(vPrice, ""), SC(9), "N", "L", (VERTIACL_POINT + VH) + SC(25), SC(360));
        }

        // As in the KOT image, VH ends at 50 × (rows − 1), so this separator lands 45 below the
        // last row's name line, which is 20 below its detail line.
        VERTIACL_POINT = VERTIACL_POINT + VH + SC(45);
        DrawT(context, canvas, "-----------------------------------------------", SC(10), "N", "C", VERTIACL_POINT, 0);

        //TOTAL STEP
        String[] Total1 = {"", "", "", "","",""};
        if (X.DGV1.size() > 0) {
            double QTY = X.CD(X.DGV1.get(5));
            String TOTALQTY = X.D2(String.valueOf(QTY));
            String CGST = X.D2(String.valueOf(X.CD(X.DGV1.get(6)) / 2.0));
            String SGST = X.D2(String.valueOf(X.CD(X.DGV1.get(6)) / 2.0));
            String GSTTOTAL = X.DGV1.get(6);
            String GTOTAL = X.DGV1.get(7);
            Total1 = new String[]{TOTALQTY, CGST, SGST, GSTTOTAL, GTOTAL};
        }
        VERTIACL_POINT += SC(30);
        // Right-aligned text ignores the x argument. DrawT puts its right edge at width − 30,
        // which is 450 on this 480-wide page.
        DrawT(context, canvas, "Total Amount: " + X.D(Total1[0], "0"), SC(9), "B", "R", VERTIACL_POINT, SC(360));
        VERTIACL_POINT = VERTIACL_POINT + SC(30);
        DrawT(context, canvas, "-----------------------------------------------", SC(10), "N", "C", VERTIACL_POINT, 0);

        // Each GST line adds another 30 to y, and only when the CGST string is neither "0" nor
        // "0.0".
        if (!Total1[1].equals("0") && !Total1[1].equals("0.0")) {
            VERTIACL_POINT += SC(30);
            DrawT(context, canvas, "CGST : " + X.D(Total1[1], "0"), SC(9), "B", "R", VERTIACL_POINT, SC(360));
            VERTIACL_POINT += SC(30);
            DrawT(context, canvas, "SGST : " + X.D(Total1[2], "0"), SC(9), "B", "R", VERTIACL_POINT, SC(360));
            VERTIACL_POINT += SC(30);
            DrawT(context, canvas, "Total GST: " + X.D(Total1[3], "0"), SC(9), "B", "R", VERTIACL_POINT, SC(360));
        }

        if (!Discount.equals("0")) {
            VERTIACL_POINT += SC(30);
            DrawT(context, canvas, "Dis. Amt: -" + X.D2(String.valueOf(X.CD(Total1[4]) - X.CD(X.D(Total1[4], Discount)))), SC(9), "B", "R", VERTIACL_POINT, SC(360));
        }

        VERTIACL_POINT = VERTIACL_POINT + SC(30);
        DrawT(context, canvas, "--------------------------------------------", SC(10), "N", "C", VERTIACL_POINT, 0);
        VERTIACL_POINT = VERTIACL_POINT + 30;
        // With every optional line present, the last footer baseline ends at 919 + 50 × (rows −
        // 1). That stays inside the 900 + 50 × rows height as long as there is at least one item
        // row.
        DrawT(context, canvas, "Grand Total : " + X.D2(String.valueOf(Math.round(X.CD(X.D(Total1[4], Discount))))), SC(9), "B", "R", VERTIACL_POINT, SC(360));
        VERTIACL_POINT = VERTIACL_POINT + 30;
        DrawT(context, canvas, "--------------------------------------------", SC(10), "N", "C", VERTIACL_POINT, 0);

        // The starred discount notice appears under the same Discount check as the "Dis. Amt" line
        // above.
        if (!Discount.equals("0")) {
            VERTIACL_POINT = VERTIACL_POINT + SC(30);
            DrawT(context, canvas, "*** Discount Amount : " + X.D2(String.valueOf(X.CD(Total1[4]) - X.CD(X.D(Total1[4], Discount)))) + " ***", SC(10), "BI", "C", VERTIACL_POINT, 0);
        }

        // The footer lines are left-aligned in the small font, the first 35 below the last
        // separator and each later one 25 further down. Empty preference values are skipped along
        // with their step.
        String line1 = X.GetShardPreferenceVal(context, "PerfectFiles", "PRINTERLINE1", "Thank you for coming & we look forward to serve you again");
        String line2 = X.GetShardPreferenceVal(context, "PerfectFiles", "PRINTERLINE2", "");
        String line3 = X.GetShardPreferenceVal(context, "PerfectFiles", "PRINTERLINE3", "");
        if (!line1.equals("")) {
            VERTIACL_POINT = VERTIACL_POINT + SC(35);
            DrawT(context, canvas, line1, SC(7), "N", "L", VERTIACL_POINT, SC(5));
        }
        if (!line2.equals("")) {
            VERTIACL_POINT = VERTIACL_POINT + SC(25);
            DrawT(context, canvas, line2, 7, "N", "L", VERTIACL_POINT, SC(5));
        }
        if (!line3.equals("")) {
            VERTIACL_POINT = VERTIACL_POINT + SC(25);
            DrawT(context, canvas, line3, SC(7), "N", "L", VERTIACL_POINT, SC(5));
        }
        return bm;
    }

    /**
     * Returns its argument unchanged, so every SC(n) in the bill image is exactly n pixels.
     */
    public static int SC(int i) {
        return i;
    }

    public static void DrawT(Context context, Canvas canvas, String s, int Size, String Style, String Align, int ScrollPadding, int VerticalPointer) {
        float Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_1);

        if (Size == 1) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_1);
        }
        if (Size == 2) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_2);
        }
        if (Size == 3) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_3);
        }
        if (Size == 4) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_4);
        }
        if (Size == 5) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_5);
        }
        if (Size == 6) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_6);
        }
        if (Size == 7) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_7);
        }
        if (Size == 8) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_8);
        }
        if (Size == 9) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_9);
        }
        if (Size == 10) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_10);
        }
        if (Size == 11) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_11);
        }
        if (Size == 12) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_12);
        }
        if (Size == 13) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_13);
        }
        if (Size == 14) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_14);
        }
        if (Size == 15) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_15);
        }
        if (Size == 16) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_16);
        }
        if (Size == 17) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_17);
        }
        if (Size == 18) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_18);
        }
        if (Size == 19) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_19);
        }
        if (Size == 20) {
            Font_Size = context.getResources().getDimensionPixelSize(R.dimen.font_20);
        }

        // Centre alignment draws around the canvas midpoint. "L" starts at VerticalPointer + 15,
        // and "R" ends at width − 30, so VerticalPointer matters only for "L". An unknown Align
        // code keeps Paint's default left alignment, starting at the midpoint.
        int xPos = (canvas.getWidth() / 2);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);

        if (Align.equals("C")) {
            paint.setTextAlign(Paint.Align.CENTER);
        }
        if (Align.equals("L")) {
            paint.setTextAlign(Paint.Align.LEFT);
            xPos = VerticalPointer + 15;
        }
        if (Align.equals("R")) {
            paint.setTextAlign(Paint.Align.RIGHT);
            xPos = canvas.getWidth() - 30;
        }


        if (Style.equals("N")) {
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        }
        if (Style.equals("B")) {
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }
        if (Style.equals("I")) {
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
        }
        if (Style.equals("BI")) {
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));
        }

        paint.setTextSize(Font_Size);
        canvas.drawText(s, xPos, ScrollPadding, paint);
    }

    /**
     * Renders the bill or KOT as a bitmap, writes it as a quality-100 JPEG into the app cache, and
     * starts an activity to pass it on. Method "WhatsApp" targets the WhatsApp package, and
     * "Share" starts an ACTION_SEND with no package set. Any other Method renders the image but
     * starts nothing.
     */
    public static void SendImage(String WhatsNo, String Method, String[] data, Context context,String Mode) {
        // When X.DGV1 is empty, nothing is drawn or sent in either mode; a message is shown
        // instead.
        if ((X.DGV1.size() < 1)) {
            X.massege("Data Not Found....", context);
            return;
        }
        Bitmap bitmap = null;

        // Mode picks the builder. Any other value leaves bitmap null, so the compress call throws
        // inside the try and the exception goes to the catch.
        if(Mode.equals("BILL")){
            bitmap = createImageFromStringBill(data, context);
        }
        if(Mode.equals("KOT")){
            bitmap = createImageFromStringKOT(data, context);
        }

        Calendar c = Calendar.getInstance();

        if (Method.equals("WhatsApp")) {
            // A number that is exactly ten characters once spaces are removed is treated as a chat
            // target. The image is sent with a jid of 91 followed by those characters, and then a
            // second activity opens the api.whatsapp.com send link with preset text for the same
            // number. Any other length shares the image to WhatsApp with no recipient.
            if (WhatsNo.replace(" ", "").length() == 10) {
                boolean isWhatsapp = isPackageInstalled("com.whatsapp", context);
                if (isWhatsapp) {
                    // The file name is "PS" plus a random value below 10^10, so it has up to ten
                    // digits. If the same value is drawn again, the new file replaces the earlier
                    // one in the cache.
                    double r = new Random().nextDouble();
                    long RandomInvNo = (long) (r * 10000000000L);
                    String PreFixName = "PS";
                    String FName = PreFixName + String.valueOf(RandomInvNo);

                    try {
                        String fileName = FName + ".jpg";
                        File file = new File(context.getCacheDir(), fileName);
                        FileOutputStream out;
                        out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();

                        // The file is made readable by all, so that the plain file URI used below
                        // API 24 can be opened by the receiving app.
                        file.setReadable(true, false);
                        final Intent intent = new Intent(Intent.ACTION_MAIN);
                        Uri photoURI = getUriFromFile(file, context);
                        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        // Adding "+91 " and then removing every plus sign and space leaves 91
                        // followed by the number with no separators.
                        String PhoneNumberFinal = ("+91 " + WhatsNo).replace("+", "").replace(" ", "");
                        intent.putExtra("jid", PhoneNumberFinal + "@s.whatsapp.net"); //phone number without "+" prefix
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setPackage("com.whatsapp");
                        intent.setType("image/jpeg");
                        context.startActivity(intent);

                        String FinalMsg = "Please Check Your Bill...";
                        String url = "https://api.whatsapp.com/send?phone=" + "+91" + WhatsNo.replace(" ", "") + "&text=" + URLEncoder.encode(FinalMsg, "UTF-8");
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                        sendIntent.setPackage("com.whatsapp");
                        sendIntent.setData(Uri.parse(url));
                        context.startActivity(sendIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        X.massege(e.getMessage(), context);
                    }
                } else {
                    X.massege("Please Install Whatsapp", context);
                }
            }
            else{
                boolean isWhatsapp = isPackageInstalled("com.whatsapp", context);
                if (isWhatsapp) {
                    double r = new Random().nextDouble();
                    long RandomInvNo = (long) (r * 10000000000L);
                    String PreFixName = "PS";
                    String FName = PreFixName + String.valueOf(RandomInvNo);

                    try {
                        String fileName = FName + ".jpg";
                        File file = new File(context.getCacheDir(), fileName);
                        FileOutputStream out;
                        out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        file.setReadable(true, false);
                        Intent intent = new Intent();
                        intent.clone();
                        intent.setAction(Intent.ACTION_SEND);
                        Uri photoURI = getUriFromFile(file, context);
                        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        intent.setPackage("com.whatsapp");
                        // FLAG_GRANT_READ_URI_PERMISSION lets WhatsApp open the content URI that
                        // FileProvider returns on newer versions.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("image/*");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        X.massege(e.getMessage(), context);
                    }
                } else {
                    X.massege("Please Install Whatsapp", context);
                }
            }
        }

        // The Share path writes the same kind of cache file and adds FLAG_ACTIVITY_NEW_TASK, which
        // lets a context that is not an activity start the intent. Errors here are only printed to
        // the log; no message is shown.
        if (Method.equals("Share")) {
            double r = new Random().nextDouble();
            long RandomInvNo = (long) (r * 10000000000L);
            String PreFixName = "PS";
            String FName = PreFixName + String.valueOf(RandomInvNo);

            try {
                String fileName = FName + ".jpg";
                File file = new File(context.getCacheDir(), fileName);
                FileOutputStream out;
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                file.setReadable(true, false);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri photoURI = getUriFromFile(file, context);
                intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                intent.setType("image/jpg");
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the package manager can look the package up; a NameNotFoundException means
     * it is not installed.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * From API 24 (N) on, a content URI is issued through FileProvider under the
     * com.easy.perfectbill.fileprovider authority, because handing a file URI to another app there
     * throws FileUriExposedException. Earlier versions get a plain file URI. FileProvider serves
     * only the paths its configuration covers, and that configuration must include the cache
     * directory.
     */
    public static Uri getUriFromFile(File file, Context context) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.easy.perfectbill.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
