/*
 * Measures and clears Glide's caches through one shared instance. The cache size is the recursive
 * byte total of Glide's default disk cache folder under the app cache dir, and getFormatSize turns
 * such a byte count into text with two decimals.
 */
package com.qualeza.latte.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image caches.
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Clears the memory cache (on the main thread) and the disk cache (on a worker thread).
     */
    public void clearImageAllCache(Context context) {
        Glide.get(context).clearMemory();
        // Glide requires clearDiskCache to run on a background thread, so it runs on a new thread
        // while clearMemory runs on the calling thread.
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    public long getCacheSizeLong(Context context) {
        // Measures only Glide's default disk cache folder; a custom cache location elsewhere is
        // not counted.
        return getFolderSize(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
    }

    public long getFolderSize(File file) {
        long size = 0;
        final File[] children = file.listFiles();
        if (children == null) {
            // listFiles is null for a plain file or a folder that cannot be read; a file gives its
            // length, anything else gives 0.
            return file.isFile() ? file.length() : 0;
        }
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * e.g. 0Byte, 12.5KB, 3.01MB.
     */
    public String getFormatSize(double size) {
        final String[] units = {"KB", "MB", "GB", "TB"};
        // Examples: 500 bytes is 0.49 KB, which is below 1, so the result is "500Byte". 1536 bytes
        // gives "1.50KB". 3,160,000 bytes is 3085.9 KB, then 3.01 after one more division, so the
        // result is "3.01MB".
        double value = size / 1024;
        if (value < 1) {
            return (long) size + "Byte";
        }
        int unit = 0;
        // Stops dividing at TB, so larger sizes show as a number of TB above 1024.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
