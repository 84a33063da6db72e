/*
 * Collapses one or more header views in a fixed order as a RecyclerView scrolls, by shrinking
 * their layout heights. onScrolled adds each dy to targetOffset, and a ValueAnimator that never
 * ends on its own eases currentOffset toward it frame by frame. applyCollapse then spends
 * currentOffset on the headers in the order they were added, taking each down to its floor before
 * the next one starts. Natural heights are read once in init, which build posts to run after the
 * first header is laid out; nothing responds until init succeeds.
 */
package com.qualeza.latte.ec.material;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多头部收起管理器 —— RecyclerView 滚动时，多个头部按优先级顺序逐个收起。
 *
 * <h3>用法一：单个头部</h3>
 * <pre>
 * HeaderCollapseHelper helper =   HeaderCollapseHelper.attach(searchBar, dragRecyclerView);
 * </pre>
 *
 * <h3>用法二：多个头部（按优先级顺序收起）</h3>
 * <pre>
 * // items 加入顺序即收起优先级顺序：越靠前越先收起
 * HeaderCollapseHelper helper = HeaderCollapseHelper.builder(recyclerView)
 *         .add(slider)      // 第一个收起
 *         .add(funcMain)    // 第二个收起
 *         .build();
 * </pre>
 */
public class HeaderCollapseHelper extends RecyclerView.OnScrollListener {

    /**
     * Headers in collapse order; index i lines up with minHeights[i] and maxHeights[i].
     */
    private final List<View> headers;
    private final RecyclerView recyclerView;
    /**
     * Per-header height floor in pixels. Wherever it is used, a floor above the natural height is
     * capped at that height.
     */
    private final int[] minHeights;
    private final boolean fadeEnabled;
    private final float smoothFactor;

    // ---- 普通命令式状态 ----
    private int[] maxHeights;           // 每个头部的自然高度（像素）
    private int headerTotal = 0;        // 全部头部高度之和
    private int minTotal = 0;           // 全部收起后残留高度之和
    /**
     * Never drops below 0 and has no upper bound. For example, with 200 px collapsible, scrolling
     * 500 px and then back 250 px leaves 250, so the headers stay fully collapsed until another 50
     * px is reversed.
     */
    private float targetOffset = 0;   // 手势层累积目标
    /**
     * The trailing value that applyCollapse and the progress getters actually use.
     */
    private float currentOffset = 0;  // 显示层当前进度
    /**
     * Stays false until init finds a positive total height; while it is false, scrolling and
     * applyCollapse do nothing.
     */
    private boolean initialized = false;

    private ValueAnimator follower;      // 持续跟随动画

    // ---- 构造方法（私有，通过 Builder 创建）----
    private HeaderCollapseHelper(List<View> headers, RecyclerView recyclerView,
                                 int[] minHeights, boolean fadeEnabled, float smoothFactor) {
        this.headers = headers;
        this.recyclerView = recyclerView;
        this.minHeights = minHeights;
        this.fadeEnabled = fadeEnabled;
        // Clamps the factor to the range 0.05 to 1, so 0f becomes 0.05f and 3f becomes 1f. The
        // animation therefore always moves and never overshoots.
        this.smoothFactor = Math.max(0.05f, Math.min(1f, smoothFactor));
    }

    // ------------------------------------------------------------------ //
    //  Builder（推荐用法）
    // ------------------------------------------------------------------ //

    /**
     * Builder：支持多个头部按优先级顺序收起
     *
     * @param recyclerView 目标滚动 RecyclerView
     * @return Builder 实例
     */
    public static Builder builder(@NonNull RecyclerView recyclerView) {
        return new Builder(recyclerView);
    }

    /**
     * Builder 流式构造器。
     * 多头部时：先 add 的优先级最高（最先收起）。
     * <pre>
     * HeaderCollapseHelper helper = HeaderCollapseHelper.builder(rv)
     *         .add(slider,   dp(160))   // 第一个收起
     *         .add(funcMain, dp(44))    // 第二个收起
     *         .fadeEnabled(true)
     *         .build();
     * </pre>
     */
    public static class Builder {
        private final RecyclerView recyclerView;
        private final List<View> headers = new ArrayList<>();
        private final List<Integer> minHeights = new ArrayList<>();
        private boolean fadeEnabled = false;
        private float smoothFactor = 0.25f;

