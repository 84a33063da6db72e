/*
 * Groups page-path constants used for shared pages, with the annotation type serving only as a
 * namespace. With SOURCE retention the annotation itself is dropped at compile time, while the
 * constants, implicitly public static final, stay usable.
 */
package com.qualeza.latte.ui.navigation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareMiniPage {
    String INDEX = "pages/index/index";
    String WEBVIEW = "pages/webview/webview";
    String SHARE_WEI_WEI_LIST = "packageInformation/pages/index/index";
    String SHARE_GOODS_REPORT = "pages/goodsDetail/safetyDot/safetyDot";
    String PROXY_PAY = "pages/Order/payForOther/payForOther";
    String GOOD_DETAIL = "pages/goodsDetail/goodsDetail";
    /**
     * A format string with three %s slots filled in order: id, category_id and rid. For example,
     * 5, 2 and 9 give "pages/flowVideos/flowVideos?id=5&category_id=2&rid=9&app_type=android".
     */
    String SHORT_VIDEO_PAGE = "pages/flowVideos/flowVideos?id=%s&category_id=%s&rid=%s&app_type=android";
    /**
     * Five %s slots, filled in order: id, category_id, timestamp, uid and share_user.
     */
    String WECHAT_SHORT_VIDEO_PAGE = "h5/index.html#/video?id=%s&category_id=%s&timestamp=%s&app_type=android&uid=%s&share_user=%s";

    String COMMON_SHARE = "pages/AutoPage/AutoPage";
    String FLOW_VIDEO = "pages/flowVideos/flowVideos";
    String COMMON_RANK_SHARE = "pages/goodsDetail/goodsRank/goodsRank";
    String SHARE_CATEGORY_PAGE = "pages/category/categoryPage/categoryPage";
    String SHARE_COUPON_SEND = "packageActive/pages/shareGetCoupon/index/index";
    String SHARE_COUPON_GET = "packageActive/pages/couponGet/couponGet";
    String SHARE_WEIDOU_MALL = "pages/center/weidouMall/weidouMall";
    String ARTICLE_DETAIL = "pages/Active/materialDetail/materialDetail";
    String SHARE_SHOPPING_BAG = "pages/shoppingBag/shoppingBag";
    String SHARE_REPURCHASE = "pages/repurchase/repurchase";


}
