// Stand-in for the one-tap login SDK's GYManager. Here there is no carrier network and no SDK
// server, so every call fails (init, pre-login, login), which sends the app to its SMS-code sign-in.
// A test may set other responses with setResponses; nothing else does.
package com.g.gysdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.g.gysdk.cta.AuthPageListener;
import com.g.gysdk.cta.ELoginThemeConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class GYManager {
    private static final GYResponse UNAVAILABLE =
            new GYResponse(30001, "{\"errorCode\":-1,\"errorMsg\":\"one-tap login is not available\"}", null);
    private static final GYManager INSTANCE = new GYManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, AuthRegisterViewConfig> mRegisterViews = new LinkedHashMap<>();
    private GYResponse mInitResponse = UNAVAILABLE;
    private GYResponse mPreLoginResponse = UNAVAILABLE;
    private GYResponse mLoginResponse = UNAVAILABLE;
    private AuthPageListener mAuthPageListener;
    private boolean mPreLoginValid;
    private GyCallBack mLoginCallBack;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: the responses init, ePreLogin and eAccountLogin give from now on (null keeps the failure). */
    public void setResponses(GYResponse init, GYResponse preLogin, GYResponse login) {
        mInitResponse = init != null ? init : UNAVAILABLE;
        mPreLoginResponse = preLogin != null ? preLogin : UNAVAILABLE;
        mLoginResponse = login != null ? login : UNAVAILABLE;
        mPreLoginValid = false;
    }

    public void setDebug(boolean debug) {
    }

    public void preInit(Context context) {
    }

    public void init(Context context, GyCallBack callBack) {
        deliver(callBack, mInitResponse);
    }

    public void ePreLogin(int timeoutMillis, GyCallBack callBack) {
        mPreLoginValid = mPreLoginResponse.isSuccess();
        deliver(callBack, mPreLoginResponse);
    }

    public boolean isPreLoginResultValid() {
        return mPreLoginValid;
    }

    public void addRegisterViewConfig(String name, AuthRegisterViewConfig config) {
        mRegisterViews.put(name, config);
    }

    public void setAuthPageListener(AuthPageListener listener) {
        mAuthPageListener = listener;
    }

    /**
     * No authorisation page is shown in this stub. The result is posted straight to the callback,
     * and the register views and page listener set earlier are never used, whereas the SDK opens
     * its login page first.
     */
    public void eAccountLogin(ELoginThemeConfig config, GyCallBack callBack) {
        GYResponse response = mPreLoginValid ? mLoginResponse : UNAVAILABLE;
        mPreLoginValid = false;
        mLoginCallBack = callBack;
        mHandler.post(() -> {
            if (mLoginCallBack == callBack) {
                mLoginCallBack = null;
                if (response.isSuccess()) {
                    callBack.onSuccess(response);
                } else {
                    callBack.onFailed(response);
                }
            }
        });
    }

    public void cancelELogin() {
        mLoginCallBack = null;
    }

    public void finishAuthActivity() {
    }

    public void stopLoading() {
    }

    private void deliver(GyCallBack callBack, GYResponse response) {
        mHandler.post(() -> {
            if (response.isSuccess()) {
                callBack.onSuccess(response);
            } else {
                callBack.onFailed(response);
            }
        });
    }
}
