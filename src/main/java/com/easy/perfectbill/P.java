/*
 * Static helpers that write raw printer command bytes and receipt text to one shared output
 * stream. printCustom writes a mode sequence, then an alignment command, then the text. printPhoto
 * and printUnicode write center alignment and then hand their bytes to printText, which follows
 * any payload with the feed command. leftRightAlign and getDateTime only build strings for a
 * caller to print. Every write goes to the static outputStream, which must be assigned before any
 * method runs. I/O failures are caught and logged, so callers never see an exception.
 */
package com.easy.perfectbill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;

public class P {
    /**
     * Each helper writes to this stream directly and checks no state first, so it has to be set
     * before the first call.
     */
    public static OutputStream outputStream;

    // printer print  custom command
    public static void printCustom(String msg, int size, int align) {
        //Print config "mode"
        byte[] cc = new byte[]{0x1B, 0x21, 0x03};  // 0
        byte[] cc1 = new byte[]{0x1B, 0x21, 0x08};  // 1- bold text
        byte[] bb = new byte[]{0x1B, 0x21, 0x20};  // 2- double width
        byte[] bb2 = new byte[]{0x1B, 0x21, 0x10};  // 3- double height


        byte[] bb4 = new byte[]{0x1D, 0x21, 0x00};  // 4- normal size
        byte[] bb5 = new byte[]{0x1D, 0x21, 0x01};  // 5
        byte[] bb6 = new byte[]{0x1D, 0x21, 0x30};  // 6
        byte[] bb7 = new byte[]{0x1D, 0x21, 0x31};  // 7

        byte[] boldOn = new byte[]{0x1B, 0x45, 0x01};  // 8- BOLD 1 mode
        byte[] boldOff = new byte[]{0x1B, 0x45, 0x00}; // 9 - BOLD 0 mode

        byte[] boldOnUn = new byte[]{0x1B, 0x2D, 0x01};  // 10- Underline 1 mode
        byte[] boldOffUn = new byte[]{0x1B, 0x2D, 0x00}; // 11 - UnderLine 0 mode

        byte[] combineCMD = new byte[]{0x1D, 0x21, 0x22}; // 12
        try {

            // size is an index into the thirteen three-byte arrays declared above. A size outside
            // 0 to 12 matches no case, so no mode bytes are written and only alignment and text
            // follow.
            switch (size) {
                case 0:
                    outputStream.write(cc);
                    break;
                case 1:
                    outputStream.write(cc1);
                    break;
                case 2:
                    outputStream.write(bb);
                    break;
                case 3:
                    outputStream.write(bb2);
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
                    outputStream.write(boldOn);
                    break;
                case 9:
                    outputStream.write(boldOff);
                    break;
                case 10:
                    outputStream.write(boldOnUn);
                    break;
                case 11:
                    outputStream.write(boldOffUn);
                    break;

                case 12:
                    outputStream.write(combineCMD);
                    break;
            }
            // alignment
            switch (align) {
                // Alignment is written after the mode and before the text. An align value other
                // than 0, 1 or 2 writes no alignment bytes at all.
                case 0:
                    //left align
                    outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
                    break;
                case 1:
                    //center align
                    outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                    break;
                case 2:
                    //right align
                    outputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
                    break;
            }
            // The text is encoded with the platform default charset and followed by the single
            // byte 10. It does not go through printNewLine, so PrinterCommands.FEED_LINE is not
            // sent here.
            outputStream.write(msg.getBytes());
            outputStream.write(10);
        } catch (IOException e) {
            // A failed write is only logged, and bytes already written before the failure stay
            // sent.
            e.printStackTrace();
        }
    }

    /**
     * img is a drawable resource id decoded through the context's resources. A missing or
     * undecodable resource yields null, so only an error is logged and nothing is written.
     */
    public static void printPhoto(int img, Context context) {
        try {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                    img);
            if (bmp != null) {
                byte[] command = Utils.decodeBitmap(bmp);
                // Center alignment goes out before the converted image bytes. printText then
                // appends the feed command after them.
                outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                printText(command);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            // Any exception is caught here, including one thrown while converting the bitmap, and
            // is logged under both tags.
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    // print Unicode
    public static void printUnicode() {
        try {
            // Centering is written before Utils.UNICODE_TEXT, and printText then adds the feed
            // command.
            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            printText(Utils.UNICODE_TEXT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static void printNewLine() {
        try {
            outputStream.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes four PrinterCommands constants in a fixed order and then byte 10. Alignment is left
     * as the last alignment command sent.
     */
    public static void resetPrint() {
        try {
            outputStream.write(PrinterCommands.ESC_FONT_COLOR_DEFAULT);
            outputStream.write(PrinterCommands.FS_FONT_ALIGN);
            outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
            outputStream.write(PrinterCommands.ESC_CANCEL_BOLD);
            outputStream.write(10);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    //print text
    public static void printText(String msg) {
        // The text is encoded with the default charset, then FEED_LINE is written. printNewLine
        // catches its own failure, so a failed feed never reaches this catch.
        try {
            // Print normal text
            outputStream.write(msg.getBytes());
            printNewLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //print byte[]
    public static void printText(byte[] msg) {
        // Writes the bytes exactly as given, with no alignment, then the feed command. printPhoto
        // and printUnicode rely on this overload to finish their payload.
        try {
            // Print normal text
            outputStream.write(msg);
            printNewLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // pads with spaces between the two strings to fill a 25 character line
    public static String leftRightAlign(String str1, String str2) {
        // Example: "Total" (5) and "100" (3) join to 8 characters. n = 25 - 8 = 17 spaces, so the
        // result is exactly 25 characters long.
        String ans = str1 + str2;
        // If the joined text already has 25 or more characters it is returned as is: no space
        // between the parts and no truncation.
        if (ans.length() < 25) {
            int n = (25 - (str1.length() + str2.length()));
            // new char[n] holds n NUL characters, and replacing each with a space gives the
            // padding string.
            ans = str1 + new String(new char[n]).replace("\0", " ") + str2;
        }
        return ans;
    }

    /**
     * Index 0 holds the date as dd/MM/yyyy and index 1 the time as hh:mm:ss. hh is the 12-hour
     * clock, and the time carries no AM/PM marker.
     */
    public static String[] getDateTime() {
        String[] da = new String[2];
        da[0] = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
        da[1] = DateFormat.format("hh:mm:ss", new Date().getTime()).toString();
        return da;
    }

}
