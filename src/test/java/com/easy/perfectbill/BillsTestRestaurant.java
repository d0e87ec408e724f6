/*
 * Exercises the restaurant bill and estimate screens, which other shop types such as the chaat
 * shop also open. dayStart() opens the business day with an opening balance, and the bill refuses
 * to print until that has been done. The tests check the SMS sent on day start, the saved totals,
 * table KOT lines being pulled into a bill and then deleted, and the estimate path ending in
 * PosEstimate.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.easy.perfectbill.xNewBills.Restaurant_New_Bill;
import com.easy.perfectbill.xNewEstimate.Restaurant_New_Estimate;
import com.easy.perfectbill.xPrint.Print_Res_NB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Restaurant (the default shop type): Restaurant_New_Bill / Restaurant_New_Estimate through Print_Res_NB. */
@RunWith(RobolectricTestRunner.class)
public class BillsTestRestaurant extends BillsTest {

    /**
     * Opens the day through the day-end button's dialog with an opening balance of 500; this has
     * to come before Print on a restaurant bill.
     */
    static void dayStart(Activity bill) {
        bill.findViewById(R.id.btn_dayend).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.txtOpenBalance)).setText("500");
        d.findViewById(R.id.btn_Start).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dayStartSmsThenBillOfTwoItemsWithDiscountIsSavedInPos() {
        Activity home = shop("RESTAURANT");
        // The SMS service has to be in place before the day start, because starting the day sends
        // the SMS.
        ShadowSmsManager phone = phone();
        // The day-start SMS goes to the number stored under NUMBERSMSCOM.
        X.SetShardPreferenceVal(home, "PerfectFiles", "NUMBERSMSCOM", "9000000001");
        Activity bill = AppTest.tile(home, 0);
        assertTrue(bill instanceof Restaurant_New_Bill);
        dayStart(bill);
        assertEquals("9000000001", phone.getLastSentTextMessageParams().getDestinationAddress());
        assertTrue(phone.getLastSentTextMessageParams().getText().contains("Opening Balance is: Rs. 500"));
        Activity print = twoItemsToPrint(bill);
        assertTrue(print instanceof Print_Res_NB);
        save(print);
        // The worked figures match the grocery bill: 259 less 10% is 233.1.
        assertEquals("233.1", ((EditText) print.findViewById(R.id.txtBillAmt)).getText().toString());
        assertEquals("B000000001|Apple|2|200.0|200.0|10\nB000000001|Bread|1|50.0|59.0|10\n", lines("Pos"));
    }

    @Test
    public void chaatShopOpensOneBillScreenThatRefusesPrintingBeforeDayStart() {
        Activity home = shop("CHAAT SHOP");
        Activity bill = AppTest.tile(home, 0);
        assertTrue(bill instanceof Restaurant_New_Bill);
        // A null here means tile 0 opened only the bill screen, with no second activity started.
        assertNull(AppTest.next(home));
        plus(bill, 0, 1);
        bill.findViewById(R.id.btn_addprient).performClick();
        // A line is on the bill, yet Print is still refused with a toast, because the day has not
        // been started.
        assertEquals("Please Day Start First...", ShadowToast.getTextOfLatestToast());
        assertNull(AppTest.next(bill));
    }

    @Test
    public void tableKotLinesAreLoadedBackAndClearedOnSave() {
        Activity home = shop("RESTAURANT");
        // Stores a KOT for table 5 of Bread x2, with amount 100.0, GST 18.0 and total 118.0,
        // before the bill screen opens.
        V_DataHelp.AddKOT("K1", "5", "", "01/01/2024", "10:00", "102", "Bread", "50", "2", "18", "100.0", "18.0", "118.0");
        Activity bill = AppTest.tile(home, 0);
        dayStart(bill);
        ((EditText) bill.findViewById(R.id.txt_searchTableNo)).setText("5");
        bill.findViewById(R.id.btn_addprient).performClick();
        save(AppTest.next(bill));
        // The Bread line is saved with the KOT's own quantity and amounts, and the 10 is the
        // discount percentage from save().
        assertEquals("B000000001|Bread|2|100.0|118.0|10\n", lines("Pos"));
        // Saving the bill deletes the table's KOT rows.
        assertTrue(AppTest.rows("SELECT * FROM KOTMaster").isEmpty());
    }

    @Test
    public void estimateLandsInPosEstimateNotPos() {
        Activity est = AppTest.tile(shop("RESTAURANT"), 1);
        assertTrue(est instanceof Restaurant_New_Estimate);
        Activity print = twoItemsToPrint(est);
        save(print);
        assertEquals("", lines("Pos"));
        assertEquals("S000000001|Apple|2|200.0|200.0|10\nS000000001|Bread|1|50.0|59.0|10\n", lines("PosEstimate"));
        assertEquals("S000000002", Restaurant_New_Estimate.txt_InvoiceNo.getText().toString());
        // With the static bill invoice field cleared, Close must still finish the print screen.
        Restaurant_New_Bill.txt_InvoiceNo = null; // the bill screen not opened since the start
        print.findViewById(R.id.btn_close).performClick();
        assertTrue(print.isFinishing());
    }
}
