/*
 * Shows a paged, pull-to-refresh list of after-sale applications with keyword and time filters, in
 * a fragment made by newInstance. onBindView reads the type argument, wires the filter widget and
 * refresh layout, builds the adapter and requests the first page. getListApply is the one loader
 * used by first load, pull-to-refresh, load-more and filter changes. page, mCurrentCount and
 * mListRequestId are shared paging state that onRefresh resets together before a fresh page 1 is
 * fetched. The filter fields are sent on every request, and filter changes also pass the active
 * time range to the host activity.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListAdapter;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListSectionBean;
import com.qualeza.latte.ec.mine.convert.OrderReturnDataApplyConvertV;
import com.qualeza.latte.ec.mine.convert.OrderReturnDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.filter.SearchWithTimeFillterWidget;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OrderReturnListDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, SearchWithTimeFillterWidget.OnSearchListener {
    /**
     * The default is replaced in onBindView by the value newInstance stored in the arguments.
     */
    private int type = 55;

    /**
     * Stores type in the arguments Bundle, where onBindView reads it back with getArguments();
     * creating the fragment without this factory leaves the arguments null and fails there.
     */
    public static OrderReturnListDelegate newInstance(int type) {
        OrderReturnListDelegate delegate = new OrderReturnListDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_order_return_list;
    }


    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout = null;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;
    @BindView(R2.id.tvResult)
    AppCompatTextView mTvResult;
    @BindView(R2.id.tvSelectReset)
    AppCompatTextView mTvSelectReset;
    @BindView(R2.id.layoutFilterResult)
    LinearLayoutCompat mLayoutFilterResult;
    @BindView(R2.id.searchFillter)
    SearchWithTimeFillterWidget mSearchFillter;
    @BindView(R2.id.layoutSearch)
    LinearLayoutCompat mLayoutSearch;

    private OrderReturnDataConvert mConverter = null;
    private OrderReturnListAdapter mAdapter = null;
    /**
     * Next page to request. It starts at 1, is reset by onRefresh and advances only when a
     * response still has entries left to show.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Guards the one-time setup of the load-more listener and empty view, done inside the first
     * successful list response.
     */
    private boolean isSetting = false;
    /**
     * Running total of raw entries from each response's items array, compared with the server
     * count to detect the end of paging; it counts source entries, not adapter rows.
     */
    private int mCurrentCount = 0;
    /**
     * Generation counter that onRefresh increments. List responses carrying an older value are
     * dropped, so a slow reply from before a refresh or filter change cannot overwrite the new
     * first page.
     */
    private int mListRequestId = 0;
    /**
     * An empty string means no filter; all five values go out as parameters on every list request.
     */
    private String mKeywords = "";
    private String mTimeType = "";
    private String mTimeTypeTitle = "";
    private String mStartTime = "";
    private String mEndTime = "";

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        type = getArguments().getInt("type");

        mSwipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        mSearchFillter.setListener(this);
        mSearchFillter.setHintText("请输入商品关键字或者订单号");
        initRefreshLayout();
        initRecyclerView();
        // Loads page 1 with all filters empty.
        getListApply();
    }

    /**
     * The search bar, the search field and the filter button all only open the filter widget; the
     * search itself runs from onSure.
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
     * Clears every filter value, pushes the empty values back into the widget and the search
     * field, hides the result bar and reloads from page 1. The final cast assumes the host
     * activity is an OrderReturnDelegate, which is told the range is now empty.
     */
    private void resetSearch() {
        mSearchFillter.setVisibility(View.GONE);
        mStartTime = "";
        mEndTime = "";
        mKeywords = "";
        mTimeType = "";
        mTimeTypeTitle = "";

        mSearchFillter.setData(mKeywords, mTimeType, mTimeTypeTitle, mStartTime, mEndTime);
        mEtSearchView.setText("");
        mLayoutFilterResult.setVisibility(View.GONE);
        onRefresh(mSwipeRefreshLayout);

        ((OrderReturnDelegate)getActivity()).getCommonRefreshSearch(mStartTime, mEndTime,mTimeType);
    }

    /**
     * Set by onMessageEvent and consumed in onResume, so a sign-in or successful return
     * application triggers one reload when the fragment next resumes.
     */
    private boolean isRefresh;

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSwipeRefreshLayout);
        }
    }

    /**
     * SmartRefreshLayout初始化
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * RecyclerView初始化
     */
    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new OrderReturnListAdapter(R.layout.item_order_return_item_list, R.layout.item_order_return_list_header, new ArrayList<>());
        // A tap branches on isAfter: after-sale entries open the return detail screen with item
        // id, order id and order number, and others go to the order detail route with position and
        // type fixed at -1.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null) {
                    List<OrderReturnListSectionBean> data = adapter.getData();
                    if (data != null && data.size() > 0) {
                        OrderReturnListSectionBean item = data.get(position);
                        boolean isAfter = item.isAfter();
                        int orderId = item.getId();
                        String order = item.getOrder();
                        if (isAfter) {
                            int itemId = item.getItemId();
                            mContext.startActivity(ReturnDetailDelegate.newInstance(mContext, itemId, orderId, order));
                        } else {
                            ARouter.getInstance().build("/order/detail")
                                    .withInt("id", orderId)
                                    .withString("order_sn", order)
                                    .withInt("postion", -1)
                                    .withInt("type", -1)
                                    .withBoolean("delete", false)
                                    .navigation();
                        }
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tvExit child starts the after-sale pre-check; clicks on other children
                // do nothing here.
                OrderReturnListSectionBean item = (OrderReturnListSectionBean) adapter.getItem(position);
                if (view.getId() == R.id.tvExit) {
                    beforeApplySale(item);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 申请售后之前
     */
    public void beforeApplySale(OrderReturnListSectionBean item) {
        // Asks the server whether this order may start an after-sale application. If data.isToast
        // is true, the returned notice is shown and the user stays here. Otherwise, and also when
        // the request fails, the return-reason screen opens for the order, so a failed check does
        // not block continuing.
        final Call call = RestClient.builder()
                .url("v1/credit/before-sales-apply")
                .loader(mContext)
                .params("order_id", item.getId())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        boolean isToast = data.getBooleanValue("isToast");
                        if (isToast) {
                            ToastUtils.show(data.getString("credit_notice_words"));
                        } else {
                            int orderId = item.getId();
                            String order = item.getOrder();
                            ARouter.getInstance().build("/activity/main/return/reason")
                                    .withInt("mOrderId", orderId)
                                    .withString("order_sn", order)
                                    .navigation();
                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        int orderId = item.getId();
                        String order = item.getOrder();
                        ARouter.getInstance().build("/activity/main/return/reason")
                                .withInt("mOrderId", orderId)
                                .withString("order_sn", order)
                                .navigation();
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    public void getListApply() {
        // Captures the generation at send time. The callback compares it with the current value
        // and ignores the response if a refresh has happened since.
        final int requestId = mListRequestId;
        final Call call = RestClient.builder()
                .url("v1/sales/list-apply")
                .params("keywords", mKeywords)
                .params("start_at", mStartTime)
                .params("end_at", mEndTime)
                .params("pageSize", pageSize)
                .params("time_type", mTimeType)
                .params("page", page)
                .success(response -> {
                    if (requestId != mListRequestId) {
                        return;
                    }
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.finishRefresh();
                    }
                    if (mAdapter != null) {
                        if (!isSetting) {
                            isSetting = true;
                            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
                            mAdapter.setPreLoadNumber(4);
                            final View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            AppCompatTextView tvText = (AppCompatTextView) view.findViewById(R.id.tvText);
                            tvText.setText("暂无售后申请数据");
                            mAdapter.setEmptyView(view);
                        }
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");

                        JSONArray orderItemArray = data.getJSONArray("items");
                        // A missing items array counts as zero entries.
                        int items = (orderItemArray == null ? 0 : orderItemArray.size());


                        int count = data.getIntValue("count");
                        // The end is detected from the running total before this response is used.
                        // With count 45 and pageSize 20, pages 1 to 3 add 20, 20 and 5, leaving
                        // mCurrentCount at 45 and page at 4. The page 4 request then meets 45 >=
                        // 45, calls loadMoreEnd, and its data is ignored.
                        if (mCurrentCount >= count) {
                            mAdapter.loadMoreEnd();
                            // On page 1 with a count of 0, the list is cleared so the empty view
                            // shows.
                            if (page == 1) {
                                mAdapter.setNewData(new ArrayList<>());
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            mAdapter.loadMoreComplete();
                            OrderReturnDataApplyConvertV orderReturnDataConverter = new OrderReturnDataApplyConvertV();
                            List<OrderReturnListSectionBean> orderBeans = orderReturnDataConverter.convert(response);
                            if (page == 1) {
                                mAdapter.setNewData(orderBeans);
                                // After a first page, load-more is switched off when the rows do
                                // not fill the RecyclerView.
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                // Later pages append instead of replacing.
                                mAdapter.addData(orderBeans);
                            }

                            // The total and the page advance only in this branch, so a response
                            // that ends paging leaves both unchanged.
                            mCurrentCount += items;
                            page++;
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more keeps the current page and filters and does not bump mListRequestId, so its
        // response is accepted unless a refresh starts meanwhile.
        getListApply();
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout mRefreshLayout) {
        // Resetting page and total along with a new generation makes the next response replace the
        // list rather than append to it.
        page = 1;
        mCurrentCount = 0;
        mListRequestId++;
        getListApply();
    }

    @Override
    public int getCrashScene() {
        return 172642;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // Only these two actions mark the list stale; the reload waits for onResume.
        if (action.equals("sign_in") || action.equals("return_apply_success")) {
            isRefresh = true;
        }
    }


    @Override
    public void onDestroyView() {
        mEtSearchView.setListener(null);
        super.onDestroyView();
    }

    @Override
    public void onSure(String keyword, String timeType, String timeTypeTitle, String startTime, String endTime) {
        mKeywords = keyword;
        mStartTime = startTime;
        mEndTime = endTime;
        mTimeType = timeType;
        mTimeTypeTitle = timeTypeTitle;
        // A preset time type overrides explicit dates. With timeType set, start and end are
        // cleared before the request and the label shows the preset title; otherwise the label
        // shows the start and end dates.
        if (!TextUtils.isEmpty(timeType)) {
            mStartTime = "";
            mEndTime = "";
            mTvResult.setText("已筛选：" + timeTypeTitle);
        } else {
            mTvResult.setText("已筛选：" + mStartTime + " 至 " + mEndTime);
        }

        // Copies the keyword into the visible search field and shows the result bar with its reset
        // button.
        mEtSearchView.setText(keyword);
        mLayoutFilterResult.setVisibility(View.VISIBLE);
        onRefresh(mSwipeRefreshLayout);

        ((OrderReturnDelegate)getActivity()).getCommonRefreshSearch(mStartTime, mEndTime,mTimeType);
    }

    @Override
    public void onReset() {
        // A reset from the widget behaves the same as tapping tvSelectReset.
        resetSearch();
    }
}
