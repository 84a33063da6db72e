/*
 * Binds favourite products of item type 500: a rounded, centre-cropped image with a title and
 * subtitle.
 */
package com.qualeza.latte.ec.shop.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FavoriteProductAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public FavoriteProductAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Only type 500 is registered, so every entity given to this adapter must report item type
        // 500 to get this layout.
        addItemType(500, R.layout.item_favorite_product_item);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        String img_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String subTitle = item.getField(CommonOb.MultipleFields.SUBTITLE);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        // The centre crop runs before the 4 pt rounded corners, so the rounding applies to the
        // cropped frame.
        ImageShowUtils.load(mContext, ivImage, img_url, new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.pt2px(mContext, 4))));
        // Both texts are written as stored, and a null value shows as empty text.
        helper.setText(R.id.tvSubTitle, subTitle);
        helper.setText(R.id.tvTitle, title);
    }
}
