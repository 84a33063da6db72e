package com.qualeza.latte.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copy/move/delete and content-uri paths.
 */
public final class FileUtils {

    /**
     * Called only when the destination already exists; with no listener the destination is always
     * replaced.
     */
    public interface OnReplaceListener {
        /**
         * Whether an existing destination may be replaced.
         */
        boolean onReplace();
    }

    public static boolean copyFile(File src, File dest, OnReplaceListener listener) {
        return copyOrMove(src, dest, listener, false);
    }

    /**
     * A move is a full copy followed by deleting the source, not a rename, so it also works across
     * volumes.
     */
    public static boolean moveFile(File src, File dest, OnReplaceListener listener) {
        return copyOrMove(src, dest, listener, true);
    }

    /**
     * Deletes a file or a directory with its contents.
     */
    public static boolean delete(String filePath) {
        // A null path gives false instead of throwing.
        return filePath != null && delete(new File(filePath));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            // A path that does not exist counts as deleted.
            return true;
        }
        // listFiles is null for a plain file, so the loop runs only for folders.
        final File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!delete(child)) {
                    // Stops at the first child that cannot be deleted, so what was already deleted
                    // stays deleted.
                    return false;
                }
            }
        }
        // A folder is deleted last, once it is empty.
        return file.delete();
    }

    /**
     * The file path behind a file:// or content:// uri (null if the provider gives none).
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Try-with-resources closes the cursor; any failure while querying is logged and the
        // method falls through to null.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean copyOrMove(File src, File dest, OnReplaceListener listener, boolean move) {
        // A missing source, a source that is a folder, or a destination equal to the source gives
        // false before anything is touched.
        if (src == null || dest == null || !src.isFile() || src.equals(dest)) {
            return false;
        }
        if (dest.exists()) {
            if (listener != null && !listener.onReplace()) {
                // A declined replacement returns true, the same as success, although nothing was
                // copied.
                return true;
            }
            // The old destination is deleted before writing; if it cannot be deleted the method
            // gives false.
            if (!dest.delete()) {
                return false;
            }
        }
        final File parent = dest.getParentFile();
        // Creates missing parent folders; if they cannot be created the method gives false.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            final byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // A copy returns true here; a move also needs the source to be deleted, and if that fails
        // it gives false while the copy stays in place.
        return !move || src.delete();
    }
}
