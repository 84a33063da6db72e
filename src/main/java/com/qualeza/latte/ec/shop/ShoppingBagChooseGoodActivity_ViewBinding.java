/*
 * Connects ShoppingBagChooseGoodActivity's fields to the views of its layout and sends two clicks
 * to its methods. The constructor must run after the layout is set, because every lookup is
 * required and throws an exception naming the field when the id is absent. unbind nulls the fields
 * and removes both listeners, and may run only once.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.TextBoldView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife binder for ShoppingBagChooseGoodActivity (its @BindView fields and @OnClick methods): looks up every bound
 * view once at construction and keeps the clickable ones so unbind can detach their listeners.
 */
public class ShoppingBagChooseGoodActivity_ViewBinding implements Unbinder {
  private ShoppingBagChooseGoodActivity target;

  private View viewlayout_good;

  private View viewiv_back;

  /**
   * Searches the window's decor view, which holds the activity's whole content.
   */
  public ShoppingBagChooseGoodActivity_ViewBinding(ShoppingBagChooseGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingBagChooseGoodActivity_ViewBinding(final ShoppingBagChooseGoodActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    // One view is both a field and a click target, so it is also kept in viewlayout_good for
    // unbind to detach.
    view = Utils.findRequiredView(source, R.id.layout_good, "field 'layoutGood' and method 'onGood'");
    target.layoutGood = Utils.castView(view, R.id.layout_good, "field 'layoutGood'", TextBoldView.class);
    viewlayout_good = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // calls onGood once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGood();
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mLayoutToolBar = Utils.findRequiredView(source, R.id.layout_toolbar, "field 'mLayoutToolBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // iv_back is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    viewiv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingBagChooseGoodActivity target = this.target;
    // Calling unbind a second time fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchView = null;
    target.layoutGood = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mTvTotal = null;
    target.mLayoutToolBar = null;
    target.mTvTitle = null;
    // Removing the listeners drops the views' references to target, which the anonymous listener
    // classes hold.
    viewlayout_good.setOnClickListener(null);
    viewlayout_good = null;
    viewiv_back.setOnClickListener(null);
    viewiv_back = null;
  }
}
