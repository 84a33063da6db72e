/*
 * Builds string keys by joining a class-private prefix to a suffix, once per nested class, when
 * that class is first initialized. Holders that extend CommonFields also expose its keys, which
 * keep the CommonFields prefix, and some declare same-named keys that hide the inherited ones. All
 * keys except GoodFields.TOTAL_NUMBER, and every prefix, are non-final statics, so a key holds
 * whatever was last assigned to it. Static initializers run in textual order, so each prefix must
 * be declared above the keys that read it, or those keys would be built from null.
 */
package com.qualeza.latte.ui.entiy;

import java.io.Serializable;

/**
 * The outer class declares no instance fields, so a serialized instance carries no data, and the
 * static keys in the nested classes are never written by Java serialization.
 */
public class CommonOb implements Serializable {

    /**
     * Base key set for every holder below that extends it: GoodFields.TITLE and
     * MultipleFields.TITLE both resolve to CommonFields_title, and reading such a key through a
     * subclass initializes only CommonFields, not the subclass.
     */
    public static class CommonFields {
        /**
         * Each subclass declares its own private _TAG, which hides this one rather than replacing
         * it, so keys declared in a subclass never start with CommonFields.
         */
        private static String _TAG = "CommonFields";
        public static String TEMPLATE_ID = _TAG + "_template_id";
        public static String ID = _TAG + "_id";
        public static String TITLE = _TAG + "_title";
        public static String SUBTITLE = _TAG + "_subtitle";
        public static String SUBTITLE_COLOR = _TAG + "_subtitle_color";
        public static String TEXT = _TAG + "_text";
        public static String URL = _TAG + "_url";
        public static String TAG = _TAG + "_tag";
        /**
         * IndexFields declares its own PRICE, so IndexFields.PRICE gives IndexFields_price, while
         * this key stays CommonFields_price.
         */
        public static String PRICE = _TAG + "_price";
        public static String TIME = _TAG + "_time";
        public static String TIME_IS_SHOW = _TAG + "_time_is_show";
        public static String TIME_IS_PRE_SALE = _TAG + "_time_is_pre_sale";
        public static String TYPE = _TAG + "_type";
        public static String TIME_START = _TAG + "_time_start";
        public static String TIME_END = _TAG + "_time_end";
        public static String USERID = _TAG + "_userid";
        public static String LIST = _TAG + "_list";
        /**
         * OrderItemFields hides this key, so OrderItemFields.NUMBER is OrderItemFields_number
         * rather than CommonFields_number.
         */
        public static String NUMBER = _TAG + "_number";
        public static String WAY = _TAG + "_way";
        public static String ARRAY = _TAG + "_array";
        /**
         * ShopCartItemFields hides this key, so ShopCartItemFields.POSITION gives
         * ShopCartItemFields_position, while CommonFields.POSITION stays CommonFields_position.
         */
        public static String POSITION = _TAG + "_position";
        public static String LIST_LIVE = _TAG + "_live_list";
        public static String AVATAR = _TAG + "_avatar";
        public static String LINKTYPE = _TAG + "_link_type";
        public static String LINKPARAMS = _TAG + "_link_params";
        public static String GOODS_EXTEND_POSTER = _TAG + "_goods_extend_poster";
    }

    /**
     * Does not extend CommonFields, so only these six font keys are reachable through it.
     */
    public static class FontConfig {
        private static String _TAG = "font_config";
        /**
         * Resolves to font_config_position, and the keys below follow the same pattern.
         */
        public static String FONT_POSITION = _TAG + "_position";
        public static String FONT_COLOR = _TAG + "_color";
        public static String FONT_BOLD = _TAG + "_bold";
        public static String FONT_LINK = _TAG + "_link";
        public static String FONT_SIZE = _TAG + "_size";
        public static String FONT_LINK_TEXT = _TAG + "_link_text";
    }

