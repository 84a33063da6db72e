/*
 * Lays out headers and a last scroll child with LinearLayout in vertical order, stretching the
 * scroll child's layout height to the height this view is given. All children are then shifted up
 * together by a collapse offset that vertical nested pre-scrolls raise toward the visible header
 * height sum and lower back toward zero. Upward scrolls only collapse when a RecyclerView scroll
 * child has more content than fits. Each change, and each layout pass, runs applyCollapse, which
 * translates the children, optionally fades headers and reports to the listener.
 */
package com.qualeza.latte.ec.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用头部联动折叠LinearLayout
 *
 * 原理：由 LinearLayout 纵向布局子View，滚动子View的高度设为父容器给定的高度，
 * 在 NestedScrollingParent2 回调中对所有子View设置 translationY = -collapse，
 * 使头部与滚动子View整体跟随滚动。
 *
 * 滚动数据由自身 collapse 计算。
 *
 * 子View分为两类：
 *   - 头部子View：除最后一个之外的子View，按自身高度占位
 *   - 滚动子View：最后一个子View（如 RecyclerView）
 */
public class HeaderCollapseLayout1 extends LinearLayout implements NestedScrollingParent2 {

    /**
     * Receives the offset and the header sum (GONE headers excluded) after every applyCollapse,
     * including layout-triggered ones.
     */
    public interface OnCollapseChangeListener {
        void onCollapseChange(int currentCollapse, int maxCollapse);
    }

    /**
     * Shift in pixels applied upward to every child. Nested pre-scrolls only move it between 0 and
     * headersTotal() as measured at call time.
     */
    private int collapse = 0;
    private OnCollapseChangeListener collapseListener;
    /**
     * Enables header alpha updates in applyCollapse. Disabling it leaves the last alphas as they
     * are.
     */
    private boolean fadeEnabled = false;
    private final NestedScrollingParentHelper mParentHelper;

    public HeaderCollapseLayout1(Context context) {
        super(context);
        mParentHelper = new NestedScrollingParentHelper(this);
        init();
    }

