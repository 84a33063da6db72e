// Stand-in for MPAndroidChart 3.x: ValueFormatter (axis label text of a value).
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
