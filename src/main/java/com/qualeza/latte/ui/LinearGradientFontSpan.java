/*
 * ReplacementSpan that takes over both measuring and drawing of its text range. getSize measures
 * the range and keeps the width in mSize. draw uses that stored width as the length of the
 * horizontal gradient, so the gradient covers whatever width was measured last.
 */
package com.qualeza.latte.ui;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws its text filled with a colour gradient from startColor to endColor: left to right when
 * horizontal is true, top to bottom when it is false.
 */
public class LinearGradientFontSpan extends ReplacementSpan {
    private final int mStartColor;
    private final int mEndColor;
    private final boolean mHorizontal;
    /**
     * Width from the latest getSize call. It is shared by every range that uses this instance, so
     * ranges of different widths each draw with the width measured last.
     */
    private int mSize;

    public LinearGradientFontSpan(int startColor, int endColor, boolean horizontal) {
        this.mStartColor = startColor;
        this.mEndColor = endColor;
        this.mHorizontal = horizontal;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Truncated to int; for example, a measured width of 57.8px is reported as 57.
        mSize = (int) paint.measureText(text, start, end);
        // Copying the paint's own font metrics gives the span the same line height as unspanned
        // text.
        if (fm != null) {
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            fm.top = metrics.top;
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.bottom = metrics.bottom;
        }
        return mSize;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        // The horizontal gradient runs from x to x + mSize. The vertical one runs from the ascent
        // to the descent around baseline y. CLAMP holds the end colours beyond those bounds.
        LinearGradient gradient = mHorizontal
                ? new LinearGradient(x, 0, x + mSize, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP)
                : new LinearGradient(0, y + paint.ascent(), 0, y + paint.descent(), mStartColor, mEndColor, Shader.TileMode.CLAMP);
        // The paint is shared with the rest of the layout, so its previous shader is put back
        // after drawing.
        Shader old = paint.getShader();
        paint.setShader(gradient);
        canvas.drawText(text, start, end, x, y, paint);
        paint.setShader(old);
    }
}
