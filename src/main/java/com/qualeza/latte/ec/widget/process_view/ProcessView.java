/*
 * Draws a gauge of 23 slots spread over a half circle that stands on the view's bottom edge. Slot
 * 0 stays empty, and slots 1 to 22 are tick marks: shaded along a colour ramp up to the current
 * number, grey beyond it. Callers move the gauge with setCurNumber or setCurProgress, which aim
 * the matching ObjectAnimator from the present value to the new one and start it. The animators
 * write the fields back through the setters and update listeners, and each change of currentInt
 * redraws the view. Attaching to a window starts both animators and detaching ends them.
 */
package com.qualeza.latte.ec.widget.process_view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ProcessView extends View {

    /**
     * Tick length in pixels. The tick at currentInt spans all 35 px inward from the rim; the other
     * ticks leave the first 15 px empty.
     */
    final float sWith = 35;
    float progress;
    int currentInt;
    int startColor;
    int endColor;
    float mCount = 23;
    /**
     * 180 / 23 is about 7.83 degrees per slot. The last tick, slot 22, lands at about 172.2
     * degrees rather than a full 180.
     */
    float ang = 180 / mCount;
    /**
     * Only a starting value; onDraw replaces it with half the view width.
     */
    float radius = 106;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Field initializers run before the constructor bodies, so both animators begin with the range
     * 0 to 0. The property name makes ObjectAnimator call setCurrentInt or setProgress on each
     * frame.
     */
    ObjectAnimator animator = ObjectAnimator.ofInt(this, "currentInt", new int[]{0, currentInt});
    ObjectAnimator animatorProgress = ObjectAnimator.ofFloat(this, "progress", new float[]{0, progress});
    ArgbEvaluator argbEvaluator;

    public ProcessView(Context context) {
        super(context);
        progress = 0;
        currentInt = 0;
        paint.setTextSize(dpToPixel(32));
        paint.setTextAlign(Paint.Align.CENTER);
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentInt = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animatorProgress.setDuration(600);
        animatorProgress.setInterpolator(new AccelerateDecelerateInterpolator());
        // This listener only stores the value; redraws come from setProgress, which the animator
        // calls by the property name.
        animatorProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
            }
        });
        // The first and last colours of the ramp that setColor blends between.
        startColor = Color.parseColor("#8ED7F6");
        endColor = Color.parseColor("#00a0e9");
        argbEvaluator = new ArgbEvaluator();
    }

    public ProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = 0;
        currentInt = 0;
        paint.setTextSize(dpToPixel(32));
        paint.setTextAlign(Paint.Align.CENTER);

        animator.setDuration(600);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentInt = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animatorProgress.setDuration(600);
        animatorProgress.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
            }
        });
        startColor = Color.parseColor("#8ED7F6");
        endColor = Color.parseColor("#00a0e9");
        argbEvaluator = new ArgbEvaluator();
    }

    public ProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progress = 0;
        currentInt = 0;
        paint.setTextSize(dpToPixel(32));
        paint.setTextAlign(Paint.Align.CENTER);
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentInt = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animatorProgress.setDuration(600);
        animatorProgress.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
            }
        });
        startColor = Color.parseColor("#8ED7F6");
        endColor = Color.parseColor("#00a0e9");
        argbEvaluator = new ArgbEvaluator();
    }

    public int getCurrentInt() {
        return currentInt;
    }

    /**
     * The old value becomes the animation start. For example, going from 5 to 12 animates 5 to 12
     * over 600 ms; the field holds 12 at once and frame values then overwrite it until the end.
     */
    public void setCurNumber(int currentInt) {
        int oldCurNum = this.currentInt;
        animator.setIntValues(oldCurNum, currentInt);
        this.currentInt = currentInt;
        animator.start();
    }

    public void setCurProgress(float progress) {
        float oldProg = this.progress;
        animatorProgress.setFloatValues(oldProg, progress);
        this.progress = progress;
        animatorProgress.start();
    }

    /**
     * Called by the animator on every frame, and usable for an instant jump with no animation.
     */
    public void setCurrentInt(int currentInt) {
        this.currentInt = currentInt;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
        animatorProgress.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.end();
        animatorProgress.end();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width is divided as an integer, so an odd width drops half a pixel. Because radius
        // equals x, the end ticks reach the left and right edges.
        float x = getWidth() / 2;
        float y = getHeight();
        radius = x;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeWidth(dpToPixel(2));
        // tick marks rotated around the bottom centre; ticks past currentInt are grey
        canvas.save();
        float i = 0;
        for (; i < mCount; i++) {
            // Slot 0 draws nothing but still rotates, so tick i sits i times ang degrees clockwise
            // from the left horizontal.
            if (i > 0) {
                // The ramp fraction is i / currentInt; with currentInt 10, tick 5 gets the colour
                // halfway along. When currentInt is 0, every drawn tick is past it and ends grey.
                paint.setColor(setColor(i, currentInt));
                if (i > currentInt) {
                    paint.setColor(Color.parseColor("#E5E5E5"));
                }
                if (i == currentInt) {
                    canvas.drawLine(x - radius, y, x - radius + sWith, y, paint);
                } else {
                    // sWith / 7 * 3 is 15, so this tick runs from 15 px to 35 px in from the rim.
                    canvas.drawLine(x - radius + sWith / 7 * 3, y, x - radius + sWith, y, paint);
                }
            }
            canvas.rotate(ang, x, y);
        }
        // Undoes the 23 rotations so later drawing uses the unrotated canvas.
        canvas.restore();
    }


    /**
     * @param dp dp
     * @return px
     */
    public float dpToPixel(float dp) {
        // Uses the system display density, so a density of 2 turns 32 dp into 64 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return dp * density;
    }

    public int setColor(float i, int count) {
        float p = i / count;
        return (int) argbEvaluator.evaluate(p, startColor, endColor);
    }

    public static int pt2px(float ptSize) {
        float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, ptSize, Resources.getSystem().getDisplayMetrics());
        // Adding 0.5 before truncating rounds positive values to the nearest integer, so 10.6
        // becomes 11.
        return (int) (value + 0.5f);
    }
}
