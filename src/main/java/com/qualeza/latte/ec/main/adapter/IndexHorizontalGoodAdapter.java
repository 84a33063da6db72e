/*
 * Binds one horizontally scrolling product card: image, title, subtitle, a price prefixed with ¥
 * and an optional tag, then applies left and right margins taken from the entity.
 */
package com.qualeza.latte.ec.main.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.Pt2px;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class IndexHorizontalGoodAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public IndexHorizontalGoodAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivImage= helper.getView(R.id.ivImage);
        AppCompatTextView tvPrice=helper.getView(R.id.tvPrice);
        AppCompatTextView tvTitle=helper.getView(R.id.tvTitle);
        AppCompatTextView tvIntro=helper.getView(R.id.tvIntro);
        AppCompatTextView tvTag=helper.getView(R.id.tvTag);

        String imageUrl= (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // PRICE must be present as a Double, since unboxing a missing value throws; concatenation
        // prints it in Double's form, e.g. 9.9 as ¥9.9 and 10 as ¥10.0.
        double price= (double)item.getField(CommonOb.IndexFields.PRICE);
        String title= (String) item.getField(CommonOb.MultipleFields.TITLE);
        String intro= (String) item.getField(CommonOb.IndexFields.SUBTITLE);
        String tag= (String) item.getField(CommonOb.MultipleFields.TAG);

        // A null or empty tag hides the label with GONE so it takes no space; the else branch sets
        // VISIBLE again because a recycled card may have been hidden.
        if (TextUtils.isEmpty(tag)){
            tvTag.setVisibility(View.GONE);
        }else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        }

        tvTitle.setText(title);
        tvIntro.setText(intro);
        tvPrice.setText("¥"+price);


        ImageShowUtils.load(mContext,ivImage,imageUrl);

        // LEFT and RIGHT hold sizes in pt that Pt2px converts to pixel margins; layoutItem's
        // params are cast to RecyclerView.LayoutParams, so it must be the item's root view placed
        // directly in the RecyclerView.
        int paddingLeft= (int) item.getField(CommonOb.MultipleFields.LEFT);
        int paddingRight= (int) item.getField(CommonOb.MultipleFields.RIGHT);
        View layoutItem=helper.getView(R.id.layoutItem);
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) layoutItem.getLayoutParams();
        layoutParams.leftMargin= (int) Pt2px.pt2px(mContext,paddingLeft);
        layoutParams.rightMargin= (int) Pt2px.pt2px(mContext,paddingRight);
        layoutItem.setLayoutParams(layoutParams);
    }
}
