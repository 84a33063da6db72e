package com.qualeza.latte.config;

/**
 * Markers in the url of a subscribed message (iOS-style links) naming the page it opens; matched
 * with contains, in NavigationUtil.navagationIOS_Message's order, so no marker may contain an
 * earlier one.
 */
public final class IOSARouter {
    //订单
    public static final String IOS_ORDER = "ios_order";
    //售后单
    public static final String IOS_SALE = "ios_sale";
    //收益预估
    public static final String IOS_EARNING = "ios_earning";
    //我的玩店
    public static final String IOS_USER = "ios_user";
    //优惠券
    public static final String IOS_GOODS = "ios_goods";
    //积分
    public static final String IOS_PERSON_JF = "ios_person_jf";
    //余额
    public static final String IOS_PERSON_YE = "ios_person_ye";
    //佣金
    public static final String IOS_PERSON_YJ = "ios_person_yj";
    //升级
    public static final String IOS_PERSON_SJ = "ios_person_sj";
}
