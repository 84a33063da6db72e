/*
 * Defines routing path strings grouped into one public nested class per feature area, with a
 * catch-all class of page type keys at the end. Most groups declare a private base prefix and
 * build each public constant by appending a suffix to it, so every path in that group starts with
 * the same text. A few entries skip the base and use a full literal instead. Because every value
 * is a constant expression, each is fixed at compile time, can be used as an annotation element
 * value, and is copied into the classes that read it. Changing a value therefore means recompiling
 * those classes too.
 */
package com.qualeza.latte.config;

/**
 * ARouter 路由路径常量
 */
public class ARouterConstant {

    /**
     * The nested classes are inner (non-static) classes. Before Java 16 these may declare static
     * fields only when the fields are constant variables. Every field here is a static final
     * String built from literals, so that rule holds; a non-constant initializer would fail to
     * compile on those versions.
     */
    public class Article {
        /**
         * This field is private, so code outside ARouterConstant sees only the concatenated
         * results. It has the same name as the prefix field in Whome, but a simple name resolves
         * to the field of the enclosing nested class, so here it is '/article/'.
         */
        private static final String WHOME_BASE = "/article/";

        /**
         * Joining two constants gives another constant: '/article/' + 'list/detail' is
         * '/article/list/detail', computed at compile time.
         */
        public static final String ARTICLE_DETAIL = WHOME_BASE + "list/detail"; //种草文章详情页

        public static final String ARTICLE_SEARCH_RESULT = WHOME_BASE + "list/search/result"; //种草文章搜索详情页
    }

    /**
     * 推广
     */
    public class Whome {
        /**
         * Every Whome path starts with '/whome/'. For example, WHOME_BASE_HOME becomes
         * '/whome/home/page' and WHOME_OTHER_HOME becomes '/whome/other/page'.
         */
        private static final String WHOME_BASE = "/whome/";
        public static final String WHOME_BASE_HOME = WHOME_BASE + "home/page"; //本人首页
        public static final String WHOME_OTHER_HOME = WHOME_BASE + "other/page"; //过客

        public static final String WHOME_BASE_CENTER = WHOME_BASE + "home/base"; //资料中心
        public static final String WHOME_MESSAGE_BOARD = WHOME_BASE + "home/message_board"; //留言板
        public static final String WHOME_RANK_LIST = WHOME_BASE + "home/rank/list"; //规则列表
        public static final String WHOME_RANK_DETAIL = WHOME_BASE + "home/rank/detail"; //规则详情
        /**
         * WHOME_COMMENT is '/whome/home/comment', and WHOME_COMMENT_LIST extends that text to
         * '/whome/home/comment/list'. The shared beginning is only textual; each constant is a
         * separate full string.
         */
        public static final String WHOME_COMMENT=WHOME_BASE+"home/comment";//用户评论标签
        public static final String WHOME_COMMENT_LIST=WHOME_BASE+"home/comment/list";//评论列表
        /**
         * The three friend paths resolve to '/whome/home/friends/request',
         * '/whome/home/friends/find' and '/whome/home/friends/search'.
         */
        public static final String WHOME_FRIEND_REQUEST=WHOME_BASE+"home/friends/request";//好友添加界面
        public static final String WHOME_FRIEND_FIND=WHOME_BASE+"home/friends/find";//查找好友标签
        public static final String WHOME_FRIEND_SEARCH=WHOME_BASE+"home/friends/search";//查找好友搜索
    }

    public class Order {
        /**
         * Every Order path below starts with '/order/'.
         */
        private static final String ORDER_BASE = "/order/";
        public static final String ORDER_MINE = ORDER_BASE + "mine"; //我的订单
        public static final String ORDER_CREDIT_LIST = ORDER_BASE + "credit/list"; //信用订单列表
        /**
         * The suffix repeats the constant's own name in capitals, so the value is
         * '/order/ORDER_CREDIT_AUTH'. String equality is case-sensitive, so
         * '/order/order_credit_auth' would be a different value.
         */
        public static final String ORDER_CREDIT_AUTH = ORDER_BASE + "ORDER_CREDIT_AUTH"; //未激活授权页面
        /**
         * This resolves to '/order/sale/detail'. ORDER_GOOD_DETAIL below extends the same text to
         * '/order/sale/detail/good'.
         */
        public static final String ORDER_RETURN_DETAIL = ORDER_BASE + "sale/detail"; //售后详情
        public static final String ORDER_RETURN_DETAIL_PHONE = ORDER_BASE + "return/detail/phone"; //修改售后物流
        public static final String ORDER_DETAIL = ORDER_BASE + "detail"; //订单详情
        public static final String ORDER_GOOD_DETAIL = ORDER_BASE + "sale/detail/good"; //售后-申请页面
        public static final String ORDER_RETURN_SUPPLEMENT_APPLY = ORDER_BASE + "return/supplement/apply"; //补寄申请
        public static final String ORDER_SHARE = ORDER_BASE + "share"; //转为礼物-分享

