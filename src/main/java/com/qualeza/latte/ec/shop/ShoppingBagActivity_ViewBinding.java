/*
 * Attaches the shopping-bag screen's toolbar, title, list and refresh layout to a
 * ShoppingBagActivity and wires its back and add clicks, then releases them in unbind. The
 * single-argument constructor looks views up under the window's decor view. Each lookup is
 * required, so a layout missing any of these ids fails while binding. The two clickable views are
 * kept so unbind can remove their listeners. A second unbind throws.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingBagActivity_ViewBinding implements Unbinder {

    private ShoppingBagActivity target;
    /**
     * The back icon, kept only so unbind can clear its listener.
     */
    private View view7c0;
    /**
     * The add layout, kept for the same reason.
     */
    private View view855;

    public ShoppingBagActivity_ViewBinding(ShoppingBagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShoppingBagActivity_ViewBinding(final ShoppingBagActivity target, View source) {
        this.target = target;
        View view;

        target.mLayoutToolBar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolBar'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);

        // The back icon has no field, only a click method, so the description names just onBack.
        view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBack'");
        view7c0 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutAdd, "method 'onAdd'");
        view855 = view;
        // Butter Knife's debouncing listener drops a second tap that arrives while the first is
        // still being handled, so the add route is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdd();
            }
        });
    }

    @Override
    public void unbind() {
        ShoppingBagActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail at the check above.
        this.target = null;

        target.mLayoutToolBar = null;
        target.mTvTitle = null;
        // After this the activity's fields are null. ShoppingBagActivity checks smartRefreshLayout
        // for null when a response arrives late.
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        // Removing the listeners releases the anonymous classes that hold the activity.
        view7c0.setOnClickListener(null);
        view7c0 = null;
        view855.setOnClickListener(null);
        view855 = null;

    }
}
