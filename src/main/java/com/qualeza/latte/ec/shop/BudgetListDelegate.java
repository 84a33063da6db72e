/*
 * Loads one type of fund record from the member-capital list endpoint and shows it as month rows,
 * each holding that month's entries. onBindView reads the type, wires the adapter, pull-to-refresh
 * and load-more, then makes the first request. Refresh and a matching filter event reset page to 1
 * and request again, while load-more requests whatever page currently holds. Every request goes
 * through getList, whose success handler either replaces the list (page 1) or appends to it, then
 * advances page only when the response had rows. The filter from the last matching event stays in
 * effect for later refreshes and pages.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.AutoConverChooseObject;
import com.qualeza.latte.ec.shop.adapter.BudgetAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * One page of the income and expense detail (ShopBudgetActivity): the store's fund records of its
 * type (2 income, 3 expense) grouped by month, filtered by the range (a quick one or days) and keyword the screen posts
 * with "shop_budge_refresh", paged as the list scrolls.
 */
public class BudgetListDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TYPE = "type";
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecycler;
    private BudgetAdapter mAdapter;
    private int type;
    /**
     * Next page to request. Refresh and filter events reset it to 1, and getList raises it after
     * each non-empty response, so after a load it points one past the last page shown.
     */
    private int page = 1;
    /**
     * Replaced whole by each matching filter event and reused by every later request, including
     * refresh and load-more.
     */
    private AutoConverChooseObject filter = new AutoConverChooseObject();

    public static BudgetListDelegate newInstance(int type) {
        BudgetListDelegate delegate = new BudgetListDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_budget_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Falls back to type 2 when the fragment was built without arguments or without the type
        // key.
        type = getArguments() == null ? 2 : getArguments().getInt(TYPE, 2);
        mSmartRefresh = rootView.findViewById(R.id.smartRefresh);
        mRecycler = rootView.findViewById(R.id.recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BudgetAdapter(R.layout.item_budget_layout, new ArrayList<>());
        // The adapter shows this view while its data is empty, for example after a page-1 response
        // with no months.
        mAdapter.setEmptyView(R.layout.empty_list_order, mRecycler);
        mRecycler.setAdapter(mAdapter);
        // Scrolling near the end of this recycler calls onLoadMoreRequested, which fetches the
        // page that page currently holds.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mSmartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
        getList();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Pages of both types receive the same action, so index must equal this page's type: a
        // filter posted for expense (3) leaves the income page (2) untouched.
        if ("shop_budge_refresh".equals(event.getAction()) && event.getData() instanceof AutoConverChooseObject
                && ((AutoConverChooseObject) event.getData()).index == type) {
            filter = (AutoConverChooseObject) event.getData();
            // A new filter restarts at page 1 so the response replaces the list instead of
            // appending to it.
            page = 1;
            getList();
        }
    }

    private void getList() {
        Call call = RestClient.builder()
                .url("v1/member-capital/list")
                .params("type", type)
                .params("page", page)
                .params("pageSize", 20)
                .params("start_time", filter.startTime == null ? "" : filter.startTime)
                .params("end_time", filter.endTime == null ? "" : filter.endTime)
                .params("time_type", filter.timeType == null ? "" : filter.timeType)
                .params("keyword", filter.keyword == null ? "" : filter.keyword)
                .success(response -> {
                    mSmartRefresh.finishRefresh();
                    // Expected shape: data.list is an array of months, each with a date and an
                    // items array.
                    JSONArray months = JSON.parseObject(response).getJSONObject("data").getJSONArray("list");
                    List<MultipleItemEntity> rows = new ArrayList<>();
                    // A missing list counts as zero months, which gives an empty rows list and so
                    // loadMoreEnd below.
                    for (int i = 0, size = months == null ? 0 : months.size(); i < size; i++) {
                        JSONObject month = months.getJSONObject(i);
                        JSONArray items = month.getJSONArray("items");
                        List<MultipleItemEntity> details = new ArrayList<>();
                        for (int j = 0, n = items == null ? 0 : items.size(); j < n; j++) {
                            JSONObject item = items.getJSONObject(j);
                            MultipleItemEntity detail = MultipleItemEntity.builder().build();
                            detail.setField(CommonOb.ExtendFields.EXTEND_1, item.getString("type_name"));
                            detail.setField(CommonOb.ExtendFields.EXTEND_2, item.getString("money"));
                            detail.setField(CommonOb.ExtendFields.EXTEND_3, item.getString("order_no"));
                            detail.setField(CommonOb.ExtendFields.EXTEND_4, item.getString("created_at"));
                            // Every entry carries this page's own type, not a value from the item.
                            detail.setField(CommonOb.ExtendFields.EXTEND_5, type);
                            detail.setField(CommonOb.ExtendFields.EXTEND_6, item.getString("type_style"));
                            // getIntValue gives 0 when target_id is absent.
                            detail.setField(CommonOb.ExtendFields.EXTEND_7, item.getIntValue("target_id"));
                            detail.setField(CommonOb.ExtendFields.EXTEND_8, item.getString("status_name"));
                            detail.setField(CommonOb.ExtendFields.EXTEND_9, item.getString("platform_type"));
                            detail.setField(CommonOb.ExtendFields.EXTEND_10, item.getString("remark"));
                            detail.setField(CommonOb.ExtendFields.EXTEND_82, item.getString("balance"));
                            details.add(detail);
                        }
                        MultipleItemEntity row = MultipleItemEntity.builder().build();
                        row.setField(CommonOb.CommonFields.TITLE, month.getString("date"));
                        row.setField(CommonOb.MultipleFields.LIST, details);
                        rows.add(row);
                    }
                    // Page 1 replaces the data, so a refresh or a new filter clears earlier
                    // months; later pages append.
                    if (page == 1) {
                        mAdapter.setNewData(rows);
                    } else {
                        mAdapter.addData(rows);
                    }
                    // Paging stops only on a page with no months: if pages 1 and 2 return months
                    // and page 3 returns none, loadMoreEnd is called and page stays 3.
                    if (rows.isEmpty()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        page++;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSmartRefresh))
                .build()
                .get();
        // The call joins mCalls, the base class's list of this screen's requests.
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }
}
