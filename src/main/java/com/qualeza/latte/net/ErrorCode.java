/*
 * Collects the integer codes that request callers compare against server results to choose special
 * handling.
 */
package com.qualeza.latte.net;

public class ErrorCode {

    public static final int BIND_WX_LOGIN = 3021000;

    public static final int TOKEN_INVALID = 403; //token过期
    public static final int TOKEN_FORBIDEN = 40009; //禁止访问

    /**
     * 手机号已存在
     */
    public static final int PHONE_EXIST = 3021006;
    public static final int PHONE_EXIST_2 = 3021003;
}
