/*
 * Checks two things the print screen does after billing: Share turns the bill into a JPEG in the
 * app cache and sends it through the FileProvider, and Print sends the customer an SMS when
 * auto-SMS is on. Both paths are also expected to save the bill's two lines into Pos.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The print screen's Share (bill as a JPEG through the FileProvider) and the customer SMS. */
@RunWith(RobolectricTestRunner.class)
public class BillsTestShareSms extends BillsTest {

    @Test
    public void shareSavesTheBillAndOffersItAsJpeg() throws Exception {
        Activity print = twoItemsToPrint(AppTest.tile(shop("GROCERY SHOP"), 0));
        print.findViewById(R.id.btn_Share).performClick();
        // Share starts a send intent, and the image is taken from its stream extra.
        Intent send = shadowOf(print).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must come from the app's FileProvider authority and point into the cache
        // directory, under the same name as the file that is then read.
        assertEquals("content://com.easy.perfectbill.fileprovider/cache/" + uri.getLastPathSegment(), uri.toString());
        byte[] jpg = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getCacheDir(), uri.getLastPathSegment()).toPath());
        // 0xFF 0xD8 is the start-of-image marker that every JPEG file begins with.
        assertEquals((byte) 0xFF, jpg[0]);
        assertEquals((byte) 0xD8, jpg[1]);
        // Share saves the bill too: the two lines, Apple and Bread.
        assertEquals(2, AppTest.rows("SELECT * FROM Pos").size());

        // The shop's logo is drawn on each share, not spent by the first.
        X.ComLogo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Two shares in a row: the logo must still be usable after the first one.
        print.findViewById(R.id.btn_Share).performClick();
        print.findViewById(R.id.btn_Share).performClick();
        assertFalse(X.ComLogo.isRecycled());
    }

    @Test
    public void customerGetsSmsAfterPrintWhenAutoSmsIsOn() {
        Activity home = shop("GROCERY SHOP");
        // The SMS after Print is sent only when AUTOSMS is "Y".
        X.SetShardPreferenceVal(home, "PerfectFiles", "AUTOSMS", "Y");
        ShadowSmsManager phone = phone();
        Activity print = twoItemsToPrint(AppTest.tile(home, 0));
        ((EditText) print.findViewById(R.id.txtBillMobile)).setText("9876543210");
        print.findViewById(R.id.btn_Print).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("9876543210", phone.getLastSentTextMessageParams().getDestinationAddress());
        // No discount is entered here, so the amount in the SMS is the full 200 + 59 = 259.0.
        assertEquals(X.SMS_Text("259.0"), phone.getLastSentTextMessageParams().getText());
        assertEquals(2, AppTest.rows("SELECT * FROM Pos").size());
    }
}
