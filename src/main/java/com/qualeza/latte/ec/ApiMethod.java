/*
 * Holds relative request paths and in-app page routes as public static String fields, grouped by
 * feature with short headings such as cart, after-sales, orders, coupons, member store, chatbot,
 * video, medicine and messages. Most values follow a version/area/action shape led by v1 or v2,
 * and none carries a scheme or host. The h5 entries are page routes with a hash fragment, and
 * several end in a query key such as id= so the caller can append a value. There is no state and
 * no method: callers read the fields directly, and a nested interface keeps a second small set of
 * paths under its own names.
 */
package com.qualeza.latte.ec;

/**
 * Serves only as a namespace. It declares no constructor, so Java supplies a public no-argument
 * one, and every member is static, so no instance is ever needed. Each static final field set from
 * a string literal is a compile-time constant, which the compiler copies into every class that
 * reads it. After changing such a value, rebuild every caller, or previously compiled classes keep
 * the old string. The few fields declared without final are read at run time instead.
 */
public class ApiMethod {

    /**
     * 界面popup弹窗
     */
    public static final String ACTIVITY_POPUP_CHECK = "v1/activity-popup/check";
    /**
     * 劳动通知弹窗状态
     */
    public static final String LABOUR_NOTICE_STATUS = "v1/popup/labour-notice-status";
    /**
     * 启动页广告
     */
    public static final String AD_URL = "v1/index/start-page";
    /**
     * 手机号二次授权
     */
    public static final String BIND_PHONE = "v1/setting/phone-second";
    /**
     * 加入购物车
     */
    public static final String CART_JOIN = "v1/cart/join";
    /**
     * 再次购买加入购物车
     */
    public static final String CART_JOIN_ADD = "v1/cart/join-add";
    /**
     * 获取购物车列表
     */
    public static final String CART_LIST = "v1/cart/list";
    /**
     * 获取购物车数量
     */
    public static final String CART_NUM = "v1/member/cart-num";
    /**
     * 获取会员和商城的购物车数量
     */
    public static final String CART_MEMBER_NUM = "v1/member/cart-num-all";
    /**
     * 购物车删除
     */
    public static final String CART_REMOVE = "v1/cart/remove";
    /**
     * 购物车中清空失效商品
     */
    public static final String CART_REMOVE_ALL_INVALID = "v1/cart/clear-invalid";
    /**
     * 购物车设置数量
     */
    public static final String CART_SET_NUM = "v1/cart/set-num";

    /**
     * 商品分类
     */
    public static final String ALL_CATEGORY_LIST = "v1/goods-category/list";
    /**
     * 商品分类下的商品列表
     */
    public static final String ALL_CATEGORY_GOODS_LIST = "v1/goods-category/goods-list";
    /**
     * 精选专题接口
     */
    public static final String GOODS_SELECTED_LIST = "v1/jxdp-goods/list";

    /**
     * 获取所有分类
     */
    public static final String CATEGORY = "v1/goods/category";

    /**
     * 获取二级分类
     */
    public static final String CATEGORY_LIST = "v1/goods/category-list";

    /**
     * 获取活动分类
     */
    public static final String CATEGORY_LIST_FOR_ACTIVITY = "v1/goods/category-list-for-activity";

    /**
     * 设置评价隐私类型
     */
    public static final String REVIEW_SET_PRIVATE_TYPE = "v1/review/set-private-type";

    /**
     * Shares the v1/review/ prefix with the privacy-type path above and the share-info path below.
     * Only the final segment tells these review actions apart.
     */
    public static final String REVIEW_ADD_MATERIAL = "v1/review/add-material";

    /**
     * Despite its name, the path sits under v1/goods/ with a final segment of type-all. It does
     * not use the goods-category/ prefix of the two category list paths above, so go by the string
     * when tracing which endpoint a screen reaches.
     */
    public static final String ALL_CATEGORY_TYPE = "v1/goods/type-all";

    /**
     * Third path in the v1/review/ group. Its final segment repeats the word review after get-, so
     * it is found by searching for review-share-info.
     */
    public static final String REVIEW_GET_REVIEW_SHARE_INFO = "v1/review/get-review-share-info";

	/*商品业务*/

    /**
     * 物流快递公司
     */
    public static final String EXPRESS_LIST = "v1/express/list";
    /**
     * 获取退货申请信息
     */
    public static final String SALES_INDEX = "v1/sales/index";
    /**
     * 提交申请
     */
    public static final String SALES_APPLY = "v1/sales/apply";
    /**
     * 售后详情
     */
    public static final String SALES_DETAIL = "v1/sales/detail";
    /**
     * 售后申请列表
     */
    public static final String SALES_APPLY_LIST = "v1/sales/apply-list";
    /**
     * 售后拒绝
     */
    public static final String SALES_REFUSE = "v1/sales/refuse";
    /**
     * 关闭售后
     */
    public static final String SALES_CLOSE = "v1/sales/close";
    /**
     * 寄回admin
     */
    public static final String SALES_SEND_BACK = "v1/sales/send-back";
    /**
     * 售后确认收货
     */
    public static final String SALE_COMMIT_SURE = "v1/sales/confirm-receipt";
    /**
     * 售后数量统计
     */
    public static final String SALE_ORDER_COUNT_LIST = "v1/sales/list-count";
    /**
     * 售后历史列表
     */
    public static final String SERVICE_ORDER_RETURN_HISTORY_LIST = "v1/sales/list-history";
    /**
     * 按订单获取退换券
     */
    public static final String TUI_HUAN_COUPON = "v1/sales/get-coupon-up-by-order-id";
    /**
     * 省市区数据
     */

    public static final String AEAR_LIST = "v1/area/list";
    /**
     * 客服回复
     */
    public static final String CUSTOMER_REPLY = "v1/customer/reply";
    /**
     * 获取待处理列表
     */
    public static final String SALE_LIST_DEAL = "v1/sales/list-processing";
    /**
     * 获取申请列表
     */
    public static final String SALE_LIST_APPLY = "v1/sales/list-apply";
    /**
     * 售后记录
     */
    public static final String SALE_LIST_RECORD = "v1/sales/list-record";
    /**
     * 售后补充资料
     */
    public static final String RETURN_APPLY_SUPPLEMENT = "v1/sales/complete";
    /**
     * 售后确认完成
     */
    public static final String RETURN_SALES_CONFIRM = "v1/sales/confirm-complete";
    /**
     * 售后协商记录
     */
    public static final String SALE_LIST_COMMENT = "v1/sales/list-comment";
    /**
     * 售后类型
     */
    public static final String SALES_TYPE = "v1/order/sale-types";

    /**
     * 商品服务列表
     */
    public static final String GOODS_DETAIL_SERVICE_LIST = "/v1/goods/service-list";
    /**
     * 订单信息
     */
    public static final String ORDER_ORDER_INFO = "v1/order/order-info";
    /**
     * 订单物流
     */
    public static final String ORDER_LOGISTICS = "v1/order/logistics";
    /**
     * 浏览足迹商品
     */
    public static final String GOODS_WATCH_LIST = "v1/member/foot-sprint-sale";
    /**
     * 新增历史浏览
     */
    public static final String MEMBER_FOOT_SPRINT = "v1/member/foot-sprint";
    /**
     * 上门取件时间
     */
    public static final String SALES_PRE_TIME_LIST = "v1/logistics/pick-meet-time";
    /**
     * 提交物流
     */
    public static final String SALES_PRE_COMMIT = "v1/logistics/pick";
    /**
     * 取消物流
     */
    public static final String SALES_PRE_CANCEL = "v1/logistics/pick-cancel";
    /**
     * 预下单
     */
    public static final String SALES_PAY_PRE_LIST = "v1/logistics/pick-pre-pay";
    /**
     * 下单并支付
     */
    public static final String SALES_PAY_MONEY = "v1/logistics/pick-pay";
    /**
     * 快递费用
     */
    public static final String SALES_PRE_MONEY_LIST = "v1/logistics/pick-calc-freight";
    /**
     * 自动登录
     */
    public static final String MEMBER_LOGIN_GET_APP_PHONE = "v1/member-login/get-app-phone";
    /**
     * 第三方登陆接口
     */
    public static final String MEMBER_LOGIN_REGISTER_BY_PHONE = "v1/member-login/app-bind-phone";
    /**
     * 登录消息
     */
    public static final String MEMBER_LOGIN_MSG = "v1/member/login-msg";
    /**
     * 获取所属店铺
     */
    public static final String GET_BELONG_STORE = "v1/member/get-belong-store";
    /**
     * 搜索记录
     */
    public static final String SEARCH_RECORD = "v1/search/record";
    /**
     * 精确搜索
     */
    public static final String SEARCH_RECORD_ACE = "v1/precise-search/search";
    /**
     * 热销排行
     */
    public static final String SEARCH_SORT_INDEX = "v1/search/ranking-board";
    /**
     * 搜索删除
     */
    public static final String SEARCH_DEL = "v1/search/del";
    /**
     * 获取搜索首页的内容
     */
    public static final String SEARCH_INDEX = "v1/search/index";
    /**
     * 获取功能列表
     */
    public static final String MEMBER_LIST_MENU = "v1/member/member-list-menu";
    /**
     * 我的菜单
     */
    public static final String MEMBER_MY_MENU = "v1/member/my-menu";
    /**
     * 注销页面
     */
    public static final String MEMBER_AFK = "h5/index.html#/logout";
    /**
     * 分享购物袋页面
     */
    public static final String SHARE_SHOPPING_BAG = "h5/index.html#/shareBag?bag_id=";
    /**
     * 我的奖励
     */
    public static final String SHARE_MY_AWARD = "h5/index.html#/myAward";
    /**
     * 二维码
     */
    public static final String PUBLIC_QR_CODE = "v1/public/qr-code";
    /**
     * 地址列表
     */
    public static final String ADDRESS_LIST = "v1/member-address/list";
    /**
     * 删除地址
     */
    public static final String MEMBER_ADDRESS_DEL = "v1/member-address/del";
    /**
     * 设置默认地址
     */
    public static final String MEMBER_ADDRESS_SET_DEF = "v1/member-address/set-def";
    /**
     * 保存地址
     */
    public static final String MEMBER_ADDRESS_SAVE = "v1/member-address/save";
    /**
     * 地址识别
     */
    public static final String MEMBER_ADDRESS_IDENTIFY = "v1/area/address-parse";
    /**
     * 查看商城地址信息
     */
    public static final String ADRESS_DETAIL = "v1/member-address/detail";
    /**
     * 身份证识别
     */
    public static final String ID_CARD_OCR = "v1/member-address/id-card-ocr";

