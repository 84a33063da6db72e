/*
 * Binds each goods item into one card layout. The image is centre-cropped with rounded top
 * corners, a mark shows when stock is zero, and a tag shows when EXTEND_1 equals 1. The title and
 * price are filled from the entity. Each visibility is set in both branches, so a recycled card
 * never keeps the state of an earlier item.
 */
package com.qualeza.latte.ec.dou.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DouGoodsDhAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public DouGoodsDhAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_dou_goods_dh_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;

        AppCompatImageView imgView = viewHolder.getView(R.id.item_dou_dh_img);
        ShapeTextView markView = viewHolder.getView(R.id.item_dou_dh_mark);
        ShapeTextView tagView = viewHolder.getView(R.id.item_dou_dh_tag);
        AppCompatTextView titleView = viewHolder.getView(R.id.item_dou_dh_title);
        AppCompatTextView priceView = viewHolder.getView(R.id.item_dou_dh_price);

        String img =  item.getField(CommonOb.MultipleFields.IMAGE_URL);

        // CenterCrop runs first, and then only the top corners are rounded by 8pt. This keeps the
        // image's bottom edge square against the text below it.
        ImageShowUtils.load(mContext,imgView,img,ImageOptionUtils.getNormalOptions().
                transform(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext,8f), 0, RoundedCornersTransformation.CornerType.TOP)));

        // STOCK is an Integer that is unboxed for the comparison. The mark is shown only for
        // exactly 0, so a stock of 3 hides it.
        Integer mark = item.getField(CommonOb.GoodFields.STOCK);
        if (mark==0) {
            markView.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.GONE);
        }

        // EXTEND_1 is unboxed the same way, and the tag appears only when it equals 1.
        Integer tag = item.getField(CommonOb.ExtendFields.EXTEND_1);
        if (tag==1) {
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        // The title is written only when it is non-empty, while the price is always written as
        // given.
        if(EmptyUtils.isNotEmpty(title)) titleView.setText(title);

        String text = item.getField(CommonOb.GoodFields.STORE_PRICE);
        priceView.setText(text);


    }



}
