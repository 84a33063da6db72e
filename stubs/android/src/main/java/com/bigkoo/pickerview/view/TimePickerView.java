// Stand-in for Android-PickerView 4.x: TimePickerView.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * Year/month/day/hour/minute/second wheels chosen by the type flags, kept inside the range; submit reports the
 * picked Date.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final int[] mMin = new int[6];
    private final Calendar mSelected = Calendar.getInstance();
    private final Calendar mStart;
    private final Calendar mEnd;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mStart = pickerOptions.startDate != null ? pickerOptions.startDate : at(1900, 0, 1, 0, 0, 0);
        mEnd = pickerOptions.endDate != null ? pickerOptions.endDate : at(2100, 11, 31, 23, 59, 59);
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    private static Calendar at(int y, int mo, int d, int h, int mi, int s) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(y, mo, d, h, mi, s);
        return calendar;
    }

    public void setDate(Calendar date) {
        long time = Math.max(mStart.getTimeInMillis(), Math.min(mEnd.getTimeInMillis(), date.getTimeInMillis()));
        mSelected.setTimeInMillis(time);
        mSelected.set(Calendar.MILLISECOND, 0);
        rebuild(0);
    }

    /** True when every field above index i equals the same field of bound. */
    private boolean sameAbove(Calendar bound, int i) {
        for (int k = 0; k < i; k++) if (mSelected.get(FIELDS[k]) != bound.get(FIELDS[k])) return false;
        return true;
    }

    /** Re-creates the wheels from index "from" on, keeping each field inside the range. */
    private void rebuild(int from) {
        for (int i = from; i < 6; i++) {
            int min = sameAbove(mStart, i) ? mStart.get(FIELDS[i]) : mSelected.getActualMinimum(FIELDS[i]);
            int max = sameAbove(mEnd, i) ? mEnd.get(FIELDS[i]) : mSelected.getActualMaximum(FIELDS[i]);
            int value = Math.max(min, Math.min(max, mSelected.get(FIELDS[i])));
            mSelected.set(FIELDS[i], value);
            mMin[i] = min;
            if (!mPickerOptions.type[i]) continue;
            String[] values = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                int shown = i == 1 ? v + 1 : v;
                // Every entry here has its label added, whatever isCenterLabel is set to.
                // Android-PickerView adds the label to every item only when isCenterLabel is
                // false, and shows it once beside the centre item when it is true.
                values[v - min] = (i == 0 || shown > 9 ? String.valueOf(shown) : "0" + shown) + mPickerOptions.labels[i];
            }
            if (mWheels[i] == null) {
                mWheels[i] = newWheel(values, value - min, mPickerOptions.cyclic[0]);
                final int index = i;
                mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    mSelected.set(FIELDS[index], mMin[index] + newVal);
                    rebuild(index + 1);
                });
            } else {
                setValues(mWheels[i], values, value - min);
            }
        }
    }

    public Date getTime() {
        return mSelected.getTime();
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(getTime(), v);
    }
}