    /**
     * 跨境信息
     */
    public static final String CROSS_BORDER_ADD = "v1/member-address/cross-border-info";
    /**
     * 跨国地址列表
     */
    public static final String CROSS_BORDER_LIST = "v1/member-address/cross-border-list";
    /**
     * 删除跨国地址列表
     */
    public static final String CROSS_BORDER_DELETE = "v1/member-address/del-cross-border";

    /*-------------------银行卡支付---------------------*/
    /**上传会员信息*/
    public static final String PAY_CREATE_BANK_MEMBER ="v1/pay/create-bank-member";
    /**请求短信激活独立账户*/
    public static final String  PAY_CREATE_CONFIRM= "v1/pay/create-confirm";
    /**请求绑定银行卡获取短信验证码*/
    public static final String PAY_BANK_CONFIRM= "v1/pay/bank-confirm";
    /**请求绑定银行卡确认绑定*/
    public static final String PAY_BANK_CARD_BIND= "v1/pay/bank-card-bind";
    /**请求解绑定银行卡获取短信验证码*/
    public static final String  PAY_BANK_UNBIND_CONFIRM= "v1/pay/bank-unbind-confirm";
    /**请求解绑定银行卡确认解绑*/
    public static final String  PAY_BANK_CARD_UNBIND= "v1/pay/bank-card-unbind";
    /**积分兑换提现*/
    public static final String  PAY_CREDIT_PAY="v1/pay/credit-pay";
    /**检查会员*/
    public static final String  PAY_CHECK_MEMBER = "v1/pay/check-member";
    /**支付*/
    public static final String  PAY_PAY = "v1/pay/pay";
    /*-------------------新版积分抵扣---------------------*/
    /**积分抵扣查询是否可提现*/
    public static final String  CREDIT_BEFORE_SALES_APPLY= "v1/credit/before-sales-apply";
    /**积分抵扣发起提现*/
    public static final String  CREDIT_PAY= "v1/credit/pay";
    /**积分抵扣查询欠款*/
    public static final String  CREDIT_NOT_PAY_LIST= "v1/credit/not-pay-list";
    /**积分获取签字url*/
    public static final String  CREDIT_ZM_SIGN = "v1/credit/zm-sign";

    /**查询未完成订单*/
    public static final String  CHECK_ORDER_EXPORT = "v1/order/check-order-export";
    /*--------------积分--------------*/
    /**积分明细列表*/
    public static final String  INTEGRATION_POINTS_PAGE = "v1/integration/points-page";

    /**
     * Starts a run of six paths under v1/member/ whose last segments all begin with msa-. A rename
     * of that shared prefix has to touch all six strings.
     */
    public static final String MEMBER_MSA_INDEX = "v1/member/msa-index";
    /**
     * Differs from the index path above only after msa-. Like its neighbours it carries no query
     * part, so any identifier has to travel as request data.
     */
    public static final String MEMBER_MSA_INFO = "v1/member/msa-info";
    /**
     * The final segment is msa-get-popup, while the field name ends in POP; go by the string.
     */
    public static final String  MEMBER_MSA_GET_POP = "v1/member/msa-get-popup";
    /**
     * Differs from MEMBER_MSA_GET_UP on the next line only in the word after msa-get-, user
     * against up, so the two are easy to swap by mistake.
     */
    public static final String  MEMBER_MSA_GET_USER="v1/member/msa-get-user";
    /**
     * Ends in msa-get-up, the shortest segment of the msa- group.
     */
    public static final String  MEMBER_MSA_GET_UP= "v1/member/msa-get-up";
    /**
     * The only path in this msa- group written with a leading slash. Whatever joins it to a base
     * address receives that slash as part of the string, unlike its five neighbours.
     */
    public static final String  MEMBER_MSA_SUBMIT = "/v1/member/msa-submit";

    /*--------------赠送活动--------------*/
    /**签到*/
    public static final String  CLOCK_IN_SIGN = "v1/clock-in/sign";
    /**设置抽微豆开关*/
    public static final String  PUSH_SET_WD_BEAN_STATUS = "v1/clock-in/set-remind-switch";

    /**物流公司识别*/
    public static final String LOGISTICS_AUTO_COM = "v1/logistics/auto-com";

    /**转发订单列表*/
    public static final String ORDER_SHARE_ORDER_LIST = "v1/order/order-share";
    /*--------------订单--------------*/
    /**取消订单*/
    public static final String ORDER_CANCEL = "v1/order/cancel";
    /**修改地址通过订单id*/
    public static final String UPDATE_ADDRESS_BY_ORDER_ID =  "v1/order/update-address-by-order-id";
    /**申请购买*/
    public static final String ORDER_APPLY_BUY = "v1/order/apply-buy";
    /**查看使用说明*/
    public static final String ORDER_BUY_WATCH = "v1/order/get-manual";
    /**判断是否可以取消*/
    public static final String ORDER_JUDGE_CANCEL = "v1/order/judge-cancel";
    /**订单列表*/
    public static final String ORDER_LIST = "v1/order/list";
    /**提交订单*/
    public static final String ORDER_SUBMIT = "v1/order/submit";
    /**确认订单*/
    public static final String ORDER_CONFIRM = "v1/order/confirm";
    /**快递单查询*/
    public static final String ORDER_LOGISTICS_NEW = "v1/order/logistics-new";
    /**确认收货*/
    public static final String ORDER_RECEIPT = "v1/order/order-receipt";
    /**商品订单收货*/
    public static final String GOODS_ORDER_RECEIPT = "/v1/goods/goods-order-receipt";
    /**详情*/
    public static final String ORDER_DETAIL = "v1/order/detail";
    /**优惠券列表*/
    public static final String ORDER_GOODS_COUPON = "v1/order/goods-coupon";
    /**支付订单*/
    public static final String ORDER_PAY_ORDER = "v1/order/pay-order";
    /**信用支付订单*/
    public static final String ORDER_PAY_CREDIT_ORDER = "v1/order/pay-credit-order";
    /**支付状态接口*/
    public static final String ORDER_PAY_ORDER_RESULT = "v1/order/pay-order-result";
    /**订单删除接口*/
    public static final String ORDER_DEL = "v1/order/delete";
    /**取消订单原因*/
    public static final String ORDER_REASON = "v1/order/reason";
    /**确认收货*/
    public static final String ORDER_CONFIRM_RECEIPT = "v1/order/confirm-receipt";
    /**退款金额列表*/
    public static final String ORDER_REFUND_MONEY_LIST = "v1/order/refund-money-gone";
    /**修改物流*/
    public static final String ORDER_LOGISTICS_REPAIR = "v1/sales/modify-logistics";
    /*--------------摇一摇--------------*/
    /**中奖地址接口*/
    public static final String LUCKY_ACTIVITY_ADD_ADDRESS = "v1/lucky-activity/add-address";
    /**摇一摇中奖名单*/
    public static final String LUCKY_ACTIVITY_PRIZE_LISTR = "v1/lucky-activity/prize-list";
    /**摇一摇赠送列表*/
    public static final String LUCK_GOODS_SHOW_LIST = "v1/lucky-activity/goods";
    /**摇一摇提示接口*/
    public static final String GOOD_LUCKY_DRAW = "v1/lucky-activity/draw-tips";
    /*--------------拉新活动--------------*/
    /**地址邀新活动接口*/
    public static final String LAXIN_ACTIVITY_ADDRESS_INVITE_NEW_TASK = "v1/laxin-activity/address-invite-new-task";
    /**邀新邀请记录*/
    public static final String LAXIN_ACTIVITY_INVITE_NEW_TASK_RECORDS = "v1/laxin-activity/invite-new-task-records";
    /**邀新红包列表*/
    public static final String COUPON_MY_COUPON_UP = "v1/coupon/my-coupon-up";
    /**邀新兑换商品列表*/
    public static final String COUPON_EXCHANGE_FREE_LIST = "v1/coupon/list-up";
    /**邀新领券*/
    public static final String COUPON_AJAX_GET_UP = "v1/coupon/ajax-get-up";
    /**订单可用优惠券*/
    public static final String COUPON_ORDER_COUPON = "v1/coupon/order-coupon";
    /**获取红包提醒接口*/
    public static final String COUPON_RECHARGE = "v1/coupon/recharge-coupon-remind";

    /**新人专区商品列表*/
    public static final String NEW_ACTIVITY_GOODS_LIST = "v1/laxin-activity/newborn-zone";
    /**余额记录*/
    public static final String MEMBER_BALANCE_RECORD = "v1/member/balance-record-v2";

    /**
     * Companion of MEMBER_BALANCE_RECORD above. That path carries its version inside the segment
     * as balance-record-v2, while this one has no suffix and stays on the plain v1 prefix.
     */
    public static final String MEMBER_BALANCE_RECORD_TYPES = "v1/member/balance-record-types";

    /**
     * A different path from MESSAGE_READ near the end, which ends in read rather than
     * read-message. Both sit under v1/message/, so choose by the string, not the name.
     */
    public static final String GET_READ_MESSAGE = "v1/message/read-message";

    /**RP活动集合页*/
    public static final String RP_CONFIG_MAIN = "v1/market-activity/detail";

