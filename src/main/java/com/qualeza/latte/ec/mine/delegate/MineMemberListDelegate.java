/*
 * Shows a paged, pull-to-refresh list for one member type and posts each response's data object on
 * the EventBus. onBindView reads the type from the arguments set by newInstance, builds the
 * adapter and loads the first page. Pull-to-refresh resets to page 1, and the adapter's load-more
 * callback fetches the next page. Both paths go through getList, which shares the page counter and
 * registers each call in mCalls.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.MineMemberAdapter;
import com.qualeza.latte.ec.mine.convert.MineMemberDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of my agents (v1/member/my-member): type 0 all, 1 first level, 2 second level; the
 * counts of all three go to MineMemberDelegate's titles as a "members_num" event.
 */
public class MineMemberListDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * Set once in onBindView from the "type" argument and sent unchanged with every request.
     */
    private int type;
    /**
     * Next page to request; a successful response always advances it, even when it is empty.
     */
    private int page = 1;
    private MineMemberAdapter mAdapter;

    public static MineMemberListDelegate newInstance(int type) {
        MineMemberListDelegate delegate = new MineMemberListDelegate();
        Bundle args = new Bundle();
        args.putInt("type", type);
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Requires the fragment to be created through newInstance, since the arguments bundle is
        // read directly.
        type = getArguments().getInt("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineMemberAdapter(R.layout.item_mine_member, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Refresh restarts at page 1, so its response replaces the list instead of appending to
        // it.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
        getList();
    }

    private void getList() {
        mCalls.add(RestClient.builder()
                .url("v1/member/my-member")
                .params("type", type)
                .params("page", page)
                .success(response -> {
                    mSwipeRefreshLayout.finishRefresh();
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // Posted on every successful page, not only the first, so subscribers receive
                    // the counts again each time.
                    EventBus.getDefault().post(new MessageEvent<>("members_num", data));
                    List<MultipleItemEntity> rows = new MineMemberDataConvert().setJsonData(response).convert();
                    if (page == 1) {
                        mAdapter.setNewData(rows);
                        // If the first page does not fill the RecyclerView, load-more is switched
                        // off, so it won't fire for a list that is already complete.
                        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    } else if (rows.isEmpty()) {
                        // An empty later page ends paging; passing true hides the end-of-list
                        // footer.
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(rows);
                    }
                    // Example: the first load asks for page 1 and leaves page at 2. The next
                    // scroll to the end asks for page 2 and leaves 3. A refresh sets page back to
                    // 1 before requesting.
                    page++;
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build().get());
    }

    /**
     * Called by the adapter when the list reaches its end; requests whatever page currently holds.
     */
    @Override
    public void onLoadMoreRequested() {
        getList();
    }
}
