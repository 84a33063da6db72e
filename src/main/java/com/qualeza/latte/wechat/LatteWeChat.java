/*
 * Process-wide holder for the WeChat IWXAPI, built from the application context and the
 * "we_chat_app_id" configuration, plus sign-in and payment callbacks. signIn creates a random
 * state, stores it and sends an authorization request. The entry activity later checks the
 * returned state through isSignInState, which consumes it. pay and the two mini-program methods
 * send their requests through the same API, first trying to build it again if it is still null.
 * Exceptions while sending are printed and not rethrown.
 */
package com.qualeza.latte.wechat;

import android.content.Context;

import com.qualeza.latte.app.Latte;
import com.qualeza.latte.wechat.callbacks.IWeChatPayCallback;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 微信辅助类
 * 用于处理微信登录和支付
 */
public class LatteWeChat {

    private String APP_ID = null;
    /**
     * Stays null when no application context was available at construction. The send methods and
     * getWXAPI retry building it.
     */
    private IWXAPI WXAPI = null;
    /**
     * Both callbacks are only stored here by fluent setters and handed out by getters; this class
     * never invokes them.
     */
    private IWeChatSignInCallback mSignInCallback = null;
    private IWeChatPayCallback mPayCallback = null;
    /**
     * Pending sign-in state. It is written in signIn and cleared by each isSignInState call, both
     * under this instance's monitor.
     */
    private String mSignInState = null;

    //static内部类，实现单例
    private static final class Holder {
        /**
         * The JVM initializes Holder, and so creates the instance, only on the first getInstance()
         * call, and does so once.
         */
        private static final LatteWeChat INSTANCE = new LatteWeChat();
    }

    public static LatteWeChat getInstance() {
        return Holder.INSTANCE;
    }


    private LatteWeChat() {
        initWxApi();
    }

    /**
     * Does nothing while the context is null, so WXAPI stays null until a later call succeeds.
     */
    private void initWxApi() {
        final Context context = Latte.getApplicationContext();
        if (context != null) {
            APP_ID = (String) Latte.getConfiguration("we_chat_app_id");
            WXAPI = WXAPIFactory.createWXAPI(context, APP_ID
                    , true);
            WXAPI.registerApp(APP_ID);
        }
    }

    public IWeChatPayCallback getPayCallback() {
        return mPayCallback;
    }

    public LatteWeChat setPayCallback(IWeChatPayCallback payCallback) {
        this.mPayCallback = payCallback;
        return this;
    }

    /**
     * Unlike initWxApi, this builds the API without checking whether the context is null.
     */
    public final IWXAPI getWXAPI() {
        if (WXAPI == null) {
            final Context context = Latte.getApplicationContext();
            APP_ID = (String) Latte.getConfiguration("we_chat_app_id");
            WXAPI = WXAPIFactory.createWXAPI(context, APP_ID
                    , true);
            WXAPI.registerApp(APP_ID);
        }
        return WXAPI;
    }

    public LatteWeChat onSignSuccess(IWeChatSignInCallback callback) {
        this.mSignInCallback = callback;
        return this;
    }

    public IWeChatSignInCallback getSignInCallback() {
        return mSignInCallback;
    }

    /**
     * Compares, then clears, so one stored state can match at most one response. A null stored
     * state never matches, even when the state argument is null.
     */
    final synchronized boolean isSignInState(String state) {
        final boolean matches = mSignInState != null && mSignInState.equals(state);
        mSignInState = null;
        return matches;
    }

    /**
     * 微信的登陆
     */
    public final void signIn() {
        try {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            final Random random = new SecureRandom();
            // Two random 64-bit values in hex, up to 32 characters. toHexString drops leading
            // zeros, so the state can be shorter.
            final String state = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            // Written under the same monitor that isSignInState uses, so a response cannot be
            // checked against a half-updated state.
            synchronized (this) {
                mSignInState = state;
            }
            req.state = state;
            // If there is still no context, WXAPI remains null and sendReq throws a
            // NullPointerException, which the catch below prints.
            if (WXAPI == null) {
                initWxApi();
            }
            WXAPI.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 支付
     */
    public final void pay(PayReq req) {
        try {
            if (WXAPI == null) {
                initWxApi();
            }
            WXAPI.sendReq(req);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * 微信小程序支付
     *
     * @param path     微信小程序码 地址
     */
    public final void openMiniProgramePay(String path) {
        try {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // The mini-program id comes from the "wx_username" configuration.
            // openMiniProgramePaywithId takes it as a parameter instead.
            String userName = (String) Latte.getConfiguration("wx_username");
            req.userName = userName; // 填小程序原始id
            req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = 0;// 0 表示正式版 1 表示测试版 2 表示体验版
            if (WXAPI == null) {
                initWxApi();
            }
            WXAPI.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * 微信小程序支付
     *
     * @param path     微信小程序码 地址
     * @param userName 小程序原始id
     */
    public final void openMiniProgramePaywithId(String path, String userName) {
        try {
            // Only parsing happens here; the parsed number is not used. A non-numeric value just
            // prints a stack trace, and the request is still sent.
            String wx_pay_type = (String) Latte.getConfiguration("app_wwx_pay_type");
            try {
                Integer.valueOf(wx_pay_type);
            }catch (Exception e){
                e.printStackTrace();
            }


            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页

            req.miniprogramType = 0;// 0 表示正式版 1 表示测试版 2 表示体验版
            if (WXAPI == null) {
                initWxApi();
            }
            WXAPI.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
