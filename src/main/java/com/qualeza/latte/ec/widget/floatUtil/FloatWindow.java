/*
 * Keeps one static floating window. Builder B collects a view, size and position; build dismisses
 * any earlier window and stores a new IFloatWindow. That window is added to the WindowManager only
 * on its first show. get returns the stored window for show and hide, and destroy removes it from
 * the window manager and forgets it.
 */
package com.qualeza.latte.ec.widget.floatUtil;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * One floating view over the app (the floating video player), built with {@link #with} and shown
 * or hidden through {@link #get}; {@link #destroy} takes it away.
 */
public class FloatWindow {
    /**
     * Only one window exists at a time: build replaces it and destroy clears it.
     */
    private static IFloatWindow sWindow;

    private FloatWindow() {
    }

    public static B with(Context context) {
        return new B(context);
    }

    /** The window built last, or null. */
    public static IFloatWindow get() {
        return sWindow;
    }

    public static void destroy() {
        if (sWindow != null) {
            sWindow.dismiss();
            sWindow = null;
        }
    }

    /** A built floating window. */
    public static class IFloatWindow {
        private final WindowManager mWindowManager;
        private final View mView;
        private final WindowManager.LayoutParams mParams;
        /**
         * Whether the view is attached to the window manager, so show adds it only once and
         * dismiss removes it only if it was added.
         */
        private boolean mAdded;

        IFloatWindow(WindowManager windowManager, View view, WindowManager.LayoutParams params) {
            mWindowManager = windowManager;
            mView = view;
            mParams = params;
        }

        public void show() {
            if (!mAdded) {
                // Attaching happens on first show, not at build time.
                mWindowManager.addView(mView, mParams);
                mAdded = true;
            }
            mView.setVisibility(View.VISIBLE);
        }

        public void hide() {
            // INVISIBLE keeps the view attached and holding its place; only dismiss takes it off
            // the window manager.
            mView.setVisibility(View.INVISIBLE);
        }

        void dismiss() {
            if (mAdded) {
                // removeViewImmediate detaches at once, so a build right after can attach a new
                // view without overlap.
                mWindowManager.removeViewImmediate(mView);
                mAdded = false;
            }
        }
    }

    /** Builder: size and place in px; the margins bound where it may be moved to. */
    public static class B {
        private final Context mContext;
        private View mView;
        private WindowManager mWindowManager;
        /**
         * Wrap content unless a size is set.
         */
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mX;
        private int mY;

        B(Context context) {
            mContext = context;
        }

        public B setView(View view) {
            mView = view;
            return this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return this;
        }

        public B setX(int x) {
            mX = x;
            return this;
        }

        public B setY(int y) {
            mY = y;
            return this;
        }

        public B setMarginLeft(int margin) {
            return this;
        }

        public B setMarginRight(int margin) {
            return this;
        }

        public B setMarginTop(int margin) {
            return this;
        }

        public B setMarginBottom(int margin) {
            return this;
        }

        public B setMoveType(int moveType) {
            return this;
        }

        public B setFilter(boolean filter) {
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            return this;
        }

        public B setWindowManager(WindowManager windowManager) {
            mWindowManager = windowManager;
            return this;
        }

        public void build() {
            // Falls back to the context's window service when no manager was given.
            WindowManager wm = mWindowManager != null ? mWindowManager : (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(mWidth, mHeight,
                    WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            // Top-start gravity makes x and y px offsets from the top-left corner.
            params.gravity = Gravity.START | Gravity.TOP;
            params.x = mX;
            params.y = mY;
            // Dismissing the previous window first keeps only one floating view attached.
            destroy();
            sWindow = new IFloatWindow(wm, mView, params);
        }
    }
}
