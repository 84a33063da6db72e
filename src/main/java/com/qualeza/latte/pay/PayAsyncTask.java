/*
 * Bridges the Alipay SDK's blocking payV2 call to a listener. doInBackground runs on a worker
 * thread and returns the SDK's result map. onPostExecute then runs on the main thread and maps
 * that map's resultStatus to exactly one listener method.
 */
package com.qualeza.latte.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs an Alipay payment off the main thread (params[0] = the signed order string from the
 * backend) and reports the SDK's result status to the listener.
 */
public class PayAsyncTask extends AsyncTask<String, Void, Map<String, String>> {
    //订单支付成功
    private static final String AL_PAY_STATUS_SUCCESS = "9000";
    //订单处理中
    private static final String AL_PAY_STATUS_PAYING = "8000";
    //订单支付失败
    private static final String AL_PAY_STATUS_FAIL = "4000";
    //用户取消
    private static final String AL_PAY_STATUS_CANCEL = "6001";
    //支付网络错误
    private static final String AL_PAY_STATUS_CONNECT_ERROR = "6002";

    private final Activity ACTIVITY;
    private final IAlPayResultListener LISTENER;

    public PayAsyncTask(Activity activity, IAlPayResultListener listener) {
        this.ACTIVITY = activity;
        this.LISTENER = listener;
    }

    @Override
    protected Map<String, String> doInBackground(String... params) {
        // Only params[0] is read, so calling execute() with no argument throws
        // ArrayIndexOutOfBoundsException.
        return new PayTask(ACTIVITY).payV2(params[0], true);
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        super.onPostExecute(result);
        // With no listener, the result is dropped.
        if (LISTENER == null) {
            return;
        }
        // A null result map leaves status null, which falls through to the failure branch.
        final String status = result == null ? null : result.get("resultStatus");
        if (AL_PAY_STATUS_SUCCESS.equals(status)) {
            LISTENER.onPaySuccess();
        } else if (AL_PAY_STATUS_PAYING.equals(status)) {
            LISTENER.onPaying();
        } else if (AL_PAY_STATUS_CANCEL.equals(status)) {
            LISTENER.onPayCancel();
        } else if (AL_PAY_STATUS_CONNECT_ERROR.equals(status)) {
            LISTENER.onPayConnectError();
        } else {
            // Statuses not matched above, including 4000 and null, all end up here.
            final String memo = result == null ? null : result.get("memo");
            // The SDK's memo is used when it is present. Otherwise a message carrying the status
            // is built: a null status gives 支付失败(4000), and an unmatched status such as 5000 gives
            // 支付失败(5000).
            LISTENER.onPayFail(memo == null || memo.isEmpty() ? "支付失败(" + (status == null ? AL_PAY_STATUS_FAIL : status) + ")" : memo);
        }
    }
}
