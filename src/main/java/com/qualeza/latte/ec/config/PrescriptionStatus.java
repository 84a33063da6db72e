/*
 * Names the four integer review states, 0 to 3, that an annotated field or parameter may hold;
 * lint checks them at compile time only.
 */
package com.qualeza.latte.ec.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({PrescriptionStatus.STATUS_DOING, PrescriptionStatus.STATUS_SUCCESS,
        PrescriptionStatus.STATUS_FAIL,
        PrescriptionStatus.STATUS_ERROR})
@Retention(RetentionPolicy.SOURCE)
public @interface PrescriptionStatus {
    int STATUS_DOING = 0;       //审核中
    int STATUS_SUCCESS = 1;        //通过
    int STATUS_FAIL = 2;       //拒绝
    int STATUS_ERROR = 3;       //不通过通过

}
