/*
 * Hands out unique ids through View.generateViewId for views created in code.
 */
package com.qualeza.latte.ui.sku;

import android.view.View;

/**
 * View ids for views built in code.
 */
public class ViewUtils {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
