package com.easy.perfectbill;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.GridView;

import com.easy.perfectbill.xCommon.All_Home_Page;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Test support: opens screens as the app joins them and reads the app's database. */
public final class AppTest {
    private AppTest() {
    }

    /** Seeds the database as Splash_Screen does, then opens the home page (behind the licence check). */
    public static All_Home_Page home() {
        V_DataHelp.N = RuntimeEnvironment.getApplication();
        V_DataHelp.CreateDataBase();
        // FileProvider keeps its roots in a static map, but each test gets new storage folders.
        try {
            java.lang.reflect.Field f = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return start(All_Home_Page.class);
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Taps the home (or any grid menu) tile at the position and opens the screen it starts. */
    public static Activity tile(Activity menu, int position) {
        GridView grid = menu.findViewById(R.id.grid);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return next(menu);
    }

    /** Opens the activity that the given one (or X.xContext) started last; null when none. */
    public static Activity next(Activity from) {
        ShadowLooper.idleMainLooper();
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null) return null;
        try {
            return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The rows of a query on the app's database, each as its column strings. */
    public static List<String[]> rows(String sql, String... args) {
        List<String[]> out = new ArrayList<>();
        Cursor c = new V_DBMain(RuntimeEnvironment.getApplication()).halper.getReadableDatabase().rawQuery(sql, args);
        while (c.moveToNext()) {
            String[] r = new String[c.getColumnCount()];
            for (int i = 0; i < r.length; i++) r[i] = c.getString(i);
            out.add(r);
        }
        c.close();
        return out;
    }
}