    /***消息列表*/
    public static final String GET_MESSAGE_LIST = "v1/message/get-message-list";

    /***获取用户消息数量*/
    public static final String GET_MESSAGE_COUNT = "v1/message/count-message";


    /*----------------微豆商城----------------*/
    /**微豆商城月份列表*/
    public static final String MICRO_BEAN_CALENDAR = "v1/micro-bean-store/calendar";
    /**微豆商城商品列表接口*/
    public static final String MICRO_BEAN_GOODS_LIST = "v1/micro-bean-store/goods-list";
    /**微豆明细*/
    public static final String MICRO_BEAN_GOODS_MX = "v1/my-bean/list";
    /**微豆支付*/
    public static final String WEI_DOU_PAY = "v1/micro-bean-store/to-pay";
    /**订单列表*/
    public static final String MICRO_BEAN_ORDER_LIST = "v1/micro-bean-store/order-list";
    /**微商城提交*/
    public static final String ORDER_BEAN_SUBMIT = "/v1/micro-bean-store/order-submit";
    /**微商城确认订单*/
    public static final String ORDER_CONFIRM_BEAN = "v1/micro-bean-store/order-confirm";
    /**拼团店铺分享*/
    public static final String PIN_ACTIVITY_STORE_SHARE = "v1/pin-activity/store-share";
    /**商户基本信息*/
    public static final String QUERY_BASE_INFO = "v1/member-store/query-base-info";
    /**审核接口*/
    public static final String GENERATE_AUDIT_RECORD = "v1/member-store/generate-audit-record";

    /*------------- 积分 ---------------*/
    /**积分发放列表接口**/
    public static final String MEMBER_CAPITAL_IST = "v1/member-capital/list";
    /**积分发放月份列表接口**/
    public static final String MEMBER_CAPITAL_STATISTIC = "v1/member-capital/statistic";
    /**积分余额累计接口**/
    public static final String MEMBER_CAPITAL_MONTH_STATISTIC = "v1/member-capital/month-statistic";
    /**获取玩法界面弹框**/
    public static final String MAIN_TIP_POP_WINDOW = "v1/protocol/get-index-set";


    /**
     * im消息
     */
    public static final String IM_GET_MESSAGE_LIST = "im-server/customer/conversation/find";

    /***会话列表*/
    public static final String MESSAGE_IM_LIST = "v1/message/session-list";
    /*----------------商品相关----------------*/
    /**复购*/
    public static final String GOODS_FT_CHASE = "v1/goods/repurchase";
    /*补货申请*/
    public static final String GOODS_REPLENISH_REQUEST = "v1/goods/replenish-request";
    /*个人中心推荐商品*/
    public static final String GOODS_RECOMMEND_BY_GOODS_ID = "v1/goods/recommend-by-goods-id";
    /*商品活动信息*/
    public static final String GOODS_ACTIVITY_INFO = "v1/goods/activity-info";
    /*商品购买者列表*/
    public static final String GOODS_BUYER_LIST = "v1/goods/buyer-list";

    /*----------------复购申请----------------*/
    public static final String REPURCHASE_APPLY_APPLY = "v1/repurchase/apply/apply";
    /**
     * Uses a three-level prefix, v1/repurchase/apply/, shared with the apply path above and the
     * reason path below. GOODS_FT_CHASE under v1/goods/repurchase is a separate endpoint.
     */
    public static final String REPURCHASE_APPLY_CONFIG = "v1/repurchase/apply/get-config";
    /**
     * Last of the three repurchase apply paths. Like the config path above it, its segment begins
     * with get-.
     */
    public static final String REPURCHASE_APPLY_REASON = "v1/repurchase/apply/get-reason";

    /**意见反馈 */
    public static final String SETTING_FEEDBACK = "v1/setting/feedback";

    /**
     * Appends -type to the feedback segment of SETTING_FEEDBACK just above; both live under
     * v1/setting/.
     */
    public static final String SETTING_FEEDBACK_TYPE = "v1/setting/feedback-type";
    /**
     * 通知设置
     */
    public static final String NOTIFICATION = "v1/setting/notice";
    /**
     * 地推码
     */
    public static final String MEMBER_CODE_LIST = "v1/member/code-list";

    /***获取验证码接口*/

    public static final String SEND_CODE = "v1/member/sms";
    /**
     * 绑定手机号 修改手机号也用这个
     */
    public static final String SETTING_EDIT_INFO = "v1/setting/edit-info";
    /**
     * 设置密码
     */
    public static final String SETTING_EDIT_PASSWORD = "v1/setting/edit-password";
    /**
     * 修改密码
     */
    public static final String CHANGE_PASSWORD = "v1/setting/edit-password";
    /**
     * 设置支付密码
     */
    public static final String MEMBER_SET_PAY_PWD = "v1/member/set-pay-pwd";
    /**
     * 修改支付密码
     */
    public static final String MEMBER_EDIT_PAY_PWD = "v1/member/edit-pay-pwd";
    /*
     * 获取首页数据
     */
    public static final String INDEX_INDEX = "v1/index/index";

    /*
     * 重置密码
     */
    public static final String  RESET_PASSWOED = "v1/setting/reset-password";
    /*
     * 绑定手机号[首页弹窗]
     */
    public static final String  MINE_SUBMIT_PHONE = "v1/index/submit-phone";

    /*
    * 领取赠品
    */
    public static final String SEND_GIFT = "v1/index/send-gift";

    /*
    * 支付结果查询
    */
    public static final String PAY_RESULT_QUERY = "v1/pay/pay-query";
    /**
     * 获取充值方式
     */
    public static final String PAY_RECHARGE_TYPE = "v1/pay/recharge-type";

    /**
     * 获取充值入口
     */
    public static final String PAY_RECHARGE = "v1/pay/recharge";
    /*
     * 修改头像
     */
    public static final String UPLOAD_AVATAR = "v1/setting/edit-header";

    /*
     * 协议详情
     */
    public static final String PROTOCOL_GET_PROTOCOL_DETAIL = "v1/protocol/get-protocol-detail";

    /**
     * 活动首页数据
     */
    public static final String INDEX_HOME_TOP = "v1/index/home-top";
    /**
     * 秒杀
     */
    public static final String SECKILL_LIST_REPAI = "v1/index/seckill-list-repai";
    /**
     * 我的优惠券
     */
    public static final String MY_COUPON = "v1/coupon/my-coupon";
    /**
     * 获取聊天记录导出
     */
    public static final String GET_CHAT_RECORD_LIST = "v1/chatbot/home/srv-open-record";

    /**
     * 活动中心通知
     */
    public static final String MEMBER_MEMBER_ACTIVITY = "v1/lucky-activity/center-notice";

    /**
     * 首页猜你喜欢-手动换一换
     */
    public static final String INDEX_HOME_GUSSE = "v1/index/home-like";

    /**
     * 首页猜你喜欢
     */
    public static final String INDEX_HOME_GUSSE_REPAI = "v1/index/home-like-repai";

    /**
     * 首页底部
     */
    public static final String INDEX_HOME_BOTTOM = "v1/index/home-bottom";


    /**
     * 终端首页初始化接口
     */
    public static final String INDEX_INIT_SYSTEM = "v1/index/init-system";
    /**
     * 上传文件
     */
    public static final String  UPLOAD_FILES = "v1/index/upload-files";

    /**
     * 模板信息
     */
    public static final String AUTO_PLAY_QD = "v1/daily/thumb-template/info";
    /**
     * 签到初始化
     */
    public static final String AUTO_PLAY_QD_INFO = "v1/daily/check-in/init";

    /**
     * 签到状态，用户信息
     */
    public static final String AUTO_PLAY_QD_MEMBER = "v1/daily/check-in/member-info";
    /**
     * 签到预览数据
     */
    public static final String AUTO_PLAY_QD_PRE = "v1/daily/check-in/preview-data";
    /**
     * 登录
     */
    public static final String USER_LOGIN = "v1/member/login";
    /**
     * 会员信息
     */
    public static final String MEMBER_MEMBER_INFO = "v1/member/member-info";
    /**
     * 菜单状态
     */
    public static final String MENU_COMMUNITY_NUM = "v1/member/menu-status";
    /**
     * 获取上级会员信息
     */
    public static final String MEMBER_GET_UP_MEMBER_INFO = "v1/member/get-up-member-info";

    /**
     * 获取我的客服图片
     */
    public static final String MEMBER_GET_UP_MEMBER_INFO_IMG = "v1/customer/get-my-service-img";
    /**
     * 是否免密
     */
    public static final String MEMBER_IS_SECRET_FREE = "v1/member/is-secret-free";

    /**
     * 消息数量
     */
    public static final String MEMBER_MSG_NUM = "v1/member/msg-num";
    /**
     * 保存微信
     */
    public static final String MEMBER_SAVE_WECHAT = "v1/member/save-wechat";
    /**
     * 判断推广
     */
    public static final String MEMBER_JUDGE_GENERALIZE = "v1/member/judge-generalize";
    /**
     * 物流信息
     */
    public static final String MEMBER_GET_LOGISTIC_INFO = "v1/member/get-logistic-info";
    /**
     * 拉新奖励
     */
    public static final String MEMBER_LACHINE_AWARD = "v1/member/lachine-award";
    /**
     * 系统补偿列表
     */
    public static final String MEMBER_SYSTEM_COMPENSATE_LIST = "v1/member/system-compensate-list";
    /**
     * 领券接口
     */
    public static final String COUPON_AJAX_GET = "v1/coupon/ajax-get";
    /**
     * 充值赠送
     */
    public static final String COUPON_RECHARGE_GIVE = "v1/coupon/recharge-give";
    /**
     * 优惠券列表
     */
    public static final String COUPON_LIST = "v1/coupon/list";
    /**
     * 回收优惠券
     */
    public static final String COUPON_RECYCLING_COUPONS = "v1/coupon/recycling-coupons";
    /**
     * 电子券订单支付
     */
    public static final String COUPON_ORDER_PAY = "v1/store/coupon-order/pay";
    /**
     * 电子券订单预支付
     */
    public static final String ORDER_PAY_COUPON_ORDER = "v1/store/coupon-order/pre-pay";
    /**
     * 充值活动
     */
    public static final String COUPON_RECHARGE_ACTIVITY = "/v1/recharge-activity/recharge";
    /**
     * 充值优惠列表
     */
    public static final String GET_CZ_ACTIVITY_INFO = "v1/recharge-activity/detail";
    /**
     * 礼物接口
     */
    public static final String GET_CZ_ACTIVITY_GIF_INFO = "v1/recharge-activity/gift";
    /**
     * 充值优惠结果
     */
    public static final String RECHARGE_ACTIVITY_RESULT = "v1/recharge-activity/recharge-result";
    /**
     * 电子券明细结果
     */
    public static final String MY_COUPON_DETAIL_INFO = "v1/store/coupon/coupon-detail";
    /**
     * 电子券使用记录
     */
    public static final String MY_COUPON_DETAIL_LIST_INFO = "v1/store/coupon/more-detail";