        public static final String PAY_SUCCESS = ORDER_BASE + "pay_success"; //支付成功
        /**
         * This resolves to '/order/sale/money', under the same 'sale/' segment as the two
         * after-sale entries above.
         */
        public static final String ORDER_RETURN_MONEY = ORDER_BASE + "sale/money";//投诉详情页
        /**
         * The address paths are '/order/address/list', '/order/address/list/new' and
         * '/order/address/list/change'. Activity also declares an ORDER_ADDRESS_LIST, with the
         * value '/activity/address/list', so references must name the nested class to get the
         * intended one.
         */
        public static final String ORDER_ADDRESS_LIST = ORDER_BASE + "address/list"; //地址列表
        public static final String ORDER_ADDRESS_LIST_NEW = ORDER_BASE + "address/list/new"; //新地址列表
        public static final String ORDER_ADDRESS_LIST_CHANGE = ORDER_BASE + "address/list/change"; //更换地址
    }

    public class Shop {
        /**
         * Every Shop path starts with '/shop/'.
         */
        private static final String SHOP_BASE = "/shop/";

        public static final String SHOP_MONEY = SHOP_BASE + "money/home"; //豆币
        public static final String SHOP_ORDER = SHOP_BASE + "order"; //宝箱
        public static final String SHOP_ORDER_SEARCH = SHOP_BASE + "order/search"; //订单搜索
        public static final String SHOP_SETTING = SHOP_BASE + "setting";
        public static final String SHOP_FAN = SHOP_BASE + "fan";
        public static final String SHOP_MEMBER_MINE_ENTER = SHOP_BASE + "money/mine/apply";//【我】菜单-商城会员
        /**
         * The suffix itself begins with 'shop/', so the value is '/shop/shop/new/person/area'.
         * SHOP_USER_SEARCH, the invite lists and the reward record lists below are built the same
         * way.
         */
        public static final String SHOP_NEW_PERSON_AREA = SHOP_BASE + "shop/new/person/area";//此人是否在新人专区已经成交
        public static final String SHOP_MANAGER = SHOP_BASE + "manager/home";//资产管理
        public static final String SHOP_TEAM_FLOW = SHOP_BASE + "flow";//团队商城流水
        public static final String SHOP_LOCK_AREA = SHOP_BASE + "service/lock/area";//判断是否可以成交

        public static final String MINE_TEAM = SHOP_BASE + "mine/team"; //我的团队
        public static final String SHOP_STORE = SHOP_BASE + "store"; //收藏
        /**
         * The suffix contains two consecutive slashes, so the value is '/shop/shopping//bag/list'.
         * The share, goods, add and detail bag paths carry the same doubled separator, and each
         * string is used exactly as written.
         */
        public static final String SHOPPING_BAG = SHOP_BASE + "shopping//bag/list"; //购物袋
        public static final String SHOPPING_BAG_SHARE = SHOP_BASE + "shopping//bag/share"; //购物袋分享
        public static final String SHOPPING_BAG_GOOD = SHOP_BASE + "shopping//bag/goods"; //购物袋-商品
        public static final String SHOPPING_BAG_ADD = SHOP_BASE + "shopping//bag/add"; //购物袋-添加
        /**
         * The team paths share the text 'team/list': '/shop/team/list', '/shop/team/list/line' and
         * '/shop/team/list/detail/line'.
         */
        public static final String SHOP_TEAM = SHOP_BASE + "team/list";
        public static final String SHOP_TEAM_LINE_CHART = SHOP_BASE + "team/list/line";
        public static final String SHOP_TEAM_LINE_DETAIL_CHART = SHOP_BASE + "team/list/detail/line";
        public static final String SHOPPING_BAG_DETAIL = SHOP_BASE + "shopping//bag/detail";

        /**
         * The money-flow entries resolve to '/shop/taxes', '/shop/budget', '/shop/budget/profit'
         * and '/shop/profit'. The last two have the same trailing comment, but their values
         * differ, so they are separate keys.
         */
        public static final String SHOP_TAXES = SHOP_BASE + "taxes"; //金额流水-税豆
        public static final String SHOP_BUDGET = SHOP_BASE + "budget"; //金额流水-提现中
        public static final String SHOP_BUDGET_PROFIT = SHOP_BASE + "budget/profit"; //金额流水-收益
        public static final String SHOP_PROFIT = SHOP_BASE + "profit"; //金额流水-收益

        /**
         * These resolve to '/shop/my/id' and '/shop/my/id/detail'. The save entry instead sits
         * under '/shop/my/order/save'.
         */
        public static final String SHOP_MY_ID = SHOP_BASE + "my/id"; //我的ID
        public static final String SHOP_MY_ID_DETAIL = SHOP_BASE + "my/id/detail"; //我的ID详情
        public static final String SHOP_MY_ORDER_SAVE = SHOP_BASE + "my/order/save"; //我的ID保存

        public static final String SHOP_SHARE = SHOP_BASE + "share";
        public static final String SHOP_ORDER_REWORD = SHOP_BASE + "order/reword"; //宝箱列表

        /**
         * This resolves to '/shop/team/sale/order', next to the other team paths rather than under
         * 'order/'.
         */
        public static final String SHOP_SALES_ORDER = SHOP_BASE + "team/sale/order"; //全部订单列表

        public static final String SHOP_USER_SEARCH = SHOP_BASE + "shop/search"; //搜索用户

        public static final String SHOP_USER_DETAIL = SHOP_BASE + "user/detail"; //用户详情
        public static final String USER_TAG_ADD = SHOP_BASE + "user/tag/add"; //新增用户标签
        public static final String USER_TAG_MANAGER = SHOP_BASE + "user/tag/manager"; //管理用户标签

