/*
 * Receives how a WeChat payment ended: paid, failed or cancelled.
 */
package com.qualeza.latte.wechat.callbacks;

public interface IWeChatPayCallback {
    void onPaySuccess();

    void onPayFail();

    void onPayCancel();
}
