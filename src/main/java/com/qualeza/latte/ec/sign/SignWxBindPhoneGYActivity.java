/*
 * Runs one-tap phone binding through the GYManager SDK for the account given by openid, nickName
 * and avatarUrl. onBindView calls getComProtocol, which fetches the protocol list and builds the
 * privacy clause strings in auths. Only after that request ends, successfully or not, does it call
 * gyLogin, so the auth page is configured with whatever auths holds. gyLogin opens the SDK auth
 * page; the token and gyuid it returns go to dealLogin or dealWxBind, depending on the stored
 * login_method preference. This activity finishes itself as soon as the SDK's auth activity is
 * created.
 */
package com.qualeza.latte.ec.sign;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.GetuiYUtils;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.util.storage.LattePreference;
import com.g.gysdk.GYManager;
import com.g.gysdk.cta.AuthPageListener;
import com.g.gysdk.cta.ELoginThemeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SignWxBindPhoneGYActivity extends BaseActivity {

    /**
     * Filled from the "openid" extra by the generated injector; passed to GetuiYUtils.bindPhone
     * and forwarded to the manual bind route together with nickName and avatarUrl.
     */
    String openid = "";

    String avatarUrl = "";

    String nickName = "";

    /**
     * Filled from the "flag" extra, false when absent; its only use here is as an argument to
     * GetuiYUtils.bindPhone.
     */
    boolean flag;

    /**
     * Privacy clause strings built by getComProtocol and copied into the auth page config in
     * gyLogin, so they must be filled before gyLogin runs.
     */
    private List<String> auths = new ArrayList<>();
    private Map<String, JSONObject> authObject = new HashMap<>();
    AuthPageListener authPageListener;
    /**
     * The SDK's auth activity, stored by onAuthActivityCreate; getDetail starts screens from it,
     * and it stays null until that callback runs.
     */
    Context context;

    private ISignListener mISignListener = null;

    /**
     * Supplies neither a view nor a layout resource; what the user sees is the SDK auth page
     * opened in gyLogin.
     */
    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int setLayout() {
        return 0;
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Portrait is requested on every API level except 26 (O), where the request is skipped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //设置竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Starts the chain: both callbacks of the protocol request end by calling gyLogin.
        getComProtocol();
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        String action = event.getAction();
        // A "sign_in" event, such as the ones dealSuccess and dealWxBind post, closes this
        // activity.
        if (action.equals("sign_in")) {
            finish();
        }
    }

    private void gyLogin() {
        // The config's click listener handles two view ids: iconBack cancels the whole flow, and
        // layoutSwitch opens the manual bind page with the same account data and hasGY set to
        // true.
        ELoginThemeConfig.Builder bindWxConfig = GetuiYUtils.getBindWxConfig(mContext, avatarUrl, nickName, new GetuiYUtils.OnGetuiViewClickListener() {
            @Override
            public void onClick(String id) {
                if ("iconBack".equals(id)) {
                    GYManager.getInstance().finishAuthActivity();
                    // Resetting login_method to 1 makes the next SDK success go to dealLogin.
                    LattePreference.getAppPreference().edit().putInt("login_method", 1).apply();
                    AccountManager.setSignState(false);
                    try {
                        DatabaseManager.getInstance().getDao().deleteAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("layoutSwitch".equals(id)) {
                    ARouter.getInstance().build("/mine/sign/wx/bind/phone")
                            .withString("openid", openid)
                            .withString("nickName", nickName)
                            .withString("avatarUrl", avatarUrl)
                            .withBoolean("hasGY", true)
                            .navigation();
                }
            }
        });
        // The array is sized to auths, so every built string is copied in order.
        bindWxConfig.setPrivacyClauseTextStrings(auths.toArray(new String[auths.toArray().length]));

        // The listener is registered before bindPhone opens the auth page, so onAuthActivityCreate
        // can capture that activity and finish this one.
        authPageListener = getAuthPageListener();
        GYManager.getInstance().setAuthPageListener(authPageListener);
        GetuiYUtils.bindPhone(this, nickName, avatarUrl, openid, flag, bindWxConfig.build(), new GetuiYUtils.OnLoginCallBack() {
            @Override
            public void onSuccess(String token, String gyuid) {
                // login_method defaults to 1 when unset; 1 sends the token to dealLogin, and any
                // other value sends it to dealWxBind.
                if (LattePreference.getAppPreference().getInt("login_method", 1) == 1) {
                    dealLogin(token, gyuid);
                } else {
                    dealWxBind(token, gyuid);
                }
            }

            @Override
            public void onFail(String message) {
                GYManager.getInstance().stopLoading();
                // Only the SDK's exact cancel message signs the user out and clears the DAO; other
                // failures only stop the loading indicator here.
                if ("取消登录".equals(message)) {
                    GYManager.getInstance().finishAuthActivity();
                    AccountManager.setSignState(false);
                    try {
                        DatabaseManager.getInstance().getDao().deleteAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private AuthPageListener getAuthPageListener() {
        return new AuthPageListener() {
            @Override
            public void onLoginButtonClick() {
            }

            @Override
            public void onPrivacyClick(String name, String url) {
                // Clause values that start with http open in the web view route. Anything else is
                // taken as a protocol id, matching the ids getComProtocol put into auths, and is
                // fetched by getDetail.
                if (url.startsWith("http")) {
                    ARouter.getInstance().build("/ui/webview/newpeople")
                            .withString("api_param", url)
                            .withBoolean("toolbar", true)
                            .withString("title", name)
                            .navigation();
                } else {
                    getDetail(url);
                }
            }

            @Override
            public void onAuthActivityCreate(Activity activity) {
                // Once the SDK's auth activity exists, this activity finishes; the auth activity
                // is kept so getDetail still has a context to start screens from.
                context = activity;
                finish();
            }

            @Override
            public void onAuthWebActivityCreate(Activity activity) {
                // Finishes here too, so this activity also closes if the SDK opens its web auth
                // activity first.
                finish();
            }

            @Override
            public void onPrivacyCheckBoxClick(boolean selected) {
            }
        };
    }

    public void dealLogin(String token, String gyuid) {
        // Posts the SDK token and gyuid to get-app-phone; data.is_exist_account in the reply
        // decides between signing in and only showing a message.
        Call call = RestClient.builder().url("v1/member-login/get-app-phone")
                .params("token", token)
                .params("gyuid", gyuid)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The loading indicator is stopped 500 ms later rather than at once,
                        // through a Handler on the current thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GYManager.getInstance().stopLoading();
                            }
                        }, 500);

                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        // If data lacks is_exist_account, nothing happens beyond the delayed
                        // stopLoading; a value of 1 signs in through dealSuccess, and any other
                        // value only shows a message.
                        if (jsonObject.containsKey("is_exist_account")) {
                            if (jsonObject.getIntValue("is_exist_account") == 1) {
                                dealSuccess(response, jsonObject);
                            } else {
                                showMessage(getString(R.string.ec_string_sign_in_code_bind_wx));
                            }
                        }
                    }
                })
                .error(new GlobleError() {

                    @Override
                    public void onError(int errorcode, String errormessage) {
                        // A 403 closes the SDK page, cancels the pending login, marks the user
                        // signed out and clears the DAO, and skips the default error handling;
                        // every other code goes to GlobleError's handling. stopLoading runs in
                        // both cases.
                        if (errorcode == 403) {
                            GYManager.getInstance().finishAuthActivity();
                            GYManager.getInstance().cancelELogin();
                            AccountManager.setSignState(false);
                            try {
                                DatabaseManager.getInstance().getDao().deleteAll();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            super.onError(errorcode, errormessage);
                        }
                        GYManager.getInstance().stopLoading();

                    }
                })
                .build()
                .postRaw();
        mCalls.add(call);

    }

    public void dealWxBind(String token, String gyuid) {
        Call call = RestClient.builder().url("v1/member-login/app-bind-phone")
                .params("token", token)
                .params("gyuid", gyuid)

                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // For this endpoint, data is read as a plain string and shown as the
                        // message.
                        String msg = JSON.parseObject(response).getString("data");
                        showMessage(msg);
                        GYManager.getInstance().finishAuthActivity();
                        finish();
                        // The "sign_in" payload is the member type read from DataBaseUtil, which
                        // also makes this activity's own onMessageEvent match the action.
                        EventBus.getDefault().post(new MessageEvent<>("sign_in", DataBaseUtil.getMemberType()));
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int errorcode, String errormessage) {
                        if (errorcode == 403) {
                            GYManager.getInstance().finishAuthActivity();
                            GYManager.getInstance().cancelELogin();
                            AccountManager.setSignState(false);
                            try {
                                DatabaseManager.getInstance().getDao().deleteAll();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (errorcode == 3021006 || errorcode == 3021003) {
                            super.onError(errorcode, errormessage);
                            ARouter.getInstance().build("/mine/sign/wx/bind/phone")
                                    .withString("openid", openid)
                                    .withString("nickName", nickName)
                                    .withString("avatarUrl", avatarUrl)
                                    .withBoolean("hasGY", true)
                                    .navigation();
                        } else {
                            super.onError(errorcode, errormessage);
                        }
                        GYManager.getInstance().stopLoading();

                    }
                })
                .build()
                .postRaw();
        mCalls.add(call);
    }


    private void dealSuccess(String response, JSONObject jsonObject) {
        // Runs only when data has a member object; without one, nothing here happens.
        if (jsonObject.containsKey("member")) {
            try {
                // If any step throws, the catch still closes the SDK page and this activity,
                // although the username or the event may not have been written.
                SignHandler.onSignIn(response, mISignListener, false);
                JSONObject memberProfile = jsonObject.getJSONObject("memberProfile");
                JSONObject member = jsonObject.getJSONObject("member");
                // getIntValue yields 0 when type is missing, and that 0 becomes the event payload.
                int type = member.getIntValue("type");
                LattePreference.addCustomAppProfile("username", member.getString("username"));

                GYManager.getInstance().stopLoading();
                GYManager.getInstance().finishAuthActivity();
                EventBus.getDefault().post(new MessageEvent<>("sign_in", type));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                GYManager.getInstance().finishAuthActivity();
                finish();
            }
        }
    }


    private void getComProtocol() {
        // Requests the short protocol list for position phone_bind_page; whichever callback runs,
        // gyLogin follows, so the auth page opens with or without protocol clauses.
        Call call = RestClient.builder().url("v1/protocol/get-short-protocol")
                .params("position", "phone_bind_page")
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                        // A missing data array counts as empty.
                        int size = jsonArray == null ? 0 : jsonArray.size();
                        if (size > 0) {
                            // Trace for two protocols, A with id 5 and B with id 7: the list
                            // becomes 我已阅读并同意, " A ", 5, "", 、, " B ", 7, "", "和 ", "", "", "",
                            // twelve entries in all. With no protocols it holds the prefix plus
                            // three empty strings.
                            auths.add("我已阅读并同意");
                            for (int i = 0; i < size; i++) {
                                JSONObject jb = jsonArray.getJSONObject(i);
                                String id = jb.getString("id");
                                if (i > 0) {
                                    auths.add("、");
                                }
                                String protocolName = jb.getString("protocol_name");
                                auths.add(" " + protocolName + " ");
                                auths.add(id);
                                auths.add("");
                                authObject.put(id, jb);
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
                    }
                })
                .error(new GlobleError() {

                    @Override
                    public void onError(int errorcode, String errormessage) {
                        super.onError(errorcode, errormessage);
                        // On failure, auths gets nothing from this request, and gyLogin still
                        // runs.
                        gyLogin();
                    }
                })
                .build()
                .postRaw();
        mCalls.add(call);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leaving with the back key resets login_method to 1, signs the user out and clears the
        // DAO before the normal back handling.
        LattePreference.getAppPreference().edit().putInt("login_method", 1).apply();
        AccountManager.setSignState(false);
        try {
            DatabaseManager.getInstance().getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    private void getDetail(String id) {
        // GET by protocol id. is_pop_up 1 opens the pop route with the name, the pop-up text and
        // the content; any other value, 0 if missing, opens AuthDetailCotentDelegate from the SDK
        // activity stored in context.
        Call call = RestClient.builder().url("v1/protocol/get-protocol-detail")
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        String name = jsonObject.getString("protocol_name");
                        String content = jsonObject.getString("protocol_content");
                        int is_pop_up = jsonObject.getIntValue("is_pop_up");
                        String pop_up_content = jsonObject.getString("pop_up_content");
                        if (is_pop_up == 1) {
                            ARouter.getInstance().build("/mine/sign/pop")
                                    .withString("name", name)
                                    .withString("popContent", pop_up_content)
                                    .withString("content", content)
                                    .navigation();
                        } else {
                            startActivity(AuthDetailCotentDelegate.newInstance(SignWxBindPhoneGYActivity.this.context, name, content));
                        }
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

}
