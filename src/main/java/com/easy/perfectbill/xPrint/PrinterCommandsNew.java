package com.easy.perfectbill.xPrint;

/**
 * ESC/POS commands the print screens write before their text: ESC a n sets the alignment of the
 * lines that follow, and LF prints the buffer and feeds one line.
 */
public class PrinterCommandsNew {
    public static final byte[] ESC_ALIGN_LEFT = {0x1B, 0x61, 0x00};
    public static final byte[] ESC_ALIGN_CENTER = {0x1B, 0x61, 0x01};
    public static final byte[] ESC_ALIGN_RIGHT = {0x1B, 0x61, 0x02};
    public static final byte[] FEED_LINE = {0x0A};
}
