/*
 * Binds a PaySuccessDelegate to its layout. The constructor looks up each required view under a
 * root and stores it in the delegate's fields. Four of those views get debounced click listeners
 * that call delegate handlers, and each of these views is kept in a private field for unbind.
 * unbind clears the fields and listeners and throws if called twice.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class PaySuccessDelegate_ViewBinding implements Unbinder {
  private PaySuccessDelegate target;

  /**
   * These hold the clickable views, so unbind can detach their listeners directly.
   */
  private View viewBack;
  private View viewRight;
  private View viewIconRight;
  private View viewCredit;

  public PaySuccessDelegate_ViewBinding(PaySuccessDelegate target) {
    // The window's decor view serves as the root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessDelegate_ViewBinding(final PaySuccessDelegate target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Tapping iconBack calls onBack2Click, not onBackClick.
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack2Click'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewBack = view;
    // Debouncing drops rapid repeat taps, so the handler runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onCompleteClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
    // Tapping iconRight is what calls onBackClick, so the handler names do not match the view
    // names here.
    view = Utils.findRequiredView(source, R.id.iconRight, "field 'mIconRight' and method 'onBackClick'");
    target.mIconRight = Utils.castView(view, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
    viewIconRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Here mLayoutToolbar is type-checked as RelativeLayout, and the lookup throws if the layout
    // uses another class.
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvCreditInfo = Utils.findRequiredViewAsType(source, R.id.tvCreditInfo, "field 'tvCreditInfo'", AppCompatTextView.class);
    // The field mLayoutCredit is bound to the id layoutCreditBuy, and tapping it calls
    // onshowCreditInfoClick.
    view = Utils.findRequiredView(source, R.id.layoutCreditBuy, "field 'mLayoutCredit' and method 'onshowCreditInfoClick'");
    target.mLayoutCredit = Utils.castView(view, R.id.layoutCreditBuy, "field 'mLayoutCredit'", LinearLayoutCompat.class);
    viewCredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onshowCreditInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing the field makes a second call find null and
    // throw.
    PaySuccessDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.tvCreditInfo = null;
    target.mLayoutCredit = null;

    // Each listener is detached before its stored view is released, so no listener is left holding
    // the delegate.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewIconRight.setOnClickListener(null);
    viewIconRight = null;
    viewCredit.setOnClickListener(null);
    viewCredit = null;
  }
}
