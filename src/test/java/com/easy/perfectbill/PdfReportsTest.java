/*
 * Tests the sale reports' PDF export. After a bill is saved, Reports (home tile 6) opens By Bill
 * (tile 0) and By Items (tile 1). Their PDF buttons write PerfectReports/Sales Report.pdf and Item
 * Report.pdf and open PDFViewers, whose text is then read back with PdfBillTest.text. With no
 * sales, the PDF button shows a toast and opens nothing.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.os.Environment;
import android.widget.EditText;

import com.easy.perfectbill.xRestaurant.Restaurant_SaleBill;
import com.easy.perfectbill.xRestaurant.Restaurant_SaleIteams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Reports tile → Sale Report By Bill / By Items → PDF button → PdfPages → the viewer. */
@RunWith(RobolectricTestRunner.class)
public class PdfReportsTest {

    private static File report(String name) {
        return new File(Environment.getExternalStorageDirectory(), "PerfectReports/" + name + ".pdf");
    }

    private static int count(String text, String word) {
        // A limit of -1 keeps trailing empty pieces, so a word at the very end is still counted;
        // the word is used as a regular expression.
        return text.split(word, -1).length - 1;
    }

    @Test
    public void saleAndItemReportPdfsListTheDaysSales() throws Exception {
        Activity home = BillsTest.shop("GROCERY SHOP");
        Activity print = PdfBillTest.billScreen(home);
        String billNo = X.BillNo;
        ((EditText) print.findViewById(R.id.txtBillName)).setText("Asha");
        // The bill is saved rather than printed, and its screen is closed before the reports are
        // opened.
        print.findViewById(R.id.btn_Save).performClick();
        print.finish();

        Activity reports = AppTest.tile(home, 6);
        Activity byBill = AppTest.tile(reports, 0);
        assertTrue(byBill instanceof Restaurant_SaleBill);
        byBill.findViewById(R.id.btn_pdf).performClick();
        assertTrue(AppTest.next(byBill) instanceof PDFViewers);
        String t = PdfBillTest.text(report("Sales Report"));
        // 259 is the saved bill's total: 200 + 50 + 9 tax.
        assertTrue(t, t.contains(billNo) && t.contains("Asha") && t.contains("Total Sale:259"));

        Activity byItem = AppTest.tile(reports, 1);
        assertTrue(byItem instanceof Restaurant_SaleIteams);
        // View loads the item list before the PDF button is tapped.
        byItem.findViewById(R.id.btn_View).performClick();
        byItem.findViewById(R.id.btn_pdf).performClick();
        assertTrue(AppTest.next(byItem) instanceof PDFViewers);
        t = PdfBillTest.text(report("Item Report"));
        // Opened and viewed twice: each item is listed once.
        assertEquals(t, 1, count(t, "Apple"));
        assertEquals(t, 1, count(t, "Bread"));
        assertTrue(t, t.contains("Total Sale:259"));
    }

    @Test
    public void pdfButtonWithoutSalesSaysDataNotFound() {
        Activity home = AppTest.home();
        // Inline tasks make the empty-report check and its toast finish within the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity byBill = AppTest.tile(AppTest.tile(home, 6), 0);
        byBill.findViewById(R.id.btn_pdf).performClick();
        assertEquals("Data Not Found...", ShadowToast.getTextOfLatestToast());
        // No viewer is started when there is no data.
        assertNull(AppTest.next(byBill));
    }
}
