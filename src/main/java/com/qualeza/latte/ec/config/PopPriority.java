/*
 * Declares the integer codes that a value annotated as a pop priority may take; with source
 * retention, only compile-time lint sees the allowed set.
 */
package com.qualeza.latte.ec.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({PopPriority._PRIVACY_AGREEMENT, PopPriority.UPDATE_APP, PopPriority.SYSTEM_NOTIFICATION, PopPriority.BIND_PHONE,PopPriority.INVITE_CODE, PopPriority.ACCOUNT_BAN,PopPriority.COUPON_NEW_ACCOUNT,PopPriority.LOTTERY,PopPriority.COUPON,PopPriority.YEAR_SIGN,PopPriority.RECALL_COUPON,PopPriority.LABEL_POP})

@Retention(RetentionPolicy.SOURCE)
public @interface PopPriority {
    int _PRIVACY_AGREEMENT=1;//隐私协议弹窗
    int UPDATE_APP=2;
    int SYSTEM_NOTIFICATION=3;//除了一次性弹窗的公告
    int BIND_PHONE=4;//绑定手机号
    int INVITE_CODE=5;
    int ACCOUNT_BAN=6;
    // The codes run 1 to 7 and then 9 to 13, so 8 is not in the allowed set.
    int COUPON_NEW_ACCOUNT=7;
    int LOTTERY=9;
    int COUPON=10;
    int YEAR_SIGN=11;
    int RECALL_COUPON=12;//新客推荐，老客分享领取优惠券弹窗
    int LABEL_POP=13;
}
