/*
 * Writes bitmaps as JPEG files and copies files. createFile builds a path from the public Pictures
 * folder, the app name and a subfolder, and createCaleFile makes the directory before returning
 * the File. write does the compression and returns null on any I/O failure. The public save
 * methods build on write and then tell the media scanner about the new file so the gallery lists
 * it; on Android Q and later, the gallery save goes through MediaStore instead.
 */
package com.qualeza.latte.util.file;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.qualeza.latte.app.Latte;
import com.qualeza.latte.util.AppUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saving bitmaps (to a folder or the gallery) and copying files.
 */
public final class FileUtil {

    /**
     * A file in the app's folder under the public Pictures directory, e.g. Pictures/App/Share/x.jpg.
     */
    public static File createFile(String dirName, String fileName) {
        // With an empty dirName the file lands directly in Pictures/<app name>, and
        // saveBitmapToGallery relies on this on older versions.
        final File dir = new File(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), AppUtil.getAppName()), dirName);
        return createCaleFile(dir.getAbsolutePath(), fileName);
    }

    /**
     * A file in the given directory, which is created if missing.
     */
    public static File createCaleFile(String dirPath, String fileName) {
        final File dir = new File(dirPath);
        // mkdirs also creates any missing parent folders, such as the app folder under Pictures on
        // first use.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    public static boolean copyFileTo(File src, File dest) {
        // try-with-resources closes both streams even on failure. An existing dest is overwritten
        // from its start, and any IOException gives false.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            final byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Saves as JPEG under a time-based name in the given directory; null on failure.
     */
    public static File saveBitmapLocation(Bitmap bitmap, String dirPath) {
        return write(bitmap, 100, createCaleFile(dirPath, System.currentTimeMillis() + ".jpg"));
    }

    /**
     * Saves as JPEG at the given quality in the app's dirName folder (see createFile), under
     * fileName or, if empty, a time-based name; null on failure.
     */
    public static File saveBitmap(Bitmap bitmap, String dirName, int quality, String fileName) {
        final String name = TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + ".jpg" : fileName;
        final File file = write(bitmap, quality, createFile(dirName, name));
        if (file != null) {
            notifyScanner(file);
        }
        return file;
    }

    /**
     * Saves as JPEG into the gallery (Pictures/app name); returns its uri, or null on failure.
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, String fileName) {
        // From Android Q the image is inserted through MediaStore under RELATIVE_PATH rather than
        // written to a file path. Older versions write the file directly and then ask the media
        // scanner to index it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + AppUtil.getAppName());
            final ContentResolver resolver = context.getContentResolver();
            final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert gives null when the provider refuses the row, and nothing has been written at
            // that point.
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                return uri;
            } catch (IOException e) {
                e.printStackTrace();
                // Removes the row inserted above, so a failed write leaves no empty gallery entry.
                resolver.delete(uri, null, null);
                return null;
            }
        }
        final File file = write(bitmap, 100, createFile("", fileName));
        if (file == null) {
            return null;
        }
        notifyScanner(file);
        return Uri.fromFile(file);
    }

    /**
     * Compresses as JPEG at the given quality (0 to 100) into file and returns it, or returns null
     * if the file cannot be opened or written. The stream is closed either way.
     */
    private static File write(Bitmap bitmap, int quality, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Broadcasts a scan request so the file appears in the gallery. It uses the application
     * context, so callers need not pass one.
     */
    private static void notifyScanner(File file) {
        Latte.getApplicationContext().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
