package com.qualeza.latte.ec.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The gold-coin record of a coin activity (/mine/jb/detail, extra "coin_id"): v1/coins/record-list,
 * ten a page, more as the list reaches its end; pull to reload. The right of the bar shows the
 * coins held.
 */
public class JBDetailDelegate extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final int PAGE_SIZE = 10;

    @BindView(R2.id.ptr)
    SmartRefreshLayout mPtr;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.jb_list)
    RecyclerView jbList;

    private String coinId;
    private int page = 1;
    private final BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_jb_detail, new ArrayList<>()) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, JSONObject item) {
                    helper.setText(R.id.tvName, item.getString("title"))
                            .setText(R.id.tvTime, item.getString("created_at"))
                            .setText(R.id.tvCount, item.getString("coins"));
                }
            };

    @Override
    public int setLayout() {
        return R.layout.delegate_jb_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("金币明细");
        coinId = getIntent().getStringExtra("coin_id");
        jbList.setLayoutManager(new LinearLayoutManager(mContext));
        jbList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, jbList);
        mPtr.setOnRefreshListener(layout -> {
            page = 1;
            load();
        });
        load();
    }

    private void load() {
        Call call = RestClient.builder()
                .url("v1/coins/record-list")
                .params("coin_id", coinId)
                .params("page", page)
                .params("page_size", PAGE_SIZE)
                .success(response -> {
                    mPtr.finishRefresh();
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText(data.getString("coins"));
                    JSONArray items = data.getJSONArray("items");
                    List<JSONObject> rows = new ArrayList<>();
                    for (int i = 0; items != null && i < items.size(); i++) {
                        rows.add(items.getJSONObject(i));
                    }
                    if (page == 1) {
                        mAdapter.setNewData(rows);
                    } else {
                        mAdapter.addData(rows);
                    }
                    if (rows.size() < PAGE_SIZE) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        page++;
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        mPtr.finishRefresh();
                        mAdapter.loadMoreFail();
                        super.onError(code, msg);
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        load();
    }

    @OnClick(R2.id.iconBack)
    public void onBack() {
        finish();
    }
}
