/*
 * Shows a two-column staggered grid of sample cards, each built in memory with a title, subtitle,
 * image address, price and tags. onBindView sets up the grid, adapter and listeners, then calls
 * getList for the first batch. Load-more and pull-to-refresh both go back through getList, which
 * appends a batch to the shared mAdapter. The adapter is created in onBindView, so that method
 * must run before either callback can fire.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.adapter.LockAreaAdapter;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LockAreaActivity extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.iconRight)
    IconTextView mIconRight;
    @BindView(R2.id.ivBg)
    AppCompatImageView mIvBg;
    @BindView(R2.id.tvInfo)
    AppCompatTextView mTvInfo;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    /**
     * Created in onBindView; the refresh, load-more and getList paths all assume it already
     * exists.
     */
    private LockAreaAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_lock_area;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText(" 锁粉专区");

        // Two spans laid out top to bottom; with GAP_HANDLING_NONE the layout manager does not
        // move items between spans to close gaps after scrolling.
        MyStaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new SortGridDecoration(mContext, 500));

        // Starts empty; cards arrive only through the getList call at the end of this method.
        List<MultipleItemEntity> data = new ArrayList<>();
        mAdapter = new LockAreaAdapter(data);
        mAdapter.setShare(true);
        mRecyclerView.setAdapter(mAdapter);
        // Registering against mRecyclerView lets the adapter call onLoadMoreRequested when the
        // user scrolls near the end of the list.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mSmartRefresh.setOnRefreshListener(this);

        // Loads the first batch, so the grid opens with 30 cards.
        getList();
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        onBackPressed();
    }


    @Override
    public void onLoadMoreRequested() {
        // getList runs synchronously, so the batch is already added when loadMoreComplete tells
        // the adapter this round is done and it may ask again; each round grows the list by 30,
        // from 30 to 60 to 90.
        getList();
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh replaces the current items with a fresh batch of 30.
        mAdapter.setNewData(new ArrayList<>());
        getList();
        // finishRefresh comes straight after the synchronous reload, so the refresh header closes
        // as soon as the new cards are in.
        refreshLayout.finishRefresh();
    }

    /**
     * Builds 30 entities of item type 500 whose fields follow the loop index: for i = 0 the price
     * is 30.0 and the used tag is "0", and for i = 29 the price is 59.0 and the tag is "29". The
     * batch is appended with addData and does not replace the cards already shown.
     */
    private void getList() {
        List<MultipleItemEntity> entities = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            MultipleItemEntity entity = MultipleItemEntity.builder().setItemType(500)
                    .setField(CommonOb.MultipleFields.TITLE, "测试标题" + i)
                    .setField(CommonOb.MultipleFields.SUBTITLE, "副标题" + i)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600426343549&di=4c1daaf50cacec048f852f88d0578011&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F56%2F12%2F01300000164151121576126282411.jpg")
                    .setField(CommonOb.GoodFields.SHOP_PRICE, ( i + 30.00))
                    .setField(CommonOb.MultipleFields.TAG, "新人券后价")
                    .setField(CommonOb.MultipleFields.USED_TAG, i+"")
                    .setField(CommonOb.GoodFields.IS_COUPON_CONVERT, i)
                    .setField(CommonOb.ExtendFields.EXTEND_99, 0)
                    .build();
            entities.add(entity);
        }
        mAdapter.addData(entities);
    }
}