    /**
     * Adds paging keys on top of the inherited ones: PageFields.PAGE is PageFields_page, while
     * PageFields.ID is still CommonFields_id.
     */
    public static class PageFields extends CommonFields {
        private static String _TAG = "PageFields";
        public static String PAGE = _TAG + "_page";
        /**
         * The suffix has no leading underscore, so this key reads PageFieldspage_size.
         */
        public static String PAGE_SIZE = _TAG + "page_size";
        public static String METHOD = _TAG + "_method";


    }

    /**
     * TOTAL_NUMBER is the only final field in CommonOb, but because _TAG is not final it is not a
     * compile-time constant, so it is computed once, as GoodFieldstotal_number, when GoodFields
     * initializes.
     */
    public static class GoodFields extends CommonFields {
        private static String _TAG = "GoodFields";
        /**
         * Resolves to GoodFields_original_price, and the keys below use the same prefix unless
         * their suffix lacks the underscore.
         */
        public static String ORIGINAL_PRICE = _TAG + "_original_price";
        public static String IS_COUPON_CONVERT = _TAG + "_is_coupon_convert";
        public static String SHOP_PRICE = _TAG + "_shop_price";
        public static String STORE_PRICE = _TAG + "_store_price";
        public static String PARTNER_PRICE = _TAG + "_partner_price";
        public static String COLLECTED = _TAG + "_collected";
        public static String CONTENT = _TAG + "_content";
        public static String PROPERTY = _TAG + "_property";
        public static String PARAMS = _TAG + "_params";
        public static String STOCK = _TAG + "_stock";
        public static String SIMILAR = _TAG + "_similar";
        public static String LIST_LABLE = _TAG + "_list_lable";
        public static String TOTAL_STOCK = _TAG + "_total_stock";
        public static String IS_SET_SUBSCRIBE = _TAG + "_is_set_subscribe";
        public static String GOODS_SALE_TYPE = _TAG + "_goods_sale_type";
        //end_time
        public static String END_TIME = _TAG + "_end_time";
        public static String RANK = _TAG + "_rank";
        public static String RATIO = _TAG + "_ratio";
        //素材
        public static final String TOTAL_NUMBER = _TAG + "total_number";
        public static String MATERIAL_DATA = _TAG + "_material_data";
        /**
         * This key and the next three join prefix and suffix without an underscore, giving
         * GoodFieldscoupon_id, GoodFieldscoupon_use, GoodFieldsis_credit and GoodFieldsis_boom.
         */
        public static String COUPON_ID = _TAG + "coupon_id";
        public static String COUPON_USE = _TAG + "coupon_use";
        public static String IS_CREDIT = _TAG + "is_credit";
        public static String IS_BOOM = _TAG + "is_boom";
        /**
         * This key and the next two do not use the prefix, so their values are just
         * is_array_avatar, is_array_avatar_list and is_array_avatar_number.
         */
        public static String IS_ARRAY_AVATAR = "is_array_avatar";
        public static String IS_ARRAY_AVATAR_LIST = "is_array_avatar_list";
        public static String IS_ARRAY_AVATAR_NUMBER = "is_array_avatar_number";
        public static String GOOD_PRICE = _TAG + "_good_price";
        public static String GOOD_RANK_SHOW = _TAG + "_good_rank_show";
        //虚拟费用，下单的时候
        public static String ORDER_SURE_VIR_PRE_FEE = _TAG + "_order_sure_vir_fee";
        //最小的sku的价格
        public static String MIN_SHOP_PRICE = _TAG + "_min_shop_price";
        public static String MIN_STORE_PRICE = _TAG + "_min_store_price";

        public static String MIN_STORE_PRICE_SKU = _TAG + "_min_store_price_sku";
        public static String MIN_SHOP_PRICE_SKU = _TAG + "_min_shop_price_sku";

        //周期购 cycle_reduce_switch
        public static String CYCLE_REDUCE_SWITCH = _TAG + "_cycle_reduce_switch";
        /**
         * The suffix differs from the field name: the key is GoodFields_num_money_desc.
         */
        public static String CYCLE_REDUCE_MONEY_DESC = _TAG + "_num_money_desc";
        public static String CYCLE_REDUCE_SINGLE_REDUCE = _TAG + "_single_reduce";

