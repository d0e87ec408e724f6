/*
 * Exercises the expense screens: adding an expense (amount required, date typed as digits, a new
 * type also added as an account group), listing today's expenses in the report with a
 * password-guarded delete, and exporting them to a PDF. Rows are seeded straight through
 * V_DataHelp.AddExpence where a test needs them in place before the report opens.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home tile 6 adds an expense; Reports → Show Expense lists it and deletes it behind the password. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTestExpense {
    /**
     * Today's date in the app's own format, used both to type dates and to compare what is stored.
     */
    static final String TODAY = Splash_Screen.AllDates(0);
    Activity home;

    @Before
    public void open() {
        home = AppTest.home();
    }

    /**
     * Sets the field and returns the same value, so a caller can reuse it in an assertion.
     */
    static String text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
        return value;
    }

    @Test
    public void aPartlyTypedDateOpensTheCalendarAtToday() {
        Activity add = AppTest.tile(home, 5);
        // The flag is cleared before the date field is touched; the test then expects a tap on the
        // field to open the picker.
        AAA_Add_Expense.FindFocusble = false;
        // "12/05" is not a full date, so the picker is expected to fall back to the current year.
        text(add, R.id.txt_Date, "12/05");
        add.findViewById(R.id.txt_Date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), picker.getDatePicker().getYear());
    }

    @Test
    public void addExpenseWritesRowAndNewType() {
        Activity add = AppTest.tile(home, 5);
        // Save without an amount shows a toast and writes no Expanse row.
        add.findViewById(R.id.btn_Save).performClick();
        assertEquals("Please Enter Amount", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppTest.rows("SELECT id FROM Expanse").size());

        text(add, R.id.txt_Amount, "250");
        text(add, R.id.txt_name, "Milk man");
        text(add, R.id.txt_Type, "Tea Break");
        EditText date = add.findViewById(R.id.txt_Date);
        date.setText("");
        // Only digits are appended, one at a time; the next assertion shows the field inserts the
        // slashes itself, so it ends up equal to TODAY.
        for (char c : TODAY.replace("/", "").toCharArray()) date.getText().append(c);
        assertEquals(TODAY, date.getText().toString());
        add.findViewById(R.id.btn_Save).performClick();

        // Columns in order are amount, date, GST rate, party name and type; the GST rate is 0
        // because none was entered.
        assertEquals("250|" + TODAY + "|0|Milk man|Tea Break",
                String.join("|", AppTest.rows("SELECT Amount,EXPDate,GSTRate,PartiName,ExpanseType FROM Expanse").get(0)));
        // A type not seen before is also added once to AccoGroup.
        assertEquals(1, AppTest.rows("SELECT id FROM AccoGroup WHERE AccountsGroupName='Tea Break'").size());
    }

    @Test
    public void expenseReportDeletesOnlyWithPassword() {
        V_DataHelp.AddExpence("120", TODAY, "5", "Ravi", "Rent");
        // Dated three days back, so the report as opened lists only the other row, totalling
        // 120.0.
        V_DataHelp.AddExpence("30", X.AddYMD("d", -3, TODAY), "0", "", "Other");
        Activity report = AppTest.tile(AppTest.tile(home, 6), 5);
        ListView lv = report.findViewById(R.id.lv_data);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("120.0", ((TextView) report.findViewById(R.id.txtCount)).getText().toString());

        // A real row view is passed so the click handler gets an item view to work with.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.txt_Password)).setText("999");
        d.findViewById(R.id.btnDelete).performClick();
        assertEquals("Please Enter Right Password..", ShadowToast.getTextOfLatestToast());
        assertEquals(2, AppTest.rows("SELECT id FROM Expanse").size());

        ((EditText) d.findViewById(R.id.txt_Password)).setText("123");
        // The right password deletes today's row, leaving the older "Other" one, and the shown
        // total drops to 0.
        d.findViewById(R.id.btnDelete).performClick();
        assertEquals("Other", AppTest.rows("SELECT ExpanseType FROM Expanse").get(0)[0]);
        assertEquals(1, AppTest.rows("SELECT id FROM Expanse").size());
        assertEquals("0", ((TextView) report.findViewById(R.id.txtCount)).getText().toString());
    }

    @Test
    public void expensePdfListsBothRowsAndTotal() throws Exception {
        // AsyncTasks then run inline on the calling thread, so the PDF exists as soon as the click
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        V_DataHelp.AddExpence("250", TODAY, "0", "Owner", "Rent");
        V_DataHelp.AddExpence("120.50", TODAY, "5", "Ravi", "Tea");
        Activity report = AppTest.tile(AppTest.tile(home, 6), 5);
        report.findViewById(R.id.btn_pdf).performClick();
        assertTrue(AppTest.next(report) instanceof PDFViewers);
        String t = PdfBillTest.text(new File(Environment.getExternalStorageDirectory(), "PerfectReports/Expense Report.pdf"));
        // The total is 250 + 120.50 = 370.50, which the PDF is expected to show as 371.
        assertTrue(t, t.contains("Rent") && t.contains("Owner") && t.contains("120.50") && t.contains("Ravi") && t.contains("Total Sale:371"));
    }
}
