/*
 * Shows a paged list of system compensation records in a RecyclerView inside a refresh layout
 * whose pull-to-refresh is switched off. onBindView builds the adapter, attaches an empty-state
 * view and requests page 1. Each scroll to the bottom raises page and calls getList. getList's
 * success callback turns data.items into list entities and either replaces the list (page 1) or
 * appends to it (later pages), while its error callback steps page back after the shared adapter
 * error handling. Every request's Call is added to mCalls.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.SystemMakeUpAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SystemMakeUpListDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Takes no arguments, so every instance starts with page 1 and an empty adapter.
     */
    public static SystemMakeUpListDelegate newInstance() {
        return new SystemMakeUpListDelegate();
    }

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Pull-to-refresh is off, so the only way to fetch more is the adapter's load-more.
        mSwipeRefreshLayout.setEnabled(false);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts with an empty list. Rows use item_mine_can_with_draw and are filled
        // only after the first response.
        mAdapter = new SystemMakeUpAdapter(R.layout.item_mine_can_with_draw,new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Registers this fragment as the load-more listener. The adapter then calls
        // onLoadMoreRequested when the list scrolls to its end.
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        // The empty-state view is inflated with no parent, and its tvText shows a fixed "no
        // details" message. The adapter shows it whenever the data list is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        ((AppCompatTextView) view.findViewById(R.id.tvText)).setText("暂无明细");
        mAdapter.setEmptyView(view);
        getList();
    }

    /**
     * Starts at 1. Load-more advances it and a failed later page steps it back. There is no reset,
     * so reloading this fragment instance would continue from the current page.
     */
    private int page = 1;
    private SystemMakeUpAdapter mAdapter;
    /**
     * Sends a GET for the current page. Because the callbacks read page when they run, an
     * onLoadMoreRequested that lands before a response arrives changes which branch that response
     * takes.
     */
    private void getList() {
        Call call = RestClient.builder()
                .url("v1/member/system-compensate-list")
                .params("page",page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {


                        if(mAdapter==null){
                            return;
                        }
                        final JSONArray array = JSON.parseObject(response).getJSONObject("data").getJSONArray("items");
                        // An empty items array ends paging with loadMoreEnd(true), which hides the
                        // load-more footer. On page 1 the list is also reset to empty so the empty
                        // view appears.
                        if(array.size() == 0){
                            mAdapter.loadMoreEnd(true);
                            if(page==1){
                                mAdapter.setNewData(new ArrayList<>());
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }

                            return;
                        }

                        mAdapter.loadMoreComplete();

                        final List<MultipleItemEntity> entities = new ArrayList<>();
                        final int count = array == null ? 0:array.size();
                        for (int i = 0; i < count; i++) {
                            final JSONObject jsonObject = array.getJSONObject(i);
                            final String type_name = jsonObject.getString("type_name");
                            final String order_no = jsonObject.getString("order_no");
                            final String created_at = jsonObject.getString("created_at");
                            final String money = jsonObject.getString("money");
                            final int type = jsonObject.getIntValue("type");
                            final String income_status_name = jsonObject.getString("income_status_name");
                            final int id = jsonObject.getIntValue("id");

                            // Maps each record into the shared field keys: type_name to TITLE,
                            // order_no to TEXT, created_at to TIME, money to PRICE,
                            // income_status_name to STATUS, id to ID and type to TAG. The adapter
                            // reads those keys.
                            final MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.TITLE, type_name)
                                    .setField(CommonOb.MultipleFields.TEXT, order_no)
                                    .setField(CommonOb.MultipleFields.TIME, created_at)
                                    .setField(CommonOb.MultipleFields.PRICE, money)
                                    .setField(CommonOb.MultipleFields.STATUS, income_status_name)
                                    .setField(CommonOb.MultipleFields.ID, id)
                                    .setField(CommonOb.MultipleFields.TAG, type)
                                    .build();
                            entities.add(itemEntity);
                        }


                        // Example: page 1 with 5 items replaces the list.
                        // disableLoadMoreIfNotFullPage then turns load-more off if those 5 rows do
                        // not fill the screen. Page 2 appends its items after the rows already
                        // shown.
                        if (page == 1) {
                            mAdapter.setNewData(entities);
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        } else {
                            mAdapter.addData(entities);
                        }

                    }
                })
                .error(new GlobleRecyclerError(mAdapter) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // The next load-more asks for the failed page again.
                        if (page > 1) {
                            page--;
                        }
                    }
                })
                .build()
                .get();
        // The call is kept in the inherited mCalls list, so the base fragment can reach every
        // request issued here.
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request is sent. A failed request steps it back
        // in getList's error handler.
        page++;
        getList();
    }


}
