/*
 * Binds selectable tag chips. STATUS chooses a tinted fill with blue text or a grey fill with
 * darker text, and TAG fills the label. An ID of "-1" overrides both colours.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

public class TagChooseAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public TagChooseAdapter(List<MultipleItemEntity> list) {
        super(R.layout.item_choose_tag_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        ShapeTextView itemText = helper.getView(R.id.item_text);

        boolean status = item.getField(CommonOb.MultipleFields.STATUS);
        if (!status) {
            // buildBackgroundDrawable applies the new solid colour to the chip. Setting only the
            // colour would not redraw it.
            itemText.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F7F7F7")).buildBackgroundDrawable();
            itemText.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_666666));

        } else {
            // "#0D00A0E9" is read as ARGB. Alpha 0x0D is 13 of 255, about 5% opacity, which gives
            // a faint tint.
            itemText.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#0D00A0E9")).buildBackgroundDrawable();
            itemText.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_00a0e9));

        }
        String tag = item.getField(CommonOb.MultipleFields.TAG);
        // A null or empty tag sets "" so that a reused chip does not keep its previous label.
        if (EmptyUtils.isNotEmpty(tag)) {
            itemText.setText(tag);
        }else {
            itemText.setText("");

        }
        // This check runs after the STATUS branch, so the "-1" chip's fill and white text apply
        // whatever its STATUS is. It matches only when ID is stored as the String "-1".
        if ("-1".equals(item.getField(CommonOb.MultipleFields.ID))){
            itemText.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFFC0D5E")).buildBackgroundDrawable();
            itemText.setTextColor(ContextCompat.getColor(mContext,R.color.comm_white));
        }

    }
}
