/*
 * Defines integer codes that tell list rows apart, grouped loosely by screen area (detail, mine,
 * service chat, messages, income), with static nested classes holding further sets of style codes.
 * There are no methods and no instances; callers only read the numbers and compare them. Values
 * are chosen per group, not in sequence, and declaration order often differs from numeric order. A
 * new code therefore needs its value checked against every number already used here and in the
 * nested class it joins.
 */
package com.qualeza.latte.ui.recycler;

/**
 * Has only static members; a final int with a literal initializer is a compile-time constant, so
 * callers compiled against it copy the number in and must be rebuilt if a value here changes.
 */
public class ItemType {
    /**
     * TEXT, IMAGE and TEXT_IMAGE take 1 to 3, the same numbers used by Pt and the first codes of
     * Sq, so a code from those classes and one from here cannot be told apart by value in one
     * comparison.
     */
    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    public static final int TEXT_IMAGE = 3;
    /**
     * SINGLE_BIG_IMAGE is 6 and BANNER 4, so the position of a declaration says nothing about its
     * value.
     */
    public static final int SINGLE_BIG_IMAGE = 6;
    public static final int BANNER = 4;
    //最下面的****线
    public static final int SPLIT = 10;
    public static final int TITLE_RECYCLERVIEW = 9;

    public static final int SORT_RECOMMEND_TITLE = 12;

    public static final int MY_SET_SERVICE = 109;

    public static final int MY_SET_WEIWEI = 123;

    /**
     * Unlike its neighbours this field is not final, so it is no compile-time constant: it cannot
     * be a switch case label, it is read at runtime, and any code can reassign it.
     */
    public static int GOODS_RECOMMEND_SELECT = 124;
    //右侧二级分类
    public static final int COMMON_CATEGORY = 32;

    public static final int COMMON_CATEGORY_LIST = 321;
    //品牌街
    public static final int HOT_BRAND = 31;
    //一件看点
    public static final int EXPERIENCE_GIFT = 30;
    //精选好物
    public static final int BUY_RECOMMEND = 33;
    //帐号头部
    public static final int SHOPKEEPER_TITLE = 34;
    //帐号菜单
    public static final int MINUS_MINE = 35;
    //列表头部启动广告
    public static final int FIRST_SORT_MAIN_TAB_MORE = 97;
    //百分商柜
    public static final int WONDERFUL_SUBJECT = 96;
    //彩购--头部
    public static final int MINUS_GOOD_TOP = 36;
    //彩购--百分抽奖
    public static final int DETAIL_GOOD_LUCK_DRAW = 37;

    public static final int MINUS_TAB = 38;
    //彩购---爆款好物
    public static final int MINUS_ITEM = 39;

    public static final int VISITOR_REGISTER = 47;

    public static final int VISITOR_GUEST = 48;

    /**
     * The detail codes from here down to DETIAL_SHOW_MORE_DETAIL take 51 to 59, one step per
     * declaration.
     */
    public static final int DETAIL_COUNTDOWN = 51;
    //彩购满彩方式 ITEM
    public static final int DETAIL_GOOD_INFO = 52;

    public static final int DETAIL_GOOD_MINUS_PROGRESS = 53;

    public static final int DETIAL_MINUS_ITEM = 54;

    public static final int DETIAL_MINUS_NOTE = 55;

    public static final int DETIAL_CHOOSE_STANDARD = 56;

    public static final int DETIAL_CHOOSE_PARMS = 57;

    public static final int DETIAL_COMMENT = 58;

    public static final int DETIAL_SHOW_MORE_DETAIL = 59;

    public static final int MINE_BALANCE_ITEM = 60;

    public static final int MINE_WITHDRAW_ITEM = 61;

    public static final int MINE_GET_TOP = 22;

    public static final int MINE_BOTTOM_ICON_TEXT = 23;

    //砍价
    public static final int DETAIL_COUNTDOWN_BARGAIN = 62;

    public static final int DETAIL_GOOD_INFO_BARGAIN = 63;

    public static final int DETAIL_RECOMMEND_GOOD = 620;

 //以下是群拼

    public static final int PT_GOOD_TITLE = 600;

    public static final int PT_GOOD_ATTACH = 601;

    public static final int PT_GOOD_COMMON = 602;

    public static final int PT_ITEM_GO = 603;

