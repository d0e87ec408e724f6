/*
 * Checks the printer settings screen: values typed on it are written only once the PIN dialog
 * accepts the right PIN, after which they sit both in shared preferences and in the xSettings
 * table. Footer line three, when given the test code, opens the testing screen by itself.
 */
package com.easy.perfectbill;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: printer settings (Settings tile → Print Setting): Save asks the PIN, then keeps every value. */
@RunWith(RobolectricTestRunner.class)
public class PrintingTestSettings {

    /**
     * Reads a PerfectFiles preference with "-" as the default, so "-" in an assertion means the
     * key was never written.
     */
    static String pref(String key) {
        return X.GetShardPreferenceVal(V_DataHelp.N, "PerfectFiles", key, "-");
    }

    @Test
    public void saveWithThePinStoresThePrinterSettings() throws Exception {
        PrintingPrinter.pair();
        V_DataHelp.ShowCompany("");
        // Bluetooth and network permissions are granted before the screen opens, so the screen can
        // list paired devices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_NETWORK_STATE);
        Activity set = AppTest.tile(AppTest.tile(AppTest.home(), 10), 2);
        assertTrue(set instanceof AAA_Printer_Settings);
        set.findViewById(R.id.iv_pn_iv).performClick();
        // The icon opens a list of paired printers; its first item is the device paired above.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((RadioButton) set.findViewById(R.id.rb_80mm)).setChecked(true);
        ((RadioButton) set.findViewById(R.id.rb_OV)).setChecked(true);
        ((EditText) set.findViewById(R.id.et_ib2)).setText("GSTIN 07ABCDE1234F1Z5");
        ((EditText) set.findViewById(R.id.et_printer_nooftables)).setText("12");
        ((EditText) set.findViewById(R.id.et_printer_sms_com)).setText("9811122233");

        set.findViewById(R.id.btn_Save).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.txt_Password)).setText("1234");
        // A wrong PIN gives a toast and writes nothing: no PRINTER preference and no 80MM row in
        // xSettings.
        pin.findViewById(R.id.btnDelete).performClick();
        assertEquals("Please Enter Right Password..", ShadowToast.getTextOfLatestToast());
        assertEquals("-", pref("PRINTER"));
        assertTrue(AppTest.rows("SELECT * FROM xSettings WHERE PrintSize='80MM'").isEmpty());

        ((EditText) pin.findViewById(R.id.txt_Password)).setText("9876");
        // The right PIN saves every value in one go, to preferences and to xSettings alike.
        pin.findViewById(R.id.btnDelete).performClick();
        assertEquals("Settings Saved.....", ShadowToast.getTextOfLatestToast());
        assertEquals(PrintingPrinter.NAME, pref("PRINTER"));
        assertEquals("80MM", pref("PRINTERSIZE"));
        assertEquals("OV", pref("PRINTERVERSION"));
        assertEquals("12", pref("NOOFTABLES"));
        assertEquals("9811122233", pref("NUMBERSMSCOM"));
        // AddGST packs several settings into one pipe-separated string: split on "|", position 3
        // holds the table count 12, position 6 the printer version OV and position 7 the SMS
        // number.
        assertArrayEquals(new String[]{"80MM", "GSTIN 07ABCDE1234F1Z5", "0|N|B|12|PT-210||OV|9811122233||"},
                AppTest.rows("SELECT PrintSize,Footer2,AddGST FROM xSettings").get(0));
    }

    @Test
    public void testCodeInFooterLineThreeOpensTheTestingScreen() throws Exception {
        PrintingPrinter.pair();
        Activity set = AppTest.start(AAA_Printer_Settings.class);
        ((EditText) set.findViewById(R.id.et_ib3)).setText("123456789");
        // Only setText is called, so the testing screen is started by the text change itself, with
        // no button pressed.
        assertTrue(AppTest.next(set) instanceof AAA_Testing);
    }
}
