/*
 * ReplacementSpan that draws its characters inside a rounded rectangle with a fill and an optional
 * outline. getSize and draw both measure through getCustomTextPaint, which copies the host paint.
 * Unless fontSize is -1 it sets the text size to fontSize times paint.density, because isSp is
 * true and has no setter.
 */
package com.qualeza.latte.ui.navigation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class KefuSpan extends ReplacementSpan {


    private int bgColor;
    private int fontSize = -1;
    private int radius;
    private int textColor;
    private int margin;
    private int padding;
    private int bgAlpha;
    private boolean isSp = true;
    private int strokeColor;

    public KefuSpan(int fontSize, int margin, int radius, int textColor, int bgColor) {
        this.fontSize = fontSize;
        this.margin = margin;
        this.radius = radius;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    public KefuSpan(int fontSize, int margin, int radius, int textColor, int bgColor, int bgAlpha, int strokeColor) {
        this.fontSize = fontSize;
        this.margin = margin;
        this.radius = radius;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.strokeColor = strokeColor;
        this.bgAlpha = bgAlpha;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        float w = getCustomTextPaint(paint).measureText(text, start, end);
        // The reserved width is the text width plus a margin on each side; for example, 40px of
        // text with margin 5 reserves 50px.
        return (int) w + margin * 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint measurePaint = getCustomTextPaint(paint);


        int w = (int) measurePaint.measureText(text, start, end);

        RectF rect = new RectF();
        rect.top = top + margin + 2;
        rect.bottom = bottom - margin - 6;
        rect.left = (int) (x + margin);
        rect.right = rect.left + w + margin * 2;

        //背景
        paint.setColor(bgColor);
        // With the five-argument constructor, bgAlpha stays 0, so the fill is drawn fully
        // transparent.
        if(bgAlpha>=0) {
            paint.setAlpha(bgAlpha);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);

        //边框
        if (strokeColor != 0) {
            paint.setColor(strokeColor);
            paint.setStrokeWidth(1);
            paint.setAlpha(255);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        //文字
        measurePaint.setColor(textColor);

        Paint.FontMetrics fm = measurePaint.getFontMetrics();
        // Centres the text vertically. For example, with y 40, ascent -20, descent 5, top 0 and
        // bottom 50: (-20+80+5)/2 = 32.5 minus 25 gives offsetY 7, so the baseline goes to 33.
        int offsetY = (int) ((fm.ascent + y + y + fm.descent) / 2f - (top + bottom) / 2);
        // Rect width is w plus 2*margin, so this reduces to 2*margin; with margin 5 the text
        // starts 10px right of x.
        int offsetX = (int) ((rect.right - rect.left + margin*2 - w) / 2f);
        canvas.drawText(text, start, end, x + offsetX, y - offsetY, measurePaint);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        if (fontSize != -1) {
            paint.setTextSize(isSp ? (fontSize * paint.density) : fontSize);
        }
        return paint;
    }
}
