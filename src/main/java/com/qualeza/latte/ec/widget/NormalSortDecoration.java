/*
 * Adds horizontal padding to each cell of a two-column grid RecyclerView. getItemOffsets passes
 * every item view to staggeredGridSpanLine, which reads the cell's span index from its
 * GridLayoutManager layout params and sets the left and right insets from a 12pt base converted to
 * pixels.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NormalSortDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;

    public NormalSortDecoration(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        staggeredGridSpanLine(outRect, view);
    }

    /**
     * 网格两列布局的左右间距：外侧留宽，内侧留三分之一
     */
    private void staggeredGridSpanLine(Rect outRect, View view) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        try {
            int position = params.getSpanIndex();
            // Example: if 12pt converts to 36px, span 0 gets 36px on the outer left and 12px
            // inside, and any other span index gets the mirror image. The gap between the two
            // columns is then 12 + 12 = 24px.
            int spaceMainTainPx = AutoSizeUtils.pt2px(mContext, 12);
            if (position == 0) {
                outRect.left = spaceMainTainPx;
                outRect.right = spaceMainTainPx / 3;
            } else {
                outRect.right = spaceMainTainPx;
                outRect.left = spaceMainTainPx / 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
