/*
 * Holds the string identifiers passed along with actions, as one flat class of public static
 * String fields with no methods or instances. A sender and a receiver agree on an action only when
 * the strings are equal, so the value matters, not the field name. In several places the value
 * differs from its field name in case, spelling or word order. Most fields are final compile-time
 * constants, copied into callers when compiled; a few are not final, so they are read at run time
 * and can be reassigned.
 */
package com.qualeza.latte;

/**
 * 动作传递有关的常量
 */
public class RxBusAction {

    /**
     * Like most entries here, the value is the field name in lower case; entries that break this
     * pattern are noted where they occur.
     */
    public static final String TITLE_EVENT = "title_event";

    public static final String BACKGROUND_TO_FOREGROUND = "background_to_foreground";
    public static final String FOREGROUND_TO_BACKGROUND = "foreground_to_background";
    public static final String UPLOAD_AVATAR = "upload_avatar";
    public static final String UPLOAD_IDCARD = "upload_idcard";
    public static final String UPLOAD_SHOP = "upload_shop";
    /**
     * The value is upper case, unlike IS_BING_GENERALIZE in PreferenceKeys, and case-sensitive
     * comparison keeps the two from ever matching.
     */
    public static final String BING_GENERALIZE = "BING_GENERALIZE";

    public static final String ORDER_SUCCESS_FINISH = "order_success_finish";

    /**
     * 用户个人中心微信刷新
     */
    public static final String PROFILE_WECHAT = "PROFILE_WECHAT";
    /**
     * The value is upper case, so it equals no lower-case spelling of the same words.
     */
    public static final String ADD_CART = "ADD_CART";
    public static final String CART_NUM = "cart_num";
    public static final String CART_NUM_SORT = "cart_num_sort";
    public static final String KEY_REFRESH = "key_refresh";
    public static final String IS_STORE = "is_store";

    /**
     * Not final: any code can reassign it at run time, and every reader then sees the new value.
     * Because it is not a constant expression, it cannot serve as a switch case label.
     */
    public static String SORT_SHARE_COMMON = "sort_share_common";
    /**
     * Also not final, with the same consequences as SORT_SHARE_COMMON; its value is the tail of
     * that field's value, so a contains or endsWith test for it also matches SORT_SHARE_COMMON.
     */
    public static String SHARE_COMMON = "share_common";
    public static final String ACTION_SHOP_ORDER_NUMBER = "action_shop_order_number";

    /**
     * The value begins with cm_material rather than go_cm, so searching for the field's wording
     * will not find the string.
     */
    public static final String GO_CM_BACK = "cm_material_back";
    public static final String GOODS_SB_RESUME = "goods_sb_resume";


    //赚钱相关
    public static final String REFRESH_TASK_LIST = "refresh_task_list";
    public static final String TUAN_JOIN = "tuan_join";
    public static final String TUAN_REFRESH = "tuan_refresh";
    public static final String STOLEN_Y_WATER = "stolen_y_water";

    public static final String COLLECT_NUMBER_REFRESH = "collect_number_refresh";
    public static final String FAN_NUMBER_REFRESH = "fan_number_refresh";
    public static final String REWAD_TOTAL = "rewad_total";
    public static final String MEMBERS_NUM = "members_num";

    //领取代金券成功 刷新首页
    public static final String INDEX_NAME_RANDOM = "index_name_random";
    public static final String INDEX_COUPON_ID = "index_coupon_id";
    /**
     * The value omits the index_ prefix that the two neighbouring fields carry in theirs.
     */
    public static final String INDEX_GOODS_GET_COUPON = "goods_get_coupon";

    public static final String SQ_SEARCH_KEY = "sq_search_key";

    //红点去除

    public static final String ACTION_TAB_CLICK = "ACTION_TAB_CLICK";
    public static final String SORT_SHARE_GONE = "sort_share_gone";

