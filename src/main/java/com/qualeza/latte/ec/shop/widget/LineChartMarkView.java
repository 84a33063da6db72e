/*
 * Marker view that MPAndroidChart shows over a highlighted entry. It fills a date line from the
 * entry's attached data object and a value line from its y.
 */
package com.qualeza.latte.ec.shop.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.qualeza.latte.ec.R;

/** The marker over a chosen point of the team charts: its day (the entry's data) and value. */
public class LineChartMarkView extends MarkerView {
    private final TextView tvDate;
    private final TextView tvValue;

    public LineChartMarkView(Context context) {
        super(context, R.layout.layout_line_chart_mark);
        tvDate = findViewById(R.id.tvDate);
        tvValue = findViewById(R.id.tvValue);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // An entry without data shows an empty date. Any other object shows its String.valueOf
        // text.
        tvDate.setText(e.getData() == null ? "" : String.valueOf(e.getData()));
        float y = e.getY();
        // Whole values drop the decimal: y 12.0 shows "12" while 12.5 shows "12.5".
        tvValue.setText(y == (long) y ? String.valueOf((long) y) : String.valueOf(y));
        // super.refreshContent runs after the texts are set, so the marker is measured with the
        // new content.
        super.refreshContent(e, highlight);
    }
}
