/*
 * Banner page holder for ConvenientBanner that shows one goods entry. createView inflates the page
 * layout and caches its image view and three text views. UpdateUI then fills those views from a
 * MultipleItemEntity. On any instance createView must run first, because the cached fields stay
 * null until it does and UpdateUI writes to them.
 */
package com.qualeza.latte.ec.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

public class IndexSubjectHolder implements Holder<MultipleItemEntity> {

    private AppCompatImageView mImageView = null;
    private AppCompatTextView mTvTitle = null;
    private AppCompatTextView mTvInfo = null;
    private AppCompatTextView mTvPrice = null;
    /**
     * Shared by all pages: caches both source and transformed images on disk, skips Glide's
     * animation, and center-crops the image to fill its view.
     */
    private static final RequestOptions BANNER_OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .centerCrop();

    @Override
    public View createView(Context context) {
        //加载条目布局
        final View view = LayoutInflater.from(context).inflate(R.layout.item_index_global_shop, null);
        mTvTitle = view.findViewById(R.id.tvTitle);
        mImageView = view.findViewById(R.id.ivImage);
        mTvInfo = view.findViewById(R.id.tvIntro);
        mTvPrice = view.findViewById(R.id.tvSubPrice);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int i, MultipleItemEntity data) {
        final String img_url = data.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = data.getField(CommonOb.MultipleFields.TITLE);
        final String text = data.getField(CommonOb.MultipleFields.TEXT);
        // Unboxed to a double and printed with String.valueOf, so 12 shows as "12.0" and 9.9 as
        // "9.9", with no currency sign or fixed number of decimals.
        final double price = data.getField(CommonOb.GoodFields.SHOP_PRICE);
        mTvInfo.setText(text);
        mTvTitle.setText(title);
        mTvPrice.setText(String.valueOf(price));
        // Glide.with(context) ties the image request to that context's lifecycle.
        Glide.with(context)
                .load(img_url)
                .apply(BANNER_OPTIONS)
                .into(mImageView);
    }
}
