/*
 * Integer view-type keys for goods detail rows; each constant names one kind of row, and all
 * values are distinct.
 */
package com.qualeza.latte.ec.detail;

public class GoodDetailItemType {
    //detail details
    public static final int GOOD = 1;
    public static final int DETAIL = 2;
    public static final int PRASIZE = 3;
    public static final int ABORT = 4;//规格附加View 包含：规格、物料、详情、资质、问答、评论
    public static final int TEAM_GOOD=5;//拼团商品
    /**
     * The values are not consecutive, so they cannot be treated as an index range.
     */
    public static final int BUY_KOWN =6;
    public static final int DETAIL_SHOP_INFO=7;
    /**
     * 购买须知
     */
    public static final int DETAIL_BUY_EXPLAIN=8;
    /**
     * 美好点滴
     */
    public static final int DETAIL_DES=32235;
    /**
     * 保后点滴
     */
    public static final int DETAIL_AFTER_EXPLAIN=3235;
    /**
     * 送样报告
     */
    public static final int DETAIL_CHECK_REPORT=10;
    /**
     * 商品宝贝介绍标题
     */
    public static final int GOOD_CONTENT_TITLE=9;
    /**
     * 潜规则对比
     */
    public static final int GOOD_ALT=302;
}
