/*
 * Collects constant keys that name pages or actions, each described by the comment above it; the
 * class has no state or behaviour of its own.
 */
package com.qualeza.latte.config;

import java.io.Serializable;

/**
 * REPAIR_TO_ACOUNT_PAGE and REPAIR_TO_BALANCE_PAGE are typed Object, so they need a cast or
 * toString where a String is expected and cannot serve as case labels in a switch on String.
 * equals comparisons with strings still work.
 */
public class Protocol implements Serializable {
    /**
     * 首页
     */
    public static final String PROTOCAL_INDEX_MAIN = "index_page";
    /**
     * 转到余额
     */
    public static final String PROTOCAL_WITHDRAW_TO_BALANCE_PAGE = "withdraw_to_balance_page";
    /**
     * 转到零钱
     */
    public static final String PROTOCAL_WITHDRAW_TO_ACOUNT_PAGE = "withdraw_to_acount_page";
    /**
     * 转到零钱（维修）
     */
    public static final Object REPAIR_TO_ACOUNT_PAGE = "repair_to_acount_page";
    /**
     * 转到余额（维修）
     */
    public static final Object REPAIR_TO_BALANCE_PAGE = "repair_to_balance_page";
    /**
     * 店铺
     */
    public static final String PROTOCAL_STORE_PAGE = "store_page";
    /**
     * 拼团返利
     */
    public static final String GROUP_BUY_PAGE = "group_buy_page";
    /**
     * 微微热搜，智能导购
     */
    public static final String WEI_WEI_HOME_TIP = "weiwei_home_page";

    /**
     * 手机绑定
     */
    public static final String PROTOCOL_PHONE_BIND_PAGE = "phone_bind_page";
    /**
     * 登录
     */
    public static final String PROTOCOL_LOGIN_PAGE = "wzg_login_page";

    /**
     * 我的余额
     */
    public static final String PROTOCOL_BALANCE_PAGE = "balance_page";
    /**
     * 充值提现协议
     */
    public static final String PROTOCOL_RECHARGE_PAGE = "recharge_page";

    /**
     * 在线充值
     */
    public static final String PROTOCOL_RECHARGE_PAGE_BOT = "chatbot_pay_page";
    /**
     * 账户注销
     */
    public static final String PROTOCOL_CLOSE_ACCOUNT_PAGE = "close_account_page";
    /**
     * 芝麻信用去支付
     */
    public static final String ZHIMA_PAY_PAGE = "zhima_pay_page";
    /**
     * 芝麻信用介绍
     */
    public static final String ZHIMA_PAY_INTRODUCE = "zhima_pay_introduce";
    /**
     * 芝麻信用状态
     */
    public static final String ZHIMA_PAY_STATE = "zhima_pay_state";
    /**
     * 去取货
     */
    public static final String  PROTOCOL_PICK_UP_PAGE= "pick_up_page";

}
