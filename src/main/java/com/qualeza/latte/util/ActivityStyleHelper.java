/*
 * Checks whether the device shows an on-screen navigation bar by reading the framework's boolean
 * resource through its name.
 */
package com.qualeza.latte.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Window style checks for screens.
 */
public final class ActivityStyleHelper {

    /** Whether the device shows a navigation bar on screen (the system's own setting). */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource does not exist, which gives false without
        // calling getBoolean.
        return id > 0 && resources.getBoolean(id);
    }
}
