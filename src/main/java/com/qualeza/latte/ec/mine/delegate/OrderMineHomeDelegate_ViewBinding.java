/*
 * Binds the toolbar, tab indicator, pager and credit views of an OrderMineHomeDelegate, and wires
 * the back and credit-buy taps to the delegate's methods. The one-argument constructor uses the
 * window's decor view as the root, so it works only after the content view is set. The two tapped
 * views are kept in view4040 and view407a only so unbind can take their listeners off. unbind
 * nulls every field and throws on a second call.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderMineHomeDelegate_ViewBinding implements Unbinder {
  private OrderMineHomeDelegate target;

  private View view4040;

  private View view407a;

  @UiThread
  public OrderMineHomeDelegate_ViewBinding(OrderMineHomeDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMineHomeDelegate_ViewBinding(final OrderMineHomeDelegate target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; the cast throws, naming the field, if the
    // view is not an IconTextView.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view4040 = view;
    // The debouncing listener ignores repeated taps in quick succession, so a fast double tap
    // calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.tvCreditInfo = Utils.findRequiredViewAsType(source, R.id.tvCreditInfo, "field 'tvCreditInfo'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_credit_buy, "field 'mLayoutCreditBuy' and method 'onLayoutCreditBuyClick'");
    target.mLayoutCreditBuy = Utils.castView(view, R.id.layout_credit_buy, "field 'mLayoutCreditBuy'", LinearLayoutCompat.class);
    view407a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutCreditBuyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMineHomeDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconBack = null;
    target.mTvTitle = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.tvCreditInfo = null;
    target.mToolbar = null;
    target.mLayoutToolbar = null;
    target.mLayoutCreditBuy = null;

    // The anonymous listeners hold the delegate through target, so detaching them lets the views
    // stop referring to it.
    view4040.setOnClickListener(null);
    view4040 = null;
    view407a.setOnClickListener(null);
    view407a = null;
  }
}
