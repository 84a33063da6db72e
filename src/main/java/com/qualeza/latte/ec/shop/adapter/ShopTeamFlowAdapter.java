/*
 * Binds one browsed-goods row: image, title, browse count and deal count, read from the NUMBER and
 * EXTEND_1 fields that TeamFlowConvert fills. The layout comes from the caller, so it must contain
 * ivImage, tvTitle, tvBrowse and tvOrder.
 */
package com.qualeza.latte.ec.shop.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

/** One goods the team browsed: image, title, browse and order counts (TeamFlowConvert rows). */
public class ShopTeamFlowAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Taking the layout id lets different screens show the same rows in their own layouts.
     */
    public ShopTeamFlowAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        ImageShowUtils.load(mContext, ivImage, (String) item.getField(CommonOb.MultipleFields.IMAGE_URL));
        // The counts are kept as strings and printed as sent. A missing count shows as "null"
        // after its label.
        holder.setText(R.id.tvTitle, (String) item.getField(CommonOb.MultipleFields.TITLE))
                .setText(R.id.tvBrowse, "浏览 " + item.getField(CommonOb.MultipleFields.NUMBER))
                .setText(R.id.tvOrder, "成交 " + item.getField(CommonOb.ExtendFields.EXTEND_1));
    }
}
