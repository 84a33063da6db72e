/*
 * Binds each item to a row with an image and a caption: it reads the image URL and name fields
 * from the entity, loads the image through ImageShowUtils with the normal options plus a circular
 * crop, and sets the caption. The caller supplies the row layout, which must contain ivImage and
 * tvText.
 */
package com.qualeza.latte.ec.sort.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class SortSecondAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public SortSecondAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity item) {

        // Both fields are cast to String, so a value of any other type throws ClassCastException
        // here.
        final String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String name = (String) item.getField(CommonOb.MultipleFields.NAME);
        final AppCompatImageView image = holder.getView(R.id.ivImage);
        final AppCompatTextView textView = holder.getView(R.id.tvText);

        // CircleCrop is added to the shared normal options, so the picture is drawn clipped to a
        // circle.
        ImageShowUtils.load(mContext, image, imageUrl,
                ImageOptionUtils.getNormalOptions()
                        .transform(new CircleCrop())
        );
        textView.setText(name);

    }
}
