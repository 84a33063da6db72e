/*
 * Shows a paged list of invite codes in a pull-to-refresh RecyclerView. onBindView sets up the
 * toolbar and title, starts the first fetch, and then builds the adapter with an empty-state view.
 * Pull-to-refresh, load-more and a "sign_in" message event all lead into getData. The shared page
 * field decides which page is requested: the refresh paths reset it to 1, and each successful
 * response sets it to the requested page plus one. A response for page 1 replaces the adapter's
 * data, while later pages are appended to it.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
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
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.InviteCodeAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import retrofit2.Call;

public class InviteCodeListDelegate extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Stays null until initRecyclerView runs, which onBindView calls after starting the first
     * fetch.
     */
    private InviteCodeAdapter mAdapter = null;
    /**
     * The next page to request, counting from 1. onRefresh and the sign-in event reset it, and
     * only the success callback advances it.
     */
    private int page = 1;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }
    /**
     * Only builds the Intent for this screen; the caller must start it.
     */
    public static Intent newInstance(Context context){
        Intent intent=new Intent(context,InviteCodeListDelegate.class);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.inclue_title_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("邀请码列表");
        // The fetch is started before the adapter and the refresh listener are created.
        getData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // This activity is its own refresh listener, so a pull-down gesture calls onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new InviteCodeAdapter(R.layout.item_invite_code, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Registers this activity for load-more, so scrolling to the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Inflated without a parent. The adapter shows this view in place of rows whenever its
        // data list is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = view.findViewById(R.id.tvText);
        tvText.setText("暂无数据");
        mAdapter.setEmptyView(view);
    }

    private void getData() {
        // Only a first-page load shows the refresh header; load-more pages use the adapter's
        // footer instead.
        if (page == 1 && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.autoRefresh();
        }
        // Captures the page at send time, so the callback works with the number that was actually
        // requested. For example, if a refresh resets page to 1 while a request for page 3 is
        // still pending, the page-3 response is still appended and sets page to 4.
        final int requestedPage = page;
        final Call call = RestClient.builder()
                .url("v1/member/code-list")
                .params("page", requestedPage)
                .params("pageSize", 10)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        // Expects a body shaped like {"data":{"list":[...]}}. A missing list is
                        // treated as size 0, so it becomes an empty page.
                        final JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        final JSONArray list = data.getJSONArray("list");
                        final int size = list == null ? 0 : list.size();
                        ArrayList<MultipleItemEntity> multipleItemEntities = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            final JSONObject item = list.getJSONObject(i);
                            // getIntValue yields 0 for a missing field, so an item without is_use
                            // ends up with STATUS false.
                            final int isUse = item.getIntValue("is_use");
                            final String code = item.getString("code");
                            final String useUsername = item.getString("use_username");
                            final String orderSn = item.getString("order_sn");
                            final String createdAt = item.getString("created_at");
                            final String useAt = item.getString("use_at");
                            // Maps each JSON item onto generic entity keys: any nonzero is_use
                            // becomes STATUS true, order_sn becomes TITLE, code becomes TEXT,
                            // use_username becomes NAME, created_at becomes TIME, and use_at
                            // becomes TAG.
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.STATUS,isUse==0?false:true)
                                    .setField(CommonOb.MultipleFields.TITLE,orderSn)
                                    .setField(CommonOb.MultipleFields.TEXT,code)
                                    .setField(CommonOb.MultipleFields.NAME,useUsername)
                                    .setField(CommonOb.MultipleFields.TIME,createdAt)
                                    .setField(CommonOb.MultipleFields.TAG,useAt)
                                    .build();
                            multipleItemEntities.add(entity);
                        }
                        int newSize = multipleItemEntities.size();
                        // An empty page ends load-more with the footer hidden (loadMoreEnd(true)).
                        // A non-empty page only marks this load finished, so scrolling can request
                        // the next one.
                        if (newSize == 0) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        // For page 1, a refresh after loading three pages of 10 drops those 30
                        // rows and shows only the new ones. disableLoadMoreIfNotFullPage then
                        // turns load-more off if these rows do not fill the RecyclerView.
                        if (requestedPage == 1) {
                            mAdapter.setNewData(multipleItemEntities);
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        } else {
                            mAdapter.addData(multipleItemEntities);
                        }
                        // The page advances past the requested one even when the result was
                        // empty. A later load-more then asks for the page after that.
                        page = requestedPage + 1;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // Keeps the pending call in the inherited mCalls list together with the other requests of
        // this activity.
        mCalls.add(call);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull always restarts from page 1, whose response replaces the whole list.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // No page change here; the last successful response already set page to the next one.
        getData();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only the "sign_in" action triggers a reload. The reload runs 500 ms later and starts
        // again from page 1.
        if("sign_in".equals(event.getAction())){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    getData();
                }
            }, 500);
        }
    }

}
