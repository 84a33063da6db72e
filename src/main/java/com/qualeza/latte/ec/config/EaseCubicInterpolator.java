/*
 * Finds, on a grid of 4096 steps, the curve parameter t at which the curve's x reaches the input
 * fraction, and returns the curve's y at that t. The grid index of the last match is kept between
 * calls, so a rising input resumes the search there.
 */
package com.qualeza.latte.ec.config;

import android.view.animation.Interpolator;

/**
 * Cubic Bezier easing curve from (0,0) to (1,1) with control points (x1,y1) and (x2,y2), the
 * same curves as CSS cubic-bezier(); e.g. (0.42, 0, 1, 1) is ease-in.
 */
public class EaseCubicInterpolator implements Interpolator {
    private static final int ACCURACY = 4096;
    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;
    /**
     * Grid index of the last match. If an input is lower than the x at this index, the index
     * resets to 0, so results stay correct and only the search starts over.
     */
    private int mLastI = 0;

    public EaseCubicInterpolator(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0) {
            return 0;
        }
        if (input >= 1) {
            return 1;
        }
        float t = input;
        // x(t) grows with t, so walk t until x(t) reaches the input; start from the last step
        // because animations ask for growing inputs.
        if (bezier(mLastI / (float) ACCURACY, x1, x2) > input) {
            mLastI = 0;
        }
        for (int i = mLastI; i <= ACCURACY; i++) {
            t = i / (float) ACCURACY;
            if (bezier(t, x1, x2) >= input) {
                mLastI = i;
                break;
            }
        }
        float value = bezier(t, y1, y2);
        // Values above 0.999 snap to 1, so the animation ends exactly on its target value.
        return value > 0.999f ? 1 : value;
    }

    private static float bezier(float t, float p1, float p2) {
        float u = 1 - t;
        // Bernstein form with end points fixed at 0 and 1. For example, t=0.5, p1=0.42, p2=1 gives
        // 0.1575 + 0.375 + 0.125 = 0.6575.
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }
}
