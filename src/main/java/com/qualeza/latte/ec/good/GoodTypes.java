/*
 * Integer codes for the states of a goods detail page, covering stock, membership, points,
 * coupons, takedown, group buying, free signup, prescriptions and micro beans. The constants are
 * implicitly public static final compile-time values and are inlined wherever they are used.
 * SOURCE retention means that uses of this annotation are discarded after compilation.
 */
package com.qualeza.latte.ec.good;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The values run from 1 to 19 and then jump to 25, so code that indexes or loops by value must not
 * assume a dense range.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GoodTypes {
    //普通，缺货，补货
    int GOOD_TYPE_NORMAL_OUT_OF_STOCK_REPLENISH_REQUEST = 1;
    //普通，缺货，预定
    int GOOD_TYPE_NORMAL_OUT_OF_STOCK_REQUEST = 2;
    //普通，普通，会员
    int GOOD_TYPE_NORMAL_MEMBER = 3;
    //普通，普通，非会员
    int GOOD_TYPE_NORMAL_STORE = 4;
    //普通，积分，积分够
    int GOOD_TYPE_INTEGRAL_ENOUGH = 5;
    //普通，积分，积分不够
    int GOOD_TYPE_INTEGRAL_ENOUGH_NOT = 6;
    //普通，优惠券，已领，未领，未领
    int GOOD_TYPE_COUPON = 7;
    //普通，下架
    int GOOD_TYPE_TAKE_OFF = 8;
    //普通，普通，无权限
    int GOOD_TYPE_NORMAL_PREVIEW = 9;
    //普通，拼团，规则中，未支付，无权限
    int GOOD_TYPE_PT_PREVIEW = 10;
    //普通，拼团，规则中，未支付，会员
    int GOOD_TYPE_PT_MEMBER = 11;
    //普通，拼团，规则中，未支付，非会员
    int GOOD_TYPE_PT_STORE = 12;
    //普通，多规格，二次选择
    int GOOD_STANDARD_RESELECT = 13;
    //普通，免费报名，会员
    int GOOD_TYPE_FREE = 14;
    //处方
    int GOOD_TYPE_MEDICINE_PRESCRIPTION = 15;
    int GOOD_TYPE_MEDICINE_PRESCRIPTION_SHOP = 16;
    //拼团，进行中，未参团，发起人
    int GOOD_TYPE_PIN_UNDO = 17;
    //拼团，进行中，已参团，发起人
    int GOOD_TYPE_PIN_DOING_SELF = 18;
    //拼团，进行中，参团，非发起人
    int GOOD_TYPE_PIN_DOING_OTHER = 19;
    //微豆
    int GOOD_TYPE_MICRO_BEAN=25;
}
