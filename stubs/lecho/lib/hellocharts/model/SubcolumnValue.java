// Stand-in for HelloCharts' lecho.lib.hellocharts.model.SubcolumnValue (not served by any registry here).
package lecho.lib.hellocharts.model;

/** One bar of a column: its value (the bar's height) and its colour. */
public class SubcolumnValue {
    private final float value;
    private final int color;

    public SubcolumnValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
