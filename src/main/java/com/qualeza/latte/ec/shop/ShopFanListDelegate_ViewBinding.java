/*
 * Connects ShopFanListDelegate to its layout: the constructor looks up each bound view by id in
 * the given root view, assigns it to the matching field, and registers debounced click listeners
 * that call onTypeClick and onCancelClick. The two clicked views are kept so unbind can detach
 * their listeners. unbind also nulls every bound field and may run only once.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.typechoose.TypeChooseWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopFanListDelegate_ViewBinding implements Unbinder {
    private ShopFanListDelegate target;

    private View viewLayoutType;
    private View viewTvCancel;

    public ShopFanListDelegate_ViewBinding(final ShopFanListDelegate target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of the wrong type throws, with the
        // quoted field name in the message.
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", AppCompatTextView.class);
        // layoutType is both a bound field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.layoutType, "field 'mLayoutType' and method 'onTypeClick'");
        target.mLayoutType = Utils.castView(view, R.id.layoutType, "field 'mLayoutType'", LinearLayoutCompat.class);
        viewLayoutType = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // toggles the chooser only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeClick();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        target.mTypeChooseWidget = Utils.findRequiredViewAsType(source, R.id.typeChooseWidget, "field 'mTypeChooseWidget'", TypeChooseWidget.class);
        target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
        target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'mLayoutSearch'", LinearLayoutCompat.class);
        target.tvReleaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_release_info, "field 'tvReleaseInfo'", TextView.class);

        // tvCancel has no field, only a click handler, so just the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShopFanListDelegate target = this.target;
        // target is cleared first so a second call fails here instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvType = null;
        target.mLayoutType = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mTypeChooseWidget = null;
        target.mEtSearchView = null;
        target.mLayoutSearch = null;
        target.tvReleaseInfo = null;

        // The listeners capture the fragment, so detaching them drops the views' references to it.
        viewLayoutType.setOnClickListener(null);
        viewLayoutType = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
