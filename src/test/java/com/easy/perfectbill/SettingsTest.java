/*
 * Exercises the Our Shop profile screen and the Settings grid. The profile tests fill fields
 * through type(), save, and read the CreatCompany table back with AppTest.rows. The first of them
 * also feeds a generated picture through the gallery result and the crop screen, then checks the
 * image files written to app storage. The grid tests open each Settings tile and check the screen
 * class, Intent or dialog it produces.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;

import com.easy.perfectbill.xCommon.All_Home_Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Our Shop (home tile 8) and the Settings grid (home tile 11). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Sets the text of the EditText with this id; a view of another type makes the cast throw.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shopProfileSavesTheRowWithCroppedLogoAndSignature() throws Exception {
        // Index 7 opens the tile the class comment counts as Our Shop, home tile 8.
        All_Compay_Profile p = (All_Compay_Profile) AppTest.tile(AppTest.home(), 7);
        type(p, R.id.et_is1, "Sai Stores");
        type(p, R.id.et1, "Main Road");
        type(p, R.id.et_2_d3, "9876543210");
        type(p, R.id.et2, "sai@shop.in");
        p.findViewById(R.id.et_1_d2).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // Punjab
        // Choosing the state from the dialog also fills its two-digit state code.
        assertEquals("03", text(p, R.id.et_2_d2));

        // The logo: a gallery picture, cropped, then stored as a file under the shop's key.
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        // A 100 by 80 red PNG in the cache directory serves as the picture the gallery returns.
        Bitmap b = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(pic);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        p.findViewById(R.id.iv_3_big_i1).performClick();
        // The logo tap starts an Activity for a result; answering that Intent with RESULT_OK and
        // the file's URI lets the screen open the crop step next.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        Activity crop = AppTest.next(p);
        // Confirming the crop is expected to finish the crop screen.
        crop.findViewById(R.id.btn_CropOk).performClick();
        assertTrue(crop.isFinishing());

        p.findViewById(R.id.iv_signature).performClick();
        // The signature dialog is accepted with its positive button; the Sign_ file checked below
        // is expected from it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        p.findViewById(R.id.btn_Save).performClick();
        assertEquals("Record Saved Successfully", ShadowToast.getTextOfLatestToast());

        // The six columns are joined with | so one assertion checks the whole saved row, including
        // the state name and code chosen above.
        String[] row = AppTest.rows("SELECT CompName,ComAddress,ComState,StateCode,ComMobile,ComEmail FROM CreatCompany").get(0);
        assertEquals("Sai Stores|Main Road|Punjab|03|9876543210|sai@shop.in", String.join("|", row));
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // The image files are named from the shop name with its space removed: Sai Stores gives
        // SaiStores.png and Sign_SaiStores.png in the files directory.
        Bitmap logo = BitmapFactory.decodeFile(new File(dir, "SaiStores.png").getPath());
        assertEquals(80, logo.getWidth()); // the crop's 80% of 100 px
        assertNotNull(BitmapFactory.decodeFile(new File(dir, "Sign_SaiStores.png").getPath()));
        // The shop name is also expected back under the your_name key in PerfectFiles.
        assertEquals("Sai Stores", X.GetShardPreferenceVal(p, "PerfectFiles", "your_name", ""));
    }

    @Test
    public void shopProfileRefusesMissingNameOrMobileAndDuplicates() {
        All_Compay_Profile p = (All_Compay_Profile) AppTest.tile(AppTest.home(), 7);
        // The firm name is left empty while the other fields are filled, so the first refusal must
        // come from the name check.
        type(p, R.id.et1, "Main Road");
        type(p, R.id.et_2_d3, "9876543210");
        p.findViewById(R.id.btn_Save).performClick();
        assertEquals("Please Enter Firm Name...", ShadowToast.getTextOfLatestToast());
        type(p, R.id.et_is1, "Sai Stores");
        // With the name set, clearing the mobile leads to the contact-number refusal.
        type(p, R.id.et_2_d3, "");
        p.findViewById(R.id.btn_Save).performClick();
        assertEquals("Please Enter Firm Contact Number...", ShadowToast.getTextOfLatestToast());
        type(p, R.id.et_2_d3, "9876543210");
        p.findViewById(R.id.btn_Save).performClick();
        // The first of these two saves stores the row. The second, with identical input, is
        // refused as a duplicate, and exactly one CreatCompany row remains.
        p.findViewById(R.id.btn_Save).performClick();
        assertEquals("Company Already Found.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppTest.rows("SELECT id FROM CreatCompany").size());
    }

    @Test
    public void eachSettingsTileStartsItsScreen() {
        All_Home_Page home = AppTest.home();
        Activity s = AppTest.tile(home, 10);
        assertTrue(s instanceof AAA_New_Settings);
        // Grid positions 0 to 4 are expected to start these five screens in order, and position 7
        // the online payment screen.
        Class<?>[] screens = {Registration_Form.class, ABC_Mobile_Change.class, AAA_Printer_Settings.class,
                AAA_DataBackup.class, AAA_DataImport.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i], AppTest.tile(s, i).getClass());
        }
        assertEquals(ABC_Pay_Online.class, AppTest.tile(s, 7).getClass());

        android.widget.GridView grid = s.findViewById(R.id.grid);
        // Positions 5, 6 and 8 are clicked on the grid itself and judged by the Intent or dialog
        // they produce rather than by a started screen of this app.
        grid.performItemClick(null, 5, 5);
        Intent details = shadowOf(s).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details Intent names this app's own package in a package: URI.
        assertEquals("package:com.easy.perfectbill", details.getData().toString());

        grid.performItemClick(null, 6, 6);
        // The looper is idled before the dialog is read, so anything the click posts has run.
        ShadowLooper.idleMainLooper();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertNotNull(update.findViewById(R.id.text1));

        grid.performItemClick(null, 8, 8);
        Intent close = shadowOf(s).getNextStartedActivity();
        assertEquals(All_Home_Page.class.getName(), close.getComponent().getClassName());
        assertTrue(close.getBooleanExtra("EXIT", false));
    }

    @Test
    public void softwareUpdateDialogShowsANotice() {
        Activity s = AppTest.tile(AppTest.home(), 10);
        ((android.widget.GridView) s.findViewById(R.id.grid)).performItemClick(null, 6, 6);
        ShadowLooper.idleMainLooper();
        android.widget.TextView text1 = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text1);
        // Trimming first means a notice of only whitespace fails the check.
        assertTrue(text1.getText().toString().trim().length() > 0);
    }
}
