/*
 * Decides on every move event whether the parent may intercept, through
 * requestDisallowInterceptTouchEvent, by comparing the event's y with the previous one.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView inside another scrolling parent: while it can still scroll vertically in the
 * direction of the finger it keeps the gesture; at its top or bottom the parent gets it.
 */
public class CustomRecyclerView extends RecyclerView {
    private float lastY;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // On down the parent is blocked, so it cannot claim the gesture before the first
                // move is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY is updated on each move, so dy is the step since the previous event;
                // moving from y 300 to 310 gives dy 10, and the parent takes over only if the list
                // is already at its top.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // dy > 0: finger moves down, the list scrolls towards its top.
                boolean canScroll = dy > 0 ? canScrollVertically(-1) : canScrollVertically(1);
                getParent().requestDisallowInterceptTouchEvent(canScroll);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released at gesture end so the next gesture starts with the parent free.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
