/*
 * Draws a floating copy of the current section header over the top of a RecyclerView laid out by a
 * LinearLayoutManager. On every draw pass it walks back from the first visible position to the
 * nearest header, gets that header's view from the StickyHeaderAdapter, and measures and lays it
 * out to the list's inner width. It then draws the copy at the top, shifted upward when the next
 * header scrolls into its height.
 */
package com.qualeza.latte.ec.material.adapter;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter adapter;

    public StickyHeaderItemDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only a LinearLayoutManager offers the first-visible lookup used here, so other layout
        // managers get no floating header.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        int firstVisible = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (firstVisible == RecyclerView.NO_POSITION) return;

        // 从当前可见项向上查找最近的 sticky header
        int currentHeaderPos = findCurrentHeader(firstVisible);
        if (currentHeaderPos == RecyclerView.NO_POSITION) return;

        View headerView = adapter.getStickyHeaderView(parent, currentHeaderPos);
        if (headerView == null) return;
        ensureMeasured(headerView, parent);

        // header 子 view 在 item 中的 top 偏移，无子 view 时为 0
        int headerOffsetTop = resolveOffset(parent, currentHeaderPos);

        // 原始 header 仍在顶部以下可见时不绘制浮动 header
        RecyclerView.ViewHolder vh = parent.findViewHolderForAdapterPosition(currentHeaderPos);
        // The child offset lets the hide test use the visible header line inside the item rather
        // than the item's own top edge.
        if (vh != null && vh.itemView.getTop() + headerOffsetTop > 0) {
            return;
        }

        // 找是否有下一个 header 需要推走当前 header
        int pushUpTranslate = computePushUp(parent, currentHeaderPos, headerView.getHeight());
        c.save();
        c.translate(0, pushUpTranslate);
        headerView.draw(c);
        c.restore();
    }

    /**
     * Scans backward and returns NO_POSITION when no position at or above fromPos is a header,
     * which suppresses drawing.
     */
    private int findCurrentHeader(int fromPos) {
        for (int i = fromPos; i >= 0; i--) {
            if (adapter.isStickyHeader(i)) return i;
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Returns 0 when the adapter gives no child id, when the item is not laid out, or when the
     * child is absent.
     */
    private int resolveOffset(RecyclerView parent, int position) {
        int childViewId = adapter.getStickyHeaderChildViewId();
        if (childViewId == View.NO_ID) return 0;
        RecyclerView.ViewHolder vh = parent.findViewHolderForAdapterPosition(position);
        if (vh == null) return 0;
        View child = vh.itemView.findViewById(childViewId);
        return child != null ? child.getTop() : 0;
    }

    private int computePushUp(RecyclerView parent, int currentHeaderPos, int headerHeight) {
        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // Only the first header after the current one is checked. If it has no view holder it is
        // off screen below, so no shift applies.
        for (int i = currentHeaderPos + 1; i < itemCount; i++) {
            if (!adapter.isStickyHeader(i)) continue;
            RecyclerView.ViewHolder vh = parent.findViewHolderForAdapterPosition(i);
            if (vh == null) break;
            int nextOffset = resolveOffset(parent, i);
            int nextTop = vh.itemView.getTop() + nextOffset;
            // Example: with a header height of 100 and the next header's top at 60, the result is
            // -40, which lifts the copy 40 px. At a top of 100 or more the result is 0.
            if (nextTop < headerHeight) {
                return nextTop - headerHeight; // 负值，将当前 header 推上去
            }
            break;
        }
        return 0;
    }

    private void ensureMeasured(View header, RecyclerView parent) {
        // The adapter's view may never have been attached, so it is measured to the list width
        // minus padding and laid out at the origin before it is drawn.
        header.measure(
                View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    public interface StickyHeaderAdapter {
        /** 是否为 sticky header 位置 */
        boolean isStickyHeader(int position);

        /** 获取 sticky header 的 View */
        View getStickyHeaderView(RecyclerView parent, int position);

        /**
         * 返回原始 header item 中需要读取 top 偏移的子 View id。
         * 无特殊需求返回 View.NO_ID（-1）。
         */
        default int getStickyHeaderChildViewId() {
            return View.NO_ID;
        }
    }
}
