/*
 * Requests buy records one page of PAGE_SIZE at a time, with page as the shared cursor: a refresh
 * sets it to 1, each handled reply advances it, and load-more asks for whatever value it holds.
 * Page 1 replaces the adapter's rows and later pages are appended. The record count from the
 * response is added to the title. Errors go to GlobleSmartRefreshRecyclerError, which gets both
 * the adapter and the refresh layout.
 */
package com.qualeza.latte.ec.good;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.detail.GoodDetailGtAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Full page of a goods' buy records (/good/goods/gt, extra goods_id), paged with pull-to-refresh
 * and load-more: the page form of GoodGtPop.
 */
public class GtActivity extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Sent as pageSize, and also used to spot the last page: a reply shorter than this ends
     * load-more.
     */
    private static final int PAGE_SIZE = 30;

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    IconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.gt_list)
    RecyclerView mGtList;
    @BindView(R2.id.gt_ptr)
    SmartRefreshLayout mPtr;

    private GoodDetailGtAdapter mAdapter;
    private String goodsId;
    /**
     * Next page to request. It starts at 1, a refresh sets it back to 1, and it grows only after a
     * reply with data, so a failed request asks for the same page again.
     */
    private int page = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_goods_gt_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // Null if the intent has no goods_id extra; it is read before the first request.
        goodsId = getIntent().getStringExtra("goods_id");
        mTvTitle.setText("商品跟团");
        mIconBack.setOnClickListener(v -> finish());
        mAdapter = new GoodDetailGtAdapter(new ArrayList<>());
        mGtList.setLayoutManager(new LinearLayoutManager(this));
        mGtList.setAdapter(mAdapter);
        // Ties load-more to this list, so onLoadMoreRequested runs when the user reaches the end.
        mAdapter.setOnLoadMoreListener(this, mGtList);
        mPtr.setOnRefreshListener(refreshLayout -> {
            // Resets the cursor before the request, so the reply replaces the list instead of
            // being appended.
            page = 1;
            getList();
        });
        getList();
    }

    private void getList() {
        Call call = RestClient.builder()
                .url("/v1/goods/buy-record")
                .params("goods_id", goodsId)
                .params("api_version", "3.2.0")
                .params("page", page)
                .params("pageSize", PAGE_SIZE)
                .success(response -> {
                    // Runs on every success, including load-more replies, where no refresh is
                    // running.
                    mPtr.finishRefresh();
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // An empty data object returns before page is advanced, so the next request
                    // asks for the same page.
                    if (EmptyUtils.isEmpty(data)) {
                        return;
                    }
                    if (EmptyUtils.isNotEmpty(data.getString("buy_num_str"))) {
                        // A buy_num_str of "128", for example, makes the title 商品跟团(128).
                        mTvTitle.setText("商品跟团(" + data.getString("buy_num_str") + ")");
                    }
                    JSONArray items = data.getJSONArray("items");
                    List<MultipleItemEntity> list = new ArrayList<>();
                    // A missing items array counts as size 0: nothing is added, and load-more ends
                    // below.
                    int size = items == null ? 0 : items.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject object = items.getJSONObject(i);
                        list.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("avatar"))
                                .setField(CommonOb.MultipleFields.NAME, object.getString("username"))
                                .setField(CommonOb.MultipleFields.TEXT, object.getString("sku_properties_name"))
                                .setField(CommonOb.ExtendFields.EXTEND_2, object.getString("time_str"))
                                .setField(CommonOb.ExtendFields.EXTEND_3, object.getString("special_tag"))
                                .setField(CommonOb.GoodFields.SHOP_PRICE, object.getString("shop_price"))
                                .setField(CommonOb.MultipleFields.NUMBER, object.getString("nums"))
                                .build());
                    }
                    if (page == 1) {
                        mAdapter.setNewData(list);
                        // If page 1 does not fill the screen, load-more is turned off, since there
                        // is nothing to scroll to.
                        mAdapter.disableLoadMoreIfNotFullPage(mGtList);
                    } else {
                        mAdapter.addData(list);
                    }
                    // 30 items keep load-more open and 12 items mark the end. A full last page
                    // costs one more request, which returns 0 items and then ends load-more.
                    if (size < PAGE_SIZE) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Advanced only after the reply is handled, so page 1 followed by two loads
                    // requests pages 1, 2 and 3.
                    page++;
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mPtr))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the current page, which the previous success has already advanced.
        getList();
    }
}
