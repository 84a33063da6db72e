/*
 * Links CrossBorderListActivity's fields and click handlers to views in its layout, and later
 * undoes those links. The constructor looks up each view by id under the given root, casts it into
 * the matching target field, and attaches debouncing click listeners that forward to onBackClick,
 * onAddClick and onRightClick. unbind nulls those fields, detaches the listeners, and may run only
 * once.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CrossBorderListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings have already been cleared.
     */
    private CrossBorderListActivity target;

    /**
     * Kept only so unbind can remove the click listeners it attached.
     */
    private View viewIconBack;
    private View viewTvAdd;
    private View viewIconRight;

    public CrossBorderListActivity_ViewBinding(CrossBorderListActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CrossBorderListActivity_ViewBinding(final CrossBorderListActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // A required lookup fails if the id is not in the layout, and its description names the
        // field and method that needed the view.
        View viewIconBack = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(viewIconBack, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        this.viewIconBack = viewIconBack;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap does not call the handler twice.
        viewIconBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });

        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);

        View viewAdd = Utils.findRequiredView(source, R.id.tvAdd, "field 'mTvAdd' and method 'onAddClick'");
        target.mTvAdd = Utils.castView(viewAdd, R.id.tvAdd, "field 'mTvAdd'", AppCompatTextView.class);
        this.viewTvAdd = viewAdd;
        viewAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });


        // iconRight only gets a click listener here; the activity's mIconRight field is left for
        // onBindView to fill.
        View viewIconRight = Utils.findRequiredView(source, R.id.iconRight, "method 'onRightClick'");
        this.viewIconRight = viewIconRight;
        viewIconRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightClick();
            }
        });
    }

    @Override
    public void unbind() {
        CrossBorderListActivity target = this.target;
        // A second call throws instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mLayoutToolbar = null;
        target.mToolbar = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mTvAdd = null;

        // Clearing the listeners stops the views from holding references back to the activity
        // after unbinding.
        viewIconBack.setOnClickListener(null);
        this.viewIconBack = null;
        viewTvAdd.setOnClickListener(null);
        this.viewTvAdd = null;
        viewIconRight.setOnClickListener(null);
        this.viewIconRight = null;
    }
}
