/*
 * Draws a FrameLayout and everything in it in greyscale. A paint whose colour matrix has zero
 * saturation composites the view's own drawing and its children's drawing through offscreen
 * layers.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 *实现 图片灰度的
 */
public class MixAppCompatImageView extends FrameLayout {

    private Paint mPaint = new Paint();

    public MixAppCompatImageView(Context context, AttributeSet attr, int defStyleAttr) {

        super(context, attr, defStyleAttr);

        //创建Color Matrix实例
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps each colour to its grey luminance.
        colorMatrix.setSaturation(0);

        mPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

    }


    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Children are drawn into a layer that restore() composites back through mPaint, which
        // applies the grey filter.
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);

        super.dispatchDraw(canvas);

        canvas.restore();

    }

    @Override
    public void draw(Canvas canvas) {

        // Wrapping draw as well covers the background and foreground, which dispatchDraw alone
        // does not reach.
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);

        super.draw(canvas);

        canvas.restore();

    }
}