        //周期购最后一个rule单利
        public static String CYCLE_REDUCE_RULE = _TAG + "_cycle_reduce_rules";
        /**
         * These cycle keys take short suffixes, e.g. GoodFields_re_time and GoodFields_re_money.
         */
        public static String CYCLE_REDUCE_TIME = _TAG + "_re_time";
        public static String CYCLE_REDUCE_NUMBER = _TAG + "_re_number";
        public static String CYCLE_REDUCE_MONEY = _TAG + "_re_money";
        public static String CYCLE_REDUCE_NAME = _TAG + "_re_name";
        public static String CYCLE_REDUCE_DESC = _TAG + "_re_desc";
        /**
         * Resolves to GoodFields_min_price, with no cycle part in the string.
         */
        public static String CYCLE_REDUCE_IS_MIN_PRICE = _TAG + "_min_price";
        public static String CYCLE_REDUCE_MESSAGE = _TAG + "_cycle_reduce_message";
        public static String CYCLE_REDUCE_IS_SHOW_AFTER_COUPON = _TAG + "_after_coupon";
        public static String LAST_ITEM_POSITION = _TAG + "_last_item_position";

        public static String CYCLE_IS_HAVE_CYCLE = _TAG + "_is_have_cycle";
        //应支付的时候，加上周期购的钱
        public static String CYCLE_REDUCE_TOTAL_FEE = _TAG +"cycle_reduce_total_fee";
        //应支付的时候，加上周期购的钱
        public static String CYCLE_REDUCE_AFTER_COUPON_PRICE = _TAG +"cycle_reduce_after_coupon_price";


    }

    //GoodFields_Virtual
    public static class GoodVirFields extends CommonFields {
        /**
         * Only the keys above SINGLE_STORE_PRICE are built from this prefix, because that
         * initializer writes a new value into _TAG.
         */
        private static String _TAG = "GoodFields_Vir";
        public static String VIRTUAL_PREFERENTIAL_SWITCH = _TAG + "_virtual_preferential_switch";
        public static String MIN_SINGLE_SHOP_PRICE = _TAG + "_min_single_shop_price";
        public static String MIN_SINGLE_STORE_PRICE = _TAG + "_min_single_store_price";
        public static String VIRTUAL_PREFERENTIAL_PRICE = _TAG + "_virtual_preferential_price";

        /**
         * The last key built with the prefix as declared: GoodFields_Vir_single_shop_price.
         */
        public static String SINGLE_SHOP_PRICE = _TAG + "_single_shop_price";
        // also replaces _TAG for the fields that follow
        public static String SINGLE_STORE_PRICE = _TAG = "_single_store_price";
        /**
         * SINGLE_STORE_PRICE itself equals _single_store_price, and since _TAG now holds that same
         * string, this key is _single_store_price_is_min_single_shop_price. Moving these lines
         * above the reassignment would change every key in this group.
         */
        public static String IS_MIN_SINGLE_SHOP_PRICE = _TAG + "_is_min_single_shop_price";
        public static String IS_MIN_SINGLE_STORE_PRICE = _TAG + "_is_min_single_store_price";
        public static String IS_SKU_SELECTED = _TAG + "_is_sku_selected";
        public static String IS_CAN_WHOLESALE = _TAG + "_is_can_wholesale";
        public static String LADDER_PRICE = _TAG + "_ladder_price";
        /**
         * With the replaced prefix this resolves to _single_store_price_temp_id.
         */
        public static String PF_TEMP_ID = _TAG + "_temp_id";

    }

