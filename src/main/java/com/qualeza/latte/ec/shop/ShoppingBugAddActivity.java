/*
 * Edits the title and goods of a new bag, or of an existing one when an id extra is present. With
 * an id, getBag prefills from the server through ShoppingBagDetailActivity.goodsRows in editing
 * mode. Goods come back from the picker as a "shopping_bag_good_add" event that replaces the whole
 * list. save validates, posts the goods ids, then posts two events, one carrying a ready-made list
 * row and one reloading the detail screen, before closing.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.shop.adapter.ShoppingBagDetailGoodAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Create or edit a shopping bag (/shop/shopping//bag/add, "id" when editing): its title and up to
 * ten goods chosen on the goods picker (/shop/shopping//bag/goods); saving stores the bag and
 * returns to the list.
 */
public class ShoppingBugAddActivity extends BaseEcActivity {
    /**
     * Passed to the picker as its limit and shown in the counter text.
     */
    private static final int MAX_GOODS = 10;
    private final ShoppingBagDetailGoodAdapter mAdapter = new ShoppingBagDetailGoodAdapter(new ArrayList<>());
    private EditText mEdtTitle;
    private TextView mTvCount;
    private String id;

    @Override
    public int setLayout() {
        return R.layout.activity_shopping_bag_add;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        ((TextView) findViewById(R.id.tvTitle)).setText(TextUtils.isEmpty(id) ? "新建购物袋" : "编辑购物袋");
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
        mEdtTitle = findViewById(R.id.edtTitle);
        mTvCount = findViewById(R.id.tvCount);
        RecyclerView recycler = findViewById(R.id.recyclerView);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(mAdapter);
        // Only the delete child removes a row; the counter is then redrawn, e.g. from 4/10 to
        // 3/10.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvDelete) {
                mAdapter.remove(position);
                showCount();
            }
        });
        findViewById(R.id.layoutAddGood).setOnClickListener(v -> {
            // Posted sticky before navigating, so the picker, created afterwards, still receives
            // the current list. It is posted as a copy, so changes made in the picker do not touch
            // this adapter's list.
            EventBus.getDefault().postSticky(new MessageEvent<>("ARouterConstant.Shop.shopping_bag_good", new ArrayList<>(mAdapter.getData())));
            ARouter.getInstance().build("/shop/shopping//bag/goods")
                    .withString("id", id)
                    .withInt("currentSelectNumber", mAdapter.getData().size())
                    .withInt("maxSelectNumber", MAX_GOODS)
                    .navigation();
        });
        findViewById(R.id.tvSave).setOnClickListener(v -> save());
        // Shows 0/10 at once for a new bag, before any load.
        showCount();
        if (!TextUtils.isEmpty(id)) {
            getBag();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // The instanceof check guards the unchecked cast; the received list replaces the current
        // rows instead of merging with them.
        if ("shopping_bag_good_add".equals(event.getAction()) && event.getData() instanceof List) {
            mAdapter.setNewData(new ArrayList<>((List<MultipleItemEntity>) event.getData()));
            showCount();
        }
    }

    private void showCount() {
        // With three rows the text reads "已添加3/10件商品".
        mTvCount.setText("已添加" + mAdapter.getData().size() + "/" + MAX_GOODS + "件商品");
    }

    private void getBag() {
        Call call = RestClient.builder()
                .url("v1/bag/bag/detail")
                .params("id", id)
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    mEdtTitle.setText(data.getString("bag_title"));
                    // Editing true marks every row as editable in the shared adapter.
                    mAdapter.setNewData(ShoppingBagDetailActivity.goodsRows(data.getJSONArray("goods"), true));
                    showCount();
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void save() {
        // Trimmed, so a title of only spaces counts as empty and is rejected.
        String title = mEdtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showMessage("请输入购物袋标题");
            return;
        }
        if (mAdapter.getData().isEmpty()) {
            showMessage("请添加商品");
            return;
        }
        JSONArray goodsIds = new JSONArray();
        for (MultipleItemEntity goods : mAdapter.getData()) {
            // IDs from goodsRows are Integers, so the array holds numbers in list order.
            goodsIds.add(goods.getField(CommonOb.MultipleFields.ID));
        }
        // A missing id is sent as an empty string, so the same request serves both create and
        // edit.
        Call call = RestClient.builder()
                .url("v1/bag/bag/save")
                .loader(mContext)
                .params("id", id == null ? "" : id)
                .params("title", title)
                .params("goods_ids", goodsIds)
                .raw()
                .success(response -> {
                    // The first event gives the bag list a row it can show without a reload; the
                    // second reloads an open detail screen; the activity closes only after both
                    // are posted.
                    EventBus.getDefault().post(new MessageEvent<>(RxBusAction.SHOPPING_BAG_CHANGE,
                            listRow(JSON.parseObject(response).getJSONObject("data"), title)));
                    EventBus.getDefault().post(new MessageEvent<String>("shopping_bag_refresh", ""));
                    showMessage("保存成功");
                    finish();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /** The saved bag as a row of the bag list (ShoppingBagActivity moves it to the top). */
    private MultipleItemEntity listRow(JSONObject saved, String title) {
        // Reads the adapter at success time, which is the same list that was sent.
        List<MultipleItemEntity> goods = mAdapter.getData();
        List<MultipleItemEntity> banners = new ArrayList<>();
        // At most four thumbnails: six goods give the first four, two goods give two.
        for (MultipleItemEntity g : goods.subList(0, Math.min(4, goods.size()))) {
            banners.add(MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.TAG, Integer.valueOf(3).equals(g.getField(CommonOb.ExtendFields.EXTEND_7)))
                    .setField(CommonOb.MultipleFields.TIME, "已下架")
                    .setField(CommonOb.MultipleFields.URL, g.getField(CommonOb.MultipleFields.URL))
                    .build());
        }
        // With five goods the summary begins "共5件商品 · " and ends with the server's
        // updated_at_words for the saved bag.
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TAG, false)
                .setField(CommonOb.MultipleFields.TIME, "共" + goods.size() + "件商品" + " ·  " + saved.getString("updated_at_words"))
                .setField(CommonOb.MultipleFields.TITLE, title)
                .setField(CommonOb.MultipleFields.ID, saved.getString("id"))
                .setField(CommonOb.MultipleFields.BANNERS, banners)
                .build();
    }
}
