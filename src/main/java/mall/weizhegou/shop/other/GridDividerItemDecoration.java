/*
 * Sizes and paints the gaps of a grid RecyclerView. getItemOffsets reserves space around each cell
 * according to its column and whether it is in the first row. onDraw paints strips into that
 * space, but only when a color was given. The column comes from the position modulo the span
 * count, or from the span index in a staggered grid.
 */
package mall.weizhegou.shop.other;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps of dividerWidth pixels between the cells of a grid (none at the outer edges), filled
 * with dividerColor unless it is 0 (transparent).
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Total gap between two neighbouring cells, in pixels.
     */
    private final int mDividerWidth;
    /**
     * Null when dividerColor is 0; onDraw then returns at once and only the offsets stay.
     */
    private final Paint mPaint;

    public GridDividerItemDecoration(int dividerWidth, int dividerColor) {
        this.mDividerWidth = dividerWidth;
        if (dividerColor != 0) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(dividerColor);
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint = null;
        }
    }

    /**
     * Takes the span count of a GridLayoutManager or StaggeredGridLayoutManager. Any other layout
     * manager counts as one column, which gives a list with gaps only between rows.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view being removed has NO_POSITION; its offsets are left as they are.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        // For a GridLayoutManager the column is the position modulo spanCount, which matches the
        // layout while every item takes one span.
        int column = position % spanCount;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Each cell gives up the same share of the gaps in its row, so all cells keep one width.
        outRect.left = column * mDividerWidth / spanCount;
        // Example with width 30 and 3 columns: column 0 gets left 0, right 20; column 1 gets 10,
        // 10; column 2 gets 20, 0. Each cell loses 20 px, and each pair of neighbours adds up to a
        // 30 px gap.
        outRect.right = mDividerWidth - (column + 1) * mDividerWidth / spanCount;
        // Only positions after the first spanCount get a top gap, so the grid has no gap above its
        // first row or below its last.
        outRect.top = position >= spanCount ? mDividerWidth : 0;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mPaint == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // Each child gets one strip to its right and one below it, each mDividerWidth thick.
            // The right strip runs one width past the bottom, so the corner where the gaps cross
            // is filled too.
            c.drawRect(right, top, right + mDividerWidth, bottom + mDividerWidth, mPaint);
            c.drawRect(left, bottom, right, bottom + mDividerWidth, mPaint);
        }
    }
}
