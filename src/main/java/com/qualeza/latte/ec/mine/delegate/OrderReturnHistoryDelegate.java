/*
 * Lists after-sales application records page by page from "v1/sales/index", filtered by a search
 * keyword. page and mCurrentCount track progress: onRefresh resets both to the first page, and
 * onLoadMoreRequested fetches the next page. A cancel button on a row opens a confirm dialog,
 * posts the item id to "v1/sales/refuse", and updates that row on success. Sign-in and
 * apply-success events only set isRefresh, and the reload happens in onResume.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.OrderReturnHistoryAdapter;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListSectionBean;
import com.qualeza.latte.ec.mine.convert.OrderReturnDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 申请记录
 */
public class OrderReturnHistoryDelegate extends BaseEcFragment
        implements BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener {

    @BindView(R2.id.mEtSearchView)
    SearchWithClearView mEtSearchView;

    @BindView(R2.id.mSwipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout = null;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView = null;
    /**
     * Replaced in onBindView by the "type" argument from newInstance.
     */
    private int type = 55;

  private OrderReturnDataConvert mConverter = null;
    private OrderReturnHistoryAdapter mAdapter = null;

    /**
     * Next page to request; it advances only after a response adds rows.
     */
    private int page = 1;
    private int pageSize = 20;


    /**
     * Lets the first successful response install the load-more listener and the empty view exactly
     * once.
     */
    private boolean isSetting = false;
    /**
     * Rows loaded so far, compared with the server's "count" to decide when paging ends.
     */
    private int mCurrentCount = 0;

    private String keywords = "";


    /**
     * onBindView reads getArguments() without a null check, so instances should come from this
     * factory.
     */
    public static OrderReturnHistoryDelegate newInstance(int type) {
        OrderReturnHistoryDelegate delegate = new OrderReturnHistoryDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_order_return_list;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        type = getArguments().getInt("type");
        mSwipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        initRefreshLayout();

        initRecyclerView();

        mEtSearchView.setSearchHint("产品名称/收货人");


        // A search stores the keyword and restarts from page 1 through onRefresh.
        mEtSearchView.setListener(new SearchWithClearView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keyword, boolean isClick) {
                keywords = keyword;
                onRefresh(mSwipeRefreshLayout);
            }
        });


        getHistoryList();


    }

    /**
     * 收到登录或售后申请成功的事件后为 true，在 onResume 时刷新列表
     */
    private boolean isRefresh;

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag first means each event causes one reload.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSwipeRefreshLayout);
        }
    }

    /****
     * 初始化下拉控件
     */
    private void initRefreshLayout() {

        //刷新的点击事件
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }


    /****
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {

        mRecyclerView.setNestedScrollingEnabled(false);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mConverter = new OrderReturnDataConvert();

        // Rows use the item layout and section headers use the header layout, starting with an
        // empty list.
        mAdapter = new OrderReturnHistoryAdapter(R.layout.item_order_return_history_item_list,
                R.layout.item_order_return_list_header, new ArrayList<>());

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int itemId;
                if (view.getId() == R.id.tvCancel) {
                    // position indexes the adapter's data, and each row's data is an
                    // OrderReturnListSectionBean.
                    itemId = ((OrderReturnListSectionBean) adapter.getData().get(position)).getItemId();
                    onCancel(itemId, position);
                }
            }
        });
    }

    /**
     * Loads one page, for example with total 45 and pageSize 20. Page 1 adds 20 rows (count 20,
     * page 2), page 2 adds 20 (count 40), and page 3 adds 5 (count 45, page 4). The next request
     * finds 45 >= 45 and ends load-more.
     */
    public void getHistoryList() {
        final Call call = RestClient.builder()
                .url("v1/sales/index")
                .params("pageSize", pageSize)
                .params("page", page)
                .params("keywords", keywords)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // The null check covers a response that arrives after the view is gone.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }

                        if (!isSetting) {
                            isSetting = true;

                            // Load-more is attached only after the first response, so it cannot
                            // fire before the initial data is in.
                            mAdapter.setOnLoadMoreListener(OrderReturnHistoryDelegate.this, mRecyclerView);
                            View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            AppCompatTextView tvText = empty.findViewById(R.id.tvText);
                            tvText.setText("暂无申请记录");
                            mAdapter.setEmptyView(empty);
                        }

                        final JSONObject object = JSON.parseObject(response).getJSONObject("data");
                        // Rows in this response, added to mCurrentCount below; total is the
                        // server's full count.
                        int currentCount = object.getJSONArray("data").size();
                        final int total = object.getIntValue("count");

                        // The check uses rows loaded before this response. On page 1 with total 0,
                        // 0 >= 0 clears the list and shows the empty view.
                        if (mCurrentCount >= total) {
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                mAdapter.setNewData(new ArrayList<>());
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }

                        } else {
                            // The converter parses the whole response into section beans, headers
                            // and rows together.
                            List<OrderReturnListSectionBean> data = new OrderReturnDataConvert().convert(response);
                            if (page == 1) {
                                mAdapter.setNewData(data);
                                // Turns load-more off when the first page does not fill the
                                // screen.
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);

                            } else {
                                mAdapter.addData(data);
                            }

                            mCurrentCount = mCurrentCount + currentCount;
                            mAdapter.loadMoreComplete();
                            page++;
                        }

                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        this.mCalls.add(call);
    }


    /**
     * Asks for confirmation, then posts the id as a raw body with a loading dialog. On success it
     * marks the row at the clicked position with status 4 and rebinds that row.
     */
    private void onCancel(final int id, final int position) {

        new AlertDialog.Builder(mContext)
                .setMessage("是否确认取消售后申请？")
                .setTitle("温馨提示")
                .setPositiveButton("取消申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();

                        final Call call = RestClient.builder()
                                .url("v1/sales/refuse")
                                .loader(mContext)
                                .params("id", id)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {

                                        // Uses the position captured at click time, so the row is
                                        // looked up by index when the response arrives.
                                        OrderReturnListSectionBean data = mAdapter.getData().get(position);
                                        data.setStatus(4);
                                        mAdapter.setData(position, data);
                                    }
                                }).error(new GlobleError())
                                .raw()
                                .build()
                                .postRaw();

                        mCalls.add(call);

                    }
                })
                .setNegativeButton("点错了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();


    }

    /**
     * Resets paging so getHistoryList replaces the list with page 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        mCurrentCount = 0;

        getHistoryList();
    }


    /**
     * isRefresh 什么时候设置为 true：
     * 1、用户登录的时候
     * 2、售后申请成功的时候
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only sets the flag; the list reloads on the next onResume.
        if (event.getAction().equals("sign_in") || event.getAction().equals("return_apply_success")) {
            isRefresh = true;
        }
    }

    /**
     * Fetches the page stored in page, which the last successful response advanced.
     */
    @Override
    public void onLoadMoreRequested() {
        getHistoryList();
    }

    @Override
    public void onDestroyView() {
        // Detaches the search listener before the view is torn down.
        mEtSearchView.setListener(null);
        super.onDestroyView();
    }
}
