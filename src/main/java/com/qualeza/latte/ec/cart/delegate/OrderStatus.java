/*
 * Declares the int codes for order states, from 0 for cancelled to 8 for out of stock, grouped
 * under a source-retained annotation.
 */
package com.qualeza.latte.ec.cart.delegate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 * 订单customview状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OrderStatus {
    /***
     * 已取消（订单关闭）
     */
    int STATUS_CANCEL = 0;
    /***
     * 待付款
     */
    int STATUS_WAIT_PAY = 1;
    /***
     * 待发货
     */
    int STATUS_WAIT_SEND = 2;
    /***
     * 待收货
     */
    int STATUS_WAIT_GET = 3;
    /***
     * 待评价
     */
    int STATUS_WAIT_FEEDBACK = 4;
    /***
     * 已完成
     */
    int STATUS_END = 5;

    /***
     * 订单售后
     */
    int STATUS_AFTER_SALES = 6;
    /**
     * Kept as its own value, distinct from STATUS_CANCEL (0) even though that constant's comment
     * also mentions a closed order; compare against the exact code.
     */
    int STATUS_CLOSE = 7;
    //缺货状态
    int STATUS_OUT_OF_STOCK = 8;
}
