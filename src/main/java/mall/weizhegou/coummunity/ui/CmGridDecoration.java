/*
 * Adds horizontal spacing to the items of a staggered-grid RecyclerView. The column with span
 * index 0 gets the full 12 pt gap on its left and a third of it on its right, and every other
 * column gets the mirror image. Top and bottom offsets stay as the base class sets them.
 */
package mall.weizhegou.coummunity.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CmGridDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;

    public CmGridDecoration(Context context) {
        mContext = context;
    }

    /**
     * 通过Rect为每个item add付offset
     *
     * @param outRect 边界
     * @param view    item view
     * @param parent  recyclerview
     * @param state   recycler 内部数据管理
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        staggeredGridSpanLine(outRect, view);
    }

    /**
     * 处理瀑布流左右间距
     */
    private void staggeredGridSpanLine(Rect outRect, View view) {
        //获取LayoutParams
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        try {
            int index = layoutParams.getSpanIndex();
            // If 12 pt converts to 36 px, each outer edge gets 36 and each inner edge 12, so two
            // neighbouring columns end up 24 px apart.
            int space = AutoSizeUtils.pt2px(mContext, 12);
            // 根据Index判断当前是哪一列：外侧间距为 space，内侧间距为其1/3
            if (index == 0) {
                outRect.left = space;
                outRect.right = space / 3;
            } else {
                outRect.right = space;
                outRect.left = space / 3;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
