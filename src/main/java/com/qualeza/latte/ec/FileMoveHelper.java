/*
 * Copies a local file into the public Downloads or Documents folder and returns a File describing
 * the copy, or null on any failure. On Android 10 and later the copy goes through a MediaStore
 * insert plus a stream write, and the resulting File is rebuilt from the stored display name and
 * relative path. On older versions it needs WRITE_EXTERNAL_STORAGE, writes to the public folder
 * directly and picks a name that does not overwrite an existing file.
 */
package com.qualeza.latte.ec;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 文件复制到公共目录工具类
 */
public class FileMoveHelper {

    /**
     * 将文件复制到公共Downloads目录
     * 兼容Android 10以下和Android 10及以上版本
     */
    public static File copyToPublicDownloads(Context context, File sourceFile) {
        return copyToPublicDirectory(context, sourceFile, Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * 将文件复制到公共Documents目录
     */
    public static File copyToPublicDocuments(Context context, File sourceFile) {
        return copyToPublicDirectory(context, sourceFile, Environment.DIRECTORY_DOCUMENTS);
    }

    /**
     * 核心复制方法
     */
    private static File copyToPublicDirectory(Context context, File sourceFile, String targetDir) {
        // A null source, a path that does not exist, or a directory all return null before any
        // version branch; Android 10+ then takes the MediaStore path and older versions the file
        // API path.
        if (sourceFile == null || !sourceFile.exists() || !sourceFile.isFile()) {
            return null;
        }

        // 根据Android版本选择不同的实现
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 使用Scoped Storage
            return copyUsingMediaStore(context, sourceFile, targetDir);
        } else {
            // Android 9及以下使用传统文件API
            return copyUsingFileApi(context, sourceFile, targetDir);
        }
    }

    /**
     * Android 10+ 使用MediaStore API
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private static File copyUsingMediaStore(Context context, File sourceFile, String targetDir) {
        // The new entry's name comes from the source file, its MIME type from the extension, and
        // its folder from targetDir as the relative path.
        ContentResolver resolver = context.getContentResolver();

        // 准备ContentValues
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(sourceFile.getName()));
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, targetDir);

        // 插入记录获取URI
        Uri targetUri = resolver.insert(MediaStore.Files.getContentUri("external_primary"), values);
        // The entry goes into the primary external volume's Files collection; a null URI means the
        // insert was refused and nothing was created.
        if (targetUri == null) {
            return null;
        }

        // 复制文件内容
        try (OutputStream outputStream = resolver.openOutputStream(targetUri);
             FileInputStream inputStream = new FileInputStream(sourceFile)) {

            // Copies in 8 KiB chunks until read returns -1, so files of any size stream without
            // being loaded whole.
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();

            // 返回Uri对应的描述文件对象
            return getFileFromMediaUri(context, targetUri);

        } catch (Exception e) {
            // On any copy or lookup error the inserted entry is deleted, so a half-written or
            // empty item is not left in the collection.
            e.printStackTrace();
            // 清理失败的插入
            resolver.delete(targetUri, null, null);
            return null;
        }
    }

    /**
     * Android 9及以下使用传统文件API
     */
    private static File copyUsingFileApi(Context context, File sourceFile, String targetDir) {
        File destDir;
        File destFile;

        // 检查权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，返回null
            return null;
        }

        // Only the Downloads and Documents constants are accepted here; any other folder name
        // returns null.
        if (Environment.DIRECTORY_DOWNLOADS.equals(targetDir)) {
            destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        } else if (Environment.DIRECTORY_DOCUMENTS.equals(targetDir)) {
            destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        } else {
            // 不支持其他目录
            return null;
        }

        // Creates the public folder when missing; if mkdirs fails the copy is abandoned with null.
        if (!destDir.exists()) {
            if (!destDir.mkdirs()) {
                return null;
            }
        }

        // 生成唯一文件名
        String baseName = sourceFile.getName();
        destFile = new File(destDir, baseName);
        int counter = 1;
        // Appends " (n)" before the extension until the name is free: with "report.pdf" taken, it
        // tries "report (1).pdf", then "report (2).pdf".
        while (destFile.exists()) {
            int dotIndex = baseName.lastIndexOf('.');
            // dotIndex > 0 keeps a leading-dot name such as ".cfg" whole, giving ".cfg (1)"; names
            // without a dot get the suffix at the end.
            if (dotIndex > 0) {
                String name = baseName.substring(0, dotIndex);
                String ext = baseName.substring(dotIndex);
                destFile = new File(destDir, name + " (" + counter + ")" + ext);
            } else {
                destFile = new File(destDir, baseName + " (" + counter + ")");
            }
            counter++;
        }

        // 复制文件
        try (FileInputStream inputStream = new FileInputStream(sourceFile);
             FileOutputStream outputStream = new FileOutputStream(destFile)) {

            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // 清理失败的文件
            if (destFile.exists()) {
                // A partly written destination file is removed on failure so no truncated copy
                // remains.
                destFile.delete();
            }
            return null;
        }

        return destFile;
    }

    /**
     * 通过MediaStore Uri获取File对象
     */
    private static File getFileFromMediaUri(Context context, Uri uri) {
        // Reads the display name and relative path of the inserted entry to rebuild an absolute
        // path under external storage.
        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String displayName = cursor.getString(0);
                String relativePath = cursor.getString(1);

                if (displayName != null && relativePath != null) {
                    File externalDir = Environment.getExternalStorageDirectory();
                    // The path is relativePath followed directly by displayName, for example
                    // "Download/" + "a.pdf".
                    return new File(externalDir, relativePath + displayName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 降级方案：返回Uri路径
        String path = uri.getPath();
        // When the query fails or a column is null, the returned File wraps only the URI's path
        // component, not a storage path.
        return path != null ? new File(path) : null;
    }

    /**
     * 获取文件MIME类型
     */
    private static String getMimeType(String fileName) {
        if (fileName == null) {
            return "application/octet-stream";
        }

        // Matching is case-insensitive on the ending, so "Scan.JPG" gives image/jpeg; unknown
        // endings fall back to application/octet-stream.
        String ext = fileName.toLowerCase();
        if (ext.endsWith(".pdf")) {
            return "application/pdf";
        } else if (ext.endsWith(".png")) {
            return "image/png";
        } else if (ext.endsWith(".jpg") || ext.endsWith(".jpeg")) {
            return "image/jpeg";
        } else {
            return "application/octet-stream";
        }
    }
}
