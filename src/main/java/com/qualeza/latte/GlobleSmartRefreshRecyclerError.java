/*
 * Handles request errors for a list that combines a SmartRefreshLayout with paged loading. The
 * integer path routes the error, posting logout events for 403 and 302 and substring-based toasts
 * otherwise. It then ends load-more, marks it failed and finishes the refresh. The JSON path only
 * posts a sign-in status message for code 40009 and leaves both widgets as they are. Both widgets
 * are held weakly.
 */
package com.qualeza.latte;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.callback.IError;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class GlobleSmartRefreshRecyclerError implements IError {
    private WeakReference<BaseQuickAdapter> mAdapter;
    private WeakReference<SmartRefreshLayout> mRefreshLayout;

    public GlobleSmartRefreshRecyclerError(BaseQuickAdapter adapter, SmartRefreshLayout refreshLayout) {
        this.mAdapter = new WeakReference<BaseQuickAdapter>(adapter);
        this.mRefreshLayout = new WeakReference<SmartRefreshLayout>(refreshLayout);
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Routing comes before the UI resets, so a logout code still resets both widgets.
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
        // Exceptions from the resets are printed and swallowed, so the caller never sees them. If
        // the adapter step throws, the refresh step is skipped.
        try {
            if (mAdapter.get() != null) {
                // Completes the pending load-more first, then marks it failed, so the fail call is
                // the last one the adapter receives.
                mAdapter.get().loadMoreComplete();
                mAdapter.get().loadMoreFail();
            }
            if (mRefreshLayout.get() != null) {
                mRefreshLayout.get().finishRefresh();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(JSONObject errorJson) {
        // Code 40009 forwards the full JSON as a string. Other codes do nothing.
        if (errorJson.getIntValue("code") == 40009) {
            EventBus.getDefault().post(new MessageEvent<String>("sign_in_status_msg", errorJson.toJSONString()));
        }
    }
}
