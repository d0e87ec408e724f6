// Stand-in for HelloCharts' lecho.lib.hellocharts.model.AxisValue (not served by any registry here).
package lecho.lib.hellocharts.model;

/** A place on an axis (the column index on the X axis) and the label drawn there. */
public class AxisValue {
    private final float value;
    private String label;

    public AxisValue(float value) {
        this.value = value;
        this.label = String.valueOf((int) value);
    }

    public float getValue() {
        return value;
    }

    public AxisValue setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getLabel() {
        return label;
    }
}
