package com.qualeza.latte.ec.config;

/**
 * Says which screen or state a coupon list is shown for; code can branch on each constant.
 */
public enum CouponType {
    TYPE_INDEX,//首页
    TYPE_ORDER,//下单
    TYPE_MINE_UNDO,//未领取
    TYPE_MINE_DOING,//已领取，未使用，未过期
    TYPE_MINE_DONE,//已领取，已使用，失效
    TYPE_MINE_DAY_CAN,//每日签到，任务可领
    TYPE_MINE_DAY_CAN_NOT,//每日签到，任务不可领
    TYPE_MINE,//替换老的优惠券
    TYPE_EXCHANGE_FREE_UNDO,//任务领取红包，未领取
    TYPE_EXCHANGE_FREE_DOING,//任务领取红包，未使用
    TYPE_EXCHANGE_FREE_DONE,//任务领取红包，已使用
    TYPE_INDEX_EXCHANGE_FREE,//任务领取现金券
    TYPE_GOOD_DETAIL_EXCHANGE_FREE, //商品详情页兑换券
    TYPE_GOOD_DETAIL_COUPON,//商品详情页优惠券
    TYPE_NEW_PEOPLE,//新人立减享
    TYPE_COUPON_CENTER,//领卷中心
}
