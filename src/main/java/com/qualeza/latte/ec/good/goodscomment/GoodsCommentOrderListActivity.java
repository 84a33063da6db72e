/*
 * Shows a popup-style list of orders that are waiting for a review, loaded one page at a time from
 * the order-review-list endpoint. onBindView sets up the close actions and the adapter, then loads
 * the first page. Each successful response turns the JSON items into type-69 entities for
 * GoodsCommentOrderAdapter. It then replaces or appends the list depending on the page and moves
 * the page counter forward. Tapping an order's comment button opens the comment route for that
 * order and closes this screen.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GoodsCommentOrderListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    GoodsCommentOrderAdapter mAdapter;
    RecyclerView mRecyclerView;
    /**
     * The next page to request. It starts at 1 and is only increased inside the success callback.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.pop_layout_order_comment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Portrait is not forced on Android 8.0 (API 26)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Both the close button and a tap on the root layout finish the activity, so it closes
        // like a popup.
        findViewById(R.id.pop_order_mul_close).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.layout_root).setOnClickListener(v -> {
            finish();
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.pop_order_mul_list);
        mAdapter = new GoodsCommentOrderAdapter(new ArrayList<MultipleItemEntity>());
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is tied to the RecyclerView, so scrolling near the end calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Only btn_comment is registered as a child click in the adapter, so this opens the
        // comment route with that row's ORDER_ID as "order_id" and then finishes.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultipleItemEntity entity = mAdapter.getItem(position);
            final int orderId = entity.getField(CommonOb.MultipleFields.ORDER_ID);
            ARouter.getInstance().build("/good/comment")
                    .withInt("order_id", orderId)
                    .navigation();
            finish();
        });
        getList();
    }

    /**
     * Posts a raw request for 20 orders on the current page with is_review set to 0 and
     * api_version "3.2". The call object is kept in mCalls.
     */
    private void getList() {
        Call call = RestClient.builder().url("v1/review/order-review-list")
                .params("page_size", 20)
                .params("page", page)
                .params("is_review", 0)
                .params("api_version", "3.2")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObjectResp = JSON.parseObject(response);
                        final JSONArray array = jsonObjectResp.getJSONObject("data").getJSONArray("items");
                        List<MultipleItemEntity> dataMul = new ArrayList<>();
                        // If data.items is missing, the size is 0 and the response is handled as
                        // an empty page.
                        final int size = array == null ? 0 : array.size();
                        for (int i = 0; i < size; i++) {
                            final JSONObject object = array.getJSONObject(i);
                            String orderSN = object.getString("order_sn");
                            String createAt = object.getString("order_created_at");
                            int orderId = object.getIntValue("order_id");
                            int goodsId = object.getIntValue("goods_id");
                            int goods_number = object.getIntValue("num");
                            String goodsImage = object.getString("img");
                            String goodsTitle = object.getString("goods_title");
                            String goodsSKU = object.getString("sku_name");
                            double goodsPrice = object.getDoubleValue("price");
                            String btnText = object.getString("btn_str");
                            String randomComment = object.getString("motivate_words");
                            // Item type 69 selects the order-row layout in the adapter; each field
                            // key matches one that the adapter reads.
                            dataMul.add(MultipleItemEntity.builder()
                                    .setItemType(69)
                                    .setField(CommonOb.MultipleFields.ORDER_ID, orderId)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, goodsImage)
                                    .setField(CommonOb.MultipleFields.TITLE, goodsTitle)
                                    .setField(CommonOb.MultipleFields.TEXT, goodsSKU)
                                    .setField(CommonOb.MultipleFields.PRICE, goodsPrice)
                                    .setField(CommonOb.MultipleFields.NUMBER, goods_number)
                                    .setField(CommonOb.MultipleFields.GOODS_ID, goodsId)
                                    .setField(CommonOb.ExtendFields.EXTEND_1, btnText)
                                    .setField(CommonOb.ExtendFields.EXTEND_2, randomComment)
                                    .setField(CommonOb.MultipleFields.TIME, createAt)
                                    .setField(CommonOb.MultipleFields.ORDER_SN, orderSN)
                                    .build());
                        }

                        // An empty page ends load-more. On the first page it also clears the list
                        // and turns off load-more when the list does not fill the screen.
                        if (size == 0) {
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                mAdapter.setNewData(new ArrayList<>());
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            // The first page replaces the data, and later pages are appended.
                            // Load-more is then marked complete so the next page can be requested.
                            if (page == 1) {
                                mAdapter.setNewData(dataMul);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(dataMul);
                            }

                            mAdapter.loadMoreComplete();
                        }
                        // The page moves forward even after an empty response. For example, page 1
                        // with 20 items moves to 2, and an empty page 2 ends loading and moves to
                        // 3.
                        page++;
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .raw().build().postRaw();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // No action is matched, so every event gets only the superclass handling.
        switch (event.getAction()) {

            default:
                break;
        }
    }
}
