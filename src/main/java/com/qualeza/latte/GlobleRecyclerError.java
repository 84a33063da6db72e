/*
 * Handles request errors for a list with paged loading. It routes codes and messages the same way
 * as the other error handlers, then marks the adapter's load-more as failed. Toasts here are shown
 * without checking for an existing toast. The adapter is held weakly, so this handler does not
 * keep it alive and skips the reset once the adapter has been collected.
 */
package com.qualeza.latte;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.callback.IError;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class GlobleRecyclerError implements IError {
    private WeakReference<BaseQuickAdapter> mAdapter;

    public GlobleRecyclerError(BaseQuickAdapter adapter) {
        this.mAdapter = new WeakReference<BaseQuickAdapter>(adapter);
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Every integer error, including 403 and 302, reaches the load-more reset below.
        if (errorCode == 403) {
            EventBus.getDefault().post(new MessageEvent<String>("logout_token", msg));
        }else if (errorCode==302){
            EventBus.getDefault().post(new MessageEvent<String>("live_logout_token", msg));
        }
        else {
            if (!TextUtils.isEmpty(msg)&&msg.contains("Internal Server Error")){ //服务器内部错误
                ToastUtils.show("网络错误");
            }else if (!TextUtils.isEmpty(msg)&&(msg.contains("stream was reset")||msg.contains("Canceled")||msg.contains("close"))){ //请求取消或连接关闭，不提示

            }else if (!TextUtils.isEmpty(msg)&&(msg.contains("UnknownHostException")||msg.contains("Unable to resolve host")||msg.contains("connect")||msg.contains("only-if-cached"))){ //网络不可用
                ToastUtils.show("请检查网络");
            }else if (!TextUtils.isEmpty(msg)&&msg.contains("Not Found")){

            }else
                ToastUtils.show(msg);
        }
        // Runs after routing, so the adapter is reset even when a logout event was posted.
        if (mAdapter.get()!=null){
            mAdapter.get().loadMoreFail();
        }
    }

    @Override
    public void onError(JSONObject errorJson) {
        // JSON errors leave the adapter's load-more state unchanged.
        if (errorJson.getIntValue("code") == 40009) {
            EventBus.getDefault().post(new MessageEvent<String>("sign_in_status_msg", errorJson.toJSONString()));
        }
    }
}
