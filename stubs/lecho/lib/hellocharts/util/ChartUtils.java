// Stand-in for HelloCharts' lecho.lib.hellocharts.util.ChartUtils (not served by any registry here).
package lecho.lib.hellocharts.util;

import android.graphics.Color;

/** Chart colours; the app reads only the green one. */
public class ChartUtils {
    public static final int COLOR_GREEN = Color.rgb(0x4C, 0xAF, 0x50);
}
