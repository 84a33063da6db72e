/*
 * Lists one type's messages from v1/message/get-message-list in pages of 15, with pull-to-refresh
 * and load-more. A tap sends read-message for the row's id and opens the detail route at once,
 * without waiting; the row is marked read when that answer arrives. The title bar's 清空 calls
 * del-message for the type, then reloads from page 1. rows and openDetail use no activity state.
 */
package com.qualeza.latte.ec.message;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.header.LottieHeader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;

/**
 * 消息列表 (/message//list): the messages of one business type ("type", as MessageHomeActivity
 * sends it: 1 order, 2 after-sales, 3 system), newest first; a tap reads the message and opens its
 * detail, the title bar's 清空 deletes the type's messages.
 */
public class MessageListWithTypeActivity extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R.id.iconBack)
    IconTextView mIconBack;
    @BindView(R.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.layoutDog)
    LottieHeader mLayoutDog;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * Defaults to 1 when the extra is missing; any value other than 1 or 2 is titled 系统消息.
     */
    private int type = 1;

    /**
     * The next page to request; it resets to 1 on refresh or clear and advances only after a
     * non-empty page.
     */
    private int page = 1;
    private MessageListAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_message_list_with_type;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 1);
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText(type == 1 ? "订单消息" : type == 2 ? "售后消息" : "系统消息");
        mTvRight.setText("清空");
        mIconBack.setOnClickListener(v -> finish());
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = MessageListAdapter.create(new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultipleItemEntity item = mAdapter.getData().get(position);
            // The read request and the navigation both start on the same tap; the read marker is
            // set later, in readMessage's success.
            readMessage(item.getField(CommonOb.LiveFields.LIVE_MESSAGE_ID), position);
            openDetail(item);
        });
        mRecycler.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getMessageList();
        });
        getMessageList();
    }

    private void getMessageList() {
        // product and platform are fixed literals; user_key is the local user id as text.
        Call call = RestClient.builder().url("v1/message/get-message-list")
                .params("page", page)
                .params("size", 15)
                .params("product", "WZG")
                .params("platform", "app")
                .params("type", type)
                .params("user_key", String.valueOf(DataBaseUtil.getUserId())).raw()
                .success(response -> {
                    mSwipeRefreshLayout.finishRefresh();
                    JSONArray array = JSON.parseObject(response).getJSONObject("data").getJSONArray("list");
                    List<MultipleItemEntity> list = rows(array, type);
                    int len = list.size();
                    // The first page replaces the list. disableLoadMoreIfNotFullPage turns
                    // load-more off when that page does not fill the screen.
                    if (page == 1) {
                        mAdapter.setNewData(list);
                        mAdapter.disableLoadMoreIfNotFullPage(mRecycler);
                    } else {
                        mAdapter.addData(list);
                    }
                    // Example: page 1 returns 15 rows, so page becomes 2. If page 2 returns none,
                    // load-more ends and page stays 2.
                    if (len == 0) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        page++;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /** The rows of a get-message-list answer's list, for the message lists of this type. */
    static List<MultipleItemEntity> rows(JSONArray array, int type) {
        List<MultipleItemEntity> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            JSONObject o = array.getJSONObject(i);
            list.add(MultipleItemEntity.builder()
                    .setItemType(type == 2 ? 2 : 1)
                    .setField(CommonOb.LiveFields.LIVE_MESSAGE_ID, o.getIntValue("id"))
                    .setField(CommonOb.MultipleFields.TITLE, o.getString("title"))
                    .setField(CommonOb.MultipleFields.TEXT, o.getString("content"))
                    .setField(CommonOb.MultipleFields.TIME, o.getString("send_at"))
                    .setField(CommonOb.MultipleFields.TAG, o.getIntValue("status") != 0)
                    .build());
        }
        return list;
    }

    /** Opens a message row's detail page. */
    static void openDetail(MultipleItemEntity item) {
        // LIVE_MESSAGE_ID must hold an int, as rows stores it, for withInt; the other extras are
        // the strings set in rows.
        ARouter.getInstance().build("/message//detail").withInt("id", item.getField(CommonOb.LiveFields.LIVE_MESSAGE_ID))
                .withString("title", item.getField(CommonOb.MultipleFields.TITLE))
                .withString("time", item.getField(CommonOb.MultipleFields.TIME))
                .withString("content", item.getField(CommonOb.MultipleFields.TEXT)).navigation();
    }

    @Override
    public void onLoadMoreRequested() {
        getMessageList();
    }

    private void readMessage(int id, int position) {
        Call call = RestClient.builder()
                .url("v1/message/read-message")
                .params("product", "WZG")
                .params("ids", Collections.singletonList(id))
                .raw()
                .success(response -> {
                    // The position was captured at tap time. The bound check skips the update if
                    // the list has since shrunk, for example after a refresh that returned fewer
                    // rows.
                    if (position < mAdapter.getData().size()) {
                        mAdapter.getData().get(position).setField(CommonOb.MultipleFields.TAG, true);
                        mAdapter.notifyItemChanged(position);
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    void onClearMessageClick() {
        Call call = RestClient.builder().loader(mContext)
                .url("v1/message/del-message")
                .params("type", String.valueOf(type))
                .params("ids", "")
                .raw()
                .success(response -> {
                    // After deleting, the list reloads from page 1 rather than being cleared
                    // locally, so it shows what the server still holds.
                    page = 1;
                    getMessageList();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
