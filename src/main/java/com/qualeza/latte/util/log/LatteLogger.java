/*
 * Thin wrappers over android.util.Log at debug and error level. String.valueOf lets any object be
 * logged, and a null message appears as "null".
 */
package com.qualeza.latte.util.log;

import android.util.Log;

/**
 * Debug logging under one tag (or a caller's tag).
 */
public final class LatteLogger {
    private static final String TAG = "Latte";

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, Object message) {
        Log.e(tag, String.valueOf(message));
    }
}
