package com.easy.perfectbill;

import android.app.Activity;
import android.content.ContentValues;
import android.os.IInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

import java.lang.reflect.Proxy;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Setup shared by the BillsTest* classes: a new user's shop with two products. */
public abstract class BillsTest {

    /** Home page of a shop of this type (stored as the registration form does) with Apple 100 (no GST) and Bread 50 (18% GST). */
    static Activity shop(String type) {
        Activity home = AppTest.home();
        V_DataHelp.InsertSoftware(type);
        X.SetShardPreferenceVal(home, "PerfectFiles", "VALIDITY", "DEMO");
        product("101", "Apple", "100", "0", "PC");
        product("102", "Bread", "50", "18", "PC");
        return home;
    }

    static void product(String barcode, String name, String rate, String gst, String unit) {
        ContentValues v = new ContentValues();
        v.put("Probarcode", barcode);
        v.put("Proname", name);
        v.put("ProMRP", rate);
        v.put("ProSale", rate);
        v.put("Progst", gst);
        v.put("progroup", "N");
        v.put("ProUnit", unit);
        v.put("other3", "1");
        v.put("other4", "1");
        new V_DBMain(V_DataHelp.N).halper.getWritableDatabase().insert("dbproduct", null, v);
    }

    /** Taps a view of the bill list's row (e.g. its + icon) the given number of times. */
    static void tap(Activity screen, int row, int id, int times) {
        for (int i = 0; i < times; i++) {
            row(screen, row).findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    /** The bill list's row view, after the list is laid out afresh. */
    static View row(Activity screen, int row) {
        ListView lv = screen.findViewById(R.id.lv_data);
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 3000);
        return lv.getChildAt(row);
    }

    /** Taps the + of the list row the given number of times. */
    static void plus(Activity screen, int row, int times) {
        tap(screen, row, R.id.iv_3_big_i1, times);
    }

    /** Apple x2 and Bread x1, then the bill screen's print button: the print screen it opens. */
    static Activity twoItemsToPrint(Activity bill) {
        plus(bill, 0, 2);
        plus(bill, 1, 1);
        bill.findViewById(R.id.btn_addprient).performClick();
        return AppTest.next(bill);
    }

    /** Customer and a 10% discount on the print screen, then Save. */
    static void save(Activity print) {
        ((EditText) print.findViewById(R.id.txtBillMobile)).setText("9876543210");
        ((EditText) print.findViewById(R.id.txtBillName)).setText("Asha");
        ((EditText) print.findViewById(R.id.txtDiscounts)).setText("10");
        print.findViewById(R.id.btn_Save).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The lines of a saved bill or estimate as "bill|name|qty|amount|gross|discount". */
    static String lines(String table) {
        StringBuilder sb = new StringBuilder();
        List<String[]> rows = AppTest.rows("SELECT POSBillNo,Pname,PQty,PosSale,PosTotalAmt,POSDisc FROM " + table + " ORDER BY Pname");
        for (String[] r : rows) sb.append(String.join("|", r)).append('\n');
        return sb.toString();
    }

    /** A phone that can send SMS: permission granted and a SIM (the telephony SMS service) present. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ShadowSmsManager phone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.SEND_SMS);
        try {
            Class c = Class.forName("com.android.internal.telephony.ISms");
            Object sim = Proxy.newProxyInstance(c.getClassLoader(), new Class[]{c},
                    (p, m, a) -> m.getReturnType() == int.class ? 1 : m.getReturnType() == boolean.class ? Boolean.FALSE
                            : m.getName().equals("asBinder") ? new android.os.Binder() : null);
            ShadowServiceManager.addBinderService("isms", c, (IInterface) sim);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return shadowOf(android.telephony.SmsManager.getDefault());
    }
}
