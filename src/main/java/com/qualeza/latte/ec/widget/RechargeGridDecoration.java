/*
 * Item decoration that gives a 10pt gap, converted to px by AutoSizeUtils, between grid columns
 * and under every row; a layout manager other than GridLayoutManager counts as one column.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Even gaps between the cells of a grid of options (the columns of its GridLayoutManager): half a
 * gap on each inner side, a gap below each row.
 */
public class RechargeGridDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public RechargeGridDecoration(Context context) {
        mSpace = AutoSizeUtils.pt2px(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int span = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        // Column comes from the adapter position alone, so it holds only while every item takes
        // one span.
        int column = parent.getChildAdapterPosition(view) % span;
        // Left plus right is the same for every cell, keeping cell widths equal; e.g. span 3, gap
        // 30px: column 0 gets 0/20, column 1 gets 10/10, column 2 gets 20/0.
        outRect.left = column * mSpace / span;
        outRect.right = mSpace - (column + 1) * mSpace / span;
        outRect.bottom = mSpace;
    }
}
