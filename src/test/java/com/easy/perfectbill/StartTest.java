/*
 * Covers the splash's database seeding and its delayed hand-off to All_Login. It also covers two
 * outcomes of the login button: registration when no licence row exists, and the admin password
 * check once one does.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.ContentValues;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: Splash_Screen seeds the database and opens All_Login; the login gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashSeedsTheDatabaseAndOpensLogin() {
        Activity splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        // Seeding is expected from setup alone: GST rows and an Admin CashLogin row with CashPs 1
        // exist before any looper time passes.
        assertFalse(AppTest.rows("SELECT GSTRATE FROM GST").isEmpty());
        assertEquals("1", AppTest.rows("SELECT CashPs FROM CashLogin WHERE CashID='Admin'").get(0)[0]);
        // No screen follows until three seconds of looper time have passed.
        assertNull(AppTest.next(splash));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(AppTest.next(splash) instanceof All_Login);
    }

    @Test
    public void goWithoutLicenceOpensRegistrationNotHome() {
        AppTest.home().finish();
        All_Login login = AppTest.start(All_Login.class);
        login.findViewById(R.id.btnGo).performClick();
        Activity next = AppTest.next(login);
        assertTrue(next instanceof RegistrationWith);
        // The click starts only one screen.
        assertNull(AppTest.next(login));
    }

    @Test
    public void wrongAdminPasswordIsRefused() {
        AppTest.home().finish();
        // A licence row stored by the test's own setup, to reach the password check behind it.
        ContentValues row = new ContentValues();
        row.put("xSoftID", "T1");
        row.put("xValidity", "1");
        // The row's dates come from Splash_Screen.AllDates(0) with offsets of -1 and 60 in the "d"
        // unit.
        row.put("xSoftwareDate", X.AddYMD("d", -1, Splash_Screen.AllDates(0)));
        row.put("xExpDate", X.AddYMD("d", 60, Splash_Screen.AllDates(0)));
        row.put("xSoftShortName", "PEB");
        row.put("xSoft_acction", "0");
        new V_DBMain(V_DataHelp.N).halper.getWritableDatabase().insert("AllSoftwareMaster", null, row);
        // 4321 is stored as the password that the second attempt below types.
        X.SetShardPreferenceVal(V_DataHelp.N, "PerfectFiles", "SetDeleteBillPassword", "4321");

        All_Login login = AppTest.start(All_Login.class);
        ((EditText) login.findViewById(R.id.pass_txt)).setText("1111");
        login.findViewById(R.id.btnGo).performClick();
        // A wrong password shows the refusal and starts no screen.
        assertEquals("Password Not Valid...", ShadowToast.getTextOfLatestToast());
        assertNull(AppTest.next(login));

        ((EditText) login.findViewById(R.id.pass_txt)).setText("4321");
        login.findViewById(R.id.btnGo).performClick();
        assertTrue(AppTest.next(login) instanceof com.easy.perfectbill.xCommon.All_Home_Page);
    }
}
