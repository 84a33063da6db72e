/*
 * Binds the views of a MineCouponDelegate to its fields by resource id and wires the back icon to
 * onBackClick. The one-argument constructor searches the decor view of the target's window; the
 * two-argument one looks each view up in source and throws, using the quoted field description, if
 * a view is missing or of the wrong type. unbind sets each field it filled back to null, removes
 * the click listener, and may run once only.
 */
package com.qualeza.latte.ec.coupon;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCouponDelegate_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and then used to tell that the bindings are already cleared.
     */
    private MineCouponDelegate target;

    /**
     * Kept so unbind can remove the click listener from the back icon.
     */
    private View iconBackView;

    public MineCouponDelegate_ViewBinding(MineCouponDelegate target) {
        // Uses the decor view of the target's window as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public MineCouponDelegate_ViewBinding(final MineCouponDelegate target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // The description names both the field and the method, so a missing view is reported
        // against both.
        View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        iconBackView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so onBackClick is not run
        // twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", SmartRefreshLayout.class);
        target.totalDescTv = Utils.findRequiredViewAsType(source, R.id.ac_mine_coupon_header_total_desc, "field 'totalDescTv'", TextBoldView.class);
        target.lqDescTv = Utils.findRequiredViewAsType(source, R.id.ac_mine_coupon_header_lq_desc, "field 'lqDescTv'", TextBoldView.class);
        target.syDescTv = Utils.findRequiredViewAsType(source, R.id.ac_mine_coupon_header_sy_desc, "field 'syDescTv'", TextBoldView.class);
        target.slDescTv = Utils.findRequiredViewAsType(source, R.id.ac_mine_coupon_header_sl_desc, "field 'slDescTv'", TextBoldView.class);
        target.hsDescTv = Utils.findRequiredViewAsType(source, R.id.ac_mine_coupon_header_hs_desc, "field 'hsDescTv'", TextBoldView.class);
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.ac_mine_coupon_header_tips, "field 'tipsTv'", AppCompatTextView.class);
        target.mCouponList = Utils.findRequiredViewAsType(source, R.id.ac_mine_coupon_zs_list, "field 'mCouponList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineCouponDelegate target = this.target;
        if (target == null) {
            // A second unbind call throws instead of clearing again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mIconBack = null;
        target.mLayoutToolbar = null;
        target.mToolbar = null;
        target.mPtr = null;
        target.totalDescTv = null;
        target.lqDescTv = null;
        target.syDescTv = null;
        target.slDescTv = null;
        target.hsDescTv = null;
        target.tipsTv = null;
        target.mCouponList = null;

        // Removing the listener drops its reference to the target from the back icon.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
    }
}
