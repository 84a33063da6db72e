/*
 * Shows a single-column list of sample reward records in a refreshable RecyclerView. onBindView
 * wires the adapter and the refresh and load-more listeners, loads the first batch through
 * getList, then opens a product popup. getList builds the records in memory, appends them and, on
 * its first call only, installs the empty view; refresh clears the rows before calling it again.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.shop.adapter.MineGoodRecordAdapter;
import com.qualeza.latte.ec.shop.dialog.ChooseFavoriteProductPop2;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List of received-goods records; refresh reloads the first 20 rows and load-more appends another 20.
 */
public class MineGoodRecordListActivity extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in onBindView before getList first runs; every callback below uses it.
     */
    private MineGoodRecordAdapter mAdapter;
    /**
     * True until the first getList call, so the empty view is installed once and not rebuilt on
     * each refresh or load-more.
     */
    private boolean isSettingEmpty = true;

    @Override
    public int setLayout() {
        return R.layout.inclue_title_recycler;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的商品领取记录");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new MineGoodRecordAdapter(R.layout.item_mine_goood_record, new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // Binding to mRecyclerView lets the adapter trigger onLoadMoreRequested when the user
        // scrolls near the last row.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        getList();

        // The popup is built and shown every time onBindView runs, after the first batch of rows
        // has been added.
        ChooseFavoriteProductPop2 pop = new ChooseFavoriteProductPop2(mContext, "测试标题", "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1830914723,3154965800&fm=26&gp=0.jpg");
        pop.showPopupWindow();
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onLoadMoreRequested() {
        // Rows are added synchronously, so loadMoreComplete can follow at once and let the adapter
        // request the next batch.
        getList();
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh replaces the current rows with a fresh batch of 20.
        mAdapter.setNewData(new ArrayList<>());
        getList();
        refreshLayout.finishRefresh();
    }

    /**
     * Title, time and status follow the loop index, so the fourth row (i = 3) gets status 3;
     * image, subtitle and status name are the same for all 20 rows.
     */
    private void getList() {
        List<MultipleItemEntity> list = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL,"https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1830914723,3154965800&fm=26&gp=0.jpg")
                    .setField(CommonOb.MultipleFields.TIME, "2020-09-" + i)
                    .setField(CommonOb.MultipleFields.TITLE, "商品简介" + i)
                    .setField(CommonOb.MultipleFields.SUBTITLE, "水边谢谢")
                    .setField(CommonOb.MultipleFields.STATUS, i)
                    .setField(CommonOb.MultipleFields.STATUS_NAME, "已发放")
                    .build();
            list.add(entity);
        }
        mAdapter.addData(list);

        // The adapter shows the empty view only while it holds no rows, so setting it after
        // addData does not hide the records just added.
        if (isSettingEmpty) {
            isSettingEmpty = false;
            mAdapter.setEmptyView(ViewConfig.setEmptyView(mContext, "暂时没有奖励记录，请继续加油哦~", "", R.mipmap.icon_empty_goods));
        }
    }
}