    /**
     * 获取商户电子券的到期日期
     */
    public static final String GET_COUPON_EXPIRATION_TIME = "v1/store/coupon/get-coupon-expiration-time";
    /**
     * 我的电子券
     */
    public static final String STORE_COUPON_LIST = "v1/store/coupon/list";
    /**
     * 制券接口
     */
    public static final String STORE_COUPON_MAKE_COUPON = "v1/store/coupon/make-coupon";
    /**
     * 发券通知
     */
    public static String SEND_COUPON_NOTIFY = "v1/store/coupon/send-coupon-notify";
    /**
     * 分享接口
     */
    public static final String STORE_COUPON_SEND_LINK = "v1/store/coupon/send-link";
    /**
     * 获取所有收藏的商品
     */
    public static final String GOODS_COLLECT_LIST = "v1/goods-collect/list";
    /**
     * 收藏数量
     */
    public static final String GOODS_COLLECT_COUNT = "v1/goods-collect/count";

    /**
     * 添加/取消 收藏接口
     */
    public static final String GOOD_COLLECT_ADD = "v1/goods-collect/collect";
    /**
     * 删除浏览记录
     */
    public static final String MEMBER_FOOT_DEL = "v1/member/foot-del";
    /**
     * 批量删除浏览记录
     */
    public static final String MEMBER_DEL_ALL_FOOT_SPRINT = "v1/member/del-all-foot-sprint";
    /**
     * 删除收藏的商品
     */
    public static final String GOOD_COLLECT_DEL = "v1/goods-collect/del";
    /**
     * 商品详情
     */
    public static final String GOOD_DETAIL = "v1/goods/detail";
    /**
     * 商品详情-获取运费
     */
    public static final String GOOD_DETAIL_CALC = "v1/goods/calc-freight-fee";

    /**
     * 个人中心数据统计
     */
    public static final String MEMBER_MEMBER_STAT = "v1/member/member-stat";


    /** 评论列表 */
    public static final String GOODS_EVALUATE_LIST = "v1/goods-evaluate/list";
    /** 评论列表[带图,带图字段] */
    public static final String COMMENT_REVIEW_LIST = "v1/goods/review-list";
    /** 评价中心 */
    public static final String REVIEW_REVIEW_CENTER = "v1/review/review-center";
    /** 评价完成页 */
    public static final String REVIEW_FINISH_PAGE = "v1/review/finish-page";
    /** 获取商品全部留言 */
    public static final String GOODS_QA_DETIAL = "v1/goods/goods-question";
    /** 商品素材 */
    public static final String GOODS_MATERIAL_ITEMS = "v1/goods-material/items";
    /** 订单评价*/
    public static final String GOODS_EVALUATION_ITEMS = "v1/goods/order-evaluation";
    /** 订单评价*/
    public static final String GOODS_ORDER_EVALUATION = "v1/goods/order-evaluation";
    /** 检测报告 */
    public static final String GOODS_CHECK_REPORT = "v1/goods/check-report";
    /** 素材商品分类 */
    public static final String CM_MATERIAL_GOODS_CATEGORY = "/v1/cm-material/goods-category";

    /** 购买记录 */
    public static final String GOODS_GT_ITEMS = "/v1/goods/buy-record";

    /** 商品组合信息 */
    public static final String GOODS_COMBINE_SKU = "v1/goods/combine-sku";




    /**优惠券数量**/
    public static final String  COUPON_COUPON_COUNT = "v1/coupon/coupon-count";

    /**消息分类*/
    public static final String GET_MESSAGE_GET_TABLE = "v1/message/get-table";

    /** 团员人数 * */
    public static final String SHOP_TEAM_STATISTIC_PEOPLE = "v1/member-store/my-team-list";
    /**
     * Sits under v1/public/ together with PUBLIC_QR_CODE and PUBLIC_APP_UPDATE. The team-count
     * field just above holds v1/member-store/my-team-list, the same string as
     * MEMBER_STORE_MY_TEAM_LIST, so both names reach one endpoint.
     */
    public static final String PUBLIC_MD_STAT = "v1/public/md-stat";
    /** 提交一对一会话 * */
    public static final String MESSAGE_TELL_ME = "v1/message/tell-me";


    /** 会员店铺首页 * */
    public static final String MEMBER_STORE_INDEX = "v1/member-store/index";
    /** 店铺菜单 * */
    public static final String MEMBER_STORE_STORE_MENU = "v1/member-store/store-menu";
    /** 修改店铺 * */
    public static final String MEMBER_EDIT_STORE = "v1/member-store/update";

    /** 管理数据类型 * */
    public static final String SHOP_MEMBER_INFO_LIST_MANAGER = "v1/member-store/record-list";
    /** 设置过滤管理分类 * */
    public static final String SHOP_MEMBER_RECORD_FILTER = "v1/member-store/record-filter";
    /** 记录统计 * */
    public static final String SHOP_MEMBER_RECORD_STAT = "/v1/member-store/record-stat";
    /** 变更等级 * */
    public static final String SHOP_MEMBER_RECORD_POST_REASON = "v1/member-store/audit-upg-apply";

    /** 会员等级申请客户列表 * */
    public static final String SHOP_MEMBER_INFO_USER_LIST_MANAGER = "v1/member-store/team-update-list";
    /** 我的团队详情 * */
    public static final String MEMBER_STORE_MY_TEAM_DETAIL = "v1/member-store/my-team-detail";

    /** 消息标签* */
    public static final String MESSAGE_SET_TAG = "v1/message/get-tag";

    /** 会员店铺首页-》运营数据* */
    public static final String MEMBER_STORE_MY_TEAM_STORE_STATIS = "v1/member-store/my-team-store-statis";
    /** 会员店铺首页-》团队会员* */
    public static final String MEMBER_STORE_MY_TEAM_INDEX = "v1/member-store/my-team-index";
    /**管理数据*/
    public static final String MEMBER_STORE_MY_TEAM_LIST = "v1/member-store/my-team-list";
    /**会员排行榜*/
    public static final String MEMBER_STORE_MY_TEAM_RANK_LIST = "v1/member-store/member-ranking-list";
    /**刷新团队订单数*/
    public static final String MEMBER_STORE_REFRESH_TEAM_ORDER_NUM = "v1/member-store/refresh-team-order-num";
    /**阅读协议*/
    public static final String MEMBER_STORE_READ_CSP_AGREEMENT = "v1/member-store/read-csp-agreement";
    /**升级兑换奖品商品*/
    public static final String UPG_CONVERT_PRIZE_GOODS = "v1/member-store/upg-convert-prize-goods";

    /** 微信转二维码* */
    public static final String WECHAT_COMMUNITY_GET_QRCODE = "v1/wechat/community/get-qrcode";
    /** 团队订单列表 * */
    public static final String ORDER_TEAM_LIST = "v1/order/team-list";
    /**
     * Carries its version marker in the last segment, team-list-v2, while the prefix stays v1.
     * MEMBER_MY_ORDER in the PT order block holds this exact string, so the two names are
     * interchangeable.
     */
    public static final String ORDER_TEAM_LIST_V2 = "v1/order/team-list-v2";
    /** 收益明细列表 * */
    public static final String MEMBER_MY_PROFIT = "v1/order/income-list";
    /**
     * 奖励列表
     * */
    public static final String MEMBER_PROFIT_LIST = "v1/member/profit-list";
    /**转入钱包*/
    public static final String MEMBER_TRANSFER_WALLET= "v1/member/transfer-wallet";

    /** 商品推荐排行 * */
    public static final String GOODS_DAIL_SALE_RANK = "v1/goods-daily-sale/ranking";
    /**
     * Read half of a pair under v1/push/. The field on the next line differs only in set- against
     * get-.
     */
    public static final String PUSH_GET_USER_PUSH_STATUS = "v1/push/get-user-push-status";
    /**
     * Write half of the push-status pair. Keep the two final segments in step if either is
     * renamed.
     */
    public static final String PUSH_SET_USER_PUSH_STATUS = "v1/push/set-user-push-status";

    /**        会员[客户信息之---搜索]          */
    public static final String MEMBER_MY_PERSON_SEARCH = "v1/member-store/member-query";

    /**   我的佣金 * */
    public static final String MEMBER_MY_PROFIT_STATISTIC = "v1/order/income-count";

    /** 新收益 * */
    public static final String MEMBER_NEW_PROFIT = "v1/member/new-profit";
    /** 第一次查看团队弹框 * */
    public static final String MEMBER_STORE_POP_UP = "v1/member-store/pop-up";

