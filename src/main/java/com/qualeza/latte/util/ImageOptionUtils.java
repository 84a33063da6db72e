/*
 * Supplies Glide RequestOptions presets for common image loads. Most presets decode in full-color
 * ARGB_8888, keep the decoded and transformed result in the disk cache (RESOURCE), and show a
 * default or avatar placeholder while loading. They differ in whether the image is cropped,
 * rounded, blurred or cut to a circle.
 */
package com.qualeza.latte.util;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.diabin.latte.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageOptionUtils {

    public static RequestOptions getNormalOptions() {
        // 使用缓存
        RequestOptions options = new RequestOptions();
        // Center crop fills the target and cuts off whatever overflows.
        options.format(DecodeFormat.PREFER_ARGB_8888)
                .centerCrop()
                .placeholder(R.mipmap.core_icon_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return options;
    }

    public static RequestOptions getNormalNoCropOptions() {
        // 使用缓存
        RequestOptions options = new RequestOptions();
        // Same as getNormalOptions but with no cropping.
        options.format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.mipmap.core_icon_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return options;
    }


    public static RequestOptions getGifOptions() {
        RequestOptions options = new RequestOptions();
        // Only the memory cache is turned off; format, placeholder and disk caching stay at Glide
        // defaults.
        options.skipMemoryCache(true);
        return options;
    }

    public static RequestOptions getNormalAvatorOptions() {
        // 使用缓存
        RequestOptions options = new RequestOptions();
        // Uses the avatar placeholder instead of the general default.
        options.centerCrop()
                .placeholder(R.mipmap.core_icon_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .format(DecodeFormat.PREFER_ARGB_8888);
        return options;
    }

    /**
     * 宽图不要占位图
     * @return
     */
    public static RequestOptions getWidthNoPlaceOptions(Context context) {
        // 使用缓存
        RequestOptions options = new RequestOptions();
        // A transparent color drawable serves as the placeholder, so nothing shows before the
        // image arrives. centerInside scales the image down to fit whole inside the view.
        options.format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(context.getDrawable(R.color.picture_color_transparent))
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return options;
    }

    /**
     * 宽图
     * @return
     */
    public static RequestOptions getWidthOptions() {
        // 使用缓存
        RequestOptions options = new RequestOptions();
        // No transform is set, so the image is neither cropped nor rounded here.
        options.format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.mipmap.core_icon_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return options;
    }

    public static RequestOptions blur() {
        // 使用缓存
        RequestOptions options = new RequestOptions();
        // BlurTransformation gets radius 12 and sampling 1, and no placeholder is set.
        options
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(12, 1)));
        return options;
    }

    /**
     * 圆角图片
     * @param radius : 圆角弧度
     * @return noCrop
     */
    public static RequestOptions getRoundNoCropOptions(int radius) {
        // 使用缓存
        RequestOptions options = new RequestOptions();
        // Rounds the corners of the image as loaded, without cropping it first.
        options.format(DecodeFormat.PREFER_ARGB_8888)
                .transform(new RoundedCorners(radius))
                .placeholder(R.mipmap.core_icon_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return options;
    }

    /**
     * 居中裁剪的圆角图片
     * @param radius
     * @return
     */
    public static RequestOptions getRoundOptions(int radius) {
        // 使用缓存
        RequestOptions options = new RequestOptions();
        // CenterCrop runs before RoundedCorners, so the rounding applies to the cropped image and
        // stays visible at the view's edges.
        options.format(DecodeFormat.PREFER_ARGB_8888)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(R.mipmap.core_icon_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return options;
    }

    /**
     * 低内存
     * @param radius
     * @return
     */
    public static RequestOptions getRoundOptionsFd(int radius) {
        // 使用缓存
        RequestOptions options = new RequestOptions();
        // RGB_565 uses two bytes per pixel instead of four and has no alpha, so transparent areas
        // are lost.
        options.format(DecodeFormat.PREFER_RGB_565).transform(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(R.mipmap.core_icon_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return options;
    }

    public static RequestOptions getCircleAvatarOptions() {
        // 使用缓存
        RequestOptions options = new RequestOptions();
        // CircleCrop cuts the image to a circle under the avatar placeholder.
        options.format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.mipmap.core_icon_default_avatar)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return options;
    }
}
