/*
 * Exercises the Greetings/Offers section, which is tile 8 of the home page. One group of tests
 * starts a local HTTP service on port 8765, opens the downloads page, and checks which images are
 * fetched, decoded, saved to the app's files and recorded in GreetImgesNew. The others record
 * images directly through downloaded() and follow the screens through to the WhatsApp share
 * intent. The card-editor tests add a photo, a filter, a text style and a shape mask, then examine
 * pixels of the shared JPEG, and the last test stores the greeting font size. AsyncTasks run on
 * background threads here, so waitFor() and the toast loops poll the main looper until work has
 * finished or a time limit is reached.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tile 9 (Greetings/Offers): downloading the images, ready greetings, cards, font size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingsTest {

    /**
     * Waits up to 200 x 50 ms, about 10 s, and idles the main looper on each pass so that the
     * task's results posted to the main thread get run.
     */
    static void waitFor(AsyncTask<?, ?, ?> task) throws InterruptedException {
        for (int i = 0; i < 200 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One last idle runs anything the task posted just as it finished.
        ShadowLooper.idleMainLooper();
    }

    /** Home -> Greetings/Offers -> the downloads page. */
    static AAA_Greetings_Page greetingsPage() throws InterruptedException {
        // Home tile 8 opens the Greetings/Offers menu, and tile 0 of that menu opens the downloads
        // page.
        AAA_Greetings_Page page = (AAA_Greetings_Page) AppTest.tile(AppTest.tile(AppTest.home(), 8), 0);
        waitFor(AAA_Greetings_Page.addNewTaskUpdate); // it asks the service for the list on opening
        return page;
    }

    @Test
    public void downloadsTheImagesFromTheServiceAndCountsThemOnTheBell() throws Exception {
        // The service has to be listening before the page opens, because the page asks for the
        // list as soon as it is opened.
        vendor.VendorService.start(8765);
        try {
            AAA_Greetings_Page page = greetingsPage();
            // The bell badge shows how many images are available to download: 4 in this listing.
            assertEquals("4", AAA_Greetings_Page.hotlist_hot.getText().toString());
            AAA_Greetings_Page.hotlist_bell.performClick();
            // The page shows each new image for 2 s: wait for its closing toast.
            for (int i = 0; i < 150 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Images Downloading Complete..", ShadowToast.getTextOfLatestToast());
            List<String[]> rows = AppTest.rows("SELECT ImgUrl, ImgName, ImgType FROM GreetImgesNew ORDER BY ImgUrl");
            assertEquals(4, rows.size());
            // Ordered by ImgUrl, birthday.png is the second of the four rows.
            assertEquals("birthday.png|Birthday|B", String.join("|", rows.get(1)));
            assertTrue(vendor.VendorService.requests.contains("/greetings/birthday.png"));
            File saved = page.getFileStreamPath("diwali.jpg");
            assertTrue(BitmapFactory.decodeStream(new FileInputStream(saved)) != null);
            // The counter of images still to download is expected to be back at 0 once everything
            // is done.
            assertEquals(0, X.Coun_img);
        } finally {
            vendor.VendorService.stop();
        }
    }

    @Test
    public void anImageThatDoesNotDecodeIsNotRecordedAsDownloaded() throws Exception {
        // Builds a separate served directory with a one-line listing that names broken.jpg, whose
        // bytes are plain text and not an image.
        File dir = java.nio.file.Files.createTempDirectory("vendor").toFile();
        new File(dir, "greetings").mkdir();
        java.nio.file.Files.write(new File(dir, "greetings.txt").toPath(), "broken.jpg|O|Broken|1\n".getBytes());
        java.nio.file.Files.write(new File(dir, "greetings/broken.jpg").toPath(), "not an image".getBytes());
        // The service reads its files from the static field dir, so the test points it at the
        // temporary directory and puts the old value back in finally.
        java.lang.reflect.Field served = vendor.VendorService.class.getDeclaredField("dir");
        served.setAccessible(true);
        Object before = served.get(null);
        served.set(null, dir);
        vendor.VendorService.start(8765);
        try {
            AAA_Greetings_Page page = greetingsPage();
            AAA_Greetings_Page.hotlist_bell.performClick();
            for (int i = 0; i < 150 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            // The file is fetched, but because it does not decode, neither a database row nor a
            // saved file may remain.
            assertTrue(vendor.VendorService.requests.contains("/greetings/broken.jpg"));
            assertTrue(AppTest.rows("SELECT * FROM GreetImgesNew").isEmpty());
            assertTrue(!page.getFileStreamPath("broken.jpg").exists());
        } finally {
            vendor.VendorService.stop();
            served.set(null, before);
        }
    }

    /** The app's page shows an image it has downloaded: here the stand-in's file, put as the page saves it. */
    static void downloaded(String url, String name, String type) throws Exception {
        // The image is put in the app's private files under its URL name, which is where the page
        // looks for downloaded images.
        File to = V_DataHelp.N.getFileStreamPath(url);
        java.nio.file.Files.copy(new File("stubs/vendor/greetings/" + url).toPath(), to.toPath());
        // The row is what the screens list; the file is what they draw.
        new V_DBMain(V_DataHelp.N).halper.getWritableDatabase().execSQL(
                "INSERT INTO GreetImgesNew (ImgUrl, ImgName, ImgType) VALUES (?,?,?)", new Object[]{url, name, type});
    }

    static void whatsAppInstalled() {
        // With a package named com.whatsapp registered, the greeting screens target WhatsApp
        // instead of showing the install toast.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static Bitmap shared(Intent send) throws Exception {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Checks the FileProvider authority and the JPEG header, then decodes the cached file so
        // the caller can examine its pixels.
        assertEquals("com.easy.perfectbill.fileprovider", uri.getAuthority());
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), uri.getLastPathSegment());
        byte[] head = java.nio.file.Files.readAllBytes(f.toPath());
        assertEquals((byte) 0xFF, head[0]); // JPEG
        assertEquals((byte) 0xD8, head[1]);
        return BitmapFactory.decodeStream(new FileInputStream(f));
    }

    @Test
    public void sendsABirthdayGreetingWithTheShopDetailsToWhatsApp() throws Exception {
        AppTest.home();
        downloaded("birthday.png", "Birthday", "B");
        // The shop name that is written onto the card comes from the your_name preference.
        X.SetShardPreferenceVal(V_DataHelp.N, "PerfectFiles", "your_name", "Ravi Sweets");
        whatsAppInstalled();
        AAA_Greetings_Page page = greetingsPage();
        ((LinearLayout) page.findViewById(R.id.ll_all)).getChildAt(1).performClick(); // BirthDay Greetings
        Activity subCat = AppTest.next(page);
        ((LinearLayout) subCat.findViewById(R.id.ll_all)).getChildAt(0).performClick(); // Birthday
        Activity send = AppTest.next(subCat);
        ListView list = send.findViewById(R.id.my_lists);
        // Only one Birthday image has been recorded, so the send list has exactly one entry.
        assertEquals(1, list.getCount());
        list.getChildAt(0).performClick();
        Intent i = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("com.whatsapp", i.getPackage());
        Bitmap card = shared(i);
        // The shared card is 300 pixels wide.
        assertEquals(300, card.getWidth());
        int logo = card.getPixel(20, 360); // the logo (w/6 x h/6.5) at the bottom left
        // The pixel must differ from red 200 or from blue 90 by more than 40, so something other
        // than that colour has been drawn at this spot.
        assertTrue(Math.abs(Color.red(logo) - 200) > 40 || Math.abs(Color.blue(logo) - 90) > 40);
        int white = 0; // the shop's name, in white on the template, ends at height/1.17
        // Counts the pixels with green above 200 in a 188 x 12 band, and more than 20 such pixels
        // show that white text was drawn there.
        for (int x = 62; x < 250; x++) for (int y = 330; y < 342; y++) if (Color.green(card.getPixel(x, y)) > 200) white++;
        assertTrue(white > 20);
    }

    @Test
    public void everyOneOfManyOfferNamesGetsAButton() throws Exception {
        AppTest.home();
        downloaded("sale.jpg", "Sale", "O");
        // 310 more names on top of the Sale row from downloaded(), all pointing at the same image
        // file.
        for (int i = 0; i < 310; i++) new V_DBMain(V_DataHelp.N).halper.getWritableDatabase().execSQL(
                "INSERT INTO GreetImgesNew (ImgUrl, ImgName, ImgType) VALUES (?,?,?)", new Object[]{"sale.jpg", "Sale " + i, "O"});
        AAA_Greetings_Page page = greetingsPage();
        ((LinearLayout) page.findViewById(R.id.ll_all)).getChildAt(3).performClick(); // Offers
        // Every name needs a button on the sub-category page, so the count grows with the number
        // of rows.
        assertEquals(312, ((LinearLayout) AppTest.next(page).findViewById(R.id.ll_all)).getChildCount());
    }

    @Test
    public void offersOpenOnceDownloadedAndNothingOpensBefore() throws Exception {
        AppTest.home();
        AAA_Greetings_Page page = greetingsPage();
        ((LinearLayout) page.findViewById(R.id.ll_all)).getChildAt(0).performClick(); // Festival, none yet
        // With no image of that type recorded, the page shows a toast and opens nothing.
        assertEquals("Please Download First...", ShadowToast.getTextOfLatestToast());
        assertNull(AppTest.next(page));
        downloaded("sale.jpg", "Sale", "O");
        ((LinearLayout) page.findViewById(R.id.ll_all)).getChildAt(3).performClick(); // Offers
        Activity subCat = AppTest.next(page);
        // The sub-category page has one button per recorded name, with the name as its label.
        assertEquals("Sale", ((Button) ((LinearLayout) subCat.findViewById(R.id.ll_all)).getChildAt(0)).getText().toString());
        ((LinearLayout) subCat.findViewById(R.id.ll_all)).getChildAt(0).performClick();
        Activity send = AppTest.next(subCat);
        ((ListView) send.findViewById(R.id.my_lists)).getChildAt(0).performClick(); // no WhatsApp here
        // Without a com.whatsapp package installed, choosing an image only shows this toast, and
        // no send intent is started.
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(send).getNextStartedActivity());
    }

    /** Home -> Greetings/Offers -> Editable Greetings -> Birthday -> General Wishes -> the template, to "Dear, Asha". */
    static SelectImage cardEditor() {
        // Tile 1 of the Greetings/Offers menu opens the editable greetings.
        Activity editable = AppTest.tile(AppTest.tile(AppTest.home(), 8), 1);
        editable.findViewById(R.id.btn_birth).performClick();
        ListView subCats = ShadowDialog.getLatestDialog().findViewById(R.id.lv_pol);
        // The first sub-category starts with a space, exactly as the list shows it.
        assertEquals(" General Wishes", subCats.getAdapter().getItem(0));
        subCats.performItemClick(null, 0, 0);
        Activity list = AppTest.next(editable);
        ((ListView) list.findViewById(R.id.my_lists)).performItemClick(null, 0, 0);
        // Picking a template asks for the recipient's name, and the editor then opens with "Dear,
        // " followed by that name.
        Dialog to = ShadowDialog.getLatestDialog();
        ((EditText) to.findViewById(R.id.to_txt)).setText("Asha");
        to.findViewById(R.id.btn_Ok).performClick();
        return (SelectImage) AppTest.next(list);
    }

    @Test
    public void makesACardWithAPhotoAFilterAndAMessageAndSharesIt() throws Exception {
        SelectImage card = cardEditor();
        assertEquals("Dear, Asha", ((TextView) card.findViewById(R.id.txtMain)).getText().toString());
        // a red photo from the gallery
        File photo = new File(card.getCacheDir(), "photo.png");
        // A plain red 300x300 PNG in the cache, so it is easy to tell from the template and its
        // frame.
        Bitmap red = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        red.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        card.findViewById(R.id.btn_img_gal).performClick();
        Intent pick = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery result is given as a file URI of that PNG.
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        card.findViewById(R.id.btn_gs_bw).performClick(); // greyscale
        // The greyscale filter runs as the static task SelectImage.ImgIff, so its results are only
        // there once that task has finished.
        waitFor(SelectImage.ImgIff);
        // the message, bold, in "Text Style 3", coloured from the colour grid
        card.findViewById(R.id.btn_nb_text_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.userInput)).setText("Happy Birthday");
        Spinner font = edit.findViewById(R.id.spinner_Font);
        // The listener is called directly with position 3, as a user choosing "Text Style 3" would
        // trigger it.
        font.getOnItemSelectedListener().onItemSelected(font, font.getAdapter().getView(3, null, font), 3, 3);
        edit.findViewById(R.id.btn_bold).performClick();
        edit.findViewById(R.id.btn_OK).performClick();
        card.findViewById(R.id.btn_nb_text_color).performClick();
        GridView colours = (GridView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        colours.performItemClick(null, 4, 4);
        TextView message = card.findViewById(R.id.txtMessage);
        // The message's colour must equal the item at position 4 of the colour grid.
        assertEquals(colours.getItemAtPosition(4), message.getCurrentTextColor());
        assertEquals("Happy Birthday", message.getText().toString());
        assertTrue(message.getTypeface().isBold());
        card.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Bitmap out = shared(send);
        int p = out.getPixel(100, 100); // the photo, greyed, inside the frame
        // A grey pixel has red and green within 12 of each other, and red above 40 shows the photo
        // is not simply black there.
        assertTrue(Math.abs(Color.red(p) - Color.green(p)) < 12 && Color.red(p) > 40);
        int f = out.getPixel(5, 100); // the template's frame
        // At x = 5, outside the photo, the template's frame shows through as a strong red.
        assertTrue(Color.red(f) > 180 && Color.green(f) < 80);
    }

    @Test
    public void cutsTheFrameWithAShapeMaskInMyImage() {
        SelectImage card = cardEditor();
        card.findViewById(R.id.btn_frame_edit).performClick();
        Activity frame = AppTest.next(card);
        // Shape 1 is a circle placed at the top left, and the cut makes the frame transparent
        // where it is.
        frame.findViewById(R.id.btn_shape_1).performClick(); // the circle, at the top left
        frame.findViewById(R.id.btn_img_cut).performClick();
        frame.findViewById(R.id.btn_img_back).performClick();
        assertTrue(frame.isFinishing());
        Bitmap cut = ((BitmapDrawable) SelectImage.imgFrame.getDrawable()).getBitmap();
        // (32, 32) lies inside the circle, so after the cut its alpha is 0.
        assertEquals(0, Color.alpha(cut.getPixel(32, 32))); // cut out where the circle was
        assertEquals(255, Color.alpha(cut.getPixel(5, 200))); // the frame kept elsewhere
    }

    @Test
    public void withoutAPhotoTheFiltersAndRotationOnlySayNoImage() throws Exception {
        SelectImage card = cardEditor();
        // With no photo chosen, neither filters nor rotation should start any work, so the task
        // must still be null afterwards.
        SelectImage.ImgIff = null;
        card.findViewById(R.id.btn_sepia_blue).performClick();
        assertEquals("Image Not Found...", ShadowToast.getTextOfLatestToast());
        assertNull(SelectImage.ImgIff);
        // Clearing the toasts means the next assertion sees only the toast from the rotation.
        ShadowToast.reset();
        card.findViewById(R.id.btn_img_rot_r).performClick();
        assertEquals("Image Not Found...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setsTheGreetingFontSize() {
        Activity menu = AppTest.tile(AppTest.home(), 8);
        Activity sizes = AppTest.tile(menu, 3);
        NumberPicker picker = sizes.findViewById(R.id.numberPicker1);
        // The picker starts at 12, which is also the default for the FONTSIZE preference.
        assertEquals(12, picker.getValue());
        picker.setValue(30); // the user turns the wheel to 30
        // setValue does not call the change listener, so the test calls it itself, as turning the
        // wheel would.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 12, 30);
        // The new size is stored at once as the string "30".
        assertEquals("30", X.GetShardPreferenceVal(sizes, "PerfectFiles", "FONTSIZE", "12"));
        ((LinearLayout) sizes.findViewById(R.id.ll_all)).getChildAt(0).performClick(); // Set Font Size
        assertTrue(sizes.isFinishing());
    }
}
