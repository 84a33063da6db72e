/*
 * Binds ShopBudgetActivity's views from a root view to its fields with ButterKnife's Utils
 * lookups, and attaches click handlers to the back icon and the right-hand text. The constructor
 * does all the binding in one pass. unbind() reverses it: it clears every bound field, removes
 * both listeners and drops the target. The two click views are also kept in this object so their
 * listeners can still be removed after the target's fields have been nulled.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.filter.FilterWidget;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopBudgetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value marks the bindings as already cleared.
   */
  private ShopBudgetActivity target;

  /**
   * Kept separately from target.iconBack so unbind() can detach the listener without going through
   * the activity.
   */
  private View iconBackClickView;

  private View tvRightClickView;

  public ShopBudgetActivity_ViewBinding(ShopBudgetActivity target) {
    // Looks views up in the window's decor view, so the activity's content view must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShopBudgetActivity_ViewBinding(final ShopBudgetActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    iconBackClickView = view;
    // DebouncingOnClickListener swallows repeated taps until the previous click has been handled,
    // so onClick() is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onChooseClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AppCompatTextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, unlike the back icon handler, because onChooseClick
        // takes a View argument.
        target.onChooseClick(p0);
      }
    });
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    target.mFillterWidget = Utils.findRequiredViewAsType(source, R.id.fillterWidget, "field 'mFillterWidget'", FilterWidget.class);
    // Bound as a plain View with no cast, so any view type in the layout satisfies this field.
    target.mLayoutChoose = Utils.findRequiredView(source, R.id.layoutChoose, "field 'mLayoutChoose'");
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", AppCompatTextView.class);
    target.mTvActionWithDraw = Utils.findRequiredViewAsType(source, R.id.tvActionWithDraw, "field 'mTvActionWithDraw'", AppCompatTextView.class);
    target.mTvActionWithBalance = Utils.findRequiredViewAsType(source, R.id.tvActionWithBalance, "field 'mTvActionWithBalance'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShopBudgetActivity target = this.target;
    // A second unbind() call fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvRight = null;
    target.layoutToolbar = null;
    target.magicIndicator = null;
    target.viewpager = null;
    target.mEtSearchView = null;
    target.mFillterWidget = null;
    target.mLayoutChoose = null;
    target.mTvMoney = null;
    target.mTvActionWithDraw = null;
    target.mTvActionWithBalance = null;

    // Removing the listeners breaks the link from the views to the anonymous listeners, which
    // capture the activity.
    iconBackClickView.setOnClickListener(null);
    iconBackClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
  }
}