    //SpecialRankingName 不同中心的TAG要一致
    public static class Rank_Activity extends CommonFields {
        /**
         * Builds only the first two keys; SPECIAL_RANKING_NAME stores _special_ranking_name into
         * _TAG as well.
         */
        private static String _TAG = "Rank_Activity";
        public static String IN_SPECIAL_RANKING = _TAG + "_in_special_rank";
        /**
         * Resolves to Rank_Activity_special_ranking_current.
         */
        public static String SPECIAL_RANKING_CURRENT = _TAG + "_special_ranking_current";
        // also replaces _TAG for the fields that follow
        public static String SPECIAL_RANKING_NAME = _TAG = "_special_ranking_name";
        /**
         * _TAG now holds _special_ranking_name, so this key is
         * _special_ranking_name_in_today_ranking.
         */
        public static String IN_TODAY_RANKING = _TAG + "_in_today_ranking";
        public static String TODAY_RANKING_CURRENT = _TAG + "_today_ranking_current";
        public static String SPECIAL_RANKING_ACTIVITY_ID = _TAG + "_special_ranking_activity_id";
        /**
         * With the replaced prefix this key is _special_ranking_name_special_ranking_total.
         */
        public static String TODAY_RANKING_GOODS_TOTAL = _TAG + "_special_ranking_total";
    }

    /**
     * NAME and STATUS here are new keys, since CommonFields declares neither, so nothing inherited
     * is hidden.
     */
    public static class MultipleFields extends CommonFields {
        private static String _TAG = "MultipleFields";
        public static String ITEM_TYPE = _TAG + "_item_type";
        public static String IMAGE_URL = _TAG + "_image_url";
        public static String IMAGE_OTHER_URL = _TAG + "_image_url_other";
        /**
         * Distinct from Share.SHARE_IMG: this is MultipleFields_share_img_url, that one is
         * share_share_img.
         */
        public static String SHARE_IMG = _TAG + "_share_img_url";
        public static String IMAGE_ARRAYS = _TAG + "_image_arrays";
        public static String BANNERS = _TAG + "_banners";
        public static String SPAN_SIZE = _TAG + "_span_size";
        public static String NAME = _TAG + "_name";
        public static String STATUS = _TAG + "_status";
        public static String LEFT = _TAG + "_left";
        public static String RIGHT = _TAG + "_right";
        public static String ORDER_ID = _TAG + "_order_id";
        /**
         * ShopCartItemFields declares a GOODS_ID of its own, and the two resolve to different
         * strings, MultipleFields_goods_id and ShopCartItemFields_goods_id.
         */
        public static String GOODS_ID = _TAG + "_goods_id";
        public static String TX_JL = _TAG + "_tj_jl";
        public static String TX_JL_CODE = _TAG + "_tj_jl_code";
        public static String SALE_ID = _TAG + "_sale_id";
        /**
         * No underscore before the suffix, so the key is MultipleFieldsimage_bitmap;
         * GROUP_KEY_LIST likewise gives MultipleFieldsgroup_key_list.
         */
        public static String IMAGE_BITMAP = _TAG + "image_bitmap";
        public static String USED_TAG = _TAG + "_used_tag";
        public static String STATUS_NAME = _TAG + "_used_status_name";
        public static String ORDER_SN = _TAG + "_order_sn";
        public static String RETURN_SN = _TAG + "_return_sn";
        public static String ORDER_TYPE = _TAG + "_order_type";
        public static String GROUP_KEY = _TAG + "_group_key";
        public static String GROUP_KEY_LIST = _TAG + "group_key_list";

    }

    /**
     * Its NUMBER hides the inherited CommonFields.NUMBER, while the other inherited keys still
     * resolve with the CommonFields prefix.
     */
    public static class OrderItemFields extends CommonFields {
        private static String _TAG = "OrderItemFields";
        public static String NUMBER = _TAG + "_number";
        public static String BUYER_NAME = _TAG + "_buyer_name";
        public static String RECEIVER_NAME = _TAG + "_receiver_name";
        public static String RECEIVER_MOBILE = _TAG + "_receiver_mobile";
        public static String BUYER_NAME_TYPE = _TAG + "_buyer_name_type";

    }

    ///会员中心  首页
    public static class IndexFields extends CommonFields {
        /**
         * STATUS is a new key here, and PRICE hides the inherited one.
         */
        private static String _TAG = "IndexFields";
        public static String SUBPRICE = _TAG + "_subprice";
        public static String LASTNUMBER = _TAG + "_lastnumber";
        public static String STATUS = _TAG + "_status";
        public static String PRICE = _TAG + "_price";
        public static String SALE_NUMBER = _TAG + "_sale_number";
        public static String PERCENT = _TAG + "_percent";


    }

