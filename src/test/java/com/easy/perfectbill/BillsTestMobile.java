/*
 * Exercises the mobile-shop bill and estimate screens, where each bill line also carries a serial
 * (a remark) that is either typed into the row or scanned with the camera. Every test builds the
 * same shop through the shared helpers, drives the list rows and buttons under Robolectric, and
 * then checks either the rows saved through the print screen or the app's static item table.
 * frame() builds the camera bytes that the scanner test feeds in as a preview frame.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.perfectbill.xNewBills.Gen_New_Bill;
import com.easy.perfectbill.xNewEstimate.Gen_New_Estimate;
import com.easy.perfectbill.xPrint.Print_Gen_NB;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MOBILE SHOP: Gen_New_Bill / Gen_New_Estimate with a scanned serial per line, through Print_Gen_NB. */
@RunWith(RobolectricTestRunner.class)
public class BillsTestMobile extends BillsTest {

    @Test
    public void billWithSerialsScannedAndTypedAfterTheQuantityIsSavedInPos() {
        // Tile 0 of a mobile shop's home page is expected to open Gen_New_Bill.
        Activity bill = AppTest.tile(shop("MOBILE SHOP"), 0);
        assertTrue(bill instanceof Gen_New_Bill);
        // This gives Apple x2 (row 0) and Bread x1 (row 1), so the saved lines later read 200.0
        // for Apple and 50.0 plus 18% GST, 59.0, for Bread.
        plus(bill, 0, 2);
        plus(bill, 1, 1);
        // The scanner needs both the camera permission and a registered camera, or it has nothing
        // to open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // Tapping the scan icon of row 1 (Bread) asks for a result, so the scanned code comes back
        // to that line.
        tap(bill, 1, R.id.iv_3_big_scan, 1);
        Intent asked = shadowOf(bill).getNextStartedActivityForResult().intent;
        // The scanner is started with the very intent the bill sent, so its result can be routed
        // back to the bill's request.
        BarCodeScannerActivity scanner = AppTest.start(BarCodeScannerActivity.class, asked);
        Camera camera = scanner.camera;
        // The preview size has to match the 240x60 frame built below, or the luminance bytes would
        // be read with the wrong row width.
        camera.getParameters().setPreviewSize(240, 60);
        // Once the frame decodes, the scanner is expected to finish at once with the code as its
        // result.
        shadowOf(camera).invokePreviewCallback(frame("IMEI356938035643809", 240, 60));
        assertTrue(scanner.isFinishing());
        // The result is handed back to the bill as if the scanner activity had returned, and
        // idling the looper lets the bill update its row.
        shadowOf(bill).receiveResult(asked, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The serial of row 0 (Apple) is typed by hand after its quantity has been set, rather
        // than scanned.
        ListView lv = bill.findViewById(R.id.lv_data);
        ((EditText) lv.getChildAt(0).findViewById(R.id.tv_2_big_i1_ET)).setText("IMEI111");
        bill.findViewById(R.id.btn_addprient).performClick();
        Activity print = AppTest.next(bill);
        assertTrue(print instanceof Print_Gen_NB);
        save(print);
        // The 10 is the discount percentage entered by save(), stored on each line; B000000001 is
        // the first bill number of a fresh shop.
        assertEquals("B000000001|Apple|2|200.0|200.0|10\nB000000001|Bread|1|50.0|59.0|10\n", lines("Pos"));
        // Each serial must land on its own item: the typed one on Apple, the scanned one on Bread,
        // both in the Ref column.
        assertEquals("[[Apple, IMEI111], [Bread, IMEI356938035643809]]", java.util.Arrays.deepToString(
                AppTest.rows("SELECT Pname,Ref FROM Pos ORDER BY Pname").toArray()));
    }

    @Test
    public void estimateLandsInPosEstimateNotPos() {
        // Tile 1 opens the estimate screen, which numbers with S and saves into a separate table.
        Activity est = AppTest.tile(shop("MOBILE SHOP"), 1);
        assertTrue(est instanceof Gen_New_Estimate);
        save(twoItemsToPrint(est));
        // An empty string means the query returned no rows at all.
        assertEquals("", lines("Pos"));
        assertEquals("S000000001|Apple|2|200.0|200.0|10\nS000000001|Bread|1|50.0|59.0|10\n", lines("PosEstimate"));
    }

    @Test
    public void quickAddedDecimalQuantityStepsOnBillAndEstimate() {
        Activity home = shop("MOBILE SHOP");
        // Both tile 0 (bill) and tile 1 (estimate) are checked, with a different product name each
        // time, so the second quick-add does not reuse the first product.
        for (int tile : new int[]{0, 1}) {
            Activity screen = AppTest.tile(home, tile);
            // The quick-add dialog takes a name (et1), a rate (et_2_d1) and a quantity (et2); here
            // the rate is 10 and the quantity 1.5.
            screen.findViewById(R.id.btn_additems).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.et1)).setText("Cable" + tile);
            ((EditText) d.findViewById(R.id.et_2_d1)).setText("10");
            ((EditText) d.findViewById(R.id.et2)).setText("1.5");
            d.findViewById(R.id.btn_Save).performClick();
            ShadowLooper.idleMainLooper();
            // One + press moves the quantity from 1.5 to 2.5, and at rate 10 that is the 25.0
            // total, so + steps by 1 from a decimal quantity and does not round it.
            plus(screen, 0, 1);
            assertEquals("Total Rs. : 25.0", ((TextView) screen.findViewById(R.id.txt_TotalRs)).getText().toString());
        }
    }

    @Test
    public void remarkTypedInASearchedListStaysWithItsItem() {
        // The check runs on both the bill and the estimate screen.
        Activity home = shop("MOBILE SHOP");
        for (int tile : new int[]{0, 1}) {
            Activity screen = AppTest.tile(home, tile);
            plus(screen, 0, 2);
            plus(screen, 1, 1);
            ((EditText) screen.findViewById(R.id.txt_Saerching)).setText("bread");
            // After searching for "bread", only Bread is listed, so row 0 of the list is now
            // Bread, not Apple.
            ShadowLooper.idleMainLooper();
            ((EditText) row(screen, 0).findViewById(R.id.tv_2_big_i1_ET)).setText("IMEI-B");
            StringBuilder remarks = new StringBuilder();
            // Builds name=remark for every entry of the app's static item table, taking column 0
            // as the name and column 8 as the remark.
            for (String[] r : X.MainDATA) remarks.append(r[0]).append('=').append(r[8]).append(' ');
            // The remark must follow the item shown in the filtered row (Bread) and not the item
            // at position 0 of the full list (Apple).
            assertEquals("Apple= Bread=IMEI-B ", remarks.toString());
        }
    }

    /** A camera preview frame (NV21; only the luminance plane is read) showing the code as a Code 128 barcode. */
    static byte[] frame(String code, int w, int h) {
        // Encodes the code as Code 128 into a w x h black-and-white matrix that fills the whole
        // frame.
        BitMatrix m = new Code128Writer().encode(code, BarcodeFormat.CODE_128, w, h);
        // NV21 holds a full-size luminance plane followed by a half-size chroma plane, so 240x60
        // gives 14400 + 7200 = 21600 bytes; the chroma bytes stay zero.
        byte[] y = new byte[w * h * 3 / 2];
        // Black modules become luminance 0 and white ones 255, filled row by row at index r * w +
        // c.
        for (int r = 0; r < h; r++)
            for (int c = 0; c < w; c++) y[r * w + c] = (byte) (m.get(c, r) ? 0 : 255);
        return y;
    }
}
