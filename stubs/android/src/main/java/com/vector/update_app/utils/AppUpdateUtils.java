// Stand-in for the update library's AppUpdateUtils: opens the system installer for a downloaded APK
// (through the app's FileProvider, authority <package>.fileProvider).
package com.vector.update_app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class AppUpdateUtils {

    private AppUpdateUtils() {
    }

    public static void installApp(Context context, File appFile) {
        // Always a FileProvider uri here; the library uses a plain file uri below Android N.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", appFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
