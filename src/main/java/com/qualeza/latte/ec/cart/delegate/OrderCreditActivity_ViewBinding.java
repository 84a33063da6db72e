/*
 * Binds OrderCreditActivity's toolbar layout and title, sends back-icon taps to onBackClick, and
 * clears both in unbind. The back icon is looked up only for its listener, so no field of the
 * activity holds it.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class OrderCreditActivity_ViewBinding implements Unbinder {
  private OrderCreditActivity target;

  private View viewIconBack;

  @UiThread
  public OrderCreditActivity_ViewBinding(OrderCreditActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCreditActivity_ViewBinding(final OrderCreditActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    // Kept only so that unbind can detach the listener.
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCreditActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mTvTitle = null;

    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
