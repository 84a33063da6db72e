/*
 * A Glide resource holding a GifDrawable; recycling stops the animation and then frees the
 * drawable's memory.
 */
package com.qualeza.latte.gif;

import com.bumptech.glide.load.resource.SimpleResource;

import pl.droidsonroids.gif.GifDrawable;

public class GifDrawableResource extends SimpleResource<GifDrawable> {

    public GifDrawableResource(GifDrawable data) {
        super(data);
    }

    @Override
    public void recycle() {
        GifDrawable gifDrawable = get();
        gifDrawable.stop();
        gifDrawable.recycle();
    }
}
