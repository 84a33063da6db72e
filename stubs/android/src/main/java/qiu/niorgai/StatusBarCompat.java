// Stand-in for StatusBarCompat: lays the content out under a transparent (or translucent) status bar.
package qiu.niorgai;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarCompat {
    private static final int TRANSLUCENT_COLOR = 0x40000000;

    private StatusBarCompat() {
    }

    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        // This stub has no Android version check, whereas the library branches on
        // Build.VERSION.SDK_INT, with separate Lollipop and KitKat paths.
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : TRANSLUCENT_COLOR);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        ViewGroup content = window.findViewById(Window.ID_ANDROID_CONTENT);
        View child = content != null ? content.getChildAt(0) : null;
        if (child != null) {
            child.setFitsSystemWindows(false);
            child.requestApplyInsets();
        }
    }
}
