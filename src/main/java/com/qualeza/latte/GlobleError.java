/*
 * Handles request errors across the app. Auth codes become EventBus messages, and other failures
 * become short toasts chosen by substrings of the error message. The integer path checks codes
 * first, then tests the message against an ordered chain of substrings, and the first match wins.
 * The JSON path only reacts to code 40009. Toasts appear only when EmptyUtils reports ToastUtils'
 * toast as not empty.
 */
package com.qualeza.latte;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class GlobleError implements IError {
    private boolean isCheckLogin=true;
    public GlobleError() {
       this.isCheckLogin=false;
    }
    public GlobleError(boolean isCheckLogin) {
        this.isCheckLogin=isCheckLogin;
    }

    @Override
    public void onError(int errorCode, String msg) {
        // 403 and 302 post logout events carrying the raw message and skip the toast chain
        // entirely.
        if (errorCode == 403) {
            EventBus.getDefault().post(new MessageEvent<String>("logout_token", msg));
        }else if (errorCode==302){
            EventBus.getDefault().post(new MessageEvent<String>("live_logout_token", msg));
        }
        else {
            // A null or empty msg fails every substring test and falls through to the final
            // show(msg).
            if (!TextUtils.isEmpty(msg)&&msg.contains("Internal Server Error")){ //服务器内部错误
                // Shows a generic network-error text in place of the server text.
                if (EmptyUtils.isNotEmpty(ToastUtils.getToast()))
                    ToastUtils.show("网络错误");
            }else if (!TextUtils.isEmpty(msg)&&(msg.contains("stream was reset")||msg.contains("Canceled")||msg.contains("close"))){ //请求取消或连接关闭，不提示

            }else if (!TextUtils.isEmpty(msg)&&(msg.contains("UnknownHostException")||msg.contains("Unable to resolve host")||msg.contains("connect")||msg.contains("only-if-cached"))){ //网络不可用
                // For example, "Failed to connect to host" contains connect and lands here with a
                // check-your-network text. A message that also contains close would already have
                // been silenced by the earlier branch.
                if (EmptyUtils.isNotEmpty(ToastUtils.getToast()))
                    ToastUtils.show("请检查网络");
            }else if (!TextUtils.isEmpty(msg)&&msg.contains("Not Found")){

            }else if (EmptyUtils.isNotEmpty(ToastUtils.getToast()))
                ToastUtils.show(msg);
        }
    }

    @Override
    public void onError(JSONObject errorJson) {
        // Other codes are ignored. For 40009 the whole JSON is forwarded as a string.
        if (errorJson.getIntValue("code") == 40009) {
            EventBus.getDefault().post(new MessageEvent<String>("sign_in_status_msg", errorJson.toJSONString()));
        }
    }
}
