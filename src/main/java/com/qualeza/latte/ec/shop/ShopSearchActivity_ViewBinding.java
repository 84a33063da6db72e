/*
 * Looks up ShopSearchActivity's views by id, casts them to their types and assigns them to the
 * activity's fields, then sets those fields back to null on unbind.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.EditWithClearWidget;
import com.joanzapata.iconify.widget.IconTextView;

public class ShopSearchActivity_ViewBinding implements Unbinder {
    private ShopSearchActivity target;

    /**
     * Uses the activity window's decor view as the root for every lookup.
     */
    public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if an id is missing from the source view or the view has
     * another type.
     */
    public ShopSearchActivity_ViewBinding(ShopSearchActivity target, View source) {
        this.target = target;

        target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tvSearchType, "field 'mTvSearchType'", AppCompatTextView.class);
        target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", IconTextView.class);
        target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", EditWithClearWidget.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopSearchActivity target = this.target;
        // Unbinding works once. target is cleared first, so a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's view references ends this binder's hold on them.
        target.mTvSearchType = null;
        target.mIconArrow = null;
        target.mEtSearchView = null;
        target.mTvRight = null;
        target.mLayoutToolbar = null;
        target.mToolbar = null;
        target.mRecycler = null;
    }
}