        public static final String SHOP_TASK_DETAIL = SHOP_BASE + "task/detail"; //任务详情
        public static final String SHOP_TASK_DETAIL_PROGRESS = SHOP_BASE + "task/detail/progress"; //任务进度
        public static final String SHOP_TASK_UPDATE = SHOP_BASE + "task/update/activity"; //任务更新
        public static final String SHOP_CERTIFICATION_SUCCESS = SHOP_BASE + "certification/success"; //认证成功页面
        public static final String SHOP_CERTIFICATION_SHARE = SHOP_BASE + "certification/share"; //券生成页面
        /**
         * This resolves to '/shop/shop/mine/invite/list'. SHOP_INVITE_INVALID_LIST inserts
         * 'invalid/' before 'list'.
         */
        public static final String SHOP_INVITE_LIST = SHOP_BASE + "shop/mine/invite/list"; //邀请名单

        public static final String SHOP_INVITE_INVALID_LIST = SHOP_BASE + "shop/mine/invite/invalid/list"; //已失效名单

        //奖励消息推送
        public static final String SHOP_AUDIT = SHOP_BASE + "order/audit";//正在审核
        /**
         * The audit paths grow one segment at a time from '/shop/order/audit'. For example,
         * SHOP_AUDIT_LIST_DETAIL is '/shop/order/audit/apply/list/detail', and the speed-up entry
         * branches off as '/shop/order/audit/speededUp'.
         */
        public static final String SHOP_AUDIT_APPLY = SHOP_BASE + "order/audit/apply";//正在申请审核
        public static final String SHOP_AUDIT_APPLY_LIST = SHOP_BASE + "order/audit/apply/list";//审核中详情
        public static final String SHOP_AUDIT_LIST_DETAIL = SHOP_BASE + "order/audit/apply/list/detail";//审核详情
        public static final String SHOP_AUDIT_SPEEDED_UP = SHOP_BASE + "order/audit/speededUp";//加快审核
        //奖励记录
        public static final String SHOP_REWORD_RECORD_LIST = SHOP_BASE + "shop/mine/reword/record/list";//待发放
        /**
         * The reward lists resolve to '/shop/shop/mine/reword/list' and
         * '/shop/shop/recall/reword/list'. Both share the '/shop/shop/' start with the record list
         * above.
         */
        public static final String MINE_REWORD_LIST = SHOP_BASE + "shop/mine/reword/list";//我的发放单
        public static final String RECALL_REWORD_LIST = SHOP_BASE + "shop/recall/reword/list";//驳回发放单

        /**
         * This resolves to '/shop/mannager', taking the suffix exactly as written.
         */
        public static final String SHOP_ORDER_MANNGER = SHOP_BASE + "mannager";//订单管理
        public static final String SHOP_BIRD_APPLY = SHOP_BASE + "bird/apply";//新人开店
        public static final String SHOP_APPLY_SUCCESS = SHOP_BASE + "apply/success";//成功界面

        public static final String SHOP_BIRD_APPLY_RESULT = SHOP_BASE + "bird/apply/result";//新人开店结果
        public static final String SHOP_URL = SHOP_BASE + "certification/url";//检查id  测试商城地址
        /**
         * This resolves to '/shop/search/list'. It is distinct from SHOP_ORDER_SEARCH
         * ('/shop/order/search') and SHOP_USER_SEARCH ('/shop/shop/search').
         */
        public static final String SHOP_SEACH = SHOP_BASE + "search/list";//找靓号 联想搜索
    }

    public class Mine {
        /**
         * Most Mine paths start with '/mine/'. Some entries below ignore this base and use full
         * literals.
         */
        private static final String MINE_BASE = "/mine/";
        public static final String MINE_SIGN = MINE_BASE + "sign"; //登录
        /**
         * The segment uses a hyphen, giving '/mine/sign-up'.
         */
        public static final String MINE_SIGN_UP = MINE_BASE + "sign-up";
        public static final String MINE_USER_CENTER = MINE_BASE + "user/center";//个人中心
        /**
         * This resolves to '/mine/mine/afk', and MINE_AFK_DETAIL extends it to
         * '/mine/mine/afk/detail'.
         */
        public static final String MINE_AFK = MINE_BASE + "mine/afk";//接单
        public static final String MINE_BIND_PHONE = MINE_BASE + "bind/phone";//绑定手机号
        public static final String MINE_UNBIND_PHONE = MINE_BASE + "unbind/phone";//解绑手机号
        public static final String MINE_AFK_DETAIL = MINE_BASE + "mine/afk/detail";//接单id
        public static final String ORDER_FLOW_DETAIL = MINE_BASE + "order/flow";//订单流程
        public static final String SIGN_POP = MINE_BASE + "sign/pop";//签到弹窗
        public static final String WHOME_LUCKY_AC = MINE_BASE + "lucky/ac";//幸运活动
        public static final String MIN_MEMBER_CERT = MINE_BASE + "new/member/cert";//新人认证
        public static final String MY_SERVICE_MESSAGE = MINE_BASE + "mine/service/msg";//服务消息
        public static final String CAN_WITH_DRAW = MINE_BASE + "canWithdraw";//可提现

