/*
 * Tells ItemTouchHelper which directions a row may be dragged in, chosen by the RecyclerView's
 * layout manager. Each move and swipe is forwarded as adapter positions to the listener set with
 * setOnItemTouchListener. The listener is optional: without it, moves are still reported as done,
 * but nothing reorders the data.
 */
package com.qualeza.latte.ec.config;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * ItemTouchHelper callback for long-press dragging of list items; moves are passed to the
 * OnItemTouchListener, which reorders its data. Swiping away is off.
 */
public class ItemTouchCallBack extends ItemTouchHelper.Callback {
    /**
     * Null until it is set; every callback checks it before use.
     */
    private OnItemTouchListener onItemTouchListener;

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Grids and staggered grids drag in all four directions, a horizontal LinearLayoutManager
        // left and right, and anything else, including a missing layout manager, up and down.
        // GridLayoutManager is tested first because it is itself a LinearLayoutManager.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags;
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so ItemTouchHelper never starts a swipe for any row.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        if (onItemTouchListener != null) {
            onItemTouchListener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // Returning true tells ItemTouchHelper the move happened. The listener must therefore move
        // the item in its data and notify the adapter, or the rows and the data fall out of step.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (onItemTouchListener != null) {
            onItemTouchListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    public interface OnItemTouchListener {
        void onMove(int fromPosition, int toPosition);

        void onSwiped(int position);
    }
}
