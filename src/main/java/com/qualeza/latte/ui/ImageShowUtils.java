/*
 * Loads images into an ImageView through the app's generated Glide entry point, from a URL string,
 * bitmap, resource id or drawable. String loads are split by suffix: text ending in ".gif" or
 * ".GIF" goes through asGif with ARGB_8888 decoding, memory caching left on and full disk caching,
 * and everything else through a normal load. Where a RequestOptions argument exists, null falls
 * back to ImageOptionUtils.getNormalNoCropOptions().
 */
package com.qualeza.latte.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;

public class ImageShowUtils {

    /**
     * The isEmpty check keeps endsWith from running on null; a null or empty string, or a
     * mixed-case suffix such as ".Gif", takes the non-GIF branch, which in this overload applies
     * no extra options.
     */
    public static void load(Context context, ImageView imageView, String string) {
        if (!TextUtils.isEmpty(string) && (string.endsWith(".gif") || string.endsWith(".GIF"))) {
            GlideApp.with(context)
                    .asGif()
                    .skipMemoryCache(false)
                    .load(string)
                    .apply(ImageOptionUtils.getNormalNoCropOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            GlideApp.with(context)
                    .load(string)
                    .into(imageView);
        }
    }


    /**
     * Bitmaps in this form always use the default no-crop options.
     */
    public static void load(Context context, ImageView imageView, Bitmap bitmap) {
        GlideApp.with(context)
                .load(bitmap)
                .apply(ImageOptionUtils.getNormalNoCropOptions())
                .into(imageView);
    }

    /**
     * For GIFs the chosen options, given or default, get ARGB_8888 format applied on top; for
     * other strings the given options are used unchanged.
     */
    public static void load(Context context, ImageView imageView, String string, RequestOptions options) {
        if (!TextUtils.isEmpty(string) && (string.endsWith(".gif") || string.endsWith(".GIF"))) {
            GlideApp.with(context)
                    .asGif()
                    .skipMemoryCache(false)
                    .load(string)
                    .apply(options != null ? options.format(DecodeFormat.PREFER_ARGB_8888) : ImageOptionUtils.getNormalNoCropOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            GlideApp.with(context)
                    .load(string)
                    .apply(options == null ? ImageOptionUtils.getNormalNoCropOptions() : options)
                    .into(imageView);
        }
    }

    /**
     * Same option choice as the four-argument form, plus the listener attached to whichever
     * request is built; the raw RequestListener type is passed on unchecked.
     */
    public static void load(Context context, ImageView imageView, String string, RequestOptions options, RequestListener listener) {
        if (!TextUtils.isEmpty(string) && (string.endsWith(".gif") || string.endsWith(".GIF"))) {
            GlideApp.with(context)
                    .asGif()
                    .skipMemoryCache(false)
                    .load(string)
                    .apply(options != null ? options.format(DecodeFormat.PREFER_ARGB_8888) : ImageOptionUtils.getNormalNoCropOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(listener)
                    .into(imageView);
        } else {
            GlideApp.with(context)
                    .load(string)
                    .apply(options == null ? ImageOptionUtils.getNormalNoCropOptions() : options)
                    .listener(listener)
                    .into(imageView);
        }
    }


    /**
     * Bitmap form with caller options, falling back to the default no-crop options when null.
     */
    public static void load(Context context, ImageView imageView, Bitmap bitmap, RequestOptions options) {
        GlideApp.with(context)
                .load(bitmap)
                .apply(options == null ? ImageOptionUtils.getNormalNoCropOptions() : options)
                .into(imageView);
    }

    /**
     * The id is loaded as an Android resource id; null options fall back to the default no-crop
     * options.
     */
    public static void load(Context context, ImageView imageView, int id, RequestOptions options) {
        GlideApp.with(context)
                .load(id)
                .apply(options == null ? ImageOptionUtils.getNormalNoCropOptions() : options)
                .into(imageView);
    }

    /**
     * Drawable form, with the same null fallback for options.
     */
    public static void load(Context context, ImageView imageView, Drawable drawable, RequestOptions options) {
        GlideApp.with(context)
                .load(drawable)
                .apply(options == null ? ImageOptionUtils.getNormalNoCropOptions() : options)
                .into(imageView);
    }

}
