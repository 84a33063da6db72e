/*
 * Holds relative request paths under a "v1/" prefix for the card-collection, member-address and
 * sign-in activity endpoints; each path carries no host and no leading slash.
 */
package mall.weizhegou.shop.util;

public class YearMethod {

    public static final String YEAR_CARD_INFO = "v1/jizi/info";//集字信息 info

    public static final String YEAR_CARD_MIX_CARD = "v1/jizi/synth-card";//synth-card

    public static final String YEAR_RECORD_INFO = "v1/jizi/record-list";//记录列表 record-list

    public static final String JIZI_CONVERT = "v1/jizi/convert";//convert

    public static final String ADDRESS_LIST = "v1/member-address/list";//地址列表list

    public static final String MEMBER_ADDRESS_DEL = "v1/member-address/del";//删除用户地址del

    public static final String SIGN_IN_ACTIVITY_INDEX = "v1/sign-in-activity/index";//index

    public static final String SIGN_IN_ACTIVITY_TO_SIGN = "v1/sign-in-activity/to-sign";//to-sign

    public static final String SIGN_ACTIVITY_ADD_ADDRESS = "v1/sign-in-activity/add-address";//add-address

}
