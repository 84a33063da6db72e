/*
 * Binds a flat list of goods waiting for review into the single layout that the caller passes to
 * the constructor. Each row gets its image, title, intro text and tag from the entity's fields.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

/**
 * 待评价商品
 */
public class CommentUnDoAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public CommentUnDoAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity entity) {
        // getField's return type is inferred from the variable it is assigned to. The int reads
        // therefore unbox Integers, and a missing ID, GOODS_ID or ORDER_ID throws
        // NullPointerException.
        String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = entity.getField(CommonOb.MultipleFields.TITLE);
        String tag = entity.getField(CommonOb.MultipleFields.TAG);
        String text = entity.getField(CommonOb.MultipleFields.TEXT);
        int id = entity.getField(CommonOb.MultipleFields.ID);
        int goodId = entity.getField(CommonOb.MultipleFields.GOODS_ID);
        int orderId = entity.getField(CommonOb.MultipleFields.ORDER_ID);
        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvIntro = holder.getView(R.id.tvIntro);
        AppCompatTextView tvTag = holder.getView(R.id.tvTag);
        AppCompatTextView tvPublish = holder.getView(R.id.tvPublish);
        // The image is loaded with the adapter's context from IMAGE_URL.
        ImageShowUtils.load(mContext, ivImage,imageUrl);
        tvTag.setText(tag);
        tvIntro.setText(text);
        tvTitle.setText(title);
    }
}