    /**
     * PT_GOOD_PLAY is 6031, far outside the 600 to 604 run it is declared in; compare by full
     * value.
     */
    public static final int PT_GOOD_PLAY = 6031;

    public static final int PT_GOOD_PERSON = 604;

//以下海报分享
    public static final int SHARE_INFO_1 = 604;

    public static final int SHARE_INFO_2 = 605;

//以下是消息

    public static final int MESSAGE_TYPE_ORDER = 606;

    /**
     * With MESSAGE_TYPE_ORDER above, the message codes take 606 to 611 in declaration order.
     */
    public static final int MESSAGE_TYPE_SERVICE_MONEY = 607;

    public static final int MESSAGE_TYPE_PEOPLE = 608;

    public static final int MESSAGE_TYPE_SYSTEM_TEXT = 609;

    public static final int MESSAGE_TYPE_SYSTEM_COUPON = 610;

    public static final int MESSAGE_TYPE_PROFIT = 611;

    //首页
    public static final int SHOP_HOME_HEADER = 613;

    /**
     * The codes from here to SHOP_TEAM_STORE rise from 614 to 619, except
     * DETIAL_CHOOSE_COUPON_TOP, which is 6166 rather than the next number in the run.
     */
    public static final int SHOP_HOME_GOOD = 614;

    public static final int DETAIL_SEND_FAST = 615;

    public static final int DETIAL_CHOOSE_COUPON = 616;

    public static final int DETIAL_CHOOSE_COUPON_TOP = 6166;

    public static final int DETAIL_COUNTDOWN_NORMAL = 617;

    public static final int SHOP_TEAM_MEMBER = 618;

    public static final int SHOP_TEAM_STORE = 619;

    public static final int INDEX_TEAM_EXPLOSIVE_LIST = 1044;

    /**
     * MINE_PT_NEW is 9999 and MINE_PT is 999; they differ by one digit and are separate codes.
     */
    public static final int MINE_PT_NEW = 9999;

    public static final int MINE_PT = 999;


    /**
     * The mine codes below sit between 993 and 1000 and are not declared in numeric order: order
     * 997, store 998, service 996, notice 995, activity notice 993, header 1000.
     */
    public static final int MINE_ORDER = 997;

    public static final int MINE_STORE = 998;

    public static final int MINE_SERVICE = 996;

    public static final int MINE_NOTICE = 995;

    public static final int MINE_NOTICE_ACTIVITY = 993;

    public static final int MINE_HEADER_ALL = 1000;

    public static final int TUAN_ALL_MEMBER_AVATAR = 998;

    public static final int COMMENT_SALE = 612;

    public static final int SERVICE_CLICK_POINT = 120;
    //左侧聊天左侧返回
    public static final int SERVICE_LEFT_QUESTION = 91;

    public static final int SERVICE_TIME = 89;

    /**
     * Chat rows: left image, text and video take 83 to 85; right text, image and video take 86 to
     * 88, with right image (87) declared before right text (86); SERVICE_TIME is 89.
     */
    public static final int SERVICE_LEFT_IMAGE = 83;

    public static final int SERVICE_LEFT_TEXT = 84;

    public static final int SERVICE_LEFT_VIDEO = 85;

    public static final int SERVICE_RIGHT_IMAGE = 87;

    public static final int SERVICE_RIGHT_TEXT = 86;

    public static final int SERVICE_RIGHT_VIDEO = 88;

    /**
     * The service order codes run 113 to 119 in declaration order, with DETAIL_USER_COMMENT
     * declared among them.
     */
    public static final int SERVICE_COMMENT = 113;

    public static final int SERVICE_ORDER_LIST = 114;

    public static final int SERVICE_ORDER_HEADER = 115;

    /**
     * Declared inside the 113 to 119 run, yet its value is 11110014.
     */
    public static final int DETAIL_USER_COMMENT = 11110014;

    public static final int SERVICE_ORDER_CHECK = 116;

    public static final int SERVICE_RETURN_LIST = 117;

    public static final int SERVICE_ORDER_MENU = 118;

    public static final int SERVICE_ORDER_GOODS = 119;

    public static final int DETIAL_CHOOSE_MATERIAL = 110;

    public static final int DETIAL_MATERIAL_LIST = 111;

    public static final int DETIAL_MATERIAL_MORE = 997;

    public static final int DETAIL_GOOD_WITHE_VIEW = 112;

