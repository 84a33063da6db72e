/*
 * Shows collected goods as a paged list with pull-to-refresh, load-more, opening a good's detail
 * page and deleting an entry. Refresh sets page to 1 and calls getList, load-more asks for the
 * page after the last one that loaded, and each success either replaces or appends the adapter's
 * data. The fields page and loadedPage carry the paging state between these calls, and loadedPage
 * only moves forward inside the success callback. Sign-in and collection-change events set a flag
 * that onResume turns into a page-1 reload. Every request's Call is stored in the inherited mCalls
 * list.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.mine.adapter.MineCollectAdapter;
import com.qualeza.latte.ec.mine.convert.MineCollectDataConvert;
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
import java.util.List;

import retrofit2.Call;

public class MineCollectActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    /**
     * Found by id in onBindView instead of by annotation, and used by onMessageNumberShow to show
     * or hide the message badge.
     */
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tvRight)
    AppCompatTextView tvRight;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.mSwipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    private MineCollectAdapter mAdapter;
    /**
     * Page number sent with the next request; page 1 replaces the list, and any higher page
     * appends to it.
     */
    private int page = 1;
    /**
     * Last page whose response succeeded, 0 before any success; after pages 1 and 2 load,
     * loadedPage is 2 and the next load-more asks for page 3.
     */
    private int loadedPage = 0;

    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * The empty view is installed once, on the first successful response, so the placeholder only
     * appears after data has actually come back.
     */
    private boolean isSettingEmpty = true;
    /**
     * Set by message events and consumed in onResume, so a reload happens once when the screen is
     * visible again.
     */
    private boolean isRefresh;


    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.inclue_title_recycler_top_12;
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Any positive count shows a dot badge, and a count of zero or less hides the badge.
        if (messageNumber > 0)
            mIconRight.showCirclePointBadge();
        else
            mIconRight.hiddenBadge();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        // Tapping the right icon opens the quick tools popup instead of navigating.
        mIconRight.setOnClickListener(view -> showQuickToolsPop());

        setStatusBarHeight(layoutToolbar);

        // The title is set in code, not in the shared layout, because that layout is used by other
        // screens.
        tvTitle.setText("我的收藏");

        mSwipeRefreshLayout.autoRefresh();
        initRecyclerView();

    }

    /**
     * Sends page as the "page" query parameter. On success it records loadedPage, stops the
     * refresh indicator and converts the JSON into list entities. The null check covers a response
     * that arrives after the refresh layout field has been cleared.
     */
    private void getList() {
        final Call call = RestClient.builder()
                .url("v1/goods-collect/list")
                .params("page", page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        loadedPage = page;
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (isSettingEmpty) {
                            isSettingEmpty = false;
                            mAdapter.setEmptyView(ViewConfig.setEmptyView(mContext, "暂无内容", "你还没有收藏过任何商品", R.mipmap.icon_empty_goods));
                        }
                        List<MultipleItemEntity> goodsList = new MineCollectDataConvert().setJsonData(response).convert();
                        // An empty page ends load-more; on page 1 it also clears old rows so the
                        // empty view can show.
                        if (goodsList.size() == 0) {
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                mAdapter.setNewData(goodsList);
                                // Turns load-more off when the rows do not fill the screen, so a
                                // short first page does not trigger an immediate extra request.
                                mAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                            }

                        } else {
                            // A non-empty page re-arms load-more; page 1 replaces the data, and
                            // any later page is appended.
                            mAdapter.loadMoreComplete();
                            if (page == 1) {
                                mAdapter.setNewData(goodsList);
                                mAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                            } else {
                                mAdapter.addData(goodsList);
                            }
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // Stored in the inherited mCalls list with every other request this screen makes.
        mCalls.add(call);
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        mAdapter = new MineCollectAdapter(R.layout.item_mine_collect_good, new ArrayList<MultipleItemEntity>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The entity carries a status and a goods id. A status of 1 only shows a message,
                // and any other status opens the "/good/detail" route with the id.
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(i);
                int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                int id = (int) entity.getField(CommonOb.MultipleFields.GOODS_ID);

                if (status != 1) {
                    ARouter.getInstance().build("/good/detail").withInt("id", id).navigation();
                } else {
                    showMessage("该商品已失效！");
                }
            }
        });
        // The adapter's delete callback passes the row position and goods id to removeCollect.
        mAdapter.setDeleteClick(new MineCollectAdapter.OnItemDeleteClick() {
            @Override
            public void onDelete(int position, int goods_id) {
                removeCollect(position, goods_id);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets only page; loadedPage is updated once the page-1 response succeeds.
        page = 1;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is set from the last page that loaded successfully, so a failed page is asked for
        // again by the next load-more.
        page = loadedPage + 1;
        getList();
    }

    /**
     * Posts the deletion with a loading indicator. On success it removes the row at the position
     * captured when delete was tapped, and the list is not reloaded.
     */
    public void removeCollect(int position, int goods_id) {
        Call call = RestClient.builder()
                .url("v1/goods-collect/del")
                .loader(mContext)
                .params("goods_id", goods_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mAdapter.remove(position);
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @Override
    protected boolean isGetMessageNumber() {
        // Returning true turns on the base activity's message-count handling for this screen,
        // whose result reaches onMessageNumberShow.
        return true;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // The string literals come first in the comparison, so a null action matches neither and
        // no exception is thrown.
        if ("sign_in".equals(action) || "collect_change".equals(action)) {
            isRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so several events received while in the background
        // cause only one reload.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSwipeRefreshLayout);
        }
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }


}
