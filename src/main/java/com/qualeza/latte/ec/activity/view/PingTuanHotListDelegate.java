/*
 * Shows a paged list loaded from the list endpoint with display_time set to today, as the first
 * tab of PingTuanDelegate. onBindView sets up the adapter, load-more listener and empty view, then
 * requests page 1. Each scroll to the end calls onLoadMoreRequested, which requests the next page.
 * The page counter is the state shared between these calls: a successful non-empty response
 * advances it, and a tuan_refresh or sign_in event resets it to 1 before reloading.
 */
package com.qualeza.latte.ec.activity.view;

import android.os.Bundle;
import android.os.Handler;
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
import com.qualeza.latte.ec.activity.adapter.PTHotAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PingTuanHotListDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.hotlist)
    RecyclerView hotlist;
    private PTHotAdapter mAdapter;
    /**
     * Initial list passed to the adapter. setNewData later replaces the adapter's data when page 1
     * arrives.
     */
    private List<MultipleItemEntity> mData = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It is incremented only after a non-empty page, so after
     * pages 1 and 2 succeed it is 3.
     */
    private int page = 1;
    /**
     * Sent as the pageSize parameter of every request.
     */
    private int pageSize = 15;
    private boolean isRefresh;


    public static PingTuanHotListDelegate newInstance() {
        return new PingTuanHotListDelegate();
    }


    @Override
    public Object setLayout() {
        return R.layout.fragment_pt_hot_list_layout;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mAdapter = new PTHotAdapter(mData);
        hotlist.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnLoadMoreListener(this, hotlist);
        hotlist.setAdapter(mAdapter);
        // Inflated without a parent. The adapter shows it when its data is empty, such as after an
        // empty first page.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        ((AppCompatTextView) emptyView.findViewById(R.id.tvText)).setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
        getPTGoodsList();

    }

    /**
     * Requests the page held in page and applies the response to the adapter. The returned call is
     * added to the inherited mCalls collection.
     */
    private void getPTGoodsList() {
        final Call call = RestClient.builder().url("v1/group-buy-new/list")
                .params("display_time", "today")
                .params("page", page)
                .params("pageSize", pageSize)
                .success(s -> {
                    final JSONObject jsonObject = JSON.parseObject(s);
                    // Items sit under data.data. A missing inner array counts as an empty page.
                    final JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
                    final int size = jsonArray == null ? 0 : jsonArray.size();

                    final List<MultipleItemEntity> arrayList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        final JSONObject object = jsonArray.getJSONObject(i);
                        // getIntValue and getDoubleValue yield 0 for absent keys, so a missing
                        // price becomes 0 rather than an error. TAG carries goods_sale_num.
                        final MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, object.getIntValue("id"))
                                .setField(CommonOb.MultipleFields.GOODS_ID, object.getIntValue("good_id"))
                                .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("thumb"))
                                .setField(CommonOb.MultipleFields.TITLE, object.getString("title"))
                                .setField(CommonOb.GoodFields.SHOP_PRICE, object.getDoubleValue("member_group_price"))
                                .setField(CommonOb.GoodFields.RATIO, object.getDoubleValue("bought_rate"))
                                .setField(CommonOb.GoodFields.TAG, object.getIntValue("goods_sale_num"))
                                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, object.getDoubleValue("market_price"))
                                .build();
                        arrayList.add(entity);
                    }
                    // An empty page ends loading through loadMoreEnd(true). If it was page 1, the
                    // list is cleared so the empty view appears. page is not advanced, so a later
                    // request asks for the same page.
                    if (size == 0) {
                        mAdapter.loadMoreEnd(true);
                        if (page == 1) {
                            mAdapter.setNewData(arrayList);
                            mAdapter.disableLoadMoreIfNotFullPage(hotlist);
                        }
                    } else {
                        // Page 1 replaces the data, as after a refresh, and disables load more
                        // when the items don't fill the screen; later pages are appended. For
                        // example, 15 items on page 1 set page to 2 for the next load-more
                        // request.
                        if (page == 1) {
                            mAdapter.setNewData(arrayList);
                            mAdapter.disableLoadMoreIfNotFullPage(hotlist);
                        } else {
                            mAdapter.addData(arrayList);
                        }
                        mAdapter.loadMoreComplete();
                        page++;
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        mCalls.add(call);
    }


    @Override
    public void onLoadMoreRequested() {
        getPTGoodsList();
    }


    /**
     * Handles tuan_refresh, posted by PingTuanDelegate.onRefresh, and sign_in. After 500 ms, on a
     * Handler bound to the current thread's looper, it resets to page 1 and reloads, so the list
     * is replaced rather than appended to.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if ("tuan_refresh".equals(action) || "sign_in".equals(action)) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    page = 1;
                    getPTGoodsList();
                }
            }, 500);
        }
    }


}
