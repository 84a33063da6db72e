/*
 * Binds one legend-style row: a colour swatch built from an int colour, a label and a ready-made
 * percentage string, all copied from the item's fields without computation.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

public class PieInfoAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public PieInfoAdapter(@Nullable List<MultipleItemEntity> data) {
        super(R.layout.item_pie_info_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        ShapeTextView tv_color = helper.getView(R.id.tv_color);
        TextView tv_text = helper.getView(R.id.tv_text);
        TextView tv_percent = helper.getView(R.id.tv_percent);


        // The value goes straight to setSolidColor as a colour int, not a resource id, and a null
        // stored value fails on unboxing.
        int tvColor = item.getField(CommonOb.MultipleFields.SUBTITLE_COLOR);
        // A new background is built on every bind, so a recycled swatch always takes the current
        // row's colour.
        tv_color.setBackgroundDrawable(tv_color.getShapeDrawableBuilder()
                .setSolidColor(tvColor)
                .buildBackgroundDrawable());

        String content = item.getField(CommonOb.MultipleFields.TEXT);
        tv_text.setText(content);

        String percent = item.getField(CommonOb.MultipleFields.SUBTITLE);
        tv_percent.setText(percent);
    }
}
