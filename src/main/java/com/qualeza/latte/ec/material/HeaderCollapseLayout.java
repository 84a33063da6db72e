/*
 * Stacks the header children top to bottom at their own measured heights and gives the last child
 * this view's full height. It then shifts every child up by one shared collapse offset, so the
 * headers scroll away together with the list. Vertical nested pre-scrolls from a descendant drive
 * that offset. Upward deltas raise it toward the sum of header heights and downward deltas lower
 * it toward zero. Only the unused part of each delta is left for the scrolling child. Each change,
 * and each layout pass, goes through applyCollapse, which sets translations, optional header fades
 * and notifies the listener.
 */
package com.qualeza.latte.ec.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用头部联动折叠ViewGroup
 *
 * 原理：重写 onMeasure + onLayout 完全控制所有子View的布局，
 * 同时用 translationY 让整体视觉跟随滚动位移。
 * 滚动数据由自身 collapse 计算。
 *
 * 子View分为两类：
 *   - 头部子View：可以有多个，按addView顺序堆叠，每个按自身高度占位
 *   - 滚动子View：最后一个子View，按本View的高度测量并可滚动
 *
 * 关键约束：
 * - 滚动子View必须是最后一个直接子View。
 * - 仅当滚动子View是 RecyclerView 时才检查内容是否溢出。
 */
public class HeaderCollapseLayout extends ViewGroup implements NestedScrollingParent2 {

    /**
     * Called at the end of every applyCollapse, including those run by layout, with the offset and
     * the header height sum recomputed at that moment.
     */
    public interface OnCollapseChangeListener {
        void onCollapseChange(int currentCollapse, int maxCollapse);
    }

    /**
     * Pixels all children are shifted up. onNestedPreScroll only moves it within 0 and
     * headersTotal() as measured at the time of the call, and reset() sets it back to 0.
     */
    private int collapse = 0;
    private OnCollapseChangeListener collapseListener;
    /**
     * When true, applyCollapse also sets header alphas. Switching it off leaves the alphas last
     * set in place.
     */
    private boolean fadeEnabled = false;

    private final NestedScrollingParentHelper mParentHelper;
    private final int[] mTempConsumed = new int[2];

    public HeaderCollapseLayout(Context context) {
        super(context);
        mParentHelper = new NestedScrollingParentHelper(this);
    }

