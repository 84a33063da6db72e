/*
 * Shows the user's shopping bags as a paged list with pull-to-refresh and load-more, and routes
 * each row's delete, open and share actions. onBindView sets up the adapter and requests the first
 * page. getData turns each bag in the response into a MultipleItemEntity with up to four thumbnail
 * entries, then replaces or appends the list. The page counter advances only when a page returns
 * rows. Event-bus messages either move a changed bag to the top of the list or mark that a sign-in
 * happened, so the list reloads on the next onResume.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.adapter.ShoppingBagAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ShoppingBagActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolBar;
    @BindView(R2.id.tvTitle)
    TextView mTvTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @OnClick(R2.id.iconBack)
    void onBack() {
        finish();
    }

    @OnClick(R2.id.layoutAdd)
    void onAdd() {
        ARouter.getInstance().build("/shop/shopping//bag/add")
                .navigation();
    }
    /**
     * 1-based number of the next page to request. Refresh resets it to 1, and each successful
     * non-empty page adds one.
     */
    private int page = 1;
    ShoppingBagAdapter mAdapter;

    /**
     * Set by a sign_in event and consumed in onResume, so the reload waits until the screen is in
     * front again.
     */
    boolean isRefresh = false;

    @Override
    public int setLayout() {
        return R.layout.activity_shopping_bag;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolBar);
        mTvTitle.setText("购物袋");
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {
        smartRefreshLayout.setOnRefreshListener(this);
        mAdapter = new ShoppingBagAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // All three child actions need the bag id, so it is read from the clicked row before the
        // view id is checked.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            String id = ((MultipleItemEntity) adapter.getItem(position)).getField(CommonOb.MultipleFields.ID);
            if (view.getId() == R.id.right) {
                // Deletes the bag on the server and removes the row at the clicked position only
                // when the request succeeds. The Call is recorded in the inherited mCalls list.
                Call call = RestClient.builder()
                        .url("v1/bag/bag/delete-bag")
                        .params("id", id)
                        .raw()
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                adapter.remove(position);
                            }
                        })
                        .error(new GlobleError())
                        .build().postRaw();
                mCalls.add(call);
            } else if (view.getId() == R.id.content) {
                ARouter.getInstance().build("/shop/shopping//bag/detail")
                        .withString("id", id).navigation();
            } else if (view.getId() == R.id.layoutShare) {
                ARouter.getInstance().build("/shop/shopping//bag/share")
                        .withString("id", id).navigation();
            }
        });
        // Load-more is bound to this RecyclerView, so scrolling near the end calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    private void getData() {
        // Requests 20 bags per page. Failures go to GlobleSmartRefreshRecyclerError, which is
        // given both the adapter and the refresh layout.
        RestClient.builder()
                .url("v1/bag/bag/list")
                .params("page", page)
                .params("page_size", 20)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // unbind sets smartRefreshLayout to null, so a response that arrives after
                        // the views are released must not touch it.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        // The empty view is built only for the first page. The adapter shows it
                        // when the list it holds is empty.
                        if (page == 1) {
                            View empty = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_search, null);
                            AppCompatImageView emptyImg = empty.findViewById(R.id.empty_img);
                            AppCompatTextView emptyTitle = empty.findViewById(R.id.empty_title);
                            AppCompatTextView emptyDesc = empty.findViewById(R.id.empty_desc);
                            emptyTitle.setText("暂无数据");
                            emptyDesc.setText("您还未创建购物袋");
                            emptyImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_empty_search));
                            mAdapter.setEmptyView(empty);
                        }

                        // A response without a data array counts as zero bags.
                        JSONArray data = JSON.parseObject(response).getJSONArray("data");
                        int size = 0;
                        if (data != null) {
                            size = data.size();
                        }
                        List<MultipleItemEntity> bags = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject item = data.getJSONObject(i);

                            // A bag without a goods array gets no thumbnails and a count of 0.
                            JSONArray goods = item.getJSONArray("goods");
                            int goodsSize = 0;
                            if (goods != null) {
                                goodsSize = goods.size();
                            }
                            List<MultipleItemEntity> banners = new ArrayList<>();
                            // at most four thumbnails are shown per bag
                            int showSize = goodsSize > 4 ? 4 : goodsSize;
                            for (int j = 0; j < showSize; j++) {
                                JSONObject item1 = goods.getJSONObject(j);
                                // For each thumbnail, TAG holds is_disable, and TIME holds the
                                // fixed label shown on goods marked disabled.
                                banners.add(MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.TAG, item1.getBooleanValue("is_disable"))
                                        .setField(CommonOb.MultipleFields.TIME, "已下架")
                                        .setField(CommonOb.MultipleFields.URL, item1.getString("thumb"))
                                        .build());
                            }
                            String time = item.getString("updated_at_words");
                            // TIME uses the full goods count, not the thumbnail count. A bag with
                            // 7 goods shows 4 thumbnails but the text 共7件商品 ·  followed by
                            // updated_at_words.
                            bags.add(MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.TAG, item.getBooleanValue("disable_share"))
                                    .setField(CommonOb.MultipleFields.TIME, "共" + goodsSize + "件商品" + " ·  " + time)
                                    .setField(CommonOb.MultipleFields.TITLE, item.getString("title"))
                                    .setField(CommonOb.MultipleFields.ID, item.getString("id"))
                                    .setField(CommonOb.MultipleFields.BANNERS, banners)
                                    .build());
                        }

                        // An empty page ends loading and leaves page unchanged. On page 1 the list
                        // is also replaced with nothing, so the empty view appears.
                        if (size == 0) {
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                mAdapter.setNewData(bags);
                                mAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                            }
                        } else {
                            if (page == 1) {
                                mAdapter.setNewData(bags);
                                // If the first page does not fill the screen, load-more is turned
                                // off so it does not fire at once.
                                mAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                            } else {
                                mAdapter.addData(bags);
                            }
                            mAdapter.loadMoreComplete();
                            // Page 1 returning rows makes the next load-more request page 2.
                            page++;
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, smartRefreshLayout))
                .build().get();

    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the current page counter, which already points past the last loaded page.
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes getData replace the list rather than append to it.
        page = 1;
        getData();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // The event carries a MultipleItemEntity. Its ID is looked up in the current list by a
        // linear scan.
        if ("shopping_bag_change".equals(event.getAction())) {
            MultipleItemEntity entity = (MultipleItemEntity) event.getData();
            List<MultipleItemEntity> data = mAdapter.getData();
            int position = 0;
            boolean isAlive = false;
            for (MultipleItemEntity datum : data) {
                String id = datum.getField(CommonOb.MultipleFields.ID);
                String datumId = entity.getField(CommonOb.MultipleFields.ID);
                if (id.equals(datumId)) {
                    isAlive = true;
                    break;
                }
                // Counts the rows before the match. If no row matches, it ends equal to the list
                // size and is not used.
                position++;
            }
            // A known bag is moved to the top with its new content. A new bag is inserted at the
            // top, and only in that case is the list scrolled to show it.
            if (isAlive) {
                mAdapter.remove(position);
                mAdapter.addData(0, entity);
            } else {
                mAdapter.addData(0, entity);
                LinearLayoutManager  layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // This cast expects the RecyclerView's layout manager to be a LinearLayoutManager.
                layoutManager.scrollToPositionWithOffset(0,0);
            }
        } else if ("sign_in".equals(event.getAction())) {
            // Only sets the flag here; onResume does the reload.
            isRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            // The flag is cleared before refreshing, so one sign-in causes exactly one reload.
            isRefresh = false;
            onRefresh(smartRefreshLayout);
        }
    }
}
