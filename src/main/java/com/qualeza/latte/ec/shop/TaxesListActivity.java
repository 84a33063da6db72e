/*
 * Shows a paged list of tax records grouped by date, with a header line giving the total tax and
 * the service fee, and lets the user narrow the list to a time range. Pull-to-refresh, the
 * adapter's load-more, and the filter widget's confirm and reset all lead to getTaxesList. That
 * method sends the shared page, start and end time and first flag to the tax-list endpoint. Its
 * success callback turns each date group into an entity holding a title and a nested list of
 * records, then replaces or appends adapter data. The first reply also stores preset date ranges,
 * which onSureClick looks up by time type.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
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
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.AutoConverChooseObject;
import com.qualeza.latte.ec.shop.adapter.TaxesAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.filter.FilterWidget;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class TaxesListActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, FilterWidget.OnFiltterSureClickLisenter {

    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView tvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.budget_title)
    AppCompatTextView budgetTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Holds one entity per date group, with that group's records nested under CommonFields.LIST.
     */
    private TaxesAdapter mAdapter;
    /**
     * Next page to request: reset to 1 by onRefresh and moved forward only by a successful
     * non-empty reply.
     */
    private int page = 1;
    private int type = 0;
    private boolean isSetting = false;
    private int mCurrentCount = 0;
    /**
     * Starts at 1 and is sent with every request; the first successful reply reads the preset date
     * map and sets it to 0.
     */
    private int first=1;
    /**
     * Preset ranges keyed by time type, each with begin and end strings; null until the first
     * successful reply arrives.
     */
    private JSONObject dateObject;
    /**
     * Latest totals from the server; they reach budgetTitle only when both are non-empty.
     */
    private String tax_amount="0";
    private String service_amount="0";

    @Override
    public int setLayout() {
        return R.layout.delegate_taxes_list_layout;
    }

    /**
     * Clearing the range fields must come before onRefresh, because the request reads them when it
     * is built.
     */
    @OnClick(R2.id.tvSelectReset)
    void onSelectResetClick() {
        mTimeType = "";
        mStartTime = "";
        mEndTime = "";
        mLayoutFilterResult.setVisibility(View.GONE);
        onRefresh(swipeRefreshLayout);
    }

    /**
     * Only shows the filter widget; the chosen range is applied later, in onSureClick.
     */
    @OnClick(R2.id.tvRight)
    void onChooseClick() {
        mSearchFillter.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the toolbar, list, empty view and listeners before any request is sent, because the
     * success callback writes to the adapter and to budgetTitle.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        tvTitle.setText("纳税明细");
        setStatusBarHeight(layoutToolbar);
        tvRight.setText("筛选");
        tvRight.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mAdapter = new TaxesAdapter(R.layout.item_budget_layout, new ArrayList<>());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // The adapter shows this view whenever its data is empty, for example after a page-1 reply
        // with no groups.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = view.findViewById(R.id.tvText);
        tvText.setText("还没有相关明细呢~");
        mAdapter.setEmptyView(view);
        mSearchFillter.setOnFiltterSureClickLisenter(this);
        // getTaxesList runs here and autoRefresh can trigger onRefresh, so the first page may be
        // requested twice; each of its replies replaces the list.
        getTaxesList();
        swipeRefreshLayout.autoRefresh();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @OnClick(R2.id.iconBack)
    public void onClick() {
        finish();
    }

    /**
     * Requests page as it stands; a non-empty reply has already advanced it, so no increment is
     * needed here.
     */
    @Override
    public void onLoadMoreRequested() {
        getTaxesList();
    }

    /**
     * Setting page to 1 makes the reply replace the adapter data instead of appending to it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getTaxesList();
    }

    private void getTaxesList() {
        // Each request sends the current page, the time range and the first flag; the range fields
        // must be set before this runs to take effect. The reply is read by the page it asked for.
        final int sentPage = page;
        Call call = RestClient.builder()
                .url("v1/member-withdraw/tax-list")
                .params("pageSize", 20)
                .params("page", page)
                .params("start_time", mStartTime)
                .params("end_time", mEndTime)
                .params("first", first)
                .success(response -> {
                    // The null check covers views cleared by unbind before the reply arrives.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.finishRefresh();
                    }
                    if (mAdapter != null) {
                        // The data object carries tax_amount, service_amount and items (date
                        // groups, each with a date and its own items), plus date on the first
                        // reply.
                        JSONObject rootObject = JSON.parseObject(response);
                        JSONObject dataObject = rootObject.getJSONObject("data");
                        // Only the first successful reply reads the date map; later replies keep
                        // the stored one.
                        if(first==1){
                            first=0;
                            dateObject=dataObject.getJSONObject("date");
                        }
                        tax_amount=dataObject.getString("tax_amount");
                        service_amount=dataObject.getString("service_amount");
                        // If either total is empty, the header keeps its previous text.
                        if(EmptyUtils.isNotEmpty(tax_amount)&&EmptyUtils.isNotEmpty(service_amount)){
                            StringBuffer sb=new StringBuffer();
                            sb.append("纳税总额:"+tax_amount+"元     ");
                            sb.append("服务费:"+service_amount+"元");
                            budgetTitle.setText(sb.toString());
                        }
                        JSONArray items = dataObject.getJSONArray("items");
                        List<MultipleItemEntity> data = new ArrayList<>();
                        // A missing items array counts as zero groups, which takes the empty-page
                        // branch below.
                        int size1 = items == null ? 0 : items.size();
                        for (int i = 0; i < size1; i++) {
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            List<MultipleItemEntity> itemEntities = new ArrayList<>();
                            JSONObject rootObject1 = items.getJSONObject(i);
                            String date = rootObject1.getString("date");
                            JSONArray itemArray = rootObject1.getJSONArray("items");
                            // A group whose records are missing is still added, with an empty
                            // record list.
                            int size2 = itemArray == null ? 0 : itemArray.size();
                            for (int j = 0; j < size2; j++) {
                                MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
                                JSONObject object = itemArray.getJSONObject(j);
                                String description = object.getString("description");
                                String money=object.getString("money");//金额
                                String service_fee=object.getString("service_fee");//服务费
                                String tax_fee=object.getString("tax_fee");//税额
                                String created_at = object.getString("created_at");//日期
                                // Record fields map in order: EXTEND_1 description, EXTEND_2
                                // money, EXTEND_3 service fee, EXTEND_4 tax fee, EXTEND_5 creation
                                // time.
                                itemEntity.setField(CommonOb.ExtendFields.EXTEND_1, description);
                                itemEntity.setField(CommonOb.ExtendFields.EXTEND_2, money);
                                itemEntity.setField(CommonOb.ExtendFields.EXTEND_3, service_fee);
                                itemEntity.setField(CommonOb.ExtendFields.EXTEND_4, tax_fee);
                                itemEntity.setField(CommonOb.ExtendFields.EXTEND_5, created_at);
                                itemEntities.add(itemEntity);
                            }
                            entity.setField(CommonOb.CommonFields.TITLE, date);
                            entity.setField(CommonOb.CommonFields.LIST, itemEntities);
                            data.add(entity);
                        }
                        // An empty page ends load-more. On page 1 it also replaces old rows with
                        // the empty list so the empty view appears; on later pages the loaded rows
                        // stay and page does not move.
                        if (size1 == 0) {
                            mAdapter.loadMoreEnd();
                            if (sentPage == 1) {
                                mAdapter.setNewData(data);
                            }
                        } else {
                            // Page 1 replaces the list and later pages append; page only advances
                            // after a non-empty page, to the one after it, so the next request asks
                            // for the following one.
                            if (sentPage == 1) {
                                mAdapter.setNewData(data);
                            } else {
                                mAdapter.addData(data);
                            }
                            mAdapter.loadMoreComplete();
                            // Example: a non-empty reply to page 2 appends its groups and sets
                            // page to 3, so the next load-more asks for page 3.
                            page = sentPage + 1;
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, swipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    @BindView(R2.id.layoutChoose)
    FilterWidget mSearchFillter;
    @BindView(R2.id.layoutFilterResult)
    LinearLayoutCompat mLayoutFilterResult;
    @BindView(R2.id.tvResult)
    AppCompatTextView mTvResult;
    private AutoConverChooseObject object = new AutoConverChooseObject();
    private boolean isRefreshDate = false;

    /**
     * Filter state: empty strings mean no range, and mStartTime and mEndTime are sent as
     * start_time and end_time.
     */
    private String mTimeType = "";
    private String mTimeTypeTitle = "";
    private String mStartTime = "";
    private String mEndTime = "";

    /**
     * A non-empty timeType takes begin and end from the preset map, while an empty one uses the
     * custom startTime and endTime. If the map has not arrived yet, the range fields keep their
     * previous values.
     */
    @Override
    public void onSureClick(String timeType, String timeTypeTitle, String startTime, String endTime, Date startDate, Date endDate) {
        mTimeType = timeType;
        //开始时间，结束时间
        StringBuffer sb = new StringBuffer();
        sb.append("已筛选：");
        if (!TextUtils.isEmpty(timeType)) {
            if (dateObject != null) {
                JSONObject object=dateObject.getJSONObject(timeType);
                mStartTime=object.getString("begin");
                mEndTime=object.getString("end");
            }
        } else {
            mStartTime=startTime;
            mEndTime=endTime;
        }
        // autoRefresh()'s listener requests page 1 later; when it does not start, onRefresh()
        // requests it here. Either request carries the range set above.
        if (!swipeRefreshLayout.autoRefresh()) {
            onRefresh(swipeRefreshLayout);
        }
        // The summary joins the startTime and endTime arguments with " 至 " after the prefix and
        // shows them in the bar that onSelectResetClick hides.
        sb.append(startTime).append(" 至 ").append(endTime);
        mLayoutFilterResult.setVisibility(View.VISIBLE);
        mTvResult.setText(sb.toString());
    }

    /**
     * Reset from the filter widget does the same as the reset button.
     */
    @Override
    public void onResetClick() {
        onSelectResetClick();
    }

}
