/*
 * Computes per-card offsets for a staggered two-column grid so that the outer edges and the middle
 * gap come out equal.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Gaps around the goods cards of a two-column list (the goods a coupon applies to): half the
 * given space (pt) on each inner side, the full space below; full-width rows (headers) get none.
 */
public class CouponGridDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public CouponGridDecoration(Context context, int spacePt) {
        // Converted once to pixels with AutoSize's pt scaling.
        mSpace = AutoSizeUtils.pt2px(context, spacePt);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items not laid out by a StaggeredGridLayoutManager get no offsets.
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.isFullSpan()) {
            return;
        }
        // Span index 0 is the left column: with a space of 10 it gets left 10 and right 5, and
        // span 1 gets 5 and 10, so the middle gap is 5 plus 5, equal to the outer edges.
        boolean left = params.getSpanIndex() % 2 == 0;
        outRect.left = left ? mSpace : mSpace / 2;
        outRect.right = left ? mSpace / 2 : mSpace;
        outRect.bottom = mSpace;
    }
}
