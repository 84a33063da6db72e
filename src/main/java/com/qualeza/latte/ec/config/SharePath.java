/*
 * Allows only the share codes 1, 5 and 7 for an annotated int; other numbers fail the lint check.
 */
package com.qualeza.latte.ec.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({SharePath.SHARE_TUAN,SharePath.PIN_SHARE,SharePath.ORDER_SHARE})
@Retention(RetentionPolicy.SOURCE)
public @interface SharePath {
    int SHARE_TUAN = 1;
    int PIN_SHARE = 5 ;
    int ORDER_SHARE = 7;
}
