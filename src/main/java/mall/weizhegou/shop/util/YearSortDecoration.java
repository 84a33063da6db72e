/*
 * Sets the offsets of the word cards in one row from the space, bottom and overlap given to the
 * constructor. For example, space -20 on 3 cards pulls cards 2 and 3 20 px over the card before
 * each, and the last card gets no right offset.
 */
package mall.weizhegou.shop.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The spacing between the year card's word cards in one row: the given space to the right of each
 * card but the last (negative to overlap them), the given space below; with overlap 1 each card is
 * drawn above the one before it.
 */
public class YearSortDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final int mBottom;
    private final int mOverlap;

    public YearSortDecoration(int space, int bottom, int overlap) {
        mSpace = space;
        mBottom = bottom;
        mOverlap = overlap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Only the last card gets a right offset of 0, so the row does not end with extra space;
        // with no adapter, count is 0 and no card gets space.
        outRect.right = position < count - 1 ? mSpace : 0;
        outRect.bottom = mBottom;
        if (mOverlap == 1) {
            // Z rises with the position, so each later card is drawn over the one before it.
            view.setTranslationZ(position);
        }
    }
}
