/*
 * Shows the garden orders still awaiting a review as a paged list. It also styles a header from a
 * server view config. getList posts the page, page_size 10, is_review 0 and type "garden" to
 * v1/review/order-review-list, converts the reply, and replaces or appends the adapter's data.
 * getConfigView reads data.order_review for a header image and background color. Refresh resets
 * page to 1 and reloads both. A "comment_success" or "sign_in" event only sets a flag, and the
 * refresh runs at the next onResume.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.R2;
import mall.weizhegou.shop.wwhome.adapter.WhomeCommentAdapter;
import mall.weizhegou.shop.wwhome.convert.WhomeOrderCommentConvert;

import retrofit2.Call;

/**
 * 果园 订单评价
 */
public class WHomeCommentOrderActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.whome_comment_img)
    AppCompatImageView mWhomeCommentImg;
    @BindView(R2.id.whome_c_list)
    RecyclerView mWhomeCList;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Next page to request. Refresh resets it to 1, and each accepted list reply increases it.
     */
    private int page = 1;
    private WhomeCommentAdapter mAdapter;
    @BindView(R2.id.whome_comment_cl)
    LinearLayoutCompat mWhomeCommentCl;
    /**
     * Set by onMessageEvent and cleared in onResume, so several events before one resume lead to a
     * single refresh.
     */
    private boolean isRefresh;

    @Override
    public int setLayout() {
        return R.layout.activity_comment_layout;
    }

    @Override
    protected void onBindView(Bundle bundle) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("果园订单评价");
        initRecylerView();
        getList();
        // The list and the header config are requested independently, so either may arrive first.
        getConfigView();
    }

    private void initRecylerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mWhomeCList.setLayoutManager(layoutManager);
        mAdapter = new WhomeCommentAdapter(R.layout.item_whome_comment_list_layout, new ArrayList<>());
        mWhomeCList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mWhomeCList);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Shown when the adapter has no items. The text is set to white from the
        // item_white_txt_FFFFFF color.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, null);
        AppCompatTextView empty_tv = empty.findViewById(R.id.empty_tv);
        empty_tv.setText("没有更多了...");
        empty_tv.setTextColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
        mAdapter.setEmptyView(empty);
    }

    @OnClick(R2.id.iconBack)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging, then refetches both the list and the header config.
        page = 1;
        getList();
        getConfigView();
    }

    private void getConfigView() {
        Call call = RestClient.builder()
                .url("v1/wei-home/view-config")
                .raw()
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // A missing or empty order_review object leaves the header as the layout
                    // defines it.
                    JSONObject order_review = data.getJSONObject("order_review");
                    if (EmptyUtils.isNotEmpty(order_review)) {
                        String thumb = order_review.getString("thumb");
                        String color = order_review.getString("color");
                        // Color.parseColor throws IllegalArgumentException on text it cannot read.
                        // That case is swallowed, so the old background stays.
                        if (color != null) {
                            try {
                                mWhomeCommentCl.setBackgroundColor(Color.parseColor(color));
                            } catch (IllegalArgumentException ignored) {
                            }
                        }
                        ImageShowUtils.load(mContext, mWhomeCommentImg, thumb);
                    }
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    private void getList() {
        // Page this request is for, checked against page when the reply comes back.
        final int requestPage = page;
        Call call = RestClient.builder()
                .url("v1/review/order-review-list")
                .params("page_size", 10)
                .params("page", page)
                .params("is_review", 0)
                .params("type", "garden")
                .success(s -> {
                    // A reply for a page other than the one now expected is outdated.
                    if (requestPage != page) {
                        return;
                    }
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.finishRefresh();
                    }

                    WhomeOrderCommentConvert convert = new WhomeOrderCommentConvert();
                    convert.setJsonData(s);
                    // The converter is given the raw reply text and yields one entity per order in
                    // the list.
                    List<MultipleItemEntity> entities = convert.convertComment(0);
                    // Empty reply: load-more ends, and on page 1 the adapter gets an empty list so
                    // the empty view appears.
                    if (entities.size() == 0) {
                        mAdapter.loadMoreEnd();
                        if (page == 1) {
                            mAdapter.setNewData(new ArrayList<>());
                            mAdapter.disableLoadMoreIfNotFullPage(mWhomeCList);
                        }
                    } else {
                        if (page == 1) {
                            mAdapter.setNewData(entities);
                            // On a first page shorter than the screen, load-more is switched off
                            // so it does not trigger at once.
                            mAdapter.disableLoadMoreIfNotFullPage(mWhomeCList);
                        } else {
                            mAdapter.addData(entities);
                        }
                        mAdapter.loadMoreComplete();
                    }
                    // Runs for every accepted reply, empty ones included. Example: page 1 returns
                    // nothing, so page becomes 2, and a later load-more would ask for page 2.
                    page++;
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .raw()
                .build().postRaw();
        mCalls.add(call);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so the refresh runs once per flagged resume.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSwipeRefreshLayout);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Either action marks the list as stale. Reloading is deferred to onResume so it happens
        // when the screen is visible again.
        if ("comment_success".equals(event.getAction()) || "sign_in".equals(event.getAction())) {
            isRefresh = true;
        }
    }

}