    public HeaderCollapseLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        mParentHelper = new NestedScrollingParentHelper(this);
        init();
    }

    public HeaderCollapseLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mParentHelper = new NestedScrollingParentHelper(this);
        init();
    }

    private void init() {
        // Forced after the superclass constructor, so any orientation given in XML is replaced by
        // vertical.
        setOrientation(LinearLayout.VERTICAL);
        // 裁剪子View
        setClipChildren(true);
    }

    // ==================== 布局逻辑 ====================

    /** 获取滚动View（最后一个子View） */
    public View getScrollChild() {
        int n = getChildCount();
        return n > 0 ? getChildAt(n - 1) : null;
    }

    /** 所有头部子View高度之和（除最后一个子View外） */
    public int getHeadersTotalHeight() {
        return headersTotal();
    }

    /**
     * Same lookup as getScrollChild: the last child, or null when empty.
     */
    private View getScrollView() {
        int n = getChildCount();
        return n > 0 ? getChildAt(n - 1) : null;
    }

    /** 像素级滚动：对所有子View设置 translationY = -collapse */
    private void applyCollapse() {
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            // 所有子View包括滚动子View都要随头部整体滚动
            child.setTranslationY(-collapse);
            if (fadeEnabled) {
                // The last child is excluded from fading.
                if (i < n - 1) {
                    child.setAlpha(headerAlpha(i));
                }
            }
        }
        if (collapseListener != null) {
            collapseListener.onCollapseChange(collapse, headersTotal());
        }
    }

    private float headerAlpha(int index) {
        int prevBottom = 0;
        for (int j = 0; j < index; j++) {
            prevBottom += getChildAt(j).getMeasuredHeight();
        }
        int h = getChildAt(index).getMeasuredHeight();
        // Heights 100 and 60 with collapse 130: prevBottom 100, localY 30, so header 1 fades to
        // 0.5.
        int localY = prevBottom + h - collapse;
        if (localY <= 0) return 0f;
        if (localY >= h) return 1f;
        return (float) localY / h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 用父容器的确定高度来调整滚动子View
        int specH = MeasureSpec.getSize(heightMeasureSpec);
        // A zero-size spec leaves the scroll child's height as declared.
        if (specH > 0) {
            int n = getChildCount();
            if (n > 0) {
                View scrollView = getChildAt(n - 1);
                LayoutParams lp = (LayoutParams) scrollView.getLayoutParams();
                if (lp.height != specH) {
                    // Written straight into the layout params without requestLayout, because the
                    // super.onMeasure below reads them in this same pass. The change persists for
                    // later passes.
                    lp.height = specH;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 由 LinearLayout 正常布局
        super.onLayout(changed, l, t, r, b);
        // 布局完成后应用折叠位移
        applyCollapse();
    }
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Accepts vertical nested scrolls of any type, touch or fling.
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
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // no-op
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
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int maxScroll = headersTotal();
        // Without visible header height there is nothing to collapse, so the child keeps the full
        // delta.
        if (maxScroll <= 0) return;

        if (dy > 0) {
            // 上拉：仅当滚动子View内容确实溢出时才折叠头部
            if (!hasOverflowContent()) return;
            // Max 300 and collapse 250 with dy 80: 50 consumed here, 30 left for the list.
            int toConsume = Math.min(dy, maxScroll - collapse);
            if (toConsume > 0) {
                collapse += toConsume;
                consumed[1] = toConsume;
                applyCollapse();
            }
        } else if (dy < 0) {
            // 下拉：仅当已折叠时才恢复头部，不消费本该给子View的dy
            int toConsume = Math.min(-dy, collapse);
            if (toConsume > 0) {
                collapse -= toConsume;
                consumed[1] = -toConsume;
                applyCollapse();
            }
        }
    }

    /**
     * 判断滚动子View是否有额外内容可滚动
     * 仅当内容确实溢出容器时才折叠头部，避免列表不足一页时无意义地把头部滚走
     */
    private boolean hasOverflowContent() {
        View scrollView = getScrollView();
        if (scrollView instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) scrollView;
            int rangeY = rv.computeVerticalScrollRange();
            // A non-positive range, as before content exists, still allows collapsing.
            if (rangeY <= 0) return true;
            // rangeY > viewH - headersTotal + collapse 表示内容确实溢出
            int containerH = getHeight();
            int headers = headersTotal();
            // Container 1000 px, headers 300, collapse 0: content must exceed 700 px. Each
            // collapsed pixel adds one to the threshold.
            boolean overflow = rangeY > (containerH - headers) + collapse;
            return overflow;
        }
        // 非RecyclerView：始终允许折叠
        return true;
    }

    // ==================== 公共API ====================

    public void setFadeEnabled(boolean enabled) {
        this.fadeEnabled = enabled;
        applyCollapse();
    }

    public void setOnCollapseChangeListener(OnCollapseChangeListener listener) {
        this.collapseListener = listener;
    }

    public void reset() {
        collapse = 0;
        applyCollapse();
    }

    public float getCollapseProgress() {
        int max = headersTotal();
        // 0 when fully expanded or headerless, 1 when fully collapsed.
        return max > 0 ? (float) collapse / max : 0;
    }

    private int headersTotal() {
        int total = 0;
        int n = getChildCount();
        for (int i = 0; i < n - 1; i++) {
            // Unlike onMeasure's spec handling, GONE headers are skipped explicitly here because
            // LinearLayout does not measure them.
            if (getChildAt(i).getVisibility() == View.GONE) continue;
            total += getChildAt(i).getMeasuredHeight();
        }
        return total;
    }

    /** 获取指定头部的底部Y坐标（前index+1个头部的测量高度之和，不含折叠位移）
     *  首次调用前需确保本View已完成测量。
     */
    public int getHeaderBottom(int index) {
        int bottom = 0;
        // Only headers are summed, so an index beyond them gives the header total and a negative
        // index gives 0.
        int n = getChildCount() > 0 ? getChildCount() - 1 : 0;
        for (int i = 0; i <= index && i < n; i++) {
            bottom += getChildAt(i).getMeasuredHeight();
        }
        return bottom;
    }

    public int getCollapse() { return collapse; }
}
