/*
 * Shows loading popups with a transparent background and keeps each one in a static list, so a
 * single stopLoading call dismisses every popup shown since the last one. Every overload ends in
 * the three-argument showLoading. Only showLoadingWebview allows a tap outside to dismiss the
 * popup. Because the list is static, all callers share it, whichever instance they hold.
 */
package com.qualeza.latte.ui.loader;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

public class LatteLoader {
    private static LatteLoader instance;
    //设定大小
    private static final int LOADER_SIZE_SCALE = 8;


    //设定偏移
    private static final int LOADER_OFFSET_SCALE = 5;

    /**
     * Every popup shown is added here and kept until stopLoading dismisses it and clears the list.
     */
    private static final ArrayList<LoadPopup> LOADERS = new ArrayList<>();

    private static final String DEFAULT_LOADER = LoaderStyle.BallPulseIndicator.name();

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static LatteLoader newInstace() {
        if (instance == null) {
            instance = new LatteLoader();
        }
        return instance;
    }

    public void showLoading(Context context, Enum<LoaderStyle> type) {
        showLoading(context, type.name(), false);
    }

    /**
     * Each call builds a new popup, so two calls without stopLoading leave two popups stacked, and
     * both stay tracked. A null context shows nothing and adds nothing to the list.
     */
    public void showLoading(Context context, String type, boolean isAllowDismissOutSide) {
        if (context != null) {
            LoadPopup loader = new LoadPopup(context);
            loader.setBackground(Color.TRANSPARENT);
            loader.showPopupWindow();
            loader.setOutSideDismiss(isAllowDismissOutSide);
            LOADERS.add(loader);
        }
    }

    public void showLoading(Context context) {
        showLoading(context, DEFAULT_LOADER, false);
    }

    public void showLoadingWebview(Context context) {
        showLoading(context, DEFAULT_LOADER, true);
    }

    /**
     * Dismisses every loader shown since the last call, then clears the list.
     */
    public void stopLoading() {
        for (LoadPopup ball : LOADERS) {
            if (ball != null) {
                ball.dismiss();
            }
        }
        LOADERS.clear();
    }
}
