/*
 * Connects OrderReturnDelegate to its layout. The constructor finds five views by id, stores them
 * in the activity's fields, and routes clicks on the back icon to onBackClick. unbind clears those
 * fields and the click listener, and it may run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderReturnDelegate_ViewBinding implements Unbinder {
  private OrderReturnDelegate target;

  private View iconBackView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public OrderReturnDelegate_ViewBinding(OrderReturnDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderReturnDelegate_ViewBinding(final OrderReturnDelegate target, View source) {
    this.target = target;

    // The lookup fails with the quoted description if the id is absent from the layout, so each
    // bound view is required.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.saleRedDotImg = Utils.findRequiredViewAsType(source, R.id.sale_red_dot, "field 'saleRedDotImg'", AppCompatImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    iconBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so the back icon does not call finish
    // several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderReturnDelegate target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mLayoutToolbar = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mMagicIndicator = null;
    target.saleRedDotImg = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;

  }
}
