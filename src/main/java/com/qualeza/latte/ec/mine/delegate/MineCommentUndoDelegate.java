/*
 * Shows the user's products still awaiting a review as a vertical list, fetched page by page from
 * "v1/goods-evaluate/list" with the cursor sent as "no_id". onRefresh, run on bind, on
 * pull-to-refresh and on a "sign_in" event, resets mLastId and mCurrentCount and then calls
 * getCommentUndoList. The adapter's load-more callback calls getCommentUndoList directly,
 * continuing from the stored cursor. Each success updates the cursor from the response and sets
 * the count from the adapter's current size, and paging stops once that count reaches "count_no".
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.CommentUnDoAdapter;
import com.qualeza.latte.ec.mine.convert.CommentUnDoDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import retrofit2.Call;

public class MineCommentUndoDelegate extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Guards one-time installation of the load-more listener and empty view on the first
     * successful response.
     */
    private boolean isSetting = false;
    /**
     * Cursor sent as "no_id"; 0 means a first-page load that replaces the list.
     */
    private int mLastId = 0;
    private int pageSize = 20;
    /**
     * Items shown so far, compared with the server total "count_no".
     */
    private int mCurrentCount = 0;
    private CommentUnDoAdapter adapterUndo = null;
    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    public static MineCommentUndoDelegate newInstance() {
        return new MineCommentUndoDelegate();
    }
    private int type;

    @Override
    public Object setLayout() {
        return R.layout.delegate_comment_star_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final CommentUnDoDataConvert convert = new CommentUnDoDataConvert();
        // Each row uses the item_comment_un_do layout; the list starts empty until the first
        // response.
        adapterUndo = new CommentUnDoAdapter(R.layout.item_comment_un_do, new ArrayList<>());
        mRecyclerView.setAdapter(adapterUndo);
        // Triggers the initial load once views are bound.
        onRefresh(mSwipeRefreshLayout);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Signing in reloads the pending list from the first page.
        if (event.getAction().equals("sign_in")) {
            onRefresh(mSwipeRefreshLayout);
        }
    }

    @Override
    public boolean useRxBus() {
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With the cursor at 0, the next success replaces the data rather than appending.
        mLastId = 0;
        mCurrentCount = 0;
        getCommentUndoList();
    }

    private void getCommentUndoList() {
        // Only first-page loads show the refresh spinner; load-more uses the adapter's footer
        // instead.
        if (mLastId == 0) {
            mSwipeRefreshLayout.autoRefresh();
        }
        Call call = RestClient.builder()
                .url("v1/goods-evaluate/list")
                .params("pageSize", pageSize)
                .params("no_id", mLastId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (adapterUndo == null) {
                            return;
                        }
                        if (!isSetting) {
                            isSetting = true;
                            // Unlike the completed list, no preload distance is set here, so the
                            // adapter's default applies.
                            adapterUndo.setOnLoadMoreListener(MineCommentUndoDelegate.this, mRecyclerView);
                            View viewEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            ((AppCompatTextView) viewEmpty.findViewById(R.id.tvText)).setText("暂无评价数据");
                            adapterUndo.setEmptyView(viewEmpty);
                        }
                        // "count_no" is the total number of pending items the server reports.
                        int count_no = JSON.parseObject(response).getJSONObject("data").getIntValue("count_no");
                        // Paging ends once the shown count reaches the total; on a first page with
                        // count_no 0 the list is cleared so the empty view shows.
                        if (mCurrentCount >= count_no) {
                            adapterUndo.loadMoreEnd();
                            if (mLastId == 0) {
                                adapterUndo.setNewData(new ArrayList<>());
                                adapterUndo.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            CommentUnDoDataConvert convert = new CommentUnDoDataConvert();
                            convert.setJsonData(response);
                            adapterUndo.loadMoreComplete();
                            if (mLastId == 0) {
                                adapterUndo.setNewData(convert.convert());
                                // Disables load-more when the first page does not fill the screen.
                                adapterUndo.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                adapterUndo.addData(convert.convert());
                            }
                            // The next request continues from the "no_id" the server returns.
                            mLastId = JSON.parseObject(response).getJSONObject("data").getIntValue("no_id");
                            // Taken from the adapter's size after the replace or append, e.g. 20
                            // after the first page and 40 after the second.
                            mCurrentCount = adapterUndo.getData().size();
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(adapterUndo, mSwipeRefreshLayout))
                .build()
                .get();

        // Kept in mCalls with the fragment's other requests.
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the next page from the stored cursor.
        getCommentUndoList();
    }
}
