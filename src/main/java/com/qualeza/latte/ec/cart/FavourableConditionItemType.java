/*
 * Plain int codes naming coupon list kinds; the values 3 and 8 equal the ITEM_TYPE values the
 * coupon converters assign.
 */
package com.qualeza.latte.ec.cart;

public class FavourableConditionItemType {
    public static final int CHOOSE_ENABLE = 1;
    public static final int CHOOSE_DISENABLE = 2;
    public static final int MINE_UNDO = 3;
    public static final int MINE_DONE = 4;
    public static final int MINE_PAST = 5;
    public static final int GET = 6;

    public static final int INDEX_EXCHANGE_FREE = 7; //获取兑换券


    public static final int COUPON_HOME=8; //优惠券中心


}
