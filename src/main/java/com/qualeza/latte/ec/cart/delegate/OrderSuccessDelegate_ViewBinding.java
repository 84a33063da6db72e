/*
 * Binds OrderSuccessDelegate's view fields and click handlers to views found under a root view,
 * and undoes this in unbind. The one-argument constructor uses the window's decor view as the
 * root, so the target's content view must already be set. Three views get debouncing listeners
 * that call onBackClick, onPayClick and setmIconRightClick. Those views are kept in fields so
 * unbind can detach their listeners. unbind nulls every bound field and may run only once.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class OrderSuccessDelegate_ViewBinding implements Unbinder {
  private OrderSuccessDelegate target;

  /**
   * Each of these three view fields is held only so unbind can remove its click listener.
   */
  private View view7f090349;

  private View view7f090223;

  private View view7f090384;

  @UiThread
  public OrderSuccessDelegate_ViewBinding(OrderSuccessDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSuccessDelegate_ViewBinding(final OrderSuccessDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // iconBack is both stored in mIconBack and given a click handler, so it is looked up once as a
    // plain View and then cast.
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view7f090349 = view;
    // The debouncing listener ignores clicks that follow too quickly after another, so a rapid
    // double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvPayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTitle, "field 'mTvPayTitle'", AppCompatTextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'mTvPay'", AppCompatTextView.class);
    target.mTvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'mTvLastTime'", AppCompatTextView.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
    target.mTvLastTime1 = Utils.findRequiredViewAsType(source, R.id.tvLastTime1, "field 'mTvLastTime1'", AppCompatTextView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayoutCompat.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerview'", RecyclerView.class);
    target.mIconAlipay = Utils.findRequiredViewAsType(source, R.id.iconAlipay, "field 'mIconAlipay'", IconTextView.class);
    target.mLayoutAlipay = Utils.findRequiredViewAsType(source, R.id.layoutAlipay, "field 'mLayoutAlipay'", LinearLayoutCompat.class);
    // The ids cross over: tvNote2 fills mTvNote and tvNote fills mTvNote1.
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tvNote2, "field 'mTvNote'", AppCompatTextView.class);
    target.mTvNote1 = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'mTvNote1'", AppCompatTextView.class);
    // btnPay is only wired to onPayClick and is not stored in any target field.
    view = Utils.findRequiredView(source, R.id.btnPay, "method 'onPayClick'");
    view7f090223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    // iconRight is likewise only wired to setmIconRightClick, with no target field.
    view = Utils.findRequiredView(source, R.id.iconRight, "method 'setmIconRightClick'");
    view7f090384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmIconRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderSuccessDelegate target = this.target;
    // target is nulled first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mTvPayTitle = null;
    target.mTvPay = null;
    target.mTvLastTime = null;
    target.mCountdownView = null;
    target.mTvLastTime1 = null;
    target.mLayout1 = null;
    target.mRecyclerview = null;
    target.mIconAlipay = null;
    target.mLayoutAlipay = null;
    target.mTvNote = null;
    target.mTvNote1 = null;

    // Removing the listeners stops these views from keeping a reference back to the target through
    // the anonymous classes.
    view7f090349.setOnClickListener(null);
    view7f090349 = null;
    view7f090223.setOnClickListener(null);
    view7f090223 = null;
    view7f090384.setOnClickListener(null);
    view7f090384 = null;
  }
}