    public HeaderCollapseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mParentHelper = new NestedScrollingParentHelper(this);
    }

    public HeaderCollapseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mParentHelper = new NestedScrollingParentHelper(this);
    }

    // ==================== 布局逻辑 ====================

    private View getScrollView_() {
        // The last direct child is the scroll child, and the result is null when there are no
        // children.
        int n = getChildCount();
        return n > 0 ? getChildAt(n - 1) : null;
    }

    /** 所有头部子View高度之和（除最后一个子View外） */
    private int headersTotal() {
        int total = 0;
        int n = getChildCount();
        // With zero or one child the loop does not run and the total is 0, which disables
        // collapsing in onNestedPreScroll.
        for (int i = 0; i < n - 1; i++) {
            total += getChildAt(i).getMeasuredHeight();
        }
        return total;
    }

    /**
     * 统一应用折叠位移 + 透明度。
     * 每个子View的 translationY = -collapse，使所有View整体跟随滚动。
     */
    private void applyCollapse() {
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            // The scroll child gets the same shift, so at full collapse it exactly fills this
            // view, having been laid out below the headers with the view's full height.
            child.setTranslationY(-collapse);
            // The scroll child is never faded, only headers.
            if (fadeEnabled && i < n - 1) {
                child.setAlpha(headerAlpha(i));
            }
        }
        if (collapseListener != null) {
            collapseListener.onCollapseChange(collapse, headersTotal());
        }
    }

    /**
     * 计算指定头部子View的透明度。
     * 第index个View的顶部位于前面所有头部的高度之和，
     * 可见区域 = (previousBottom + height) - collapse，将 [0, height] 映射到 [0, 1]。
     */
    private float headerAlpha(int index) {
        int previousBottom = 0;
        for (int j = 0; j < index; j++) {
            previousBottom += getChildAt(j).getMeasuredHeight();
        }
        int height = getChildAt(index).getMeasuredHeight();
        // Headers of 100 and 60 px with collapse 130 give previousBottom 100 and localY 30, so
        // header 1 gets alpha 0.5 while header 0 gets 0.
        float localY = previousBottom + height - collapse;
        if (localY <= 0) return 0f;
        if (localY >= height) return 1f;
        return localY / height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childW = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (i < n - 1) {
                // 头部子View：按自身声明的高度测量（UNSPECIFIED 接受任意高度）
                // GONE 的头部以 0 高度测量，不占位
                child.measure(childW, MeasureSpec.makeMeasureSpec(0,
                        child.getVisibility() == GONE ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED));
            } else {
                // 滚动子View：以本View的完整高度测量
                child.measure(childW, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            // Children are placed at measured heights from y 0, with no padding or margins
            // applied. The scroll child therefore ends below this view's bottom until collapsed.
            child.layout(0, top, getWidth(), top + h);
            top += h;
        }
        // Reapplied because new measured heights change both the translation limits and the header
        // fades.
        applyCollapse();
    }

    // ==================== NestedScrollingParent2 ====================

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Any vertical nested scroll is accepted, whether touch or fling type.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        mParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        mParentHelper.onStopNestedScroll(target, type);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        // 滚动已完成，无需额外处理
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy,
                                  @NonNull int[] consumed, int type) {
        int maxCollapse = headersTotal();
        // No headers means nothing to collapse, so the whole delta goes to the child.
        if (maxCollapse <= 0) return;

        if (dy > 0) {
            // 向上滚动，检查内容是否溢出视口
            if (!hasOverflowContent()) return;

            // With max 300 and collapse 250, a dy of 80 consumes 50 here and leaves 30 for the
            // scroll child.
            int remaining = maxCollapse - collapse;
            int toConsume = Math.min(dy, remaining);
            if (toConsume > 0) {
                collapse += toConsume;
                consumed[1] = toConsume;
                applyCollapse();
            }
        } else if (dy < 0) {
            // 向下滚动，仅在已折叠时消费
            int toRestore = Math.min(-dy, collapse);
            if (toRestore > 0) {
                collapse -= toRestore;
                consumed[1] = -toRestore;
                applyCollapse();
            }
        }
    }

    // ==================== 公共API ====================

    public void setFadeEnabled(boolean enabled) {
        this.fadeEnabled = enabled;
        applyCollapse();
    }

    public void reset() {
        collapse = 0;
        applyCollapse();
    }

    public float getCollapseProgress() {
        int max = headersTotal();
        // Ranges from 0 (expanded) to 1 (fully collapsed). It returns 0 when there are no headers.
        return max > 0 ? (float) collapse / max : 0;
    }

    /** 获取指定头部的底部Y坐标（前index+1个头部的测量高度之和，不含折叠位移）
     *  首次调用前需确保本View已完成测量。
     */
    public int getHeaderBottom(int index) {
        int bottom = 0;
        // Only header children count: an index past the last header yields the full header sum and
        // a negative index yields 0.
        int n = getChildCount() > 0 ? getChildCount() - 1 : 0;
        for (int i = 0; i <= index && i < n; i++) {
            bottom += getChildAt(i).getMeasuredHeight();
        }
        return bottom;
    }

    public int getCollapse() {
        return collapse;
    }

    public View getScrollView() {
        return getScrollView_();
    }

    private boolean hasOverflowContent() {
        View scrollView = getScrollView();
        // A scroll child that is not a RecyclerView, or no child at all, counts as overflowing.
        if (!(scrollView instanceof RecyclerView)) return true;
        RecyclerView rv = (RecyclerView) scrollView;
        int rangeY = rv.computeVerticalScrollRange();
        // A non-positive range, such as before the list has content, is treated as overflowing.
        if (rangeY <= 0) return true;
        // With height 1000, headers 300 and collapse 0, content taller than 700 px lets headers
        // collapse. Each collapsed pixel raises the bar by one.
        return rangeY > getHeight() - headersTotal() + collapse;
    }

    public void setOnCollapseChangeListener(OnCollapseChangeListener listener) {
        this.collapseListener = listener;
    }
}
