/*
 * Callbacks for each payment outcome: success, in progress, failure with message, cancellation,
 * connection error.
 */
package com.qualeza.latte.pay;

public interface IAlPayResultListener {
    void onPaySuccess();

    void onPaying();

    void onPayFail(String msg);

    void onPayCancel();

    void onPayConnectError();
}
