/*
 * Sends text messages through the default SmsManager, pairing each number in X.SMS_MOB with the
 * message at the same index in X.SMS_SMG. For each message, MultipleSMS registers two one-shot
 * receivers, one for the sent report and one for the delivery report, and shows a toast for the
 * result. A successful send is also written to the SMS provider's sent box.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.telephony.SmsManager;
import android.widget.Toast;

public class SMS_API {
	
	// Numbers each message, so every message gets its own report actions.
	static int smsNo = 0;
	
	public static void SendSMS(Context ctx){
		
		// The loop runs over X.SMS_MOB, so X.SMS_SMG needs at least as many entries or get(i)
		// throws; each pair is sent by its own MultipleSMS call.
		for(int i=0;i<X.SMS_MOB.size();i++){
			
			String SMSRS=X.SMS_SMG.get(i).toString();
			String SMSMOB=X.SMS_MOB.get(i).toString();
			MultipleSMS(ctx, SMSMOB,SMSRS);
		}
		
	} 
	
	 public static void  MultipleSMS(final Context context, final String phoneNumber, final String message){
		 
		 // The pre-increment makes the first message use SMS_SENT1 and SMS_DELIVERED1.
		 String SENT = "SMS_SENT" + (++smsNo);
	        String DELIVERED = "SMS_DELIVERED" + smsNo;

	        // Each message has its own actions, so its PendingIntents and receivers get only its
	        // reports; each receiver unregisters itself after its report.
	        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
	                new Intent(SENT), 0);

	        PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0,
	                new Intent(DELIVERED), 0);

	        // A one-element array lets the sent receiver, which is created first, reach the
	        // delivered receiver assigned afterwards, since an anonymous class may only read
	        // effectively final locals.
	        final BroadcastReceiver[] deliveredReceiver = new BroadcastReceiver[1];

	        // ---when the SMS has been sent---
	        context.registerReceiver(new BroadcastReceiver() {
	            @Override
	            public void onReceive(Context arg0, Intent arg1) {
	                context.unregisterReceiver(this);
	                // A failed send has no delivery to report, so the delivered receiver is
	                // unregistered here too rather than left registered.
	                if (getResultCode() != Activity.RESULT_OK) {
	                    context.unregisterReceiver(deliveredReceiver[0]);
	                }
	                // Result codes not listed below show no toast.
	                switch (getResultCode()) {
	                case Activity.RESULT_OK:
	                	
	                
	                	
	                    ContentValues values = new ContentValues();
	                    values.put("address", phoneNumber);
	                    values.put("body", message);
	                    context.getContentResolver().insert(
	                            Uri.parse("content://sms/sent"), values);

	                    Toast.makeText(context, "SMS sent",
	                            Toast.LENGTH_SHORT).show();
	                    break;
	                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
	                    Toast.makeText(context, "Generic failure",
	                            Toast.LENGTH_SHORT).show();
	                    break;
	                case SmsManager.RESULT_ERROR_NO_SERVICE:
	                    Toast.makeText(context, "No service",
	                            Toast.LENGTH_SHORT).show();
	                    break;
	                case SmsManager.RESULT_ERROR_NULL_PDU:
	                    Toast.makeText(context, "Null PDU",
	                            Toast.LENGTH_SHORT).show();
	                    break;
	                case SmsManager.RESULT_ERROR_RADIO_OFF:
	                    Toast.makeText(context, "Radio off",
	                            Toast.LENGTH_SHORT).show();
	                    break;
	                }
	            }
	        }, new IntentFilter(SENT));

	        // ---when the SMS has been delivered---
	        context.registerReceiver(deliveredReceiver[0] = new BroadcastReceiver() {
	            @Override
	            public void onReceive(Context arg0, Intent arg1) {
	                context.unregisterReceiver(this);
	                switch (getResultCode()) {
	                case Activity.RESULT_OK:
	                    Toast.makeText(context, "SMS delivered",
	                            Toast.LENGTH_SHORT).show();
	                    break;
	                case Activity.RESULT_CANCELED:
	                    Toast.makeText(context, "SMS not delivered",
	                            Toast.LENGTH_SHORT).show();
	                    break;
	                }
	            }
	        }, new IntentFilter(DELIVERED));

	        SmsManager sms = SmsManager.getDefault();
	        // The message is sent as a single text; sentPI and deliveredPI broadcast the two
	        // per-message actions that the receivers above listen for.
	        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
	 }
	
}
