/*
 * Covers the manage-bill screen on home tile index 4: looking a bill up by its short number,
 * cancelling and re-activating it behind a password, and deleting KOTs one by one or all together.
 * Each test starts from one bill, B000000001, and two KOTs, KO1 and KO2, seeded through
 * V_DataHelp. The bill's state is read straight from the POS9 column of Pos, where the tests
 * expect "A" for active and "D" for cancelled. For a shop type the general screen is used instead,
 * with the KOT part hidden.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.easy.perfectbill.xGeneral.Gen_Manage_Bill;
import com.easy.perfectbill.xRestaurant.Restaurant_Manage_Bill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home tile 5: find a bill, cancel/re-activate it behind the password, delete KOTs. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTestManageBill {
    static final String TODAY = Splash_Screen.AllDates(0);
    Activity home;

    @Before
    public void seed() {
        // AsyncTasks run inline, so the seeded data and any screen work are complete before
        // assertions read them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        home = AppTest.home();
        ReportsTestSales.bill("B000000001", TODAY, "Tea", "2.0", "100.0", "0");
        // Two KOT numbers are seeded so that deleting one can be told apart from deleting all.
        for (String kot : new String[]{"KO1", "KO2"}) {
            V_DataHelp.AddKOT(kot, "1", "", TODAY, "10:00", "", "Tea", "50", "1", "0", "50", "0", "50");
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the button, types the password into the dialog it opens and presses its Delete. */
    static void withPassword(Activity a, int button, String password) {
        a.findViewById(button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.txt_Password)).setText(password);
        d.findViewById(R.id.btnDelete).performClick();
    }

    /**
     * Reads POS9 of the seeded bill; the row must exist or get(0) throws.
     */
    static String status() {
        return AppTest.rows("SELECT POS9 FROM Pos WHERE POSBillNo='B000000001'").get(0)[0];
    }

    @Test
    public void cancelledBillLeavesReportAndComesBack() {
        Activity manage = AppTest.tile(home, 4);
        assertTrue(manage instanceof Restaurant_Manage_Bill);
        ((EditText) manage.findViewById(R.id.txtBillNo)).setText("1");
        // Typing "1" alone finds B000000001, the short number shown in its full form.
        assertEquals("Bill No : B000000001", text(manage, R.id.tv_bn));
        withPassword(manage, R.id.btn_Cancle, "123");
        assertEquals("Cancle", text(manage, R.id.tv_msg));
        assertEquals("D", status());

        Activity sale = AppTest.tile(AppTest.tile(home, 6), 0);
        // Pending main-looper work is run before X.DGBILLS and the total are read; the cancelled
        // bill leaves the list empty and the total at 0.0.
        ShadowLooper.idleMainLooper();
        assertEquals(0, X.DGBILLS.size());
        assertEquals("0.0", text(sale, R.id.txtCount));

        // Re-activation takes the same password and turns POS9 back to "A".
        withPassword(manage, R.id.btn_Active, "123");
        assertEquals("Active", text(manage, R.id.tv_msg));
        assertEquals("A", status());
    }

    @Test
    public void wrongPasswordAndUnknownBillChangeNothing() {
        Activity manage = AppTest.tile(home, 4);
        ((EditText) manage.findViewById(R.id.txtBillNo)).setText("1");
        // A wrong password stops at a toast and leaves the bill active.
        withPassword(manage, R.id.btn_Cancle, "999");
        assertEquals("Please Enter Right Password..", ShadowToast.getTextOfLatestToast());
        assertEquals("A", status());

        ((EditText) manage.findViewById(R.id.txtBillNo)).setText("7");
        // An unknown number shows Not Found; cancelling it then only sets "N/F" and the seeded
        // bill stays active.
        assertEquals("Bill No : Not Found", text(manage, R.id.tv_bn));
        withPassword(manage, R.id.btn_Cancle, "123");
        assertEquals("N/F", text(manage, R.id.tv_msg));
        assertEquals("A", status());
    }

    @Test
    public void deleteOneKotThenAll() {
        Activity manage = AppTest.tile(home, 4);
        // With the KOT field empty, the screen answers with a toast asking for a KOT number.
        withPassword(manage, R.id.btn_Delete, "123");
        assertEquals("Please Enter KOT No.", ShadowToast.getTextOfLatestToast());
        ((EditText) manage.findViewById(R.id.txtKOT)).setText("1");
        // KOT number 1 selects KO1, leaving KO2 as the only distinct number.
        withPassword(manage, R.id.btn_Delete, "123");
        assertEquals("KO2", AppTest.rows("SELECT DISTINCT xKOTno FROM KOTMaster").get(0)[0]);
        assertEquals(1, AppTest.rows("SELECT DISTINCT xKOTno FROM KOTMaster").size());

        manage.findViewById(R.id.btn_DeleteAllKOTs).performClick();
        AlertDialog all = (AlertDialog) ShadowDialog.getLatestDialog();
        // The delete-all dialog's password field is reached by walking its view tree with
        // firstEditText; the positive button then clears every KOTMaster row.
        firstEditText(all.getWindow().getDecorView()).setText("123");
        all.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(0, AppTest.rows("SELECT id FROM KOTMaster").size());
    }

    @Test
    public void shopTypeOpensGeneralScreenWhichCancelsWithoutKotPart() {
        V_DataHelp.InsertSoftware("GROCERY SHOP");
        Activity manage = AppTest.tile(home, 4);
        assertTrue(manage instanceof Gen_Manage_Bill);
        assertEquals(View.GONE, manage.findViewById(R.id.ll_KOT).getVisibility());
        ((EditText) manage.findViewById(R.id.txtBillNo)).setText("1");
        // On this screen a plain click cancels the bill, with no password dialog in between.
        manage.findViewById(R.id.btn_Cancle).performClick();
        assertEquals("Cancle", text(manage, R.id.tv_msg));
        assertEquals("D", status());
    }

    /**
     * Depth-first search in child order; returns v itself if it is an EditText, else the first
     * EditText met below it, or null when the tree holds none.
     */
    static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
