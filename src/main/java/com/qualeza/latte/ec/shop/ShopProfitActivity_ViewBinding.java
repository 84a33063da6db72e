/*
 * Looks up every annotated view of ShopProfitActivity in a root view, stores each in the matching
 * activity field, and routes clicks on the back icon to onBackClick. unbind reverses this by
 * clearing those fields and detaching the click listener, and it may run only once.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopProfitActivity_ViewBinding implements Unbinder {
  private ShopProfitActivity target;

  private View mIconBackView;

  @UiThread
  public ShopProfitActivity_ViewBinding(ShopProfitActivity target) {
    // Uses the window's decor view as the root, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopProfitActivity_ViewBinding(final ShopProfitActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, so a layout
    // change fails here at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    // The back view is kept separately so unbind can detach its listener after the activity fields
    // are cleared.
    mIconBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // reset, so a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvTotalMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tvTotalMoneyTitle, "field 'mTvTotalMoneyTitle'", AppCompatTextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'mTvTotalMoney'", AppCompatTextView.class);
    target.mTvTotalOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvTotalOrderTitle, "field 'mTvTotalOrderTitle'", AppCompatTextView.class);
    target.mTvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalOrder, "field 'mTvTotalOrder'", AppCompatTextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfitActivity target = this.target;
    // A second unbind finds target already null and throws, so double unbinding does not pass
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mTvTotalMoneyTitle = null;
    target.mTvTotalMoney = null;
    target.mTvTotalOrderTitle = null;
    target.mTvTotalOrder = null;
    target.mMagicIndicator = null;
    target.mAppbar = null;
    target.mViewPager = null;

    // Dropping the listener releases the anonymous listener's hold on the activity through target.
    mIconBackView.setOnClickListener(null);
    mIconBackView = null;
  }
}
