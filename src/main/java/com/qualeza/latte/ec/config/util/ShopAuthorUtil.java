/*
 * Chooses which tier price, and which price label, to show for a user type. The types are 1, 3 and
 * 5, as named by the constants, and some methods also treat 4 like 3. Most price methods unpack a
 * varargs list by its length into tier slots, leave missing slots at 0, then pick one slot by
 * type. Label methods return one of two fixed strings using the same kind of type test.
 * getTuanPrice reads the type itself through DataBaseUtil.getMemberType, and getLimitTimeDiscout
 * formats its result with PayUtil.
 */
package com.qualeza.latte.ec.config.util;

import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.util.PayUtil;

public class ShopAuthorUtil {
    /**
     * Type codes compared against the authorType-style arguments; the value 4 is tested as a bare
     * literal in the Hotshot methods instead of through a constant.
     */
    public static final int COMMON_MEMBER_TYPE = 1;
    public static final int COMMON_LEADER_TYPE = 3;
    public static final int COMMON_EXCELLENT_TYPE = 5;


    /**
     * 更具权限，获取商品详情和商品首页详情推荐商品价格
     *
     * @param authorType 用户身份类型
     * @param price      不同权益的价格，第一个是掌柜权益，第二个是普通会员权益
     */
    public static double getShopPrice_byGuessLike(int authorType, double... price) {
        double shop_price = 0d;
        double price_author = 0d;
        double price_leader = 0d;
        double price_commonUser = 0d;
        // Slots not supplied stay 0. A length of 0, or a length above 3, leaves every slot at 0,
        // so the method returns 0 for any type.
        switch (price.length) {
            case 1:
                price_commonUser = price[0];
                break;
            case 2:
                price_commonUser = price[0];
                price_leader = price[1];
                break;
            case 3:
                price_commonUser = price[0];
                price_leader = price[1];
                price_author = price[2];
                break;
            default:
                break;
        }
        // The second price is the default and covers type 1 and any unlisted type; types 3 and 5
        // switch to the first. With (10, 8), type 1 returns 8 and type 3 returns 10.
        shop_price = price_leader;
        if (authorType == COMMON_LEADER_TYPE) {
            shop_price = price_commonUser;
        }
        if (authorType == COMMON_EXCELLENT_TYPE) {
            shop_price = price_commonUser;
        }
        return shop_price;
    }


    /**
     * 根据权限来确定 限时折扣 商品价格
     *
     * @param authorType 用户身份类型
     * @param price      不同权益的价格，第一个是掌柜权益，第三个是普通会员权益
     */
    public static double getShopPrice_byLimit(int authorType, double... price) {
        double shop_price = 0d;
        double price_author = 0d;
        double price_leader = 0d;
        double price_commonUser = 0d;
        switch (price.length) {
            case 1:
                price_commonUser = price[0];
                break;
            case 2:
                price_commonUser = price[0];
                price_leader = price[1];
                break;
            case 3:
                price_commonUser = price[0];
                price_leader = price[1];
                price_author = price[2];
                break;
            default:
                break;
        }
        // The third price is the default, so fewer than three prices give 0 to types other than 3
        // and 5. With (10, 8, 6), type 1 returns 6 and type 5 returns 10.
        shop_price = price_author;
        if (authorType == COMMON_LEADER_TYPE) {
            shop_price = price_commonUser;
        }
        if (authorType == COMMON_EXCELLENT_TYPE) {
            shop_price = price_commonUser;
        }
        return shop_price;
    }

    /**
     * 根据权限来确定 拼团商品价格(包括，热门爆品，主推商品, 商品详情)
     *
     * @param authorType 用户身份类型
     * @param price      不同权益的价格，第二个是掌柜权益，第三个是普通会员权益
     */
    public static double getShopPrice_Hotshot(int authorType, double... price) {
        double shop_price = 0d;
        double price_author = 0d;
        double price_leader = 0d;
        double price_commonUser = 0d;
        switch (price.length) {
            case 1:
                price_commonUser = price[0];
                break;
            case 2:
                price_commonUser = price[0];
                price_leader = price[1];
                break;
            case 3:
                price_commonUser = price[0];
                price_leader = price[1];
                price_author = price[2];
                break;

            // A fourth price is accepted but not read; the first three fill the slots exactly as
            // in case 3.
            case 4:
                price_commonUser = price[0];
                price_leader = price[1];
                price_author = price[2];
                break;
            default:
                break;
        }
        // Types 3, 4 and 5 take the second price and everything else the third. With (12, 9, 7),
        // type 4 returns 9 and type 1 returns 7.
        shop_price = price_author;
        if (authorType == COMMON_LEADER_TYPE || authorType == 4) {
            shop_price = price_leader;
        }
        if (authorType == COMMON_EXCELLENT_TYPE) {
            shop_price = price_leader;
        }
        return shop_price;
    }

