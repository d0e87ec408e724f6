/*
 * Tests RenderToBitmap, which reads PerfectReports/Sales.pdf, draws its first page into
 * PerfectReports/KKKK.jpg and reports the outcome in a toast. Native graphics mode gives real
 * pixels, so the JPEG's size and drawn ink can be checked. render runs the task inline and returns
 * the latest toast.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** RenderToBitmap draws page 1 of PerfectReports/Sales.pdf to KKKK.jpg through the qPDF stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfRenderTest {

    private static String render(Activity a) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Runs inline because of the executor override, and the looper is then idled so the task's
        // toast is posted.
        new RenderToBitmap(a, "").execute();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void firstPageIsDrawnToAJpeg() throws Exception {
        Activity home = AppTest.home();
        PdfViewerTest.reportOf40Rows("Sales");
        assertEquals("Creeat...", render(home));
        byte[] b = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "PerfectReports/KKKK.jpg").toPath());
        Bitmap jpg = BitmapFactory.decodeByteArray(b, 0, b.length);
        // 595 × 842 is an A4 page measured in PDF points.
        assertEquals(595, jpg.getWidth());
        assertEquals(842, jpg.getHeight());
        int dark = 0;
        // Samples every second pixel on both axes and counts red values below 128 as dark; more
        // than 50 dark samples shows that text was drawn and the page is not blank.
        for (int y = 0; y < 842; y += 2) for (int x = 0; x < 595; x += 2) if (Color.red(jpg.getPixel(x, y)) < 128) dark++;
        assertTrue("text drawn: " + dark, dark > 50);
    }

    @Test
    public void missingOrDamagedFileIsReported() throws Exception {
        Activity home = AppTest.home();
        // With no Sales.pdf present, the task reports "File Not Found...".
        assertEquals("File Not Found...", render(home));
        // A file that exists but is not a PDF makes the open fail with a "Cannot open" message.
        Files.write(new File(Environment.getExternalStorageDirectory(), "PerfectReports/Sales.pdf").toPath(), "not a pdf".getBytes());
        assertTrue(render(home).startsWith("Cannot open"));
    }
}
