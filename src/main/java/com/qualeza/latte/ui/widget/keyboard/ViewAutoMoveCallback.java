/*
 * Moves a view along with the keyboard inset animation: onPrepare sets a flag when an animation
 * covering UiType.KEYBOARY starts, onProgress shifts the view on each frame by the part of that
 * inset that reaches past the system bars, and onEnd clears the flag. Because of the flag, other
 * inset animations leave the view where it is.
 */
package com.qualeza.latte.ui.widget.keyboard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public class ViewAutoMoveCallback extends WindowInsetsAnimationCompat.Callback {
    private final View view;
    private boolean deferredInsets = false;

    /**
     * dispatchMode is passed to the base callback and decides whether the view's children also get
     * these callbacks.
     */
    public ViewAutoMoveCallback(int dispatchMode, View view) {
        super(dispatchMode);
        this.view = view;
    }


    @Override
    public void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {
        if ((animation.getTypeMask() & UiType.KEYBOARY) != 0) {
            this.deferredInsets = true;
        }
    }


    @NonNull
    @Override
    public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets, @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
        if (deferredInsets && view != null) {
            Insets keyboardInsets = insets.getInsets(UiType.KEYBOARY);
            Insets sysBarsInsets = insets.getInsets(UiType.ALL_BARS);
            // 键盘区域减去系统栏区域，再用 max() 保证各边不小于 0
            Insets diff = Insets.max(Insets.subtract(keyboardInsets, sysBarsInsets), Insets.NONE);

            // 水平、垂直方向取差值作为 view 的平移量
            view.setTranslationX(diff.left - diff.right);
            // Example: a keyboard bottom of 900 px and a bars bottom of 120 px give diff.bottom
            // 780 and translationY -780, which lifts the view clear of the keyboard.
            view.setTranslationY(diff.top - diff.bottom);
        }
        // The insets are returned unchanged, so the subtree sees the same values.
        return insets;
    }

    @Override
    public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
        // 键盘动画执行结束，重置状态
        if (deferredInsets && (animation.getTypeMask() & UiType.KEYBOARY) != 0) {
            deferredInsets = false;
        }
    }
}