    //AddressListFields
    public static class AddressListFields extends CommonFields {
        /**
         * The prefix differs from the class name, so keys here are TeamFileds_name,
         * TeamFileds_phone and so on.
         */
        private static String _TAG = "TeamFileds";
        public static String NAME = _TAG + "_name";
        public static String PHONE = _TAG + "_phone";
        public static String FULL_ADDRESS = _TAG + "_full_address";
        public static String DEFAULT = _TAG + "_default";
        public static String IDCARD = _TAG + "_idcard";
        public static String ADDRESS = _TAG + "_address";
        public static String PROVINCE = _TAG + "_province";
        public static String CITY = _TAG + "_city";
        public static String DISTRICT = _TAG + "_district";


    }


    //ShopCartItemFields  购物车的
    public static class ShopCartItemFields extends CommonFields {
        /**
         * POSITION hides the inherited CommonFields.POSITION, while keys such as ID still resolve
         * to CommonFields_id.
         */
        private static String _TAG = "ShopCartItemFields";
        public static String DESC = _TAG + "_desc";
        public static String COUNT = _TAG + "_count";
        public static String IS_SELECTED = _TAG + "_is_selected";
        public static String POSITION = _TAG + "_position";
        public static String PROPERTIES_ID = _TAG + "_properties_id";
        public static String SKU_ID = _TAG + "_sku_id";
        public static String ZU_NUM = _TAG + "_zu_num";
        //数量上线
        public static String SINGLE_MIN = _TAG + "_single_min";
        public static String SINGLE_MAX = _TAG + "_single_max";
        public static String GOODS_ID = _TAG + "_goods_id";
        public static String LIMIT_MAX = _TAG + "_limit_max";
        public static String DAY_MAX = _TAG + "_day_max";
        public static String CHOOSE_NUMBER = _TAG + "_choose_number";

    }


    /**
     * Does not extend CommonFields; its single key is nv_tag_tag_s.
     */
    public static class NvConfig {
        private static String _TAG = "nv_tag";
        public static String CONFIG_NV_S = _TAG + "_tag_s";
    }

    //是否是拼团
    public static class ConfigTab {
        /**
         * Does not extend CommonFields; the keys are config_tag_tag_t and config_tag_tag_b.
         */
        private static String _TAG = "config_tag";
        public static String CONFIG_TAG_T = _TAG + "_tag_t";
        public static String CONFIG_TAG_B = _TAG + "_tag_b";
    }

    public static class LiveFields extends CommonFields {
        private static String _TAG = "LiveFields";
        public static String LIVE_MESSAGE_ID = _TAG + "_live_message_id";
        /**
         * The suffix drops the live part: LiveFields_room_type.
         */
        public static String LIVE_ROOM_TYPE = _TAG + "_room_type";
        public static String LIVE_ROOM_URL = _TAG + "_room_url";
    }

    //LevelInfoFields
    public static class LevelInfo extends CommonFields {
        /**
         * The prefix is not the class name, so LEVEL_USER_NAME is LevelInfoFields_user_name.
         */
        private static String _TAG = "LevelInfoFields";
        public static String LEVEL_USER_NAME = _TAG + "_user_name";
    }

    public static class TuanClzOpen {
        /**
         * Named _TAG_ rather than _TAG, and the class does not extend CommonFields, so only its
         * three keys exist, e.g. TUAN_OPEN_tuan_open.
         */
        private static String _TAG_ = "TUAN_OPEN";
        //是否开启拼团
        public static String TUAN_OPEN = _TAG_ + "_tuan_open";
        public static String TUAN_STOCK = _TAG_ + "_tuan_stock";
        public static String TUAN_WANT_NUMBER = _TAG_ + "_tuan_want_number";
    }

