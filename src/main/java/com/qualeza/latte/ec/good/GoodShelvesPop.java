/*
 * Shows a popup, 80% of screen height, with an optional notice line and a two-column staggered
 * grid of goods recommended for one goods id, loaded six per page. On creation it posts an
 * apply-buy request for the goods and order ids, then loads page one; later pages load when the
 * adapter asks for more. The page counter and the first-response flag are shared by the
 * constructor's first call and every later load-more call. Tapping an item opens the goods detail
 * route with that item's ID. Destroying the popup releases all GSY video players before the base
 * cleanup runs.
 */
package com.qualeza.latte.ec.good;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.adapter.IndexRecyclerAdapter3;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GoodShelvesPop extends BaseHeightPopWindow {
    private Context mContext;
    private IndexRecyclerAdapter3 mAdapter;
    /**
     * Next page to request. It starts at 1 and rises after every successful response, including
     * one that returns no items.
     */
    private int page = 1;
    /**
     * True until the first successful response, so the empty view is attached only once.
     */
    private boolean isFirst = true;
    private String notice;
    private AppCompatTextView noticeTv;
    private int goodsId;
    private int orderId;

    public GoodShelvesPop(Context context, int goodsId, int orderId, String notice) {
        super(context);
        setContentView(createPopupById(R.layout.activity_good_shelves));
        setHeight((int) (AppUtil.getHeight(context) * 0.8));
        mContext = context;
        this.notice = notice;
        noticeTv = (AppCompatTextView) findViewById(R.id.noticeView);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Two columns with vertical scrolling.
        MyStaggeredGridLayoutManager staggeredGridLayoutManager = new MyStaggeredGridLayoutManager
                (2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new IndexRecyclerAdapter3(new ArrayList<MultipleItemEntity>());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new SortGridDecoration(mContext, 8));
        // The adapter calls getList when the list nears its end, and each call requests the
        // current value of page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList();
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The ID field is cast to int, so it has to hold an Integer; any other type throws
                // ClassCastException on tap.
                int good_id = (int) ((MultipleItemEntity) adapter.getItem(position)).getField(CommonOb.MultipleFields.ID);
                ARouter.getInstance().build("/good/detail")
                        .withInt("id", good_id).navigation();
            }
        });
        // Assigned before applyBuy and getList run below, since both requests read these ids.
        this.goodsId = goodsId;
        this.orderId = orderId;
        // The member type from local storage is given to the adapter before any data loads.
        mAdapter.setMemberType(DataBaseUtil.getMemberType());
        if (EmptyUtils.isNotEmpty(notice)) {
            noticeTv.setText(notice);
        }
        // applyBuy is posted first and getList is started right after it; neither waits for the
        // other.
        applyBuy();
        getList();
    }

    /**
     * Fetches one page of six recommended goods for goodsId and appends them. A response with zero
     * items calls loadMoreEnd; otherwise loading is marked complete and the items are added.
     * Errors go to GlobleRecyclerError, which receives the adapter.
     */
    private void getList() {
        Call call = RestClient.builder()
                .url("v1/goods/recommend-by-goods-id")
                .params("goods_id", goodsId)
                .params("page", page)
                .params("page_size", 6)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The empty view is set on the first response rather than in the
                        // constructor, so no placeholder appears while page one is still loading.
                        if (isFirst) {
                            isFirst = false;
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            AppCompatTextView tvText = emptyView.findViewById(R.id.tvText);
                            tvText.setText("暂无数据");
                            mAdapter.setEmptyView(emptyView);
                        }
                        JSONObject result = JSON.parseObject(response);
                        List<MultipleItemEntity> entities = new ArrayList();
                        JSONArray data = result.getJSONArray("data");
                        int len = data == null ? 0 : data.size();
                        for (int i = 0; i < len; i++) {
                            // Each item is converted with its index within this page, so the index
                            // restarts at 0 on every page.
                            entities.add(IndexDataConver_BP.getBP_GusseLove_Detail(data.getJSONObject(i), new ArrayList<>(), i));
                        }

                        // Example: if page 3 returns 0 items, loadMoreEnd marks that no more data
                        // is available, and page still rises to 4 below.
                        if (0 == len) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(entities);
                        }
                        // Runs after both branches, so an empty page also advances the counter.
                        page++;
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build().get();
        mCalls.add(call);
    }

    /**
     * Posts goods_id and order_id as a raw body to the apply-buy endpoint; the success and error
     * callbacks are empty, so the outcome is not shown.
     */
    private void applyBuy() {
        RestClient.builder()
                .url("v1/order/apply-buy")
                .params("goods_id", goodsId)
                .params("order_id", orderId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String body) {

                    }

                    @Override
                    public void onError(JSONObject jsonObject) {

                    }
                })
                .raw()
                .build().postRaw();
    }

    @Override
    public void onDestroy() {
        // Releases every video held by GSYVideoManager before the base teardown.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
