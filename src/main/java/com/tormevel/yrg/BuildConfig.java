package com.tormevel.yrg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "3.4.8";
    public static final int VERSION_CODE = 2112343481;
    public static final String APPLICATION_ID = "mall.example.shop";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "online_app";
    //==================== STRING定义 ====================
    public static final String APP_HOST = "https://api.shop.example/";
    public static final String C_APP_IM_WS = "wss://imws.shop.example";
    public static final String C_APP_IM_API = "https://imapi.shop.example/";
    public static final String W_APP_IM_WS = "wss://msg-ws.shop.example/";
    public static final String W_APP_MSG_API = "http://msg-api.shop.example/";
    public static final String WX_USRNAME = "YOUR_WX_USERNAME";
    public static final String WX_APPID = "YOUR_WX_APP_ID";
    public static final String APP_WWX_PAY_TYPE = "0";
    public static final boolean IS_BETA = false;
}
