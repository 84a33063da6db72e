/*
 * Sets horizontal gutters for RecyclerView items in a column grid so that the outer edges get a
 * full gap and the inner edges get a reduced one. getItemOffsets delegates to dynamicGridSpanLine,
 * which reads each item's span index from its StaggeredGridLayoutManager or GridLayoutManager
 * layout params. The gap is 12 pt converted to px through AutoSizeUtils. Top and bottom offsets
 * are left as set by super.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 直播淘宝选流
 */

public class LiveSortDecoration extends RecyclerView.ItemDecoration {

    /**
     * The column count is fixed at 2 and not read from the layout manager, so it must match the
     * grid's span count.
     */
    private int column = 2;//列数 默认2列
    private Context mContext;

    public LiveSortDecoration(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        dynamicGridSpanLine(outRect, view, parent);

    }

    /**
     * 动态设置GridView分割线
     *
     * @param outRect
     * @param view
     * @param parent
     */
    private void dynamicGridSpanLine(Rect outRect, View view, RecyclerView parent) {
        int spanCount = column;//列数
        // 12 pt is converted on every call, so the gap follows AutoSize's current scaling.
        int perW = AutoSizeUtils.pt2px(mContext, 12);//列之间的间间距

        outRect.left = perW;
        outRect.right = perW;

        if (spanCount != 1) {
            int spanIndex = 0;
            if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            } else {
                // Any layout manager other than StaggeredGridLayoutManager lands here, and params
                // that are not GridLayoutManager.LayoutParams throw ClassCastException.
                spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            }
            //实际位置（判断是否是第一项、第二项）
            spanIndex = spanCount - spanIndex;//行内所在的数量
            if (spanIndex == spanCount) {//如果是第一列
                //最左侧的右边距为间距的一半
                outRect.right = perW / spanCount;

            } else if (spanIndex == 1) {//如果是最后一列
                //最右侧的左边距为间距的一半
                outRect.left = perW / spanCount;
            } else {
                outRect.left = perW / spanCount;
                outRect.right = perW / spanCount;
            }
        }

    }

    /**
     * The first column gets a full left gap and a third on the right, other columns the reverse:
     * with perW 24 that is 24/8 and 8/24. The cast sits outside the try, so only errors from
     * getSpanIndex onward are caught.
     */
    private void staggeredGridSpanLine(Rect outRect, View view) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        try {
            int spanIndex = layoutParams.getSpanIndex();
            int perW = AutoSizeUtils.pt2px(mContext, 12);//列之间的间间距
            if (spanIndex == 0) {
                outRect.left = perW;
                outRect.right = perW / 3;
            } else {
                outRect.right = perW;
                outRect.left = perW / 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
