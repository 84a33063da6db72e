/*
 * Builds the custom one-tap phone-number login and phone-binding screens for the GYManager SDK and
 * runs those flows. A caller first gets an ELoginThemeConfig.Builder from getSignInConfig or
 * getBindWxConfig. Besides styling, each getter registers extra views on the GYManager singleton,
 * and taps on those views reach the caller's OnGetuiViewClickListener by key. The built config
 * then goes to signIn or bindPhone, which reuse a still-valid pre-login result or request a new
 * one before calling eAccountLogin. On success the token is parsed out of the response message and
 * passed with the gyuid to OnLoginCallBack, then a fresh pre-login is started; failures either
 * open another route or, for bindPhone, call onFail, and each flow records a "login_method"
 * preference (1 or 2) as it starts.
 */
package com.qualeza.latte.ec.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.cmic.sso.sdk.utils.rglistener.CustomInterface;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.navigation.IndexType;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.cta.ELoginThemeConfig;
import com.joanzapata.iconify.widget.IconTextView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GetuiYUtils {

    private static final String TAG = "GetuiYUtils";

    /**
     * Receives the outcome of signIn or bindPhone: onSuccess gets the "token" string read from the
     * response message's "data" object plus the response gyuid, and onFail is called only from the
     * bindPhone path, with a fixed message.
     */
    public interface OnLoginCallBack {
        void onSuccess(String login_token,String gyuid);
        void onFail(String msg);
    }

    /**
     * Receives the key of the custom view that was tapped, one of "third_button", "iconBack" or
     * "layoutSwitch", the same strings those views are registered under.
     */
    public interface OnGetuiViewClickListener {
        void onClick(String name);
    }

    /**
     * 个推yAPI 登录授权UI
     *
     */
    public static ELoginThemeConfig.Builder getSignInConfig(Context mContext, OnGetuiViewClickListener listener) {
        // When mContext is null the builder comes back with no settings and no custom views
        // registered; otherwise the custom views are registered on the GYManager singleton first,
        // as a side effect, so every call registers them again.
        ELoginThemeConfig.Builder authThemeConfig = new ELoginThemeConfig.Builder();
        if (mContext != null) {
            addCustomLoginView(mContext, listener);
            // Screen width in dp via px2dip; for example 1080px at density 3.0 gives 360, which
            // makes the login button 360 - 56 = 304 wide and the privacy layout 320 wide.
            int screenWidth = px2dip(mContext, ScreenUtils.getScreenWidth(mContext));
            // Both the background and the return button use the "ec_icon_login_bg" resource name,
            // and the number view needs the din_medium.otf file in assets, since
            // Typeface.createFromAsset throws when the asset is missing.
            authThemeConfig.setStatusBar(Color.TRANSPARENT, 0, true) //导航栏颜色，字体颜色，字体颜色是否是黑色
                    .setAuthBGImgPath("ec_icon_login_bg")//主界面背景图
                    .setAuthNavLayout(0, 1, true, true)//授权页导航栏布局通用设置
                    .setAuthNavTextView("", Color.BLACK, 17, false, "服务条款", Color.BLACK, 17)//导航栏标题及服务条款配置
                    .setAuthNavTextViewTypeface(Typeface.DEFAULT_BOLD, Typeface.DEFAULT_BOLD)
                    .setAuthNavReturnImgView("ec_icon_login_bg", 22, 22, false, 336)//授权页返回按钮
                    .setLogoImgView("ec_icon_login_logo", 129, 33, false, 109, 0, 28)//授权页logo图标
                    .setNumberView(ContextCompat.getColor(mContext, R.color.ec_color_text_202124), 32, 205, 0, 20)//电话号码view
                    .setNumberViewTypeface(Typeface.createFromAsset(mContext.getAssets(), "din_medium.otf"))
                    .setLogBtnLayout("ec_shape_login_sure_use_elogin", (screenWidth - 56), 64, 278, 0, 0)// 授权页登录按钮布局
                    .setSwitchView("", -5723992, 13, true, 0, 0, 0)
                    .setLogBtnTextView("本机号码一键登录", Color.WHITE, 18)
                    .setLogBtnTextViewTypeface(Typeface.DEFAULT_BOLD)
                    .setSloganView(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf), 13, 362, 0, 0)
                    .setSloganViewTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    .setPrivacyLayout(screenWidth - 40, 0, 16, 20, false)
                    .setPrivacyCheckBox("rp_icon_sign_uncheck_auth", "rp_icon_sign_check_auth", false, 30, 30)//复选框
                    .setPrivacyClauseView(ContextCompat.getColor(mContext, R.color.ec_color_text_919499), ContextCompat.getColor(mContext, R.color.ec_color_text_202124), 13)
                    .setPrivacyClauseViewTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.DEFAULT_BOLD)
                    .setPrivacyUnCheckedToastText(mContext.getString(R.string.string_error_auth_uncheck));
        }
        return authThemeConfig;
    }

    /**
     * 个推yAPI 微信手机号绑定授权UI
     *
     */
    public static ELoginThemeConfig.Builder getBindWxConfig(Context mContext, String avatarUrl, String nickName, OnGetuiViewClickListener listener) {
        // Same null-context rule as getSignInConfig; the bind-screen views (avatar header, back
        // glyph, switch link) are registered before styling, and this screen uses a smaller logo,
        // a fixed 201-wide button and custom privacy text segments.
        ELoginThemeConfig.Builder authThemeConfig = new ELoginThemeConfig.Builder();
        if (mContext != null) {
            addCustomBindWxView(mContext, avatarUrl, nickName, listener);
            // Converted the same way as in getSignInConfig; here only the privacy layout width
            // depends on it (screenWidth - 40).
            int screenWidth = px2dip(mContext, ScreenUtils.getScreenWidth(mContext));
            authThemeConfig.setStatusBar(Color.TRANSPARENT, 0, true) //导航栏颜色，字体颜色，字体颜色是否是黑色
                    .setAuthBGImgPath("ec_icon_login_bg")//主界面背景图
                    .setAuthNavLayout(0, 49, true, true)//授权页导航栏布局通用设置
                    .setAuthNavTextView("", Color.BLACK, 17, false, "服务条款", Color.BLACK, 17)//导航栏标题及服务条款配置
                    .setAuthNavTextViewTypeface(Typeface.DEFAULT_BOLD, Typeface.DEFAULT_BOLD)
                    .setAuthNavReturnImgView("ec_icon_login_bg", 22, 22, false, 18)//授权页返回按钮
                    .setLogoImgView("ec_icon_login_logo_small", 90, 24, false, 0, 106, 0)//授权页logo图标
                    .setNumberView(ContextCompat.getColor(mContext, R.color.ec_color_text_202124), 32, 215, 0, 20)//电话号码view
                    .setNumberViewTypeface(Typeface.createFromAsset(mContext.getAssets(), "din_medium.otf"))
                    .setLogBtnLayout("ec_shape_login_sure_use_elogin", 201, 64, 298, 0, 0)// 授权页登录按钮布局
                    .setSwitchView("", -5723992, 13, true, 0, 0, 0)
                    .setLogBtnTextView("确认关联", Color.WHITE, 18)
                    .setLogBtnTextViewTypeface(Typeface.DEFAULT_BOLD)
                    .setSloganView(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf), 13, 382, 0, 0)
                    .setSloganViewTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    .setPrivacyLayout(screenWidth - 40, 0, 20, 0, false)
                    .setPrivacyCheckBox("rp_icon_sign_uncheck_auth", "rp_icon_sign_check_auth", false, 30, 30)//复选框
                    .setPrivacyClauseView(ContextCompat.getColor(mContext, R.color.ec_color_text_919499), ContextCompat.getColor(mContext, R.color.ec_color_text_202124), 13)
                    .setPrivacyClauseViewTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.DEFAULT_BOLD)
                    .setPrivacyTextView("我已阅读并同意", "、", "和", "并使⽤本机号码登录")
                    .setPrivacyClauseViewTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.DEFAULT_BOLD)
                    .setPrivacyUnCheckedToastText(mContext.getString(R.string.string_error_auth_uncheck));
        }
        return authThemeConfig;
    }

    /**
     * Registers four views on the GYManager singleton, each with root view id 0 and RelativeLayout
     * params for placement on the SDK's screen: the inflated other-login layout, a slogan label, a
     * back icon and a switch-number link; three of them forward taps to listener under their
     * registration keys.
     */
    private static void addCustomLoginView(Context mContext, OnGetuiViewClickListener listener) {
        // Inflated without a parent, so the layout's own root layout params are dropped; the
        // RelativeLayout params built below are what position it.
        View mLoginLayout = LayoutInflater.from(mContext).inflate(R.layout.rp_sign_other_login, null);
        RelativeLayout.LayoutParams thirdLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        thirdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Spans the full width, pinned to the bottom and lifted by 106dp; AutoSizeUtils converts
        // each dp value to pixels for the current density.
        thirdLayoutParams.setMargins(0, 0, 0, AutoSizeUtils.dp2px(mContext, 106f));
        mLoginLayout.setLayoutParams(thirdLayoutParams);
        GYManager.getInstance().addRegisterViewConfig("third_button",
                new AuthRegisterViewConfig.Builder()
                        .setView(mLoginLayout)
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                // listener is captured from the enclosing call and is only
                                // dereferenced here, when the view is tapped.
                                listener.onClick("third_button");
                            }
                        })
                        .build());


        // Plain label placed top-left, 28dp in and 150dp down; it is registered without a click
        // handler.
        AppCompatTextView slogan = new AppCompatTextView(mContext);
        slogan.setText("好玩·好用·好生活  尽在微折购");
        slogan.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
        slogan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        RelativeLayout.LayoutParams sloganLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sloganLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        sloganLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        sloganLayoutParams.setMargins(AutoSizeUtils.dp2px(mContext, 28F), AutoSizeUtils.dp2px(mContext, 150f), 0, 0);
        slogan.setLayoutParams(sloganLayoutParams);
        GYManager.getInstance().addRegisterViewConfig("third_slogan",
                new AuthRegisterViewConfig.Builder()
                        .setView(slogan)
                        .setRootViewId(0)
                        .build());

        // 22dp square back icon anchored top-right, 40dp down and 18dp in from the right edge.
        AppCompatImageView backView = new AppCompatImageView(mContext);
        backView.setBackgroundResource(R.drawable.ec_login_elogin_back);
        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(AutoSizeUtils.dp2px(mContext, 22f), AutoSizeUtils.dp2px(mContext, 22f));
        backLayoutParams.setMargins(0, AutoSizeUtils.dp2px(mContext, 40F), AutoSizeUtils.dp2px(mContext, 18F), 0);
        backLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        backLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        backView.setLayoutParams(backLayoutParams);
        GYManager.getInstance().addRegisterViewConfig("iconBack",
                new AuthRegisterViewConfig.Builder()
                        .setView(backView)
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                listener.onClick("iconBack");
                            }
                        })
                        .build());


        // LinearLayoutCompat defaults to horizontal orientation, so the 16dp icon added first sits
        // left of the text added later, both centred vertically inside the 4dp padding.
        LinearLayoutCompat switchAccountLayout = new LinearLayoutCompat(mContext);
        int dp4 = AutoSizeUtils.dp2px(mContext, 4);
        switchAccountLayout.setPadding(dp4, dp4, dp4, dp4);
        switchAccountLayout.setGravity(Gravity.CENTER_VERTICAL);
        switchAccountLayout.setBackgroundResource(R.drawable.ec_login_switch_bg);

        AppCompatImageView accountIcon = new AppCompatImageView(mContext);
        accountIcon.setBackgroundResource(R.drawable.ec_icon_login_switch_account);
        LinearLayoutCompat.LayoutParams iconSwitchAccountLayoutParams = new LinearLayoutCompat.LayoutParams(AutoSizeUtils.dp2px(mContext, 16f), AutoSizeUtils.dp2px(mContext, 16f));
        switchAccountLayout.addView(accountIcon, iconSwitchAccountLayoutParams);

        // The container is right-aligned, 212dp from the top and 28dp from the right edge.
        RelativeLayout.LayoutParams switchAccountLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchAccountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        switchAccountLayoutParams.setMargins(0, AutoSizeUtils.dp2px(mContext, 212f), AutoSizeUtils.dp2px(mContext, 28f), 0);
        switchAccountLayout.setLayoutParams(switchAccountLayoutParams);

        AppCompatTextView switchAccount = new AppCompatTextView(mContext);
        switchAccount.setText("切换号码");
        switchAccount.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_60646b));
        switchAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayoutCompat.LayoutParams switchAccountTextLayoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchAccountTextLayoutParams.setMargins(0, 0, 0, 0);
        switchAccountLayout.addView(switchAccount, switchAccountTextLayoutParams);
        // The whole container is registered, so a tap anywhere on the icon or text reports
        // "layoutSwitch".
        GYManager.getInstance().addRegisterViewConfig("layoutSwitch",
                new AuthRegisterViewConfig.Builder()
                        .setView(switchAccountLayout)
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                listener.onClick("layoutSwitch");
                            }
                        })
                        .build());
    }

    /**
     * Registers the bind screen's views on the GYManager singleton: the inflated header with
     * avatar and nickname, a back glyph and a switch-number link, reusing the keys "iconBack" and
     * "layoutSwitch" that addCustomLoginView also uses.
     */
    private static void addCustomBindWxView(Context mContext, String avatarUrl, String nickName, OnGetuiViewClickListener listener) {
        View mBindWxLayout = LayoutInflater.from(mContext).inflate(R.layout.rp_sign_bind_phone_wx, null);
        AppCompatImageView imgAvatar = (AppCompatImageView) mBindWxLayout.findViewById(R.id.ivAvatar);
        AppCompatTextView tvNickname = (AppCompatTextView) mBindWxLayout.findViewById(R.id.tvWxNickname);
        // nickName is concatenated as given, so a null value shows as "Hi,null".
        tvNickname.setText("Hi,"+nickName);
        // Loads the avatar through the application context with rounded-corner options of 24dp
        // converted to pixels.
        ImageShowUtils.load(mContext.getApplicationContext(), imgAvatar, avatarUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.dp2px(mContext,24)));
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        titleLayoutParams.setMargins(0, AutoSizeUtils.dp2px(mContext, 116F), 0, 0);
        mBindWxLayout.setLayoutParams(titleLayoutParams);
        // The header is full width, 116dp from the top, and has no click handler.
        GYManager.getInstance().addRegisterViewConfig("1111",
                new AuthRegisterViewConfig.Builder()
                        .setView(mBindWxLayout)
                        .setRootViewId(0)
                        .build());


        // The back control is an icon-font glyph from IconTextView's "{icon-618}" token rather
        // than a drawable: 22sp in a 22dp box at the top-left, 18dp in and 54dp down.
        IconTextView backView = new IconTextView(mContext);
        backView.setText("{icon-618}");
        backView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(AutoSizeUtils.dp2px(mContext, 22f), AutoSizeUtils.dp2px(mContext, 22f));
        backLayoutParams.setMargins(AutoSizeUtils.dp2px(mContext, 18F), AutoSizeUtils.dp2px(mContext, 54F), 0, 0);
        backLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        backView.setLayoutParams(backLayoutParams);
        GYManager.getInstance().addRegisterViewConfig("iconBack",
                new AuthRegisterViewConfig.Builder()
                        .setView(backView)
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                listener.onClick("iconBack");
                            }
                        })
                        .build());


        LinearLayoutCompat switchAccountLayout = new LinearLayoutCompat(mContext);
        int dp4 = AutoSizeUtils.dp2px(mContext, 4);
        switchAccountLayout.setPadding(dp4, dp4, dp4, dp4);
        switchAccountLayout.setGravity(Gravity.CENTER_VERTICAL);
        switchAccountLayout.setBackgroundResource(R.drawable.ec_login_switch_bg);

        AppCompatImageView accountIcon = new AppCompatImageView(mContext);
        accountIcon.setBackgroundResource(R.drawable.ec_icon_login_switch_account);
        LinearLayoutCompat.LayoutParams iconSwitchAccountLayoutParams = new LinearLayoutCompat.LayoutParams(AutoSizeUtils.dp2px(mContext, 16f), AutoSizeUtils.dp2px(mContext, 16f));
        switchAccountLayout.addView(accountIcon, iconSwitchAccountLayoutParams);

        RelativeLayout.LayoutParams switchAccountLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchAccountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Same switch link as on the login screen, but 222dp from the top.
        switchAccountLayoutParams.setMargins(0, AutoSizeUtils.dp2px(mContext, 222f), AutoSizeUtils.dp2px(mContext, 28f), 0);
        switchAccountLayout.setLayoutParams(switchAccountLayoutParams);

        AppCompatTextView switchAccount = new AppCompatTextView(mContext);
        switchAccount.setText("切换号码");
        switchAccount.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_60646b));
        switchAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Drops the font's extra top and bottom padding, so this text is shorter than the login
        // screen's switch link text.
        switchAccount.setIncludeFontPadding(false);
        LinearLayoutCompat.LayoutParams switchAccountTextLayoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchAccountTextLayoutParams.setMargins(0, 0, 0, 0);
        switchAccountLayout.addView(switchAccount, switchAccountTextLayoutParams);
        GYManager.getInstance().addRegisterViewConfig("layoutSwitch",
                new AuthRegisterViewConfig.Builder()
                        .setView(switchAccountLayout)
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                listener.onClick("layoutSwitch");
                            }
                        })
                        .build());
    }

    /**
     * Starts one-tap login with the built config; login_method is written as 1 before the SDK
     * call, so it is set even when the flow fails.
     */
    public static void eLogin(Context context, ELoginThemeConfig uiConfig,OnLoginCallBack callBack){
        LattePreference.getAppPreference().edit().putInt("login_method",1).apply();
        GYManager.getInstance().eAccountLogin(uiConfig, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse gyResponse) {
                try {
                    // stopLoading runs before parsing, so the SDK loading state ends even if the
                    // message is not valid JSON.
                    GYManager.getInstance().stopLoading();
                    JSONObject json = new JSONObject(gyResponse.getMsg());
                    String gyuid = gyResponse.getGyuid();
                    // The message must be a JSON object with a "data" object holding "token"; for
                    // example {"data":{"token":"abc"}} yields "abc", and a missing part throws
                    // JSONException before callBack is reached.
                    String login_token =  json.getJSONObject("data").getString("token");
                    callBack.onSuccess(login_token,gyuid);

                    // After the token is handed off, a new pre-login is requested so a later
                    // signIn or bindPhone may find a valid result.
                    ePreLogin(context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(GYResponse errorMsg) {
                // On every failure the calling Activity is finished first, before the code is
                // examined.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                // Only code 30006 has its message parsed as JSON for an "errorCode" field; any
                // other code ends after the Activity is finished.
                if (errorMsg.getCode() == 30006) {
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(errorMsg.getMsg());
                    int errorCode = json.getIntValue("errorCode");
                    // For errorCode -20301, -20302 or -20303 a "main_index" event carrying
                    // IndexType.INDEX_INDEX is posted on EventBus, the SDK screen is closed and
                    // the login cancelled; any other errorCode opens the "/mine/mine/sign/code"
                    // route.
                    if (errorCode == -20301||errorCode == -20302||errorCode == -20303){
                        EventBus.getDefault().post(new MessageEvent<Integer>("main_index",IndexType.INDEX_INDEX));
                        GYManager.getInstance().finishAuthActivity();
                        GYManager.getInstance().cancelELogin();
                    }else {
                        ARouter.getInstance().build("/mine/mine/sign/code").navigation();
                    }
                }
            }
        });

    }

    /**
     * Goes straight to eLogin when the SDK still holds a valid pre-login result; otherwise
     * requests one and continues into eLogin only if that succeeds.
     */
    public static void signIn(Context context, ELoginThemeConfig uiConfig,OnLoginCallBack callBack) {
        if (GYManager.getInstance().isPreLoginResultValid()) {
            eLogin(context, uiConfig,callBack);
        } else {
            GYManager.getInstance().ePreLogin(5000, new GyCallBack() {
                @Override
                public void onSuccess(GYResponse gyResponse) {
                    eLogin(context, uiConfig,callBack);
                }

                @Override
                public void onFailed(GYResponse errorMsg) {
                    // A failed pre-login skips the one-tap screen: it opens "/mine/mine/sign/code"
                    // and then finishes the calling Activity.
                    ARouter.getInstance().build("/mine/mine/sign/code").navigation();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
    }



    /**
     * Same sequence as eLogin but for linking a phone number, recording login_method 2; wxName,
     * wxAvatar and wxOpenId are used only as extras for the fallback route on failure.
     */
    private static void bindPhoneIn(Context context,String wxName,String wxAvatar,String wxOpenId,boolean tag, ELoginThemeConfig uiConfig,OnLoginCallBack callBack){

        LattePreference.getAppPreference().edit().putInt("login_method",2).apply();
        GYManager.getInstance().eAccountLogin(uiConfig, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse gyResponse) {
                try {
                    GYManager.getInstance().stopLoading();
                    JSONObject json = new JSONObject(gyResponse.getMsg());
                    String gyuid = gyResponse.getGyuid();
                    String login_token =  json.getJSONObject("data").getString("token");
                    callBack.onSuccess(login_token,gyuid);
                    ePreLogin(context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(GYResponse errorMsg) {
                // Unlike eLogin, the Activity is not finished up front, and codes other than 30006
                // are ignored.
                if (errorMsg.getCode() == 30006) {
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(errorMsg.getMsg());
                    int errorCode = json.getIntValue("errorCode");
                    // For the three listed errorCodes, login_method is reset to 1 and the caller
                    // gets onFail while the Activity stays open.
                    if (errorCode == -20301||errorCode == -20302||errorCode == -20303){
                        LattePreference.getAppPreference().edit().putInt("login_method",1).apply();
                        callBack.onFail("取消登录");
                    }else {
                        // Any other errorCode opens "/mine/sign/wx/bind/phone" with openid,
                        // nickName and avatarUrl as extras, then finishes the Activity.
                        ARouter.getInstance().build("/mine/sign/wx/bind/phone")
                                .withString("openid",wxOpenId)
                                .withString("nickName",wxName)
                                .withString("avatarUrl",wxAvatar)
                                .navigation();
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }
            }
        });
    }
    /**
     * Entry point for the bind flow; mirrors signIn, reusing a valid pre-login result or
     * requesting one before bindPhoneIn.
     */
    public static void bindPhone(Context context,String wxName,String wxAvatar,String wxOpenId,boolean tag, ELoginThemeConfig uiConfig,OnLoginCallBack callBack) {
        if (GYManager.getInstance().isPreLoginResultValid()) {
            bindPhoneIn(context,wxName,wxAvatar,wxOpenId,tag, uiConfig,callBack);
        } else {
            GYManager.getInstance().ePreLogin(5000, new GyCallBack() {
                @Override
                public void onSuccess(GYResponse gyResponse) {
                    bindPhoneIn(context,wxName,wxAvatar,wxOpenId,tag, uiConfig,callBack);
                }

                @Override
                public void onFailed(GYResponse errorMsg) {
                    // A failed pre-login opens the same fallback route with the same three extras
                    // as bindPhoneIn's failure path, then finishes the Activity.
                    ARouter.getInstance().build("/mine/sign/wx/bind/phone")
                            .withString("openid",wxOpenId)
                            .withString("nickName",wxName)
                            .withString("avatarUrl",wxAvatar)
                            .navigation();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
    }

    /**
     * Fire-and-forget pre-login request: both callbacks are empty, so its result is seen only
     * through the SDK's isPreLoginResultValid check.
     */
    public static void ePreLogin(Context context) {
        GYManager.getInstance().ePreLogin(5000, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse gyResponse) {


            }

            @Override
            public void onFailed(GYResponse errorMsg) {

            }
        });
    }

    /**
     * Divides by display density and adds 0.5 before truncating, which rounds positive values to
     * the nearest int: 1080px at density 3.0 gives 360.5 truncated to 360, and 1081px at density
     * 2.0 gives 541.0, so 541.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
