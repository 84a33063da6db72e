/*
 * Item decoration that adds horizontal gaps to RecyclerView grid items. The first column gets a
 * wide outer left gap, and every other column gets a wide outer right gap.
 */
package com.qualeza.latte.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GrGridDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;

    public GrGridDecoration(Context context) {
        mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        staggeredGridSpanLine(outRect, view);
    }

    /**
     * Grid条目左右间距
     */
    private void staggeredGridSpanLine(Rect rect, View view) {
        // The cast sits outside the try and requires items laid out by a GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        try {
            int spanIndex = layoutParams.getSpanIndex();
            int space = AutoSizeUtils.pt2px(mContext, 6);
            // If 6 pt converts to 18 px, span 0 gets left 18 and right 6, and any other span gets
            // right 18 and left 6, which suits two columns.
            if (spanIndex == 0) {
                rect.left = space;
                rect.right = space /3;
            } else {
                rect.right = space;
                rect.left = space /3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
