/*
 * onBindView sets up the toolbar, list and item clicks, then fetches the list once. The response's
 * data array replaces the adapter's contents, and a click reads the clicked item's ids and title
 * for the detail route.
 */
package com.qualeza.latte.ec.operate;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The free-order lucky draws (/operate/luckdraw, opened by a configured link to freeOrder/goodsList):
 * the goods of v1/lucky-draw/free-home, each opening its detail (/activity/free/detail).
 */
public class OperateLuckDrawDelegate extends BaseEcActivity {

    /**
     * Created with the activity, on an empty list, before any view exists. Inside convert,
     * mContext is the adapter's own inherited field, not the activity's.
     */
    private final BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_operate_luck, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, JSONObject item) {
                    helper.setText(R.id.item_operate_luck_title, "奖品：" + item.getString("title"));
                    // getDoubleValue yields 0 for a missing price, and the double is concatenated
                    // as is, so 59.9 shows as "价值 ¥59.9" and 60 as "价值 ¥60.0".
                    helper.setText(R.id.item_operate_luck_sub_title, "价值 ¥" + item.getDoubleValue("market_price")
                            + "  " + item.getString("open_time") + "  自动开奖");
                    ImageShowUtils.load(mContext, helper.getView(R.id.item_operate_luck_img), item.getString("thumb"));
                }
            };

    @Override
    public int setLayout() {
        return R.layout.activity_operate_luck_draw;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("免单抽奖");
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Missing ids reach the detail route as 0, since getIntValue defaults to 0.
            JSONObject item = mAdapter.getItem(position);
            ARouter.getInstance().build("/activity/free/detail")
                    .withInt("free_id", item.getIntValue("free_id"))
                    .withInt("goods_id", item.getIntValue("goods_id"))
                    .withString("title", item.getString("title"))
                    .navigation();
        });
        Call call = RestClient.builder()
                .url(ApiMethod.LUCKY_DRAW_FREE_LIST)
                .success(response -> {
                    JSONArray data = JSON.parseObject(response).getJSONArray("data");
                    ArrayList<JSONObject> items = new ArrayList<>();
                    // A response without a data array leaves the loop unrun, so the list is set to
                    // empty rather than kept.
                    for (int i = 0; data != null && i < data.size(); i++) {
                        items.add(data.getJSONObject(i));
                    }
                    // setNewData replaces the whole list, so a repeat fetch does not duplicate
                    // rows.
                    mAdapter.setNewData(items);
                })
                .error(new GlobleError())
                .build()
                .get();
        // Tracked in the base activity's mCalls list with its other requests.
        mCalls.add(call);
    }
}
