/*
 * All three constructors build the same grey filter paint once. dispatchDraw applies it to the
 * children only while the flag is on.
 */
package com.tormevel.yrg.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * FrameLayout that can draw everything inside it in black and white (setDraw(true)), e.g. on
 * days of mourning; setDraw(false) gives the normal colours back.
 */
public class TFrameLayout extends FrameLayout {
    private final Paint mPaint = new Paint();
    private boolean isDraw = false;

    public TFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public TFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps every colour to its luminance, so each pixel becomes a grey of
        // matching brightness.
        cm.setSaturation(0);
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    public void setDraw(boolean draw) {
        // Redraws only on an actual change, so repeated calls with the same value cost nothing.
        if (isDraw != draw) {
            isDraw = draw;
            invalidate();
        }
    }

    public boolean isDraw() {
        return isDraw;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (isDraw) {
            // Children are drawn into an offscreen layer, and restoreToCount composites it through
            // mPaint's filter. The whole subtree, images included, is greyed at once.
            int count = canvas.saveLayer(null, mPaint);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(count);
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