        public static final String MINE_LOTTERY_LIST = MINE_BASE + "mine/lottery/list";//抽奖记录
        public static final String MINE_MESSAGE_SETTING = MINE_BASE + "mine/message/setting";//促销设置
        public static final String MINE_PROTOCOL = MINE_BASE + "mine/protool";//协议
        public static final String MINE_ATTENTION_LIST = MINE_BASE + "attention/list";//关注榜
        public static final String MINE_FREZZE = MINE_BASE + "mine/frezze";//冻结

        /**
         * The three top-up entries skip MINE_BASE and use absolute literals under
         * '/pages/Earnings/topUp/'. Editing the base leaves them unchanged.
         */
        public static final String MINE_RECHARGE = "/pages/Earnings/topUp/topUp";//充值界面
        public static final String MINE_RECHARGE_NEW = "/pages/Earnings/topUp/new";//充值界面
        public static final String MINE_RECHARGE_NEW_RESULT = "/pages/Earnings/topUp/new/result";//充值结果

        /**
         * This value is also independent of MINE_BASE: '/pages/newsIndex/newsIndex'.
         */
        public static final String MINE_MESSAGE = "/pages/newsIndex/newsIndex";
        /**
         * This full literal, '/mine/balance/list', equals what MINE_BASE + 'balance/list' would
         * produce today. It would not follow a change to MINE_BASE.
         */
        public static final String BALANCE_LIST = "/mine/balance/list"; //全部 余额流水
        public static final String BANLANCE = "/pages/Earnings/balance/balance";//余额界面
        public static final String MINE_INTEGRAL = MINE_BASE + "integral/detail";
        public static final String ACCOUNT_VIOLATION = MINE_BASE + "account/violation";
        public static final String MINE_INTEGRAL_HISTORY = MINE_BASE + "integral/history";

        //收入部分，近期收入详情，累计收入
        public static final String MINE_PROFIT = MINE_BASE + "profit";

        //设置密码部分
        public static final String MINE_NEW_SIGN_CODE = MINE_BASE + "mine/sign/code";//验证码
        /**
         * This resolves to '/mine/new/sign', and MINE_NEW_SIGN_PWD extends it to
         * '/mine/new/sign/pwd'. The code entry above lives under '/mine/mine/sign/code' instead.
         */
        public static final String MINE_NEW_SIGN = MINE_BASE + "new/sign";//注册
        public static final String MINE_NEW_SIGN_PWD = MINE_BASE + "new/sign/pwd";//密码
        public static final String COLLECT = MINE_BASE + "collect"; //收藏

        public static final String MINE_APPLY_SHOPER = MINE_BASE + "mine/apply";//申请成为商城会员
        public static final String MINE_APPLY_LOAD = MINE_BASE + "mine/load";//体检单，特权
        public static final String MINE_APPLY_INFO = MINE_BASE + "mine/info";//申请会员说明
        public static final String MINE_APPLY_ZZ_INFO = MINE_BASE + "mine/zz/info";//智造会员会员说明

        public static final String MINE_APPLY_SUCESS = MINE_BASE + "mine/sucess";//申请成功
        public static final String MINE_APPLY_FAIL = MINE_BASE + "mine/fail";//申请失败

        public static final String MINE_APP_SHOPER_COMMIT = MINE_BASE + "mine/commit";//申请成为商城会员
        public static final String MINE_APP_SHOPER_ZZ_COMMIT = MINE_BASE + "mine/zz/commit";//智造会员会员申请

        public static final String MINE_AFK_PHONE = MINE_BASE + "mine/afk/phone";//登录手机号
        public static final String MINE_FORGET_PWD = MINE_BASE + "mine/forget/pwd";//忘记密码
        public static final String MINE_SIGN_WX_BIND_PHONE = MINE_BASE + "sign/wx/bind/phone"; //微信绑定手机号
        /**
         * This resolves to '/mine/sign/wx/bind/phone/gy', which is the WeChat bind path plus one
         * extra segment.
         */
        public static final String MINE_SIGN_WX_BIND_PHONE_GY = MINE_BASE + "sign/wx/bind/phone/gy"; //挂月登陆绑定手机号

        public static final String MINE_COUPON_DETAIL_SEND_INFO = MINE_BASE + "mine/coupon/detail";
        public static final String WALLET = MINE_BASE + "wallet";//我的收益
        public static final String MINE_COUPON_LIST_DETAIL_INFO = MINE_BASE + "mine/coupon/list/detail";

        public static final String VIDEO_SCREEN_PLAY = MINE_BASE + "video/screen/play";//视频截屏播放

        /**
         * The pay-password paths share the text '/mine/new/pay/pwd/' and end in 'home', 'select',
         * 'change' or 'forget'.
         */
        public static final String MINE_PAY_PWD = MINE_BASE + "new/pay/pwd/home";
        public static final String MINE_PAY_PWD_SELECT = MINE_BASE + "new/pay/pwd/select";
        public static final String MINE_PAY_PWD_CHANGE = MINE_BASE + "new/pay/pwd/change";
        public static final String MINE_PAY_PWD_FORGET = MINE_BASE + "new/pay/pwd/forget";
        public static final String MINE_ACCOUNT_MANAGER = MINE_BASE + "new/account/manager";
        /**
         * The safety paths resolve to '/mine/mine/safe/change/phone' and
         * '/mine/mine/safe/change/pwd'.
         */
        public static final String MINE_CHANGE_PHONE = MINE_BASE + "mine/safe/change/phone";
        public static final String MINE_CHANGE_PWD = MINE_BASE + "mine/safe/change/pwd";
        public static final String MINE_SET_NICKNAME = MINE_BASE + "mine/set/nickname";
        public static final String MINE_SALE_SCAN = MINE_BASE + "mine/scan";
        /**
         * This resolves to '/mine/mine/setting/abort/permission'.
         */
        public static final String MINE_SYSTEM_PERMISSION= MINE_BASE + "mine/setting/abort/permission";

