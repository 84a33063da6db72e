// Stand-in for MPAndroidChart 3.x: LineChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws each line of its data scaled into the view (y between the left axis' bounds, or the data's
 * own range), the left axis labels and grid when enabled, the "no data" text without data; a tap
 * chooses the nearest point of the first line, tells the listener and draws the marker there.
 */
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private String noDataText = "No chart data available.";
    private OnChartValueSelectedListener listener;
    private IMarker marker;
    private Highlight highlight;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /**
     * Zoom and drag switches are ignored, and this stub has no zoom or drag at all.
     * MPAndroidChart's LineChart supports pinch zoom, double-tap zoom and dragging, which these
     * setters turn on or off.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    /**
     * This only redraws at once. MPAndroidChart animates the lines in along x over the given
     * duration.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    private float[] yRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        if (axisLeft.getAxisMinimum() != null) min = axisLeft.getAxisMinimum();
        if (axisLeft.getAxisMaximum() != null) max = axisLeft.getAxisMaximum();
        if (max <= min) max = min + 1;
        return new float[]{min, max};
    }

    private float xMax() {
        float max = 1;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) max = Math.max(max, e.getX());
        }
        return max;
    }

    private float px(float x) {
        return getPaddingLeft() + 40 + x / xMax() * (getWidth() - getPaddingLeft() - getPaddingRight() - 50);
    }

    private float py(float y, float[] range) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - 20;
        return getPaddingTop() + 10 + h - (y - range[0]) / (range[1] - range[0]) * h;
    }

    /**
     * Of the chart's parts, only the left axis and the lines are drawn here. The legend,
     * description, x axis and right axis are kept but never drawn, while MPAndroidChart draws each
     * of them when it is enabled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(28);
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(Color.GRAY);
            canvas.drawText(noDataText, getWidth() / 2f - paint.measureText(noDataText) / 2, getHeight() / 2f, paint);
            return;
        }
        float[] range = yRange();
        if (axisLeft.isEnabled()) {
            paint.setColor(Color.LTGRAY);
            paint.setStrokeWidth(1);
            for (int i = 0; i <= 4; i++) {
                float v = range[0] + (range[1] - range[0]) * i / 4;
                float y = py(v, range);
                canvas.drawLine(px(0), y, getWidth() - getPaddingRight(), y, paint);
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(v), getPaddingLeft(), y, paint);
            }
        }
        for (ILineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(Math.max(1, set.getLineWidth() * 2));
            List<Entry> values = set.getValues();
            for (int i = 1; i < values.size(); i++) {
                Entry a = values.get(i - 1);
                Entry b = values.get(i);
                canvas.drawLine(px(a.getX()), py(a.getY(), range), px(b.getX()), py(b.getY(), range), paint);
            }
        }
        if (highlight != null) {
            ILineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
            float x = px(highlight.getX());
            float y = py(highlight.getY(), range);
            paint.setColor(set.getHighLightColor());
            canvas.drawLine(x, getPaddingTop(), x, getHeight() - getPaddingBottom(), paint);
            if (marker != null) marker.draw(canvas, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || data == null || data.getDataSets().isEmpty()) {
            return true;
        }
        ILineDataSet set = data.getDataSets().get(0);
        Entry nearest = null;
        for (Entry e : set.getValues()) {
            if (nearest == null || Math.abs(px(e.getX()) - event.getX()) < Math.abs(px(nearest.getX()) - event.getX())) {
                nearest = e;
            }
        }
        if (nearest == null || !set.isHighlightEnabled()) {
            highlight = null;
            if (listener != null) listener.onNothingSelected();
        } else {
            highlight = new Highlight(nearest.getX(), nearest.getY(), 0);
            if (marker != null) marker.refreshContent(nearest, highlight);
            if (listener != null) listener.onValueSelected(nearest, highlight);
        }
        invalidate();
        return true;
    }
}