        private Builder(@NonNull RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * 添加头部（无最小高度，完全收起至 0）。
         * 多头部时，先添加的优先级最高（先收起）。
         *
         * @param header 要管理的头部 View
         */
        public Builder add(@NonNull View header) {
            return add(header, 0);
        }

        /**
         * 添加一个头部。
         * 多头部时，先添加的优先级最高（先收起）。
         *
         * @param header    要管理的头部 View
         * @param minHeight 收起后的最小高度（像素）。
         *                  传 0 = 完全收起；传 N > 0 = 收起至 N px 强制保留。
         */
        @NonNull
        public Builder add(@NonNull View header, int minHeight) {
            headers.add(header);
            // The two lists stay index-aligned. Adding the same view twice gives it two entries,
            // each processed in turn.
            minHeights.add(minHeight);
            return this;
        }

        /**
         * 是否启用收起时的透明度渐变（从 1→0）。默认 false。
         * 对所有头部统一生效。
         */
        @NonNull
        public Builder fadeEnabled(boolean fade) {
            this.fadeEnabled = fade;
            return this;
        }

        /**
         * 平滑因子，取值 0.05~1.0。默认 0.25。
         * 滚动时始终以持续跟随动画收折，此参数控制跟随速度。
         */
        @NonNull
        public Builder smoothFactor(float factor) {
            // Stored unclamped here; the constructor does the clamping.
            this.smoothFactor = factor;
            return this;
        }

        /**
         * 构建并自动绑定，返回 Helper 实例。
         */
        @NonNull
        public HeaderCollapseHelper build() {
            // The floors and headers are copied, so later calls on this builder do not change a
            // helper that has already been built.
            int[] mins = new int[minHeights.size()];
            for (int i = 0; i < mins.length; i++) {
                mins[i] = minHeights.get(i);
            }
            HeaderCollapseHelper helper = new HeaderCollapseHelper(
                    new ArrayList<>(headers),
                    recyclerView,
                    mins,
                    fadeEnabled,
                    smoothFactor);

            // attach
            recyclerView.addOnScrollListener(helper);
            // 延迟到第一个 header 布局完成后再初始化
            if (!headers.isEmpty()) {
                // Posting to the first header lets the heights come from a finished layout. With
                // no headers nothing is posted, and the helper never initializes.
                headers.get(0).post(helper::init);
            }
            return helper;
        }
    }

    // ------------------------------------------------------------------ //
    //  便捷 attach 方法（内部委托 Builder）
    // ------------------------------------------------------------------ //

    /**
     * 便捷绑定方式：自动添加 OnScrollListener，完全收起。
     *
     * @param header       要收起的头部 View
     * @param recyclerView 目标 RecyclerView
     * @return Helper 实例
     */
    public static HeaderCollapseHelper attach(@NonNull View header,
                                              @NonNull RecyclerView recyclerView) {
        return builder(recyclerView).add(header).build();
    }

    /**
     * 便捷绑定，指定最小高度和透明度渐变。
     *
     * @param header       要收起的头部 View
     * @param recyclerView 目标 RecyclerView
     * @param minHeight    收起后的最小高度（像素）。0=完全收起，N>0=保留N px。
     * @param fadeEnabled  是否启用透明度渐变（1→0）
     * @return Helper 实例
     */
    public static HeaderCollapseHelper attach(@NonNull View header,
                                              @NonNull RecyclerView recyclerView,
                                              int minHeight,
                                              boolean fadeEnabled) {
        return builder(recyclerView).add(header, minHeight).fadeEnabled(fadeEnabled).build();
    }

    // ------------------------------------------------------------------ //
    //  内部初始化（从 Builder.build() 第一个 view post 后调用）
    // ------------------------------------------------------------------ //
    private void init() {
        // init is posted only once, from build, and this guard keeps it from running twice.
        if (initialized || headers.isEmpty()) return;

        maxHeights = new int[headers.size()];
        headerTotal = 0;
        minTotal = 0;

        for (int i = 0; i < headers.size(); i++) {
            View v = headers.get(i);
            int h = v.getHeight();
            // A header that has not been laid out yet reports a height of 0, so the height in its
            // layout params is used instead.
            if (h <= 0) {
                // 尚未布局时 height 为 0，用 LayoutParams 兜底
                h = v.getLayoutParams().height;
            }
            maxHeights[i] = h;
            headerTotal += h;
            // Each floor is capped at that header's natural height before it is added to the
            // total.
            minTotal += Math.min(minHeights[i], h);
        }

        // With no positive total height the helper stays uninitialized, and because init is not
        // posted again, scrolling has no effect.
        if (headerTotal <= 0) return;

        initialized = true;
        // currentOffset is still 0 here because scrolling is ignored before init. This call sets
        // every header to its natural height, and to full alpha when fading is enabled.
        applyCollapse(currentOffset);
    }

    // ------------------------------------------------------------------ //
    //  OnScrollListener：直接传给 RecyclerView
    // ------------------------------------------------------------------ //
    @Override
    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        if (!initialized) return;
        // dy > 0 向上滚（累积收起量）；dy < 0 向下滚（手势空间内累积展开量，反向抵消）
        targetOffset = Math.max(0, targetOffset + dy);
        // Steady scrolling keeps reusing one running follower; a new one starts only after the
        // last has stopped.
        startFollowerIfNeeded();
    }

