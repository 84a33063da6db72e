/*
 * Collects the string keys for settings and flags as public static final constants, with no
 * methods or state. Each value is a compile-time constant copied into callers when they are
 * compiled, so a changed value takes effect only once those callers are rebuilt. String equality
 * is case-sensitive, so callers match on the exact value shown, not on the field name.
 */
package com.qualeza.latte;

public class PreferenceKeys {
    public static final String APPID = "appid";
    public static final String APPSECRET = "appsecret";
    public static final String MCHNO = "mchno";

    public static final String APP_BANNER_AUTO = "app_banner_auto_play";
    /**
     * The value is camelCase isRealID, unlike the snake_case values around it, so only that exact
     * spelling and case matches.
     */
    public static final String IS_REAL_ID = "isRealID";

    public static final String IM_SWITCH = "app_im_switch";
    public static final String IM_SWITCH_CORPID = "app_im_switch_corpid";
    public static final String IM_SWITCH_URL = "app_im_switch_url";
    public static final String IM_CHAT = "app_im_chat";
    /**
     * Also camelCase, like isRealID, rather than following the snake_case entries.
     */
    public static final String IS_BIND_PHONE = "isBindPhone";

    public static final String APP_SHARE_HOST = "app_share_host";
    public static final String APP_SHARE_HOST_RISK = "app_share_host_risk";
    public static final String APP_CHOOSE_COUPON_TIPS = "app_choose_coupon_tips";

    public static final String SHARE_IMG = "share_img";
    public static final String SHARE_TITLE = "share_title";
    /**
     * The field says DES but the value is share_content.
     */
    public static final String SHARE_DES = "share_content";
    public static final String SHARE_TYPE = "share_type";
    public static final String PAY_SUCCESS_IMAGE = "pay_success_image";
    public static final String PAY_SUCCESS_ORDER_ID = "pay_success_order_id";

    public static final String SERVICE_PHONE = "service_phone";
    public static final String AFTER_SERVICE_PHONE = "after_service_phone";
    public static final String SERVICE_TIME = "service_time";
    //设置支付密码
    public static final String IS_SETTING_PWD = "is_setting_pwd";
    public static final String GY_PHONE_SUPPORT = "gy_phone_support";

    public static final String IS_NOTIFY_VOICE = "is_notify_voice";
    public static final String IS_NOTIFY_FLOAT_TOP = "is_notify_float_top";
    /**
     * The value is is_show_pri_address, whose word order differs from the field name.
     */
    public static final String SHOW_RECEIPT_PRI_ADDRESS = "is_show_pri_address";
    public static final String IS_HF_CUSTOM = "is_hf_custom";

    public static final String IS_BING_GENERALIZE = "is_bing_generalize";

    public static final String IS_SECRET_FEE = "is_secret_fee";

    public static final String  STOCK_TYPE = "stock_type";
    /**
     * The value show_list_price shares no wording with the field name SHOW_PRICE_CONFIG.
     */
    public static final String  SHOW_PRICE_CONFIG = "show_list_price";
    public static final String  PEI_GEN_STYLE_SPECIAL = "pei_gen_style_special";
    public static final String  PEI_GEN_STYLE_SPECIAL_GOODS_PARAM = "pei_gen_style_special_goods_param";
    public static final String  STOCK_NUMBER = "stock_number";
}
