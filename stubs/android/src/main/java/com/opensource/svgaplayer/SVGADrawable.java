// Stand-in for SVGAPlayer: SVGADrawable (draws the clip's current frame; the stand-in fills it with one colour).
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {
    final SVGAVideoEntity entity;
    int frame;

    public SVGADrawable(SVGAVideoEntity entity) {
        this.entity = entity;
    }

    /**
     * SVGAPlayer renders the entity's current frame here, but this stub draws none: it fills the
     * whole canvas with one translucent colour and never reads the frame field.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(0x33FF9800);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
