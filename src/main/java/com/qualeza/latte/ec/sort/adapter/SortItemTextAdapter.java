/*
 * Binds single-layout text chips that show a highlighted or a plain style depending on each
 * entity's `STATUS` flag. The layout comes from the caller and must contain a view with id
 * `item_sort_text`.
 */
package com.qualeza.latte.ec.sort.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class SortItemTextAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public SortItemTextAdapter(@LayoutRes int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) return;

        AppCompatTextView item_sort_text = helper.getView(R.id.item_sort_text);
        // Both branches set the background and text color, so a recycled chip never keeps the
        // previous row's highlight.
        boolean status = entity.getField(CommonOb.MultipleFields.STATUS);
        if(status){
            item_sort_text.setBackground(ContextCompat.getDrawable(mContext, R.drawable.raduis_4_ec_ff6c6c_hex_10_bg));
            item_sort_text.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        }else{
            item_sort_text.setBackground(ContextCompat.getDrawable(mContext, R.drawable.raduis_4_ec_f5f5f5_bg));
            item_sort_text.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        }
        // The `NAME` field is cast to `String`, so it must hold a `String` (or null).
        item_sort_text.setText((String) entity.getField(CommonOb.MultipleFields.NAME));
    }
}
