/*
 * Covers the login screen and the notices it leads to, against a VendorService started on port
 * 8765 before each test and stopped after. login gives a fresh database and login screen. licence
 * inserts an AllSoftwareMaster row whose start and expiry dates are day offsets from today, and
 * the next login's Go button picks its screen from that row. whatsApp registers an activity for
 * https VIEW intents under the com.whatsapp package, so the WhatsApp buttons have something to
 * start. started and shown read what a click launched or loaded, and VendorService.requests
 * records what the app sent.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.easy.perfectbill.xCommon.All_Home_Page;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import vendor.VendorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login screen: licence refresh, language, registration, and the renewal/demo/stop notices. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

    @Before
    public void service() throws Exception {
        VendorService.start(8765);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the service tasks run in the click
    }

    @After
    public void stop() {
        VendorService.stop();
    }

    /** A fresh install's login screen (the splash has seeded the database). */
    static All_Login login() {
        // V_DataHelp.N is set before CreateDataBase, and the later direct inserts build V_DBMain
        // from it.
        V_DataHelp.N = RuntimeEnvironment.getApplication();
        V_DataHelp.CreateDataBase();
        return AppTest.start(All_Login.class);
    }

    /** A licence row stored by the test's own setup (the app writes one only from an accepted reply). */
    static void licence(String validity, int startDays, int expDays, String stop, String dealerMob) {
        ContentValues row = new ContentValues();
        // Dates are computed from today with AddYMD, so the demo and expiry cases keep the same
        // distance from today whenever the test runs.
        String today = Splash_Screen.AllDates(0);
        row.put("xSoftID", "T7");
        row.put("xCusName", "Asha Stores");
        row.put("xValidity", validity);
        row.put("xSoftwareDate", X.AddYMD("d", startDays, today));
        row.put("xExpDate", X.AddYMD("d", expDays, today));
        row.put("xDealerName", "Ravi");
        row.put("xDealerMob", dealerMob);
        row.put("xImgURL", "");
        row.put("xSoftFullName", "Perfect Easy Bill");
        row.put("xSoftShortName", "PEB");
        // A value of 1 here sends Go to the stop notice even when expiry is far ahead, as the stop
        // test shows.
        row.put("xSoft_acction", stop);
        new V_DBMain(V_DataHelp.N).halper.getWritableDatabase().insert("AllSoftwareMaster", null, row);
    }

    /** Makes WhatsApp's chat links resolve, as with the app installed. */
    static void whatsApp() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName c = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // The component is added first. The https filter then lets an ACTION_VIEW on a web link
        // resolve to it.
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("https");
        pm.addIntentFilterForActivity(c, f);
    }

    static Intent started(Activity a) {
        ShadowLooper.idleMainLooper();
        Intent i = shadowOf(a).getNextStartedActivity();
        // Some starts go through the activity and others through the application context, so both
        // queues are checked. The looper is idled first so that posted starts are recorded.
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String shown(WebView w) {
        // Returns the data string from the last loadDataWithBaseURL call, which is how these
        // screens show messages.
        return shadowOf(w).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void refreshIsRefusedShownAndStoresNoRow() {
        All_Login login = login();
        login.findViewById(R.id.btnRefresh).performClick();
        ShadowLooper.idleMainLooper();
        // The last recorded request is the refresh's login call, with m1 as its first parameter.
        String sent = VendorService.requests.get(VendorService.requests.size() - 1);
        assertTrue(sent, sent.startsWith("/register.php?t=login&m1="));
        assertEquals(VendorService.REFUSAL, shown(login.findViewById(R.id.web_view)));
        // A refused reply leaves AllSoftwareMaster empty, so Go still leads to registration.
        assertTrue(AppTest.rows("SELECT * FROM AllSoftwareMaster").isEmpty());
        login.findViewById(R.id.btnGo).performClick();
        assertTrue(AppTest.next(login) instanceof RegistrationWith);
    }

    @Test
    public void refreshWithoutConnectionSendsNothing() {
        All_Login login = login();
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the refresh sends no request and the web view keeps its
        // default welcome text.
        shadowOf(cm).setActiveNetworkInfo(null);
        login.findViewById(R.id.btnRefresh).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(VendorService.requests.isEmpty());
        assertEquals("Welcome To Sample Company..", shown(login.findViewById(R.id.web_view)));
    }

    @Test
    public void hindiRelabelsTheLoginAndIsTheLanguageChosen() {
        All_Login login = login();
        login.findViewById(R.id.radio2).performClick();
        // The Hindi radio relabels Go at once. The label returns to OK when radio1 is chosen.
        assertEquals("आगे बढे", ((Button) login.findViewById(R.id.btnGo)).getText().toString());
        login.findViewById(R.id.btnGo).performClick();
        // Go stores the chosen language in the static All_Language.Lang.
        assertEquals("HIN", All_Language.Lang);
        login.findViewById(R.id.radio1).performClick();
        assertEquals("OK", ((Button) login.findViewById(R.id.btnGo)).getText().toString());
    }

    @Test
    public void registrationSendsTheFormAndThePickerSetsTheBusiness() {
        All_Login login = login();
        login.findViewById(R.id.btnGo).performClick();
        RegistrationWith with = (RegistrationWith) AppTest.next(login);
        with.findViewById(R.id.btnCall).performClick();
        // Call dials a fixed support number and needs no registered app to resolve it.
        assertEquals("tel:5550100000", started(with).getData().toString());
        whatsApp();
        with.findViewById(R.id.btnWhats).performClick();
        Intent w = started(with);
        // The WhatsApp intent names com.whatsapp as its package, so it resolves only after
        // whatsApp() has registered that package.
        assertEquals("com.whatsapp", w.getPackage());
        assertTrue(w.getDataString().startsWith("https://api.whatsapp.com/send?phone=+915550100001&text=Hi+Support"));
        with.findViewById(R.id.btnReg).performClick();
        Registration_Form form = (Registration_Form) AppTest.next(with);

        form.findViewById(R.id.txt_soft_type).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Item 14 of the type picker is GROCERY SHOP. Choosing it leaves exactly one MySoftware
        // row.
        shadowOf(picker).clickOnItem(14); // GROCERY SHOP
        assertEquals("GROCERY SHOP", AppTest.rows("SELECT xName FROM MySoftware").get(0)[0]);
        assertEquals(1, AppTest.rows("SELECT xName FROM MySoftware").size());

        ((EditText) form.findViewById(R.id.txt_name)).setText("Asha");
        ((EditText) form.findViewById(R.id.txt_Address)).setText("Pune");
        ((EditText) form.findViewById(R.id.txt_PIN)).setText("411001");
        ((EditText) form.findViewById(R.id.txt_Mobile)).setText("9876500001");
        ((EditText) form.findViewById(R.id.txt_sales_id)).setText("5550100002");
        form.findViewById(R.id.btn_reg).performClick();
        String url = shadowOf((WebView) form.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(form.getString(R.string.service_url) + "register.php?t=addmyuserAll&cusdob=&name=Asha&address=Pune"));
        assertTrue(url, url.contains("&mobile=9876500001&") && url.contains("&branch_code=411001") && url.contains("&dealer=5550100002&"));
        // The request URL carries the form's values, a softtype code for the chosen business, and
        // fixed validity and location fields at its end.
        assertTrue(url, url.contains("&softtype=30&") && url.endsWith("&validity=0&location=0A0"));
    }

    @Test
    public void formRefusesShortPinOrMobileAndShowsTheRefusedId() {
        login();
        Registration_Form form = AppTest.start(Registration_Form.class);
        WebView web = form.findViewById(R.id.web_view);
        ((EditText) form.findViewById(R.id.txt_name)).setText("Asha");
        ((EditText) form.findViewById(R.id.txt_PIN)).setText("4110");
        form.findViewById(R.id.btn_reg).performClick();
        // A 4-digit PIN is refused before the mobile number is checked. Messages appear as red h4
        // HTML in the web view.
        assertEquals("<h4 style='color: red;' >Please Enter PIN Code.</h4>", shown(web));
        ((EditText) form.findViewById(R.id.txt_PIN)).setText("411001");
        ((EditText) form.findViewById(R.id.txt_Mobile)).setText("98765");
        form.findViewById(R.id.btn_reg).performClick();
        assertEquals("<h4 style='color: red;' >Please Enter 10 digit Mobile Number.</h4>", shown(web));
        // Neither refusal loads a URL, so nothing was sent.
        assertNull(shadowOf(web).getLastLoadedUrl());

        form.findViewById(R.id.btn_ID).performClick();
        ShadowLooper.idleMainLooper();
        // The ID button's login request is refused, and the reply is shown in the same red format
        // without storing a licence row.
        assertEquals("<h4 style='color: red;' >" + VendorService.REFUSAL + "</h4>", shown(web));
        assertTrue(VendorService.requests.get(0).startsWith("/register.php?t=login&"));
        assertTrue(AppTest.rows("SELECT * FROM AllSoftwareMaster").isEmpty());
    }

    @Test
    public void demoOnItsFourthDayOpensDemoNoticeAndOnItsThirdTheHomePage() {
        login();
        // Validity 0, with a start 4 days ago and expiry tomorrow, opens the demo notice.
        licence("0", -4, 1, "0", "98765");
        All_Login login = AppTest.start(All_Login.class);
        login.findViewById(R.id.btnGo).performClick();
        DemoImg demo = (DemoImg) AppTest.next(login);
        assertEquals("T7", ((TextView) demo.findViewById(R.id.SoftID)).getText().toString());
        assertEquals("Ravi", ((TextView) demo.findViewById(R.id.tv_Agnt_Name)).getText().toString());
        demo.findViewById(R.id.btnWhats).performClick(); // a short dealer number is refused, not thrown
        assertEquals("Please Enter 10 Digit Number", ShadowToast.getTextOfLatestToast());
        demo.findViewById(R.id.btnCall).performClick(); // while Call dials it as it is
        assertEquals("tel:98765", started(demo).getDataString());

        // The first row is removed so that the second licence is the only one read.
        new V_DBMain(V_DataHelp.N).halper.getWritableDatabase().delete("AllSoftwareMaster", null, null);
        // The same kind of demo licence, started only 3 days ago, reaches the home page instead.
        // The cut-off therefore lies between day 3 and day 4.
        licence("0", -3, 2, "0", "9876500009");
        login = AppTest.start(All_Login.class);
        login.findViewById(R.id.btnGo).performClick();
        assertTrue(AppTest.next(login) instanceof All_Home_Page);
    }

    @Test
    public void stoppedSoftwareOpensStopNoticeAndWhatsAppsTheDealer() {
        login();
        licence("1", -10, 300, "1", "9876500009");
        All_Login login = AppTest.start(All_Login.class);
        login.findViewById(R.id.btnGo).performClick();
        StopSoft stop = (StopSoft) AppTest.next(login);
        assertEquals("Perfect Easy Bill", ((TextView) stop.findViewById(R.id.SoftName)).getText().toString());
        whatsApp();
        stop.findViewById(R.id.btnWhats).performClick();
        Intent w = started(stop);
        // The 10-digit dealer number is sent with +91 in front, and the greeting uses the dealer
        // name Ravi.
        assertTrue(w.getDataString(), w.getDataString().startsWith("https://api.whatsapp.com/send?phone=+919876500009&text=Hi+Ravi"));
    }

    @Test
    public void expiredLicenceOpensRenewalNoticeAndCallsTheDealer() {
        login();
        // A licence that expired two days ago, with stop off, makes Go open the renewal notice.
        licence("1", -400, -2, "0", "9876500009");
        All_Login login = AppTest.start(All_Login.class);
        login.findViewById(R.id.btnGo).performClick();
        RenewalImg renew = (RenewalImg) AppTest.next(login);
        // Days left shows 0 for an expired licence rather than a negative count.
        assertEquals("0", ((TextView) renew.findViewById(R.id.SoftDays)).getText().toString());
        renew.findViewById(R.id.btnCall).performClick();
        assertEquals("tel:9876500009", started(renew).getData().toString());
    }
}