    /**
     * 根据当前用户身份获取拼团价格，未知身份按普通会员价格
     *
     * @param price 不同权益的价格，依次为普通会员、掌柜、专属掌柜
     */
    public static double getTuanPrice(double... price) {
        double shop_price = 0d;
        double price_author = 0d;
        double price_leader = 0d;
        double price_commonUser = 0d;
        switch (price.length) {
            case 1:
                price_commonUser = price[0];
                break;
            case 2:
                price_commonUser = price[0];
                price_leader = price[1];
                break;
            case 3:
                price_commonUser = price[0];
                price_leader = price[1];
                price_author = price[2];
                break;
            default:
                break;
        }
        // Unknown types keep the first price, type 3 takes the second and type 5 the third.
        int authorType = DataBaseUtil.getMemberType();
        shop_price = price_commonUser;
        if (authorType == COMMON_LEADER_TYPE) {
            shop_price = price_leader;
        }
        if (authorType == COMMON_EXCELLENT_TYPE) {
            shop_price = price_author;
        }
        return shop_price;
    }


    /**
     * 更具权限，获取商品详情和商品首页详情推荐商品价格
     *
     * @param authorType 用户身份类型
     * @param price      不同权益的价格，第二个是掌柜权益，第三个是普通会员权益
     */
    public static double getShopPrice_byGuessLikeDiscount(int authorType, double... price) {
        double shop_price = 0d;
        double price_author = 0d;
        double price_commonUser = 0d;
        switch (price.length) {
            case 1:
                price_commonUser = price[0];
                break;
            case 2:
                price_commonUser = price[0];
                price_author = price[1];
                break;
            case 3:
                price_commonUser = price[0];
                price_author = price[1];
                // With three prices, the third is the starting result and is kept for types 1 and
                // below, while any type above 1 takes the second. With one or two prices, types 1
                // and below get 0.
                shop_price = price[2];
                break;
            default:
                break;
        }

        if (authorType > COMMON_MEMBER_TYPE) {
            shop_price = price_author;
        }
        return shop_price;
    }

    /**
     * 根据权限来确定 拼团商品价格(包括，热门爆品，主推商品, 商品详情)
     *
     * @param authorType 用户身份类型
     * @param price      不同权益的价格，第三个是掌柜权益，第四个是普通会员权益
     */
    public static double getShopPrice_HotshotDiscount(int authorType, double... price) {
        double shop_price = 0d;
        double price_author = 0d;
        double price_commonUser = 0d;
        // The second price is never read. Types 3, 4 and 5 get the third price and others the
        // fourth, so fewer than four prices give those others 0. With (20, 18, 15, 19), type 1
        // returns 19 and type 4 returns 15.
        switch (price.length) {
            case 1:
                price_commonUser = price[0];
                break;
            case 2:
                price_commonUser = price[0];
                break;
            case 3:
                price_commonUser = price[0];
                price_author = price[2];
                break;

            case 4:
                price_commonUser = price[0];
                price_author = price[2];
                shop_price = price[3];
                break;
            default:
                break;
        }
        if (authorType == COMMON_LEADER_TYPE || authorType == 4) {
            shop_price = price_author;
        }
        if (authorType == COMMON_EXCELLENT_TYPE) {
            shop_price = price_author;
        }
        return shop_price;
    }


    /**
     * 限时折扣  商品价格描述  1:普通用户，3：掌柜  5：专属掌柜
     */
    public static String descShopPrice_byLimit(int discount) {
        String desc = "团购";
        // The literals 3 and 5 equal the leader and excellent constants; any other value,
        // including 4, keeps the default label.
        if (discount == 3 || discount == 5) {
            desc = "店主";
        }
        return desc;
    }

    /**
     * 猜你喜欢 和 商品详情 商品价格描述
     * @param auther 1:普通用户，3：掌柜  5：专属掌柜
     */
    public static String descShopPrice_GuessLike(int auther){
        String desc="团购";
        if (auther==COMMON_LEADER_TYPE||auther==COMMON_EXCELLENT_TYPE){
            desc="店主";
        }
        return desc;
    }


