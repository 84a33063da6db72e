/*
 * Logs once per process the time from process start to this call, measured on the elapsed-realtime
 * clock; the static flag turns later calls into no-ops.
 */
package com.qualeza.latte.ec;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.qualeza.latte.util.log.LatteLogger;

/**
 * Start-up time: logs, once, the time from the process start to the first screen drawn.
 */
public class LaunchTimer {
    private static boolean sRecorded = false;

    public static void endRecord() {
        // Process.getStartElapsedRealtime exists only from API 24 (N), so older devices log
        // nothing and never set the flag.
        if (sRecorded || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        sRecorded = true;
        LatteLogger.d("LaunchTimer", "launch cost " + (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()) + " ms");
    }
}
