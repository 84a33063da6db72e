// Stand-in for YImagePicker: PStatusBarUtil (the status bar's height from the system dimension).
package com.ypx.imagepicker.utils;

import android.content.Context;

public class PStatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
