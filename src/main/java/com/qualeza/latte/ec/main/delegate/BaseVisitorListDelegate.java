/*
 * Fragment that shows a paged list from one of two endpoints, chosen by the "type" argument: 26
 * reads v1/member/visitors and 25 reads v1/member/regmember. Each request sends the current page,
 * and the success callback converts the JSON into rows. Page 1 replaces the adapter's data, later
 * pages append to it, and page moves forward only when rows came back. Pull-to-refresh resets page
 * to 1, load-more reuses the current page, and a "sign_in" event triggers a refresh after 500 ms.
 * The first successful response also wires load-more and the empty view, once, behind the
 * isSetting flag.
 */
package com.qualeza.latte.ec.main.delegate;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.VisitorListAdapter;
import com.qualeza.latte.ec.mine.convert.VisitorListDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 浏览记录（type 26）
 * 注册记录（type 25）
 */
public class BaseVisitorListDelegate extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Endpoint selector read from the arguments in onBindView. Refresh and load-more send 26 to
     * visitors and every other value to regmember.
     */
    private int type;
    private VisitorListDataConvert mConvert;
    /**
     * Next page to request. It starts at 1, is reset to 1 by onRefresh, and is incremented only
     * after a non-empty response. After an empty page, a later load-more asks for the same page
     * again.
     */
    private int page = 1;
    /**
     * One-time guard shared by both endpoints. It makes the load-more listener, the preload count
     * and the empty view get set on the first successful response only, not on every page.
     */
    private boolean isSetting = false;
    private VisitorListAdapter mAdapter=null;
    private LinearLayoutManager mLayoutManager;


    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout=null;
    /**
     * Stores type under the "type" key that onBindView reads through getArguments(). A fragment
     * built without these arguments fails at that read.
     */
    public static BaseVisitorListDelegate newInstance(int type){
        Bundle args = new Bundle();
        BaseVisitorListDelegate fragment = new BaseVisitorListDelegate();
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        type = getArguments().getInt("type");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with no rows; the first request fills it.
        mAdapter = new VisitorListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);


        // The initial load picks the endpoint: 26 for visitors, 25 for registered members.
        if (type == 26){
            getVisistor();
        }else if (type == 25){
            getRegVisistor();
        }
    }

    /**
     * Sends a GET for the current page. The success callback merges the result into the adapter,
     * and errors go to GlobleSmartRefreshRecyclerError. The returned call is kept in the inherited
     * mCalls list.
     */
    private void getVisistor() {
        Call call =RestClient.builder().url("v1/member/visitors")
                .params("page",page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Stops the refresh spinner after both refresh and load-more responses.
                        // The null check skips this if the field has been cleared by the time the
                        // callback runs.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (mAdapter != null) {
                            if (!isSetting) {
                                isSetting = true;

                                mAdapter.setOnLoadMoreListener(BaseVisitorListDelegate.this, mRecyclerView);
                                // The adapter asks for the next page when scrolling comes within 4
                                // items of the end of the list.
                                mAdapter.setPreLoadNumber(4);

                                // The adapter shows this view whenever its data list is empty,
                                // such as after an empty first page.
                                final View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                                final AppCompatTextView tvText = emptyView.findViewById(R.id.tvText);
                                final AppCompatImageView ivImage = emptyView.findViewById(R.id.ivImage);
                                ivImage.setImageResource(R.mipmap.icon_empty_invite);
                                tvText.setText("暂无人浏览，赶快去分享一下吧~");
                                mAdapter.setEmptyView(emptyView);
                            }
                            final List listBeans = new VisitorListDataConvert()
                                    .setJsonData(response)
                                    .convert();

                            // An empty page ends load-more. On page 1 the list is also cleared so
                            // the empty view appears. page is not advanced here.
                            if (listBeans.size() == 0) {
                                mAdapter.loadMoreEnd();
                                if (page == 1) {
                                    //第一页无数据时清空列表
                                    mAdapter.setNewData(new ArrayList<>());
                                    // Turns load-more off when the rows do not fill the screen, so
                                    // a short first page does not trigger an immediate extra
                                    // request.
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }
                            } else {
                                // Example: a refresh returns 10 rows, so the list is replaced and
                                // page becomes 2. The next load-more then requests page 2 and
                                // appends its rows.
                                mAdapter.loadMoreComplete();
                                if (page == 1) {
                                    mAdapter.setNewData(listBeans);
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    mAdapter.addData(listBeans);
                                }
                                page++;
                            }
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();

        mCalls.add(call);
    }



    /**
     * On a "sign_in" action, reloads from page 1 after a 500 ms delay. Other actions are left to
     * the superclass handling.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        final String action = event.getAction();
        if (action.equals("sign_in")){
            // Handler() binds to the looper of the thread delivering the event, and the refresh
            // runs on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh(mSwipeRefreshLayout);
                }
            }, 500);
        }
    }

    /**
     * Resetting page to 1 makes the response replace the list instead of appending to it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        if (type == 26){
            getVisistor();
        }else {

            getRegVisistor();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses page exactly as the last non-empty response left it.
        if (type == 26){
            getVisistor();
        }else {
            getRegVisistor();
        }
    }

    /**
     * Same flow as getVisistor, but it calls the regmember endpoint and converts with convertReg.
     * The result of setJsonData is cast back to VisitorListDataConvert so that convertReg can be
     * called on it.
     */
    private void getRegVisistor() {
        Call call =RestClient.builder().url("v1/member/regmember")
                .params("page",page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (mAdapter != null) {
                            if (!isSetting) {
                                isSetting = true;

                                mAdapter.setOnLoadMoreListener(BaseVisitorListDelegate.this, mRecyclerView);
                                mAdapter.setPreLoadNumber(4);

                                final View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                                final AppCompatTextView tvText = emptyView.findViewById(R.id.tvText);
                                final AppCompatImageView ivImage = emptyView.findViewById(R.id.ivImage);
                                ivImage.setImageResource(R.mipmap.icon_empty_invite);
                                tvText.setText("暂无人浏览，赶快去分享一下吧~");
                                mAdapter.setEmptyView(emptyView);
                            }
                            final List listBeans = ((VisitorListDataConvert) new VisitorListDataConvert()
                                    .setJsonData(response))
                                    .convertReg();

                            // An empty page ends load-more, and on page 1 it also clears the list
                            // so the empty view shows.
                            if (listBeans.size() == 0) {
                                mAdapter.loadMoreEnd();
                                if (page == 1) {
                                    //第一页无数据时清空列表
                                    mAdapter.setNewData(new ArrayList<>());
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }
                            } else {
                                // A non-empty page either replaces the list (page 1) or appends to
                                // it, then advances page.
                                mAdapter.loadMoreComplete();
                                if (page == 1) {
                                    mAdapter.setNewData(listBeans);
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    mAdapter.addData(listBeans);
                                }
                                page++;
                            }
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();

        mCalls.add(call);
    }
}
