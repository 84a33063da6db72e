/*
 * Draws a run of text on a filled rounded rectangle. getSize reserves the measured width plus two
 * margins. draw paints a rectangle starting margin to the right of x and one margin wider than the
 * text, then draws the text inside it. The text is measured and drawn with a TextPaint copy that
 * may carry its own size, and its vertical middle is placed at the midpoint of top and bottom.
 */
package com.qualeza.latte.ec.config.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class RadiusBackgroundSpan extends ReplacementSpan {

    private int padding;
    /**
     * -1 keeps the line paint's size; the constructor overwrites it, so -1 applies only when
     * passed in.
     */
    private int fontSize = -1;
    private boolean isSp = true;
    private int margin;
    private int radius;
    private int textColor;
    private int bgColor;
    private int strokeColor;

    public RadiusBackgroundSpan(int fontSize,
                                int margin, int radius, int textColor, int bgColor) {
        this.fontSize = fontSize;
        this.margin = margin;
        this.radius = radius;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint customPaint = getCustomTextPaint(paint);
        float textWidth = customPaint.measureText(text, start, end);
        return (int) textWidth + margin *2;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint customPaint = getCustomTextPaint(paint);
        int textWidth = (int) customPaint.measureText(text, start, end);
        RectF oval = new RectF();
        oval.top = top;
        // Example: bottom 60 with margin 6 gives 64.
        oval.bottom = bottom-margin +10;
        oval.left = (int)( x+margin);
        // Example: x 0, margin 6, text 40 gives a rectangle from 6 to 52, 46 px wide.
        oval.right = oval.left + textWidth + margin;

        paint.setColor(bgColor);
        canvas.drawRoundRect(oval, radius, radius, paint);

        customPaint.setColor(textColor);

        Paint.FontMetrics fontMetrics = customPaint.getFontMetrics();
        // With the same numbers, (46 - 40) / 2 + 6 = 9, so the text spans 9 to 49, leaving 3 px of
        // the rectangle on each side.
        int midDrawLine = (int) ((oval.right - oval.left - textWidth) / 2) + margin;
        canvas.drawText(text, start, end, x+midDrawLine,
                y - (int) ((y + fontMetrics.ascent + y + fontMetrics.descent) / 2 - ((top + bottom) / 2)), customPaint);

    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        if (fontSize != -1) {
            // fontSize is taken in scaled units and multiplied by density, since isSp stays true.
            paint.setTextSize(isSp ? (fontSize * paint.density) : fontSize);
        }
        return paint;
    }
}
