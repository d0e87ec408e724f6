// Stand-in for HelloCharts' lecho.lib.hellocharts.view.ColumnChartView (not served by any registry here).
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;

/**
 * Draws the columns of its ColumnChartData: one rect per subcolumn value, its height in
 * proportion to the value, with the left (value) and bottom (label) axes. A touch on a column
 * selects it (kept highlighted with its value shown when selection is enabled) and tells the
 * listener; a touch elsewhere deselects. Zooming is not done: the zoom type is only kept.
 */
public class ColumnChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private ColumnChartData data;
    private ColumnChartOnValueSelectListener listener;
    private boolean valueSelectionEnabled;
    private ZoomType zoomType;
    private int selected = -1;

    public ColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
    }

    public void setColumnChartData(ColumnChartData data) {
        this.data = data;
        selected = -1;
        invalidate();
    }

    public void setOnValueTouchListener(ColumnChartOnValueSelectListener listener) {
        this.listener = listener;
    }

    public void setValueSelectionEnabled(boolean enabled) {
        valueSelectionEnabled = enabled;
    }

    public void setZoomType(ZoomType zoomType) {
        this.zoomType = zoomType;
    }

    private float left() {
        Axis y = data.getAxisYLeft();
        return textSize * (y == null ? 1 : y.getMaxLabelChars() + 2);
    }

    private float bottom() {
        return getHeight() - textSize * 4;
    }

    private float slot() {
        return (getWidth() - left() - textSize) / Math.max(1, data.getColumns().size());
    }

    private float max() {
        float max = 0;
        for (Column c : data.getColumns()) {
            for (SubcolumnValue v : c.getValues()) {
                max = Math.max(max, v.getValue());
            }
        }
        return max > 0 ? max : 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float left = left(), bottom = bottom(), top = textSize * 1.5f, slot = slot(), max = max();
        float plot = bottom - top;
        Axis y = data.getAxisYLeft();
        if (y != null) {
            paint.setTextAlign(Paint.Align.RIGHT);
            // The library draws the AxisValues it is given, but this stub ignores the axis' own
            // values. It always draws five evenly spaced labels from zero to the largest value,
            // rounded to whole numbers.
            for (int k = 0; k <= 4; k++) {
                float at = bottom - plot * k / 4;
                paint.setColor(Color.LTGRAY);
                if (y.hasLines()) canvas.drawLine(left, at, getWidth(), at, paint);
                paint.setColor(y.getTextColor());
                canvas.drawText(String.valueOf(Math.round(max * k / 4)), left - 4, at, paint);
            }
            if (y.getName() != null) {
                canvas.save();
                canvas.rotate(-90, textSize, top + plot / 2);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(y.getName(), textSize, top + plot / 2, paint);
                canvas.restore();
            }
        }
        List<Column> columns = data.getColumns();
        for (int i = 0; i < columns.size(); i++) {
            List<SubcolumnValue> values = columns.get(i).getValues();
            float width = slot * 0.7f / Math.max(1, values.size());
            float x = left + slot * i + slot * 0.15f;
            for (SubcolumnValue v : values) {
                float h = plot * v.getValue() / max;
                paint.setColor(i == selected ? darker(v.getColor()) : v.getColor());
                canvas.drawRect(x, bottom - h, x + width, bottom, paint);
                // In the library a column shows no value labels unless labels are turned on. Here
                // they show on every column that is not set to label only when selected.
                if (i == selected || !columns.get(i).hasLabelsOnlyForSelected()) {
                    paint.setColor(Color.BLACK);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(Math.round(v.getValue())), x + width / 2, bottom - h - 4, paint);
                }
                x += width;
            }
        }
        Axis x = data.getAxisXBottom();
        if (x != null) {
            paint.setColor(x.getTextColor());
            for (AxisValue v : x.getValues()) {
                float at = left + slot * (v.getValue() + 0.5f);
                if (x.hasLines()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(at, top, at, bottom, paint);
                    paint.setColor(x.getTextColor());
                }
                canvas.save();
                if (x.hasTiltedLabels()) canvas.rotate(-45, at, bottom + textSize * 1.5f);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(v.getLabel(), at, bottom + textSize * 1.5f, paint);
                canvas.restore();
            }
            if (x.getName() != null) {
                canvas.drawText(x.getName(), left + (getWidth() - left) / 2, getHeight() - textSize / 2, paint);
            }
        }
    }

    private static int darker(int color) {
        return Color.rgb(Color.red(color) * 3 / 4, Color.green(color) * 3 / 4, Color.blue(color) * 3 / 4);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = (int) Math.floor((event.getX() - left()) / slot());
            // The library counts a touch only on a bar itself. This stub takes any point of the
            // column's slot at or above the baseline, and the clamp below moves a touch in the gap
            // beside the bars to the nearest bar.
            boolean hit = index >= 0 && index < data.getColumns().size() && event.getY() <= bottom()
                    && !data.getColumns().get(index).getValues().isEmpty();
            selected = hit && valueSelectionEnabled ? index : -1;
            if (listener != null) {
                if (hit) {
                    List<SubcolumnValue> values = data.getColumns().get(index).getValues();
                    float inSlot = (event.getX() - left() - slot() * index - slot() * 0.15f) / (slot() * 0.7f);
                    int sub = Math.max(0, Math.min(values.size() - 1, (int) (inSlot * values.size())));
                    listener.onValueSelected(index, sub, values.get(sub));
                } else {
                    listener.onValueDeselected();
                }
            }
            invalidate();
        }
        return true;
    }
}
