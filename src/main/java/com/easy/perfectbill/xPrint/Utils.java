package com.easy.perfectbill.xPrint;

import android.graphics.Bitmap;

import com.easy.perfectbill.New_Print_Page;

public class Utils {
    /** A row of '#' that printUnicode sends to test the printer's character output. */
    public static final byte[] UNICODE_TEXT = "################################".getBytes();

    /** The bitmap as an ESC/POS GS v 0 raster image, built by New_Print_Page.decodeBitmap. */
    public static byte[] decodeBitmap(Bitmap bmp) {
        return New_Print_Page.decodeBitmap(bmp);
    }
}
