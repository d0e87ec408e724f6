/*
 * Covers the general (grocery) shop's quantity bill and estimate screens together with their print
 * screen. The tests build the shop through the shared setup, add items with +, − or the quantity
 * dialog, and then read the totals shown on screen, the saved Pos or PosEstimate rows, the
 * customer account and the next invoice number. Weighed items are checked for per-kg pricing of
 * grams and for a floor at zero.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.Dialog;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.easy.perfectbill.xNewBills.Qty_New_Bill;
import com.easy.perfectbill.xNewEstimate.Qty_New_Estimate;
import com.easy.perfectbill.xPrint.Print_Qty_NB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** General shop (GROCERY SHOP): Qty_New_Bill / Qty_New_Estimate through Print_Qty_NB. */
@RunWith(RobolectricTestRunner.class)
public class BillsTestQty extends BillsTest {

    /**
     * Apple 2 x 100 = 200 with no GST, plus Bread 50 + 18% = 59, gives 259; a 10% discount takes
     * off 25.9, which leaves the 233.1 asserted below.
     */
    @Test
    public void billOfTwoItemsWithDiscountIsSavedInPos() {
        Activity bill = AppTest.tile(shop("GROCERY SHOP"), 0);
        assertTrue(bill instanceof Qty_New_Bill);
        Activity print = twoItemsToPrint(bill);
        assertTrue(print instanceof Print_Qty_NB);
        save(print);
        assertEquals("233.1", ((EditText) print.findViewById(R.id.txtBillAmt)).getText().toString());
        assertEquals("B000000001|Apple|2|200.0|200.0|10\nB000000001|Bread|1|50.0|59.0|10\n", lines("Pos"));
        // Saving with a mobile number and a name is expected to create a customer account for that
        // mobile number.
        assertEquals("Asha", AppTest.rows("SELECT ACname FROM CreateAccount WHERE ACmobile='9876543210'").get(0)[0]);
        // The invoice field is static, so it can be read after save; it has already moved on to
        // the next number.
        assertEquals("B000000002", Qty_New_Bill.txt_InvoiceNo.getText().toString());
    }

    @Test
    public void estimateLandsInPosEstimateNotPos() {
        Activity est = AppTest.tile(shop("GROCERY SHOP"), 1);
        assertTrue(est instanceof Qty_New_Estimate);
        save(twoItemsToPrint(est));
        assertEquals("", lines("Pos"));
        // Estimates number with S and go only into PosEstimate; the counter then moves on to
        // S000000002.
        assertEquals("S000000001|Apple|2|200.0|200.0|10\nS000000001|Bread|1|50.0|59.0|10\n", lines("PosEstimate"));
        assertEquals("S000000002", Qty_New_Estimate.txt_InvoiceNo.getText().toString());
    }

    @Test
    public void gramsOfAKgItemArePricedPerKg() {
        Activity home = shop("GROCERY SHOP");
        // The setup gives Apple and Bread, so Rice, sold by the KG, becomes row 2 of the list.
        product("103", "Rice", "80", "0", "KG");
        Activity bill = AppTest.tile(home, 0);
        // Tapping the quantity text of the row opens the quantity dialog instead of adding 1.
        tap(bill, 2, R.id.tv_3_big_i1, 1);
        Dialog qty = ShadowDialog.getLatestDialog();
        // Clicking the unit field opens a list of units, and item 1 of that list is grams.
        qty.findViewById(R.id.et_1_d1).performClick();
        AlertDialog units = (AlertDialog) ShadowDialog.getLatestDialog();
        units.getListView().performItemClick(null, 1, 1); // GM
        ((EditText) qty.findViewById(R.id.et_2_d1)).setText("250");
        qty.findViewById(R.id.btn_Save).performClick();
        ShadowLooper.idleMainLooper();
        // 250 g of an item priced at 80 per kg is 0.25 x 80 = 20.0.
        assertEquals("Total Rs. : 20.0", ((TextView) bill.findViewById(R.id.txt_TotalRs)).getText().toString());
        // + on the weighed line adds a gram, still priced per kg.
        plus(bill, 2, 1);
        // In grams, + adds a single gram: 250 becomes 251 GM.
        assertEquals("251 GM", ((TextView) row(bill, 2).findViewById(R.id.tv_3_big_i1)).getText().toString());
        // 251 g at 80 per kg is 20.08, and the row is expected to read 20.0.
        assertEquals("Total :20.0", ((TextView) row(bill, 2).findViewById(R.id.tv_2s_big_i1)).getText().toString());
    }

    @Test
    public void minusOnHalfAKgStopsAtZero() {
        Activity home = shop("GROCERY SHOP");
        product("103", "Rice", "80", "0", "KG");
        Activity bill = AppTest.tile(home, 0);
        tap(bill, 2, R.id.tv_3_big_i1, 1);
        Dialog qty = ShadowDialog.getLatestDialog();
        ((EditText) qty.findViewById(R.id.et_2_d1)).setText("0.5");
        qty.findViewById(R.id.btn_Save).performClick();
        ShadowLooper.idleMainLooper();
        // The − icon on a 0.5 kg line would take it to -0.5, but the total is expected to stop at
        // 0.0 and not go negative.
        tap(bill, 2, R.id.iv_2_big_i1, 1);
        assertEquals("Total Rs. : 0.0", ((TextView) bill.findViewById(R.id.txt_TotalRs)).getText().toString());
    }

    @Test
    public void printWithNoItemIsRefused() {
        Activity bill = AppTest.tile(shop("GROCERY SHOP"), 0);
        // With nothing added to the bill, Print only shows a toast, and no print screen is
        // started.
        bill.findViewById(R.id.btn_addprient).performClick();
        assertEquals("Please Add Item...", ShadowToast.getTextOfLatestToast());
        assertNull(AppTest.next(bill));
    }
}