        public static final String MINE_SHOP = MINE_BASE + "mine/shop"; //商城页面
        public static final String MINE_COMMENT_LIST = MINE_BASE + "mine/comment/list";

        //订单售后
        public static final String MINE_LOGISTIC_REPAIR = MINE_BASE + "mine/logistic/repair";

        public static final String MINE_JB_ACTIVITY_DETAIL = MINE_BASE + "jb/detail"; //争夺团队头衔活动

        /**
         * The bonded-warehouse paths resolve to '/mine/mine/cross/border/add' and
         * '/mine/mine/cross/border/list'.
         */
        public static final String CROSS_BORDER_ADD = MINE_BASE + "mine/cross/border/add";//保税仓-新增
        public static final String CROSS_BORDER_LIST = MINE_BASE + "mine/cross/border/list";//保税仓-列表
        //收获地址
        public static final String MINE_ADDRESS_ADD = MINE_BASE + "mine/address/add";//收货地址-新增
        /**
         * This resolves to '/mine/mine/address/info', alongside the add path
         * '/mine/mine/address/add'.
         */
        public static final String MINE_ADDRESS_INFO = MINE_BASE + "mine/address/info";//收货地址-详情
    }

    public class Classification {
        /**
         * This base already begins with '/pages/'. CLASSIF_CLASSIF resolves to
         * '/pages/classification/classification' and MAIN_CLASSIF_CLASSIF to
         * '/pages/classification/main/classification'.
         */
        private static final String CLASSIF_BASE = "/pages/classification/";
        public static final String CLASSIF_CLASSIF = CLASSIF_BASE + "classification";//商品分类
        public static final String MAIN_CLASSIF_CLASSIF = CLASSIF_BASE + "main/classification";//商家页面-特别惠选
    }

    public class Guide {
        /**
         * The base has no trailing slash, so GUIDE_NEW_PEOPLE joins directly into
         * '/page/index/guidenewpeople'. GUIDE_NEW_PEOPLE_WEBVIEW ignores the base and is
         * '/ui/webview/newpeople'.
         */
        private static final String GUIDE_BASE = "/page/index/guide";
        public static final String GUIDE_NEW_PEOPLE = GUIDE_BASE + "newpeople";//新手小白引导页
        public static final String GUIDE_NEW_PEOPLE_WEBVIEW = "/ui/webview/newpeople";//新手小白引导页（网页）
    }

    public class Search {

        private static final String SEARCH_BASE = "/pages/search/";
        public static final String SEARCH_SEARCH = SEARCH_BASE + "search";//首页、页面搜索
        /**
         * These resolve to '/pages/search/searchsearch/hot_ranking' and
         * '/pages/search/searchsearch/article', while SEARCH_SEARCH is '/pages/search/search'.
         */
        public static final String SEARCH_HOT_RANK = SEARCH_BASE + "searchsearch/hot_ranking";//热搜榜
        public static final String SEARCH_ARTICLE_SEARCH = SEARCH_BASE + "searchsearch/article";//种草
    }

    /**
     * 省钱优惠券
     */
    public class Coupon {
        /**
         * Every Coupon path starts with '/pages/getCoupon/'.
         */
        private static final String COUPON_BASE = "/pages/getCoupon/";

        public static final String COUPON_SHOP_CREATE = COUPON_BASE + "shop/create";//【我】菜单-券生成
        public static final String COUPON_SHOP_HOME = COUPON_BASE + "shop/home";
        public static final String COUPON_SHOP_PAY = COUPON_BASE + "shop/pay";
        public static final String COUPON_SHOP_PAY_SUCCESS = COUPON_BASE + "shop/pay/success";
        public static final String COUPON_GOODS = COUPON_BASE + "goods";//优惠券商品
        /**
         * This resolves to '/pages/getCoupon/coupon/activity/share'.
         */
        public static final String COUPON_ACTIVITY_SHARE = COUPON_BASE + "coupon/activity/share";//联名邀请领取
        public static final String COUPON_MINE = COUPON_BASE + "mine";//我的
        public static final String COUPON_SEARCH = COUPON_BASE + "search";//搜索
        /**
         * This resolves to '/pages/getCoupon/getCoupon', repeating the base's last segment.
         */
        public static final String COUPON_GETCOUPON = COUPON_BASE + "getCoupon";//领券
    }

    /**
     * 支付
     */
    public class Pay {
        /**
         * The Pay values are '/pay/mine/withdraw', '/pay/sales/pay', '/pay/proxy' and
         * '/pay/order/pay'.
         */
        private static final String PAY_BASE = "/pay/";
        public static final String PAY_WiTH_DRAW = PAY_BASE + "mine/withdraw";
        public static final String PAY_SALES_LIST = PAY_BASE + "sales/pay";//全款交易
        public static final String PAY_PROXY = PAY_BASE + "proxy";
        public static final String PAY_ORDER = PAY_BASE + "order/pay";//订单支付
    }

