package com.qualeza.latte.ui.navigation;

/**
 * These fields are not final except INDEX_MINE, so other code can reassign them at runtime.
 */
public class IndexType {

    /**
     * 单门店版本
     */
    //首页下标 index
    public static int INDEX_INDEX = 0;
    //搜索下标 index 1
    public static int INDEX_SORT = 1;
    //聊天下边下标 index 2
    public static int INDEX_MESSAGE = 2;
    //我的下标 3
    public static final int INDEX_MINE = 3;


    /**
     * 多门店版本
     */
    // 多门店首页下标 index 2
    public static int INDEX_SHOP = 2;
    // 购物车下标 index 2
    public static int INDEX_SHOP_CART = 2;
    //多门店我的下标 4
    public static int INDEX_MINE_WITH_SHOP = 4;
    //多门店购物车下标 3
    public static int INDEX_SHOP_CART_WITH_SHOP = 3;
}
