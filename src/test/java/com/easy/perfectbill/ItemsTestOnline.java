/*
 * Tests the screens that fetch a ready-made item list for a business type from the local
 * VendorService, which setUp starts on port 8765 and tearDown stops around each test. The user
 * types a rate into some of the fetched rows, and rate finds a row's field inside
 * editTextContainer by its index. Only rows given a rate are saved, as the stored products show.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.easy.perfectbill.xCommon.All_Online_Items;
import com.easy.perfectbill.xRestaurant.Restaurant_Online_Items;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Items: the vendor's item list of a business type, rates typed in, saved as products. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTestOnline {

    @Before
    public void setUp() throws Exception {
        // The fetch and save AsyncTasks complete inline, so idleMainLooper is enough to see their
        // results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        vendor.VendorService.start(8765);
    }

    @After
    public void tearDown() {
        vendor.VendorService.stop();
    }

    /** Types a rate into the given row of the fetched list. */
    static void rate(Activity screen, int row, String rate) {
        ViewGroup list = screen.findViewById(R.id.editTextContainer);
        ((EditText) list.getChildAt(row).findViewById(R.id.et_rs_online)).setText(rate);
    }

    @Test
    public void groceryListIsFetchedAndRatedItemsSaved() {
        Activity screen = ItemsTest.itemScreen("GROCERY SHOP", 2);
        assertTrue(screen instanceof All_Online_Items);
        ((EditText) screen.findViewById(R.id.txt_Saerching)).setText("GROCERY SHOP");
        screen.findViewById(R.id.btn_start).performClick();
        ShadowLooper.idleMainLooper();
        // Any stray request a former test's thread sends late may come first.
        assertTrue(vendor.VendorService.requests.toString(), vendor.VendorService.requests.stream().anyMatch(r -> r.endsWith("TypeOfProductNew&type=GROCERY_SHOP")));
        assertEquals(3, ((ViewGroup) screen.findViewById(R.id.editTextContainer)).getChildCount());
        rate(screen, 0, "90");
        rate(screen, 2, "120");
        // Rows 0 and 2 hold rates, so the header counts two. Row 1 is left out of the save.
        assertEquals("Selected : 2", ((TextView) screen.findViewById(R.id.txtHeader)).getText().toString());
        screen.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();
        // Each saved rate gets 18% added: 90 becomes 106.2 and 120 becomes 141.6. progroup is
        // stored empty.
        assertEquals("[[Basmati Rice 1kg, 90, 18, 106.2, ], [Toor Dal 1kg, 120, 18, 141.6, ]]", Arrays.deepToString(
                AppTest.rows("SELECT Proname,ProSale,Progst,ProSalerate,progroup FROM dbproduct ORDER BY id").toArray()));
    }

    @Test
    public void restaurantVegListIsFetchedAndSaved() {
        Activity screen = ItemsTest.itemScreen("RESTAURANT", 2);
        assertTrue(screen instanceof Restaurant_Online_Items);
        ((RadioButton) screen.findViewById(R.id.rb_Veg)).setChecked(true);
        screen.findViewById(R.id.btn_start).performClick();
        ShadowLooper.idleMainLooper();
        // Choosing Veg yields four rows. Only row 1 is given a rate, so only Dal Tadka is stored,
        // with progroup N.
        assertEquals(4, ((ViewGroup) screen.findViewById(R.id.editTextContainer)).getChildCount());
        rate(screen, 1, "140");
        screen.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[[Dal Tadka, 140, N]]", Arrays.deepToString(
                AppTest.rows("SELECT Proname,ProSale,progroup FROM dbproduct").toArray()));
    }
}
