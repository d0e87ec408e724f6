/*
 * Handles incoming SMS broadcasts: each message is rebuilt from the "pdus" extra, and its body
 * goes to the listener set by bindListener when the sender contains PERFCT or PSSOFT.
 */
package com.easy.perfectbill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public  class SmsReceiver extends BroadcastReceiver {

    /**
     * Static, so one listener is shared by every receiver instance, and each bind replaces the
     * previous one.
     */
    private static SmsListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Retrieves a map of extended data from the intent.
        Bundle bundle = intent.getExtras();
        Object[] objArray = (Object[]) bundle.get("pdus");

        for (int i = 0; i < objArray.length; i++) {

            // Each PDU is one message part, so a long SMS arriving in several parts reaches the
            // listener as several separate bodies.
            SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) objArray[i]);
            String sender = currentMessage.getDisplayOriginatingAddress();
            String message = currentMessage.getMessageBody();
            // Until ABC_Mobile_Change binds a listener, nobody waits for an OTP.
            if (mListener != null && (sender.contains("PERFCT")||sender.contains("PSSOFT")))

            {
                mListener.messageReceived(message);
            }
        }
    }

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }
}
