/*
 * Extends NestedScrollView so any number of listeners hear about scroll movement and touch state,
 * and so the view can say whether it rests at its top. onScrollChanged updates the top flag first
 * and then passes the current and previous offsets to every listener. onTouchEvent reports IDLE or
 * DRAG to every listener before the normal scroll handling runs. Listeners are kept in one list
 * and called in the order they were added, so adding the same listener twice makes it fire twice.
 */
package com.qualeza.latte.ec.good;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * NestedScrollView that tells its listeners of each scroll step and of the drag state (a finger on
 * it, or idle), and knows whether it stands at its top.
 */
public class NewNestedScrollView extends NestedScrollView {

    public enum ScrollState {IDLE, DRAG}

    public interface AddScrollChangeListener {
        void onScrollChange(int dx, int dy, int oldX, int oldY);

        void onScrollState(ScrollState state);
    }

    /**
     * Registered listeners in call order, shared by the scroll and touch callbacks.
     */
    private final List<AddScrollChangeListener> mListeners = new ArrayList<>();
    /**
     * Starts true because a new view has not scrolled yet; setTop can override it, but the next
     * scroll change recomputes it.
     */
    private boolean mTop = true;

    public NewNestedScrollView(Context context) {
        super(context);
    }

    public NewNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addScrollChangeListener(AddScrollChangeListener listener) {
        mListeners.add(listener);
    }

    public void setTop(boolean top) {
        mTop = top;
    }

    public boolean isTop() {
        return mTop;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Any vertical offset of zero or less counts as top, so an overscroll to a negative offset
        // still reads as top.
        mTop = t <= 0;
        for (AddScrollChangeListener listener : mListeners) {
            // The listener gets the absolute offsets l, t, oldl and oldt exactly as the framework
            // passed them, not differences between them.
            listener.onScrollChange(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Only UP and CANCEL count as idle. Every other action, including DOWN and each MOVE,
        // reports DRAG, so listeners get DRAG many times during one gesture.
        ScrollState state = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? ScrollState.IDLE : ScrollState.DRAG;
        for (AddScrollChangeListener listener : mListeners) {
            listener.onScrollState(state);
        }
        // Listeners are told first, so they see the state before the scroll reacts to this event.
        return super.onTouchEvent(ev);
    }
}
