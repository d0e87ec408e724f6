package com.easy.perfectbill;

import android.app.Activity;

/** Opened from AAA_Printer_Settings when footer line 3 is 123456789; it takes no extras. */
public class AAA_Testing extends Activity {
}