    public static final int MINE_TEAM_MEMBER = 81;

    public static final int TEAM_MEMBER_TITLE = 80;

    public static final int MINE_BALANCE_TOP = 79;

    //弹窗索要
    public static final int SPLIT_ACTIVIE = 75;

    /**
     * PICTURE is 73 and VIDEO 72, numbered downward.
     */
    public static final int PICTURE = 73;

    public static final int VIDEO = 72;

    public static final int ARTICLE_GOODS_LIST = 500;

    public static final int ITEM_EMPTY = 90;

    public static final int MINE_ORDER_TOP = 82;

    public static final int SHOP_EMPTY_VIEW = 108;

    public static final int DETAIL_INTEGRAL = 106;

    public static final int DETAIL_GT_LIST = 111101;

    public static final int LITTLE_SPLIT= 101010;

    public static final int PARAMS_LIST = 130;

    public static final int PARAMS_TEXT = 131;

    public static final int DETAIL_GOOD_FLOW_DESC = 107;

    public static final int DETAIL_GOOD_TAG = 105;

    public static final int LABEL_COUPON = 2227;

    public static final int LABEL_SUBSIDY = 2229;

    public static final int PARAMS_TEXT_TEXT_DETAIL = 2226;

    /**
     * The 2222 to 2232 range is split among garden, recommend, label, video, bag and PING_SHOP
     * codes declared far apart here, so check the whole range before picking a number inside it.
     */
    public static final int WEI_WEI_GARDEN_TREE = 1111;

    public static final int WEI_WEI_GARDEN_GET = 2222;
    //花园组合商品列表
    public static final int RECOMMEND_GOOD_ITEM = 2223;
    //小太阳能
    public static final int RECOMMEND_GOOD_ITEM_ADD = 2224;

    public static final int WEI_WEI_Y_GARDEN_GET = 2225;

    public static final int GOOD_DETAIL_COMMENT_TITLE = 2227;

    public static final int GOOD_DETAIL_SERVICE = 631;

    public static final int GOOD_DETAIL_CREIT = 621;

    public static final int GOOD_DETAIL_AI = 634;

    public static final int GOOD_DETAIL_GOODS_COMMENT = 986321;

    public static final int GOOD_DETAIL_BG = 22333;

    public static final int GOOD_DETAIL_VIDEO = 2228;

    public static final int BAG_GOOD_1 = 2229;

    public static final int BAG_GOOD_2 = 2230;

    public static final int PING_SHOP_LIST_DOING = 2231;

    public static final int PING_SHOP_LIST_DONE = 2232;

    public static final int AVATAR_DEEP = 7774;

    public static final int AVATAR_DEEP_TEXT = 7775;


    /**
     * Income codes fill 99 to 103: service header 99, item 100, more 101, recommend header 102,
     * total header 103, declared here in the reverse of that order.
     */
    public static final int TOTAL_INCOME_HEADER = 103;

    public static final int RECOMMEND_INCOME_HEADER = 102;

    public static final int SERVICE_INCOME_HEADER = 99;

    public static final int SERVICE_INCOME_ITEM = 100;

    public static final int SERVICE_INCOME_MORE = 101;

    public static final int MESSAGE_TYPE_SERVICE_REPC = 66661;

    public static final int MESSAGE_TYPE_SERVER_SERVICE = 66662;

    public static final int MESSAGE_TYPE_SERVER_WJ = 66663;

    /**
     * INDEX_TEAM_EXPLOSIVE is 104, while INDEX_TEAM_EXPLOSIVE_LIST, declared earlier, is 1044.
     */
    public static final int INDEX_TEAM_EXPLOSIVE = 104;

    /**
     * DETAIL_GOOD_POP_RANK is 6664 and the B variant 66664; the extra digit alone separates them.
     */
    public static final int DETAIL_GOOD_POP_RANK = 6664;

    public static final int DETAIL_GOOD_POP_RANK_B = 66664;

    public static final int DETAIL_GOOD_RANK_COUPON_LUCK = 711;

    public static final int DETAIL_GOOD_SERVICE_RETURN = 6665;

    public static final int DETAIL_GOOD_MEMBER = 70;

    public static final int DETAIL_SKU_IMAGE = 599;


    public static final int DETAIL_GOOD_INFO_KNOW = 76;

