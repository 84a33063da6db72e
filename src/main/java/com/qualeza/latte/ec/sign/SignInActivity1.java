/*
 * Hosts the one-tap phone login driven by GYManager and GetuiYUtils, with WeChat login and
 * protocol links as side paths. On creation it clears any saved session and fetches the login-page
 * protocols to build the agreement text. It then opens the SDK's authorization page, and this
 * activity finishes itself once that page exists. A returned token and gyuid go either to phone
 * login or to WeChat phone binding, chosen by the login_method preference. Completed logins post a
 * sign_in event, which this activity also listens for to close itself.
 */
package com.qualeza.latte.ec.sign;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.GetuiYUtils;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.navigation.IndexType;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.g.gysdk.GYManager;
import com.g.gysdk.cta.AuthPageListener;
import com.g.gysdk.cta.ELoginThemeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SignInActivity1 extends BaseActivity {


    private static final String TAG = "SignInActivity1";
    /**
     * Passed to SignHandler.onSignIn, which skips a null listener; it is not assigned in this
     * class.
     */
    private ISignListener mISignListener = null;


    /**
     * Starts false and is set only by the SDK's checkbox callback. WeChat login from the auth page
     * is refused while it is false.
     */
    private boolean isAuthCheck;//协议勾选状态
    /**
     * The SDK's authorization activity, stored when it is created. getDetail starts protocol
     * screens from it, because this activity has finished by then.
     */
    private Context context;

    /**
     * Agreement text pieces handed to the SDK, appended in groups of four by getComProtocol.
     * authObject maps each protocol id to its full JSON entry.
     */
    private List<String> auths = new ArrayList<>();
    private Map<String, JSONObject> authObject = new HashMap<>();

    /**
     * WeChat nickname and avatar kept from getWxUserInfo, so that the bind-phone error path in
     * dealWxBindPhone can pass them on.
     */
    private String name,avatarUrl;
    AppCompatTextView textView;

    @Override
    public View getContentView() {
        // An empty text view is enough as content, since the visible login screen is the SDK page
        // opened by gyLogin.
        textView =  new AppCompatTextView(mContext);
        textView.setText("");
        return textView;
    }

    @Override
    public void onBackPressed() {
        // Back closes the SDK page and cancels the pending login, then asks the main screen to
        // show the home index, as the page's own iconBack action does.
        GYManager.getInstance().finishAuthActivity();
        GYManager.getInstance().cancelELogin();
        EventBus.getDefault().post(new MessageEvent<Integer>("main_index", IndexType.INDEX_INDEX));
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Portrait is locked on every API level except 26 (Android O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 禁止 Activity 在不同的方向之间切换，可以避免生命周期被重置
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Resetting sign state and deleting the stored profile first means each login starts
        // signed out, even if the user abandons it.
        AccountManager.setSignState(false);
        try {
            DatabaseManager.getInstance().getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // gyLogin runs from both the success and the error callback. The auth page therefore still
        // opens when the protocol list cannot be loaded, with only the bare agreement text.
        getComProtocol();//获取公共协议列表，然后一键登录
    }

    public void onClickWeChat() {
        // The code returned by WeChat sign-in arrives as userInfo and is sent to the server as the
        // code parameter.
        LatteWeChat.getInstance()
                .onSignSuccess(new IWeChatSignInCallback() {
                    @Override
                    public void onSignInSuccess(String userInfo) {
                        getWxUserInfo(userInfo);
                    }

                    @Override
                    public void onSignFail(String msg) {
                        showMessage("微信登录失败：" + msg);
                    }
                })
                .signIn();
    }

    private void getWxUserInfo(String userInfo) {
        LatteLoader.newInstace().showLoading(Latte.getApplicationContext());
        RestClient.builder()
                .url("v1/third/wxapp-login")
                .params("code", userInfo)
                .params("appName", AppUtil.getAppName())
                .params("appVersion", AppUtil.getAppVersionName())
                .params("systemType", "android")
                .params("systemVersion", "")
                .params("deviceId", "")
                //传入手机型号
                .params("deviceModel", "")
                //传入设备名称
                .params("deviceName", "")
                //传入UiMode
                .params("uiMode", "")
                .params("operator", "")
                .params("connectionType", "")
                .params("channel", "local")
                .raw()
                .success(response -> {

                    // Any parse or missing-field failure, including one thrown inside
                    // SignHandler.onSignIn, lands in the catch, and stopLoading below still runs.
                    try {
                        //保存登录信息，和更新个人资料
                        SignHandler.onSignIn(response, mISignListener, false);
                        final JSONObject object = JSON.parseObject(response);
                        final JSONObject jsonObject = object.getJSONObject("data");
                        JSONObject profile = jsonObject.getJSONObject("memberProfile");
                        JSONObject member = jsonObject.getJSONObject("member");
                        int type = member.getIntValue("type");
                        String nickName = member.getString("username");
                        String avatarUrl = profile.getString("avatar");
                        name=nickName;
                        this.avatarUrl=avatarUrl;
                        boolean isCommit = jsonObject.getBooleanValue("is_bing_phone");
                        LattePreference.addCustomAppProfile("isBindPhone", String.valueOf(isCommit));//H5标识是否绑定过手机号
                        // If is_bing_phone is false, the user goes to the bind-phone page with the
                        // WeChat name and avatar. If it is true, the SDK page closes after 500 ms,
                        // and sign_in is posted with the member type before this activity
                        // finishes.
                        if(!isCommit) {
                            ARouter.getInstance().build("/mine/sign/wx/bind/phone/gy").withString("nickName",nickName).withString("avatarUrl",avatarUrl).navigation();
                        }else {
                            // Only the SDK page is closed after the delay; the event and finish
                            // below run right away.
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    GYManager.getInstance().finishAuthActivity();
                                    GYManager.getInstance().cancelELogin();
                                }
                            }, 500);
                            EventBus.getDefault().post(new MessageEvent<Integer>("sign_in", type));
                            finish();
                        }




                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    LatteLoader.newInstace().stopLoading();

                })
                .error(new GlobleError())
                .build()
                .postRaw();
    }

    /**
     * Does nothing when data has no member key, so neither the SDK loading state nor the auth page
     * is touched.
     */
    private void dealSuccess(String response, JSONObject jsonObject) {
        if (jsonObject.containsKey("member")) {
            try {
                //保存登录信息，和更新个人资料
                SignHandler.onSignIn(response, mISignListener, false);
                JSONObject profile = jsonObject.getJSONObject("memberProfile");
                JSONObject member = jsonObject.getJSONObject("member");
                int type = member.getIntValue("type");

                // The username is also kept as a preference, alongside the database row written by
                // onSignIn.
                LattePreference.addCustomAppProfile("username", member.getString("username"));

                GYManager.getInstance().stopLoading();
                GYManager.getInstance().finishAuthActivity();

                EventBus.getDefault().post(new MessageEvent<Integer>("sign_in", type));
                finish();

            } catch (Exception e) {
                // On failure the auth page and this activity are still closed, but no sign_in
                // event is posted.
                e.printStackTrace();
                GYManager.getInstance().finishAuthActivity();
                finish();
            }
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Any sign_in event, including those this class posts itself, finishes this activity.
        if (event.getAction().equals("sign_in")) {
            finish();
        }
    }


    /**
     * @note 调取登录页方法 具体使用时 在需要的位置调取就可以
     */
    private void gyLogin() {
        ELoginThemeConfig.Builder strBuilder = GetuiYUtils.getSignInConfig(mContext, new GetuiYUtils.OnGetuiViewClickListener() {
            @Override
            public void onClick(String action) {
                // Action strings come from the custom SDK views. iconBack leaves login for the
                // home index, and layoutSwitch opens the code login page with hasGY. third_button
                // starts WeChat login only after the agreement box is checked.
                if ("iconBack".equals(action)) {
                    GYManager.getInstance().finishAuthActivity();
                    EventBus.getDefault().post(new MessageEvent<Integer>("main_index", IndexType.INDEX_INDEX));
                    GYManager.getInstance().cancelELogin();
                } else if ("layoutSwitch".equals(action)) {
                    ARouter.getInstance().build("/mine/mine/sign/code").withBoolean("hasGY", true).navigation();
                } else if ("third_button".equals(action)) {
                    if (isAuthCheck) {
                        onClickWeChat();
                    } else {
                        showMessage("请先阅读并同意协议！");
                    }
                }
            }
        });

        Object[] objects = auths.toArray();
        String[] array = new String[objects.length];

        int i = 0;
        for (Object o : objects) {
            // Copies auths into the String array in order, one element per pass.
            array[i]=(String)objects[i++];
        }

        // With protocols A and B the array is the prefix, " A ", idA, "", then "、", " B ", idB,
        // "", then "和 ", "", "", "": twelve entries. With no protocols it holds only four.
        strBuilder.setPrivacyClauseTextStrings(array);

        GYManager.getInstance().setAuthPageListener(new AuthPageListener() {
            @Override
            public void onPrivacyClick(String s, String s1) {//s名称  s1 url
                // Entries from getComProtocol carry a protocol id in the link slot. A value not
                // starting with http is therefore fetched through getDetail, while http links open
                // in the web view route with the name as title.
                if (s1.startsWith("http")) {
                    ARouter.getInstance().build("/ui/webview/newpeople")
                            .withString("api_param", s1)
                            .withBoolean("toolbar", true)
                            .withString("title", s).navigation();
                } else {
                    getDetail(s1);
                }
            }

            @Override
            public void onPrivacyCheckBoxClick(boolean b) {
                isAuthCheck = b;
            }

            @Override
            public void onAuthActivityCreate(Activity activity) {
                // The host activity finishes as soon as the SDK page exists. That page becomes the
                // context for later protocol detail screens.
                context = activity;
                finish();
            }

            @Override
            public void onAuthWebActivityCreate(Activity activity) {

            }

            @Override
            public void onLoginButtonClick() {

            }
        });

        GetuiYUtils.signIn(SignInActivity1.this, strBuilder.build(), new GetuiYUtils.OnLoginCallBack() {
            @Override
            public void onSuccess(String token, String gyuid) {
                GYManager.getInstance().stopLoading();
                // login_method defaults to 1, which means phone login through dealLogin; any other
                // stored value binds the phone to a WeChat account instead.
                if(LattePreference.getAppPreference().getInt("login_method",1)==1) {
                    dealLogin(token, gyuid);
                }else {
                    dealWxBindPhone(token,gyuid);
                }

            }

            @Override
            public void onFail(String msg) {
                GYManager.getInstance().stopLoading();
            }
        });
    }



    /**
     * The server replies with a message string in data. It is shown before the auth page closes,
     * and sign_in is then posted with the member type read from the database.
     */
    public void dealWxBindPhone(String token, String gyuid) {
        Call call = RestClient.builder()
                .url("v1/member-login/app-bind-phone")
                .params("token", token)
                .params("gyuid", gyuid)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        String msg = JSON.parseObject(response).getString("data");
                        showMessage(msg);
                        GYManager.getInstance().finishAuthActivity();
                        finish();
                        EventBus.getDefault().post(new MessageEvent<Integer>("sign_in", DataBaseUtil.getMemberType()));

                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // 403 ends the SDK flow and clears sign state and the stored profile.
                        // Codes 3021006 and 3021003 show the error, then open the WeChat
                        // bind-phone page with an empty openid and the saved name and avatar.
                        // Other codes only show the error.
                        if (code == 403) {
                            GYManager.getInstance().finishAuthActivity();
                            GYManager.getInstance().cancelELogin();
                            AccountManager.setSignState(false);
                            try {
                                DatabaseManager.getInstance().getDao().deleteAll();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (code == 3021006||code == 3021003) {//已经绑定过微信的手机号
                            super.onError(code, msg);
                            ARouter.getInstance().build("/mine/sign/wx/bind/phone").withString("openid","").withString("nickName",name).withString("avatarUrl",avatarUrl)
                                    .withBoolean("hasGY", true).navigation();
                        } else {
                            super.onError(code, msg);
                        }
                        GYManager.getInstance().stopLoading();

                    }
                })
                .build()
                .postRaw();
        // Each request in this class is added to mCalls, inherited from BaseActivity.
        mCalls.add(call);
    }

    public void dealLogin(String token, String gyuid) {
        Call call = RestClient.builder()
                .url("v1/member-login/get-app-phone")
                .params("token", token)
                .params("gyuid", gyuid)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject object = JSON.parseObject(response);
                        final JSONObject jsonObject = object.getJSONObject("data");

                        // is_exist_account 1 completes the login through dealSuccess, and any
                        // other value shows the bind-WeChat hint. If the key is absent, neither
                        // branch runs and the SDK loading state stays on.
                        if (jsonObject.containsKey("is_exist_account")) {
                            if (jsonObject.getIntValue("is_exist_account") == 1) {

                                dealSuccess(response, jsonObject);

                            } else {
                                showMessage(getString(R.string.ec_string_sign_in_code_bind_wx));
                                GYManager.getInstance().stopLoading();
                            }
                        }

                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        GYManager.getInstance().stopLoading();
                    }
                })
                .build()
                .postRaw();
        mCalls.add(call);
    }


    /**
     * Each protocol adds four entries: a lead-in (the prefix for the first, "、" after that), its
     * space-padded name, its id and an empty string. A closing group of "和 " and three empty
     * strings follows. With no protocols, the prefix and three empty strings form the only group.
     */
    private void getComProtocol() {
        Call call = RestClient.builder()
                .url("v1/protocol/get-short-protocol")
                .params("position", "wzg_login_page")
                .raw()
                .success(response -> {

                    final JSONObject object = JSON.parseObject(response);
                    final JSONArray jsonArray = object.getJSONArray("data");
                    // A missing data array counts as zero protocols and takes the else branch.
                    int size = jsonArray == null ? 0 : jsonArray.size();
                    if (size > 0) {
                        auths.add("我已阅读并同意");
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String key = jsonObject.getString("id");
                            if (i > 0) {
                                auths.add("、");
                            }
                            String value = jsonObject.getString("protocol_name");
                            auths.add(" " + value + " ");
                            auths.add(key);
                            auths.add("");
                            authObject.put(key, jsonObject);
                        }
                        auths.add("和 ");
                        auths.add("");
                        auths.add("");
                        auths.add("");
                    } else {
                        auths.add("我已阅读并同意");
                        auths.add("");
                        auths.add("");
                        auths.add("");
                    }
                    gyLogin();

                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        gyLogin();
                    }
                })
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void getDetail(String id) {
        // Fetched with GET while a loader is shown on mContext.
        Call call = RestClient.builder()
                .url("v1/protocol/get-protocol-detail")
                .params("id", id)
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject object = JSON.parseObject(response);
                        final JSONObject jsonObject = object.getJSONObject("data");
                        String protocol_name = jsonObject.getString("protocol_name");
                        String protocol_content = jsonObject.getString("protocol_content");

                        int isPopUp = jsonObject.getIntValue("is_pop_up");
                        String pop_up_content = jsonObject.getString("pop_up_content");

                        // is_pop_up 1 opens the pop route with the name, the pop text and the full
                        // content. Otherwise the content is shown through
                        // AuthDetailCotentDelegate, started from the stored SDK activity.
                        if (isPopUp == 1) {
                            ARouter.getInstance().build("/mine/sign/pop").withString("name", protocol_name).withString("popContent", pop_up_content).withString("content", protocol_content).navigation();
                        } else {
                            startActivity(AuthDetailCotentDelegate.newInstance(context, protocol_name, protocol_content));
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public int setLayout() {
        // Returns 0 while getContentView builds the view in code.
        return 0;
    }
}
