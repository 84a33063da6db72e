/*
 * Ends a pull-to-refresh spinner on any request error, then routes the error. 403 and 302 post
 * logout events, and other messages map to toasts by substring. In the JSON path, code 40009 posts
 * a sign-in status message. Both error paths stop the spinner first, before any event is posted or
 * any toast is shown. The layout is held weakly, so a collected layout is skipped.
 */
package com.qualeza.latte;

import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.callback.IError;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class GlobleRefreshError implements IError {
    private WeakReference<SwipeRefreshLayout> mSwipeRefreshLayout;

    public GlobleRefreshError(SwipeRefreshLayout swipeRefreshLayout) {
        this.mSwipeRefreshLayout = new WeakReference<SwipeRefreshLayout>(swipeRefreshLayout);
    }

    @Override
    public void onError(int errorCode, String msg) {
        // setRefreshing(false) is only called while a refresh is running. A layout that has
        // finished or been collected is left alone.
        if (mSwipeRefreshLayout.get() != null && mSwipeRefreshLayout.get().isRefreshing())
            mSwipeRefreshLayout.get().setRefreshing(false);

        if (errorCode == 403) {
            EventBus.getDefault().post(new MessageEvent<String>("logout_token", msg));
        }else if (errorCode==302){
            EventBus.getDefault().post(new MessageEvent<String>("live_logout_token", msg));
        }
        else {
            // Checks run in this order: server error, cancel or close (silent), host or connect
            // failures, Not Found (silent), then the raw message.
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
        // Stops the spinner even when the code is not 40009 and nothing else happens.
        if (mSwipeRefreshLayout.get() != null && mSwipeRefreshLayout.get().isRefreshing())
            mSwipeRefreshLayout.get().setRefreshing(false);
        if (errorJson.getIntValue("code") == 40009) {
            EventBus.getDefault().post(new MessageEvent<String>("sign_in_status_msg", errorJson.toJSONString()));
        }
    }
}
