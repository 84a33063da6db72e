/*
 * Shows a two-column staggered grid of goods fetched page by page from the
 * "v1/laxin-activity/newborn-zone" endpoint, ten items per request. onBindView wires up the list,
 * adapter, pull-to-refresh and load-more, then calls getList for the first page. onRefresh resets
 * the shared page counter to 1 before calling getList, and onLoadMoreRequested calls it with the
 * current counter. On success, getList turns the "goods_list" array into list entities and either
 * replaces or appends the adapter data depending on page. It advances page only when a non-empty
 * page arrives.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.adapter.LockAreaAdapter;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import retrofit2.Call;

public class NewPersonAreaActivity extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.ptr)
    SmartRefreshLayout mPtr;
    @BindView(R2.id.new_person_area_img)
    AppCompatImageView mNewPersonAreaImg;
    @BindView(R2.id.new_person_area_list)
    RecyclerView mNewPersonAreaList;
    /**
     * Created in onBindView over an empty list; getList replaces its data on page 1 and appends to
     * it on later pages.
     */
    private LockAreaAdapter mAdapter;
    /**
     * Next page number to request; while it is 1, the next successful response replaces the whole
     * list. onRefresh resets it, and it is incremented only after a non-empty response.
     */
    private int page = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_new_person_area_layout;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText(" 新人专区");

        final MyStaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(2,
                RecyclerView.VERTICAL);
        //设置瀑布流各个item间隙不交叉
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mNewPersonAreaList.setLayoutManager(manager);
        mNewPersonAreaList.addItemDecoration(new SortGridDecoration(mContext, 500));
        final ArrayList<MultipleItemEntity> data = new ArrayList<>();
        mAdapter = new LockAreaAdapter(data);
        mAdapter.setShare(false);
        mNewPersonAreaList.setAdapter(mAdapter);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // down to its load-more footer.
        mAdapter.setOnLoadMoreListener(this, mNewPersonAreaList);
        mPtr.setOnRefreshListener(this);
        getList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Rewinding to 1 makes the next success replace the list rather than append to it, so a
        // refresh drops items loaded from earlier pages.
        page = 1;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page the previous non-empty response advanced to; for example, after
        // page 1 returned items, this asks for page 2.
        getList();
    }

    @OnClick(R2.id.iconBack)
    public void onClick() {
        onBackPressed();
    }

    private void getList() {
        Call call = RestClient.builder()
                .url("v1/laxin-activity/newborn-zone")
                .params("page",page)
                .params("page_size",10)
                .success(response -> {
                    final JSONObject jsonObject = JSONObject.parseObject(response);
                    final JSONObject data = jsonObject.getJSONObject("data");
                    final JSONArray jsonArray = data.getJSONArray("goods_list");
                    // A missing "goods_list" counts as an empty page, so the loop is skipped and
                    // the end-of-list branch runs.
                    final int dataCount = null == jsonArray ? 0 : jsonArray.size();
                    ArrayList<MultipleItemEntity> entities = new ArrayList<>();
                    for (int i = 0; i < dataCount; i++) {
                        final JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // Each entity gets item type 500 and a fixed tag text, and copies title,
                        // subtitle, thumb, show_price, stock and is_coupon_convert from the item;
                        // getIntValue yields 0 when is_coupon_convert is absent.
                        final MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setItemType(500)
                                .setField(CommonOb.MultipleFields.TITLE, jsonObject1.getString("title"))
                                .setField(CommonOb.MultipleFields.SUBTITLE, jsonObject1.getString("subtitle"))
                                .setField(CommonOb.MultipleFields.IMAGE_URL, jsonObject1.getString("thumb"))
                                .setField(CommonOb.GoodFields.SHOP_PRICE, jsonObject1.getString("show_price"))
                                .setField(CommonOb.MultipleFields.TAG, "新人券后价")
                                .setField(CommonOb.MultipleFields.USED_TAG, jsonObject1.getString("stock"))
                                .setField(CommonOb.GoodFields.IS_COUPON_CONVERT, jsonObject1.getIntValue("is_coupon_convert"))
                                .build();
                        entities.add(entity);
                    }
                    // Stops the refresh indicator on every successful response, whether or not a
                    // pull-to-refresh started it.
                    mPtr.finishRefresh();
                    if (dataCount == 0) {
                        // An empty page means there is nothing more to load, so load-more is ended
                        // with its footer hidden, and page is left unchanged.
                        mAdapter.loadMoreEnd(true);
                        if (page == 1) {
                            // Even an empty first page replaces the data, which clears goods shown
                            // before a refresh.
                            mAdapter.setNewData(entities);
                            mAdapter.disableLoadMoreIfNotFullPage(mNewPersonAreaList);
                        }
                    } else {
                        if (page == 1) {
                            mAdapter.setNewData(entities);
                            // Turns load-more off when the first page does not fill the screen, so
                            // a short list does not trigger a request for page 2.
                            mAdapter.disableLoadMoreIfNotFullPage(mNewPersonAreaList);
                        } else {
                            mAdapter.addData(entities);
                        }
                        mAdapter.loadMoreComplete();
                        // page advances only here; for example, page 1 returning 10 items leaves
                        // page at 2 for the next load-more request.
                        page++;
                    }
                })
                .error(new GlobleSmartRefreshError(mPtr))
                .build()
                .get();
        // Keeps the request in the base activity's mCalls list.
        mCalls.add(call);
    }
}
