// Stand-in for HelloCharts' lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener (not served by any registry here).
package lecho.lib.hellocharts.listener;

import lecho.lib.hellocharts.model.SubcolumnValue;

/** Told by ColumnChartView when a touch selects a column or selects nothing. */
public interface ColumnChartOnValueSelectListener {
    void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value);

    void onValueDeselected();
}
