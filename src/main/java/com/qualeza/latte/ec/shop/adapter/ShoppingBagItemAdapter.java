/*
 * Binds image rows with an optional label. Each entity's URL loads into ivImage with 4pt rounded
 * corners, the TAG flag decides whether tvTag is shown, and the TIME field supplies the label
 * text.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShoppingBagItemAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public ShoppingBagItemAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_shopping_bag_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // TAG must hold a non-null Boolean because it is unboxed.
        boolean isShowTag = item.getField(CommonOb.MultipleFields.TAG);
        String content = item.getField(CommonOb.MultipleFields.TIME);
        String imageUrl = item.getField(CommonOb.MultipleFields.URL);
        ImageView imageView = (ImageView) helper.getView(R.id.ivImage);
        TextView tvTag = (TextView) helper.getView(R.id.tvTag);
        tvTag.setVisibility(isShowTag ? View.VISIBLE : View.GONE);
        ImageShowUtils.load(mContext, imageView, imageUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4f)));
        // The label text is set even when tvTag is gone, so every bind overwrites text left from a
        // reused holder.
        tvTag.setText(content);
    }
}
