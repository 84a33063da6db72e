/*
 * Banner page holder that creates one image view and fills it with either a URL or a drawable
 * resource. Both go through ImageShowUtils with shared disk-cached, centre-cropped options.
 * createView must run before UpdateUI, which draws into the view that createView stored.
 */
package com.qualeza.latte.ui.banner;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.ui.ImageShowUtils;

public class ImageHolder implements Holder<String> {

    private static final RequestOptions BANNER_OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .centerCrop();
    private AppCompatImageView mImageView = null;

    @Override
    public View createView(Context context) {
        mImageView = new AppCompatImageView(context);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        if (data.startsWith("http")) {
            ImageShowUtils.load(context, mImageView, data, BANNER_OPTIONS);
        } else {
            // Anything not starting with http is parsed as an integer resource id, and non-numeric
            // text throws.
            ImageShowUtils.load(context, mImageView,Integer.valueOf(data), BANNER_OPTIONS);
        }
    }
}
