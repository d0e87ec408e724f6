/*
 * Robolectric tests for three licence screens reached from the home tiles. The register screen
 * rejects a short OTP and then loads a change-details URL into its WebView, with the mobile
 * number, the OTP and both SIM IDs in it. The pay-online screen's ID search calls the local
 * VendorService, and its Pay button opens the payment page in a browser. The permissions screen's
 * toggles request their permission groups. Every test runs with VendorService listening on port
 * 8765 and with paused AsyncTasks run inline, and static X.TypeofActivity is reset afterwards.
 */
package com.easy.perfectbill;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import vendor.VendorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings' licence screens: Mobile Change's register, Pay Online, and the permissions screen. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTestSettings {

    @Before
    public void service() throws Exception {
        // Starts the local service that the pay-online test checks through VendorService.requests.
        VendorService.start(8765);
        // Runs each AsyncTask body on the calling thread, so a click's background work has
        // finished before the next assertion runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stop() {
        VendorService.stop();
        // X.TypeofActivity is static and outlives a test; the permissions test sets it, so it is
        // emptied here to keep it from leaking into later tests.
        X.TypeofActivity = "";
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void mobileChangeRegisterLoadsTheChangeAddressWithBothSims() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // These two IDs appear joined as "351111/352222" in the URL asserted at the end of the
        // test.
        shadowOf(tm).setDeviceId("351111");
        shadowOf(tm).setImei(1, "352222");
        // Reaches the register screen through home tile 10 and then tile 1 of that screen.
        Activity m = AppTest.tile(AppTest.tile(AppTest.home(), 10), 1);
        type(m, R.id.txt_Mobile, "9876500001");
        // A five-digit OTP is refused with a toast; the ten-character value typed next is
        // accepted.
        type(m, R.id.et_otp, "12345");
        m.findViewById(R.id.btn_reg).performClick();
        assertEquals("Please Enter 10 Digit OTP Code ...", ShadowToast.getTextOfLatestToast());
        type(m, R.id.et_otp, "1234567890");
        m.findViewById(R.id.btn_reg).performClick();
        // The accepted OTP is sent as ServerKey, and the two device IDs are appended after " IMEI
        // :".
        String url = shadowOf((WebView) m.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(m.getString(R.string.service_url) + "register.php?t=changevals&ServerKey=1234567890&phone="));
        assertTrue(url, url.contains(" IMEI :351111/352222&usercode=PEB"));
    }

    @Test
    public void payOnlineSearchIsRefusedAndPayOpensThePaymentPage() {
        // Tile 7 of the same settings screen opens the pay-online screen.
        Activity pay = AppTest.tile(AppTest.tile(AppTest.home(), 10), 7);
        pay.findViewById(R.id.btn_serchID).performClick();
        // Drains the main looper so the search result reaches the UI and its toast is shown.
        ShadowLooper.idleMainLooper();
        assertEquals("Software Not Registered...", ShadowToast.getTextOfLatestToast());
        // The search sent t=ShowOnlyID with user code PEB to the service, and that reply produced
        // the "not registered" toast.
        assertTrue(VendorService.requests.get(0).startsWith("/register.php?t=ShowOnlyID&uc=PEB"));
        type(pay, R.id.txtName, "Asha K");
        type(pay, R.id.txtMobile, "9876500001");
        type(pay, R.id.txtAmount, "50");
        type(pay, R.id.txtSoftID, "T7");
        pay.findViewById(R.id.btnPay).performClick();
        // An amount of 50 is refused; 500 is accepted on the next tap.
        assertEquals("Please Enter Valid Amount...", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.txtAmount, "500");
        pay.findViewById(R.id.btnPay).performClick();
        // In the expected URL, the space in "Asha K" becomes "+", mail is empty, and products
        // joins PEB and the soft ID T7 with "+".
        Intent browser = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(pay.getString(R.string.service_url)
                + "Pay.php?payonline=88526&amount=500&name=Asha+K&mobile=9876500001&mail=&products=PEB+T7", browser.getDataString());
    }

    @Test
    public void permissionTogglesRequestTheirGroupsAndBackReturns() {
        // Set before the screen starts, matching how the settings page opens it.
        X.TypeofActivity = "SettingPage";
        SoftwarePermissions p = AppTest.start(SoftwarePermissions.class);
        ToggleButton tb1 = p.findViewById(R.id.TB1), tb2 = p.findViewById(R.id.TB2);
        tb1.performClick();
        ShadowActivity.PermissionsRequest r = shadowOf(p).getLastRequestedPermission();
        // TB1 asks only for READ_PHONE_STATE, with request code 1.
        assertEquals(1, r.requestCode);
        assertEquals("[android.permission.READ_PHONE_STATE]", java.util.Arrays.toString(r.requestedPermissions));
        // Feeds back a grant as the system would; TB1 then stays checked.
        p.onRequestPermissionsResult(1, r.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(tb1.isChecked());
        tb2.performClick();
        r = shadowOf(p).getLastRequestedPermission();
        // TB2 asks for the two SMS permissions together, with request code 2.
        assertEquals("2 [android.permission.SEND_SMS, android.permission.READ_SMS]", r.requestCode + " " + java.util.Arrays.toString(r.requestedPermissions));
        // When both are denied, the screen shows a toast and unchecks TB2.
        p.onRequestPermissionsResult(2, r.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Not Granted", ShadowToast.getTextOfLatestToast());
        assertTrue(!tb2.isChecked());
        p.findViewById(R.id.btn_Back).performClick();
        assertTrue(p.isFinishing());
        // Drains every started intent; each one has no explicit component, so Back opened no other
        // screen of the app.
        for (Intent i; (i = shadowOf(p).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
    }
}
