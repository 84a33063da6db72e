// Stand-in for BaseRecyclerViewAdapterHelper 2.x: SimpleClickListener.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

/**
 * Taps on rows and on the holder's addOnClickListener children, found from touch events on the RecyclerView.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mGestureDetector;
    private RecyclerView recyclerView;
    protected BaseQuickAdapter baseQuickAdapter;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new Gesture());
        }
        baseQuickAdapter = rv.getAdapter() instanceof BaseQuickAdapter ? (BaseQuickAdapter) rv.getAdapter() : null;
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Unlike the library's listener, this gesture handler never marks the row or the tapped child
     * as pressed, so no press or ripple feedback is drawn; a tap or long press only reports the
     * matching callback.
     */
    private class Gesture extends GestureDetector.SimpleOnGestureListener {
        private View mPressedView;

        @Override
        public boolean onDown(MotionEvent e) {
            mPressedView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return dispatch(e, false);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }

        private boolean dispatch(MotionEvent e, boolean longPress) {
            if (mPressedView == null || baseQuickAdapter == null) return false;
            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(mPressedView);
            int position = vh.getLayoutPosition();
            int type = baseQuickAdapter.getItemViewType(position);
            if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                    || type == BaseQuickAdapter.LOADING_VIEW || type == BaseQuickAdapter.EMPTY_VIEW) {
                return false;
            }
            position -= baseQuickAdapter.getHeaderLayoutCount();
            if (vh instanceof BaseViewHolder) {
                BaseViewHolder holder = (BaseViewHolder) vh;
                Set<Integer> ids = longPress ? holder.getItemChildLongClickViewIds() : holder.getChildClickViewIds();
                for (int id : ids) {
                    View child = mPressedView.findViewById(id);
                    if (child != null && child.isEnabled() && child.isShown() && inRangeOfView(child, e)) {
                        if (longPress) onItemChildLongClick(baseQuickAdapter, child, position);
                        else onItemChildClick(baseQuickAdapter, child, position);
                        return true;
                    }
                }
            }
            if (longPress) onItemLongClick(baseQuickAdapter, mPressedView, position);
            else onItemClick(baseQuickAdapter, mPressedView, position);
            return true;
        }
    }

    private static boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX() - location[0], y = ev.getRawY() - location[1];
        return x >= 0 && x < view.getWidth() && y >= 0 && y < view.getHeight();
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