    //商城团长订单下单数目刷新
    public static final String TEAM_SALES_ORDER_NUMBER = "team_sales_order_number";//订单数量
    public static final String TEAM_SALES_SHOPPER_NUMBER = "team_sales_shopper_number";
    //直播相关刷新
    public static final String ACTION_FORBID_FRESH = "action_frobid_fresh";
    /**
     * The value spells frobid where the field says FORBID, as do ACTION_FORBID_FRESH and
     * ACTION_FORBID_FRESH_MATERIAL, so retyping the field's spelling as text will not match.
     */
    public static final String ACTION_FORBID_FRESH_SORT = "action_frobid_fresh_sort";

    public static final String ACTION_FORBID_FRESH_MATERIAL = "action_frobid_fresh_material";
    /**
     * The value puts action_ first, reversing the field name's word order.
     */
    public static final String LIVE_ACTION_MSG_QUIT = "action_live_msg_quit";

    /**
     * 分享界面单独刷新分类
     */
    public static final String SORT_INDEX = "sort_index";


    public static final String SHOPPING_BAG_CHANGE = "shopping_bag_change";
    public static final String MINUS_LIST = "minus_list";
    public static final String MINUS_REFRESH = "minus_refresh";

    public static final String SORT = "sort";
    public static final String SORT_TITLE = "sort_title";

    /**
     * 商城二级页面刷新
     */
    public static final String CHANGE_MATERIAL_SET = "change_material_set";

    public static final String CUSTOM_SEARCH = "custom_search";
    public static final String LOGOUT = "logout";
    public static final String HOME_REFRESH = "home_refresh";
    public static final String HOME_NAME = "home_name";
    public static final String MINE_COLLECT_TOTAL_REFRESH = "mine_collect_total_refresh";

    public static final String LOGOUT_WEBVIEW = "logout_webview";
    public static final String WEBVIEW_VIDEO_PLAY = "webview_video_play";
    public static final String WEBVIEW_VIDEO_STOP = "webview_video_stop";
    public static final String UPDATE_USER_INFO = "update_user_info";
    public static final String USER_INFO = "user_info";

    /**
     * 订单拼接商品参栏目
     */
    public static final String ORDER_DETAIL_CHANGE_SKU = "order_detail_change_sku";

    /**
     * 订单提交拼接商品参栏目
     */
    public static final String ORDER_DETAIL_COMMIT = "order_detail_commit";

    /**
     * The value splits wei_dou with an underscore, while the field writes WEIDOU as one word.
     */
    public static final String WEIDOU_SUCCESS_PAY = "wei_dou_success_pay";
    /**
     * 直播的各项刷新
     */

    public static final String PLAY_VIDEO_SEEK = "play_video_seek";

    public static final String PLAY_NO_DISMISS = "play_no_dismiss";

    public static final String ORDER_SURE_POP_MUL_COMMIT = "order_sure_pop_mul_commit";

    public static final String HELPER_AUTH_SUCCESS = "helper_auth_success";

    public static final String RETRUN_HELP_APPLY_SUCCESS = "retrun_help_apply_success";

    public static final String HELPER_TAG_CHOOSE_PROTECT = "helper_tag_choose_protect";
    public static final String HELPER_TAG_CHOOSE_PRIVATE = "helper_tag_choose_private";
    public static final String HELPER_FRIENDS_CHOOSE_PROTECT = "helper_friends_choose_protect";
    public static final String HELPER_FRIENDS_CHOOSE_PRIVATE = "helper_friends_choose_private";

    public static final String PAY_SUCCESS_BACK = "pay_success_back";

    /**
     * 股东地址选择
     */
    public static final String TREE_ADDRESS_CHOOSE = "tree_address_choose";

    public static final String LIVE_LOGOUT_TOKEN = "live_logout_token";


    public static final String PAY_SUCCESS = "pay_success";
    /**
     * The value is balance_diff_success, not pay_diff_success, and it differs from both
     * BALANCE_SUCCESS and BALANCE_PAY_SUCCESS.
     */
    public static final String PAY_DIFF_SUCCESS = "balance_diff_success";
    public static final String LOGOUT_TOKEN = "logout_token";

