/*
 * Tests PDFViewers' Print without a real print service. The Spooler shadow replaces
 * PrintManager.print and keeps the job name and adapter in static fields. spool then drives that
 * adapter's onLayout and onWrite as the system would, collecting the callback names in a blocking
 * queue. The main test checks that the written copy matches the source byte for byte and that the
 * source file is unchanged. The second test checks that a cancelled signal and a missing file are
 * both reported.
 */
package com.easy.perfectbill;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PDFViewers' Print: PrintManager gets a PdfDocumentAdapter, which lays out and writes the PDF on its own thread. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PdfPrintTest.Spooler.class)
public class PdfPrintTest {

    /** Robolectric has no print service: this takes the job as the print spooler would. */
    @Implements(PrintManager.class)
    public static class Spooler {
        /**
         * Robolectric makes the shadow instance itself, so the captured job is kept in static
         * fields that the test reads after the click.
         */
        static String name;
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            name = printJobName;
            adapter = documentAdapter;
            // No PrintJob is produced; the tests need only the name and the adapter.
            return null;
        }
    }

    /**
     * Callbacks can arrive on the adapter's own thread, so a blocking queue collects them and lets
     * spool wait for them.
     */
    private final LinkedBlockingQueue<String> results = new LinkedBlockingQueue<>();

    /** Runs a layout and a write as the spooler does; returns what the adapter reported. */
    private String spool(PrintDocumentAdapter a, File dest, boolean cancel) throws Exception {
        CancellationSignal signal = new CancellationSignal();
        // When the signal is cancelled before either call, both layout and write report
        // cancellation.
        if (cancel) signal.cancel();
        // Null old attributes make this a first layout, which the adapter reports as changed:
        // "laid out true".
        a.onLayout(null, new PrintAttributes.Builder().build(), signal, new PrintDocumentAdapter.LayoutResultCallback() {
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) { results.add("laid out " + changed); }
            public void onLayoutCancelled() { results.add("layout cancelled"); }
        }, new Bundle());
        // MODE_CREATE makes the destination file if it does not exist yet.
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(dest, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
        a.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, signal, new PrintDocumentAdapter.WriteResultCallback() {
            public void onWriteFinished(PageRange[] pages) { results.add("written"); }
            public void onWriteFailed(CharSequence error) { results.add("failed"); }
            public void onWriteCancelled() { results.add("write cancelled"); }
        });
        // The write job closes the descriptor through its stream.
        return results.poll(5, TimeUnit.SECONDS) + ", " + results.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void printHandsThePdfToThePrintDestinationAndKeepsTheSource() throws Exception {
        AppTest.home();
        File pdf = PdfViewerTest.reportOf40Rows("Stock");
        byte[] source = Files.readAllBytes(pdf.toPath());
        PDFViewers viewer = AppTest.start(PDFViewers.class);
        viewer.findViewById(R.id.btn_Print).performClick();
        // Print also starts PrintJobMonitorService alongside the job.
        assertEquals(PrintJobMonitorService.class.getName(), shadowOf(viewer).getNextStartedService().getComponent().getClassName());
        assertEquals("Test PDF", Spooler.name);

        File dest = new File(viewer.getCacheDir(), "spool.pdf");
        assertEquals("laid out true, written", spool(Spooler.adapter, dest, false));
        // The spooled copy equals the source, and the next line checks that the source itself
        // still holds the same bytes.
        assertArrayEquals(source, Files.readAllBytes(dest.toPath()));
        assertArrayEquals(source, Files.readAllBytes(pdf.toPath()));
    }

    @Test
    public void cancelledOrUnreadableJobsReportSo() throws Exception {
        AppTest.home();
        File dest = new File(V_DataHelp.N.getCacheDir(), "spool.pdf");
        File pdf = PdfViewerTest.reportOf40Rows("Stock");
        assertEquals("layout cancelled, write cancelled", spool(new PdfDocumentAdapter(V_DataHelp.N, pdf.getPath()), dest, true));
        // The ".gone" path does not exist, so layout still succeeds but the write fails.
        assertEquals("laid out true, failed", spool(new PdfDocumentAdapter(V_DataHelp.N, pdf.getPath() + ".gone"), dest, false));
        // The sleep gives the write path time to post its toast, and idling the main looper then
        // shows it.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exception printing PDF "));
    }
}