    public static final int DETIAL_CHOOSE_QA = 121;

    /**
     * Detail codes 6661 to 6665 are spread over this area: person shop 6661, YJ top 6662, YJ
     * bottom 6663, pop rank 6664, service return 6665.
     */
    public static final int DETAIL_GOOD_PERSON_SHOP = 6661;

    /**
     * The comment row codes use 65, 67, 68, 69 and 71, while 70 belongs to DETAIL_GOOD_MEMBER,
     * declared just above.
     */
    public static final int DETAIL_GOOD_COMMENT_PICTURE = 68;

    public static final int DETAIL_GOOD_COMMENT_TYPE = 69;

    public static final int DETAIL_GOOD_COMMENT_NULL = 71;

    public static final int DETIAL_GOOD_COMMENT_TIME = 67;

    public static final int DETIAL_GOOD_COMMENT_PEOPLE = 65;

    public static final int DETAIL_GOOD_TIP = 909;

    public static final int DETAIL_GOOD_YJ_TOP = 6662;

    public static final int DETAIL_GOOD_YJ_BOTTOM = 6663;

    public static final int DETAIL_GOOD_HOME = 93;


    /**
     * Reached as ItemType.Pt.PT_STYLE_1 without any ItemType instance, since the class is static;
     * its values 1 to 3 repeat TEXT to TEXT_IMAGE.
     */
    public static class Pt{

        public static final int PT_STYLE_1=1;

        public static final int PT_STYLE_2=2;

        public static final int PT_STYLE_3 =3 ;
    }

    /**
     * DRUG codes run 43961 to 43967 in declaration order, one step each.
     */
    public static class Drug{

        public static final int DRUG_LEFT_TEXT=43961;

        public static final int DRUG_RIGHT_TEXT=43962;

        public static final int DRUG_SYSTEM=43963;

        public static final int DRUG_SYSTEM_PROGRESS=43964;

        public static final int DRUG_LEFT_INFO=43965;

        public static final int DRUG_RIGHT_INFO=43966;

        public static final int DRUG_LEFT_UPDATE=43967;
    }

    /**
     * Two consecutive codes, 9527 for text and 9528 for image.
     */
    public static class WeiWei{

        public static final int WEI_REPLAY_TEXT = 9527;


        public static final int WEI_WEI_REPLAY_IMG = 9528;
    }

    /**
     * SQ styles run 1 to 7 in declaration order, the same values as TEXT, IMAGE, TEXT_IMAGE,
     * BANNER and SINGLE_BIG_IMAGE at the top level and as Pt's styles.
     */
    public static class Sq{
        public static final int SQ_STYLE_BANNER = 1;
        //一张漂亮图片
        public static final int SQ_STYLE_IMG_LIST = 2;
        //4张子图
        public static final int SQ_STYLE_TEXT_IMG = 3;

        public static final int SQ_STYLE_GOODS = 4;

        public static final int SQ_STYLE_SUBJECT = 5;

        public static final int SQ_STYLE_VIDEO = 6;

        public static final int SQ_STYLE_EMPTY = 7;

    }

    /**
     * Holds a single code, 1008677, well clear of every other value in this class.
     */
    public static class Rp_Tab {

        public static final int TAB_STYLE = 1008677;


    }

    /**
     * Two codes that differ only in their last digit: 111191 for style 1 and 111192 for style 2.
     */
    public static class ReturnInfo {

        public static final int INDEX_RETURN_MONEY_STYLE_1 = 111191;

        public static final int INDEX_RETURN_MONEY_STYLE_2 = 111192;

    }

    /**
     * The style suffixes map in order onto 70001 to 70006: STYLE_1 is 70001, STYLE_2_1 and
     * STYLE_2_2 are 70002 and 70003, and STYLE_3_1 to STYLE_3_3 are 70004 to 70006.
     */
    public static class ConfigType {

        public static final int INDEX_CONFIG_STYLE_1 = 70001;
        //淘富风格
        public static final int INDEX_CONFIG_STYLE_2_1 = 70002;

        public static final int INDEX_CONFIG_STYLE_2_2 = 70003;
        //淘富风格
        public static final int INDEX_CONFIG_STYLE_3_1 = 70004;

        public static final int INDEX_CONFIG_STYLE_3_2 = 70005;

        public static final int INDEX_CONFIG_STYLE_3_3 = 70006;
    }


}