    public static final String LOTTERY_ADDRESS_CHOOSE = "lottery_address_choose";
    public static final String LOTTERY_ADDRESS_CHOOSE_AGAIN = "lottery_address_choose_again";

    /**
     * 验收通知刷新
     */
    public static final String SHOP_AUDIT_REFRESH = "SHOP_AUDIT_REFRESH";
    public static final String SHOP_CERTIFICATION_REFRESH = "shop_certification_refresh";

    /**
     * 设置代金券验收状态
     */

    public static final String SET_COUPON_DONE = "coupon_done";
    /**
     * Like SET_COUPON_DONE and SET_COUPON_PASS, the value drops the set_ prefix of the field name.
     */
    public static final String SET_COUPON_UNDO = "coupon_undo";
    public static final String SET_COUPON_PASS = "coupon_pass";

    /**
     * 自定义热区刷新
     */

    public static final String CUSTOM_HOT_RANK = "custom_hot_rank";
    public static final String CUSTOM_HOT_RANK_CLICK = "custom_hot_rank_click";


    /**
     * 代理商点击掌柜通知
     */
    public static final String SHOP_BUDGE_REFRESH = "shop_budge_refresh";

    /**
     * 预约提前购掌柜结算通知
     */
    public static final String SHOP_BUDGE_PROFIT_REFRESH = "shop_budge_profit_refresh";

    /**
     * This and USER_TYPE_CHANGE use upper-case values, like SHOP_AUDIT_REFRESH.
     */
    public static final String HOT_TYPE_CHANGE = "HOT_TYPE_CHANGE";
    public static final String USER_TYPE_CHANGE = "USER_TYPE_CHANGE";
    /**
     * The field spells DIABLE while the value reads disable_tip.
     */
    public static final String DIABLE_TIP = "disable_tip";

    /**
     * 更改地址
     */
    public static final String CHOOSE_ADDRESS_ID = "choose_address_id";
    public static final String CHOOSE_ADDRESS = "choose_address";
    public static final String ORDER_GET_GOOD = "order_get_good";

    public static final String CHOOSE_ADDRESS_PG_ID = "choose_address_pg_id";
    public static final String CHOOSE_PG_ADDRESS = "choose_pg_address";
    public static final String CHOOSE_ADDRESS_CHANGE = "choose_address_change";

    public static final String MESSAGE_NUM_REFRESH = "message_num_refresh";
    /**
     * The value starts with the whole of MESSAGE_NUM_REFRESH's value, so a startsWith test on the
     * shorter string matches both actions.
     */
    public static final String MESSAGE_NUM_REFRESH_ALL = "message_num_refresh_all";


    public static final String BANK_ADD = "bank_add";
    public static final String BANK_UNBIND = "bank_unbind";
    public static final String BANK_CHOOSE = "bank_choose";

    public static final String MAIN_BOTTOMBAR_VISIBILITY = "main_bottombar_visibility";
    /**
     * The value spells out _and_dy where the field ends in _DY.
     */
    public static final String MAIN_BOTTOMBAR_VISIBILITY_DY = "main_bottombar_visibility_and_dy";
    public static final String MAIN_BOTTOMBAR_VISIBILITY_ONRESUME = "main_bottombar_visibility_onresume";

    public static final String MAIN_INDEX = "main_index";
    /**
     * The value is main_material, without the index part of the field name.
     */
    public static final String MAIN_INDEX_MATERIAL = "main_material";
    public static final String MAIN_INDEX_SORT = "main_index_sort";

    public static final String VIP_SUCCESS = "vip_success";

    /**
     * 微信开通成功
     */
    public static final String OPEN_WX_SUCCESS = "open_wx_success";


