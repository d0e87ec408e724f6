// Stand-in for HelloCharts' lecho.lib.hellocharts.model.ColumnChartData (not served by any registry here).
package lecho.lib.hellocharts.model;

import java.util.List;

/** What a ColumnChartView draws: the columns and the bottom and left axes. */
public class ColumnChartData {
    private final List<Column> columns;
    private Axis axisXBottom;
    private Axis axisYLeft;

    public ColumnChartData(List<Column> columns) {
        this.columns = columns;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setAxisXBottom(Axis axisXBottom) {
        this.axisXBottom = axisXBottom;
    }

    public Axis getAxisXBottom() {
        return axisXBottom;
    }

    public void setAxisYLeft(Axis axisYLeft) {
        this.axisYLeft = axisYLeft;
    }

    public Axis getAxisYLeft() {
        return axisYLeft;
    }
}