    /**
     * 分享
     */
    public class Share {
        /**
         * The Share values are '/share/home' and '/share/platform'.
         */
        private static final String SHARE_BASE = "/share/";

        public static final String SHARE_HOME = SHARE_BASE + "home";//分享首页（通用）
        public static final String SHARE_PLATFORM = SHARE_BASE + "platform";//分享平台选择

    }

    /**
     * 商品
     */
    public class Good {
        /**
         * Every Good path starts with '/good/'.
         */
        private static final String GOOD_BASE = "/good/";
        public static final String GOOD_GT = GOOD_BASE + "goods/gt";//领红包
        public static final String GOOD_DETAIL = GOOD_BASE + "detail";//商品详情
        public static final String GOOD_SHELVES = GOOD_BASE + "shelves/list";//货架列表
        /**
         * This resolves to '/good/coupon/shop/cart', under 'coupon/' alongside GOOD_COUPON
         * ('/good/coupon/list').
         */
        public static final String GOOD_SHOP_CART = GOOD_BASE + "coupon/shop/cart";//购物车
        public static final String GOOD_COMMENT = GOOD_BASE + "comment";//评价标签列表
        public static final String GOOD_USER_COMMENT = GOOD_BASE + "user_comment";//评价用户列表
        public static final String GOOD_COMMENT_RATED = GOOD_BASE + "comment/rated";//评价申请
        public static final String GOOD_COUPON = GOOD_BASE + "coupon/list";//优惠券列表
        public static final String GOOD_MATERIAL = GOOD_BASE + "material";//商品素材
        public static final String GOOD_MATERIAL_ADD = GOOD_BASE + "material/add";//添加商品素材
        public static final String GOOD_MATERIAL_BIG_IMAGE = GOOD_BASE + "material/big/image";//添加商品大图素材
        /**
         * This shares its trailing comment with GOOD_MATERIAL_BIG_IMAGE. The values differ by the
         * final '/mix' segment: '/good/material/big/image' versus '/good/material/big/image/mix'.
         */
        public static final String GOOD_MATERIAL_BIG_IMAGE_MIX = GOOD_BASE + "material/big/image/mix";//添加商品大图素材
        /**
         * This resolves to '/good/good/qa'. The comment, lucky-show and report paths that follow
         * also repeat 'good/'.
         */
        public static final String GOOD_SHOP_QA = GOOD_BASE + "good/qa";//店铺商品列表提问

        public static final String GOODS_COMMENT_ORDER_LIST_ACTIVITY = GOOD_BASE + "good/comment/order/list";//待评价列表页
        public static final String GOOD_RECOMMEND_SELECT = GOOD_BASE + "good/recommend/select";//主播推荐商品列表选择页
        public static final String GOOD_COMMENT_ALREADY_LIST_ACTIVITY = GOOD_BASE + "good/comment/already/list"; //已评价列表页面
        public static final String GOODS_COMMENT_COMPLETE = GOOD_BASE + "good/comment/add"; //评价

        public static final String GOOD_COMMENT_LIST = GOOD_BASE + "good/comment/list"; // 评论列表
        public static final String GOOD_LUCKY_SHOW_LIST = GOOD_BASE + "good/lucky/show";//幸运晒单
        public static final String GOOD_COMMENT_SHARE = GOOD_BASE + "good/comment/share"; //评论分享

        public static final String GOOD_REPORT_PIC = GOOD_BASE + "good/report/pic";

        //退货退款
        public static final String GOOD_RETURN_COMMENT = GOOD_BASE + "return/comment";
        /**
         * The return paths resolve to '/good/return/comment' and '/good/return/comment/rated'.
         */
        public static final String GOOD_RETURN_COMMENT_RATED = GOOD_BASE + "return/comment/rated";

    }

    /**
     * 豆
     */
    public class Dou {
        /**
         * The Dou values include '/dou/home' and '/dou/mine/order/list'.
         */
        private static final String DOU_BASE = "/dou/";
        public static final String DOU_HOME = DOU_BASE + "home";
        public static final String DOU_MY_ORDER_LIST = DOU_BASE + "mine/order/list";//订单详情
        public static final String DOU_MY_ORDER_SUCCESS = DOU_BASE + "mine/success";//成功
        public static final String DOU_MY_MX = DOU_BASE + "mine/detail/mx";//我的明细
    }

    /**
     * 话题
     */
    public class Community {
        /**
         * Every Community path starts with '/community_community/'. For example,
         * TYPE_COMMUNITY_HOME is '/community_community/home'.
         */
        private static final String TYPE_COMMUNITY = "/community_community/";
        public static final String TYPE_COMMUNITY_HOME = TYPE_COMMUNITY + "home";
        public static final String TYPE_COMMUNITY_HOME_SEARCH = TYPE_COMMUNITY + "home/search"; //话题搜索页
        public static final String TYPE_COMMUNITY_VIDEO_DETAIL = TYPE_COMMUNITY + "video/detail"; //视频话题详情页
        public static final String TYPE_COMMUNITY_HOME_DETAIL = TYPE_COMMUNITY + "home/detail"; //话题详情页
        public static final String TYPE_COMMUNITY_IMG_LIST = TYPE_COMMUNITY + "imglist"; //图文话题详情页
        public static final String TYPE_COMMUNITY_SPECIAL = TYPE_COMMUNITY + "special"; //特色栏目页面
    }

