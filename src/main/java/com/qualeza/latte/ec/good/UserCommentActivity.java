/*
 * Lists buyers' reviews of one goods, ten per page, in either overall or newest-first order. The
 * sort field and the page counter are the shared state. sortBy, a tab tap and pull-to-refresh all
 * reset the page to 1 and reload. Load-more calls getList with whatever page the last successful
 * response left behind. The success handler replaces the list on page 1 and appends on later
 * pages, then ends or re-arms load-more depending on how many rows came back.
 */
package com.qualeza.latte.ec.good;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.good.goodscomment.GoodsCommentAlreadyListActivity;
import com.qualeza.latte.ec.good.goodscomment.GoodsCommentListAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Buyers' reviews of one goods (/good/user_comment, extra id), sorted overall (综合) or newest first
 * (最新), paged with load-more.
 */
public class UserCommentActivity extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Sent as pageSize. A page that returns fewer rows than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    IconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.c_tools)
    LinearLayoutCompat cTools;
    @BindView(R2.id.c_zh)
    AppCompatTextView cZhTv;
    @BindView(R2.id.c_new)
    AppCompatTextView cNewTv;
    @BindView(R2.id.c_list)
    RecyclerView cList;
    @BindView(R2.id.ptr)
    SmartRefreshLayout mPtr;

    private GoodsCommentListAdapter mAdapter;
    private int goodsId;
    /**
     * The next page to request. It only moves forward after a successful response.
     */
    private int page = 1;
    /** "" for the overall order, "new" for newest first. */
    private String sort = "";

    @Override
    public int setLayout() {
        return R.layout.activity_user_comment_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        goodsId = getIntent().getIntExtra("id", 0);
        mTvTitle.setText("用户评价");
        mIconBack.setOnClickListener(v -> finish());
        mAdapter = new GoodsCommentListAdapter(new ArrayList<>());
        cList.setLayoutManager(new LinearLayoutManager(this));
        cList.setAdapter(mAdapter);
        // Load-more is tied to cList, so scrolling near the end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, cList);
        cZhTv.setOnClickListener(v -> sortBy(""));
        cNewTv.setOnClickListener(v -> sortBy("new"));
        // A refresh keeps the current sort and starts again from page 1.
        mPtr.setOnRefreshListener(refreshLayout -> sortBy(sort));
        sortBy("");
    }

    private void sortBy(String sort) {
        this.sort = sort;
        // The chosen tab is drawn in #C20114 and the other in #202124; an empty sort selects the
        // overall tab.
        cZhTv.setTextColor(sort.isEmpty() ? Color.parseColor("#C20114") : Color.parseColor("#202124"));
        cNewTv.setTextColor(sort.isEmpty() ? Color.parseColor("#202124") : Color.parseColor("#C20114"));
        // Resetting to 1 makes the next response replace the list instead of appending to it.
        page = 1;
        getList();
    }

    private void getList() {
        Call call = RestClient.builder()
                .url("v1/goods/review-list")
                .params("goods_id", goodsId)
                .params("sort", sort)
                .params("page", page)
                .params("pageSize", PAGE_SIZE)
                .success(response -> {
                    mPtr.finishRefresh();
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    JSONArray items = data == null ? null : data.getJSONArray("list");
                    List<MultipleItemEntity> list = new ArrayList<>();
                    int size = items == null ? 0 : items.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject review = items.getJSONObject(i);
                        JSONObject user = review.getJSONObject("user_info");
                        // A missing user_info gives an empty avatar and nickname. Pictures are
                        // built by GoodsCommentAlreadyListActivity.pictures, which yields an empty
                        // list when the review has no images.
                        list.add(MultipleItemEntity.builder()
                                .setField(CommonOb.ExtendFields.EXTEND_1, user == null ? "" : user.getString("avatar"))
                                .setField(CommonOb.ExtendFields.EXTEND_2, user == null ? "" : user.getString("nickname"))
                                .setField(CommonOb.ExtendFields.EXTEND_7, review.getString("content"))
                                .setField(CommonOb.ExtendFields.EXTEND_8, 0)
                                .setField(CommonOb.ExtendFields.EXTEND_9, GoodsCommentAlreadyListActivity.pictures(review.getJSONArray("img")))
                                .setField(CommonOb.ExtendFields.EXTEND_10, review.getString("created_at_format"))
                                .setField(CommonOb.ExtendFields.EXTEND_11, new ArrayList<MultipleItemEntity>())
                                .build());
                    }
                    // On the first page, disableLoadMoreIfNotFullPage turns load-more off when the
                    // rows do not fill the screen, so a short list does not trigger a request
                    // right away.
                    if (page == 1) {
                        mAdapter.setNewData(list);
                        mAdapter.disableLoadMoreIfNotFullPage(cList);
                    } else {
                        mAdapter.addData(list);
                    }
                    // For example, a full page of 10 re-arms load-more, while 4 rows end it.
                    // loadMoreEnd(true) is passed true, so no end-of-list footer is shown.
                    if (size < PAGE_SIZE) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // After page 1 succeeds, page becomes 2 and the next load-more asks for page
                    // 2. On an error the counter is not raised, so a retry asks for the same page.
                    page++;
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mPtr))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the current sort and page; sortBy has already reset the page when the order
        // changed.
        getList();
    }
}
