/*
 * Binds seven views of the audit list layout to fields on BaseAuditListDelegate and routes clicks
 * on layoutType to onTypeClick. unbind clears those fields and removes the click listener. The
 * binding holds the target between construction and unbind, so unbind works only once.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;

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

public class BaseAuditListDelegate_ViewBinding implements Unbinder {
    private BaseAuditListDelegate target;

    /**
     * Kept so that unbind can detach the click listener it installed.
     */
    private View layoutTypeView;

    public BaseAuditListDelegate_ViewBinding(final BaseAuditListDelegate target, View source) {
        this.target = target;

        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", AppCompatTextView.class);
        // One lookup serves both the field and the click handler, and the description names both
        // for the error message.
        View view = Utils.findRequiredView(source, R.id.layoutType, "field 'mLayoutType' and method 'onTypeClick'");
        target.mLayoutType = Utils.castView(view, R.id.layoutType, "field 'mLayoutType'", LinearLayoutCompat.class);
        layoutTypeView = view;
        // Butter Knife's DebouncingOnClickListener filters out rapid repeat clicks, so onTypeClick
        // is not called twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeClick();
            }
        });
        target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'mLayoutTop'", LinearLayoutCompat.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mTypeChooseWidget = Utils.findRequiredViewAsType(source, R.id.typeChooseWidget, "field 'mTypeChooseWidget'", TypeChooseWidget.class);
    }

    @Override
    public void unbind() {
        BaseAuditListDelegate target = this.target;
        // Nulling the target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvType = null;
        target.mLayoutType = null;
        target.mEtSearchView = null;
        target.mLayoutTop = null;
        target.mRecycler = null;
        target.mSmartRefresh = null;
        target.mTypeChooseWidget = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        layoutTypeView.setOnClickListener(null);
        layoutTypeView = null;
    }
}