    /**
     * 活动
     */
    public class Activity {
        /**
         * Suffixes here that begin with '/' produce a doubled slash. For example, the 2024 coupon
         * entry is '/activity//activity/coupon/2024'.
         */
        private static final String ACTIVITY_BASE = "/activity/";
        /**
         * The three main-screen paths bypass ACTIVITY_BASE and start at '/main/'.
         */
        public static final String MAIN_ACTIVITY_HOME = "/main/home";
        public static final String MAIN_ACTIVITY_SPLASH = "/main/splash";//闪屏页
        public static final String MAIN_ACTIVITY_AGREE_TIP = "/main/agree/tip";//弹窗协议
        public static final String MAIN_CONTENT_DESC = ACTIVITY_BASE + "main/content/desc"; //板块内容描述
        public static final String MAIN_SHORT_VIDEO_LIST = ACTIVITY_BASE + "short/video/list"; //视频列表
        public static final String MAIN_GOLD_ACTIVITY_LIST = ACTIVITY_BASE + "main/gold/ac"; //活动

        public static final String MAIN_BUY_WATCH_INFO = ACTIVITY_BASE + "main/buy/watch/info";
        public static final String MAIN_DRUG_ID_INFO = ACTIVITY_BASE + "main/drug/id/info";
        public static final String MAIN_DRUG_QA_INFO = ACTIVITY_BASE + "main/drug/qa/info";
        public static final String MAIN_DRUG_ASK_INFO = ACTIVITY_BASE + "main/drug/ask/info";
        public static final String MAIN_DRUG_PRESCRIPTION_LIST = ACTIVITY_BASE + "main/drug/prescription/list";//处方列表
        /**
         * The prescription paths resolve to '/activity/main/drug/prescription/list' and
         * '/activity/main/drug/prescription/detail'.
         */
        public static final String MAIN_DRUG_PRESCRIPTION_DETAIL = ACTIVITY_BASE + "main/drug/prescription/detail"; //处方详情

        public static final String MAIN_GOODS_POP_RANK = ACTIVITY_BASE + "main/goods/pop/rank"; //商品知名榜介绍

        //活动分类弹窗
        public static final String MAIN_ACTIVITY_SORT = ACTIVITY_BASE + "main/sort/config";

        //用户召回
        public static final String MAIN_RECALL_PROGRESS = ACTIVITY_BASE + "main/recall/progress";
        /**
         * The recall paths resolve to '/activity/main/recall/progress' and
         * '/activity/main/recall/activity'.
         */
        public static final String MAIN_RECALL_ACTIVITY = ACTIVITY_BASE + "main/recall/activity";

        public static final String MAIN_RETURN_REASON_LIST = ACTIVITY_BASE + "main/return/reason"; //退货模式下退货原因选择


        public static final String VIDEO_ACTIVITY = ACTIVITY_BASE + "video/activity"; //视频活动

        /**
         * This resolves to '/activity/address/list'. It has the same simple name as
         * Order.ORDER_ADDRESS_LIST, whose value is '/order/address/list'.
         */
        public static final String ORDER_ADDRESS_LIST = ACTIVITY_BASE + "address/list"; //收货地址选择

        public static final String ACTIVITY_WEBVIEW = ACTIVITY_BASE + "webview"; //活动页-webview

        //拼团活动
        public static final String PIN_TUAN_ACTIVITY = ACTIVITY_BASE + "pintuan/activity"; //拼团活动详情
        public static final String PIN_TUAN_LIST = ACTIVITY_BASE + "pintuan/list"; //拼团活动列表
        public static final String PIN_TUAN_OPEN = ACTIVITY_BASE + "pintuan/open"; //开团页面
        /**
         * This suffix starts with '/', so the value is '/activity//ping/mine/list'.
         * PING_MINE_OPEN_LIST and PINT_AUTH_DETAIL are built the same way, whereas the PIN_TUAN
         * entries have single-slash forms such as '/activity/pintuan/list'.
         */
        public static final String PING_MINE_LIST = ACTIVITY_BASE + "/ping/mine/list"; //我的参与
        public static final String PING_MINE_OPEN_LIST = ACTIVITY_BASE + "/ping/mine/open_list"; //我的开团
        public static final String PIN_TUAN_MINE_LIST = ACTIVITY_BASE + "pintuan/mine_list"; //我的拼团
        public static final String PIN_TUAN_RESUT = ACTIVITY_BASE + "pintuan/result"; //拼团结果
        public static final String PINT_AUTH_DETAIL = ACTIVITY_BASE + "/ping/auth/detail";

