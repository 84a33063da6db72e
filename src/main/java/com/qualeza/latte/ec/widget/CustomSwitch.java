/*
 * Lets a tap produce a click without changing the checked state; only the owner's setChecked
 * changes it.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Switch whose state follows the data only: a tap is reported as a click, and the owner sets
 * the new state with setChecked when it rebinds the row.
 */
public class CustomSwitch extends SwitchCompat {

    public CustomSwitch(Context context) {
        super(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty, so the inherited performClick, which calls toggle, never flips the state itself.
     */
    @Override
    public void toggle() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }
}
