package com.qualeza.latte.ui.loader;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

public class LatteLoaderText {
    private static LatteLoaderText instance;
    //设定大小
    private static final int LOADER_SIZE_SCALE = 8;


    //设定偏移
    private static final int LOADER_OFFSET_SCALE = 5;

    /**
     * Grows with every shown popup; stopLoading dismisses entries and clears the list.
     */
    private static final ArrayList<LoadTextPopup> LOADERS = new ArrayList<>();

    // No tip text of its own, so the popup keeps the layout's text.
    private static final String DEFAULT_LOADER = "";

    /**
     * Lazy singleton without locking, separate from LatteLoader, so each class's stopLoading
     * dismisses only its own popups.
     */
    public static LatteLoaderText newInstace() {
        if (instance == null) {
            instance = new LatteLoaderText();
        }
        return instance;
    }

    public void showLoading(Context context, Enum<LoaderStyle> type) {
        showLoading(context, DEFAULT_LOADER, false);
    }

    /**
     * The type string is passed on as the popup's tip text; an empty one keeps the layout's text.
     */
    public void showLoading(Context context, String type, boolean isAllowDismissOutSide) {
        if (context != null) {
            LoadTextPopup loader = new LoadTextPopup(context, type);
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
     * Dismisses every popup shown since the last call, then clears the list.
     */
    public void stopLoading() {
        for (LoadTextPopup ball : LOADERS) {
            if (ball != null) {
                ball.dismiss();
            }
        }
        LOADERS.clear();
    }
}
