/*
 * Shows the member's withdrawal records as a list that loads more pages as the user scrolls.
 * getList requests one page keyed by mLastId, the id of the last record already shown, with 0
 * meaning the first page. The success callback turns each record into a MultipleItemEntity,
 * replaces or appends the adapter's data, and advances mLastId. The adapter's load-more callback
 * calls getList again. A sign-in event schedules a reload for the next onResume, while a
 * withdrawal-success event reloads at once; both reset mLastId to 0.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.MineCanWithdrawAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AlreadyWithDrawListDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    private MineCanWithdrawAdapter mAdapter;
    /**
     * Cursor sent as the id parameter. A value of 0 requests the first page and makes the callback
     * replace the data instead of appending.
     */
    private int mLastId = 0;

    public static AlreadyWithDrawListDelegate newInstance() {
        return new AlreadyWithDrawListDelegate();
    }

    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Pull-to-refresh is turned off, so new data arrives only through load-more and the
        // event-driven reloads.
        mSwipeRefreshLayout.setEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MineCanWithdrawAdapter(R.layout.item_mine_can_with_draw, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The adapter shows this view when it has no items, for example after an empty first page.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = empty.findViewById(R.id.tvText);
        tvText.setText("暂无明细");
        mAdapter.setEmptyView(empty);

        getList();
    }

    private void getList() {
        Call call = RestClient.builder()
                .url("v1/member/withdraw-record")
                .params("id", mLastId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // mAdapter is assigned in onBindView; a response that arrives while it is
                        // null is dropped.
                        if (mAdapter != null) {
                            JSONObject object = JSON.parseObject(response).getJSONObject("data");
                            JSONArray dataArray = object.getJSONArray("items");
                            // An empty page ends load-more. On the first page it also clears the
                            // list so the empty view shows, and turns load-more off because the
                            // empty list cannot fill the screen.
                            if (dataArray.size() == 0) {
                                mAdapter.loadMoreEnd(true);
                                if (mLastId == 0) {
                                    mAdapter.setNewData(new ArrayList<>());
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }
                            } else {
                                // Marks the pending load-more as finished, so scrolling to the end
                                // can request the next page.
                                mAdapter.loadMoreComplete();
                                final List<MultipleItemEntity> data = new ArrayList<>();
                                int size = dataArray == null ? 0 : dataArray.size();
                                for (int i = 0; i < size; i++) {
                                    JSONObject jsonObject = dataArray.getJSONObject(i);
                                    String pay_type_name = jsonObject.getString("pay_type_name");
                                    String withdraw_sn = jsonObject.getString("withdraw_sn");
                                    String created_at = jsonObject.getString("created_at");
                                    String money = jsonObject.getString("money");
                                    String status_name = jsonObject.getString("status_name");
                                    // The record id goes into the ID field, which is where the
                                    // cursor is read from once the page is added.
                                    int id = jsonObject.getIntValue("id");
                                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                                            .setField(CommonOb.MultipleFields.TITLE, pay_type_name)
                                            .setField(CommonOb.MultipleFields.TEXT, withdraw_sn)
                                            .setField(CommonOb.MultipleFields.TIME, created_at)
                                            .setField(CommonOb.MultipleFields.PRICE, money)
                                            .setField(CommonOb.MultipleFields.STATUS, status_name)
                                            .setField(CommonOb.MultipleFields.ID, id)
                                            .build();
                                    data.add(entity);
                                }

                                // A first page replaces any rows from an earlier load, so a reload
                                // after an event starts from an empty list; later pages are
                                // appended.
                                if (mLastId == 0) {
                                    mAdapter.setNewData(data);
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    mAdapter.addData(data);
                                }
                                if (data.size() > 0) {
                                    // Reads the last entity's ID back with an int cast, matching
                                    // getIntValue above. For example, a page ending with record id
                                    // 57 sets mLastId to 57, and the next getList sends id=57.
                                    mLastId = (int) data.get(data.size() - 1).getField(CommonOb.MultipleFields.ID);
                                }
                            }
                        }
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build().get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    private boolean isRefresh;

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // Sign-in only marks the list as stale; the reload waits for onResume.
        if ("sign_in".equals(action))
            isRefresh = true;
        else if ("withdraw_success".equals(action)) {
            // A completed withdrawal reloads from the first page straight away.
            mLastId = 0;
            getList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            // The flag is cleared before reloading, so one event produces a single reload.
            isRefresh = false;
            mLastId = 0;
            getList();
        }
    }


}