    // ------------------------------------------------------------------ //
    //  持续跟随动画
    // ------------------------------------------------------------------ //
    private void startFollowerIfNeeded() {
        // 已经在运行则跳过，确保 animation.cancel() 后能重新启动
        if (follower != null && follower.isRunning()) return;

        // A follower that was canceled is replaced by a new animator rather than restarted.
        follower = ValueAnimator.ofFloat(0f, 1f);
        // The animated value itself is never read: the animator serves only as a per-frame tick,
        // and it keeps ticking until cancel is called.
        follower.setDuration(Long.MAX_VALUE); // 永动动画，靠 cancel 停止
        follower.setRepeatCount(ValueAnimator.INFINITE);
        follower.addUpdateListener(animation -> {
            // Each frame closes a fixed fraction of the gap, so the approach slows as it nears the
            // target. With factor 0.25, target 100 and current 0, the frames give 25, 43.75, 57.8
            // and so on, then snap to the target once within 0.5 px.
            float diff = targetOffset - currentOffset;
            if (Math.abs(diff) < 0.5f) {
                currentOffset = targetOffset;
                applyCollapse(currentOffset);
                animation.cancel();   // 追上目标，停止动画，不再空转
            } else {
                currentOffset += diff * smoothFactor;
                applyCollapse(currentOffset);
            }
        });
        follower.start();
    }

    // ------------------------------------------------------------------ //
    //  核心布局应用（供外部按需调用）
    // ------------------------------------------------------------------ //

    /**
     * 根据当前 collapseProgress 立即应用折叠状态。
     * 可在外部直接调用，绕过动画。
     */
    public void applyCollapse() {
        // Reapplies the current offset immediately without animating, and does nothing before
        // init.
        applyCollapse(currentOffset);
    }

    private void applyCollapse(float offset) {
        if (!initialized) return;

        // maxCollapsible：所有头部收完后还能消耗的滚动距离（上限）
        int maxCollapsible = Math.max(0, headerTotal - minTotal);
        // Clamping keeps overscroll from pushing any header below its floor, and keeps negative
        // values from growing a header.
        float effectiveOffset = Math.min(Math.max(0f, offset), maxCollapsible);
        float remaining = effectiveOffset;

        for (int i = 0; i < headers.size(); i++) {
            View header = headers.get(i);
            int maxH = maxHeights[i];
            int minH = Math.min(minHeights[i], maxH);
            float capacity = maxH - minH;

            // Earlier headers take the offset first. For example, with headers of 160 and 44 px,
            // floors of 0 and an offset of 180, the first drops to 0 and the remaining 20 px leave
            // the second at 24 px.
            float collapsePx = Math.min(remaining, capacity);
            remaining -= collapsePx;

            int targetHeight = Math.round(maxH - collapsePx);
            // requestLayout is skipped when the height already matches, which avoids a layout pass
            // on frames that change nothing.
            if (header.getHeight() != targetHeight) {
                header.getLayoutParams().height = targetHeight;
                // 高度变化后重新布局
                header.requestLayout();
            }

            if (fadeEnabled) {
                // 透明度与收起进度同步（capacity==0 时透明度保持 1）
                float alphaProgress = capacity > 0 ? (collapsePx / capacity) : 0f;
                header.setAlpha(1f - alphaProgress);
            }
        }
    }

    /**
     * 直接重置为展开状态。
     */
    public void reset() {
        targetOffset = 0;
        currentOffset = 0;
        // The follower is canceled so it cannot pull currentOffset back toward an old target; the
        // headers are then shown at full height at once.
        if (follower != null) follower.cancel();
        applyCollapse(0);
    }

    /**
     * 返回当前折叠进度，0f=完全展开，1f=头部全部收完。
     * 基于全部头部的总收折能力计算。
     */
    public float getCollapseProgress() {
        if (!initialized) return 0f;
        // For example, 204 px collapsible with a currentOffset of 102 gives 0.5; anything past the
        // end is capped at 1.
        int maxCollapsible = headerTotal - minTotal;
        if (maxCollapsible <= 0) return 0f;
        return Math.min(1f, currentOffset / maxCollapsible);
    }

    /**
     * 返回指定索引头部的折叠进度，0f=完全展开，1f=头部已收完。
     * 基于 currentOffset 与各头部的自然高度累计偏移量计算，精确反映每个头部自身的收折深度。
     *
     * @param index 头部索引（0-based，对应 Builder.add() 的顺序）
     * @return 折叠进度 [0f, 1f]
     */
    public float getHeaderProgress(int index) {
        if (!initialized || index < 0 || index >= headers.size()) return 0f;

        int maxH = maxHeights[index];
        int minH = Math.min(minHeights[index], maxH);
        int collapsible = maxH - minH;
        // A header with no collapsible range always reports as fully collapsed.
        if (collapsible <= 0) return 1f;

        // 此索引之前所有头部的总可收量（需要先被消耗掉，才能开始消耗本头部）
        int accumulatedBefore = 0;
        // Sums the ranges of all earlier headers, which currentOffset must pass before this header
        // starts shrinking. For example, index 1 after a 160 px header with a currentOffset of 180
        // gives 20/44 ≈ 0.45.
        for (int i = 0; i < index; i++) {
            accumulatedBefore += (maxHeights[i] - Math.min(minHeights[i], maxHeights[i]));
        }

        float remaining = currentOffset - accumulatedBefore;
        if (remaining <= 0f) return 0f;

        return Math.min(1f, remaining / collapsible);
    }

}
