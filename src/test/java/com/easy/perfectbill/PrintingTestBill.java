package com.easy.perfectbill;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.easy.perfectbill.xNewBills.Gen_New_Bill;
import com.easy.perfectbill.xNewBills.Qty_New_Bill;
import com.easy.perfectbill.xNewEstimate.Restaurant_New_Estimate;
import com.easy.perfectbill.xPrint.Print_Gen_NB;
import com.easy.perfectbill.xPrint.Print_Qty_NB;
import com.easy.perfectbill.xPrint.Print_Res_NB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: print a bill from each kind of bill screen (Print button), the bill saved first. */
@RunWith(RobolectricTestRunner.class)
public class PrintingTestBill {

    @Before
    public void printer() throws Exception {
        PrintingPrinter.pair();
        PrintingPrinter.choose();
    }

    @Test
    public void restaurantBillIsSavedAndPrinted() throws Exception {
        Z_ImageWork.saveImage(V_DataHelp.N, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "SharmaDhaba"); // shop logo
        Activity bill = PrintingPrinter.restaurantBill();
        bill.findViewById(R.id.btn_addprient).performClick();
        Activity print = AppTest.next(bill);
        assertTrue(print instanceof Print_Res_NB);
        ((EditText) print.findViewById(R.id.txtBillName)).setText("Ravi");
        print.findViewById(R.id.btn_Print).performClick();
        String out = PrintingPrinter.printed();
        assertTrue(out, out.contains("\u001Dv0\u0000\u0001\u0000\u0008\u0000")); // the logo as a GS v 0 raster, 1 byte x 8 rows
        assertTrue(out, out.contains("Sharma Dhaba\n"));
        assertTrue(out, out.contains("1.) Paneer Tikka\n"));
        assertTrue(out, out.contains("          2       120      240.0\n"));
        assertTrue(out, out.contains("CGST : 6.0\n"));
        assertTrue(out, out.contains("Grand Total : 252.0\n"));
        assertEquals("2", AppTest.rows("SELECT PQty FROM Pos WHERE PosCusName='Ravi'").get(0)[0]);
    }

    @Test
    public void restaurantEstimateIsSavedAsEstimateAndPrinted() throws Exception {
        PrintingPrinter.product("101", "Paneer Tikka", "120", "0");
        Activity est = AppTest.tile(AppTest.home(), 1);
        assertTrue(est instanceof Restaurant_New_Estimate);
        PrintingPrinter.plus(est, 1);
        est.findViewById(R.id.btn_addprient).performClick();
        Activity print = AppTest.next(est);
        assertTrue(print instanceof Print_Res_NB);
        print.findViewById(R.id.btn_Print).performClick();
        String out = PrintingPrinter.printed();
        assertTrue(out, out.contains("Estimate No: "));
        assertTrue(out, out.contains("Grand Total : 120.0\n"));
        assertFalse(out, out.contains("GST")); // no GST lines on a bill without GST
        assertEquals(1, AppTest.rows("SELECT * FROM PosEstimate WHERE Pname='Paneer Tikka'").size());
        assertTrue(AppTest.rows("SELECT * FROM Pos").isEmpty());
    }

    @Test
    public void mobileShopBillPrintsItsLines() throws Exception {
        V_DataHelp.InsertSoftware("MOBILE SHOP");
        Activity bill = AppTest.tile(AppTest.home(), 0);
        assertTrue(bill instanceof Gen_New_Bill);
        bill.findViewById(R.id.btn_additems).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et1)).setText("Charger");
        ((EditText) add.findViewById(R.id.et_2_d1)).setText("350");
        ((EditText) add.findViewById(R.id.et2)).setText("1");
        add.findViewById(R.id.btn_Save).performClick();
        bill.findViewById(R.id.btn_addprient).performClick();
        Activity print = AppTest.next(bill);
        assertTrue(print instanceof Print_Gen_NB);
        print.findViewById(R.id.btn_Print).performClick();
        String out = PrintingPrinter.printed();
        assertTrue(out, out.contains("Sharma Dhaba\n"));
        assertTrue(out, out.contains("1.) Charger"));
        assertTrue(out, out.contains("Grand Total : 350.0\n"));
        assertFalse(out, out.contains("GST"));
        assertEquals(1, AppTest.rows("SELECT * FROM Pos WHERE Pname='Charger'").size());
    }

    @Test
    public void shopBillPrintsItsLines() throws Exception {
        V_DataHelp.InsertSoftware("GROCERY SHOP");
        PrintingPrinter.product("201", "Sugar", "45", "0");
        Activity bill = AppTest.tile(AppTest.home(), 0);
        assertTrue(bill instanceof Qty_New_Bill);
        PrintingPrinter.plus(bill, 3);
        bill.findViewById(R.id.btn_addprient).performClick();
        Activity print = AppTest.next(bill);
        assertTrue(print instanceof Print_Qty_NB);
        print.findViewById(R.id.btn_Print).performClick();
        String out = PrintingPrinter.printed();
        assertTrue(out, out.contains("Sharma Dhaba\n"));
        assertTrue(out, out.contains("Sugar"));
        assertTrue(out, out.contains("Grand Total : 135.0\n"));
        assertEquals(1, AppTest.rows("SELECT * FROM Pos WHERE Pname='Sugar'").size());
    }
}
