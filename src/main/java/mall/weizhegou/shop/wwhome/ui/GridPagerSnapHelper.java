/*
 * Only items whose position is a multiple of row times column can be snap targets, since each one
 * starts a page. findSnapView picks the one nearest the left padding, and
 * calculateDistanceToFinalSnap scrolls horizontally until its left edge meets that padding.
 * findTargetSnapPosition moves one page in the direction of a fling and keeps the result within
 * the item range.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a horizontal grid of rows x columns cells page by page: a fling or a drag ends on the
 * first column of a page.
 */
public class GridPagerSnapHelper extends SnapHelper {
    private final int row;
    private final int column;

    public GridPagerSnapHelper(int row, int column) {
        this.row = row;
        this.column = column;
    }

    private int pageSize() {
        return row * column;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        // Only the horizontal distance is set; out[1] stays 0, so nothing scrolls vertically.
        out[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft();
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // With row 2 and column 4 the page size is 8, so only positions 0, 8, 16 and so on can
            // be chosen; if none is laid out the result is null.
            if (layoutManager.getPosition(child) % pageSize() != 0) {
                continue;
            }
            int distance = Math.abs(layoutManager.getDecoratedLeft(child) - layoutManager.getPaddingLeft());
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View snap = findSnapView(layoutManager);
        if (snap == null) {
            return RecyclerView.NO_POSITION;
        }
        int page = layoutManager.getPosition(snap) / pageSize();
        int offset = layoutManager.getDecoratedLeft(snap) - layoutManager.getPaddingLeft();
        // Example: the snap view is position 16 (page 2) with offset -30. A fling with velocityX
        // 500 gives page 3 and target 24; the same fling with offset +30 keeps page 2, because
        // that page still lies to the right.
        page += velocityX > 0 && offset <= 0 ? 1 : velocityX < 0 && offset >= 0 ? -1 : 0;
        // A backward fling from page 0 gives -1, which is raised to 0.
        int target = Math.max(0, page) * pageSize();
        // Clamps to the last item: with 20 items a target of 24 becomes 19, and with no items it
        // becomes 0.
        return Math.min(target, Math.max(0, layoutManager.getItemCount() - 1));
    }
}
