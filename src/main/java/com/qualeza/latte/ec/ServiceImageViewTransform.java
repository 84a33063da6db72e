/*
 * Sets each bitmap that Glide loads straight onto the ImageView and logs the bitmap's height and
 * width through LatteLogger.
 */
package com.qualeza.latte.ec;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.qualeza.latte.util.log.LatteLogger;

public class ServiceImageViewTransform extends ImageViewTarget<Bitmap> {
    private ImageView mImageView;

    public ServiceImageViewTransform(ImageView target) {
        super(target);
        mImageView=target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // view is the base class's field holding the target passed to the constructor.
        view.setImageBitmap(resource);
        int width = resource.getWidth();
        int height = resource.getHeight();
        LatteLogger.d("height="+height+"---width="+width);
    }
}
