/*
 * Drives the item screens through real clicks and typed text, then checks the rows they leave in
 * the dbproduct, ProGroup and ProBrand tables and the files they write. Each test starts from
 * itemScreen, which seeds a shop type and an 18% GST preference before opening a screen. The 18
 * seen in stored rows therefore comes from that preference unless the product already carries its
 * own rate. sugar puts a product straight into the database, and type fills a field by view id.
 * Results are read back through AppTest.rows, so each assertion checks what reached SQLite, not
 * only what the screen shows.
 */
package com.easy.perfectbill;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.easy.perfectbill.xCommon.All_Add_Items;
import com.easy.perfectbill.xCommon.All_Items_Page;
import com.easy.perfectbill.xNewBills.Qty_New_Bill;
import com.easy.perfectbill.xRestaurant.Restaurant_Add_Items;
import com.easy.perfectbill.xRestaurant.Restaurant_Iteams_Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Items: add, edit and delete an item by hand from the home page's Add New Item tile. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

    /** Home page of a shop of the given type with a default GST rate; opens the item screen of tile 4. */
    static Activity itemScreen(String shop, int tile) {
        // The shop is inserted and ShowHide applied before any tile is clicked, because the
        // screens reached later vary by shop type; the batch/expiry row, for example, is visible
        // for MEDICAL SHOP and GONE for GROCERY SHOP.
        Activity home = AppTest.home();
        V_DataHelp.InsertSoftware(shop);
        Splash_Screen.ShowHide(shop, home);
        // With GSTRATES at 18, new items in these tests store Progst 18 and a ProSalerate of the
        // sale price times 1.18, so 100 gives 118.0.
        X.SetShardPreferenceVal(home, "PerfectFiles", "GSTRATES", "18");
        Activity items = AppTest.tile(home, 3);
        assertTrue(items instanceof All_Items_Page);
        // The tile index picks the screen: 0 is the add-item form, 1 the sheet import and 2 the
        // online list, as the instanceof checks in the tests confirm.
        return AppTest.tile(items, tile);
    }

    /** A product on file: barcode 555, Sugar at 40 with 5% GST. */
    static void sugar() {
        ContentValues v = new ContentValues();
        v.put("Probarcode", "555");
        v.put("Proname", "Sugar");
        v.put("ProMRP", "40");
        v.put("ProSale", "40");
        v.put("Progst", "5");
        v.put("progroup", "N");
        // The row is written to the table directly, without the form, so the lookup and duplicate
        // checks have a known row to find. Its 5% rate differs from the 18% default, which lets
        // the update test show that the item's own rate is used.
        new V_DBMain(V_DataHelp.N).halper.getWritableDatabase().insert("dbproduct", null, v);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void medicalShopAddsScannedAndPhotographedItemsThatTheBillLists() throws Exception {
        Activity add = itemScreen("MEDICAL SHOP", 0);
        assertTrue(add instanceof All_Add_Items);
        // Both the batch/expiry row and the GST-inclusive checkbox row are shown for a medical
        // shop.
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_1_d3_LL).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.rows_gstwithcb_ll).getVisibility());

        // Barcode from the scanner screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // CAMERA is granted beforehand, so the scan tap goes on to start the scanner for a result.
        add.findViewById(R.id.iv_ib1).performClick();
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(BarCodeScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The returned BarCodeNumber extra becomes the first item's Probarcode, 8901234, and also
        // names its saved picture file.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("BarCodeNumber", "8901234"));
        // Photo from the gallery, cropped.
        File png = new File(add.getCacheDir(), "pick.png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Every pixel gets a distinct colour (red is x*6 up to 234, green is y*8 up to 232), so
        // comparing pixel (0,0) later shows which region the crop kept.
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) b.setPixel(x, y, Color.rgb(x * 6, y * 8, 0));
        b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        add.findViewById(R.id.iv_3_big_i1).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // This is the width of the picked picture, read before the crop screen opens. The saved
        // file is expected at 8/10 of it, so a width of 40 gives 32.
        int picked = X.Corp.getWidth();
        Activity crop = AppTest.next(add);
        assertTrue(crop instanceof PhotoCropActivity);
        // The picture shows, and a drag of the frame to the top-left corner crops that corner.
        Bitmap before = X.Corp;
        View frame = ((ViewGroup) crop.findViewById(R.id.fl_Crop)).getChildAt(0);
        assertTrue(frame.getHeight() > 0);
        // A down event at the frame's centre followed by a move to (0,0) drags the frame toward
        // the top-left corner. The up event ends the drag before OK is clicked.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, frame.getWidth() / 2f, frame.getHeight() / 2f, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        crop.findViewById(R.id.btn_CropOk).performClick();
        // Equal corner pixels show that the crop now starts at the picture's left and top edges
        // rather than at the initial 10% inset.
        assertEquals(before.getPixel(0, 0), X.Corp.getPixel(0, 0));

        // The lower-case name is stored title-cased, as 'Crocin Tablet'.
        type(add, R.id.et_iadrop1, "crocin tablet");
        type(add, R.id.et_2_d1, "100");
        type(add, R.id.et_1_d1, "120");
        type(add, R.id.et_1_d2, "10");
        type(add, R.id.et_1_d3, "B12");
        type(add, R.id.et_2_d3, "01/2030");
        ((CheckBox) add.findViewById(R.id.cb_1_gstwithcb)).setChecked(true);
        // This row is saved with the checkbox ticked and ends with progroup Y. The second item,
        // saved without ticking it, stores N.
        add.findViewById(R.id.btn_Save).performClick();
        // A second item with no barcode gets one made by CoBar.
        type(add, R.id.et_iadrop1, "Dettol");
        type(add, R.id.et_2_d1, "50");
        // Only the name and sale price are typed, so ProMRP falls back to the sale price, 50, and
        // no picture file is written for this item.
        add.findViewById(R.id.btn_Save).performClick();

        List<String[]> rows = AppTest.rows("SELECT Probarcode,Proname,ProSale,ProMRP,Progst,progroup,ProSalerate,other3,ProBatch,ProexpD,ProUnit FROM dbproduct ORDER BY id");
        assertEquals(2, rows.size());
        // ProSalerate 118.0 is 100 plus 18% GST. other3 holds the 10 typed into et_1_d2, and
        // ProUnit defaults to PCS.
        assertEquals("[8901234, Crocin Tablet, 100, 120, 18, Y, 118.0, 10, B12, 01/2030, PCS]", java.util.Arrays.toString(rows.get(0)));
        assertEquals("[100002, Dettol, 50, 50, 18, N]", java.util.Arrays.toString(java.util.Arrays.copyOf(rows.get(1), 6)));
        // The two saves leave exactly one ProGroup row with ProCat Y.
        assertEquals(1, AppTest.rows("SELECT * FROM ProGroup WHERE ProCat='Y'").size());
        // The crop frame starts at 10%..90% of the picture; the cropped picture is what is saved.
        assertEquals(picked * 8 / 10, android.graphics.BitmapFactory.decodeFile(new File(add.getFilesDir(), "8901234.png").getPath()).getWidth());
        assertTrue(!new File(add.getFilesDir(), "100002.png").exists());

        // The items are on the new bill.
        X.MainDATA.clear();
        // X keeps these lists in static fields shared across screens. Emptying both keeps entries
        // left by the screens above out of the bill list's count.
        X.TempDATA.clear();
        Activity bill = AppTest.tile(AppTest.start(com.easy.perfectbill.xCommon.All_Home_Page.class), 0);
        assertTrue(bill instanceof Qty_New_Bill);
        // Two list rows show that both saved products reach the new bill's item list.
        assertEquals(2, ((ListView) bill.findViewById(R.id.lv_data)).getAdapter().getCount());
    }

    @Test
    public void itemFoundByBarcodeIsUpdatedAndDeleted() {
        Activity add = itemScreen("GROCERY SHOP", 0);
        assertEquals(View.GONE, add.findViewById(R.id.tv_1_d3_LL).getVisibility()); // batch/expiry: medical only
        sugar();
        // Typing the barcode alone fills the form from the stored row; no button is pressed.
        type(add, R.id.et_ib1, "555");
        assertEquals("Sugar", ((EditText) add.findViewById(R.id.et_iadrop1)).getText().toString());
        type(add, R.id.et_2_d1, "45");
        add.findViewById(R.id.btn_update).performClick();
        // ProMRP stays 40, while ProSalerate is 45 plus the item's own 5% (45 x 1.05 = 47.25), not
        // the 18% default.
        assertEquals("[45, 40, 47.25]", java.util.Arrays.toString(AppTest.rows("SELECT ProSale,ProMRP,ProSalerate FROM dbproduct WHERE Probarcode='555'").get(0)));
        // Delete acts on the product loaded by the barcode above. The toast text, including its
        // double space, is matched exactly.
        add.findViewById(R.id.btn_Delete).performClick();
        assertEquals("Record  Successfully Deleted...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppTest.rows("SELECT * FROM dbproduct").size());
    }

    @Test
    public void emptyNameAndDuplicateBarcodeAreRefused() {
        Activity add = itemScreen("GROCERY SHOP", 0);
        sugar();
        type(add, R.id.et_2_d1, "10");
        // A sale price alone is not enough: the blank-name check fires before any barcode check.
        add.findViewById(R.id.btn_Save).performClick();
        assertEquals("Product Name should not blank.", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_ib1, "555");
        type(add, R.id.et_iadrop1, "Salt");
        // Barcode 555 already belongs to Sugar, so Salt is refused even with a name given. The
        // count of 1 confirms that neither attempt wrote a row.
        add.findViewById(R.id.btn_Save).performClick();
        assertEquals("Item BarCode is Already Found.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppTest.rows("SELECT * FROM dbproduct").size());
    }

    @Test
    public void restaurantItemsGetGroupsAndTheGroupScreenChangesThem() {
        // AsyncTask work now runs inline on the calling thread, so the group screen's save has
        // finished by the time the looper is idled below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity add = itemScreen("RESTAURANT", 0);
        assertTrue(add instanceof Restaurant_Add_Items);
        type(add, R.id.et_iadrop1, "paneer tikka");
        type(add, R.id.et_iadrop2, "Starters");
        type(add, R.id.et1, "200");
        add.findViewById(R.id.btn_Save).performClick();
        // A second item gives the group screen two rows to list.
        type(add, R.id.et_iadrop1, "Lassi");
        type(add, R.id.et1, "60");
        add.findViewById(R.id.btn_Save).performClick();
        // The first restaurant item saved without a barcode gets 100001. Its unit is PC, and
        // ProSalerate 236.0 is 200 x 1.18.
        assertEquals("[100001, Paneer Tikka, Starters, PC, 200, 236.0]", java.util.Arrays.toString(
                AppTest.rows("SELECT Probarcode,Proname,Probrand,ProUnit,ProMRP,ProSalerate FROM dbproduct WHERE id=1").get(0)));
        // Saving with a group typed in also adds that group to ProBrand.
        assertEquals(1, AppTest.rows("SELECT * FROM ProBrand WHERE Brandp='Starters'").size());

        // Typing this code into the barcode field opens the group screen instead of a product
        // lookup, as the next assertion shows.
        type(add, R.id.et_ib1, "0000000000");
        Activity groups = AppTest.next(add);
        assertTrue(groups instanceof Restaurant_Iteams_Group);
        ViewGroup list = groups.findViewById(R.id.editTextContainer);
        assertEquals(2, list.getChildCount());
        ((EditText) list.getChildAt(0).findViewById(R.id.txtGroup)).setText("Drinks"); // Lassi, by name
        // Saving writes the new group onto the item and into ProBrand. The idle lets posted work
        // run before the tables are read.
        groups.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Drinks", AppTest.rows("SELECT Probrand FROM dbproduct WHERE Proname='Lassi'").get(0)[0]);
        assertEquals(1, AppTest.rows("SELECT * FROM ProBrand WHERE Brandp='Drinks'").size());
    }
}
