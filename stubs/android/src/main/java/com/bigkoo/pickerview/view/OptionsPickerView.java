// Stand-in for Android-PickerView 4.x: OptionsPickerView.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Up to three independent option wheels; submit reports the picked indexes.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] mWheels = new NumberPicker[3];

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheelsLayout.removeAllViews();
        List<?>[] lists = new List<?>[]{options1Items, options2Items, options3Items};
        int[] selected = {mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3};
        for (int i = 0; i < 3; i++) {
            mWheels[i] = null;
            if (lists[i] == null) continue;
            String[] values = new String[lists[i].size()];
            for (int k = 0; k < values.length; k++) values[k] = String.valueOf(lists[i].get(k));
            mWheels[i] = newWheel(values, selected[i], mPickerOptions.cyclic[i]);
        }
    }

    public void setSelectOptions(int option1) {
        // The library changes only the first option here, but this stub also resets the second and
        // third selections to 0.
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            if (mWheels[i] != null) mWheels[i].setValue(Math.max(0, Math.min(options[i], mWheels[i].getMaxValue())));
        }
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener == null) return;
        int[] options = new int[3];
        for (int i = 0; i < 3; i++) options[i] = mWheels[i] == null ? 0 : mWheels[i].getValue();
        mPickerOptions.optionsSelectListener.onOptionsSelect(options[0], options[1], options[2], v);
    }
}
