/*
 * Lays cards out in one horizontal row and can add equal spacing between them. The spacing is
 * added as an item decoration when the manager is attached to a window. getCurrentPosition reads
 * the position from what LinearLayoutManager reports as visible, so it can be used together with a
 * snap helper that settles one card at a time.
 */
package com.qualeza.latte.ui.widget.viewpagerlayout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal pager-like layout of cards; the current position is the card fully in view.
 */
public class ScaleLayoutManager extends LinearLayoutManager {
    private int itemSpace;

    public ScaleLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    /** Cards with this space (px) between them. */
    public ScaleLayoutManager(Context context, int itemSpace) {
        this(context);
        this.itemSpace = itemSpace;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Adds the spacing only when the view has no decorations at all, so attaching again does
        // not stack spacing; a view that already has a decoration gets none from here.
        if (itemSpace > 0 && view.getItemDecorationCount() == 0) {
            view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View child, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Half the space goes on each side, so two neighbours together have the full
                    // gap. Example: itemSpace 20 puts 10 on each side and 20 between cards; an odd
                    // 21 gives 10+10 = 20 because of integer division.
                    outRect.set(itemSpace / 2, 0, itemSpace / 2, 0);
                }
            });
        }
    }

    public int getCurrentPosition() {
        int position = findFirstCompletelyVisibleItemPosition();
        // -1 means no card is fully in view, for example in the middle of a scroll or when a card
        // is wider than the list; it then falls back to the first card that is partly visible.
        return position == -1 ? findFirstVisibleItemPosition() : position;
    }
}
