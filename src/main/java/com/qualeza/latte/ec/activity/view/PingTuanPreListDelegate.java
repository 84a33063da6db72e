/*
 * Shows the second tab of PingTuanDelegate: a paged list requested with display_time set to
 * tomorrow, where tapping an item opens the detail route for that entry. onBindView installs the
 * adapter, item click handler and empty view, then loads page 1. onLoadMoreRequested loads
 * whatever page is held in page. A successful non-empty response advances page, and a tuan_refresh
 * or sign_in event sets it back to 1 and reloads.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.activity.adapter.PTPreAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PingTuanPreListDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.hotlist)
    RecyclerView hotlist;
    private PTPreAdapter mAdapter;
    private List<MultipleItemEntity> mData = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and stays put after an empty response, so load more
     * never skips ahead.
     */
    private int page = 1;
    private int pageSize = 15;
    private boolean isRefresh;


    public static PingTuanPreListDelegate newInstance() {
        return new PingTuanPreListDelegate();
    }


    @Override
    public Object setLayout() {
        // Uses the same layout as PingTuanHotListDelegate, which is why the RecyclerView field is
        // also bound from the hotlist id.
        return R.layout.fragment_pt_hot_list_layout;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mAdapter = new PTPreAdapter(mData);
        hotlist.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnLoadMoreListener(this, hotlist);

        hotlist.setAdapter(mAdapter);
        // position indexes the adapter's current data, which is the accumulated list after
        // setNewData and addData. The entity's ID goes out as group_id with isPt true, the same
        // route and extras as a banner tap.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int id = (int) mAdapter.getData().get(position).getField(CommonOb.MultipleFields.ID);
                ARouter.getInstance()
                        .build("/good/detail")
                        .withBoolean("isPt", true)
                        .withInt("group_id", id)
                        .navigation();
            }
        });
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        ((AppCompatTextView) emptyView.findViewById(R.id.tvText)).setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
        getPTGoodsList();

    }

    /**
     * Builds the request for the current page. The entity fields differ from the hot list in two
     * places: TIME comes from start_time, and TAG comes from stock.
     */
    private void getPTGoodsList() {
        final Call call = RestClient.builder().url("v1/group-buy-new/list")
                .params("display_time", "tomorrow")
                .params("page", page)
                .params("pageSize", pageSize)
                .success(s -> {
                    final JSONObject jsonObject = JSON.parseObject(s);
                    final JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
                    // Response items sit under data.data. A null inner array is treated as an
                    // empty page.
                    final int size = jsonArray == null ? 0 : jsonArray.size();
                    final List<MultipleItemEntity> arrayList = new ArrayList<>();

                    for (int i = 0; i < size; i++) {
                        final JSONObject object = jsonArray.getJSONObject(i);
                        final MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, object.getIntValue("id"))
                                .setField(CommonOb.MultipleFields.GOODS_ID, object.getIntValue("good_id"))
                                .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("thumb"))
                                .setField(CommonOb.MultipleFields.TITLE, object.getString("title"))
                                .setField(CommonOb.MultipleFields.TIME, object.getString("start_time"))
                                .setField(CommonOb.GoodFields.SHOP_PRICE, object.getDoubleValue("member_group_price"))
                                .setField(CommonOb.GoodFields.RATIO, object.getDoubleValue("bought_rate"))
                                .setField(CommonOb.GoodFields.TAG, object.getIntValue("stock"))
                                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, object.getDoubleValue("market_price"))
                                .build();
                        arrayList.add(entity);
                    }
                    // Example: page 1 returns 15 items, so the list is replaced and page becomes
                    // 2. If page 2 then returns none, loadMoreEnd(true) stops further requests and
                    // page stays 2.
                    if (size == 0) {
                        mAdapter.loadMoreEnd(true);
                        if (page == 1) {
                            mAdapter.setNewData(arrayList);
                            mAdapter.disableLoadMoreIfNotFullPage(hotlist);
                        }
                    } else {
                        // disableLoadMoreIfNotFullPage turns load more off when the first page
                        // does not fill the RecyclerView, so a short list does not set off a
                        // load-more request by itself.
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
        // The call is kept in the inherited mCalls collection alongside earlier ones.
        mCalls.add(call);
    }


    @Override
    public void onLoadMoreRequested() {
        getPTGoodsList();
    }

    /**
     * Refresh path shared with the hot list: 500 ms after a tuan_refresh or sign_in action, page
     * is reset and page 1 is reloaded, replacing the current items. The reset happens inside the
     * delayed runnable, so a load-more response arriving before it still advances page first.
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