    /**
     * 验证码登陆注册
     */
    public static final String SIGN_UP = "sign_up";
    /**
     * 更改手机号
     */
    public static final String UPDATE_PHONE = "update_phone";

    /**
     * 签到
     */
    public static final String SIGN_IN_STATUS = "sign_in_status";
    public static final String SIGN_IN_STATUS_MSG = "sign_in_status_msg";
    public static final String SIGN_IN = "sign_in";

    public static final String BALANCE_PAY_SUCCESS = "balance_pay_success";

    public static final String COMMENT_SUCCESS = "comment_success";
    /**
     * The value is upper case, unlike COMMENT_SUCCESS's.
     */
    public static final String COMMENT_PUBLISH_SUCCESS = "COMMENT_PUBLISH_SUCCESS";
    public static final String ORDER_AUTO_CANCEL = "order_auto_cancel";
    public static final String SHOP_CART_ALL_CHANGE = "shop_cart_all_change";
    public static final String GOOD_DETAIL_STANDARD_CHANGE = "good_detail_standard_change";

    /**
     * 收藏视频列表刷新
     */
    public static final String COLLECT_CHANGE = "collect_change";
    public static final String ID_AUTH_SUCCESS = "id_auth_success";
    public static final String BALANCE_SUCCESS = "balance_success";

    /**
     * Not final, like the other static fields here that lack final, so it can be reassigned at run
     * time and cannot be a switch case label.
     */
    public static String CHAT_BOT_PRIVACY = "chat_bot_privacy";

    public static final String FRIEND_ADD_SUCCESS = "friend_add_success";
    public static final String FRIEND_ADD = "friend_add";

    public static final String VIDEO_NOT_RELEASE = "video_not_release";

    /**
     * The value puts action_ first and spells adrress, while the field spells ADRESS.
     */
    public static final String SALES_ACTION_COME_ADRESS = "action_sales_come_adrress";

    public static final String SALES_ACTION_PAY_SUCCESS = "action_sales_pay_success";
    public static final String ACTION_DOWN = "action_down";
    public static final String ACTION_BLUR_SHARE = "action_blur_share";
    /**
     * The value reverses the field's word order: go_submit_action.
     */
    public static final String ACTION_SUBMIT_GO = "go_submit_action";
    public static final String AD_DOWN = "ad_down";

    /**
     * Not final; this and the other WEI_WEI fields without final are read at run time rather than
     * inlined.
     */
    public static String WEI_WEI_SAVE_64 = "wei_wei_64";
    public static String WEI_WEI_FRIEND_REFRESH = "wei_friend_refresh";
    public static final String SCAN_SALE_ORDER = "scan_sale_order";

    /**
     * The field says DONE but the value ends in down; ACTION_DOWN holds action_down, which is a
     * different string.
     */
    public static String WEI_WEI_ACTION_DONE = "wei_wei_action_down";

    public static final String ACTION_VOICE = "action_voice";

    public static final String ORDER_DELETE = "order_delete";
    public static final String WAY_CHOOSE = "way_choose";
    public static final String SECRET_FEE = "secret_fee";
    /**
     * The value is center_go, without the WEI_WEI part of the field name.
     */
    public static String WEI_WEI_CENTER_GO = "center_go";

    //微圈评论返回
    public static String WEI_WEI_COMMENTS_GO = "wei_wei_comments_go";
    public static String WEI_WEI_COMMENT_FRESH = "wei_wei_comments_fresh";
    /**
     * The value is wei_wei_tip, shorter than the field name.
     */
    public static String WEI_WEI_COMMENT_TIP = "wei_wei_tip";


    public static final String SEND_BACK = "send_back";

    public static final String GO_WEI_DOU_BACK = "wei_dou_back";
    public static final String WITHDRAW_MONEY = "withdraw_money";
    public static final String WITHDRAW_SUCCESS = "withdraw_success";

    public static final String STORE_APPLY_SUCCESS = "store_apply_success";

