/*
 * Computes per-cell offsets from the cell's adapter position and the item count.
 */
package com.qualeza.latte.ec.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid with this many columns: a row gap below every row but the last
 * and a column gap shared evenly between the columns, none at the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mRowSpacing;
    private final int mColumnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        // At least one column, so the modulo and divisions below never divide by zero.
        mSpanCount = Math.max(1, spanCount);
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        // Each column's left and right sum to spacing times (n-1)/n, so every cell shrinks
        // equally; 3 columns and spacing 30 give column 0 0/20, column 1 10/10, column 2 20/0,
        // with 30 between neighbours.
        outRect.left = column * mColumnSpacing / mSpanCount;
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // The last row is the trailing count % span items, or a full row when it divides evenly: 7
        // items in 3 columns make positions 6 and up last, and 6 items make 3 and up last.
        boolean lastRow = position >= count - (count % mSpanCount == 0 ? mSpanCount : count % mSpanCount);
        outRect.bottom = lastRow ? 0 : mRowSpacing;
    }
}
