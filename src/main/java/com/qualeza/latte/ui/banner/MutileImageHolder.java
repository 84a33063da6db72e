/*
 * Banner page holder for MultipleItemEntity data. createView builds a stretch-to-fit image view,
 * and UpdateUI later fills it from the entity's IMAGE_URL field through ImageShowUtils with shared
 * caching options. createView must therefore come first.
 */
package com.qualeza.latte.ui.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

public class MutileImageHolder implements Holder<MultipleItemEntity> {

    private static final RequestOptions BANNER_OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .centerCrop();

    private AppCompatImageView mImageView = null;

    @Override
    public View createView(Context context) {
        mImageView = new AppCompatImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, MultipleItemEntity data) {

        // The IMAGE_URL field must hold a String, or the cast fails. Unlike ImageHolder, there is
        // no resource-id path here.
        final String imageUrl = (String) data.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(context, mImageView, imageUrl, BANNER_OPTIONS);
    }
}
