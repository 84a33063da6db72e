/*
 * Reads sizes from the context's resources: the screen width and height from the display metrics,
 * and the platform's status_bar_height dimension.
 */
package com.qualeza.latte.ec.config.util;

import android.content.Context;

/**
 * Screen and status bar sizes in px.
 */
public final class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        final int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, and the height then falls back
        // to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
