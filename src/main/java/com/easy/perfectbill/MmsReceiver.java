/*
 * Receives broadcasts but takes no action, since onReceive returns without reading the intent.
 */
package com.easy.perfectbill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MmsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
}
