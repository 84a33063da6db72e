/*
 * Ends a SmartRefreshLayout refresh on any request error, then routes the error. 403 and 302 post
 * logout events, other messages become toasts chosen by substring, and code 40009 in JSON posts a
 * sign-in status message. The refresh is finished before routing in both paths. The layout is held
 * weakly and skipped once collected.
 */
package com.qualeza.latte;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.callback.IError;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class GlobleSmartRefreshError implements IError {
    private WeakReference<SmartRefreshLayout> mSwipeRefreshLayout;

    public GlobleSmartRefreshError(SmartRefreshLayout swipeRefreshLayout) {
        this.mSwipeRefreshLayout = new WeakReference<SmartRefreshLayout>(swipeRefreshLayout);
    }

    @Override
    public void onError(int errorCode, String msg) {
        // finishRefresh is called without checking the refresh state.
        if (mSwipeRefreshLayout.get() != null)
            mSwipeRefreshLayout.get().finishRefresh();
        if (errorCode == 403) {
            EventBus.getDefault().post(new MessageEvent<String>("logout_token", msg));
        }else if (errorCode==302){
            EventBus.getDefault().post(new MessageEvent<String>("live_logout_token", msg));
        }
        else {
            // For example, "HTTP 500 Internal Server Error" shows the generic network-error text
            // instead of the server text.
            if (!TextUtils.isEmpty(msg)&&msg.contains("Internal Server Error")){ //服务器内部错误
                ToastUtils.show("网络错误");
            }else if (!TextUtils.isEmpty(msg)&&(msg.contains("stream was reset")||msg.contains("Canceled")||msg.contains("close"))){ //请求取消或连接关闭，不提示

            }else if (!TextUtils.isEmpty(msg)&&(msg.contains("UnknownHostException")||msg.contains("Unable to resolve host")||msg.contains("connect")||msg.contains("only-if-cached"))){ //网络不可用
                ToastUtils.show("请检查网络");
            }else if (!TextUtils.isEmpty(msg)&&msg.contains("Not Found")){

            }else
                ToastUtils.show(msg);
        }
    }

    @Override
    public void onError(JSONObject errorJson) {
        // Runs for every JSON error, whatever its code.
        if (mSwipeRefreshLayout.get() != null)
            mSwipeRefreshLayout.get().finishRefresh();
        if (errorJson.getIntValue("code") == 40009) {
            EventBus.getDefault().post(new MessageEvent<String>("sign_in_status_msg", errorJson.toJSONString()));
        }
    }
}
