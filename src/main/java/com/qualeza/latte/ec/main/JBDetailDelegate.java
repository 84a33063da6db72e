/*
 * Shows the user's coin records twenty at a time. Opening the screen and pull-to-refresh fetch
 * page 1 and replace the list, while the adapter's load-more callback fetches the next page and
 * appends it. The page counter moves forward only after a non-empty page arrives, and an empty
 * page ends loading. Failures are handed to GlobleRecyclerError together with the adapter.
 */
package com.qualeza.latte.ec.main;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.adapter.JbDtAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * My gold coins (/mine/jb/detail): each record that earned or spent coins, paged
 * (v1/coins/record-list); records of an order with goods show the goods (item type 604), others
 * one line (605).
 */
public class JBDetailDelegate extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    SmartRefreshLayout mPtr;
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    RelativeLayout mLayoutToolbar;
    RecyclerView jbList;

    private JbDtAdapter mAdapter;
    /**
     * Holds the next page to request. It starts at 1, and pull-to-refresh resets it to 1.
     */
    private int page = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_jb_detail_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("金币明细");
        mAdapter = new JbDtAdapter(new ArrayList<>());
        jbList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setOnLoadMoreListener(this, jbList);
        jbList.setAdapter(mAdapter);
        mPtr.setOnRefreshListener(layout -> {
            page = 1;
            getRecords();
        });
        getRecords();
    }

    void onBack() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        getRecords();
    }

    private void getRecords() {
        // The page is captured when the request starts, so the response is placed by the page it
        // answers: an answer for page 1 replaces the list, and any other page is appended. The
        // counter is then set to asked + 1 rather than incremented, so two answers for the same
        // page leave the same next page.
        final int asked = page;
        Call call = RestClient.builder()
                .url("v1/coins/record-list")
                .params("page", page)
                .params("page_size", 20)
                .success(response -> {
                    mPtr.finishRefresh();
                    JSONArray records = JSON.parseObject(response).getJSONArray("data");
                    List<MultipleItemEntity> list = new ArrayList<>();
                    for (int i = 0; records != null && i < records.size(); i++) {
                        JSONObject r = records.getJSONObject(i);
                        // A record counts as a goods record only when it has a goods object.
                        // Otherwise g is an empty JSONObject, so the goods reads below give null,
                        // or 0 for num, instead of throwing.
                        boolean goods = r.getJSONObject("goods") != null;
                        JSONObject g = goods ? r.getJSONObject("goods") : new JSONObject();
                        list.add(MultipleItemEntity.builder()
                                .setItemType(goods ? 604 : 605)
                                .setField(CommonOb.MultipleFields.ID, r.getString("order_sn"))
                                .setField(CommonOb.MultipleFields.TIME, r.getString("created_at"))
                                .setField(CommonOb.MultipleFields.TITLE, goods ? g.getString("title") : r.getString("order_sn"))
                                .setField(CommonOb.MultipleFields.TEXT, r.getString("title"))
                                .setField(CommonOb.MultipleFields.STATUS, r.getIntValue("type"))
                                .setField(CommonOb.ExtendFields.EXTEND_1, r.getIntValue("amount"))
                                .setField(CommonOb.MultipleFields.IMAGE_URL, g.getString("thumb"))
                                .setField(CommonOb.MultipleFields.SUBTITLE, g.getString("sku_name"))
                                .setField(CommonOb.MultipleFields.NUMBER, g.getIntValue("num"))
                                .build());
                    }
                    if (asked == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    if (list.isEmpty()) {
                        // Only an empty page ends paging here, and true hides the end footer. A
                        // last page with fewer than 20 records therefore still leads to one more
                        // request, which comes back empty.
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                        page = asked + 1;
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        mCalls.add(call);
    }
}