    /**
     * Not final, so its value can change at run time.
     */
    public static String LUCKY_REFREH = "lucky_refreh";
    public static final String CLICK_TOP = "click_top";
    public static final String CLICK_NAVIGATION = "click_navigation";
    public static final String CLICK_CLOSE = "click_close";

    public static final String PAY_SUCCESS_BOT = "pay_success_bot";

    //支付密码
    public static String PAY_PWD_SUCCESS = "pay_pwd_success";
    //设置支付密码
    public static final String SET_PAY_PWD = "set_pay_pwd";


    //首页代金券选择
    public static final String COUPON_CHOOSE = "coupon_choose";
    //取消订单
    public static final String ORDER_CANCEL = "order_cancel";
    //退货取消
    public static final String ORDER_RETURN_CANCEL = "order_return_cancel";
    //退货申请成功
    public static final String  RETURN_APPLY_SUCCESS  = "return_apply_success";
    
    public static final String FOOTER_ALL = "footer_all";
    public static final String REPAIR_LOGISTIC = "repair_logistic";

    public static final String UPDATE_ADDRESS = "update_address";
    public static final String UPDATE_ORDER_ADDRESS = "update_order_address";
    public static final String UPDATE_ADDRESS_ORDER = "update_address_order";
    /**
     * The value contains a hyphen and a slash, unlike the underscore-only values elsewhere; it is
     * still compared as plain text.
     */
    public static final String ADDRESS_DELETE = "member-address/del";

    //订单列表刷新动态
    public static final String ORDER_LIST_PAY_SUCCESS = "order_list_pay_success";
    /**
     * This holds the same value as ORDER_LIST_PAY_SUCCESS, so a receiver comparing values cannot
     * tell the two apart. A switch cannot list both as case labels, because Java rejects duplicate
     * labels.
     */
    public static final String ORDER_LIST_PAY_BEAN_SUCCESS = "order_list_pay_success";
    //送单绑定地址
    public static final String ADD_ADDRESS = "add_address";
    /**
     * Not final, and the value says cart where the field says CARD.
     */
    public static String  ADD_RECOMMEND_CARD="add_cart_recommend";
    /**
     * The value is literal text containing dots and takes nothing from any other constant, so
     * receivers must compare against this whole string.
     */
    public static final String SHOPPING_BAG_INIT_GOOD = "ARouterConstant.Shop.shopping_bag_good";
    public static final String SHOPPING_BAG_GOOD_ADD = "shopping_bag_good_add";




    public static final String USER_TAB_COLOR_0 = "user_tab_color_index_0";

    public static final String COMMENT_LIST_MINE = "comment_list_mine";
    /**
     * The value begins with tag_ while the field begins with TAB_.
     */
    public static final String TAB_CHANGE_BY_TG = "tag_change_by_tg";

    /**
     * This holds the same value as TAB_CHANGE_BY_TG, so the two act as one action when compared by
     * value, and one switch cannot list both.
     */
    public static final String TAB_CHANGE_BY_TG_STORE = "tag_change_by_tg";
    public static final String TAG_SEARCH_CHOOSE = "tag_search_choose";

    public static final String VIDEO_SEARCH_RESULT = "video_search_result";

    public static final String ORDER_CREDIT_CLEAR = "order_credit_clear";

    public static final String ORDER_GET_SUCCESS = "order_get_success";

    public static final String CREDIT_SUCCESS = "credit_success";
    public static final String CREDIT_FAIL = "credit_fail";

    public static final String WEBVIEW_VIDEO_COMPLETE = "webview_video_complete";
    public static final String SHOP_TEAM_TOTAL = "shop_team_total";


    public static final String ORDER_CHANGE_ADDRESS_SUCCESS = "order_change_address_success";


    /**
     * Like every final field here, the value is inlined into compiled callers, so changing it
     * requires rebuilding those callers.
     */
    public static final String CLOSE_SHARE_ORDER_RECEIPT_ACTIVITY = "close_share_order_receipt_activity";


}
