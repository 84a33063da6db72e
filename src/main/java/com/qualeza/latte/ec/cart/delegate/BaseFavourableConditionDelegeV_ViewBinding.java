/*
 * Binds the views of BaseFavourableConditionDelegeV from a source view into its fields: the
 * refresh layout, the recycler, three status text views and the type layout. It also wires clicks
 * on the tvUndo, tvDoing and tvDone views to the target's onUndo, onDoing and onDone through
 * debouncing listeners, which ignore rapid repeat clicks. unbind nulls every bound field and
 * removes the three listeners. It works once per binding, and a second call throws
 * IllegalStateException.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseFavourableConditionDelegeV_ViewBinding implements Unbinder {

    private BaseFavourableConditionDelegeV target;

    /**
     * The clicked views are kept here so unbind can still detach their listeners after the
     * target's fields are nulled.
     */
    private View undoClickView;
    private View doingClickView;
    private View doneClickView;

    public BaseFavourableConditionDelegeV_ViewBinding(final BaseFavourableConditionDelegeV target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerviewe = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerviewe'", RecyclerView.class);
        // The view is looked up once and then cast for the field, because the same view serves
        // both the field and the click method named in the error message.
        View mTvUndoView = Utils.findRequiredView(source, R.id.tvUndo, "field 'mTvUndo' and method 'onUndo'");
        target.mTvUndo = Utils.castView(mTvUndoView, R.id.tvUndo, "field 'mTvUndo'", AppCompatTextView.class);
        undoClickView = mTvUndoView;
        mTvUndoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener calls the target through the captured constructor parameter, not
                // through this.target, so it holds the target until the listener is removed.
                target.onUndo();
            }
        });

        View mTvDoingView = Utils.findRequiredView(source, R.id.tvDoing, "field 'mTvDoing' and method 'onDoing'");
        target.mTvDoing = Utils.castView(mTvDoingView, R.id.tvDoing, "field 'mTvDoing'", AppCompatTextView.class);
        doingClickView = mTvDoingView;
        mTvDoingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoing();
            }
        });

        View mTvDoneView = Utils.findRequiredView(source, R.id.tvDone, "field 'mTvDone' and method 'onDone'");
        target.mTvDone = Utils.castView(mTvDoneView, R.id.tvDone, "field 'mTvDone'", AppCompatTextView.class);
        doneClickView = mTvDoneView;
        mTvDoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDone();
            }
        });
        target.mLayoutType = Utils.findRequiredViewAsType(source, R.id.layoutType, "field 'mLayoutType'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        BaseFavourableConditionDelegeV target = this.target;
        // A second unbind fails fast instead of dereferencing cleared click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerviewe = null;
        target.mTvUndo = null;
        target.mTvDoing = null;
        target.mTvDone = null;
        target.mLayoutType = null;

        // Removing the listeners drops their reference to the target, and the views are then
        // released.
        undoClickView.setOnClickListener(null);
        undoClickView = null;
        doingClickView.setOnClickListener(null);
        doingClickView = null;
        doneClickView.setOnClickListener(null);
        doneClickView = null;
    }
}
