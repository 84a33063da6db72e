/*
 * Connects a MyCouponSuccessDelegate to its views: it looks each required view up by resource id
 * under a source view, stores it in the target's fields, and attaches debounced click listeners
 * that call the target's handlers. The binding constructor must run first, and unbind() undoes it
 * exactly once by clearing the target's fields and listeners.
 */
package com.qualeza.latte.ec.coupon;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MyCouponSuccessDelegate_ViewBinding implements Unbinder {
  private MyCouponSuccessDelegate target;

  /**
   * Views that carry click listeners are kept here so unbind() can detach those listeners later.
   */
  private View view267b;

  private View view26b3;

  private View view26b8;

  /**
   * Binds against the target's window decor view, so ids are searched across the whole window.
   */
  public MyCouponSuccessDelegate_ViewBinding(MyCouponSuccessDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponSuccessDelegate_ViewBinding(final MyCouponSuccessDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The back icon is both a bound field and a click source, so the same view is stored in
    // mIconBack and given a listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onOkFish'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view267b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkFish();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.acDescTv = Utils.findRequiredViewAsType(source, R.id.ac_mine_coupon_pay_desc, "field 'acDescTv'", AppCompatTextView.class);
    target.acTimeTv = Utils.findRequiredViewAsType(source, R.id.ac_mine_coupon_pay_time, "field 'acTimeTv'", AppCompatTextView.class);
    // This button and the back icon both call onOkFish, so the two taps behave the same.
    view = Utils.findRequiredView(source, R.id.ac_mine_coupon_pay_ok, "method 'onOkFish'");
    view26b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkFish();
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_mine_coupon_create, "method 'onCreateCoupon'");
    view26b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateCoupon();
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponSuccessDelegate target = this.target;
    // A second unbind() call throws, because target was cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.acDescTv = null;
    target.acTimeTv = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the unbound target.
    view267b.setOnClickListener(null);
    view267b = null;
    view26b3.setOnClickListener(null);
    view26b3 = null;
    view26b8.setOnClickListener(null);
    view26b8 = null;
  }
}