    /** 会员店铺申请 * */
    public static final String MEMBER_STORE_APPLY = "v1/member-store/apply";
    /** 再次申请 * */
    public static final String MEMBER_STORE_APPLY_AGAIN = "v1/member-store/apply-again";
    /** 申请列表 * */
    public static final String MEMBER_STORE_APPLY_LIST = "v1/member-store/apply-list";
    /** 加速申请 * */
    public static final String MEMBER_STORE_APPLY_QUICKEN = "v1/member-store/apply-quicken";
    /** 申请校验 * */
    public static final String MEMBER_STORE_APPLY_VERIFY = "v1/member-store/apply-verify";
    /** 会员升级申请提交 * */
    public static final String MEMBER_SHOPER_APPLY = "v1/member-upgrade-apply/submit";
    /** 会员升级申请详情 * */
    public static final String MIMBER_INFO_APPLY_SHOPER = "v1/member-upgrade-apply/detail";

    /** 添加标签**/
    public static final String USER_ADD_TAG = "v2/group-owner/tags-edit";

    /** 设置备注**/
    public static final String GROUP_OWNER_REMARK_EDIT = "v2/group-owner/remark-edit";

    /** 标签管理**/
    public static final String GROUP_OWNER_TAGS_MANAGE = "v2/group-owner/tags-manage";

    /**操作标签**/
    public static final String GROUP_OWNER_TAGS_OPERATE  =  "v2/group-owner/tags-operate";
    /**标签筛选列表**/
    public static final String GROUP_OWNER_FILTER_TAGS = "v2/group-owner/filter-tags";
    /**获取标签面板**/
    public static final String GROUP_OWNER_TAGS_PANEL = "v2/group-owner/tags-panel";
    /**删除标签**/
    public static final String  GROUP_OWNER_TAGS_DEL  =  "v2/group-owner/tags-del";
    /**
     * 截单列表
     * **/
    public static final String ORDER_TEAM_CLEARING_LIST = "v1/order/team-clearing-list";
    /**
     * 截单统计
     * **/
    public static final String ORDER_TEAM_CLEARING_STATISTIC = "v1/order/team-clearing-statistic";
    /**
     * 获取协议类表
     * */
    public static final String MINE_PROTOCOL_LIST = "v1/protocol/get-protocol-list";
    /** 我要成团 List**/
    public static final String MY_GROUP_BUY = "v1/group-buy-record/my-group-buy";


    /**中奖名单*/
    public static final String WEI_LUCK_ACTIVITY_PRIZE_LIST = "v1/wei-lucky-activity/prize-list";
    /**二级店铺 满50单**/
    public static final String MY_TEAM_LIST_FOR_STA = "v1/member-store/my-team-list-for-sta";
    /**二级店铺 星级入库**/
    public static final String MEMBER_STORE_MY_TEAM_DETAIL_STATIS = "v1/member-store/my-team-detail-statis";
    /**检查订单**/
    public static final String MEMBER_CHECK_ORDER = "/v1/member/check-order";

    /**二级信息*/
    public static final String MEMBER_STORE_MY_TEAM_DETAIL_LIST = "v1/member-store/my-team-member-detail";
    /**活动信息*/
    public static final String MEMBER_STORE_UPG_ACTIVITIES_CENTER = "v1/member-store/upg-activities-center";
    /**团队成员订单*/
    public static final String MEMBER_STORE_MY_TEAM_ORDER_LIST = "v1/member-store/my-team-member-detail-order";
    /**
     * Under v1/member-store/, next to the team order list path above, ending in
     * team-order-progress.
     */
    public static final String MEMBER_STORE_TEAM_ORDER_PROGRESS = "v1/member-store/team-order-progress";
    /**二级店铺:佣金**/
    public static final String MEMBER_STORE_MY_TEAM_STORE_LIST = "v1/member-store/my-team-store-list";
    /**
     * One of the few member-store paths on the v2 prefix, along with the v2 operating-data paths
     * further down. No v1 path with the stat-date-type segment is declared here.
     */
    public static final String MEMBER_STORE_STAT_DATE_TYPE = "v2/member-store/stat-date-type";

    /*会员扩展统计*/
    public static final String MEMBER_EXT_STAT = "v1/member/ext-stat";

    /**团队订单数量**/
    public static final String ORDER_TEAM_COUNT = "v1/order/team-count";

    /**返佣查询**/
    public static final String MEMBER_ALL_PROFIT = "v1/member/all-profit";

    /**注册会员**/
    public static final String MEMBER_REGMEMBER  =  "v1/member/regmember";

    /**提现记录**/
    public static final String MEMBER_WITHDRAW_RECORD  = "v1/member/withdraw-record";
    /**收支统计**/
    public static final String MEMBER_MY_BUDGET_STATISTIC = "v1/member/balance-count";

    /**
     * List counterpart of MEMBER_MY_BUDGET_STATISTIC above: balance-list against balance-count,
     * both under v1/member/.
     */
    public static final String MEMBER_MY_BUDGET = "v1/member/balance-list";

    /**会员列表**/
    public static final String MEMBER_MEMBER_LIST = "v1/member/member-list";
    /**我的会员**/
    public static final String MEMBER_MY_MEMBER = "v1/member/my-member";
    /**
     * Extends the my-member segment with -team. The next field adds -satis to that, so the three
     * paths form one family that differs only in suffix.
     */
    public static final String MEMBER_MY_MEMBER_TEAM = "v1/member/my-member-team";
    /**
     * The suffix is satis, spelled exactly as written. A string with any other spelling names a
     * different path.
     */
    public static final String MEMBER_MY_MEMBER_TEAM_SATIS = "v1/member/my-member-team-satis";
    /**团队成员**/
    public static final String MEMBER_TEAM_MEMBER = "v1/member/team-member";
    /**
     * Adds -list to the team-member path on the line above, making a separate endpoint.
     */
    public static final String MEMBER_TEAM_MEMBER_LIST = "v1/member/team-member-list";
    /**我的店铺**/
    public static final String MEMBER_MY_STORE = "v1/member/my-store";


    /**获取精准人群圈选 推荐标签*/
    public static final String LABEL_MEMBER_POPUP_CHECK  = "v1/label/member-popup/check";
    /**精准人群圈选 1 领取 2 查看 3 去下单*/
    public static final String LABEL_MEMBER_POPUP_CONFIRM  = "v1/label/member-popup/confirm";
    /**协助申请售后*/
    public static final String RETURN_APPLY_HELP  = "/v1/sales/assist-apply";
    /**售后过程退款金额信息查询*/
    public static final String RETURN_DETAIL_MONEY_INFO  = "v1/sales/refund-money-gone";

    /**资金管理*/
    public static final String MEMBER_MONEY_INFO  = "v1/member/fund-management";
    /**余额活动内容*/
    public static final String MEMBER_BALANCE_ACTIVITY_CONTENT  = "v1/member/balance-activity-content";
    /**余额活动图片*/
    public static final String MEMBER_BALANCE_ACTIVITY_IMG  = "v1/member/balance-activity-img";


    /**获取协议提示**/
    public static final String GET_PROTOCOL_TIP  = "v1/protocol/get-protocol";
    /**新用户专题**/
    public static final String INDEX_MAIN_SPECIAL_CONFIG  = "v1/index/special-active-config";
    /**新用户专题**/
    public static final String INDEX_NEW_PLAYER  = "v1/index/new-player";

    /**免单详情**/
    public static final String LUCKY_DRAW_FREE_DETAIL  = "v1/lucky-draw/free-detail";
    /**获取活动列表**/
    public static final String LUCKY_DRAW_FREE_LIST  = "v1/lucky-draw/free-home";
    /**创建免单**/
    public static final String FREE_CREATE  = "v1/free/create";
    /**签到提前设置**/
    public static final String DAILY_QD_LX  = "v1/daily/check-in/set-early-sign";
    /**我的拼团**/
    public static final String PIN_ACTIVITY_MY_START_GROUP  = "v1/pin-activity/my-start-group";
    /**我的拼单**/
    public static final String MINE_PT_PERSON  = "v1/pin-activity/my-puzzle";
    /**我的拼单列表**/
    public static final String MINE_PT_PERSON_LIST  = "v1/pin-activity/my-puzzle-list";
    /**
     * Pop-up path under v1/index/. It is distinct from the member-store pop-up path and from the
     * check path at the top of the class, which use other prefixes and the spelling popup rather
     * than pop-up.
     */
    public static final String INDEX_POP_UP = "v1/index/pop-up";
    /**购物袋*/
    public static final String BAG_BAG_LIMIT = "v1/bag/bag/limit";
    /**
     * Every path in this shopping-bag run repeats bag twice, as in v1/bag/bag/. The second bag is
     * part of the route and must stay when the prefix is copied.
     */
    public static final String BAG_BAG_LIST = "v1/bag/bag/list";
    /**
     * Save path for a bag. SHARE_SHOPPING_BAG near the top is an h5 page route instead, and it
     * ends in bag_id= for the caller to complete.
     */
    public static final  String BAG_BAG_SAVE = "v1/bag/bag/save";
    /**
     * Detail path in the v1/bag/bag/ group. No identifier is embedded in the string.
     */
    public static final  String BAG_BAG_DETAIL = "v1/bag/bag/detail";
    /**
     * Differs from the next field only in its final segment, get-user-share-img against
     * get-bag-share-img.
     */
    public static final  String BAG_BAG_GET_USER_SHARE_IMG = "v1/bag/bag/get-user-share-img";
    /**
     * Second image path of the bag group; its final segment names bag once more.
     */
    public static final  String BAG_BAG_GET_SHARE_IMG = "v1/bag/bag/get-bag-share-img";
    /**
     * Shares the v1/bag/bag/ prefix even though its name starts with SHOPPING_BAG rather than
     * BAG_BAG. Search by the string prefix to find every bag route.
     */
    public static final String SHOPPING_BAG_DELETE = "v1/bag/bag/delete-bag";
    /**
     * Written with a leading slash, unlike GOODS_DAIL_SALE_RANK and GOODS_SHARE_POP_CONFIG, which
     * share its v1/goods-daily-sale/ prefix. The last segment is long and hyphenated, so copy it
     * rather than retype it.
     */
    public static final String GOOD_DAIL_SALE_SESSIONS = "/v1/goods-daily-sale/special-sessions-hot-ranking";
    /**
     * The final segment addpresalesubscribe has no hyphens, unlike most paths here. The prefix is
     * sec-kill, not the seckill spelling used inside SECKILL_LIST_REPAI under v1/index/.
     */
    public static final String SEC_KILL_ADDPRESALESUBSCRIBE = "v1/sec-kill/addpresalesubscribe";
    /**
     * Third path under v1/goods-daily-sale/. Like the ranking path, it has no leading slash.
     */
    public static final  String  GOODS_SHARE_POP_CONFIG =  "v1/goods-daily-sale/share-config";
    /** 中奖地址*/
    public static final String WEI_ACTIVITY_ADDRESS_INVITE_NEW_TASK  = "v1/wei-lucky-activity/add-address";

