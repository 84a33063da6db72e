// Stand-in for PictureSelector 2.x's PictureFileUtils: the app's picture cache directory.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    public static String getDiskCacheDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }
}
