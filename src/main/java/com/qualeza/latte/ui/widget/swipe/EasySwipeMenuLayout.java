/*
 * Scrolls the whole group sideways between 0 (closed) and the menu's width (open), so the content
 * slides off to the left as the menu comes in from the right edge. onInterceptTouchEvent takes a
 * gesture from the children once a mostly horizontal move passes the touch slop; onTouchEvent then
 * follows the finger and, on release, snaps through smoothTo, with the Scroller stepping
 * computeScroll. The static sOpenLayout remembers the one open row: a new touch on another row
 * closes it, and smoothTo, resetStatus and detaching keep it current.
 */
package com.qualeza.latte.ui.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row that slides left to uncover a menu on its right. The first child is the content and fills
 * the row; the second child is the menu, laid out just past the right edge. Letting go past half
 * the menu width opens it, otherwise it closes; only one row is open at a time.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    /**
     * Static, so it outlives any single row; cleared on close and on detach so it points only at
     * an open, attached row.
     */
    private static EasySwipeMenuLayout sOpenLayout;
    private final Scroller mScroller;
    /**
     * Distance in pixels a finger must move before it counts as a drag.
     */
    private final int mTouchSlop;
    /**
     * Down point of the gesture, checked against the slop; mLastX is the previous move's x, giving
     * each drag step.
     */
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 0 without a menu child, which keeps the row from scrolling at all.
     */
    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // The content takes the full width exactly and sets the row's height.
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu may be at most as wide as the row; its own layout width, fixed, wrap or
            // match, decides within that.
            int menuWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, menu.getLayoutParams().width);
            // Forced to the content's height so the menu fills the row.
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // An exact height from the parent wins; otherwise the content's height is used.
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // Placed just past the right edge, so it shows only as the row scrolls by up to its
            // width.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // Any touch on another row closes the row that is open.
                if (sOpenLayout != null && sOpenLayout != this) {
                    sOpenLayout.resetStatus();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Horizontal past the slop and more sideways than vertical, so vertical list
                // scrolls are left alone; e.g. slop 16, dx 20 and dy 10 start a drag.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    // Keeps the list from taking the gesture back during the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes it instead of clicking it.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    // E.g. width 600 with a 200 px menu open: the content covers x below 400, and
                    // a lift there closes the row, while a lift over the menu goes to the menu.
                    smoothTo(0);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // Reached when no child took the down, so returning true keeps the gesture for the
                // row.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, which opens the menu further.
                float dx = mLastX - ev.getX();
                mLastX = ev.getX();
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    // Clamped to 0..menu width, e.g. scroll 180, dx 40 and a 200 px menu give 200.
                    int x = (int) Math.max(0, Math.min(menuWidth(), getScrollX() + dx));
                    scrollTo(x, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // The snap point is half the menu: with a 200 px menu, a scroll of 101 opens and
                // 100 closes.
                smoothTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothTo(int x) {
        // Runs for 250 ms from the current scroll to x; computeScroll then moves the row each
        // frame.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        // Opening records this row; closing clears the record only if it points here, so another
        // open row stays recorded.
        sOpenLayout = x > 0 ? this : (sOpenLayout == this ? null : sOpenLayout);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // The Scroller returns false once its run is over, which ends the redraw loop.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Closes the menu at once, e.g. when the row is bound to new data.
     */
    public void resetStatus() {
        // A running snap is stopped first, or computeScroll would move the row again.
        mScroller.abortAnimation();
        scrollTo(0, 0);
        if (sOpenLayout == this) {
            sOpenLayout = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A removed or recycled row drops the static reference so it does not keep a detached
        // view.
        if (sOpenLayout == this) {
            sOpenLayout = null;
        }
        super.onDetachedFromWindow();
    }
}
