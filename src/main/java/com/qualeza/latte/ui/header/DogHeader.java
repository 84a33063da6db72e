/*
 * Pull-to-refresh header for SmartRefreshLayout that shows an animated GIF. Every constructor
 * leads to the three-argument one, which inflates the layout into this view and has Glide decode
 * the loading drawable as a GIF into its image view. No refresh callbacks are overridden, so the
 * GIF plays from construction on.
 */
package com.qualeza.latte.ui.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.qualeza.latte.ui.R;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * 下拉刷新的GIF动画loading
 */
public class DogHeader extends InternalAbstract {

    public DogHeader(@NonNull Context context) {
        this(context, null);
    }

    public DogHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected DogHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated children directly to the header, so the
        // returned view is the header itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_header_layout, this);
        AppCompatImageView gifImageView = view.findViewById(R.id.dog_gif);
        // skipMemoryCache(false) keeps Glide's memory cache in use for this GIF.
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(context)
                .asGif()
                .skipMemoryCache(false);
        requestBuilder.load(R.drawable.loading)
                .into(gifImageView);
    }
}
