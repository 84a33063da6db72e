/*
 * Checks whether notifications are enabled through NotificationManagerCompat and opens the
 * matching system settings page. On Android O and later it opens the app's notification settings
 * page; on older versions it opens the app details page.
 */
package com.qualeza.latte.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications, and the settings page to allow it.
 */
public final class NotificationUtils {

    public static boolean isNotificationsEnabled(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    public static void showNotificationsSetting(Activity activity) {
        final Intent intent;
        // The notification settings action with the package extra exists only from O; older
        // versions get the general app details page, which takes the package as a package: uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
