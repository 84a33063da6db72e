/*
 * Fragment that shows a paged list of after-sales comment records from "v1/sales/list-comment",
 * filtered by a keyword and either a preset time type or a start and end date. getListApply
 * requests the page held in page and, on success, replaces the list for page 1 or appends to it,
 * advancing page and mCurrentCount until the server's count is reached. onRefresh resets paging
 * and bumps mRequestSeq, so a response to any earlier request is discarded. Filter changes arrive
 * through onSure and resetSearch, which reload and pass the time filter to the hosting
 * OrderReturnDelegate; broadcast events only set isRefresh, which onResume turns into one reload.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListCommentAdapter;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListSectionBean;
import com.qualeza.latte.ec.mine.convert.OrderReturnDataCommentConvertV;
import com.qualeza.latte.ec.mine.convert.OrderReturnDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.filter.SearchWithTimeFillterWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OrderReturnCommentListDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, SearchWithTimeFillterWidget.OnSearchListener {
    /**
     * Set by onMessageEvent and cleared in onResume, so events received while the fragment is in
     * the background cause a single reload when it resumes.
     */
    private boolean isRefresh;
    @BindView(5060)
    SearchWithClearView mEtSearchView;
    @BindView(6581)
    LinearLayoutCompat mLayoutFilterResult;
    @BindView(6723)
    LinearLayoutCompat mLayoutSearch;
    @BindView(7816)
    RecyclerView mRecyclerView = null;
    @BindView(8236)
    SmartRefreshLayout mSwipeRefreshLayout = null;
    @BindView(7964)
    SearchWithTimeFillterWidget mSearchFillter = null;
    @BindView(9047)
    AppCompatTextView mTvSelectReset = null;
    @BindView(9020)
    AppCompatTextView mTvResult = null;
    /**
     * Replaced in onBindView by the "type" argument from newInstance.
     */
    private int type = 88;
    private OrderReturnDataConvert mConverter = null;
    private OrderReturnListCommentAdapter mAdapter = null;
    /**
     * Next 1-based page to request; only an accepted response that still has items to deliver
     * advances it.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Guards the one-time adapter setup done on the first accepted response.
     */
    private boolean isSetting = false;
    /**
     * Running total of raw items received, compared with the server's count to detect the end of
     * the list.
     */
    private int mCurrentCount = 0;
    /**
     * Empty strings mean no filter has been chosen; resetSearch restores them.
     */
    private String mKeywords = "";
    private String mTimeType = "";
    private String mTimeTypeTitle = "";
    private String mStartTime = "";
    private String mEndTime = "";
    private String time_type = "";
    /**
     * Bumped on every refresh so responses to requests sent before it are ignored.
     */
    private int mRequestSeq = 0;

    /**
     * This handler and the next two all open the filter widget; they differ only in which view was
     * tapped.
     */
    @OnClick({6723})
    void onSearchClick() {
        this.mSearchFillter.setViewVisibility(0);
    }

    @OnClick({5060})
    void onSearch1Click() {
        this.mSearchFillter.setViewVisibility(0);
    }

    @OnClick({8640})
    void onSearch2Click() {
        this.mSearchFillter.setViewVisibility(0);
    }

    @OnClick({9047})
    void onResetClick() {
        resetSearch();
    }

    /**
     * Clears every filter field and the widget, reloads from page 1, then reports the cleared
     * times to the host, which must be an OrderReturnDelegate or the cast fails with
     * ClassCastException.
     */
    private void resetSearch() {
        this.mSearchFillter.setVisibility(View.GONE);
        this.mStartTime = "";
        this.mEndTime = "";
        this.mKeywords = "";
        this.mTimeType = "";
        this.mTimeTypeTitle = "";
        this.mSearchFillter.setData("", "", "", "", "");
        this.mEtSearchView.setText("");
        this.mLayoutFilterResult.setVisibility(View.GONE);
        onRefresh(this.mSwipeRefreshLayout);
        ((OrderReturnDelegate) getActivity()).getCommonRefreshSearch(this.mStartTime, this.mEndTime, this.mTimeType);
    }

    public static OrderReturnCommentListDelegate newInstance(int type) {
        OrderReturnCommentListDelegate fragment = new OrderReturnCommentListDelegate();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return Integer.valueOf(R.layout.delegate_order_return_list);
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Expects arguments set by newInstance; a fragment created without them fails here.
        this.type = getArguments().getInt("type");
        this.mSwipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        this.mSearchFillter.setListener(this);
        this.mSearchFillter.setHintText("请输入商品关键字或者订单号");
        initRefreshLayout();
        initRecyclerView();
        getListApply();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isRefresh) {
            this.isRefresh = false;
            onRefresh(this.mSwipeRefreshLayout);
        }
    }

    @Override
    public int getCrashScene() {
        return 172644;
    }

    private void initRefreshLayout() {
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        this.mRecyclerView.setLayoutManager(manager);
        // Starts empty with an item layout and a section-header layout; rows arrive later from the
        // converted response.
        this.mAdapter = new OrderReturnListCommentAdapter(R.layout.item_order_return_item_comment_list, R.layout.item_order_return_list_header, new ArrayList<>());
        this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean's getId is used as the order id and getItemId as the record id, passed
                // to ReturnDetailDelegate.newInstance in (id, orderId, order_sn) order.
                OrderReturnListSectionBean orderReturnListSectionBean = (OrderReturnListSectionBean) adapter.getData().get(position);
                int order_id = orderReturnListSectionBean.getId();
                int id = orderReturnListSectionBean.getItemId();
                String order_sn = orderReturnListSectionBean.getOrder();
                OrderReturnCommentListDelegate orderReturnCommentListDelegate = OrderReturnCommentListDelegate.this;
                orderReturnCommentListDelegate.startActivity(ReturnDetailDelegate.newInstance(orderReturnCommentListDelegate.mContext, id, order_id, order_sn));
            }
        });
        this.mRecyclerView.setAdapter(this.mAdapter);
    }

    public void getListApply() {
        // Captures the sequence at send time so the callback can tell whether a refresh has
        // happened since.
        final int seq = this.mRequestSeq;
        Call call = RestClient.builder().url("v1/sales/list-comment").params("keywords", this.mKeywords).params("start_at", this.mStartTime).params("end_at", this.mEndTime).params("pageSize", Integer.valueOf(this.pageSize)).params("time_type", this.mTimeType).params("page", Integer.valueOf(this.page)).success(response -> {
            // Drops stale responses: if a refresh raised mRequestSeq from 3 to 4 while a page-2
            // request sent with 3 was in flight, its late reply returns here instead of appending
            // old rows to the fresh page 1.
            if (seq != this.mRequestSeq) {
                return;
            }
            SmartRefreshLayout smartRefreshLayout = this.mSwipeRefreshLayout;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
            OrderReturnListCommentAdapter orderReturnListCommentAdapter = this.mAdapter;
            if (orderReturnListCommentAdapter != null) {
                // Load-more, a pre-load distance of 4 items and the empty view are installed only
                // after the first accepted reply, so load-more cannot fire before the first page
                // is shown.
                if (!this.isSetting) {
                    this.isSetting = true;
                    orderReturnListCommentAdapter.setOnLoadMoreListener(this, this.mRecyclerView);
                    this.mAdapter.setPreLoadNumber(4);
                    View notDataView = LayoutInflater.from(this.mContext).inflate(R.layout.empty_list_order, null);
                    ((AppCompatTextView) notDataView.findViewById(R.id.tvText)).setText("暂无售后评论数据");
                    this.mAdapter.setEmptyView(notDataView);
                }
                JSONObject json = JSON.parseObject(response).getJSONObject("data");
                JSONArray items = json.getJSONArray("items");
                // A missing items array counts as zero items instead of failing.
                int length = items == null ? 0 : items.size();
                int count = json.getIntValue("count");
                // End detection by running total: with count 45 and pageSize 20, replies add 20,
                // 20 and 5, giving 45; the next load-more finds 45 >= 45 and ends. On page 1 with
                // count 0 the list is emptied, so the empty view shows.
                if (this.mCurrentCount >= count) {
                    this.mAdapter.loadMoreEnd();
                    if (this.page == 1) {
                        this.mAdapter.setNewData(new ArrayList<>());
                        this.mAdapter.disableLoadMoreIfNotFullPage(this.mRecyclerView);
                    }
                } else {
                    this.mAdapter.loadMoreComplete();
                    // Rows come from converting the whole response, while mCurrentCount grows by
                    // the raw items length, so the total does not depend on how many section rows
                    // the converter produces.
                    List<OrderReturnListSectionBean> sectionBean = new OrderReturnDataCommentConvertV().convert(response);
                    if (this.page == 1) {
                        this.mAdapter.setNewData(sectionBean);
                        // Turns off load-more when the first page does not fill the screen, so a
                        // short list does not keep requesting more.
                        this.mAdapter.disableLoadMoreIfNotFullPage(this.mRecyclerView);
                    } else {
                        this.mAdapter.addData(sectionBean);
                    }
                    this.mCurrentCount += length;
                    this.page++;
                }
            }
        }).error(new GlobleSmartRefreshRecyclerError(this.mAdapter, this.mSwipeRefreshLayout)).build().get();
        this.mCalls.add(call);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
    public void onLoadMoreRequested() {
        getListApply();
    }

    @Override // com.scwang.smartrefresh.layout.listener.OnRefreshListener
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page and mCurrentCount makes the next reply replace the list; bumping the
        // sequence invalidates replies to any request still pending.
        this.page = 1;
        this.mCurrentCount = 0;
        this.mRequestSeq++;
        getListApply();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // These events only mark the list stale; the reload waits for onResume instead of running
        // while the fragment may be hidden.
        if (action.equals("sign_in") || action.equals("return_apply_success")) {
            this.isRefresh = true;
        }
        if ("comment_success".equals(action)) {
            this.isRefresh = true;
        }
    }

    @Override
    public void onDestroyView() {
        this.mEtSearchView.setListener(null);
        super.onDestroyView();
    }

    @Override // com.qualeza.latte.ui.widget.filter.SearchWithTimeFillterWidget.OnSearchListener
    public void onSure(String keyword, String timeType, String timeTypeTitle, String startTime, String endTime) {
        this.mKeywords = keyword;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mTimeType = timeType;
        this.mTimeTypeTitle = timeTypeTitle;
        if (!TextUtils.isEmpty(timeType)) {
            this.mStartTime = "";
            this.mEndTime = "";
            this.mTvResult.setText("已筛选：" + timeTypeTitle);
        } else {
            this.mTvResult.setText("已筛选：" + this.mStartTime + " 至 " + this.mEndTime);
        }
        this.mEtSearchView.setText(keyword);
        this.mLayoutFilterResult.setVisibility(View.VISIBLE);
        onRefresh(this.mSwipeRefreshLayout);
        ((OrderReturnDelegate) getActivity()).getCommonRefreshSearch(this.mStartTime, this.mEndTime, this.mTimeType);
    }

    @Override // com.qualeza.latte.ui.widget.filter.SearchWithTimeFillterWidget.OnSearchListener
    public void onReset() {
        resetSearch();
    }
}
