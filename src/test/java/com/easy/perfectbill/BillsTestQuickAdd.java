/*
 * Adds a product through the bill screen's quick-add dialog and checks that it is stored in the
 * product table, with its name normalised, and that it is put on the bill with the quantity that
 * was entered.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Quick-add of a product from the bill screen's dialog. */
@RunWith(RobolectricTestRunner.class)
public class BillsTestQuickAdd extends BillsTest {

    @Test
    public void quickAddedProductIsSavedAndOnTheBill() {
        Activity bill = AppTest.tile(shop("GROCERY SHOP"), 0);
        bill.findViewById(R.id.btn_additems).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et1)).setText("sugar  loose");
        ((EditText) d.findViewById(R.id.et_2_d1)).setText("45");
        ((EditText) d.findViewById(R.id.et2)).setText("2");
        d.findViewById(R.id.btn_Save).performClick();
        ShadowLooper.idleMainLooper();
        // The two setup products have barcodes 101 and 102, so the only other row is the one that
        // was just quick-added.
        String[] p = AppTest.rows("SELECT Proname,ProSale,ProMRP FROM dbproduct WHERE Probarcode NOT IN ('101','102')").get(0);
        // "sugar  loose", with a double space, is expected to be stored as "Sugar Loose", and the
        // single rate of 45 becomes both the sale price and the MRP.
        assertEquals("Sugar Loose|45|45", String.join("|", p));
        // The quantity of 2 at 45 each gives 90.0.
        assertEquals("Total Rs. : 90.0", ((TextView) bill.findViewById(R.id.txt_TotalRs)).getText().toString());
    }
}