    /**
     * Each key's suffix is the number in its field name, e.g. EXTEND_22 gives extendFields_22. The
     * numbers have gaps, and a number not declared here has no key.
     */
    public static class ExtendFields {
        private static String _TAG = "extendFields";
        public static String EXTEND_1 = _TAG + "_1";
        public static String EXTEND_2 = _TAG + "_2";
        public static String EXTEND_3 = _TAG + "_3";
        public static String EXTEND_4 = _TAG + "_4";
        public static String EXTEND_5 = _TAG + "_5";
        public static String EXTEND_6 = _TAG + "_6";
        public static String EXTEND_7 = _TAG + "_7";
        public static String EXTEND_8 = _TAG + "_8";
        public static String EXTEND_9 = _TAG + "_9";
        public static String EXTEND_10 = _TAG + "_10";
        public static String EXTEND_11 = _TAG + "_11";
        public static String EXTEND_12 = _TAG + "_12";
        public static String EXTEND_13 = _TAG + "_13";
        public static String EXTEND_14 = _TAG + "_14";
        public static String EXTEND_15 = _TAG + "_15";
        public static String EXTEND_16 = _TAG + "_16";
        public static String EXTEND_17 = _TAG + "_17";
        public static String EXTEND_18 = _TAG + "_18";
        public static String EXTEND_22 = _TAG + "_22";
        public static String EXTEND_44 = _TAG + "_44";
        public static String EXTEND_45 = _TAG + "_45";
        public static String EXTEND_77 = _TAG + "_77";
        ///首页·猜你喜欢·商品收藏样式 style_mine_five_four_1
        public static String EXTEND_99 = _TAG + "_99";
        ///我的·常用功能·数字显示样式 style_mine_five_three_1
        public static String EXTEND_98 = _TAG + "_98";
        //首页·猜你喜欢·商品收藏样式 style_mine_five_four_2
        public static String EXTEND_97 = _TAG + "_97";
        ///我的·常用功能·数字显示样式 style_mine_five_three_2
        public static String EXTEND_96 = _TAG + "_96";
        //会员码区
        public static String EXTEND_95 = _TAG + "_95";
        /**
         * Resolves to extendFields_94, and EXTEND_93 to extendFields_93.
         */
        public static String EXTEND_94 = _TAG + "_94";
        public static String EXTEND_93 = _TAG + "_93";


        //玩法专区
        public static String EXTEND_81 = _TAG + "_81";
        /**
         * Resolves to extendFields_82, following the same numbering as EXTEND_81 above.
         */
        public static String EXTEND_82 = _TAG + "_82";
        public static String EXTEND_83 = _TAG + "_83";
        public static String EXTEND_84 = _TAG + "_84";


    }

    //分享
    public static class Share {
        /**
         * Does not extend CommonFields, so the share keys stand alone, e.g. share_share_id.
         */
        private static String _TAG = "share";
        public static String SHARE_ID = _TAG + "_share_id";
        public static String SHARE_TOTAL_ID = _TAG + "_share_total_id";
        public static String SHARE_TITLE = _TAG + "_share_title";
        public static String SHARE_IMG = _TAG + "_share_img";
        public static String SHARE_CONTENT = _TAG + "_share_content";
        public static String SHARE_URL = _TAG + "_share_url";
        public static String SHARE_STATUE = _TAG + "_share_statue";
        /**
         * This key and SHARE_GRID skip the prefix, giving the bare strings template_id and
         * grid_number.
         */
        public static String SHARE_TEMPLATE = "template_id";
        public static String SHARE_GRID = "grid_number";
        public static String SHARE_BACKGROUND = _TAG + "_share_background";
        public static String SHARE_END = _TAG + "_share_end";
        public static String SHARE_CUSTOM = _TAG + "_share_custom";
        public static String SHARE_IS_SHOW_IMG = _TAG + "_share_is_show";
        /**
         * The suffix is shortened, so the key is share_share_bg_color.
         */
        public static String SHARE_BACKGROUND_COLOR = _TAG + "_share_bg_color";
        public static String SHARE_MINI_PATH = _TAG + "_share_mini_path";
        public static String SHARE_TUAN_STYLE = _TAG + "_tuan_share_style";
        public static String SHARE_PRICE_COLOR = _TAG + "_share_price_color";


        //显示模板需要的字段
        public static String SHARE_CUSTOM_BG_COLOR = _TAG + "share_custom_bg_color";

    }
}
