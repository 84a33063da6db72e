/*
 * Draws a sticky group tab bar over a RecyclerView whose adapter is RpMainConfigAdapter; with any
 * other adapter nothing is drawn. setTopTitle inflates the bar from item_tp_tab_layout, fills it
 * with one column per list entry through RpMainGroupAdapter, measures it against the parent and
 * draws it straight onto the canvas. onDraw paints it for header rows still below the top offset.
 * onDrawOver pins it at the top and lets the next group header push it up.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.adapter.RpMainConfigAdapter;
import com.qualeza.latte.ec.main.adapter.RpMainGroupAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    /**
     * Entries shown as tabs; the first entry's EXTEND_4 field gives the bar height used as a
     * layout height.
     */
    private List<MultipleItemEntity> list;
    private LayoutInflater layoutInflater;
    /**
     * Offset below the top padding where the bar rests; it starts at 0 and is not reassigned in
     * this class.
     */
    private int mCurrentHeight = 0;

    public ItemHeaderDecoration(Context context, List<MultipleItemEntity> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // For each visible child that the adapter marks as a group header and whose top is at or
        // below paddingTop + mCurrentHeight, the bar is drawn beneath the items, since onDraw runs
        // before children are drawn.
        if (parent.getAdapter() instanceof RpMainConfigAdapter) {
            RpMainConfigAdapter adapter = (RpMainConfigAdapter) parent.getAdapter();
            int childCount = parent.getChildCount();
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            for (int i = 0; i < childCount; i++) {
                final View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                if (adapter.isGroupHeader(position)) {
                    if (view.getTop() - mCurrentHeight - parent.getPaddingTop() >= 0) {
                        setTopTitle(c, parent);
                    }
                } else {
                    int top = view.getTop();
                    final int paddingTop = parent.getPaddingTop();
                }
            }
        }
    }


    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getAdapter() instanceof RpMainConfigAdapter) {
            RpMainConfigAdapter adapter = (RpMainConfigAdapter) parent.getAdapter();
            // The layout manager must be a LinearLayoutManager or a subclass such as
            // GridLayoutManager, or this cast throws.
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();

            RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(position);
            // When no holder exists for the first visible position, no bar is drawn this frame.
            if (viewHolder == null) {
                return;
            }
            View view = viewHolder.itemView;

            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();


            final int paddingTop = parent.getPaddingTop();
            // When the next item is a header, the bar moves up with the bottom of the current item
            // so the header pushes it off. The bar is as tall as setTopTitle makes it (EXTEND_4 of
            // the first entry). Example: a 40px bar over a bottom 20px below the padding moves up 20.
            if (adapter.isGroupHeader(position + 1)) {  //1.解决Header悬停与Header推动
                final int barHeight = list == null || list.isEmpty() ? 0 : (int) list.get(0).getField(CommonOb.ExtendFields.EXTEND_4);
                final int bottom = view.getBottom() - parent.getPaddingTop() - barHeight;
                c.translate(0, paddingTop + Math.min(mCurrentHeight, bottom));
                setTopTitle(c, parent);
            } else {
                // Otherwise the bar sits at its resting offset just below the top padding.
                c.translate(0, paddingTop + mCurrentHeight);
                setTopTitle(c, parent);
            }
        }


    }

    /**
     * Adds nothing beyond the superclass, which clears outRect, so no space is reserved and the
     * bar overlaps the items.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

    }

    /**
     * 绘制吸顶的分组标签栏
     *
     * @param c
     * @param parent
     */
    private void setTopTitle(Canvas c, RecyclerView parent) {
        // A new tab view and adapter are built on every call. With a null or empty list the span
        // count is 0, which GridLayoutManager rejects with an exception; the catch swallows it and
        // nothing is drawn.
        try {
            View tabView = layoutInflater.inflate(R.layout.item_tp_tab_layout, parent, false);
            RecyclerView groupList = tabView.findViewById(R.id.group_list);
            int tabSize = list == null ? 0 : list.size();
            if (tabSize > 0) {
                int tabHeight = (int) list.get(0).getField(CommonOb.ExtendFields.EXTEND_4);
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) groupList.getLayoutParams();
                constraintLayoutParams.height = tabHeight;
                groupList.setLayoutParams(constraintLayoutParams);
            }
            // One column per entry, so with the default span size of 1 each tab takes an equal
            // share of the bar width.
            groupList.setLayoutManager(new GridLayoutManager(context, tabSize));
            groupList.setAdapter(new RpMainGroupAdapter(list));
            // Inflating against the parent supplies layout params from the RecyclerView; the
            // fallback is full width with wrap-content height.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) tabView.getLayoutParams();
            if (params == null) {
                params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                tabView.setLayoutParams(params);
            }
            tabView.setLayoutParams(params);
            int mHeaderWidthMeasureSpec;
            int mHeaderHeightMeasureSpec;
            // match_parent measures exactly to the parent's inner width, wrap_content at most that
            // width, and a fixed width exactly that value.
            if (params.width == RecyclerView.LayoutParams.MATCH_PARENT) {
                mHeaderWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                        View.MeasureSpec.EXACTLY);
            } else if (params.width == RecyclerView.LayoutParams.WRAP_CONTENT) {
                mHeaderWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                        View.MeasureSpec.AT_MOST);
            } else {
                mHeaderWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        params.width,
                        View.MeasureSpec.EXACTLY);
            }
            // Heights follow the same scheme against the parent's inner height, except that a
            // fixed height is measured exactly at mCurrentHeight.
            if (params.height == RecyclerView.LayoutParams.MATCH_PARENT) {
                mHeaderHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(),
                        View.MeasureSpec.EXACTLY);
            } else if (params.height == RecyclerView.LayoutParams.WRAP_CONTENT) {
                mHeaderHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(),
                        View.MeasureSpec.AT_MOST);
            } else {
                mHeaderHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        mCurrentHeight,
                        View.MeasureSpec.EXACTLY);
            }
            //测量view ， 指定宽、高的模式和尺寸
            tabView.measure(mHeaderWidthMeasureSpec, mHeaderHeightMeasureSpec);
            // Layout has to follow measure so the view and its children have bounds before draw
            // paints them onto the canvas.
            tabView.layout(parent.getPaddingLeft(), parent.getPaddingTop(),
                    parent.getPaddingLeft() + tabView.getMeasuredWidth(),
                    parent.getPaddingTop() + tabView.getMeasuredHeight());
            tabView.draw(c);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
