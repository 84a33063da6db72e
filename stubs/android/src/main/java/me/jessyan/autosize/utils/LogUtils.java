// Stand-in for AndroidAutoSize: LogUtils (debug log under the library's tag).
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String message) {
        // This always logs; the library logs only when its debug flag is on.
        Log.d("AndroidAutoSize", message);
    }
}
