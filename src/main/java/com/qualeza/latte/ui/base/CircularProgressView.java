/*
 * Custom View that draws a full track circle and a progress arc inside one square fitted to the
 * padded area. The constructor reads attributes into two stroke paints. onSizeChanged computes the
 * square and builds the optional SweepGradient, and onDraw turns mProgress into degrees. The
 * setProgress overloads change mProgress at once or through a ValueAnimator. Every change cancels
 * a running animator first, so only one fill runs at a time.
 */
package com.qualeza.latte.ui.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.qualeza.latte.ui.R;

/**
 * Ring that fills clockwise from the top as progress goes from 0 to 100, e.g. the countdown of a
 * browsing task. setProgress(progress, animTime) fills it over animTime milliseconds. Attributes
 * (CircularProgressView_Water): water_backColor/water_backWidth for the track,
 * water_progColor/water_progWidth for the fill, water_progStartColor with water_progFirstColor
 * for a gradient fill, water_progress.
 */
public class CircularProgressView extends View {
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRectF = new RectF();
    /**
     * Gradient end colours; both fall back to progColor.
     */
    private int mStartColor;
    private int mEndColor;
    /**
     * True only when both gradient colour attributes are present. In that case the fill paint gets
     * a shader in onSizeChanged.
     */
    private boolean mGradient;
    /**
     * Percent filled. setProgress clamps it to 0 to 100, while the water_progress attribute value
     * is used as read.
     */
    private int mProgress;
    private ValueAnimator mAnimator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no attributes, the track is #E5E5E5 and the fill #00A0E9, each 3dp wide (9px at
        // density 3).
        float density = context.getResources().getDisplayMetrics().density;
        int backColor = Color.parseColor("#E5E5E5");
        float backWidth = 3 * density;
        int progColor = Color.parseColor("#00A0E9");
        float progWidth = 3 * density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView_Water);
            backColor = a.getColor(R.styleable.CircularProgressView_Water_water_backColor, backColor);
            backWidth = a.getDimension(R.styleable.CircularProgressView_Water_water_backWidth, backWidth);
            progColor = a.getColor(R.styleable.CircularProgressView_Water_water_progColor, progColor);
            progWidth = a.getDimension(R.styleable.CircularProgressView_Water_water_progWidth, progWidth);
            mGradient = a.hasValue(R.styleable.CircularProgressView_Water_water_progStartColor)
                    && a.hasValue(R.styleable.CircularProgressView_Water_water_progFirstColor);
            mStartColor = a.getColor(R.styleable.CircularProgressView_Water_water_progStartColor, progColor);
            mEndColor = a.getColor(R.styleable.CircularProgressView_Water_water_progFirstColor, progColor);
            mProgress = a.getInt(R.styleable.CircularProgressView_Water_water_progress, 0);
            a.recycle();
        }
        mBackPaint.setStyle(Paint.Style.STROKE);
        // Round caps give both ends of the arc rounded tips.
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setStrokeWidth(backWidth);
        mBackPaint.setColor(backColor);
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setStrokeWidth(progWidth);
        mProgPaint.setColor(progColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The larger stroke is taken off the size so half of it fits on each side of the circle,
        // inside the padding.
        float stroke = Math.max(mBackPaint.getStrokeWidth(), mProgPaint.getStrokeWidth());
        // For example, 200x160 with no padding and 6px strokes gives size 154, centred at left 23
        // and top 3.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) - stroke;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        mRectF.set(left, top, left + size, top + size);
        if (mGradient) {
            // Built here because its centre depends on mRectF; a null positions array spreads the
            // two colours evenly around the circle.
            mProgPaint.setShader(new SweepGradient(mRectF.centerX(), mRectF.centerY(), new int[]{mStartColor, mEndColor}, null));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is a full circle drawn beneath the progress arc.
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        if (mGradient) {
            // The gradient starts at 3 o'clock; turn it so it starts at the top with the fill.
            canvas.save();
            canvas.rotate(-90, mRectF.centerX(), mRectF.centerY());
            // The sweep is the progress in degrees: 25 gives 90, a quarter ring clockwise.
            canvas.drawArc(mRectF, 0, 360f * mProgress / 100, false, mProgPaint);
            canvas.restore();
        } else {
            // Without a gradient the arc starts directly at -90 degrees, the top.
            canvas.drawArc(mRectF, -90, 360f * mProgress / 100, false, mProgPaint);
        }
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Sets the progress (0-100) at once, stopping a running fill.
     */
    public void setProgress(int progress) {
        onCancelAnimator();
        // Clamps the value, so 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Fills from the current progress to progress over animTime milliseconds.
     */
    public void setProgress(int progress, long animTime) {
        onCancelAnimator();
        // A zero or negative duration falls back to the immediate setter.
        if (animTime <= 0) {
            setProgress(progress);
            return;
        }
        // Starts from the current mProgress, so a fill cancelled halfway continues from where it
        // stopped.
        mAnimator = ValueAnimator.ofInt(mProgress, Math.max(0, Math.min(100, progress)));
        mAnimator.setDuration(animTime);
        // Linear, so progress advances evenly; 0 to 100 over 10000ms moves about 1 step every
        // 100ms.
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (int) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    /**
     * Public so callers can stop a fill. Cancelling leaves mProgress at the last animated value.
     */
    public void onCancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer updates a view that has left the window.
        onCancelAnimator();
        super.onDetachedFromWindow();
    }
}
