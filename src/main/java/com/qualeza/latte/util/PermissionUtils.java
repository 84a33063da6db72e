/*
 * Checks runtime permissions against the global application context. All the given permissions
 * must be granted for a true result.
 */
package com.qualeza.latte.util;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.qualeza.latte.app.Latte;

/**
 * Runtime-permission checks against the app's own context.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Whether every one of the permissions is granted to the app.
     */
    public static boolean isGranted(String... permissions) {
        // With no permissions passed, the loop does not run and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Latte.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
