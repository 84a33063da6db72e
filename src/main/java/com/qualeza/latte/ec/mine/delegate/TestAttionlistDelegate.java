/*
 * Shows a paged list of members from the "v1/member/regmember" endpoint in a pull-to-refresh
 * RecyclerView. onBindView builds the list and requests the first page. Pull-to-refresh resets the
 * page counter and fetches again, and the adapter's load-more callback fetches the next page. One
 * success handler turns each record into a MultipleItemEntity, replaces or appends the adapter
 * data depending on the page, then advances the counter. Each request's Call is added to mCalls,
 * and failures go to a GlobleSmartRefreshRecyclerError built from the adapter and refresh layout.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.adapter.TaPeopleAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TestAttionlistDelegate extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    @BindView(9181)
    AppCompatTextView mTvTitle;
    @BindView(6776)
    View mLayoutToolbar;
    @BindView(8236)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(7797)
    RecyclerView mRecyclerView;

    private TaPeopleAdapter adapter;
    /**
     * One-based page counter shared by refresh and load-more; it only advances inside the success
     * handler, so a failed request leaves it unchanged and the next request asks for the same
     * page.
     */
    private int page = 1;

    @OnClick(5314)
    void onBackClick() {
        finish();
    }

    /**
     * Builds the Intent callers use to start this activity.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, TestAttionlistDelegate.class);
    }

    @Override
    public int setLayout() {
        return R.layout.inclue_title_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的粉丝");
        // initRecycler has to run before getFanList, because the error handler is built with the
        // adapter when the request is built, and the success handler writes into that adapter.
        initRecycler();
        getFanList();
    }

    private void initRecycler() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        adapter = new TaPeopleAdapter(R.layout.item_people_attention, new ArrayList<MultipleItemEntity>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The adapter shows this view whenever its data list is empty, such as when the first page
        // has no records.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView mTvText = (AppCompatTextView) view.findViewById(R.id.tvText);
        mTvText.setText("暂无数据");
        adapter.setEmptyView(view);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
    }

    private void getFanList() {
        Call call = RestClient.builder()
                .url("v1/member/regmember")
                .params("page", page)
                .params("pageSize", 10)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The refresh indicator is stopped on every success, whether a
                        // pull-to-refresh or a load-more started the request.
                        if (mSwipeRefreshLayout != null)
                            mSwipeRefreshLayout.finishRefresh();
                        JSONObject respon = JSON.parseObject(response);
                        JSONArray array = respon.getJSONObject("data").getJSONArray("record");
                        // A missing "record" array counts as zero items, which takes the
                        // empty-response branch below.
                        int size = array != null ? array.size() : 0;
                        List<MultipleItemEntity> items = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject data = array.getJSONObject(i);
                            String image = data.getString("avatar");
                            String title = data.getString("nickname");
                            String time = data.getString("reg_time");
                            String userId = data.getString("wechat");
                            // fastjson's getIntValue returns 0 when the key is missing, so STATUS
                            // always holds an int.
                            int isLiker = data.getIntValue("view_goods");
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.NAME, title)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, image)
                                    .setField(CommonOb.MultipleFields.TIME, time)
                                    .setField(CommonOb.MultipleFields.STATUS, isLiker)
                                    .setField(CommonOb.MultipleFields.TEXT, userId)
                                    .build();
                            items.add(entity);
                        }
                        // Example: page 1 returns 10 items, so setNewData is called and page
                        // becomes 2. Load-more then returns 3 items, so they are appended and page
                        // becomes 3. The next response is empty, so loadMoreEnd stops further
                        // loading. An empty page 1 also clears the list so the empty view appears.
                        if (size == 0) {
                            adapter.loadMoreEnd(true);
                            if (page == 1) {
                                adapter.setNewData(new ArrayList<MultipleItemEntity>());
                                // Turns load-more off when the first page does not fill the
                                // screen, so a short list does not trigger a load-more at once.
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else if (page == 1) {
                            adapter.setNewData(items);
                            adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        } else {
                            adapter.addData(items);
                            adapter.loadMoreComplete();
                        }
                        // Also runs after an empty response.
                        page++;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(adapter, mSwipeRefreshLayout))
                .build().get();
        mCalls.add(call);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset must come before the fetch so the response takes the page-1 branch and
        // replaces the list instead of appending to it.
        page = 1;
        getFanList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page the last successful response left in the counter.
        getFanList();
    }
}
