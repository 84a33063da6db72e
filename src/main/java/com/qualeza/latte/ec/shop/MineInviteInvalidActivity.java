/*
 * Sets up a titled screen with a refreshable area for invalid invitations. onBindView registers
 * this activity as the refresh listener and creates an InviteInvalidAdapter with an empty list. No
 * rows are loaded, and neither callback touches the adapter.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.adapter.InviteInvalidAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MineInviteInvalidActivity extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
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
     * Created in onBindView with an empty list; nothing in this class adds rows to it.
     */
    private InviteInvalidAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.inclue_title_recycler;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        setTitle("无效邀请");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new InviteInvalidAdapter(R.layout.item_invite_invalid, new ArrayList<>());

    }


    @OnClick(R2.id.iconBack)
    void onBackClick() {
        // onBackPressed goes through the normal back handling instead of finishing the activity
        // directly.
        onBackPressed();
    }

    /**
     * Load-more does nothing and refresh only finishes at once; refresh is registered above, and
     * load-more is never registered.
     */
    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without this call the refresh header would stay open, since nothing else in this class
        // ends the refresh.
        refreshLayout.finishRefresh();
    }
}
