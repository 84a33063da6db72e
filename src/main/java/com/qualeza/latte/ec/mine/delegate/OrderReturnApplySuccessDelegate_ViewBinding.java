/*
 * Connects an OrderReturnApplySuccessDelegate's toolbar and title fields to their views, and
 * routes clicks on the detail, back, complete and home views to the matching handler methods
 * through debounced listeners. Construction does all the binding at once and throws if any
 * required id is missing from the searched hierarchy. unbind reverses it exactly once: it clears
 * the two fields, detaches the four listeners and forgets the views.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class OrderReturnApplySuccessDelegate_ViewBinding implements Unbinder {
    private OrderReturnApplySuccessDelegate target;
    /**
     * The four clickable views are retained only so unbind can remove their listeners; none of
     * them is stored on the target.
     */
    private View view10b7;
    private View view910;
    private View viewa5aa;
    private View viewb5d0;

    public OrderReturnApplySuccessDelegate_ViewBinding(OrderReturnApplySuccessDelegate target) {
        // Searches the decor view, so the activity's layout has to be inflated before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public OrderReturnApplySuccessDelegate_ViewBinding(final OrderReturnApplySuccessDelegate target, View source) {
        this.target = target;
        target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        View view = Utils.findRequiredView(source, R.id.tvShowDetail, "method 'onShowDetail'");
        this.view10b7 = view;
        // Each listener captures target, which is why unbind detaches them before the binding is
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onShowDetail();
            }
        });
        View backView = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
        this.view910 = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        View completeView = Utils.findRequiredView(source, R.id.btnComplete, "method 'onCompleteClick'");
        this.viewb5d0 = completeView;
        completeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onCompleteClick();
            }
        });
        View homeView = Utils.findRequiredView(source, R.id.tvShowHome, "method 'onHomeClick'");
        this.viewa5aa = homeView;
        homeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onHomeClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        OrderReturnApplySuccessDelegate target = this.target;
        // A null target means unbind already ran, so a repeated call fails with
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target's fields lets the views be collected even if the activity object
        // outlives its layout.
        this.target = null;
        target.mLayoutToolbar = null;
        target.mTvTitle = null;
        this.view10b7.setOnClickListener(null);
        this.view10b7 = null;
        this.view910.setOnClickListener(null);
        this.view910 = null;
        this.viewb5d0.setOnClickListener(null);
        this.viewb5d0 = null;
        this.viewa5aa.setOnClickListener(null);
        this.viewa5aa = null;
    }
}
