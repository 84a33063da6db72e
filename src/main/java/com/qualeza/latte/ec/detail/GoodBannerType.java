/*
 * Lists the allowed int values for the banner kind: 1 for the main image and 2 for the SKU image.
 */
package com.qualeza.latte.ec.detail;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-retained IntDef, so lint can check uses but the annotation is gone at runtime.
 */
@IntDef({
        GoodBannerType.BANNER_MAIN,
        GoodBannerType.BANNER_SKU
})
@Retention(RetentionPolicy.SOURCE)
public @interface GoodBannerType {
    int BANNER_MAIN = 1;//主图
    int BANNER_SKU = 2;//SKU图
}
