/*
 * Chooses which of several prices, or which price label, to show according to a member type code.
 * Each price method takes a variable list of prices and unpacks it by length. Slots that were not
 * passed stay 0, so a short list returns 0 for the missing tiers. getTuanPrice reads the member
 * type from DataBaseUtil, while the other methods take the type from the caller. The label methods
 * return the word matching the price that their sibling method picks for the same type.
 */
package mall.weizhegou.coummunity.util;

import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.util.PayUtil;

public class CommunityPriceUtil {

    /**
     * 普通用户
     */
    public static final int COMMON_MEMBER_TYPE = 1;

    /**
     * 群主
     */
    public static final int COMMON_LEADER_TYPE = 3;

    /**
     * 卓越版
     */
    public static final int COMMON_EXCELLENT_TYPE = 5;

    /**
     * 按当前用户类型返回价格
     * @param data 零售价，会员价，粉丝佣金
     * @return
     */
    public static double getTuanPrice(double... data){
    // The member type comes from the local user store on every call, so the result changes when
    // the stored member type changes.
    int memberType = DataBaseUtil.getMemberType();
    double retailPrice=0,memberPrice = 0,fansPrice= 0;
    // Lengths other than 1 to 3, including an empty list, leave all three prices at 0, and the
    // method then returns 0 for any member type.
    switch (data.length){
        case 1:
            retailPrice = data[0];
            break;
        case 2:
            retailPrice = data[0];
            memberPrice = data[1];
            break;
        case 3:
            retailPrice = data[0];
            memberPrice = data[1];
            fansPrice = data[2];
            break;
    }
    // For example, with prices (99, 79, 69) type 1 gets 99, type 3 gets 79 and type 5 gets 69.
    if(memberType==COMMON_MEMBER_TYPE){
        return retailPrice;
    }else if(memberType==COMMON_LEADER_TYPE){
        return memberPrice;
    }else if(memberType==COMMON_EXCELLENT_TYPE){
        return fansPrice;
    }

    // Any other member type falls back to the retail price.
    return retailPrice;
}

    /**
     * 群主/卓越版返回第一个价格，其余返回第二个价格
     * @param type
     * @param data
     * @return
     */
    public static double getShopPrice_byGuessLike(int type, double... data){
        double price=0,price_other=0,price_member = 0;
        switch (data.length){
            case 1:
                price= data[0];
                break;
            case 2:
                price= data[0];
                price_other= data[1];
                break;
            case 3:
                price= data[0];
                price_other= data[1];
                price_member= data[2];
                break;
        }

        // For example, with (50, 60) leader and excellent types get 50 and everyone else gets 60;
        // with only (50), everyone else gets 0.
        if(type==COMMON_LEADER_TYPE||type==COMMON_EXCELLENT_TYPE){
            return price;
        }
        return price_other;
    }
    /**
     * type大于1返回第二个价格，否则返回第三个价格
     * @param type
     * @param data
     * @return
     */
    public static double getShopPrice_byGuessLikeDiscount(int type, double... data){
        double price=0,price_other=0,price_member = 0;
        switch (data.length){
            case 1:
                price= data[0];
                break;
            case 2:
                price= data[0];
                price_other= data[1];
                break;
            case 3:
                price= data[0];
                price_other= data[1];
                price_member= data[2];
                break;
        }

        // The test is numeric, so type 3 or 5 returns the second price and type 1 or lower returns
        // the third. With (50, 60, 55), type 1 gets 55.
        if (type>1){
            return price_other;
        }
        return price_member;
    }

    /**
     * 返回会员价
     * @param hotType
     * @param data  当前价/原价/会员价/会员折扣
     * @return
     */
    public static double getShopPrice_Hotshot(int hotType,double... data){
        double now_price=0,market_price=0,member_price = 0,member_discount=0;
        switch (data.length){
            case 1:
                now_price= data[0];
                break;
            case 2:
                now_price= data[0];
                market_price= data[1];
                break;
            case 3:
                now_price= data[0];
                market_price= data[1];
                member_price= data[2];
                break;
            case 4:
                now_price= data[0];
                market_price= data[1];
                member_price= data[2];
                member_discount= data[3];
                break;
        }

        // hotType is not read; the third value is returned, or 0 when fewer than three are given.
        return member_price;
    }

    /**
     * 返回会员折扣
     * @param hotType
     * @param data  当前价/原价/会员价/会员折扣
     * @return
     */
    public static double getShopPrice_HotshotDiscount(int hotType,double... data){
        double now_price=0,market_price=0,member_price = 0,member_discount=0;
        switch (data.length){
            case 1:
                now_price= data[0];
                break;
            case 2:
                now_price= data[0];
                market_price= data[1];
                break;
            case 3:
                now_price= data[0];
                market_price= data[1];
                member_price= data[2];
                break;
            case 4:
                now_price= data[0];
                market_price= data[1];
                member_price= data[2];
                member_discount= data[3];
                break;
        }

        // hotType is not read; the fourth value is returned only when exactly four are given,
        // otherwise 0.
        return member_discount;
    }

