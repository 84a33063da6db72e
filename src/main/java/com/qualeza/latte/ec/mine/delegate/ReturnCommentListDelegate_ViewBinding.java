/*
 * Connects ReturnCommentListDelegate to its views. The constructor looks up each view by id in the
 * source view, casts it to the field's type and stores it on the target. It also attaches
 * debounced click listeners that forward to onLayoutUnClick, onLayoutDoClick, onResetClick1 and
 * onSearch2Click. The clickable views are kept here so that unbind can detach their listeners
 * after it nulls every bound field on the target.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.ui.widget.filter.FilterWidget;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReturnCommentListDelegate_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    private ReturnCommentListDelegate target;

    /**
     * Views that got click listeners, kept so unbind can remove those listeners once the target's
     * fields are cleared.
     */
    private View layoutUnView;
    private View layoutDoView;
    private View tvSelectResetView;
    private View layoutFilterView;

    public ReturnCommentListDelegate_ViewBinding(final ReturnCommentListDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the source view, so every id listed here must exist in the inflated layout.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        target.mIconUn = Utils.findRequiredViewAsType(source, R.id.iconUn, "field 'mIconUn'", IconTextView.class);
        target.mRbUn = Utils.findRequiredViewAsType(source, R.id.rbUn, "field 'mRbUn'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.layoutUn, "field 'mLayoutUn' and method 'onLayoutUnClick'");
        target.mLayoutUn = Utils.castView(view, R.id.layoutUn, "field 'mLayoutUn'", LinearLayoutCompat.class);
        layoutUnView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not switch
        // tabs or reload twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onLayoutUnClick();
            }
        });
        target.mIconDo = Utils.findRequiredViewAsType(source, R.id.iconDo, "field 'mIconDo'", IconTextView.class);
        target.mRbDo = Utils.findRequiredViewAsType(source, R.id.rbDo, "field 'mRbDo'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.layoutDo, "field 'mLayoutDo' and method 'onLayoutDoClick'");
        target.mLayoutDo = Utils.castView(view, R.id.layoutDo, "field 'mLayoutDo'", LinearLayoutCompat.class);
        layoutDoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onLayoutDoClick();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'mTvResult'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvSelectReset, "field 'mTvSelectReset' and method 'onResetClick1'");
        target.mTvSelectReset = Utils.castView(view, R.id.tvSelectReset, "field 'mTvSelectReset'", AppCompatTextView.class);
        tvSelectResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onResetClick1();
            }
        });
        target.mLayoutFilterResult = Utils.findRequiredViewAsType(source, R.id.layoutFilterResult, "field 'mLayoutFilterResult'", LinearLayoutCompat.class);
        target.mSearchFillter = Utils.findRequiredViewAsType(source, R.id.searchFillter, "field 'mSearchFillter'", FilterWidget.class);
        target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tvFillter, "field 'mTvFilter'", TextBoldView.class);
        target.mIconFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter_icon, "field 'mIconFilter'", IconTextView.class);
        // layoutFilter has no field on the target; it is looked up only to attach the
        // onSearch2Click listener.
        view = Utils.findRequiredView(source, R.id.layoutFilter, "method 'onSearch2Click'");
        layoutFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onSearch2Click();
            }
        });
    }

    @Override
    public void unbind() {
        final ReturnCommentListDelegate target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these fields are cleared, late callbacks in the delegate see null views, which is
        // why the list response checks mSwipeRefreshLayout before using it.
        target.mSwipeRefreshLayout = null;
        target.mIconUn = null;
        target.mRbUn = null;
        target.mLayoutUn = null;
        target.mIconDo = null;
        target.mRbDo = null;
        target.mLayoutDo = null;
        target.mRecyclerView = null;
        target.mEtSearchView = null;
        target.mTvResult = null;
        target.mTvSelectReset = null;
        target.mLayoutFilterResult = null;
        target.mSearchFillter = null;
        target.mTvFilter = null;
        target.mIconFilter = null;

        // Removing the listeners drops their references to the target, then the held views are
        // released.
        layoutUnView.setOnClickListener(null);
        layoutUnView = null;
        layoutDoView.setOnClickListener(null);
        layoutDoView = null;
        tvSelectResetView.setOnClickListener(null);
        tvSelectResetView = null;
        layoutFilterView.setOnClickListener(null);
        layoutFilterView = null;
    }
}
