/*
 * A fragment that lists after-sales applications page by page from "v1/sales/list-record", with
 * pull-to-refresh, load-more, a keyword and time filter, and a cancel action on each row.
 * onBindView wires the refresh layout, the adapter and the filter widget, then requests the first
 * page. The filter fields are shared state that every getListApply call reads; onSure and
 * resetSearch change them, refresh from page 1 and pass the time filter to the hosting
 * OrderReturnDelegate activity. mListRequestId acts as a generation counter, so a response that
 * arrives after a newer refresh is dropped. Event-bus messages only set a flag, and onResume turns
 * that flag into a refresh.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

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

public class OrderReturnHistoryVDelegate extends BaseEcFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, SearchWithTimeFillterWidget.OnSearchListener {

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

    /**
     * Replaced in onBindView by the "type" argument; it is only handed to the converter when rows
     * are built.
     */
    private int type = 66;
    private OrderReturnDataConvert mConverter = null;
    private OrderReturnListDealAdapter mAdapter = null;
    /**
     * One-based page sent to the server; it goes up by one after each page that adds rows, and
     * onRefresh sets it back to 1.
     */
    private int page = 1;
    private int pageSize=20;
    /**
     * Makes sure the load-more listener and the empty view are attached once, on the first
     * successful response.
     */
    private boolean isSetting=false;
    /**
     * Raw item count received so far in the current listing, compared with the server's "count" to
     * detect the end of the list.
     */
    private int mCurrentCount=0;
    /**
     * Each request captures this value and onRefresh increments it, so any response carrying an
     * older value is ignored.
     */
    private int mListRequestId=0;
    /**
     * Set by onMessageEvent and cleared by onResume, which then refreshes once.
     */
    private boolean isRefresh;

    /**
     * 关键字
     */
    private String mKeywords = "";

    /**
     * 时间筛选类型
     */
    private String mTimeType = "";

    /**
     * 时间筛选标题
     */
    private String mTimeTypeTitle = "";

    /**
     * 开始时间
     */
    private String mStartTime = "";

    /**
     * 结束时间
     */
    private String mEndTime = "";

    /**
     * Only passed to the filter widget on reset; nothing in this class changes it from its initial
     * value.
     */
    private  String time_type="";

    /**
     * Stores type in the fragment arguments, where onBindView reads it back.
     */
    public static OrderReturnHistoryVDelegate newInstance( int type) {
        OrderReturnHistoryVDelegate fragment = new OrderReturnHistoryVDelegate();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public Object setLayout() {
        return R.layout.delegate_order_return_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Arguments exist only when the fragment was built through newInstance.
        type = getArguments().getInt("type");
        mSwipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        initRefreshLayout();
        initRecyclerView();
        mSearchFillter.setListener(this);
        mSearchFillter.setHintText("请输入商品关键字或者订单号");

        // The first page load; a successful response also installs the load-more listener and the
        // empty view.
        getListApply();
    }

    @OnClick(R2.id.layoutSearch)
    void onSearchClick() {

        mSearchFillter.setViewVisibility(View.VISIBLE);
    }
    @OnClick(R2.id.tvFillter)
    void onSearch2Click() {

        mSearchFillter.setViewVisibility(View.VISIBLE);
    }


    @OnClick(R2.id.et_search_view)
    void onSearch1Click() {

        mSearchFillter.setViewVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.tvSelectReset)
    void onResetClick() {

        resetSearch();

    }

    /**
     * The filter fields are cleared before onRefresh, so the new request goes out with no filters
     * and the activity receives the same empty time range.
     */
    private void resetSearch() {
        mSearchFillter.setVisibility(View.GONE);
        mStartTime = "";
        mEndTime = "";
        mKeywords = "";
        mTimeType = "";
        mTimeTypeTitle = "";
        mSearchFillter.setData(mStartTime, mEndTime, mKeywords, mTimeTypeTitle, time_type);
        mEtSearchView.setText("");
        mLayoutFilterResult.setVisibility(View.GONE);
        onRefresh(mSwipeRefreshLayout);
     ((OrderReturnDelegate) getActivity()).getCommonRefreshSearch(mStartTime, mEndTime, mTimeType);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Deferring the refresh to onResume turns any number of events received while off screen
        // into a single reload.
        if(isRefresh){
            isRefresh=false;
            onRefresh(mSwipeRefreshLayout);
        }
    }
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new OrderReturnListDealAdapter(R.layout.item_order_return_item_deal_list, R.layout.item_order_return_list_header, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Two clickable parts of a row: the cancel button, which asks for confirmation,
                // and the whole row, which opens the detail screen.
                if (view.getId() == R.id.tvCancel) {
                    int id = ((OrderReturnListSectionBean)adapter.getData().get(position)).getItemId();
                    onCancel(id,position);
                } else if (view.getId() == R.id.rootView) {
                    OrderReturnListSectionBean listSectionBean = (OrderReturnListSectionBean) adapter.getData().get(position);
                    // An unread row marks its section header as read, looking back at most two
                    // rows: the clicked row itself if it is a header, otherwise position - 1,
                    // otherwise position - 2. For example, a click on row 5 with its header at 3
                    // finds that row 4 is not a header and marks row 3.
                    if(listSectionBean.getIs_read()==0) {
                        if (listSectionBean.isHeader) {
                            listSectionBean.setIs_read(1);
                            mAdapter.setData(position, listSectionBean);
                        } else {
                            OrderReturnListSectionBean leader = (OrderReturnListSectionBean) adapter.getData().get(position - 1);
                            if (leader.isHeader) {
                                leader.setIs_read(1);
                                mAdapter.setData(position - 1, leader);
                            } else {
                                OrderReturnListSectionBean leader1 = (OrderReturnListSectionBean) adapter.getData().get(position - 2);
                                if (leader1.isHeader) {
                                    leader1.setIs_read(1);
                                    mAdapter.setData(position - 2, leader1);
                                }
                            }
                        }
                        // Posted whenever the clicked row was unread, whether or not a header was
                        // found and marked.
                        EventBus.getDefault().post(new MessageEvent<>("comment_success",""));
                    }
                    // getId is sent as the apply id and getItemId as the assigned id, in that
                    // order, to the detail screen.
                    int applyId=listSectionBean.getId();
                    int assignedId=listSectionBean.getItemId();
                    String orderNo=listSectionBean.getOrder();
                    startActivity(ReturnDetailDelegate.newInstance(mContext,assignedId,applyId,orderNo));
                }
            }
        });
    }

    public void getListApply(){
        // Captures the generation when the request is issued, so the success callback can compare
        // it against the current value.
        final int requestId = mListRequestId;
        Call call = RestClient.builder()
                .url("v1/sales/list-record")
                .params("keywords", mKeywords)
                .params("start_at", mStartTime)
                .params("end_at", mEndTime)
                .params("pageSize", pageSize)
                .params("time_type", mTimeType)
                .params("page",page).success(s -> {
                    // A refresh happened after this request was sent, so its page would land in
                    // the wrong listing.
                    if (requestId != mListRequestId) {
                        return;
                    }
                    if(mSwipeRefreshLayout!=null){
                        mSwipeRefreshLayout.finishRefresh();
                    }
                    if(mAdapter!=null){
                        // One-time setup: load-more starts when the list is four items from its
                        // end, and the empty view shows a "no after-sales data" text.
                        if(!isSetting){
                            isSetting=true;
                            mAdapter.setOnLoadMoreListener(this,mRecyclerView);
                            mAdapter.setPreLoadNumber(4);
                            View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order,null);
                            AppCompatTextView tvText =view.findViewById(R.id.tvText);
                            tvText.setText("暂无售后申请数据");
                            mAdapter.setEmptyView(view);
                        }
                        JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                        JSONArray jsonArray =jsonObject.getJSONArray("items");
                        // A missing "items" array counts as zero items.
                        int items=jsonArray==null?0:jsonArray.size();
                        int count=jsonObject.getIntValue("count");
                        // The list is complete once the received total reaches "count". With count
                        // 45 and pageSize 20, pages 1 to 3 bring mCurrentCount to 20, 40 and 45;
                        // the next load-more response sees 45 >= 45 and ends. On page 1 with count
                        // 0, the adapter is cleared so the empty view shows.
                        if (mCurrentCount >= count) {
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                mAdapter.setNewData(new ArrayList<>());
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            mAdapter.loadMoreComplete();
                            // The whole response string is converted, so the new rows can include
                            // section headers; mCurrentCount still grows by the raw item count
                            // only.
                            List<OrderReturnListSectionBean> listSectionBeans = new OrderReturnDataDealConvertV().convert(s,type);
                            // Page 1 replaces the data, as after a refresh or a filter change;
                            // later pages are appended.
                            if (page == 1 ) {
                                mAdapter.setNewData(listSectionBeans);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }else{
                                mAdapter.addData(listSectionBeans);
                            }
                            mCurrentCount+=items;
                            page++;
                        }
                    }
        }).error(new GlobleSmartRefreshRecyclerError(mAdapter,mSwipeRefreshLayout)).build().get();
        // The call is kept in the inherited mCalls list.
        mCalls.add(call);
    }

    /**
     * Asks for confirmation, then posts the id to "v1/sales/refuse" with a loading indicator; on
     * success the row at the position captured at click time is given status 4 and redrawn.
     */
    private void onCancel(int id, int position) {
        new AlertDialog.Builder(mContext)
                .setMessage("是否确认取消售后申请？")
                .setTitle("温馨提示")
                .setPositiveButton("取消申请", (dialog, which) -> {
                    dialog.dismiss();
                    Call call = RestClient.builder()
                            .url("v1/sales/refuse")
                            .loader(mContext)
                            .params("id", id)
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    OrderReturnListSectionBean bean = mAdapter.getData().get(position);
                                    bean.setStatus(4);
                                    mAdapter.setData(position, bean);
                                }
                            }).error(new GlobleError()).raw().build().postRaw();
                    mCalls.add(call);
                })
                .setNegativeButton("点错了", (dialog, which) -> dialog.dismiss()).create().show();
    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses the current page and filters; page was already advanced by the previous
        // successful response.
        getListApply();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page, count and generation are reset before the request, so the request carries the
        // newest generation and starts from page 1.
        page=1;
        mCurrentCount=0;
        mListRequestId++;
        getListApply();
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String eventStr = event.getAction();
        // Only these two actions mark the list stale; every other event is left to the superclass.
        if (eventStr.equals("sign_in")||eventStr.equals("return_apply_success")) {
            isRefresh = true;
        }
    }

    @Override
    public void onDestroyView() {
        // The search view's listener is cleared before the superclass tears the view down.
        mEtSearchView.setListener(null);
        super.onDestroyView();
    }
    /**
     * Stores the filter chosen in the widget, shows a summary bar and reloads from page 1.
     */
    @Override
    public void onSure(String keywords, String timeType, String timeTitle, String startDate, String endDate) {

        this.mKeywords = keywords;
        this.mStartTime = startDate;
        this.mEndTime = endDate;
        this.mTimeType = timeType;
        this.mTimeTypeTitle = timeTitle;

        // A preset time type wins over explicit dates. A non-empty timeType clears both dates, so
        // only time_type is sent and the bar shows its title; otherwise the bar shows the start
        // and end dates joined by "至".
        if (!TextUtils.isEmpty(timeType)) {
            mStartTime = "";
            mEndTime = "";
            mTvResult.setText("已筛选：" + timeTitle);
        } else {
            mTvResult.setText("已筛选：" + mStartTime + " 至 " + mEndTime);
        }
        mEtSearchView.setText(keywords);

        mLayoutFilterResult.setVisibility(View.VISIBLE);
        onRefresh(mSwipeRefreshLayout);
        ((OrderReturnDelegate) getActivity()).getCommonRefreshSearch(mStartTime, mEndTime, mTimeType);
    }

    @Override
    public void onReset() {
        resetSearch();
    }

    @Override
    public int getCrashScene() {
        // Fixed scene code returned to the base class.
        return 172645;
    }
}
