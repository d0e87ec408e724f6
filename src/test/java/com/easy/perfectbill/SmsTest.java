/*
 * Tests customer messaging through SmsManager, and the receipt of an OTP text on the Mobile Change
 * screen, under Robolectric's shadows. open() sets the SEND_SMS permission, clears the last sent
 * SMS and adds three accounts before opening the messaging screen. reportSent() then acts out the
 * radio's "sent" reports and collects what the app writes to the SMS provider. For incoming texts,
 * pack() and receive() build a 3GPP SMS-DELIVER PDU by hand and broadcast it as SMS_RECEIVED, so
 * the app's receiver parses a real PDU.
 */
package com.easy.perfectbill;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contact Customer (home tile 10) sends through SmsManager; an OTP SMS fills Mobile Change's field. */
@RunWith(RobolectricTestRunner.class)
public class SmsTest {

    private AAA_Customer_SMS open(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        else shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS);
        // Clearing the last sent message means a null result later in the test shows that nothing
        // was sent during this test.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        // The three accounts are inserted after home opens and before tile 9 does, so the customer
        // list that screen builds shows all three.
        Activity home = AppTest.home();
        for (String[] c : new String[][]{{"Asha", "9876500001"}, {"Ravi", "9876500002"}, {"Zoya", "9876500003"}}) {
            ContentValues v = new ContentValues();
            v.put("ACname", c[0]);
            v.put("ACmobile", c[1]);
            new V_DBMain(app).halper.getWritableDatabase().insert("CreateAccount", null, v);
        }
        return (AAA_Customer_SMS) AppTest.tile(home, 9);
    }

    /** Fires each registered "sent" report as the radio would (result OK); returns the sent-box rows. */
    private List<String> reportSent() {
        Application app = RuntimeEnvironment.getApplication();
        // A copy of the receiver list is walked, so receivers that change the registered set while
        // handling a broadcast do not disturb the loop.
        for (ShadowApplication.Wrapper w : new ArrayList<>(shadowOf(app).getRegisteredReceivers())) {
            // Only the first action of each filter is checked; a filter with none gets an empty
            // string, which never matches the SMS_SENT prefix.
            String action = w.getIntentFilter().countActions() > 0 ? w.getIntentFilter().getAction(0) : "";
            // An ordered broadcast with RESULT_OK as its initial code lets the receiver read a
            // successful send from its result code.
            if (action.startsWith("SMS_SENT")) app.sendOrderedBroadcast(new Intent(action), null, null, null, Activity.RESULT_OK, null, null);
        }
        ShadowLooper.idleMainLooper();
        List<String> out = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement i : shadowOf(app.getContentResolver()).getInsertStatements()) {
            out.add(i.getUri() + " " + i.getContentValues().getAsString("address") + ":" + i.getContentValues().getAsString("body"));
        }
        return out;
    }

    @Test
    public void sendsTheMessageOnceToEachChosenCustomer() {
        AAA_Customer_SMS s = open(true);
        ListView lv = s.findViewById(R.id.lv_customers);
        assertEquals(3, lv.getCount());
        // Rows 0 and 2 are the first and third customers, whose numbers end in 1 and 3 in the
        // expected output.
        lv.setItemChecked(0, true);
        lv.setItemChecked(2, true);
        ((EditText) s.findViewById(R.id.et_message)).setText("Sale today");
        s.findViewById(R.id.btn_send).performClick();
        // The last sent message is the third customer's, so sending follows list order.
        ShadowSmsManager.TextSmsParams last = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("9876500003:Sale today", last.getDestinationAddress() + ":" + last.getText());
        List<String> box = reportSent();
        // Sorting makes the check independent of the order in which the reports were handled; two
        // entries show one message per chosen customer.
        java.util.Collections.sort(box);
        assertEquals("[content://sms/sent 9876500001:Sale today, content://sms/sent 9876500003:Sale today]", box.toString());
    }

    @Test
    public void refusesWithoutCustomerMessageOrPermission() {
        AAA_Customer_SMS s = open(true);
        // With no customer chosen and no message typed, the customer refusal is what appears, so
        // that check comes first.
        s.findViewById(R.id.btn_send).performClick();
        assertEquals("Please Select Customer...", ShadowToast.getTextOfLatestToast());
        ((ListView) s.findViewById(R.id.lv_customers)).setItemChecked(1, true);
        s.findViewById(R.id.btn_send).performClick();
        assertEquals("Please Enter Message...", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached SmsManager.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.SEND_SMS);
        ((EditText) s.findViewById(R.id.et_message)).setText("Hi");
        s.findViewById(R.id.btn_send).performClick();
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(s).getLastRequestedPermission().requestedPermissions[0]);
        // -1 is the platform's PERMISSION_DENIED, so this acts out the user declining the request.
        s.onRequestPermissionsResult(0, new String[]{Manifest.permission.SEND_SMS}, new int[]{-1});
        assertEquals("SMS Permission Not Granted", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    /** GSM 7-bit packing (plain letters and digits have their ASCII codes). */
    private static byte[] pack(String t) {
        // The output holds ceil(7n/8) bytes for n septets, for example 6 bytes for six characters
        // (42 bits).
        byte[] out = new byte[(t.length() * 7 + 7) / 8];
        for (int i = 0; i < t.length(); i++) {
            // Character i starts at bit i*7, and only its low seven bits are used.
            int bit = i * 7, v = t.charAt(i) & 0x7f;
            // The byte cast drops any bits shifted past bit 7; the next line writes them into the
            // following byte.
            out[bit / 8] |= (byte) (v << (bit % 8));
            // A septet starting at bit offset 2 or more within its byte overruns it, so its high
            // bits go into the next byte; at offset 0 or 1 it fits. For i=1 (bit 7), one bit lands
            // in byte 0 and six, v >> 1, in byte 1.
            if (bit % 8 > 1) out[bit / 8 + 1] |= (byte) (v >> (8 - bit % 8));
        }
        return out;
    }

    /** An incoming SMS (SMS-DELIVER PDU) from an alphanumeric sender, broadcast as the system does. */
    private static void receive(String from, String body) {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        byte[] addr = pack(from), text = pack(body);
        // Writes a zero-length service-centre field, first octet 4 for SMS-DELIVER, the sender
        // length in semi-octets and an address type marking an alphanumeric sender. For six
        // characters, (42+3)/4 rounds 42 bits up to 11 semi-octets.
        b.write(0); b.write(4); b.write((from.length() * 7 + 3) / 4); b.write(0xD0);
        b.write(addr, 0, addr.length);
        // Protocol identifier 0 and data coding scheme 0, the GSM 7-bit default alphabet.
        b.write(0); b.write(0);
        // Seven fixed bytes fill the service-centre timestamp field.
        b.write(new byte[]{0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        // The user-data length counts septets, which here is the body's character count; the
        // packed body follows.
        b.write(body.length()); b.write(text, 0, text.length);
        Intent i = new Intent("android.provider.Telephony.SMS_RECEIVED");
        i.putExtra("pdus", new Object[]{b.toByteArray()});
        // "3gpp" tells the platform's SMS parser which PDU format the bytes are in.
        i.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        // Idling the looper delivers the broadcast to registered receivers before the caller
        // checks the field.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void otpSmsFillsTheMobileChangeOtpField() {
        // Clearing any bound listener makes sure no screen is waiting for an OTP yet.
        SmsReceiver.bindListener(null);
        receive("PERFCT", "Your OTP Code is 4821"); // no screen waits yet: ignored, no crash
        ABC_Mobile_Change m = (ABC_Mobile_Change) AppTest.tile(AppTest.tile(AppTest.home(), 10), 1);
        // Get OTP is tapped before the next texts arrive, unlike the first text above.
        m.findViewById(R.id.btn_showPermission).performClick();
        receive("AD-SHOPX", "Your OTP Code is 1111");
        // A code from the AD-SHOPX sender is expected to leave the field empty, while the same
        // kind of text from VM-PERFCT fills it with the digits.
        assertEquals("", ((EditText) m.findViewById(R.id.et_otp)).getText().toString());
        receive("VM-PERFCT", "Your OTP Code is 4821");
        assertEquals("4821", ((EditText) m.findViewById(R.id.et_otp)).getText().toString());
    }
}
