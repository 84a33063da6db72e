/*
 * Places every adapter item on each layout pass, all at the top padding in one left-to-right row;
 * every item is measured and added however many there are.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out in one row from the left, each overlapping the one before it by a third of
 * its width (a row of avatars).
 */
public class OverlapManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scraps the current children so each pass rebuilds the row from position 0; the recycler
        // can hand the same views back.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            layoutDecoratedWithMargins(child, left, getPaddingTop(), left + width, getPaddingTop() + height);
            // Advances by two thirds of the item's width, so 90px items start at 0, 60 and 120.
            // Each later item, added after the one before it, covers that item's last 30px; the
            // integer division rounds down.
            left += width * 2 / 3;
        }
    }
}
