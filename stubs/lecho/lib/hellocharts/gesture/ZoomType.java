// Stand-in for HelloCharts' lecho.lib.hellocharts.gesture.ZoomType (not served by any registry here).
package lecho.lib.hellocharts.gesture;

/** Which way a chart may be zoomed; the app only asks for HORIZONTAL. */
public enum ZoomType {
    HORIZONTAL
}
