/*
 * Drives a whole restaurant day on the bill screen: a bill is saved, the day-end dialog is
 * confirmed, and the test checks both the SMS that goes out and the day-end slip sent to the
 * recording printer. The printer is paired and chosen, and the SMS number stored, before the bill
 * screen opens, so the day-end step finds them in place.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.easy.perfectbill.xPrint.Print_Res_DayEnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: end the day on the restaurant bill screen: the day-end slip is printed and its total texted to the owner. */
@RunWith(RobolectricTestRunner.class)
public class PrintingTestDayEnd {

    @Test
    public void dayEndSlipIsPrintedAndTheTotalTexted() throws Exception {
        PrintingPrinter.pair();
        PrintingPrinter.choose();
        ShadowSmsManager phone = BillsTest.phone();
        // The number stored under NUMBERSMSCOM is the destination the day-end SMS is expected to
        // use, as checked below.
        X.SetShardPreferenceVal(V_DataHelp.N, "PerfectFiles", "NUMBERSMSCOM", "9811122233");
        Activity bill = PrintingPrinter.restaurantBill();
        bill.findViewById(R.id.btn_addprient).performClick();
        // Save, not Print, records the sale, so the day-end total has a bill to add up: 252, the
        // same grand total the restaurant bill prints.
        AppTest.next(bill).findViewById(R.id.btn_Save).performClick();

        bill.findViewById(R.id.btn_dayend).performClick();
        Dialog day = ShadowDialog.getLatestDialog();
        day.findViewById(R.id.btn_End).performClick();
        Activity end = AppTest.next(bill);
        assertTrue(end instanceof Print_Res_DayEnd);
        ShadowSmsManager.TextSmsParams sms = phone.getLastSentTextMessageParams();
        assertEquals("9811122233", sms.getDestinationAddress());
        assertTrue(sms.getText(), sms.getText().contains("Today Sale of Your Outlet is : Rs. 252"));

        ((CheckBox) end.findViewById(R.id.cb_1_withiteams)).setChecked(true);
        // The items checkbox was ticked just before, which is why the slip is expected to carry
        // the item line and the total quantity of 2.
        end.findViewById(R.id.btn_Print).performClick();
        String out = PrintingPrinter.printed();
        assertTrue(out, out.contains("-: DAY END SALE :-\n"));
        assertTrue(out, out.contains("1.) Paneer Tikka\n"));
        assertTrue(out, out.contains("Total Qty: 2\n"));
        assertTrue(out, out.contains("Total Sale Amount: 252"));
    }
}
