/*
 * Binds navigation entries, each an icon loaded from IMAGE_URL and a label from TEXT, coloured by
 * the TAG field.
 */
package com.qualeza.latte.ec.main.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class RpNvAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public RpNvAdapter(List<MultipleItemEntity> data) {
        super(R.layout.rp_main_nv_style_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        // TAG holds a colour string for Color.parseColor, such as "#FF0000"; a string it cannot
        // parse throws IllegalArgumentException during binding.
        String textColor = item.getField(CommonOb.MultipleFields.TAG);

        AppCompatImageView imgNav = helper.getView(R.id.rp_item_main_nv_img);
        AppCompatTextView tvNavText = helper.getView(R.id.rp_item_main_nv_text);

        ImageShowUtils.load(mContext, imgNav, imgUrl);

        // Text and colour are applied only when present, so an empty value leaves whatever a
        // recycled view already shows.
        if (EmptyUtils.isNotEmpty(text)) {
            tvNavText.setText(text);
        }
        if (EmptyUtils.isNotEmpty(textColor)) {
            tvNavText.setTextColor(Color.parseColor(textColor));
        }
    }
}
