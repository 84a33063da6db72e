/*
 * Keeps a view's height equal to the bottom edge of the window's visible frame, so the view
 * follows that frame as it shrinks or grows. assistActivity attaches a global layout listener to
 * the view. On each layout pass the listener measures the visible bottom and, only when it has
 * changed, writes it into the view's layout params and requests a new layout.
 */
package com.qualeza.latte.ec.config;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidBugEditextFix {
    public static void assistActivity(View content) {
        // The caller keeps no reference to the instance; it stays reachable through the listener
        // that the constructor registers.
        new AndroidBugEditextFix(content);
    }

    private View mChildOfContent;//需要设置的值
    /**
     * Last height applied. It starts at 0, so the first layout pass writes a height unless the
     * visible bottom is 0.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidBugEditextFix(View content) {
        // With a null view nothing is registered, and the call has no effect.
        if (content == null)
            return;
        mChildOfContent = content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Skipping unchanged values stops requestLayout, which leads to another global layout
        // pass, from repeating without end.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Uses bottom rather than height, so a frame running from 80 to 1200 gives 1200, not 1120.
        return r.bottom;
    }
}
