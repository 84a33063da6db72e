/*
 * Draws one filter tab per item. The STATUS flag picks either a highlighted background with white
 * text or a light grey background with grey text, and the TEXT field becomes the label. Taps are
 * reported through the adapter's child-click listener for item_tab instead of being handled here.
 */
package com.qualeza.latte.ec.shop.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class ShopFanTabAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public ShopFanTabAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        // STATUS must be a Boolean, because the unboxing cast fails on null.
        boolean status = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
        String title = (String) item.getField(CommonOb.CommonFields.TEXT);

        AppCompatTextView itemTab = helper.getView(R.id.item_tab);

        if (status) {
            itemTab.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
            itemTab.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
        } else {
            itemTab.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.raduis_8_ec_f5f5f5));
            itemTab.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
        }

        // A null or empty title leaves whatever text the view already holds.
        if (EmptyUtils.isNotEmpty(title)) {
            itemTab.setText(title);
        }
        helper.addOnClickListener(R.id.item_tab);

    }
}
