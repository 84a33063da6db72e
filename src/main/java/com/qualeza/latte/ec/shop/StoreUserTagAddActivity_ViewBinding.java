/*
 * Connects StoreUserTagAddActivity to its layout. The constructor finds each required view under
 * the source view, or under the window's decor view, assigns it to the activity's field, and
 * routes tv_manager clicks to onManagerClick through a debouncing listener. unbind nulls those
 * fields and removes the click listener, and a second call throws IllegalStateException.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class StoreUserTagAddActivity_ViewBinding implements Unbinder {
    private StoreUserTagAddActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View viewTvManager;

    @UiThread
    public StoreUserTagAddActivity_ViewBinding(StoreUserTagAddActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreUserTagAddActivity_ViewBinding(final StoreUserTagAddActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AppCompatTextView.class);
        target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_manager, "method 'onManagerClick'");
        viewTvManager = view;
        // The debouncing listener drops rapid repeat clicks, so onManagerClick is not triggered
        // several times by one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManagerClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreUserTagAddActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.tvRight = null;
        target.mIconBack = null;
        target.mLayoutToolbar = null;
        target.mToolbar = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;

        // Removing the listener drops the view's reference to the activity through the anonymous
        // class.
        viewTvManager.setOnClickListener(null);
        viewTvManager = null;
    }
}
