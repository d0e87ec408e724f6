package com.easy.perfectbill;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.print.PrintJob;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrintManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches this app's print jobs while any is not yet completed, failed or cancelled: every few seconds
 * it asks PrintManager for them and logs each job whose state changed. It stops itself once no
 * job is left in progress.
 */
public class PrintJobMonitorService extends Service implements Runnable {
    private static final String TAG = "PrintJobMonitor";
    private static final long POLL_MILLIS = 3000;
    private final Handler handler = new Handler();
    private final Map<PrintJobId, Integer> states = new HashMap<PrintJobId, Integer>();
    private PrintManager mgr;

    @Override
    public void onCreate() {
        super.onCreate();
        mgr = (PrintManager) getSystemService(PRINT_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, POLL_MILLIS);
        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        boolean inProgress = false;
        for (PrintJob job : mgr.getPrintJobs()) {
            PrintJobInfo info = job.getInfo();
            if (!Integer.valueOf(info.getState()).equals(states.put(job.getId(), info.getState()))) {
                Log.d(TAG, info.getLabel() + ": state " + info.getState());
            }
            inProgress |= !job.isCompleted() && !job.isFailed() && !job.isCancelled();
        }
        if (inProgress) {
            handler.postDelayed(this, POLL_MILLIS);
        } else {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
