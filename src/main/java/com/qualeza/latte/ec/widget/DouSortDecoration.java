/*
 * Adds horizontal spacing around RecyclerView grid items, leaving items of view type 0 with no
 * offsets at all. With the fixed column count of 2, each item gets 12pt on its outer side and 6pt
 * on the side facing the other column, so outer edges and the gap between columns both come to
 * 12pt.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DouSortDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    /**
     * Never changed, so only the two-column path runs.
     */
    private int column = 2;

    public DouSortDecoration(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        dynamicGridSpanLine(outRect, view, parent);
    }

    private void dynamicGridSpanLine(Rect outRect, View view, RecyclerView parent) {
        // view type 0 gets no spacing
        if (parent.getAdapter().getItemViewType(parent.getChildLayoutPosition(view)) != 0) {
            int space = AutoSizeUtils.pt2px(mContext, 12f);
            outRect.left = space;
            outRect.right = space;
            // With one column both sides keep the full space.
            if (column != 1) {
                // The span index comes from either staggered or ordinary grid layout params,
                // depending on the layout manager.
                int spanIndex = (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) ?
                        ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() :
                        ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                // With 2 columns: span 0 gives itemPosition 2 (left column, inner right side
                // halved); span 1 gives 1 (right column, inner left side halved).
                int itemPosition = column - spanIndex;
                if (itemPosition == column) {
                    outRect.right = space / 2;
                } else if (itemPosition == 1) {
                    outRect.left = space / 2;
                } else {
                    // Reached only by middle columns when column is above 2, which get half space
                    // on both sides.
                    outRect.left = (space / 2);
                    outRect.right = (space / 2);
                }
            }
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
