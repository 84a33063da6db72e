/*
 * Shows the user's completed product reviews as a four-column grid and fetches them page by page
 * from "v1/goods-evaluate/list". Pull-to-refresh, the initial bind and a "sign_in" event all go
 * through onRefresh, which resets the cursor before calling getCommentDoneList. The adapter's
 * load-more callback calls getCommentDoneList directly, so the next page continues from the cursor
 * the last response left. The cursor mLastId and the running count mCurrentCount are shared
 * between these paths, and the request's success callback updates both. Video playback is paused,
 * resumed and released along with the fragment's lifecycle.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.CommentDoneFields;
import com.qualeza.latte.ec.mine.adapter.CommentDoneAdapter;
import com.qualeza.latte.ec.mine.convert.CommentDoneDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

import retrofit2.Call;

public class MineCommentDoneDelegate extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Set on the first successful response so the load-more listener, preload distance and empty
     * view are installed only once.
     */
    private boolean isSetting = false;
    /**
     * Paging cursor sent as "yes_id"; 0 marks a first-page load, which replaces the list instead
     * of appending to it.
     */
    private int mLastId = 0;
    private int pageSize = 20;
    private CommentDoneAdapter adapterDone = null;
    /**
     * Number of items received since the last refresh; it is compared with the server's
     * "count_yes" total to decide when paging ends.
     */
    private int mCurrentCount = 0;
    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    public static MineCommentDoneDelegate newInstance() {
        return new MineCommentDoneDelegate();
    }
    private int type;

    @Override
    public Object setLayout() {
        return R.layout.delegate_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));

        adapterDone = CommentDoneAdapter.create(new ArrayList<MultipleItemEntity>());
        mRecyclerView.setAdapter(adapterDone);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        //对于header和footer应该占满一行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the data, such as the load-more footer, span all 4 columns; items
                // use their own SPAN_SIZE, so a value of 1 fits four per row and 4 fills a row.
                return position < adapterDone.getData().size() ? (int) adapterDone.getData().get(position).getField(CommonOb.MultipleFields.SPAN_SIZE) : 4;
            }
        });
        adapterDone.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int itemType = adapter.getItemViewType(position);
                // 52: item type of a commented good
                if(itemType == 52){
                    // The good id stored on the entity is passed as the int extra "id" to the
                    // "/good/detail" route.
                    int goodId = ((MultipleItemEntity) adapter.getData().get(position)).getField(CommentDoneFields.GOOD_ID);
                    ARouter.getInstance().build("/good/detail").withInt("id", goodId).navigation();
                }
            }
        });

        // Starts the first load as soon as the views are bound.
        onRefresh(mSwipeRefreshLayout);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // After signing in, the list is reloaded from the first page.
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
        // Resetting both values makes the next success replace the adapter data and recount from
        // zero.
        mLastId = 0;
        mCurrentCount = 0;
        getCommentDoneList();
    }

    private void getCommentDoneList() {
        // Calling this shows the refresh spinner for a first-page load, and onSuccess always
        // clears it.
        if (mLastId == 0) {
            mSwipeRefreshLayout.autoRefresh();
        }
        // Asks for pageSize (20) items after the cursor; the response carries the total
        // "count_yes", the page under "items.yes" and the next "yes_id".
        Call call = RestClient.builder()
                .url("v1/goods-evaluate/list")
                .params("pageSize", pageSize)
                .params("yes_id", mLastId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The refresh layout reference is checked before use, since the response
                        // may arrive after the view was bound.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (adapterDone == null) {
                            return;
                        }
                        if (!isSetting) {
                            isSetting = true;
                            adapterDone.setOnLoadMoreListener(MineCommentDoneDelegate.this, mRecyclerView);
                            // Load-more fires when the list is within 4 items of its end.
                            adapterDone.setPreLoadNumber(4);
                            View viewEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            ((AppCompatTextView) viewEmpty.findViewById(R.id.tvText)).setText("暂无评价数据");
                            adapterDone.setEmptyView(viewEmpty);
                        }
                        int count_yes = JSON.parseObject(response).getJSONObject("data").getIntValue("count_yes");
                        JSONArray jsonArray = JSON.parseObject(response).getJSONObject("data").getJSONObject("items").getJSONArray("yes");
                        final int size = jsonArray.size();

                        // Once the received count reaches the total, paging stops; on a first page
                        // this clears the list so the empty view shows, e.g. count_yes 0 gives 0
                        // >= 0.
                        if (mCurrentCount >= count_yes) {
                            adapterDone.loadMoreEnd();
                            if (mLastId == 0) {
                                adapterDone.setNewData(new ArrayList<MultipleItemEntity>());
                                adapterDone.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            CommentDoneDataConvert convert = new CommentDoneDataConvert();
                            convert.setJsonData(response);
                            adapterDone.loadMoreComplete();
                            ArrayList<MultipleItemEntity> data = convert.convert();
                            // Counts the raw array size; with count_yes 45 the pages add 20, 20
                            // and 5, and the next request then sees 45 >= 45 and ends load-more.
                            mCurrentCount += jsonArray.size();
                            if (mLastId == 0) {
                                adapterDone.setNewData(data);
                                // Turns off load-more when the first page does not fill the
                                // screen.
                                adapterDone.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                adapterDone.addData(data);
                            }
                            // The next cursor comes from the response, not from the last item
                            // shown.
                            mLastId = JSON.parseObject(response).getJSONObject("data").getIntValue("yes_id");
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(adapterDone, mSwipeRefreshLayout))
                .build()
                .get();

        // Kept in mCalls with the fragment's other requests.
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the current cursor without resetting it.
        getCommentDoneList();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        // Videos are released before the base class tears down the view.
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }
}
