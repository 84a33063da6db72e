/*
 * RecyclerView that catches IndexOutOfBoundsException during layout and touch dispatch and prints
 * the stack trace; the constructors pass straight through to RecyclerView.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that drops a layout pass or touch event failing with an index error (the data
 * changed under the adapter while it was laying out) instead of crashing; the next pass uses
 * the new data.
 */
public class TryCatchRecyclerView extends RecyclerView {

    public TryCatchRecyclerView(Context context) {
        super(context);
    }

    public TryCatchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TryCatchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            // A pass that throws stops part way, so the children keep whatever positions it had
            // reached until the next layout.
            super.onLayout(changed, l, t, r, b);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            // Reports the event as not handled to the parent view.
            return false;
        }
    }
}
