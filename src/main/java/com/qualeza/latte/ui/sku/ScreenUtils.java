/*
 * Converts dp to whole pixels by screen density, rounding to nearest for positive values: 10 dp at
 * density 2.75 gives 28.
 */
package com.qualeza.latte.ui.sku;

import android.content.Context;

/**
 * Unit conversion for the SKU views.
 */
public class ScreenUtils {

    public static int dp2PxInt(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
