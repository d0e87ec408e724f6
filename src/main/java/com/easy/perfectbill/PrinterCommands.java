package com.easy.perfectbill;

import com.easy.perfectbill.xPrint.PrinterCommandsNew;

/**
 * The alignment and feed commands of PrinterCommandsNew, plus the ones P.resetPrint sends to put
 * the printer back to its defaults.
 */
public class PrinterCommands extends PrinterCommandsNew {
    public static final byte[] ESC_FONT_COLOR_DEFAULT = {0x1B, 0x72, 0x00};            // ESC r 0: black
    public static final byte[] FS_FONT_ALIGN = {0x1C, 0x21, 0x00, 0x1B, 0x21, 0x00};   // FS ! 0, ESC ! 0: normal font
    public static final byte[] ESC_CANCEL_BOLD = {0x1B, 0x45, 0x00};                   // ESC E 0: bold off
}
