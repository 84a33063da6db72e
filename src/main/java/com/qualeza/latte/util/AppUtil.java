/*
 * Static helpers that read the app's label and version from PackageManager and the screen size and
 * density from the display metrics. The name and version name use the global application context,
 * while the other helpers take the caller's context. A failed package lookup gives "" or 0 instead
 * of an exception.
 */
package com.qualeza.latte.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qualeza.latte.app.Latte;

/**
 * App name/version and screen size.
 */
public final class AppUtil {

    public static String getAppName() {
        final Context context = Latte.getApplicationContext();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getAppVersionName() {
        final PackageInfo info = packageInfo(Latte.getApplicationContext());
        // Falls back to "" both when the lookup fails and when the manifest has no version name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        final PackageInfo info = packageInfo(context);
        // Gives 0 when the package lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value. Example: 76 px at density
        // 1.5 is 50.67, plus 0.5 is 51.17, which gives 51.
        return (int) (pxValue / scale + 0.5f);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic package info, which includes the version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
