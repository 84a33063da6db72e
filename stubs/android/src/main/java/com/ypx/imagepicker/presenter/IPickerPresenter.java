// Stand-in for YImagePicker: IPickerPresenter (the app's hooks into the picker: image loading and messages).
package com.ypx.imagepicker.presenter;

import android.content.Context;
import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;

import java.io.Serializable;

/**
 * Declares only three of the library presenter's methods.
 */
public interface IPickerPresenter extends Serializable {
    void displayImage(View view, ImageItem item, int size, boolean fromBigPreview);

    void tip(Context context, String msg);

    void overMaxCountTip(Context context, int maxCount);
}
