// Stand-in for HelloCharts' lecho.lib.hellocharts.model.Axis (not served by any registry here).
package lecho.lib.hellocharts.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** An axis: its labels (none = values worked out from the data), name, text colour and grid lines. */
public class Axis {
    private final List<AxisValue> values;
    private String name;
    private int textColor = Color.GRAY;
    private int maxLabelChars = 3;
    private boolean hasLines;
    private boolean hasTiltedLabels;

    public Axis() {
        this(new ArrayList<AxisValue>());
    }

    public Axis(List<AxisValue> values) {
        this.values = values;
    }

    public List<AxisValue> getValues() {
        return values;
    }

    public Axis setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public Axis setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Only sizes the axis' margin; labels are never cut. */
    public Axis setMaxLabelChars(int maxLabelChars) {
        this.maxLabelChars = maxLabelChars;
        return this;
    }

    public int getMaxLabelChars() {
        return maxLabelChars;
    }

    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public boolean hasLines() {
        return hasLines;
    }

    public Axis setHasTiltedLabels(boolean hasTiltedLabels) {
        this.hasTiltedLabels = hasTiltedLabels;
        return this;
    }

    public boolean hasTiltedLabels() {
        return hasTiltedLabels;
    }
}
