/*
 * View that draws a light rounded track across its full width, then a red rounded fill sized to
 * the progress share, then white text centred on top at 70% of the height. The setters clamp
 * progress or turn a null text into an empty one, and call invalidate so the next draw shows the
 * change.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar filled to a percentage (0-100) with a text drawn over it (the share of a group
 * deal already taken).
 */
public class RoundedRectangleProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;
    private String mText = "";

    public RoundedRectangleProgress(Context context) {
        this(context, null);
    }

    public RoundedRectangleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(float progress) {
        // Clamped to 0..100; e.g. 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives fully round ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#FFE0E0"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Fill width is the view width times progress/100; e.g. 200px at 40 gives an 80px fill.
        mRect.set(0, 0, getWidth() * mProgress / 100f, getHeight());
        mPaint.setColor(Color.parseColor("#FF4C4C"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(getHeight() * 0.7f);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the glyphs on the bar's midline.
        canvas.drawText(mText, getWidth() / 2f, getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
