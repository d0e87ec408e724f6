package com.easy.perfectbill;

/** P uses the same UNICODE_TEXT and decodeBitmap as the xPrint screens. */
public class Utils extends com.easy.perfectbill.xPrint.Utils {
}
