/*
 * Drives Data Backup and Data Import from the Settings screen through the Select_File folder
 * browser, all on Robolectric's external storage. Each test starts from open(), which prepares the
 * storage folders and reaches Settings. backup() is shared by two tests and yields the peb_ file
 * named for today, and done() waits for the background job's toast. The import tests set the
 * VALIDITY preference first, since in DEMO the import button only shows a refusal. Toasts are
 * reset before the awaited click, so the message read cannot be one left from an earlier step.
 */
package com.easy.perfectbill;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.os.Environment;
import android.text.format.DateFormat;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings → Data Backup / Data Import through Select_File (home tile 11, tiles 4 and 5). */
@RunWith(RobolectricTestRunner.class)
public class SettingsDataTest {
    /**
     * External storage root; every folder and file the tests create or expect lives under it.
     */
    File root;
    Activity settings;

    @Before
    public void open() {
        // Storage permissions are granted before any screen opens, so the backup and import
        // screens can read and write the folders below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = Environment.getExternalStorageDirectory();
        Select_File.path = root.getAbsolutePath(); // the browser's root, read when its class loaded
        // Both folders must exist for the browser to list them; Data/Data gives a nested folder
        // with a repeated name to navigate through.
        new File(root, "Data/Data").mkdirs();
        new File(root, "Backups").mkdirs();
        // Index 10 here is the tile the class comment counts as 11; the same offset maps Settings
        // indexes 3 and 4 to Backup and Import.
        settings = AppTest.tile(AppTest.home(), 10);
    }

    /** Taps the row of the named entry in the open Select_File. */
    static void pick(Activity picker, String name) {
        // The list position is the index of the first entry whose element 1 equals name; a name
        // with no entry runs the index past the end, and the get call throws.
        int i = 0;
        while (!X.DGBILLS.get(i)[1].equals(name)) i++;
        ListView lv = picker.findViewById(R.id.lv_data);
        lv.performItemClick(null, i, i);
        // Idling the main looper runs the work the click posts before the caller inspects the
        // screen.
        ShadowLooper.idleMainLooper();
    }

