/*
 * Tests the A4 invoice path: with PRINTERSIZE set to A4, Print on the bill's print screen writes
 * PerfectBills/SglPlan.pdf and opens PDFViewers. The PDF's text is read back with iText to check
 * the item lines, the tax split, totals, the amount in words and the customer details. billScreen
 * builds the two-item bill that PdfReportsTest also uses, and text joins the text of every page.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Environment;
import android.widget.EditText;

import com.easy.perfectbill.xPrint.Print_Qty_NB;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A4 bill: Print on the bill screen (printer size A4) writes the invoice PDF and opens the viewer. */
@RunWith(RobolectricTestRunner.class)
public class PdfBillTest {

    /** A bill of Apple x2 (100, no GST) and Bread x1 (50, 18 % GST) from the New Bill tile; tasks run in line. */
    static Activity billScreen(Activity home) {
        // Inline tasks let the bill screen's loading finish before its rows are tapped.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity bill = AppTest.tile(home, 0);
        BillsTest.plus(bill, 0, 2);
        BillsTest.plus(bill, 1, 1);
        // Add-and-print moves to the print screen, which must be Print_Qty_NB.
        bill.findViewById(R.id.btn_addprient).performClick();
        Activity print = AppTest.next(bill);
        assertTrue(print instanceof Print_Qty_NB);
        return print;
    }

    static String text(File pdf) throws Exception {
        PdfReader r = new PdfReader(pdf.getPath());
        StringBuilder sb = new StringBuilder();
        // iText numbers pages from 1; the newline after each page keeps the last line of one page
        // from running into the first line of the next.
        for (int p = 1; p <= r.getNumberOfPages(); p++) sb.append(PdfTextExtractor.getTextFromPage(r, p)).append('\n');
        r.close();
        return sb.toString();
    }

    @Test
    public void a4BillOpensInViewerWithItsLines() throws Exception {
        Activity home = BillsTest.shop("GROCERY SHOP");
        // Stored in the PerfectFiles preferences, this setting selects the A4 PDF output that this
        // test reads.
        X.SetShardPreferenceVal(home, "PerfectFiles", "PRINTERSIZE", "A4");
        ContentValues shop = new ContentValues();
        shop.put("CompName", "Asha Stores");
        shop.put("ComAddress", "Main Road");
        shop.put("ComGST", "07ABCDE1234F1Z5");
        PrintingPrinter.insert("CreatCompany", shop);
        // Static X.iComName is emptied after the shop row is inserted, as PrintingPrinter.pair
        // also does.
        X.iComName = "";
        Activity print = billScreen(home);
        ((EditText) print.findViewById(R.id.txtBillName)).setText("Ravi Kumar");
        ((EditText) print.findViewById(R.id.txtBillMobile)).setText("9876500001");
        // Captured before printing so it can be matched against the printed invoice number and
        // X.xBillID.
        String billNo = X.BillNo;
        print.findViewById(R.id.btn_Print).performClick();
        Activity viewer = AppTest.next(print);
        assertTrue(viewer instanceof PDFViewers);
        // A title ending in " 1 / 1" means the viewer found one page.
        assertTrue(viewer.getTitle().toString().endsWith(" 1 / 1"));

        String t = text(new File(Environment.getExternalStorageDirectory(), "PerfectBills/SglPlan.pdf"));
        // Apple is 2 × 100 = 200.0.
        assertTrue(t, t.contains("1 Apple 2 100") && t.contains("200.0"));
        // Bread's 18 % GST is shown as "9 %", half the rate, and 18 % of 50 adds 9.
        assertTrue(t, t.contains("2 Bread 1 50 9 %") && t.contains("50.0"));
        assertTrue(t, t.contains("Invoice No.           :   " + billNo));
        assertTrue(t, t.contains("Date of Invoice     :   " + P.getDateTime()[0]));
        // 200 + 50 + 9 tax gives 259.0.
        assertTrue(t, t.contains("Grand Total 259.0"));
        // The shop's GST number, and the bill's customer in both party blocks; no sample data.
        assertTrue(t, t.contains("GSTIN  :  07ABCDE1234F1Z5") && !t.contains("Sample"));
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // is the number of occurrences; the name and the mobile each appear exactly twice.
        assertEquals(2, t.split("Ravi Kumar", -1).length - 1);
        assertEquals(2, t.split("9876500001", -1).length - 1);
        assertEquals(billNo, X.xBillID);
    }

    @Test
    public void a4AmountInWordsUsesLacsAndHalvesA5PercentRate() throws Exception {
        Activity home = AppTest.home();
        V_DataHelp.InsertSoftware("GROCERY SHOP");
        X.SetShardPreferenceVal(home, "PerfectFiles", "VALIDITY", "DEMO");
        X.SetShardPreferenceVal(home, "PerfectFiles", "PRINTERSIZE", "A4");
        BillsTest.product("301", "Gold Coin", "100000", "5", "PC");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity bill = AppTest.tile(home, 0);
        BillsTest.plus(bill, 0, 1);
        bill.findViewById(R.id.btn_addprient).performClick();
        Activity print = AppTest.next(bill);
        print.findViewById(R.id.btn_Print).performClick();
        String t = text(new File(Environment.getExternalStorageDirectory(), "PerfectBills/SglPlan.pdf"));
        // A 100000 coin with 5 % GST gives 100000 + 5000 = 105000.0.
        assertTrue(t, t.contains("Grand Total 105000.0"));
        // The amount is written in the lac system, and no "Zero" word is added for the empty
        // places.
        assertTrue(t, t.contains("Rupees One Lac Five Thousands") && !t.contains("Zero"));
        // 5 % is halved to "2.5 %" without being rounded to 3.
        assertTrue(t, t.contains("2.5 %") && !t.contains("3 %"));
    }
}
