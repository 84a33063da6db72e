/*
 * Wires MyCouponPayDelegate's toolbar, pay label and recycler fields, and routes three clicks:
 * back to onBackClick, the right icon to setmIconRightClick, and the pay button to onPayClick. The
 * right icon and pay button are kept only as listener holders, not as delegate fields. unbind
 * clears the fields and all three listeners, and may be called only once.
 */
package com.qualeza.latte.ec.coupon;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MyCouponPayDelegate_ViewBinding implements Unbinder {
  private MyCouponPayDelegate target;

  private View iconBackView;

  private View iconRightView;

  private View btnPayView;

  public MyCouponPayDelegate_ViewBinding(MyCouponPayDelegate target) {
    // Looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponPayDelegate_ViewBinding(final MyCouponPayDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The back icon is both assigned to mIconBack and given a click handler, so a single lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'mTvPay'", AppCompatTextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerview'", RecyclerView.class);
    // The right icon has no delegate field. Its view is kept in iconRightView only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.iconRight, "method 'setmIconRightClick'");
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmIconRightClick();
      }
    });
    // Tapping the pay button calls onPayClick. Taps in quick succession are dropped by the
    // debouncing listener.
    view = Utils.findRequiredView(source, R.id.btnPay, "method 'onPayClick'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponPayDelegate target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mTvPay = null;
    target.mRecyclerview = null;

    // Detaching all three listeners ensures no click can reach the delegate after unbinding.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
