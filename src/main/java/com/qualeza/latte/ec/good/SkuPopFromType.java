/*
 * Five int constants, 1 to 5, under an annotation kept only in source, so it is absent at runtime.
 */
package com.qualeza.latte.ec.good;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SkuPopFromType {
    int GOOD_DETAIL = 1;
    int SHOP_CART = 2;
    int JING_XUAN_DA_PEI = 3;
    int ORDER_DETAIL = 4;
    int SHORT_VIDEO = 5;
}
