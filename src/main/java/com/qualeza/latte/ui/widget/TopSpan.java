/*
 * Replaces its characters with the same text drawn by a copied Paint carrying mTextSize and
 * mColor, so the surrounding text's paint is left untouched. getSize reports the width at the
 * span's size, and draw shifts the baseline so the tops line up.
 */
package com.qualeza.latte.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws its text (e.g. the "¥" before a price) at a smaller size and in its own colour, lined up
 * with the top of the larger text beside it instead of its baseline.
 */
public class TopSpan extends ReplacementSpan {
    private final int mTextSize;
    private final int mColor;

    public TopSpan(int textSize, int color) {
        this.mTextSize = textSize;
        this.mColor = color;
    }

    /**
     * A new Paint per call, copied from the line's paint so typeface and flags carry over.
     */
    private Paint spanPaint(Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(mTextSize);
        p.setColor(mColor);
        return p;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return (int) spanPaint(paint).measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Paint p = spanPaint(paint);
        // Move the baseline so the span's ascent meets the surrounding text's ascent.
        float baseline = y + paint.ascent() - p.ascent();
        // E.g. ascents of -40 for the line and -20 for the span give y - 20, moving the span 20 px
        // up.
        canvas.drawText(text, start, end, x, baseline, p);
    }
}
