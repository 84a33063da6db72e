package com.qualeza.latte.ec.cart;

/**
 * View-type ids for the order-confirmation list; each value must be unique, since rows are told
 * apart by this number alone.
 */
public class OrderSureItemType {
    //图文
    public static final int TEXT_TEXT = 2;
    //图文 图标
    public static final int TEXT_TEXT_ICON = 3;
    //图文 标签/图标
    public static final int TEXT_TAG_TEXT = 4;
    //图文 开关
    public static final int TEXT_TEXT_SWITCH = 5;
    //图文 文本
    public static final int TEXT_TEXT_TEXT = 7;
    //标题
    public static final int TITLE = 6;
    /**分割线*/
    public static final int SPLIT = 8;
    /**备注*/
    public static final int REMARK = 9;

    // 商品
    public static final int GOOD = 1;
    /**
     * The GOOD_LSIT family uses values in the high 900s, and coin and drug info use large values,
     * to keep clear of the small generic types above.
     */
    public static final int GOOD_WD = 11;


    /**购物车商品列表*/
    public static final int GOOD_LSIT = 999;
    /**商品下方分割线*/
    public static final int GOOD_LSIT_LINE = 9991;
    /**保险*/
    public static final int GOOD_LSIT_SAVE = 997;
    /**优惠券*/
    public static final int GOOD_LSIT_MARK = 998;
    /**补贴*/
    public static final int GOOD_LSIT_SUBSIDY = 995;
    /**信用付*/
    public static final int GOOD_LSIT_CREDIT = 994;
    /**跨境进出税*/
    public static final int GOOD_LSIT_CROSS_BORDER = 996;
    /**币抵现*/
    public static final int GOOD_DOUBLE_11 = 1008612;
    /**配药信息*/
    public static final int GOOD_DRUG_INFO = 1008611;

}
