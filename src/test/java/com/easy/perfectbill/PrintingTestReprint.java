/*
 * Saves a restaurant bill under a customer name, finds it again on the re-print screen by that
 * name, and prints it from Print_Res_RB, which marks the copy as a duplicate.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.easy.perfectbill.xPrint.Print_Res_RB;
import com.easy.perfectbill.xRestaurant.Restaurant_RePrint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job: re-print a saved bill (home tile 3): find it, tap it, print a duplicate copy. */
@RunWith(RobolectricTestRunner.class)
public class PrintingTestReprint {

    @Test
    public void savedBillIsPrintedAsDuplicateCopy() throws Exception {
        PrintingPrinter.pair();
        PrintingPrinter.choose();
        Activity bill = PrintingPrinter.restaurantBill();
        bill.findViewById(R.id.btn_addprient).performClick();
        Activity print = AppTest.next(bill);
        ((EditText) print.findViewById(R.id.txtBillName)).setText("Ravi");
        // Save, not Print, stores the bill so the re-print search has something to find.
        print.findViewById(R.id.btn_Save).performClick();

        Activity reprint = AppTest.tile(AppTest.home(), 2);
        assertTrue(reprint instanceof Restaurant_RePrint);
        ((EditText) reprint.findViewById(R.id.txt_Saerching)).setText("Ravi");
        ListView lv = reprint.findViewById(R.id.lv_data);
        // Tapping the first row of the list filtered by the typed name opens the saved bill on
        // Print_Res_RB.
        lv.performItemClick(null, 0, 0);
        Activity rb = AppTest.next(reprint);
        assertTrue(rb instanceof Print_Res_RB);
        rb.findViewById(R.id.btn_Print).performClick();

        String out = PrintingPrinter.printed();
        assertTrue(out, out.contains("DUPLICATE COPY"));
        // The name typed into txtBillName when saving comes back on the copy after "Payment By:",
        // with the same item line and grand total as the first print.
        assertTrue(out, out.contains("Payment By: Ravi\n"));
        assertTrue(out, out.contains("1.) Paneer Tikka \n")); assertTrue(out, out.contains("Grand Total : 252.0\n"));
    }
}
