/*
 * Opens the system app-details settings page for this package, where the user can change the app's
 * permissions.
 */
package com.qualeza.latte.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page where the user changes this app's permissions.
 */
public final class JumpPermissionManagement {

    private JumpPermissionManagement() {
    }

    public static void GoToSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // The new-task flag lets a non-activity context, such as the application context, start
        // the settings page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
