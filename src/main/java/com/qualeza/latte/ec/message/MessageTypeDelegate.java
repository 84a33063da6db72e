/*
 * Shows the message-category list for the message screen. onBindView fits the toolbar, sets the
 * title and hides the back icon, then getMessage sends a GET to "v1/message/index". The success
 * callback turns the JSON reply into rows through MessageTypeDataConverter and installs a fresh
 * MessageTypeAdapter. Tapping a row routes to the system-message page, and the "sign_in" and
 * "message_num_refresh_all" events repeat the same fetch.
 */
package com.qualeza.latte.ec.message;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

public class MessageTypeDelegate extends BaseEcFragment {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar=null;

    public static MessageTypeDelegate newInstance() {
        return new MessageTypeDelegate();
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_message;
    }
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("消息中心");
        mIconBack.setVisibility(View.GONE);
        getMessage();
    }

    private void getMessage(){

        final Call call = RestClient.builder().loader(mContext)
                .url("v1/message/index")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String msg) {
                        // A new layout manager and adapter are built on every success, so a reload
                        // replaces the whole list instead of updating rows in place.
                        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
                        mRecyclerView.setLayoutManager(layoutManager);
                        DataConverter dataConverter =new MessageTypeDataConverter();
                        dataConverter.setJsonData(msg);
                        MessageTypeAdapter adapter =MessageTypeAdapter.create(dataConverter);
                        mRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(mItemClickListener);
                    }
                })
                .error(new GlobleError())
                .build().get();
        // Each fetch, including each reload from onMessageEvent, adds another call to the
        // inherited mCalls collection.
        mCalls.add(call);
    }
    private BaseQuickAdapter.OnItemClickListener mItemClickListener=new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The clicked row's item view type is sent as the int extra "type", so the target page
            // gets the type the converter assigned to that row.
            ARouter.getInstance().build("/pages/info_system/info_system").withInt("type",adapter.getItemViewType(position)).navigation();
        }
    };

    @Override
    public void onMessageEvent(MessageEvent msg) {
        super.onMessageEvent(msg);
        // Both actions lead to the same reload; a null action would throw here, since equals is
        // called on it.
        if (msg.getAction().equals("sign_in")){
            getMessage();
        }else if(msg.getAction().equals("message_num_refresh_all")){
            getMessage();
        }
    }
}
