/*
 * Seeds three one-line bills, one yesterday and two today, and marks the third cancelled. It then
 * checks against them the sale report by bill, the report by item and by product group, and the
 * day, month and year graphs. Every figure leaves the cancelled bill out: 70 from yesterday plus
 * 180 from today's discounted bill make the 250 seen throughout. Report rows are read from
 * X.DGBILLS and graph columns from the chart's private data field.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.perfectbill.xRestaurant.Restaurant_Graph;
import com.easy.perfectbill.xRestaurant.Restaurant_SaleBill;
import com.easy.perfectbill.xRestaurant.Restaurant_SaleIteams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.view.ColumnChartView;

import static org.junit.Assert.assertEquals;

/** Reports tile: sale report by bill, by items/group, and the sale graph; a cancelled bill is left out. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTestSales {
    static final String TODAY = Splash_Screen.AllDates(0);
    /**
     * One day before TODAY, so the report's from-date can be moved back to take in the first bill.
     */
    static final String YESTERDAY = X.AddYMD("d", -1, TODAY);
    Activity home;

    /** Saves a one-line bill through the app's own V_DataHelp.InsertPOS. */
    static void bill(String no, String date, String item, String qty, String amt, String disc) {
        // DG1 is cleared so each saved bill carries only the one line added next.
        X.DG1.clear();
        // The amount fills three of the eight slots and the quantity one; the other slots are left
        // "" or "0".
        X.DG1.add(new String[]{"", item, amt, qty, "0", amt, "0", amt});
        V_DataHelp.InsertPOS("N", "Ram", "9876543210", date, "10:00", no, disc, "");
    }

    @Before
    public void seed() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        home = AppTest.home();
        bill("B000000001", YESTERDAY, "Tea", "2.0", "70.0", "0");
        bill("B000000002", TODAY, "Coffee", "3.0", "200.0", "10");
        bill("B000000003", TODAY, "Tea", "1.0", "50.0", "0");
        // After this call for bill 3 with "D", the tests expect that bill left out of every
        // report.
        V_DataHelp.GetBillByBill("3", "D");
    }

    @Test
    public void saleByBillFromPickedDateLeavesOutCancelled() {
        Activity sale = AppTest.tile(AppTest.tile(home, 6), 0);
        sale.findViewById(R.id.txt_FDate).performClick();
        DatePickerDialog dpd = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] d = YESTERDAY.split("/");
        // The date splits as day/month/year; updateDate takes year, zero-based month and day, so
        // month 6 goes in as 5.
        dpd.updateDate(Integer.parseInt(d[2]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[0]));
        dpd.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(YESTERDAY, ((EditText) sale.findViewById(R.id.txt_FDate)).getText().toString());
        sale.findViewById(R.id.btn_View).performClick();
        // Main-looper work is run so the list, the total and X.DGBILLS are filled before they are
        // read.
        ShadowLooper.idleMainLooper();

        assertEquals("250.0", ((TextView) sale.findViewById(R.id.txtCount)).getText().toString());
        assertEquals(2, ((ListView) sale.findViewById(R.id.lv_data)).getAdapter().getCount());
        // The first five columns of the first row: bill number, Cash, 180.0 for the 200.0 bill
        // with discount 10, quantity 3, and the date.
        assertEquals("B000000002|Cash|180.0|3|" + TODAY, String.join("|", Arrays.copyOf(X.DGBILLS.get(0), 5)));
        assertEquals("B000000001", X.DGBILLS.get(1)[0]);
        // newPDF holds one entry per listed bill, 2 here.
        assertEquals(2, Restaurant_SaleBill.newPDF.size());
    }

    @Test
    public void saleByItemsAndByGroup() {
        for (String item : new String[]{"Tea", "Coffee"}) {
            ContentValues row = new ContentValues();
            row.put("ProName", item);
            row.put("Probrand", "Drinks");
            // Both items get the brand Drinks, which is what the by-group view gathers them under.
            new V_DBMain(V_DataHelp.N).halper.getWritableDatabase().insert("dbproduct", null, row);
        }
        Restaurant_SaleIteams items = (Restaurant_SaleIteams) AppTest.tile(AppTest.tile(home, 6), 1);
        ((EditText) items.findViewById(R.id.txt_FDate)).setText(YESTERDAY);
        items.findViewById(R.id.btn_View).performClick();
        items.findViewById(R.id.btn_View).performClick();
        // Rows by item: Coffee at 180 for quantity 3, then Tea; the total stays 250.0.
        assertEquals("Coffee|180|3", String.join("|", Arrays.copyOf(X.DGBILLS.get(0), 3)));
        assertEquals("Tea", X.DGBILLS.get(1)[0]);
        assertEquals("250.0", ((TextView) items.findViewById(R.id.txtCount)).getText().toString());
        assertEquals(2, Restaurant_SaleIteams.newPDF.size());

        items.findViewById(R.id.rb_group).performClick();
        items.findViewById(R.id.btn_View).performClick();
        assertEquals(1, X.DGBILLS.size());
        // One group row: 180 + 70 = 250.0 for quantity 3 + 2 = 5.
        assertEquals("Drinks|250.0|5", String.join("|", Arrays.copyOf(X.DGBILLS.get(0), 3)));
        assertEquals(1, Restaurant_SaleIteams.newPDF.size());
    }

    @Test
    public void graphColumnsByDayMonthYear() throws Exception {
        Activity reports = AppTest.tile(home, 6);
        // substring(3) keeps month and year and substring(6) the year, so these tell whether the
        // two bills fall in the same month or year.
        boolean sameMonth = TODAY.substring(3).equals(YESTERDAY.substring(3));
        boolean sameYear = TODAY.substring(6).equals(YESTERDAY.substring(6));
        // First then second column per graph: by day 180 then 70; by month or year the two bills
        // share the first column, 250 and 0, when their dates fall in the same period, else they
        // stay 180 and 70.
        int[][] expect = {{180, 70}, {sameMonth ? 250 : 180, sameMonth ? 0 : 70}, {sameYear ? 250 : 180, sameYear ? 0 : 70}};
        for (int t = 0; t < 3; t++) {
            List<Column> cols = columns(AppTest.tile(reports, 2 + t));
            // The day, month and year graphs are expected to have 10, 12 and 5 columns.
            assertEquals(new int[]{10, 12, 5}[t], cols.size());
            assertEquals(expect[t][0], (int) cols.get(0).getValues().get(0).getValue());
            assertEquals(expect[t][1], (int) cols.get(1).getValues().get(0).getValue());
        }
    }

    static List<Column> columns(Activity graph) throws Exception {
        // ColumnChartView keeps its chart data in a private field, read here by reflection from
        // the chart_bottom view.
        Field f = ColumnChartView.class.getDeclaredField("data");
        f.setAccessible(true);
        return ((ColumnChartData) f.get(graph.findViewById(R.id.chart_bottom))).getColumns();
    }
}