    /**
     * 群主/卓越版返回第一个价格，其余返回第三个价格
     * @param type
     * @param data
     * @return
     */
    public static double getShopPrice_byLimit(int type, double... data){
        double price=0,price_other=0,price_member = 0;
        switch (data.length){
            case 1:
                price= data[0];
                break;
            case 2:
                price= data[0];
                price_other= data[1];
                break;
            case 3:
                price= data[0];
                price_other= data[1];
                price_member= data[2];
                break;
        }

        // For example, with (50, 60, 55) leader or excellent gets 50 and any other type gets 55.
        if(type==COMMON_LEADER_TYPE||type==COMMON_EXCELLENT_TYPE){
            return price;
        }
        return price_member;
    }
    /**
     *
     * 返回价格描述名称
     * @param hotType
     * @return
     */
    public static String descShopPrice_GuessLike(int hotType){
        if(hotType==COMMON_LEADER_TYPE||hotType==COMMON_EXCELLENT_TYPE){
            return "店主";
        }
        return "团购";
    }


    /**
     *
     * 返回价格描述名称 ,discount商品折扣
     * @param hotType
     * @return
     */
    public static String descShopPrice_GuessLike_byDiscount(int hotType){
        if(hotType==COMMON_LEADER_TYPE||hotType==COMMON_EXCELLENT_TYPE){
            return "团购";
        }
        return "原价";
    }

    /**
     *
     * 返回价格描述名称
     * @param hotType
     * @return
     */
    public static String descShopPrice_byLimit(int hotType){
        if(hotType==COMMON_LEADER_TYPE||hotType==COMMON_EXCELLENT_TYPE){
            return "店主";
        }
        return "团购";
    }
    /**
     *
     * 返回价格描述名称
     * @param hotType
     * @return
     */
    public static String descShopPrice_Hotshot(int hotType){
        return "团购";
    }


    /**
     *
     * 返回价格描述名称
     * @param hotType
     * @return
     */
    public static String descShopPrice_GoodDetail(int hotType){
        if(hotType==COMMON_LEADER_TYPE||hotType==COMMON_EXCELLENT_TYPE){
            return "店主";
        }

        return "团购";
    }

    /**
     *
     * 返回价格描述名称
     * @param hotType
     * @return
     */
    public static String descShopPrice_GoodDtail_byDiscount(int hotType){
        if(hotType==COMMON_LEADER_TYPE||hotType==COMMON_EXCELLENT_TYPE){
            return "团购";
        }
        return "原价";
    }

    /**
     * type大于1时返回两个价格之差，否则返回第二个与第三个价格之比
     * @param hotType
     * @param data 必须3个价格
     * @return
     */
    public static String getLimitTimeDiscout(int hotType,double... data){
        // Any length other than three returns an empty string, so callers must handle a blank
        // result.
        if(data.length!=3){
            new Throwable(new IllegalArgumentException("参数传递错误，必须3个"));
            return "";
        }

        if (hotType>1){
            // For example, with (8, 10, 5) and hotType 3 the result is 10 minus 8, that is 2,
            // formatted by PayUtil.
            return PayUtil.formatToNumber(data[1]-data[0],PayUtil.NUMBER_COUT);
        }
        if (data[2]>0){
            // With the same (8, 10, 5) and hotType 1 the result is 10 divided by 5, that is 2; a
            // third price of 0 or less skips the division and gives a formatted 0.
            return PayUtil.formatToNumber(data[1]/data[2],PayUtil.NUMBER_COUT);
        }
        return PayUtil.formatToNumber(0,PayUtil.NUMBER_COUT);
    }

    /**
     * 按类型返回价差的绝对值
     * @param hotType
     * @param data
     * @return
     */
    public static double getDiffPricePt(int hotType,double... data){
        double offsetPrice = 0;
        // Type 3 needs at least two values and type 5 at least three, or the array access throws.
        // Other types give 0.
        switch (hotType){
            case 1:
                offsetPrice = 0;
                break;
            case 3:
                offsetPrice =data[0]- data[1];
                break;
            case 5:
                offsetPrice = data[0]- data[2];
                break;
        }
        // The sign is dropped, so (3, 40, 45) gives 5 and (5, 50, 45, 40) gives 10.
        return offsetPrice<0?Math.abs(offsetPrice):offsetPrice;
    }

}
