/*
 * Binds the views of an AddressListDelegateV screen into that activity's fields, wires two click
 * handlers, and undoes all of it in unbind. The constructor looks up each view by id in a source
 * view, casting it to the field's type. It keeps the two clickable views so unbind can later
 * detach their listeners. unbind may run only once: a second call throws because the target
 * reference is already cleared.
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

public class AddressListDelegateV_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private AddressListDelegateV target;

    /**
     * Kept only so unbind can remove the back icon's click listener.
     */
    private View viewIconBack;

    private View viewAddLayout;

    public AddressListDelegateV_ViewBinding(AddressListDelegateV target) {
        // Uses the activity's whole window as the lookup root, so every id below must exist in the
        // inflated layout; a missing or wrongly typed view makes the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public AddressListDelegateV_ViewBinding(final AddressListDelegateV target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        viewIconBack = view;
        // A debouncing listener drops a second tap that arrives before the first one has been
        // handled, so onClick does not fire twice in a row.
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
        // The add row is fetched once as a plain View so it can both be cast into mAddLayoutTv and
        // receive the onAddAddress listener.
        view = Utils.findRequiredView(source, R.id.addLayout, "field 'mAddLayoutTv' and method 'onAddAddress'");
        target.mAddLayoutTv = Utils.castView(view, R.id.addLayout, "field 'mAddLayoutTv'", AppCompatTextView.class);
        viewAddLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddAddress();
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
    }

    @Override
    public void unbind() {
        AddressListDelegateV target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any later unbind call hit the exception
        // above.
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
        target.mIconRight = null;

        // Listeners are detached so these views stop holding the anonymous listeners, which
        // reference the activity.
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewAddLayout.setOnClickListener(null);
        viewAddLayout = null;
    }
}
