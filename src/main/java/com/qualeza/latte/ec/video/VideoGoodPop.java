/*
 * Popup that lists the goods attached to a video. The constructor maps each JSON good to a
 * MultipleItemEntity, caps the list height and wires the clicks. Tapping a row or its tvBtn opens
 * the "/good/detail" route with the good's id, and tapping the add-cart area passes that id as a
 * string to the OnAddCartListener.
 */
package com.qualeza.latte.ec.video;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class VideoGoodPop extends BasePopupWindow {

    VideoGoodAdapter adapter;

    /**
     * Can be set after construction, because the child click handler reads the listener at click
     * time; with none set, add-cart taps do nothing.
     */
    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        mOnAddCartListener = onAddCartListener;
    }

    OnAddCartListener mOnAddCartListener;

    public VideoGoodPop(Context context, JSONArray goods) {
        super(context);
        setContentView(createPopupById(R.layout.video_pop_good));
        // The list may grow to 70% of the value AppUtil.getHeight returns, so 2000 gives 1400;
        // shorter lists stay smaller because only matchConstraintMaxHeight is set.
        int height = (int) (AppUtil.getHeight(context) * 0.7);
        findViewById(R.id.iconClose).setOnClickListener(v -> dismiss());
        List<MultipleItemEntity> list = new ArrayList<>();
        // Called with goods set to null, the count is zero and the list stays empty.
        int goodCount = goods == null ? 0 : goods.size();
        for (int i = 0; i < goodCount; i++) {
            JSONObject goodJsonObject = goods.getJSONObject(i);
            // Becomes the row's subtitle, which the adapter shows as the sales text.
            String saleNumber = goodJsonObject.getString("in_group_desc");
            MultipleItemEntity good = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, goodJsonObject.getString("thumb"))
                    .setField(CommonOb.MultipleFields.TITLE, goodJsonObject.getString("title"))
                    .setField(CommonOb.GoodFields.SHOP_PRICE, goodJsonObject.getDoubleValue("price"))
                    .setField(CommonOb.MultipleFields.ID, goodJsonObject.getIntValue("id"))
                    .setField(CommonOb.MultipleFields.SUBTITLE, saleNumber)
                    .build();
            list.add(good);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        params.matchConstraintMaxHeight = height;
        recyclerView.setLayoutParams(params);
        // With goods null the list is also empty, so both choices give an empty adapter.
        adapter = new VideoGoodAdapter(goods == null ? new ArrayList<>() : list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            MultipleItemEntity item = (MultipleItemEntity) quickAdapter.getItem(position);
            // ID was stored as an int, so it unboxes here back to the good's id.
            int id = item.getField(CommonOb.MultipleFields.ID);
            ARouter.getInstance().build("/good/detail")
                    .withInt("id", id)
                    .navigation();
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            MultipleItemEntity item = (MultipleItemEntity) quickAdapter.getItem(position);
            int goodId = item.getField(CommonOb.MultipleFields.ID);
            if (view.getId() == R.id.tvBtn) {
                ARouter.getInstance().build("/good/detail")
                        .withInt("id", goodId)
                        .navigation();
            } else if (view.getId() == R.id.layout_add_cart) {
                if (mOnAddCartListener != null) {
                    mOnAddCartListener.onAddCart(String.valueOf(goodId));
                }
            }
        });
    }


    /**
     * Receives the id, as a string, of the good whose add-cart area was tapped.
     */
    public interface OnAddCartListener {
        void onAddCart(String id);
    }

}
