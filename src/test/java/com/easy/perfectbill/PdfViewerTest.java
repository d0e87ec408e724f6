/*
 * Tests PDFViewers on a two-page report from reportOf40Rows, which PdfPrintTest and PdfRenderTest
 * also use. They cover the page title, mail sharing through a FileProvider content URI whose bytes
 * match the file, and WhatsApp sharing with and without a ten-digit number. A missing file makes
 * every button do nothing. Static X.FileName chooses which report the viewer opens, and the viewer
 * sets X.FolderName to PerfectReports when it finds the file and to "" when it does not.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PDFViewers: shows a report PDF (its page count), shares it through the FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {
    private File pdf;

    /** A 40-row report (two pages) written by PdfPages, as the report screens do. */
    static File reportOf40Rows(String name) {
        ArrayList<String[]> rows = new ArrayList<>();
        // Each row holds a serial number, a name and an amount of "10".
        for (int i = 1; i <= 40; i++) rows.add(new String[]{String.valueOf(i), "Item" + i, "10"});
        // Writes PerfectReports/<name>.pdf; 40 rows fill two pages, as the viewer's " 1 / 2" title
        // confirms.
        PdfPages.createPdfPolicyReportsNew(V_DataHelp.N, 400, 0, name, "Period", "Date", rows,
                new String[]{"Sr.", "Item Name", "Total Amt"}, new int[]{0, 1, 2}, new int[]{15, 45, 250}, "ABC_All_Reports");
        // The viewer opens the report named by X.FileName.
        X.FileName = name;
        return new File(Environment.getExternalStorageDirectory(), "PerfectReports/" + name + ".pdf");
    }

    @Before
    public void setUp() {
        AppTest.home();
        pdf = reportOf40Rows("Stock");
    }

    @Test
    public void viewerShowsThePagesAndSharesByMailThroughFileProvider() throws Exception {
        PDFViewers viewer = AppTest.start(PDFViewers.class);
        assertEquals("PerfectReports", X.FolderName);
        assertTrue(viewer.getTitle().toString().endsWith(" 1 / 2"));

        viewer.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("application/pdf", mail.getType());
        Uri uri = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The "external" segment maps the external storage root, followed by the report's relative
        // path.
        assertEquals("content://com.easy.perfectbill.fileprovider/external/PerfectReports/Stock.pdf", uri.toString());
        // Reads through the content resolver one byte at a time, proving the provider serves the
        // same bytes as the file.
        InputStream in = viewer.getContentResolver().openInputStream(uri);
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) got.write(b);
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), got.toByteArray());
    }

    @Test
    public void whatsAppShareWithoutTenDigitsSendsTheFileToWhatsApp() {
        PDFViewers viewer = AppTest.start(PDFViewers.class);
        ((EditText) viewer.findViewById(R.id.moblieNo)).setText("98765");
        viewer.findViewById(R.id.btn_whats).performClick();
        Intent send = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("content://com.easy.perfectbill.fileprovider/external/PerfectReports/Stock.pdf",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void whatsAppShareToATenDigitNumberOpensItsChatWithTheFile() {
        // Registers a WhatsApp conversation activity that accepts sent PDFs, so the ten-digit path
        // has a target to resolve.
        ComponentName chat = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND); // WhatsApp takes shared files
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("application/pdf");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        pm.addIntentFilterForActivity(chat, filter);
        PDFViewers viewer = AppTest.start(PDFViewers.class);
        ((EditText) viewer.findViewById(R.id.moblieNo)).setText("9876543210");
        viewer.findViewById(R.id.btn_whats).performClick();
        Intent send = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The chat id is "91" followed by the ten digits and then "@s.whatsapp.net".
        assertEquals("919876543210@s.whatsapp.net", send.getStringExtra("jid"));
        assertEquals("content://com.easy.perfectbill.fileprovider/external/PerfectReports/Stock.pdf",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void missingFileLoadsNothingAndButtonsDoNothing() {
        // No report with this name exists.
        X.FileName = "Nothing";
        PDFViewers viewer = AppTest.start(PDFViewers.class);
        assertEquals("", X.FolderName);
        // Taps share, WhatsApp and Print in turn.
        for (int id : new int[]{R.id.btn_share, R.id.btn_whats, R.id.btn_Print}) viewer.findViewById(id).performClick();
        // None of the three started an activity or a service.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertNull(shadowOf(viewer).getNextStartedService());
    }
}
