// Stand-in for GSYVideoPlayer: Debuger (error log).
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    /**
     * Always logs here; the library logs only once debugging is enabled.
     */
    public static void printfError(String message) {
        Log.e("GSYVideoPlayer", message);
    }
}
