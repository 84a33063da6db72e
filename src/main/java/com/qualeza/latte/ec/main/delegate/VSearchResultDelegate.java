/*
 * Searches short videos by keyword and shows the covers in a two-column grid with paging. The
 * keyword starts from the keywords extra and changes whenever the search box reports a search that
 * is not a clear. A new keyword, a refresh or the first load each request page 1 and replace the
 * grid, while load-more appends. Tapping a cover posts the video's category and id on the EventBus
 * and closes this screen.
 */
package com.qualeza.latte.ec.main.delegate;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Short videos found for a keyword (/activity/short/video/list, extra keywords), from the search
 * page's video tab: a grid of covers (v1/short/video/list with keywords); a tap plays the video
 * (the feed it was searched from shows it first), a new keyword searches again.
 */
public class VSearchResultDelegate extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    View mLayoutToolbar;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSwipeRefreshLayout;
    SearchWithClearView mEtSearchView;

    private String keywords = "";
    private int page = 1;
    /**
     * Built as a field initialiser; convert shows each raw JSON item's thumb and title.
     */
    private final BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_v_search_result) {
                @Override
                protected void convert(BaseViewHolder helper, JSONObject item) {
                    ImageShowUtils.load(mContext, (AppCompatImageView) helper.getView(R.id.ivThumb), item.getString("thumb"));
                    helper.setText(R.id.tvTitle, item.getString("title"));
                }
            };

    @Override
    public int setLayout() {
        return R.layout.activity_v_search_result;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        String k = getIntent().getStringExtra("keywords");
        // A missing extra searches with an empty keyword.
        keywords = k == null ? "" : k;
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // the video feed below this page (VideoFragment) plays the chosen video first
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            JSONObject video = mAdapter.getItem(position);
            // The payload is "category_id,id", e.g. "3,128" for video 128 in category 3, so the
            // receiver must split on the comma.
            EventBus.getDefault().post(new MessageEvent<>(RxBusAction.VIDEO_SEARCH_RESULT,
                    video.getString("category_id") + "," + video.getString("id")));
            finish();
        });
        mEtSearchView.setListener((keyWords, isClear) -> {
            // Clearing the box leaves the current keyword and results unchanged.
            if (!isClear) {
                keywords = keyWords;
                page = 1;
                getList();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            getList();
        });
        getList();
    }

    void onIconBackClick() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    private void getList() {
        // Captures the page this request was made for, so the answer is placed by it and not by
        // page, which a later search or refresh may have reset in the meantime.
        final int asked = page;
        Call call = RestClient.builder()
                .url("v1/short/video/list")
                .params("keywords", keywords)
                .params("page", page)
                .params("page_size", 20)
                .success(response -> {
                    mSwipeRefreshLayout.finishRefresh();
                    // items sits under data; a missing items array gives an empty list.
                    JSONArray items = JSON.parseObject(response).getJSONObject("data").getJSONArray("items");
                    ArrayList<JSONObject> list = new ArrayList<>();
                    for (int i = 0; items != null && i < items.size(); i++) {
                        list.add(items.getJSONObject(i));
                    }
                    if (asked == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    if (list.isEmpty()) {
                        // true hides the end-of-list footer instead of showing it.
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                        // Example: an answer for page 2 with rows sets page to 3, whatever page
                        // held when it arrived.
                        page = asked + 1;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }
}
