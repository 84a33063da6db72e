/*
 * Shows a popup, 80% of screen height, that lists goods service entries in a vertical
 * RecyclerView, each with an icon, a title and a description. One constructor takes ready entries
 * and shows them at once. The other takes a goods id, starts with an empty list, sets a fixed
 * title and fetches the entries from the service-list endpoint, replacing the adapter data when
 * the response arrives. Both constructors wire the confirm button to close the popup, and the
 * network call is stored in the inherited mCalls list.
 */
package com.qualeza.latte.ec.good;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GoodServicePop extends BaseHeightPopWindow {
    private Context context;
    private GoodServiceAdapter adapter;
    private List<MultipleItemEntity> data;
    private String goods_id;

    /**
     * Display-only mode: the given list is handed straight to the adapter, no request is made, and
     * the title keeps the layout's own text.
     */
    public GoodServicePop(Context context, List<MultipleItemEntity> data) {
        super(context);
        setContentView(createPopupById(R.layout.pop_goods_detail_service_layout));
        // Height is 80% of what AppUtil.getHeight returns, truncated by the int cast; for example,
        // 2000 gives 1600.
        setHeight((int) (AppUtil.getHeight(context) * 0.8));
        this.context = context;
        this.data = data;
        RecyclerView pop_item_detail_list = (RecyclerView) findViewById(R.id.pop_item_detail_list);
        pop_item_detail_list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GoodServiceAdapter(R.layout.pop_detail_service_layout, data);
        pop_item_detail_list.setAdapter(adapter);
        // Dismisses only while the popup is showing, so a tap after it has already closed does
        // nothing.
        findViewById(R.id.pop_item_detail_sure).setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }

    /**
     * Fetch mode: the adapter starts empty and getGoodsServiceList fills it later, so the popup
     * can be shown before any data arrives.
     */
    public GoodServicePop(Context context, String goods_id) {
        super(context);
        setContentView(createPopupById(R.layout.pop_goods_detail_service_layout));
        setHeight((int) (AppUtil.getHeight(context) * 0.8));
        this.context = context;
        this.goods_id = goods_id;
        TextBoldView pop_item_detail_title = (TextBoldView) findViewById(R.id.pop_item_detail_title);
        pop_item_detail_title.setText("保障");
        RecyclerView pop_item_detail_list = (RecyclerView) findViewById(R.id.pop_item_detail_list);
        pop_item_detail_list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GoodServiceAdapter(R.layout.pop_detail_service_layout, new ArrayList<>());
        pop_item_detail_list.setAdapter(adapter);
        findViewById(R.id.pop_item_detail_sure).setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });
        // Runs last, after goods_id and adapter are assigned, because the request parameters and
        // the success callback read both.
        getGoodsServiceList();
    }

    /**
     * Requests the service list for goods_id and maps each element of the response's "data" array
     * into an entity: IMAGE_URL from "icon", ID from "id", TITLE from "name" and TEXT from
     * "description". The adapter data is replaced only when the array has at least one element; a
     * missing or empty array leaves the current list as it is. Errors go to GlobleError.
     */
    private void getGoodsServiceList() {
        Call call = RestClient.builder()
                .url("/v1/goods/service-list")
                .params("goods_id", goods_id)
                .raw()
                .success(response -> {
                    JSONObject result = JSON.parseObject(response);
                    JSONArray data = result.getJSONArray("data");
                    List<MultipleItemEntity> datas = new ArrayList<>();
                    // A missing "data" key yields null, which is counted as length zero, so the
                    // loop and the data swap are both skipped.
                    int len = data == null ? 0 : data.size();
                    if (len > 0) {
                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 631);
                        entity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);

                        for (int i = 0; i < len; i++) {
                            MultipleItemEntity bp_item = MultipleItemEntity.builder().build();
                            JSONObject item = data.getJSONObject(i);
                            bp_item.setField(CommonOb.MultipleFields.IMAGE_URL, item.getString("icon"));
                            bp_item.setField(CommonOb.MultipleFields.ID, item.getString("id"));
                            bp_item.setField(CommonOb.MultipleFields.TITLE, item.getString("name"));
                            bp_item.setField(CommonOb.MultipleFields.TEXT, item.getString("description"));
                            datas.add(bp_item);
                        }
                        adapter.setNewData(datas);
                    }
                })
                .error(new GlobleError())
                .build().get();
        // Kept in mCalls, which is declared in the base popup class.
        mCalls.add(call);
    }

    /**
     * Binds one entity to a row: the image is always loaded from IMAGE_URL, while the title and
     * the description are set only when non-empty, so an empty field leaves the view's existing
     * text in place.
     */
    private class GoodServiceAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public GoodServiceAdapter(int layoutResId, List<MultipleItemEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            // Skips binding entirely for an item that EmptyUtils reports as empty.
            if (EmptyUtils.isEmpty(item)) return;
            AppCompatImageView item_pop_detail_img = helper.getView(R.id.item_pop_detail_img);
            TextBoldView item_pop_detail_title = helper.getView(R.id.item_pop_detail_title);
            AppCompatTextView item_pop_detail_desc = helper.getView(R.id.item_pop_detail_desc);
            String img = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
            String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
            String desc = (String) item.getField(CommonOb.MultipleFields.TEXT);
            ImageShowUtils.load(context, item_pop_detail_img, img);
            if (EmptyUtils.isNotEmpty(title)) {
                item_pop_detail_title.setText(title);
            }
            if (EmptyUtils.isNotEmpty(desc)) {
                item_pop_detail_desc.setText(desc);
            }
        }
    }
}
