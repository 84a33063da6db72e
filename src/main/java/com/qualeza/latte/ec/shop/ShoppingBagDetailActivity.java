/*
 * Shows a single shopping bag fetched by id, and provides goodsRows, which turns the server's
 * goods array into adapter rows for this screen and for the bag editor. onBindView wires the
 * toolbar, the goods list and the edit and share buttons, then loads. A "shopping_bag_refresh"
 * event, which the editor posts after saving, reloads the same bag. The disable_share flag from
 * the latest load decides whether share opens the share page or only shows a message.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.shop.adapter.ShoppingBagDetailGoodAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * One shopping bag (/shop/shopping//bag/detail, "id"): its title, owner and date and its goods; a
 * goods row opens the goods, "编辑" the bag editor and "分享" the bag's share images.
 */
public class ShoppingBagDetailActivity extends BaseEcActivity {
    private final ShoppingBagDetailGoodAdapter mAdapter = new ShoppingBagDetailGoodAdapter(new ArrayList<>());
    private String id;
    /**
     * False until the first load, so share navigates if tapped before the detail arrives.
     */
    private boolean disableShare;

    /** Goods of a bag answer as rows of ShoppingBagDetailGoodAdapter; sortable in the editor. */
    static List<MultipleItemEntity> goodsRows(JSONArray goods, boolean editing) {
        List<MultipleItemEntity> rows = new ArrayList<>();
        // A null array gives an empty list, so callers can pass the field straight from the
        // response.
        for (int i = 0, n = goods == null ? 0 : goods.size(); i < n; i++) {
            JSONObject g = goods.getJSONObject(i);
            // ID is an int (0 when goods_id is missing) and the prices are doubles. EXTEND_3
            // carries the editing flag. EXTEND_7 is 3 for a disabled goods and 0 otherwise, and
            // ShoppingBugAddActivity.listRow reads that 3 to label off-shelf thumbnails.
            rows.add(MultipleItemEntity.builder()
                    .setItemType(2229)
                    .setField(CommonOb.MultipleFields.ID, g.getIntValue("goods_id"))
                    .setField(CommonOb.MultipleFields.URL, g.getString("thumb"))
                    .setField(CommonOb.MultipleFields.NAME, g.getString("title"))
                    .setField(CommonOb.ExtendFields.EXTEND_1, g.getDoubleValue("shop_price"))
                    .setField(CommonOb.ExtendFields.EXTEND_2, g.getDoubleValue("market_price"))
                    .setField(CommonOb.ExtendFields.EXTEND_3, editing)
                    .setField(CommonOb.ExtendFields.EXTEND_4, false)
                    .setField(CommonOb.ExtendFields.EXTEND_5, false)
                    .setField(CommonOb.ExtendFields.EXTEND_6, 0)
                    .setField(CommonOb.ExtendFields.EXTEND_7, g.getBooleanValue("is_disable") ? 3 : 0)
                    .build());
        }
        return rows;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shopping_bag_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        ((TextView) findViewById(R.id.tvTitle)).setText("购物袋详情");
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
        RecyclerView recycler = findViewById(R.id.recyclerView);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(mAdapter);
        // The cast holds because goodsRows stores the ID with getIntValue, an Integer; rows whose
        // ID was stored as a String would throw here.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance()
                .build("/good/detail")
                .withInt("id", (Integer) mAdapter.getItem(position).getField(CommonOb.MultipleFields.ID))
                .navigation());
        // Only the id is passed; the editor loads the bag itself.
        findViewById(R.id.tvEdit).setOnClickListener(v -> ARouter.getInstance()
                .build("/shop/shopping//bag/add").withString("id", id).navigation());
        findViewById(R.id.tvShare).setOnClickListener(v -> {
            // Reads the flag from the most recent load, so a refresh after editing can enable or
            // disable sharing.
            if (disableShare) {
                showMessage("购物袋中的商品已下架，暂不能分享");
            } else {
                ARouter.getInstance().build("/shop/shopping//bag/share").withString("id", id).navigation();
            }
        });
        getBag();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if ("shopping_bag_refresh".equals(event.getAction())) {
            getBag();
        }
    }

    private void getBag() {
        Call call = RestClient.builder()
                .url("v1/bag/bag/detail")
                .params("id", id)
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    ((TextView) findViewById(R.id.tvBagTitle)).setText(data.getString("bag_title"));
                    ((TextView) findViewById(R.id.tvUserName)).setText(data.getString("user_name"));
                    ((TextView) findViewById(R.id.tvTime)).setText(data.getString("updated_at_words"));
                    ImageShowUtils.load(mContext, (ImageView) findViewById(R.id.ivAvatar), data.getString("user_avatar"));
                    // A missing key reads as false, so sharing is allowed.
                    disableShare = data.getBooleanValue("disable_share");
                    // Built with editing false and replacing the list, so a reload never
                    // duplicates rows.
                    mAdapter.setNewData(goodsRows(data.getJSONArray("goods"), false));
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }
}
