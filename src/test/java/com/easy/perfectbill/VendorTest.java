/*
 * Tests ABC_Ask_Var_Check's calls to VendorService, which is started on port 8765 where a test
 * needs it and stopped after each test. Each test goes through the Mobile Change screen or home.
 * It then reads the requests the service recorded and the toast shown. With the AsyncTask executor
 * made inline, both are ready when the click returns.
 */
package com.easy.perfectbill;

import android.Manifest;
import android.widget.EditText;

import com.easy.perfectbill.xCommon.All_Home_Page;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import vendor.VendorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ABC_Ask_Var_Check against the vendor-service stand-in: the OTP request, the version check, no service. */
@RunWith(RobolectricTestRunner.class)
public class VendorTest {

    @Before
    public void inline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the service task runs in the click
    }

    @After
    public void stop() {
        VendorService.stop();
    }

    /** Home -> Settings -> Mobile Change, with the mobile typed and Get OTP tapped. */
    static ABC_Mobile_Change getOtp(String mobile) {
        ABC_Mobile_Change m = (ABC_Mobile_Change) AppTest.tile(AppTest.tile(AppTest.home(), 10), 1);
        ((EditText) m.findViewById(R.id.txt_Mobile)).setText(mobile);
        m.findViewById(R.id.btn_showPermission).performClick();
        ShadowLooper.idleMainLooper();
        return m;
    }

    @Test
    public void otpRequestIsRefusedAndTheRefusalShown() throws Exception {
        VendorService.start(8765);
        getOtp("98765");
        // A five-digit number is refused on the screen, before any request reaches the service.
        assertEquals("Please Enter 10 Digit Mobile Number...", ShadowToast.getTextOfLatestToast());
        assertTrue(VendorService.requests.isEmpty());
        ABC_Mobile_Change m = getOtp("9876500001");
        // A ten-digit number gives exactly one sendotp request carrying the number and softtype
        // 30.
        assertEquals("[/register.php?t=sendotp&mobile=9876500001&softtype=30]", VendorService.requests.toString());
        // The refusal text the service returns is what the screen shows.
        assertEquals(VendorService.REFUSAL, ShadowToast.getTextOfLatestToast());
        assertTrue(m.findViewById(R.id.btn_showPermission).isEnabled()); // no OTP timer started
    }

    @Test
    public void serviceOutOfReachIsReported() {
        // With the service not started, the request cannot connect and the internet notice
        // appears.
        getOtp("9876500001");
        assertEquals("Please Check Your Internet...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeRunsTheVersionCheckOnce() throws Exception {
        VendorService.start(8765);
        // Phone-state permission is granted and CheckVar reset to NO so that opening home sends
        // the version check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        X.CheckVar = "NO";
        All_Home_Page home = AppTest.home();
        assertEquals(1, VendorService.requests.size());
        assertTrue(VendorService.requests.get(0).startsWith("/register.php?t=VAR&uc="));
        assertEquals("YES", X.CheckVar); // this build is the latest: no update notice, not asked again
        home.finish();
        // Opening home again must not add a request, since CheckVar is now YES.
        AppTest.home();
        assertEquals(1, VendorService.requests.size());
    }
}
