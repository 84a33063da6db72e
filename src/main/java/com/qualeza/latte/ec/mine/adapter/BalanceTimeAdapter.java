/*
 * Renders selectable tag chips whose style depends on STATUS: 1 gives a tinted background with
 * matching blue text, and any other value gives grey. Taps on a chip go through addOnClickListener
 * to the adapter's child-click listener, which the host screen sets.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

public class BalanceTimeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public BalanceTimeAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_balance_tag_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)){
            return;
        }
        ShapeTextView tv = helper.getView(R.id.item_tag_title);
        // STATUS is unboxed as an int, so every entity must carry it.
        int status = (int) item.getField(CommonOb.MultipleFields.STATUS);

        if (status == 1){
            tv.getShapeDrawableBuilder()
                    .setSolidColor(Color.parseColor("#1A13A6E9"))
                    .buildBackgroundDrawable();
            tv.setTextColor(Color.parseColor("#13A6E9"));
        } else{
            tv.getShapeDrawableBuilder()
                    .setSolidColor(Color.parseColor("#F7F7F7"))
                    .buildBackgroundDrawable();
            tv.setTextColor(Color.parseColor("#666666"));
        }

        String title = (String) item.getField(CommonOb.CommonFields.TEXT);
        // The text is replaced only when TEXT is non-empty; otherwise the recycled chip keeps its
        // old caption.
        if (EmptyUtils.isNotEmpty(title)){
            tv.setText(title);
        }
        helper.addOnClickListener(R.id.item_tag_title);
    }
}
