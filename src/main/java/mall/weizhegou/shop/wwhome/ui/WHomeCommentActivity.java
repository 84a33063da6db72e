/*
 * Shows a paged list of user reviews in a RecyclerView with pull-to-refresh and load-more. getList
 * requests the current page from v1/wei-garden/order-review-list. It turns each review and its
 * images into a MultipleItemEntity and either replaces or appends the adapter's data. The page
 * field is shared state between refresh, load-more and the reply handler. Refresh resets it to 1,
 * and a non-empty reply advances it. Replies whose page no longer matches are dropped. Back
 * presses first leave a full-screen video window, if one is open, before closing the activity.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.R2;
import mall.weizhegou.shop.wwhome.adapter.WHomeUserCommentAdapter;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * @desc: 用户评论列表
 */

public class WHomeCommentActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Next page to request, starting at 1. It is reset by refresh and increased only after a
     * non-empty reply.
     */
    private int page = 1;
    WHomeUserCommentAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_w_home_comment;
    }

    @Override
    protected void onBindView(Bundle bundle) {
        mTvTitle.setText("用户评价");
        setStatusBarHeight(mLayoutToolbar);

        // A blank 15pt header in the f5f5f5 color that spaces the first review from the toolbar.
        // As a header view it is not part of the adapter's data.
        AppCompatTextView faker = new AppCompatTextView(this);
        faker.setBackgroundColor(ContextCompat.getColor(this, R.color.ec_color_f5f5f5));
        faker.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                AutoSizeUtils.pt2px(this, 15)));
        ArrayList<MultipleItemEntity> entities = new ArrayList<>();
        mAdapter = new WHomeUserCommentAdapter(R.layout.item_whome_comment_user, entities);
        mAdapter.addHeaderView(faker);
        // The adapter starts empty and is filled only by getList replies.
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Load-more fires when the list nears its end and calls getList with the current page.
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        // Initial load of page 1.
        getList();
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page before the request makes a reply for any older page fail the requestPage
        // check and be ignored.
        page = 1;
        getList();
    }

    private void getList() {
        // Snapshot of the page this request asks for, compared with page when the reply arrives.
        final int requestPage = page;
        Call call = RestClient.builder()
                .url("v1/wei-garden/order-review-list")
                .params("page", page)
                .params("pageSize", 10)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A reply for a page other than the one now expected is outdated.
                        if (requestPage != page) {
                            return;
                        }
                        // Stops the pull-to-refresh spinner. The null check covers a reply that
                        // lands after the views are unbound.
                        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.finishRefresh();

                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        final JSONArray array = data.getJSONArray("list");
                        // A missing "list" array counts as zero items and goes to the end-of-data
                        // branch.
                        final int size = array == null ? 0 : array.size();
                        List<MultipleItemEntity> list = new ArrayList<>();
                        MultipleItemEntity entity;
                        for (int i = 0; i < size; i++) {
                            JSONObject object = array.getJSONObject(i);
                            entity = MultipleItemEntity.builder()
                                    .setField(MultipleFields.IMAGE_URL, object.getString("avatar"))
                                    .setField(MultipleFields.NAME, object.getString("buyer_nickname"))
                                    .setField(MultipleFields.TEXT, object.getString("content"))
                                    .setField(MultipleFields.TIME, object.getString("updated_at"))
                                    .setField(ExtendFields.EXTEND_1, object.getFloatValue("rate"))
                                    .setField(ExtendFields.EXTEND_2, object.getString("sku_properties_name"))
                                    .build();

                            // Each review's media are collected into a nested list. Each entry has
                            // a "src" URL and a "type" tag, and a missing "img" array gives an
                            // empty list.
                            JSONArray imgArray = object.getJSONArray("img");
                            int imgSize = imgArray == null ? 0 : imgArray.size();
                            List<MultipleItemEntity> imgList = new ArrayList<>();
                            for (int i1 = 0; i1 < imgSize; i1++) {
                                JSONObject imgObject = imgArray.getJSONObject(i1);
                                String src = imgObject.getString("src");
                                String imgType = imgObject.getString("type");
                                MultipleItemEntity build = MultipleItemEntity.builder()
                                        .setField(MultipleFields.IMAGE_URL, src)
                                        .setField(MultipleFields.TAG, imgType)
                                        .build();
                                imgList.add(build);
                            }
                            entity.setField(CommonFields.LIST, imgList);

                            list.add(entity);
                        }

                        // Empty reply: load-more is marked finished. On page 1 the list is also
                        // cleared, so a refresh with no reviews shows nothing.
                        if (size == 0) {
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                mAdapter.setNewData(list);
                                // On a first page shorter than the screen, load-more is switched
                                // off so it does not fire at once.
                                mAdapter.disableLoadMoreIfNotFullPage(mRecycler);
                            }
                        } else {
                            if (page == 1) {
                                mAdapter.setNewData(list);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecycler);
                            } else {
                                mAdapter.addData(list);
                            }
                            mAdapter.loadMoreComplete();
                            // Only non-empty replies advance the page. Example: page 1 returns 10
                            // reviews, so page becomes 2; page 2 returns none, so page stays 2 and
                            // load-more ends.
                            page++;
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();

        // The call is added to the mCalls list held by BaseActivity.
        mCalls.add(call);
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it closed a full-screen video, and then this back
        // press is used up without leaving the activity.
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return;
        }
        super.onBackPressed();
    }
}
