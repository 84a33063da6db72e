/*
 * Looks up the annotated views of ShopSalesOrderActivity under a root view, stores them in the
 * activity's fields, and routes clicks on the back icon and the right text to onBackClick and
 * onRightClick. unbind clears those fields and both listeners, and it may run only once.
 * mIconRight has no binding here; the activity finds it itself.
 */
package com.qualeza.latte.ec.shop;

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

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopSalesOrderActivity_ViewBinding implements Unbinder {
  private ShopSalesOrderActivity target;

  private View mIconBackView;

  private View mTvRightView;

  @UiThread
  public ShopSalesOrderActivity_ViewBinding(ShopSalesOrderActivity target) {
    // The decor view root lets the lookups reach every view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSalesOrderActivity_ViewBinding(final ShopSalesOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type, so layout
    // changes surface at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    // Both clickable views are kept in their own fields so unbind can remove their listeners after
    // nulling the activity fields.
    mIconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'mTvNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onRightClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    mTvRightView = view;
    // The debouncing wrapper filters a rapid repeat click, so one quick double tap opens the share
    // route once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    target.mTvChooseTime = Utils.findRequiredViewAsType(source, R.id.tvChooseTime, "field 'mTvChooseTime'", AppCompatTextView.class);
    target.mTvChooseText = Utils.findRequiredViewAsType(source, R.id.tvChooseText, "field 'mTvChooseText'", AppCompatTextView.class);
    target.mIcon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'mIcon1'", IconTextView.class);
    target.mLayoutChoose = Utils.findRequiredViewAsType(source, R.id.layoutChoose, "field 'mLayoutChoose'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSalesOrderActivity target = this.target;
    // A repeat unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a later call detect the repeat.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mTvNumber = null;
    target.mTvRight = null;
    target.mTvChooseTime = null;
    target.mTvChooseText = null;
    target.mIcon1 = null;
    target.mLayoutChoose = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    mIconBackView.setOnClickListener(null);
    mIconBackView = null;
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
  }
}