    /**
     * Declared without final, so it is not a compile-time constant. Readers fetch the current
     * value at run time, and code with access can assign a different path before a request is
     * built.
     */
    public static String AI_GET_GOODS_MATERIAL   = "v1/goods/ai-promotion/get-goods-material";
    /**
     * Same declaration form as the field above, static but not final, and under the same
     * v1/goods/ai-promotion/ prefix; its segment is use-feedback.
     */
    public static String AI_USE_FEEDBACK   = "v1/goods/ai-promotion/use-feedback";

    /**朋友圈设置*/
    public static final String GET_FRIENDS   = "v1/chatbot/friend-circle/get-all-friends";
    /**
     * Placed in the chatbot block, but it points under v1/protocol/ beside the other protocol
     * paths, ending in get-short-protocol.
     */
    public static final String PROTOCOL_GET_SHORT_PROTOCOL   = "v1/protocol/get-short-protocol";
    /**
     * Set half of a pair under v1/chatbot/friend-circle/. The next field uses get-moments-auth for
     * the read side.
     */
    public static final String SET_MOMENTS_AUTH   = "v1/chatbot/friend-circle/set-moments-auth";
    /**
     * Named for privacy, but its path ends in get-moments-auth, mirroring the set path above.
     */
    public static final String GET_CHAT_FRIEND_PRIVACY   = "v1/chatbot/friend-circle/get-moments-auth";
    /**
     * Reuses the set-moments-auth segment under v1/daily/check-in/ instead of the chatbot prefix,
     * so the same action name reaches a separate endpoint.
     */
    public static final String SET_MOMENTS_AUTH_CHECK_IN   = "v1/daily/check-in/set-moments-auth";
    /**
     * Read side of the check-in moments setting. The field name starts with QUR and the segment
     * with get-.
     */
    public static final String QUR_MOMENTS_AUTH_CHECK_IN   = "v1/daily/check-in/get-moments-auth";
    /**
     * Chatbot payment paths live under v1/chatbot/pay/ and are separate from the v1/pay/ paths in
     * the bank card block.
     */
    public static final String CHAT_BOT_PAY_CONFIG   = "v1/chatbot/pay/config";
    /**
     * Pairs with the config path above. Its segment is to-pay, the same word used by WEI_DOU_PAY
     * under v1/micro-bean-store/.
     */
    public static final String CHAT_BOT_PAY_COMMIT   = "v1/chatbot/pay/to-pay";
    /**
     * Appends -count to last-moments. CHAT_BOT_FRIEND_LIST two lines down uses get-last-moments
     * with the same wording.
     */
    public static final String CHAT_BOT_MOMENTS_COUNT   = "v1/chatbot/friend-circle/last-moments-count";
    /**
     * Under v1/chatbot/home/, along with CHAT_BOT_MENU_WORK further down and GET_CHAT_RECORD_LIST
     * in the home section, which ends in srv-open-record.
     */
    public static final String CHAT_BOT_INFO   = "v1/chatbot/home/info";
    /**
     * Named FRIEND_LIST, but its path ends in get-last-moments; go by the string.
     */
    public static final String CHAT_BOT_FRIEND_LIST   = "v1/chatbot/friend-circle/get-last-moments";
    /**
     * Opens the v1/chatbot/auth/ trio that follows in order: scan-code-sign, verify-code and
     * sign-out.
     */
    public static final String CHAT_BOT_LOGIN_HELP   = "v1/chatbot/auth/scan-code-sign";
    /**
     * Middle of the auth trio, with the segment verify-code.
     */
    public static final String CHAT_BOT_LOGIN_CODE_CONFIRM   = "v1/chatbot/auth/verify-code";
    /**
     * Ends the auth trio. Its name says LOGIN_OUT, while the segment is sign-out.
     */
    public static final String CHAT_BOT_MENU_LOGIN_OUT   = "v1/chatbot/auth/sign-out";
    /**
     * Second path under v1/chatbot/home/, ending in index.
     */
    public static final String CHAT_BOT_MENU_WORK   = "v1/chatbot/home/index";
    /**
     * Despite the CHAT_BOT prefix in its name, the path sits under v1/daily/check-in/ with the
     * other check-in settings and ends in set-conf.
     */
    public static final String CHAT_BOT_AUTO_QD   = "v1/daily/check-in/set-conf";
    /**
     * Ends in get-zone-class, under the friend-circle prefix shared by most of this block.
     */
    public static final String CHAT_BOT_AUTO_CATE   = "v1/chatbot/friend-circle/get-zone-class";
    /**
     * Its segment is set-release-circle. CHAT_BOT_AUTO_HELP_SELF, a few lines down, points at
     * cancel-sub-moments, a different action under the same prefix.
     */
    public static final String CHAT_BOT_AUTO_HELP   = "v1/chatbot/friend-circle/set-release-circle";
    /**
     * Ends in get-labels under friend-circle. GET_FRIENDS_BY_LID two lines down shares both the
     * prefix and the get- wording.
     */
    public static final String GET_LABELS   = "v1/chatbot/friend-circle/get-labels";
    /**
     * Named for a time edit, but its segment is custom-moments; go by the string.
     */
    public static final String POST_CHAT_FRIEND_TIME_EDIT   = "v1/chatbot/friend-circle/custom-moments";
    /**
     * The segment is get-friends-by-lid in full. The string has no question mark, so nothing in it
     * is a query placeholder.
     */
    public static final String GET_FRIENDS_BY_LID   = "v1/chatbot/friend-circle/get-friends-by-lid";
    /**
     * The segment cancel-sub-moments sits under the same friend-circle prefix as the release path
     * above.
     */
    public static final String CHAT_BOT_AUTO_HELP_SELF   = "v1/chatbot/friend-circle/cancel-sub-moments";
    /**
     * Third-party login path and the only entry under v1/third/.
     */
    public static final String WXAPP   = "v1/third/wxapp-login";

    /***视频相关*/
    public static final String MAIN_VIDEO_LIST   = "v1/short/video/list";
    /**
     * Holds the same string as MAIN_VIDEO_LIST above, v1/short/video/list. Either name reaches the
     * same endpoint, and changing one leaves the other as it was.
     */
    public static final String SHORT_VIDEO_LIST   = "v1/short/video/list";
    /**
     * Category path of the short-video group. All nine fields in this block share the
     * v1/short/video/ prefix.
     */
    public static final String SHORT_VIDEO_CATEGORY   = "v1/short/video/category";
    /**
     * Kept apart from SEARCH_RECORD under v1/search/. Here the search-record segment sits under
     * the video prefix.
     */
    public static final String SEARCH_RECORD_VIDEO   = "v1/short/video/search-record";
    /**
     * press-play, press-share and press-like follow in that order and share the press- wording.
     * cancel-like after them is the only reversing action in the group.
     */
    public static final String SHORT_VIDEO_PRESS_PLAY   = "v1/short/video/press-play";
    /**
     * Middle of the three press- actions.
     */
    public static final String SHORT_VIDEO_PRESS_SHARE   = "v1/short/video/press-share";
    /**
     * Its reverse is the cancel-like path on the next line.
     */
    public static final String SHORT_VIDEO_PRESS_LIKE   = "v1/short/video/press-like";
    /**
     * Reverses press-like. The two segments differ only in their first word, cancel against press.
     */
    public static final String SHORT_VIDEO_CANCEL_LIKE   = "v1/short/video/cancel-like";
    /**
     * Video counterpart of SEARCH_DEL under v1/search/. Here the segment is search-record-del,
     * with del at the end.
     */
    public static final String SEARCH_DEL_VIDEO   = "v1/short/video/search-record-del";

    /**同步微信信息**/
    public static final String MEMBER_SYNC_WECHAT_INFO   = "v1/member/sync-wechat-info";

    /**应用更新**/
    public static final String PUBLIC_APP_UPDATE  = "v1/public/app-update";

    /**查看素材接口**/
    public static final String  CM_MATERIAL_MATERIAL_CATEGORY = "v1/cm-material/material-category";
    /**查看素材接口**/
    public static final String  CM_MATERIAL_MATERIAL_LIST = "v1/cm-material/material-list";
    /**查看素材接口**/
    public static final String  CM_MATERIAL_MATERIAL_IMG_LIST = "v1/cm-material/material-image-list";
    /**查看素材详情**/
    public static final String  CM_MATERIAL_DETAIL = "/v1/cm-material/material-detail";
    /**素材添加活动uid**/
    public static final String  CM_MATERIAL_MATERIAL_LINK = "/v1/cm-material/material-link";
    /**查询范围日期**/
    public static final String CM_MATERIAL_DATE_INFO = "/v1/cm-material/date-info";
    /**
     * Under v1/cm-material/ without a leading slash, though CM_MATERIAL_DETAIL,
     * CM_MATERIAL_MATERIAL_LINK and CM_MATERIAL_DATE_INFO above start with one.
     */
    public static final String CM_MATERIAL_SCALAR = "v1/cm-material/scalar";
    /**
     * Begins with a slash, while its set counterpart on the next line does not. Otherwise the two
     * differ only in get- against set-.
     */
    public static final String CM_MATERIAL_MEMBER_INFO = "/v1/cm-material/get-member-info";
    /**
     * Set half of the member-info pair under v1/cm-material/.
     */
    public static final String CM_MATERIAL_MEMBER_INFO_SET = "v1/cm-material/set-member-info";