        /**
         * 复购详情
         */
        public static final String ACTIVITY_REPURCHASE_APPLY_LIST = ACTIVITY_BASE + "repurchase/apply"; //复购详情
        /**
         * 0免 活动
         */
        public static final String ACTIVITY_FREE_DETAIL = ACTIVITY_BASE + "free/detail";
        /**
         * 2024 优惠券活动
         */
        public static final String ACTIVITY_COUPON_2024 = ACTIVITY_BASE + "/activity/coupon/2024";
        /**
         * 创作素材
         */
        public static final String CM_MATERIAL_LIST = ACTIVITY_BASE + "material/list";
        /**
         * The material paths resolve to '/activity/material/list', '/activity/material/detail' and
         * '/activity/material/set'.
         */
        public static final String CM_MATERIAL_DETAIL = ACTIVITY_BASE + "material/detail";
        public static final String CM_MATERIAL_SET = ACTIVITY_BASE + "material/set";
    }

    /**
     * 运营
     */
    public class Operate {
        /**
         * Operate has one path, '/operate/luckdraw'.
         */
        private static final String TYPE_OPERATE = "/operate/";
        public static final String TYPE_OPERATE_LUCK_DRAW = TYPE_OPERATE + "luckdraw";
    }

    /**
     * 直播
     */
    public class LivePlay {
        /**
         * This field has the same name as the one in Operate but holds '/live/'. So
         * LivePlay.TYPE_OPERATE_LUCK_DRAW is '/live/play', while Operate.TYPE_OPERATE_LUCK_DRAW is
         * '/operate/luckdraw'; the nested class named in a reference decides which one is read.
         */
        private static final String TYPE_OPERATE = "/live/";
        public static final String TYPE_OPERATE_LUCK_DRAW = TYPE_OPERATE + "play"; // 直播播放页面
        public static final String LIVE_PREVIEW = TYPE_OPERATE + "preview"; // 直播预览页
        public static final String LIVE_END = TYPE_OPERATE + "end";// 直播结束页
        public static final String LIVE_START = TYPE_OPERATE + "start"; // 开播
        public static final String LIVE_LIST = TYPE_OPERATE + "list"; // 回放列表

    }

    public class YearActivity {
        /**
         * The year paths resolve to '/year/sign/home', '/year/card/home' and '/year/card/detail'.
         */
        private static final String TYPE_YEAR = "/year/";
        public static final String TYPE_YEAR_SIGN_HOME = TYPE_YEAR + "sign/home"; // 首页签到
        public static final String TYPE_YEAR_CARD_HOME = TYPE_YEAR + "card/home"; // 首页年卡
        public static final String TYPE_YEAR_CARD_DETAIL = TYPE_YEAR + "card/detail"; // 年卡详情
    }

    // 公共帮助页
    public class Helper {
        /**
         * The helper suffixes use underscores rather than slashes. For example, HELPER_TAG_CHOOSE
         * is '/helper/tag_choose'.
         */
        private static final String TYPE_HELPER = "/helper/";
        public static final String HELPER_TAG_CHOOSE = TYPE_HELPER + "tag_choose";//直播标签选择
        public static final String HELPER_TAG_SEARCH = TYPE_HELPER + "tag_search";//直播标签搜索
        public static final String HELPER_TAG_SHOW = TYPE_HELPER + "tag_show";//展示直播标签
        public static final String HELPER_FRIENDS_CHOOSE = TYPE_HELPER + "friends_choose";//可见好友选择
        public static final String HELPER_QD_SHOW = TYPE_HELPER + "home_qd";//播放欢迎页
        public static final String HELPER_WHO_CAN_SEE = TYPE_HELPER + "who_can_see";//谁可以看页面
        public static final String HELPER_HOME_SHOW = TYPE_HELPER + "home_play";//本人首页入口选择页
        public static final String HELPER_LOGIN_SHOW = TYPE_HELPER + "login_show";//平台认证窗口
        public static final String HELP_AUTO_PLAY = TYPE_HELPER + "auto_play";//自动小窗
        public static final String HELP_CHAT_RECORD = TYPE_HELPER + "record_list";//聊天记录

    }

    public class Message {
        private static final String MESSAGE_BASE = "/message/";
        /**
         * The suffix starts with '/', so the value is '/message//list', and MESSAGE_DETAIL is
         * likewise '/message//detail'. MESSAGE_HOME has a single slash: '/message/home'.
         */
        public static final String MESSAGE_LIST = MESSAGE_BASE + "/list";//消息列表 业务类型：活动消息 1；系统消息 2；
        public static final String MESSAGE_DETAIL = MESSAGE_BASE + "/detail";//消息详情
        public static final String MESSAGE_HOME = MESSAGE_BASE + "home";//种草-消息

    }

    /**
     * 全类型
     */
    public class Type_All {

        /**
         * These keys have no base and no leading slash. Every path constant above starts with '/',
         * so no key here can equal any of them.
         */
        public static final String TYPE_NULL = "none"; //空页面
        public static final String TYPE_ORDER = "order"; //订单
        public static final String TYPE_HOME = "home"; //首页
        public static final String TYPE_CATEGORY = "category"; //分类
        public static final String TYPE_WEB = "webview"; //web遇见
        public static final String TYPE_KEFU = "im"; //客服
        public static final String TYPE_COUPON = "coupon"; //优惠券
        public static final String TYPE_WEI_WEI = "weiwei_home"; //微微主页
        public static final String TYPE_BALANCE = "balance"; //余额
        public static final String TYPE_GOOD_DETAIL = "detail"; //商品详情
        public static final String TYPE_GOLDACT = "goldAct"; //活动详情
        public static final String TYPE_RICHTEXT = "richText"; //图文详情
    }

}
