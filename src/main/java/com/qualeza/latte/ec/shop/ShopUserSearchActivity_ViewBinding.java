/*
 * Attaches the user-search screen's views to fields of a ShopUserSearchActivity and wires its back
 * and right-icon clicks, then undoes all of it in unbind. The one-argument constructor searches
 * under the window's decor view. The two-argument constructor fills each field with a required
 * lookup and keeps the two clickable views, so unbind can later remove their listeners. After the
 * first unbind the target is cleared, so a second call throws IllegalStateException.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopUserSearchActivity_ViewBinding implements Unbinder {
    private ShopUserSearchActivity target;

    /**
     * The back icon view, kept only so unbind can detach its click listener.
     */
    private View view7c8;

    private View view7c9;

    public ShopUserSearchActivity_ViewBinding(ShopUserSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopUserSearchActivity_ViewBinding(final ShopUserSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The description string is what Butter Knife puts in the exception it throws when this id
        // is missing from the layout. It names both the field and the click method that depend on
        // it.
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClcik'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        view7c8 = view;
        // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled. This keeps a quick double tap from running onBackClcik twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClcik();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
        target.mPtr = Utils.findRequiredViewAsType(source, R.id.ac_user_search_ptr, "field 'mPtr'", SmartRefreshLayout.class);
        target.acUserSearchList = Utils.findRequiredViewAsType(source, R.id.ac_user_search_list, "field 'acUserSearchList'", RecyclerView.class);
        // The right icon gets only a click handler and no field, so the view is stored solely in
        // view7c9 for unbind.
        view = Utils.findRequiredView(source, R.id.iconRight, "method 'onIconRightClick'");
        view7c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIconRightClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShopUserSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail fast instead of nulling the fields
        // again.
        this.target = null;

        target.mLayoutToolbar = null;
        target.mToolbar = null;
        target.mIconBack = null;
        target.mTvTitle = null;
        target.mEtSearchView = null;
        target.mPtr = null;
        target.acUserSearchList = null;

        // Removing the listeners drops the anonymous classes, which hold the activity, from views
        // that may outlive it.
        view7c8.setOnClickListener(null);
        view7c8 = null;
        view7c9.setOnClickListener(null);
        view7c9 = null;
    }
}
