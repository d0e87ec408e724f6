// Stand-in for HelloCharts' lecho.lib.hellocharts.model.Column (not served by any registry here).
package lecho.lib.hellocharts.model;

import java.util.List;

/** A column of a column chart: its bars, and whether its value label shows only while selected. */
public class Column {
    private final List<SubcolumnValue> values;
    private boolean hasLabelsOnlyForSelected;

    public Column(List<SubcolumnValue> values) {
        this.values = values;
    }

    public List<SubcolumnValue> getValues() {
        return values;
    }

    public Column setHasLabelsOnlyForSelected(boolean hasLabelsOnlyForSelected) {
        this.hasLabelsOnlyForSelected = hasLabelsOnlyForSelected;
        return this;
    }

    public boolean hasLabelsOnlyForSelected() {
        return hasLabelsOnlyForSelected;
    }
}