    /*----------PT订单模块--------------**/
    public static final String  MEMBER_MY_ORDER = "v1/order/team-list-v2";
    /**
     * Second path in the PT order block. MEMBER_MY_ORDER just above reuses the
     * v1/order/team-list-v2 string that ORDER_TEAM_LIST_V2 also holds.
     */
    public static final String  MEMBER_MY_ORDER_STATISTIC = "v1/order/team-statistic";
    /**
     * Lives under v1/member-withdraw/, like MEMBER_WITHDRAW_BEFORE_REQUEST near the end, whereas
     * MEMBER_WITHDRAW_REQUEST sits under v1/member/.
     */
    public static final String  MEMBER_MY_TAX = "v1/member-withdraw/tax-list";

    /*----------店铺账单-----------------**/
    public static final String  MINE_SHOP_ORDER_BIL_DATE = "v1/store-bill/date-info";
    /**
     * Store bill paths all start with v1/store-bill/. date-info on the line above and date-list
     * here form a pair.
     */
    public static final String  MINE_SHOP_ORDER_BIL_DATE_LIST = "v1/store-bill/date-list";
    /**
     * The statistics segment of the store bill group.
     */
    public static final String  MINE_SHOP_ORDER_BIL_STATISTICS = "v1/store-bill/statistics";
    /**
     * The top-list segment, last of the four store bill paths.
     */
    public static final String  MINE_SHOP_ORDER_BIL_TOP_LIST = "v1/store-bill/top-list";

    /**
     * First of three paths under v1/medicine/message/: pull, submit and config, in that order.
     */
    public static final String  MINE_DRUG_QA_PULL= "v1/medicine/message/pull";
    /**
     * The name ends in PULL_SEND, but the segment is submit.
     */
    public static final String  MINE_DRUG_QA_PULL_SEND= "v1/medicine/message/submit";
    /**
     * Named REFRESH, yet the segment is config; go by the string.
     */
    public static final String  MINE_DRUG_QA_REFRESH= "v1/medicine/message/config";

    /*----------用药问诊-----------------**/
    public static final String  MEDICINE_CONFIG_RELATION = "v1/medicine/config/relation";
    /**
     * The only path under v1/medicine/disease/. The other medicine fields below share
     * v1/medicine/member/.
     */
    public static final String  MEDICINE_DISEASE_LIST = "v1/medicine/disease/list";
    /**
     * The segment is add-info. Delete, detail and list follow under the same v1/medicine/member/
     * prefix.
     */
    public static final String  MEDICINE_MEMBER_ADD_INFO = "v1/medicine/member/add-info";
    /**
     * The delete segment in the medicine member group.
     */
    public static final String  MEDICINE_MEMBER_DELETE = "v1/medicine/member/delete";
    /**
     * The detail segment in the medicine member group.
     */
    public static final String  MEDICINE_MEMBER_DETAIL = "v1/medicine/member/detail";
    /**
     * Ends in interrogation-info. Compare MEDICINE_MEMBER_WZ_INFO at the end of the block, which
     * ends in wz-info.
     */
    public static final String  MEDICINE_MEMBER_INTERROGATION_INFO = "v1/medicine/member/interrogation-info";
    /**
     * The list segment in the medicine member group.
     */
    public static final String  MEDICINE_MEMBER_LIST = "v1/medicine/member/list";
    /**
     * Read path ending in other-disease. The submit form appears two lines down as
     * submit-other-disease.
     */
    public static final String  MEDICINE_MEMBER_OTHER_DISEASE = "v1/medicine/member/other-disease";
    /**
     * Ends in prescription-list. Its submit form is submit-prescription two lines down.
     */
    public static final String  MEDICINE_MEMBER_PRESCRIPTION_LIST = "v1/medicine/member/prescription-list";
    /**
     * Adds a submit- prefix to the other-disease segment above.
     */
    public static final String  MEDICINE_MEMBER_SUBMIT_OTHER_DISEASE = "v1/medicine/member/submit-other-disease";
    /**
     * Submit counterpart of the prescription list path.
     */
    public static final String  MEDICINE_MEMBER_SUBMIT_PRESCRIPTION = "v1/medicine/member/submit-prescription";
    /**
     * Last medicine member path, with the segment wz-info.
     */
    public static final String  MEDICINE_MEMBER_WZ_INFO = "v1/medicine/member/wz-info";

    /**
     * Bank paths are split across two prefixes: bank-area and bank-list live under v1/pay/, while
     * detail and add live under v1/member-bank/.
     */
    public static final String  PAY_BANK_AREA= "v1/pay/bank-area";
    /**
     * The detail segment under v1/member-bank/.
     */
    public static final String  MEMBER_BANK_DETAIL= "v1/member-bank/detail";
    /**
     * Named MEMBER_BANK_LIST, but it sits under v1/pay/, not v1/member-bank/.
     */
    public static final String  MEMBER_BANK_LIST= "v1/pay/bank-list";
    /**
     * The add segment under v1/member-bank/, beside the detail path.
     */
    public static final String  MEMBER_BANK_ADD= "v1/member-bank/add";
     /**
      * Both this status path and the detail path on the next line begin with a slash and sit under
      * v1/member/.
      */
     public static final String  MINE_CA_MEMBER_STATUE= "/v1/member/user-ca-status";
     /**
      * Detail counterpart of the user-ca-status path above.
      */
     public static final String  MINE_CA_MEMBER_DETAIL= "/v1/member/user-ca-detail";

     /**协议界面**/
  public static final String  PROTOCOL_SIGN_DETAIL = "v1/protocol/sign-detail";
  /**
   * Protocol signing paths under v1/protocol/: sign-detail above, then sign-register, sign-status
   * and get-sign-url here.
   */
  public static final String  PROTOCOL_SIGN_REGISTER = "v1/protocol/sign-register";
  /**
   * The sign-status segment in the signing group.
   */
  public static final String  PROTOCOL_SIGN_STATUS = "v1/protocol/sign-status";
  /**
   * Ends in get-sign-url. As with the rest of this class, no query string is embedded.
   */
  public static final String  PROTOCOL_GET_SIGN_URL = "v1/protocol/get-sign-url";

    /**
     * Under v2/member-store/ with the other v2 operating-data paths further down.
     */
    public static final String  MEMBER_INFO_DETAIL_STORE = "v2/member-store/store-stat";// 运营数据
    /**
     * Kept under v1/review/ even though its name starts with STATISTIC; the segment is stat-share.
     */
    public static final String  STATISTIC_SHARE_BY_SYSTEM = "v1/review/stat-share";
    /**
     * Its detail counterpart is COMMENT_ORDER_GOODS_DETAIL further down, ending in
     * order-review-detail.
     */
    public static final String  ORDER_REVIEW_LIST = "v1/review/order-review-list";//评价：获取商品评价
    /**
     * Its detail counterpart is COMMENT_RETURN_GOODS_DETAIL, ending in sale-order-review-detail.
     */
    public static final String  SALE_ORDER_REVIEW_LIST = "v1/review/sale-order-review-list";//评价：获取售后评价
    /**
     * Ends in set-order-review. The matching read paths are order-review-list above and
     * order-review-detail later.
     */
    public static final String  COMMENT_ORDER_GOODS = "v1/review/set-order-review";//评价：评价商品
    /**
     * Ends in set-sale-order-review, the after-sale twin of the path above.
     */
    public static final String  COMMENT_RETURN_GOODS = "v1/review/set-sale-order-review";//评价：评价售后

    /**
     * The v1 string held by MEMBER_STORE_MY_TEAM_DETAIL_LIST ends in the same
     * my-team-member-detail segment, but it is a separate path under a different version.
     */
    public static final String  MEMBER_INFO_DETAIL_COMMON = "v2/member-store/my-team-member-detail";// 团队成员详情
    /**
     * The only path under v2/currency/.
     */
    public static final String  MEMBER_STORE_FIND_NEWS = "v2/currency/get-team-find-time";// 须统计数据时指定时间
    /**
     * First of four v2/member-store/ count paths. people-num, visitor-num, order-amount and
     * achievement follow in order.
     */
    public static final String  MEMBER_STORE_PEOPLE_NUM = "v2/member-store/people-num";//运营数据获取团队人数
    /**
     * The visitor-num segment.
     */
    public static final String  MEMBER_STORE_VISITOR_NUM = "v2/member-store/visitor-num";//运营数据获取访客数量
    /**
     * The order-amount segment.
     */
    public static final String  MEMBER_STORE_ORDER_AMOUNT= "v2/member-store/order-amount";//运营数据获取成交实发金额
    /**
     * The achievement segment, last of the v2 member-store run.
     */
    public static final String  MEMBER_STORE_ACHIEVEMENT = "v2/member-store/achievement";//收益总览接口

    /**
     * The only path under v1/wei-home/.
     */
    public static final String  WEI_WEI_EXCHANGE_FRUIT = "v1/wei-home/exchange-fruit";

