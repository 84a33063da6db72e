/*
 * Binds ShopBudgetProfitActivity's toolbar, tab indicator, pager, search and filter views from a
 * root view to its fields, and wires its back icon and right-hand text to click handlers. It
 * follows the same bind-then-unbind cycle as the other binding class, but binds no money or
 * withdraw/balance action views. unbind() clears the fields and detaches the two listeners through
 * the view references stored here.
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

public class ShopBudgetProfitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() checks it to refuse a second call.
   */
  private ShopBudgetProfitActivity target;

  private View iconBackClickView;

  private View tvRightClickView;

  public ShopBudgetProfitActivity_ViewBinding(ShopBudgetProfitActivity target) {
    // Uses the decor view as the lookup root, which only works once setContentView has run on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public ShopBudgetProfitActivity_ViewBinding(final ShopBudgetProfitActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    View view;
    // Fetched as a plain View first so the same instance can be cast for the field and also kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    iconBackClickView = view;
    // Debounced so rapid repeated taps on the back icon trigger onClick() once per handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onChooseClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AppCompatTextView.class);
    tvRightClickView = view;
    // The listener captures the final target parameter, not the field, so it keeps calling the
    // activity until it is removed in unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseClick(p0);
      }
    });
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    target.mFillterWidget = Utils.findRequiredViewAsType(source, R.id.fillterWidget, "field 'mFillterWidget'", FilterWidget.class);
    // No type check is done for mLayoutChoose because the field is declared as View.
    target.mLayoutChoose = Utils.findRequiredView(source, R.id.layoutChoose, "field 'mLayoutChoose'");
  }

  @Override
  public void unbind() {
    ShopBudgetProfitActivity target = this.target;
    // Throws IllegalStateException when the bindings have already been cleared.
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

    // Listeners are cleared before the stored views are dropped; after this point the views can no
    // longer reach the activity.
    iconBackClickView.setOnClickListener(null);
    iconBackClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
  }
}
