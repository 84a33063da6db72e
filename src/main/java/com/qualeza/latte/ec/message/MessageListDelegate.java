/*
 * onBindView reads the type from the intent, labels the screen for it and loads one page through
 * getMessageList. Rows are built and opened with MessageListWithTypeActivity's static helpers, so
 * both screens show and open messages alike. Clearing fetches the first page again.
 */
package com.qualeza.latte.ec.message;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 消息列表: the first page of the messages of one business type ("type": 1 order, 2 after-sales,
 * 3 system), as MessageListWithTypeActivity lists them; a tap opens the detail, 清空 deletes them.
 */
public class MessageListDelegate extends BaseEcActivity {
    View mLayoutToolbar;
    RecyclerView mRecyclerView;
    AppCompatTextView mtvTitle;
    AppCompatTextView mTvRight;

    /**
     * Defaults to 1 when the intent has no type; any value other than 1 or 2 gets the third title.
     */
    private int type = 1;
    private MessageListAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.delegate_message_list;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 1);
        setStatusBarHeight(mLayoutToolbar);
        mtvTitle.setText(type == 1 ? "订单消息" : type == 2 ? "售后消息" : "系统消息");
        mTvRight.setText("清空");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = MessageListAdapter.create(new ArrayList<>());
        // The row is read from the adapter at tap time, so position indexes the current data.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                MessageListWithTypeActivity.openDetail(mAdapter.getData().get(position)));
        mRecyclerView.setAdapter(mAdapter);
        getMessageList();
    }

    private void getMessageList() {
        // Always page 1 with size 15: this screen has no load-more, so rows past the first 15 are
        // never fetched.
        Call call = RestClient.builder().url("v1/message/get-message-list")
                .params("page", 1)
                .params("size", 15)
                .params("product", "WZG")
                .params("platform", "app")
                .params("type", type)
                .params("user_key", String.valueOf(DataBaseUtil.getUserId())).raw()
                .success(response -> {
                    JSONArray array = JSON.parseObject(response).getJSONObject("data").getJSONArray("list");
                    // setNewData replaces the rows, so a fetch after clearing shows only what the
                    // server still returns.
                    mAdapter.setNewData(MessageListWithTypeActivity.rows(array, type));
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * The request carries the type and an empty ids string; on success the list is fetched again.
     */
    void onClearMessageClick() {
        Call call = RestClient.builder().loader(mContext)
                .url("v1/message/del-message")
                .params("type", String.valueOf(type))
                .params("ids", "")
                .raw()
                .success(response -> getMessageList())
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    void onBackClick() {
        finish();
    }
}