    /**
     * group-buy-new holds list, banner, detail and group-doing-info. group-buy-record holds
     * team-members, group-good-detail and group-share, and MY_GROUP_BUY also uses that prefix.
     */
    public static final String  PING_TUAN_GOODS_LIST = "v1/group-buy-new/list";
    /**
     * The banner segment under v1/group-buy-new/.
     */
    public static final String  PING_TUAN_GOOD_LIST_BANNER = "v1/group-buy-new/banner";
    /**
     * The detail segment under v1/group-buy-new/.
     */
    public static final String  PING_TUAN_GOOD_DETAIL = "v1/group-buy-new/detail";
    /**
     * Under v1/group-buy-record/, not the group-buy-new prefix of the lines above.
     */
    public static final String  GROUP_BUY_RECORD_TEAM_MEMBERS = "v1/group-buy-record/team-members";
    /**
     * Its segment group-good-detail is separate from the detail path under group-buy-new.
     */
    public static final String  GROUP_BUY_RECORD_GROUP_GOOD_DETAIL = "v1/group-buy-record/group-good-detail";
    /**
     * Named MEMBER_LIST, but it sits under group-buy-new and ends in group-doing-info.
     */
    public static final String  PING_TUAN_MEMBER_LIST = "v1/group-buy-new/group-doing-info";
    /**
     * Last group-buy-record path, ending in group-share.
     */
    public static final String  GROUP_SHARE  = "v1/group-buy-record/group-share";

    /**
     * A page route rather than a request path. The string ends in groupSn=, so the caller appends
     * the group value before use.
     */
    public static final String SHARE_TUAN_JOIN  = "h5/index.html#/joinGroup?groupSn=";
    /**
     * Root of the h5 hash routes. The other share routes extend h5/index.html#/ with a page name.
     */
    public static final String SHARE_INDEX_H5 = "h5/index.html#/";
    /**
     * Ends in link=, which leaves the link value for the caller to append.
     */
    public static final String SHARE_COUPON_DETAIL = "h5/index.html#/getShareCoupon?link=";
    /**
     * Ends in id=, which leaves the goods id for the caller to append.
     */
    public static final String SHARE_GOODS_DETAIL = "h5/index.html#/goodsDetail?id=";
    /**
     * Unlike the hash routes, the query comes before any fragment: h5/index.html?uid= takes the
     * uid value appended at the end.
     */
    public static final String MEMBER_QR  = "h5/index.html?uid=";
    /**
     * Begins with api/ ahead of v1, unlike the other paths here, and uses a guest segment.
     * STAT_GOODS_BURY on the next line shares that prefix.
     */
    public static final String STATISTIC_SHARE_ACTION  = "api/v1/guest/share/action";
    /**
     * The second and last path with the api/v1/guest/ prefix.
     */
    public static final String STAT_GOODS_BURY  = "api/v1/guest/goods/bury";
    /**
     * Four segments deep under v1/stat/, ending in click.
     */
    public static final String STAT_INDEX_COMPONENT_EVENT  = "v1/stat/index-component-event/click";


    /**
     * Read counterpart of COMMENT_ORDER_GOODS, which uses set-order-review.
     */
    public static final String COMMENT_ORDER_GOODS_DETAIL  = "v1/review/order-review-detail";
    /**
     * Read counterpart of COMMENT_RETURN_GOODS, which uses set-sale-order-review.
     */
    public static final String COMMENT_RETURN_GOODS_DETAIL  = "v1/review/sale-order-review-detail";

    /**
     * Under v1/goods/. The goods id goes in the request data, since the string ends without a
     * query key.
     */
    public static final String GET_COUPON_BY_GOODS_ID  = "v1/goods/get-coupon-by-goods-id";

    /**
     * Written with a leading slash and a cpn-activity prefix used nowhere else in the class.
     */
    public static final String COUPON_ACTIVITY_DETAIL = "/v1/cpn-activity/detail";
    /**
     * First of the v1/recall/ paths. The name says GIF_GET, while the segment is redeem-rewards.
     */
    public static final String RECALL_ACTIVITY_GIF_GET  = "v1/recall/redeem-rewards";
    /**
     * The segment is get-page-info, the first of three get-page- reads.
     */
    public static final String RECALL_ACTIVITY_GIF = "v1/recall/get-page-info";
    /**
     * The get-page-member read.
     */
    public static final String RECALL_ACTIVITY_PERSON_LIST = "v1/recall/get-page-member";
    /**
     * The get-page-label read, last of the three.
     */
    public static final String RECALL_ACTIVITY_NAVIGATION = "v1/recall/get-page-label";
    /**
     * The redeem-physical-prizes segment, separate from redeem-rewards above.
     */
    public static final String RECALL_REDEEM_PHYSICAL_PRIZES  = "v1/recall/redeem-physical-prizes";
    /**
     * The get-my-score segment.
     */
    public static final String RECALL_GET_MY_SCORE = "v1/recall/get-my-score";
    /**
     * The get-my-prize segment, last recall path.
     */
    public static final String RECALL_GET_MY_PRIZE = "v1/recall/get-my-prize";
    /**
     * Read half of the book pair under v1/message/. set-book follows.
     */
    public static final String MESSAGE_GET_BOOK = "v1/message/get-book";
    /**
     * Write half of the book pair.
     */
    public static final String MESSAGE_SET_BOOK = "v1/message/set-book";
    /**
     * The detail segment under v1/message/.
     */
    public static final String MESSAGE_DETAIL = "v1/message/detail";
    /**
     * The segment is del-message, so del comes first here.
     */
    public static final String MESSAGE_DEL_MESSAGE = "v1/message/del-message";
    /**
     * The message-num segment. GET_MESSAGE_COUNT, declared earlier, ends in count-message instead.
     */
    public static final String MESSAGE_NUM = "v1/message/message-num";
    /**
     * The index segment under v1/message/.
     */
    public static final String MESSAGE_INDEX = "v1/message/index";
    /**
     * Ends in read. GET_READ_MESSAGE, declared earlier, ends in read-message.
     */
    public static final String MESSAGE_READ = "v1/message/read";
    /**
     * Ends in list. GET_MESSAGE_LIST, declared earlier, ends in get-message-list.
     */
    public static final String MESSAGE_LIST = "v1/message/list";








    /**
     * Pairs with MINE_PROTOCOL_AGREE_STATUE, which uses agree-status under the same prefix.
     */
    public static final String MINE_PROTOCOL_AGREE = "v1/protocol/agree-protocol";

    /**
     * Both coins paths sit under v1/coins/: record-list here and info on the next line.
     */
    public static final String MINE_COINS_RECORD_LIST = "v1/coins/record-list";
    /**
     * The info segment under v1/coins/.
     */
    public static final String MINE_ACTIVITY_COINS = "v1/coins/info";

    /**
     * An h5 page route ending in token=. The caller appends the token value, and the value becomes
     * part of the page address.
     */
    public static final String MINE_EXAM = "h5/index.html#/home/promoteQA?token=";
    /**
     * Status counterpart of MINE_PROTOCOL_AGREE, ending in agree-status.
     */
    public static final String MINE_PROTOCOL_AGREE_STATUE = "v1/protocol/agree-status";
    /***访客*/

    public static final String  REVIEW_FILTER_WIGET = "v1/review/filter-time-wight";
    /**
     * Named REGMEMBER, but its segment is visitors-member under v1/member/.
     */
    public static final String  MEMBER_VISITORS_REGMEMBER = "v1/member/visitors-member";
    /**
     * The visitors-goods segment.
     */
    public static final String  MEMBER_VISITORS_GOODS = "v1/member/visitors-goods";
    /**
     * The plain visitors segment.
     */
    public static final String  MEMBER_VISITORS = "v1/member/visitors";
    /**
     * Ends in visitors-count, last of the four v1/member/ visitor paths.
     */
    public static final String  MEMBER_VISITORS_COUNT = "v1/member/visitors-count";
    /**
     * Under v1/goods/, with the segment ajax-sku.
     */
    public static final String  GOODS_AJAX_SKU = "v1/goods/ajax-sku";

    /**
     * Opens three paths under v1/visitors/, a prefix distinct from the v1/member/visitors paths
     * above.
     */
    public static final String FLOW_TEAM_TOTAL_STATISTIC = "v1/visitors/visitor-statistics";
    /**
     * The product-browsing-detail segment.
     */
    public static final String FLOW_TEAM_GOODS_DETAIL_STATISTIC = "v1/visitors/product-browsing-detail";
    /**
     * The product-browsing segment, the list form of the path above.
     */
    public static final String MEMBER_FLOW_GOODS_LIST  = "v1/visitors/product-browsing";

    /**
     * The only v2/group-owner/ path outside the tag block, ending in timer-mapping.
     */
    public static final String GROUP_OWNER_TIMER_MAPPING = "v2/group-owner/timer-mapping";

    /**
     * Holds the same v1/member/regmember string as MEMBER_REGMEMBER declared earlier, so both
     * names lead to the same endpoint.
     */
    public static final String MEMBER_REG_MEMBER = "v1/member/regmember";


    /**
     * The edit-privacy segment under v1/member/.
     */
    public static final String       EDIT_PRIVACY = "v1/member/edit-privacy";

    /** 代付链接 */
    public static final String  OHTER_PAY_PROXY= "#/payForAnotherFriend?order_id=";

    /**
     * The only path under v1/member-extra/. Its segment spells microbean as one word, while the
     * bean store paths use micro-bean.
     */
    public static final String MY_BEAN_JF = "v1/member-extra/trends-microbean";

    /**
     * Under v1/member-withdraw/, while the request path on the next line sits under v1/member/.
     */
    public static final String MEMBER_WITHDRAW_BEFORE_REQUEST = "v1/member-withdraw/before-request";
    /**
     * Ends in withdraw-request under v1/member/, a different prefix from the before-request path
     * above.
     */
    public static final String MEMBER_WITHDRAW_REQUEST = "v1/member/withdraw-request";

    /**
     * A nested interface is implicitly static, and its fields are implicitly public static final.
     * They are reached as ApiMethod.RpApiMethod followed by the field name, in a namespace
     * separate from the outer class.
     */
    public interface RpApiMethod {
        /**
         * Not the outer COUPON_LIST. ApiMethod.COUPON_LIST points at v1/coupon/list, while this
         * one points under v1/market-activity/. Inside the interface, the short name means this
         * field.
         */
        String COUPON_LIST = "v1/market-activity/coupon-list";
        /**
         * 首页标题滚动
         */
        String LOVE_TITLE = "v1/index/home-like-table";
    }
}
