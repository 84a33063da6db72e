/*
 * Handles request errors for a list that has both pull-to-refresh and paged loading. The integer
 * path routes the error first, posting logout events for 403 and 302 and substring-based toasts
 * otherwise. It then marks the adapter's load-more as failed and stops the spinner if it is
 * running. The JSON path only posts a sign-in status message for code 40009 and resets neither
 * widget. Both widgets are held weakly and skipped once collected.
 */
package com.qualeza.latte;

import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.callback.IError;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class GlobleRefreshRecyclerError implements IError {
    private WeakReference<BaseQuickAdapter> mAdapter;
    private WeakReference<SwipeRefreshLayout> mRefreshLayout;

    public GlobleRefreshRecyclerError(BaseQuickAdapter adapter,SwipeRefreshLayout refreshLayout) {
        this.mAdapter = new WeakReference<BaseQuickAdapter>(adapter);
        this.mRefreshLayout = new WeakReference<SwipeRefreshLayout>(refreshLayout);
    }

    @Override
    public void onError(int errorCode, String msg) {
        // A null or empty msg fails each substring test and is shown unchanged by the final
        // branch.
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
        // The UI resets run after routing, so they also happen for logout codes.
        if (mAdapter.get()!=null){
            mAdapter.get().loadMoreFail();
        }
        // Only a running refresh is stopped.
        if ( mRefreshLayout.get()!= null && mRefreshLayout.get().isRefreshing())
            mRefreshLayout.get().setRefreshing(false);


    }

    @Override
    public void onError(JSONObject errorJson) {
        if (errorJson.getIntValue("code") == 40009) {
            EventBus.getDefault().post(new MessageEvent<String>("sign_in_status_msg", errorJson.toJSONString()));
        }
    }
}
