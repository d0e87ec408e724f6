/*
 * Helpers shared by the printing tests. pair builds a fresh database and grants the permissions.
 * It then bonds one Bluetooth device, PT-210, whose RFCOMM socket writes every byte into OUT, and
 * stores a demo validity and a company row. choose makes PT-210 the selected printer, product and
 * insert add rows, and restaurantBill opens a restaurant bill with a started day and two items.
 * printed waits until OUT stops growing. OUT is static, is reset by each pair, and is guarded by
 * locking on itself because the print task writes from another thread.
 */
package com.easy.perfectbill;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.easy.perfectbill.xNewBills.Restaurant_New_Bill;
import android.os.ParcelUuid;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the printing tests: one paired Bluetooth printer whose socket records every byte. */
final class PrintingPrinter {
    static final String NAME = "PT-210";
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    private PrintingPrinter() {
    }

    /** Pairs the printer, records its socket's bytes; the shop's profile and a registered copy. */
    static BluetoothDevice pair() throws Exception {
        // Static leftovers from an earlier test are cleared: the device in X.mBtDevice and the
        // recorded bytes.
        X.mBtDevice = null;
        OUT.reset();
        V_DataHelp.N = RuntimeEnvironment.getApplication();
        // The database is created against the test application, which the later inserts use as
        // well.
        V_DataHelp.CreateDataBase();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.SEND_SMS);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice d = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(d).setName(NAME);
        shadowOf(d).setUuids(new ParcelUuid[]{new ParcelUuid(X.MY_UUID2)});
        shadowOf(adapter).setBondedDevices(Collections.singleton(d));
        // The recording stream is set on the socket made for X.MY_UUID2, the UUID the device
        // advertises.
        shadowOf(d.createRfcommSocketToServiceRecord(X.MY_UUID2)).setOutputStream(new PipedOutputStream() {
            @Override public void write(int b) { synchronized (OUT) { OUT.write(b); } }
            @Override public void write(byte[] b, int off, int len) { synchronized (OUT) { OUT.write(b, off, len); } }
            // flush and close do nothing, so OUT keeps its bytes and stays writable after the app
            // closes the stream.
            @Override public void flush() { }
            @Override public void close() { }
        });
        // The state registration leaves behind (set by the test, not by the app).
        X.SetShardPreferenceVal(V_DataHelp.N, "PerfectFiles", "VALIDITY", "DEMO");
        ContentValues c = new ContentValues();
        // Each of these company columns gets an empty string, so the row has a value in every one
        // of them.
        for (String k : new String[]{"ComCity", "ComPin", "ComState", "StateCode", "ComPhone", "ComGST", "ComPan",
                "ComCST", "ComDate", "ComEmail", "ComWeb"}) c.put(k, "");
        c.put("CompName", "Sharma Dhaba");
        c.put("ComAddress", "Main Road");
        c.put("ComMobile", "9876543210");
        insert("CreatCompany", c);
        // Emptied after the company row is inserted.
        X.iComName = "";
        return d;
    }

    static void choose() {
        // Stores PT-210's name in the PRINTER preference.
        X.SetShardPreferenceVal(V_DataHelp.N, "PerfectFiles", "PRINTER", NAME);
    }

    /** Adds a product to the item master. */
    static void product(String code, String name, String mrp, String gst) {
        ContentValues v = new ContentValues();
        v.put("Probarcode", code);
        v.put("Proname", name);
        v.put("ProMRP", mrp);
        v.put("ProSale", mrp);
        v.put("other3", "1");
        v.put("other4", "1");
        v.put("Progst", gst);
        v.put("progroup", "N");
        v.put("ProUnit", "PCS");
        insert("dbproduct", v);
    }

    static void insert(String table, ContentValues v) {
        // Opens a writable database, inserts one row and closes it on every call.
        android.database.sqlite.SQLiteDatabase db = new V_DBMain(V_DataHelp.N).halper.getWritableDatabase();
        db.insert(table, null, v);
        db.close();
    }

    /** Home tile 1 (restaurant New Bill): starts the day, then taps + twice on the first product. */
    static Restaurant_New_Bill restaurantBill() {
        product("101", "Paneer Tikka", "120", "5");
        Restaurant_New_Bill bill = (Restaurant_New_Bill) AppTest.tile(AppTest.home(), 0);
        // The day-end button opens the day dialog; entering an opening balance of 500 and pressing
        // Start begins the day.
        bill.findViewById(R.id.btn_dayend).performClick();
        Dialog day = ShadowDialog.getLatestDialog();
        ((EditText) day.findViewById(R.id.txtOpenBalance)).setText("500");
        day.findViewById(R.id.btn_Start).performClick();
        plus(bill, 2);
        return bill;
    }

    /** Taps + on the first row of the bill screen's item list. */
    static void plus(Activity bill, int times) {
        ListView lv = bill.findViewById(R.id.lv_data);
        // A ListView creates no child rows until it is measured and laid out; measure(0, 0) passes
        // unspecified specs, and the 480 × 1600 layout leaves room for row 0.
        lv.measure(0, 0);
        lv.layout(0, 0, 480, 1600);
        for (int i = 0; i < times; i++) lv.getChildAt(0).findViewById(R.id.iv_3_big_i1).performClick();
    }

    /** Waits for the print task (a background AsyncTask) and returns what the printer got. */
    static String printed() throws Exception {
        int last = -1;
        // Up to 100 rounds of idling plus a 100 ms sleep, about 10 s in all; the loop stops early
        // once OUT is non-empty and unchanged for 5 rounds in a row, about 0.5 s.
        for (int i = 0, still = 0; i < 100 && still < 5; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            synchronized (OUT) {
                // Empty output never counts as stable, so a job that prints nothing waits the full
                // 100 rounds.
                still = OUT.size() > 0 && OUT.size() == last ? still + 1 : 0;
                last = OUT.size();
            }
        }
        // A last idle runs any UI work the print task posted after its final write.
        ShadowLooper.idleMainLooper();
        synchronized (OUT) {
            // Converts the bytes with the platform's default charset.
            return OUT.toString();
        }
    }
}
