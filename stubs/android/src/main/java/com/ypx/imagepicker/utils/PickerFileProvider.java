// Stand-in for YImagePicker: PickerFileProvider.
package com.ypx.imagepicker.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uses the provider "<package>.picker.fileprovider" when the manifest declares it, else a file Uri.
 */
public class PickerFileProvider extends FileProvider {
    public static Uri getUriForFile(Context context, File file) {
        String authority = context.getPackageName() + ".picker.fileprovider";
        if (context.getPackageManager().resolveContentProvider(authority, 0) == null) return Uri.fromFile(file);
        return FileProvider.getUriForFile(context, authority, file);
    }
}
