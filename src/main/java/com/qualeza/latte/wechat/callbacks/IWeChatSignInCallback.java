/*
 * Receives a WeChat sign-in result: user info text, or a failure message.
 */
package com.qualeza.latte.wechat.callbacks;

public interface IWeChatSignInCallback {
    void onSignInSuccess(String userInfo);

    void onSignFail(String msg);
}
