/*
 * Shows a paged, pull-to-refresh list of after-sale return requests from the
 * v1/sales/list-processing endpoint, with keyword and time-range filtering and a cancel action on
 * each request. onBindView reads the type argument, wires the refresh layout, adapter and filter
 * widget, and then loads page 1. Both load-more and refresh go through getListApply, which
 * replaces or appends adapter data and advances page and mCurrentCount. onSure and resetSearch
 * rewrite the filter fields, restart from page 1 and pass the time filter to the host activity,
 * which must be an OrderReturnDelegate. Events flagged in onMessageEvent defer a refresh until the
 * next onResume.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListDealAdapter;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListSectionBean;
import com.qualeza.latte.ec.mine.convert.OrderReturnDataConvert;
import com.qualeza.latte.ec.mine.convert.OrderReturnDataDealConvertV;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.filter.SearchWithTimeFillterWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 分页列表
 */
public class OrderReturnDealListDelegate extends BaseEcFragment  implements BaseQuickAdapter.RequestLoadMoreListener,OnRefreshListener, SearchWithTimeFillterWidget.OnSearchListener {


    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout = null;

    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerView = null;

    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;

    @BindView(R2.id.layoutFilterResult)
    LinearLayoutCompat mLayoutFilterResult;

    @BindView(R2.id.tvResult)
    AppCompatTextView mTvResult;

    @BindView(R2.id.tvSelectReset)
    AppCompatTextView mTvSelectReset;

    @BindView(R2.id.searchFillter)
    SearchWithTimeFillterWidget mSearchFillter;

    @BindView(R2.id.layoutSearch)
    LinearLayoutCompat mLayoutSearch;

    private OrderReturnDataConvert mConverter = null;

    private OrderReturnListDealAdapter mAdapter = null;

    /**
     * onBindView overwrites this with the "type" argument; it is passed to the converter for each
     * page of rows.
     */
    private int type = 77;

    /**
     * Next page to request, starting at 1. onRefresh resets it to 1, and it is incremented only
     * after a response that added rows.
     */
    private int page = 1;

    private int pageSize = 20;

    /**
     * Set on the first successful response, so the load-more listener and the empty view are
     * installed only once.
     */
    private boolean isSetting = false;

    /**
     * Running total of items received since the last refresh. It is compared with the server's
     * count to detect the end of the list.
     */
    private int mCurrentCount = 0;

    private String mKeywords = "";

    /**
     * mTimeType and mTimeTypeTitle come from the filter widget. When mTimeType is non-empty,
     * onSure blanks the explicit start and end dates.
     */
    private String mTimeType = "";

    private String mTimeTypeTitle = "";

    private String mStartTime = "";

    private String mEndTime = "";

    /**
     * Set by onMessageEvent and consumed by onResume, so the reload waits until the fragment
     * resumes.
     */
    private boolean isRefresh;

    /**
     * Last list request, kept so onRefresh can cancel it before starting over.
     */
    private Call mListCall;

    /**
     * All three search entry points only reveal the filter widget; the search itself runs when the
     * widget calls onSure.
     */
    @OnClick(R2.id.layoutSearch)
    void onSearchClick() {
        mSearchFillter.setViewVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.et_search_view)
    void onSearch1Click() {
        mSearchFillter.setViewVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.tvFillter)
    void onSearch2Click() {
        mSearchFillter.setViewVisibility(View.VISIBLE);
    }


    @OnClick(R2.id.tvSelectReset)
    void onResetClick() {
        resetSearch();
    }

    /**
     * Clears every filter and writes the empty values back into the widget and the search box, so
     * the screen and the request parameters agree before the reload.
     */
    private void resetSearch() {
        mSearchFillter.setVisibility(View.GONE);
        mStartTime = "";
        mEndTime = "";
        mKeywords = "";
        mTimeType = "";
        mTimeTypeTitle = "";
        mSearchFillter.setData(mKeywords,mTimeType,mTimeTypeTitle,mStartTime,mEndTime);
        mEtSearchView.setText(mKeywords);
        mLayoutFilterResult.setVisibility(View.GONE);
        // Reloads from page 1 with the now empty parameters; afterwards the host activity receives
        // the same empty time filter.
        onRefresh(mSwipeRefreshLayout);
        ((OrderReturnDelegate) getActivity()).getCommonRefreshSearch(mStartTime,mEndTime,mTimeType);
    }