    /**
     * 热门爆品，主推产品 商品价格描述  1:普通用户，3、4：掌柜  5：专属掌柜
     */
    public static String descShopPrice_Hotshot(int discount) {
        String desc = "团购";
        // Unlike descShopPrice_GuessLike, type 4 also gets the second label here.
        if (discount == COMMON_LEADER_TYPE || discount == 4 || discount == COMMON_EXCELLENT_TYPE) {
            desc = "店主";
        }
        return desc;
    }



    /**
     *  掌柜模式专享中的  价格描述 1普通用户，3一般掌柜 5专属掌柜
     */
    public static String descShopPrice_GuessLike_byDiscount(int discount){

        String desc="市场价";
        if (discount==COMMON_LEADER_TYPE||discount==COMMON_EXCELLENT_TYPE){
            desc="团购";
        }
        return desc;
    }

    /**
     * Uses the same type test as descShopPrice_Hotshot, but chooses between the 原价 and 团购 labels.
     */
    public static String descShopPrice_Hotshot_byDiscount(int discount){

        String desc="原价";
        if (discount==COMMON_LEADER_TYPE||discount==4||discount==COMMON_EXCELLENT_TYPE){
            desc="团购";
        }
        return desc;
    }

    /**
     * Uses the same test and labels as descShopPrice_GuessLike.
     */
    public static String descShopPrice_GoodDetail(int discount){
        String desc="团购";
        if (discount==COMMON_LEADER_TYPE||discount==COMMON_EXCELLENT_TYPE){
            desc="店主";
        }
        return desc;
    }

    /**
     * Uses the same test as descShopPrice_GoodDetail, with 原价 as the default and 团购 for types 3
     * and 5.
     */
    public static String descShopPrice_GoodDtail_byDiscount(int discount){
        String desc="原价";
        if (discount==COMMON_LEADER_TYPE||discount==COMMON_EXCELLENT_TYPE){
            desc="团购";
        }
        return desc;
    }

    /**
     * Only types 1, 3 and 5 map to their matching argument; any other type, including 4, returns
     * 0.
     */
    public static double getMemberWdBean(int userAuthor,double price_commony,double price_leader,double price_excellent){
        double wdbean=0d;
        if(userAuthor==COMMON_MEMBER_TYPE){
            wdbean=price_commony;
        }
        if(userAuthor==COMMON_LEADER_TYPE){
            wdbean=price_leader;
        }

        if(userAuthor==COMMON_EXCELLENT_TYPE){
            wdbean=price_excellent;
        }

        return wdbean;
    }

    /**
     * 拼团价与掌柜价的差额（绝对值）
     * @param prices 依次为拼团价、掌柜价、专属掌柜价
     */
    public static double getDiffPricePt(int userAuthor,double... prices){
        // Types other than 3 and 5 leave the difference at 0 without reading prices. Type 3 needs
        // at least two prices and type 5 three, otherwise indexing throws
        // ArrayIndexOutOfBoundsException. Type 5 with (30, 28, 25) gives 5; type 3 with (28, 30)
        // gives 2.
        double price=0d;
        double differencePrice=0d;
        if(userAuthor==COMMON_LEADER_TYPE){
            differencePrice=prices[0]-prices[1];
        }
        if(userAuthor==COMMON_EXCELLENT_TYPE){
            differencePrice=prices[0]-prices[2];
        }
        if(differencePrice<0d){
            price=Math.abs(differencePrice);
        }else {
            price=differencePrice;
        }
        return price;
    }


    /**
     * 限时折扣   页面立即购买下面的折扣描述 或者文字描述
     * @param limitType  3普通掌柜，limitType=5：专属掌柜
     */
    public static String getLimitTimeDiscout(int limitType,double... price) {
        String discount="";
        // Any count other than three leaves the empty string as the returned value.
        if(price.length!=3){
            new Throwable(new IllegalArgumentException("参数传递错误，必须3个"));
        }else {
            // Types above 1 get price[1] minus price[0], so (80, 100, 120) gives 20. Others get
            // price[1] divided by price[2], or 0 when price[2] is not positive, so the division
            // never uses zero or a negative divisor. Both results go through
            // PayUtil.formatToNumber with PayUtil.NUMBER_COUT.
            if(limitType>COMMON_MEMBER_TYPE){
                discount= PayUtil.formatToNumber(price[1]-price[0],PayUtil.NUMBER_COUT);
            }else {
                if(price[2]>0){
                    discount= PayUtil.formatToNumber(price[1]/price[2],PayUtil.NUMBER_COUT);
                }else {
                    discount= PayUtil.formatToNumber(0d,PayUtil.NUMBER_COUT);
                }

            }
        }
        return discount;
    }


}
