/*
 * String keys that name the widget types on a goods detail page, held in a source-only annotation
 * so they can be used as constants. Fields of an annotation type are implicitly public static
 * final, so each value here is a compile-time String constant. Code that builds or matches page
 * sections compares against these exact strings, so changing a value changes which data key it
 * matches.
 */
package com.qualeza.latte.ec.detail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation from the class file; only the constant values are inlined
 * where they are used.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GoodWidgets {
    String WIDGET_AI = "ai";
    String WIDGET_BANNER = "banner";
    String WIDGET_PRICE = "price";
    String WIDGET_TITLE = "title";
    String WIDGET_APTITUDE = "aptitude";
    String WIDGET_COUPON_TOP = "coupon_top";
    String WIDGET_PARAMETER_THUMB = "parameter_thumb";
    String WIDGET_SERVICE_PROJECT = "service_project";
    String WIDGET_RANK_COUPON_LUCK = "rank_coupon_luck";
    String WIDGET_RANK_TOP = "rank_top";
    String WIDGET_BUY_EXPLAIN = "buy_explain";
    String WIDGET_AFTERSALE_EXPLAIN = "aftersale_explain";
    String WIDGET_PG_SERVICE_RETURN = "service_return";
    String WIDGET_GO_HOME = "go_home";
    String WIDGET_MATERIAL = "material";
    String WIDGET_DESCRIPTION = "description";
    String WIDGET_DETAIL_SHOP_INFO = "detail_shop_info";
    String WIDGET_GOOD_REPORT = "detail_good_report";
    String WIDGET_RECOMMEND_GOOD = "recommend_good";
    String WIDGET_OTHER_BUYER = "other_buyer";
    String WIDGET_QUESTION_ANSWER = "question_answer";
    String WIDGET_CONTENT = "content";
    String WIDGET_PERTAIN_PARAM = "pertain_param";
    String WIDGET_PARAMS = "params";
    String WIDGET_SKU_IMAGE = "sku_image";
    String WIDGET_CONTENT_TITLE = "content_title";
    String WIDGET_COMMENT = "user_comment";
    String WIDGET_VIDEO = "video";
    /**
     * Key for the group-buy share-with-friends section.
     */
    String WIDGET_FOLLOW_GROUP = "follow_group";//拼团分享好友

}
