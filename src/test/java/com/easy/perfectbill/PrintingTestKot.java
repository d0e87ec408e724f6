/*
 * Takes the restaurant bill to its KOT screen and checks that printing needs a table first. It
 * then checks that a table picked from the grid and a waiter picked from a list end up both on the
 * printed KOT and in one KOTMaster row. Printer pairing and choice come first so the print reaches
 * the recording printer.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.widget.GridView;

import com.easy.perfectbill.xPrint.Print_Res_KOT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: a KOT from the restaurant bill: table from the grid, waiter, lines saved in KOTMaster and printed. */
@RunWith(RobolectricTestRunner.class)
public class PrintingTestKot {

    @Test
    public void kotIsSavedForTheTableAndPrinted() throws Exception {
        PrintingPrinter.pair();
        PrintingPrinter.choose();
        Activity bill = PrintingPrinter.restaurantBill();
        bill.findViewById(R.id.btn_hkot).performClick();
        Activity kot = AppTest.next(bill);
        assertTrue(kot instanceof Print_Res_KOT);

        // Without a table the print stops at a toast, so nothing is printed yet.
        kot.findViewById(R.id.btn_Print).performClick();
        assertEquals("Please Select Table..", ShadowToast.getTextOfLatestToast());

        GridView grid = kot.findViewById(R.id.grid);
        // GridView builds its child cells only during layout; measuring and laying it out here is
        // what makes getChildAt return a cell.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 1600);
        // The third cell (index 2) is table 3, as the printed "Table No: 3" and the stored row
        // show.
        grid.getChildAt(2).findViewById(R.id.frameLayout1ea).performClick();
        kot.findViewById(R.id.txtName).performClick();
        // The first entry in the waiter list is expected to be Admin.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        kot.findViewById(R.id.btn_Print).performClick();

        String out = PrintingPrinter.printed();
        assertTrue(out, out.contains("--KOT NO : KO1--\n"));
        assertTrue(out, out.contains("Table No: 3\n"));
        assertTrue(out, out.contains("Waiter : Admin\n"));
        assertTrue(out, out.contains("1.) Paneer Tikka--------------2\n"));
        // One row per bill line: the single Paneer Tikka line at rate 120 and quantity 2, under
        // the first KOT number KO1.
        List<String[]> rows = AppTest.rows("SELECT xKOTno,xTableNo,xWaiter,xProName,xRate,xQty FROM KOTMaster");
        assertEquals(1, rows.size());
        assertArrayEquals(new String[]{"KO1", "3", "Admin", "Paneer Tikka", "120", "2"}, rows.get(0));
    }
}
