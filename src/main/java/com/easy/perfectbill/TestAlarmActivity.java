/*
 * Schedules a single wake-up broadcast to AlarmReceiver about one second after the screen opens,
 * carrying an alarm_message extra, then shows a toast.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.Calendar;

public class TestAlarmActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aaa_go);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, 1);

        Intent myIntent = new Intent(TestAlarmActivity.this, AlarmReceiver.class);
        myIntent.putExtra("alarm_message", "O'Doyle Rules!");
        // Request code 192837 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on each
        // launch and refreshes its extras, so a new alarm replaces any earlier pending one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(TestAlarmActivity.this, 192837, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP measures wall-clock time and wakes the device when the trigger is reached.
        alarmManager.set(AlarmManager.RTC_WAKEUP,  System.currentTimeMillis() + 1000, pendingIntent);

        Toast.makeText(this,"tii;;; inside", Toast.LENGTH_LONG).show();
    }
}
