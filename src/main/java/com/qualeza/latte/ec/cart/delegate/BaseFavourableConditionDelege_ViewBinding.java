/*
 * Binds the refresh layout and recycler of BaseFavourableConditionDelege from a source view into
 * the target's fields. unbind nulls both fields and works once per binding.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseFavourableConditionDelege_ViewBinding implements Unbinder {

    private BaseFavourableConditionDelege target;

    public BaseFavourableConditionDelege_ViewBinding(BaseFavourableConditionDelege target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerviewe = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerviewe'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseFavourableConditionDelege target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the fragment's response callback skips finishing the
        // refresh.
        target.mSwipeRefreshLayout = null;
        target.mRecyclerviewe = null;
    }
}
