/*
 * Draws a run of text as a label on a filled rounded rectangle. getSize reserves the measured text
 * width plus a margin on each side, and draw paints the rectangle, then the text centred
 * horizontally and vertically. Both methods measure with a TextPaint copied from the line's paint
 * by getCustomTextPaint, so the label's font size is applied only to the copy. The seven-argument
 * constructor also stores bgAlpha and strokeColor.
 */
package com.qualeza.latte.ec.config.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class MineOrderSpan extends ReplacementSpan {

    private int padding;
    /**
     * -1 keeps the line paint's text size; a constructor argument of -1 restores that behaviour.
     */
    private int fontSize = -1;
    private boolean isSp = true;
    private int margin;
    private int radius;
    private int textColor;
    private int bgAlpha;
    private int bgColor;
    private int strokeColor;

    public MineOrderSpan(int fontSize,
                         int margin, int radius, int textColor, int bgColor) {
        this.fontSize = fontSize;
        this.margin = margin;
        this.radius = radius;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    public MineOrderSpan(int fontSize,
                         int margin, int radius, int textColor, int bgColor,int bgAlpha,int strokeColor) {
        this.fontSize = fontSize;
        this.margin = margin;
        this.radius = radius;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.strokeColor = strokeColor;
        this.bgAlpha = bgAlpha;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint customPaint = getCustomTextPaint(paint);
        float textWidth = customPaint.measureText(text, start, end);
        // Example: 40 px of text with margin 6 reserves 52 px.
        return (int) textWidth + margin *2;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint customPaint = getCustomTextPaint(paint);
        int textWidth = (int) customPaint.measureText(text, start, end);
        RectF oval = new RectF();
        oval.top = top;
        // The bottom edge moves up by margin, then down 10 px; bottom 60 with margin 6 gives 64.
        oval.bottom = bottom-margin +10;
        oval.left = (int)( x+margin);
        // Example: x 0, margin 6, text 40 gives a rectangle from 6 to 58.
        oval.right = oval.left + textWidth + margin*2;

        paint.setColor(bgColor);
        canvas.drawRoundRect(oval, radius, radius, paint);

        customPaint.setColor(textColor);

        Paint.FontMetrics fontMetrics = customPaint.getFontMetrics();
        // With the same numbers, (52 + 12 - 40) / 2 = 12, so the text spans 12 to 52, centred in
        // the 6 to 58 rectangle.
        int midDrawLine = (int) ((oval.right - oval.left + margin *2 - textWidth) / 2);
        // The baseline is shifted so that baseline + (ascent + descent) / 2, the text's middle,
        // lands on (top + bottom) / 2.
        canvas.drawText(text, start, end, x+midDrawLine,
                y - (int) ((y + fontMetrics.ascent + y + fontMetrics.descent) / 2 - ((top + bottom) / 2)), customPaint);

    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        if (fontSize != -1) {
            // isSp is never changed here, so fontSize is always scaled by density; 12 at density 3
            // gives 36 px.
            paint.setTextSize(isSp ? (fontSize * paint.density) : fontSize);
        }
        return paint;
    }
}
