/*
 * Binds AddressManagerDelegateV's annotated view fields by looking up each id in a source view and
 * casting it to the field's type. Taps on the back icon go to onClick and taps on the add row go
 * to onAddAddress. The two clickable views are held so unbind can detach their listeners. unbind
 * sets the fields to null and throws if it is called a second time.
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
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressManagerDelegateV_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, which marks the bindings as cleared.
     */
    private AddressManagerDelegateV target;

    private View viewIconBack;

    private View viewAddLayout;

    public AddressManagerDelegateV_ViewBinding(AddressManagerDelegateV target) {
        // Uses the activity's whole window as the lookup root; a missing or wrongly typed view
        // makes the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public AddressManagerDelegateV_ViewBinding(final AddressManagerDelegateV target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        viewIconBack = view;
        // A debouncing listener drops a second tap that arrives before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Fetched as a plain View first so the same object fills mAddLayoutTv and receives the
        // onAddAddress listener.
        view = Utils.findRequiredView(source, R.id.addLayout, "field 'mAddLayoutTv' and method 'onAddAddress'");
        target.mAddLayoutTv = Utils.castView(view, R.id.addLayout, "field 'mAddLayoutTv'", AppCompatTextView.class);
        viewAddLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddAddress();
            }
        });
        // mIconRight is not bound here, because the activity looks it up itself in onBindView.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AddressManagerDelegateV target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call hit the exception above.
        this.target = null;

        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mLayoutToolbar = null;
        target.mToolbar = null;
        target.mEtSearchView = null;
        target.mRecyclerView = null;
        target.mAddLayoutTv = null;
        target.smartRefreshLayout = null;

        // Detaching the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewAddLayout.setOnClickListener(null);
        viewAddLayout = null;
    }
}
