/*
 * Binds the layout views of a FlowDetailDelegate into its fields and routes four clickable views
 * to its handler methods, using ButterKnife's Utils helpers. The two-argument constructor does all
 * the lookups, and the one-argument form uses the target's window decor view as the root to
 * search. Each clickable view is also kept in a field of this class so that unbind can later
 * detach its listener. unbind must run at most once: it clears every bound field on the target and
 * every listener set here.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class FlowDetailDelegate_ViewBinding implements Unbinder {
    /**
     * Holds the delegate whose fields are filled in; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private FlowDetailDelegate target;

    /**
     * These four hold the clickable views so unbind can remove their listeners after the target's
     * own fields have been nulled.
     */
    private View viewIconBack;
    private View viewTvShowOrder;
    private View viewTvCallPhone;
    private View viewTvCopy;

    public FlowDetailDelegate_ViewBinding(FlowDetailDelegate target) {
        // Searches the whole window, so every id looked up below must exist somewhere in the decor
        // view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public FlowDetailDelegate_ViewBinding(final FlowDetailDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text only names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // Clickable views are fetched untyped first, then cast, so the same View can both fill the
        // field and receive the listener.
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        viewIconBack = view;
        // The debouncing listener ignores a click that follows too quickly after an earlier one,
        // so a double tap calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // mLayoutHeader, mSplit and viewTopBg are plain View fields, so no type check or cast is
        // needed for them.
        target.mLayoutHeader = Utils.findRequiredView(source, R.id.layoutHeader, "field 'mLayoutHeader'");
        target.mTvLogisticsTitle = Utils.findRequiredViewAsType(source, R.id.tvLogisticsTitle, "field 'mTvLogisticsTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvShowOrder, "field 'mTvShowOrder' and method 'onShowOrder'");
        target.mTvShowOrder = Utils.castView(view, R.id.tvShowOrder, "field 'mTvShowOrder'", AppCompatTextView.class);
        viewTvShowOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowOrder();
            }
        });
        target.mTvLogisticsCompanyName = Utils.findRequiredViewAsType(source, R.id.tvLogisticsCompanyName, "field 'mTvLogisticsCompanyName'", AppCompatTextView.class);
        target.mTvLogisticsSn = Utils.findRequiredViewAsType(source, R.id.tvLogisticsSn, "field 'mTvLogisticsSn'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvCallPhone, "field 'mTvCallPhone' and method 'onPhoneClick'");
        target.mTvCallPhone = Utils.castView(view, R.id.tvCallPhone, "field 'mTvCallPhone'", AppCompatTextView.class);
        viewTvCallPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCopy, "field 'mTvCopy' and method 'onCopyClick'");
        target.mTvCopy = Utils.castView(view, R.id.tvCopy, "field 'mTvCopy'", AppCompatTextView.class);
        viewTvCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCopyClick();
            }
        });
        target.mSplit = Utils.findRequiredView(source, R.id.split, "field 'mSplit'");
        target.viewTopBg = Utils.findRequiredView(source, R.id.viewTopBg, "field 'viewTopBg'");
        target.listLogictics = Utils.findRequiredViewAsType(source, R.id.listLogictics, "field 'listLogictics'", RecyclerView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mImageView'", AppCompatImageView.class);
        // The web view is found under the logic_map id, not under a name that matches the field.
        target.webView = Utils.findRequiredViewAsType(source, R.id.logic_map, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local first, so the instance field can be cleared before the
        // target's fields are.
        FlowDetailDelegate target = this.target;
        // A second call finds target already null and fails here instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIconBack = null;
        target.mLayoutToolbar = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mLayoutHeader = null;
        target.mTvLogisticsTitle = null;
        target.mTvShowOrder = null;
        target.mTvLogisticsCompanyName = null;
        target.mTvLogisticsSn = null;
        target.mTvCallPhone = null;
        target.mTvCopy = null;
        target.mSplit = null;
        target.viewTopBg = null;
        target.listLogictics = null;
        target.mImageView = null;
        target.webView=null;

        // Detaches each listener so the views no longer hold the anonymous listeners, which
        // reference the target.
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewTvShowOrder.setOnClickListener(null);
        viewTvShowOrder = null;
        viewTvCallPhone.setOnClickListener(null);
        viewTvCallPhone = null;
        viewTvCopy.setOnClickListener(null);
        viewTvCopy = null;
    }
}
