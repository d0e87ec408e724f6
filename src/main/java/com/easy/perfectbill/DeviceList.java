/*
 * Shows the bonded Bluetooth devices and connects to the one the user taps. devices and the
 * displayed names share positions, so the tapped position picks its BluetoothDevice. The Connect
 * task does the blocking connect off the main thread and stores the result in the static
 * mbtSocket, where the caller reads it after this activity finishes.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the paired Bluetooth devices. Tapping one connects an RFCOMM socket on X.MY_UUID2 and,
 * once connected, returns RESULT_OK; the caller then takes the socket from getSocket(). A failed
 * connection leaves the list open and getSocket() null.
 */
public class DeviceList extends Activity {

    /**
     * Static so that it is still there after this activity finishes. Every attempt overwrites it,
     * with null when the attempt fails.
     */
    private static BluetoothSocket mbtSocket;
    private ArrayList<BluetoothDevice> devices = new ArrayList<>();

    public static BluetoothSocket getSocket() {
        return mbtSocket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        ListView lv_devices = (ListView) findViewById(R.id.lv_devices);

        ArrayList<String> names = new ArrayList<>();
        // getDefaultAdapter returns null on a device without Bluetooth. The list then stays empty
        // and the message below is shown.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            for (BluetoothDevice d : adapter.getBondedDevices()) {
                devices.add(d);
                // Each row shows the device name with its address on a second line.
                names.add(d.getName() + "\n" + d.getAddress());
            }
        }
        if (devices.isEmpty()) {
            X.massege("No Bluetooth Devices Found...", this);
        }
        lv_devices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lv_devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap starts a new task, even while an earlier one is still connecting.
                // Whichever finishes last sets mbtSocket.
                new Connect().execute(devices.get(position));
            }
        });
    }

    private class Connect extends AsyncTask<BluetoothDevice, Void, BluetoothSocket> {
        @Override
        protected BluetoothSocket doInBackground(BluetoothDevice... d) {
            BluetoothSocket socket = null;
            try {
                socket = d[0].createRfcommSocketToServiceRecord(X.MY_UUID2);
                // connect blocks until it succeeds or fails, which is why it runs in
                // doInBackground.
                socket.connect();
                return socket;
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (socket != null) socket.close();
                } catch (IOException ee) {
                    ee.printStackTrace();
                }
                return null;
            }
        }

        @Override
        protected void onPostExecute(BluetoothSocket socket) {
            // The field is set before the null check, so a failed tap also clears a socket left by
            // an earlier success.
            mbtSocket = socket;
            if (socket == null) {
                X.massege("Unable to connect to the printer", DeviceList.this);
                return;
            }
            // The result carries no data. The caller reads the socket from getSocket().
            setResult(RESULT_OK);
            finish();
        }
    }
}
