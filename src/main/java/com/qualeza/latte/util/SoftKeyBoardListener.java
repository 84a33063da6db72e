/*
 * Detects the soft keyboard from the window's visible height. A global-layout listener on the
 * decor view compares each new visible height with a stored baseline: the first layout only
 * records the baseline, and a drop or rise of more than 200 px is reported as the keyboard showing
 * or hiding before the baseline moves to the new height. setListener creates the instance and
 * attaches the callback in one call.
 */
package com.qualeza.latte.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Reports the soft keyboard showing and hiding, from changes of the window's visible height.
 */
public class SoftKeyBoardListener {
    private final View rootView;
    /**
     * 0 means no layout has been measured yet; the first layout fills it in without reporting
     * anything.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            final Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            final int visibleHeight = r.height();
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }
            // a change of more than 200 px counts as the keyboard showing or hiding
            if (rootViewVisibleHeight - visibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                // The baseline moves only on a change above 200 px. Example: 1800 → 1000 reports
                // keyBoardShow(800) and stores 1000, then 1000 → 1800 reports keyBoardHide(800).
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    /**
     * Private, so callers attach the callback only through setListener.
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance is kept alive by the decor view's layout listener, which nothing here
        // removes, so it reports for as long as the window exists.
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }
}
