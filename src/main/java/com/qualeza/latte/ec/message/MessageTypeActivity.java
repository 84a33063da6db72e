/*
 * Shows the message centre screen: a list of message categories fetched from the server.
 * onBindView pads the toolbar for the status bar and sets the title. onResume, and two
 * message-event actions, call getMessage, which sends a GET request. On success it builds a new
 * layout manager, converter and adapter for the RecyclerView. Tapping a row opens the system-info
 * route with that row's item view type passed as the int extra "type".
 */
package com.qualeza.latte.ec.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

public class MessageTypeActivity extends BaseEcActivity {
    /**
     * The numeric ids in these annotations are resolved by MessageTypeActivity_ViewBinding, which
     * fills the fields through R.id constants.
     */
    @BindView(5314)
    IconTextView mIconBack;
    @BindView(9181)
    AppCompatTextView mTvTitle;
    @BindView(6776)
    View mLayoutToolbar = null;
    @BindView(7797)
    RecyclerView mRecyclerView;

    @OnClick(5314)
    void onBackClick() {
        finish();
    };
    @Override
    public int setLayout() {
        return R.layout.delegate_message;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Pads the toolbar by the status bar height. mLayoutToolbar must already be bound when
        // onBindView runs.
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("消息中心");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, not only on first creation, so returning to
        // this screen reloads the categories.
        getMessage();
    }

    private void getMessage() {
        Call call = RestClient.builder()
                .url("v1/message/index")
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Each successful response replaces the layout manager and the adapter
                        // outright, rather than updating the existing adapter's data.
                        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        mRecyclerView.setLayoutManager(manager);

                        final DataConverter converter = new MessageTypeDataConverter();
                        // setJsonData runs before MessageTypeAdapter.create, because create calls
                        // converter.convert immediately.
                        converter.setJsonData(response);

                        final MessageTypeAdapter adapter = MessageTypeAdapter.create(converter);
                        mRecyclerView.setAdapter(adapter);

                        adapter.setOnItemClickListener(mItemClickListener);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is added to mCalls, a collection held by BaseEcActivity.
        mCalls.add(call);
    }


    @Override
    public void onMessageEvent(MessageEvent t) {
        super.onMessageEvent(t);
        // "sign_in" reloads after a 500 ms delay, and "message_num_refresh_all" reloads at once.
        // Other actions only reach super. getAction must not return null, or equals throws.
        if (t.getAction().equals("sign_in")){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMessage();
                }
            },500);
        }else if (t.getAction().equals("message_num_refresh_all")){
            getMessage();
        }
    }

    private BaseQuickAdapter.OnItemClickListener mItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The "type" extra is the row's item view type, one of the five numbers
            // MessageTypeAdapter registers.
            ARouter.getInstance().build("/pages/info_system/info_system")
                    .withInt("type", adapter.getItemViewType(position))
                    .navigation();
        }
    };
}