    /** Waits for BackupAndRestore to finish and returns its message. */
    static String done() throws InterruptedException {
        // Polls for up to 250 rounds of 20 ms, about five seconds, idling the looper each round so
        // that a toast posted from the worker gets shown.
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens Data Backup, selects the Backups folder and creates a backup. It then returns the file
     * the backup is expected to have written: peb_, today's date as ddMMyyyy, and a .db extension.
     */
    private File backup() throws Exception {
        Activity b = AppTest.tile(settings, 3);
        b.findViewById(R.id.btn_selectPath).performClick();
        pick(AppTest.next(b), "Backups");
        TextView path = b.findViewById(R.id.tv_selectPath);
        assertEquals("Selected Folder :" + new File(root, "Backups"), path.getText().toString());
        // Clears the last toast so done() waits for the backup's own result rather than returning
        // at once.
        ShadowToast.reset();
        b.findViewById(R.id.btn_creteBackup).performClick();
        assertEquals("Backup Successful!", done());
        return new File(root, "Backups/peb_" + DateFormat.format("ddMMyyyy", new Date()) + ".db");
    }

    @Test
    public void backupCopiesTheDatabaseAsPebFile() throws Exception {
        File f = backup();
        // The backup must be a byte-for-byte copy of the app's perfecteasybill database file.
        assertTrue(Arrays.equals(Files.readAllBytes(RuntimeEnvironment.getApplication().getDatabasePath("perfecteasybill").toPath()),
                Files.readAllBytes(f.toPath())));
    }

    @Test
    public void importBringsBackARowDeletedAfterTheBackup() throws Exception {
        // Import only proceeds with VALIDITY set to FULL; the next test shows the DEMO refusal.
        X.SetShardPreferenceVal(RuntimeEnvironment.getApplication(), "PerfectFiles", "VALIDITY", "FULL");
        ContentValues v = new ContentValues();
        v.put("ACname", "Asha");
        new V_DBMain(RuntimeEnvironment.getApplication()).halper.getWritableDatabase().insert("CreateAccount", null, v);
        File f = backup();
        // After the backup, every CreateAccount row is deleted, so the only way Asha can come back
        // is through the import.
        new V_DBMain(RuntimeEnvironment.getApplication()).halper.getWritableDatabase().delete("CreateAccount", null, null);
        assertEquals(0, AppTest.rows("SELECT ACname FROM CreateAccount").size());

        Activity imp = AppTest.tile(settings, 4);
        imp.findViewById(R.id.btn_selectPath).performClick();
        Activity picker = AppTest.next(imp);
        // The first pick enters Backups and the second chooses the backup file inside it.
        pick(picker, "Backups");
        pick(picker, f.getName());
        ShadowToast.reset();
        // On the import screen the button with this id starts the import rather than a backup.
        imp.findViewById(R.id.btn_creteBackup).performClick();
        assertEquals("Import Successful!", done());
        assertEquals("Asha", AppTest.rows("SELECT ACname FROM CreateAccount").get(0)[0]);
    }

    @Test
    public void importRefusedInDemoOrForANonPebFile() throws Exception {
        X.SetShardPreferenceVal(RuntimeEnvironment.getApplication(), "PerfectFiles", "VALIDITY", "DEMO");
        Activity imp = AppTest.tile(settings, 4);
        imp.findViewById(R.id.btn_creteBackup).performClick();
        assertEquals("This is Demo Version...Import Not Permitted...", ShadowToast.getTextOfLatestToast());

        X.SetShardPreferenceVal(RuntimeEnvironment.getApplication(), "PerfectFiles", "VALIDITY", "FULL");
        // A three-byte file under Data/Data whose name lacks the peb_ prefix.
        Files.write(new File(root, "Data/Data/notes.db").toPath(), new byte[]{1, 2, 3});
        imp.findViewById(R.id.btn_selectPath).performClick();
        Activity picker = AppTest.next(imp);
        // Data is picked twice because the file sits in Data inside Data.
        pick(picker, "Data");
        pick(picker, "Data");
        pick(picker, "notes.db");
        imp.findViewById(R.id.btn_creteBackup).performClick();
        // These refusals are read straight after the click, without done(), so they are expected
        // to be shown synchronously.
        assertEquals("This is Not a Data Base...", ShadowToast.getTextOfLatestToast());
        // GST still holding rows shows the database was not replaced by the rejected file.
        assertTrue(AppTest.rows("SELECT GSTRATE FROM GST").size() > 0);
    }

    @Test
    public void pickerBrowsesGoesUpAndChooses() throws Exception {
        // A one-byte file named like a backup gives the browser something to choose two levels
        // down.
        File db = new File(root, "Data/Data/peb_01012020.db");
        Files.write(db.toPath(), new byte[]{1});
        Activity imp = AppTest.tile(settings, 4);
        imp.findViewById(R.id.btn_selectPath).performClick();
        Activity picker = AppTest.next(imp);
        TextView at = picker.findViewById(R.id.tv_path);
        pick(picker, "Data");
        pick(picker, "Data");
        // tv_path shows the browser's current folder, here root/Data/Data after two picks.
        assertEquals(db.getParent(), at.getText().toString());
        picker.findViewById(R.id.btn_Backword).performClick();
        assertEquals(new File(root, "Data").getPath(), at.getText().toString());
        // The first of these two steps reaches the root; the second, with nowhere higher to go,
        // only shows the last-folder toast.
        picker.findViewById(R.id.btn_Backword).performClick();
        picker.findViewById(R.id.btn_Backword).performClick();
        assertEquals("This is Last Folder...", ShadowToast.getTextOfLatestToast());
        pick(picker, "Data");
        pick(picker, "Data");
        pick(picker, db.getName());
        // Choosing a file writes its path into the import screen's label, behind the same
        // "Selected Folder :" prefix used for a folder, and closes the browser.
        assertEquals("Selected Folder :" + db, ((TextView) imp.findViewById(R.id.tv_selectPath)).getText().toString());
        assertTrue(picker.isFinishing());
    }
}