    /**
     * The type has to go through the arguments Bundle, because onBindView reads it with
     * getArguments() and would fail on a fragment created without them.
     */
    public static OrderReturnDealListDelegate newInstance(int type){
        OrderReturnDealListDelegate delegate = new OrderReturnDealListDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_order_return_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Replaces the default 77 with the value from the arguments.
        type = getArguments().getInt("type");
        mSwipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        mSearchFillter.setListener(this);
        // The hint asks the user for a product keyword or an order number.
        mSearchFillter.setHintText("请输入商品关键字或者订单号");
        initRefreshLayout();
        initRecyclerView();
        // Loads page 1 at once, because page and mCurrentCount still hold their initial values.
        getListApply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so one event triggers exactly one reload.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSwipeRefreshLayout);
        }
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts with an empty list; rows arrive only through getListApply.
        mAdapter = new OrderReturnListDealAdapter(R.layout.item_order_return_item_deal_list,R.layout.item_order_return_list_header, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // tvCancel sends the row's item id to the cancel request. A tap on rootView opens
                // the detail screen with the item id, the row id and the order string.
                if (view.getId() == R.id.tvCancel) {
                    int id = ((OrderReturnListSectionBean) adapter.getData()
                            .get(position)).getItemId();
                    onCancel(id, position);
                } else if (view.getId() == R.id.rootView) {
                    OrderReturnListSectionBean data = (OrderReturnListSectionBean) adapter.getData()
                            .get(position);
                    int id = data.getId();
                    int mOrderId = data.getItemId();
                    String mOrder = data.getOrder();
                    startActivity(ReturnDetailDelegate.newInstance(mContext, mOrderId,id,mOrder));
                }
            }
        });
    }

    /**
     * Builds the GET request from the current filter fields and page. Values are read when the
     * method is called, so callers must set page and filters first.
     */
    public void getListApply() {

        Call call = RestClient.builder()
                .url("v1/sales/list-processing")
                .params("keywords", mKeywords)
                .params("start_at", mStartTime)
                .params("end_at", mEndTime)
                .params("pageSize", pageSize)
                .params("time_type", mTimeType)
                .params("page", page)
                .success(s -> {
                    // Views are null-checked because the response can arrive after the views have
                    // been unbound.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.finishRefresh();
                    }
                    if (mAdapter != null) {
                        if(!isSetting){
                            isSetting = true;
                            mAdapter.setOnLoadMoreListener(OrderReturnDealListDelegate.this, mRecyclerView);
                            View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            AppCompatTextView tvText = view.findViewById(R.id.tvText);
                            tvText.setText("暂无售后申请数据");
                            mAdapter.setEmptyView(view);
                        }
                        // data.items holds this page's rows and data.count holds the total; a
                        // missing items array counts as zero.
                        JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                        JSONArray array = jsonObject.getJSONArray("items");
                        int item_num = array == null ? 0 : array.size();
                        int total = jsonObject.getIntValue("count");
                        // The end test uses mCurrentCount from before this response. With count 45
                        // and pageSize 20, the responses add 20, 20 and 5, leaving mCurrentCount
                        // at 45 and page at 4. The next load-more request then finds 45 >= 45 and
                        // ends paging. If count is 0 on page 1, any earlier rows are cleared.
                        if(mCurrentCount >= total){
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                mAdapter.setNewData(new ArrayList<>());
                                // disableLoadMoreIfNotFullPage turns load-more off when the first
                                // page does not fill the RecyclerView.
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        }else{
                            mAdapter.loadMoreComplete();
                            // The converter parses the whole response body again, with the
                            // fragment's type, separately from the item count taken above.
                            List<OrderReturnListSectionBean> list = new OrderReturnDataDealConvertV().convert(s,type);
                            if (page == 1) {
                                mAdapter.setNewData(list);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(list);
                            }
                            // The total grows by the number of entries in data.items, not by
                            // list.size().
                            mCurrentCount += item_num;
                            page++;
                        }

                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter,mSwipeRefreshLayout))
                .build()
                .get();
        // Stored so onRefresh can cancel it, and also added to the inherited mCalls list.
        mListCall = call;
        mCalls.add(call);
    }

    /**
     * position is the adapter index of the tapped row.
     */
    private void onCancel(int id, int position) {
        new AlertDialog.Builder(mContext)
                .setMessage("是否确认取消售后申请？")
                .setTitle("温馨提示")
                .setPositiveButton("取消申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Sent only after the user confirms; .loader(mContext) attaches the
                        // request to this context while it runs.
                        Call call = RestClient.builder()
                                .url("v1/sales/refuse")
                                .loader(mContext)
                                .params("id", id)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        // The tapped row is removed first, so position - 1 still
                                        // names the entry just above it. Reversing the order would
                                        // shift the tapped row into position - 1, and the second
                                        // call would remove the row after it.
                                        mAdapter.remove(position);
                                        mAdapter.remove(position - 1);
                                        // Posts order_return_cancel on the default EventBus after
                                        // the rows are gone; this list does not reload itself.
                                        EventBus.getDefault()
                                                .post(new MessageEvent<>("order_return_cancel", ""));
                                    }
                                })
                                .error(new GlobleError())
                                .raw()
                                .build()
                                .postRaw();
                        // The cancel request goes into the inherited mCalls list just as the list
                        // requests do.
                        mCalls.add(call);

                    }
                })
                .setNegativeButton("点错了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more reuses the current page and filters, so it continues from where the last
        // response left off.
        getListApply();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Cancelling the pending request keeps a stale page from being appended after the counters
        // are reset.
        if (mListCall != null) {
            mListCall.cancel();
        }
        page = 1;
        mCurrentCount = 0;
        getListApply();
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // Only sign_in and return_apply_success mark the list stale; every event still reaches the
        // base handler first.
        if (action.equals("sign_in") || action.equals("return_apply_success")) {
            isRefresh = true;
        }
    }

    @Override
    public void onDestroyView() {
        // Kept before super.onDestroyView(), so it runs while the bound field still holds the
        // view.
        mEtSearchView.setListener(null);
        super.onDestroyView();
    }

    @Override
    public void onSure(String keyword, String timeType, String timeTypeTitle, String mStartTime, String mEndTime) {
        mKeywords = keyword;
        this.mStartTime = mStartTime;
        this.mEndTime = mEndTime;
        this.mTimeType = timeType;
        mTimeTypeTitle = timeTypeTitle;
        // A preset time type takes priority over dates. With a non-empty timeType the dates are
        // blanked and the label shows its title; otherwise, start A and end B give the label
        // "已筛选：A 至 B".
        if(!TextUtils.isEmpty(timeType)){
            this.mStartTime = "";
            this.mEndTime = "";
            mTvResult.setText("已筛选："+timeTypeTitle);
        }else{
            mTvResult.setText("已筛选："+this.mStartTime+" 至 "+this.mEndTime);
        }
        mEtSearchView.setText(keyword);
        mLayoutFilterResult.setVisibility(View.VISIBLE);
        // Restarts from page 1 with the new filters, then forwards the fields to the host
        // activity, so dates blanked above stay blank there too.
        onRefresh(mSwipeRefreshLayout);
        ((OrderReturnDelegate) getActivity()).getCommonRefreshSearch(this.mStartTime,this.mEndTime,mTimeType);

    }

    @Override
    public void onReset() {
        // The widget's own reset does the same thing as the tvSelectReset button.
        resetSearch();
    }

    @Override
    public int getCrashScene() {
        return 172643;
    }


}
