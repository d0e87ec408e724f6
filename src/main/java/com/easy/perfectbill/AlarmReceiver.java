package com.easy.perfectbill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Receives the alarm TestAlarmActivity schedules and shows its "alarm_message" extra.
 */
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getStringExtra("alarm_message");
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
