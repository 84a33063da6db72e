/*
 * Binds MineCouponListDelegate's annotated view fields and the back-icon click to onBackClick.
 * unbind reverses the binding: it nulls those fields and detaches the listener, and it may be
 * called only once.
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
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCouponListDelegate_ViewBinding implements Unbinder {
  private MineCouponListDelegate target;

  private View iconBackView;

  public MineCouponListDelegate_ViewBinding(MineCouponListDelegate target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MineCouponListDelegate_ViewBinding(final MineCouponListDelegate target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method it was for if the id is
    // absent or the view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener drops rapid repeated taps before calling onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", SmartRefreshLayout.class);
    target.acMineCpList = Utils.findRequiredViewAsType(source, R.id.ac_mine_coupon_list, "field 'acMineCpList'", RecyclerView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view_header, "field 'mSearchView'", SearchWithClearView.class);
  }

  @Override
  public void unbind() {
    MineCouponListDelegate target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the delegate's view fields are null, so callbacks that arrive later must check
    // them first.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mPtr = null;
    target.acMineCpList = null;
    target.mSearchView = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
