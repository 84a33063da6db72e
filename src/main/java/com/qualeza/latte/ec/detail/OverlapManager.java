package com.qualeza.latte.ec.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items in one row, each drawn over the one before it by a third of its width (avatar
 * stacks).
 */
public class OverlapManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            layoutDecorated(child, left, getPaddingTop(), left + width, getPaddingTop() + getDecoratedMeasuredHeight(child));
            left += width - width / 3;
        }
    }
}
