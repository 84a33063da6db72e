// Stand-in for YImagePicker (fork API): PDateUtil.
package com.ypx.imagepicker.utils;

import android.content.Context;

import java.util.Locale;

public class PDateUtil {
    /** A remaining time as "N天HH:mm:ss"; empty for zero or less. */
    public static String formatTime(Context context, long ms) {
        if (ms <= 0) return "";
        long seconds = ms / 1000;
        return String.format(Locale.CHINA, "%d天%02d:%02d:%02d", seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
    }

}
