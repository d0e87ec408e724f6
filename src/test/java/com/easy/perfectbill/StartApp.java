/*
 * Starts the app as a device would, inside Robolectric, and records the screen it lands on.
 * VendorService is started on port 8765 for the run and stopped in the finally block even when a
 * step fails. The splash Activity is built and the looper's clock advanced three seconds so its
 * delayed launch fires. The started Intent then builds that next Activity, whose decor view is
 * drawn into a bitmap, real pixels under NATIVE graphics mode, and saved as a PNG.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** The README's start command: runs the launcher (Splash_Screen) in Robolectric, lets the splash
 *  delay pass and shows where the app lands, with a PNG of that screen under target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        vendor.VendorService.start(8765);
        try {
            Activity splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The class named by the Intent's component is loaded and must be an Activity, or
            // asSubclass throws.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Building with the same Intent gives the screen the extras the splash put on it.
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper();
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The png system property overrides the output path; otherwise target/start.png is
            // used.
            File png = new File(System.getProperty("png", "target/start.png"));
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen reached: " + type.getSimpleName() + " (" + png.getAbsolutePath() + ")");
        } finally {
            vendor.VendorService.stop();
        }
    }
}
