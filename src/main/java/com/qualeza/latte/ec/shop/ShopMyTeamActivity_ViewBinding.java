/*
 * Attaches ShopMyTeamActivity's toolbar layout, toolbar, back icon, title, tab indicator and
 * ViewPager2, and sends back taps to onBackClick. Its ids differ from the similar screens
 * (rl_toolbar_layout, iv_back, tv_toolbar_title, magic_indicator, view_pager), so the layout must
 * use these exact names. Every lookup is required and throws on a missing id or a mismatched type.
 * unbind clears the six fields, removes the back listener and throws if repeated.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife binder for ShopMyTeamActivity (its @BindView fields and @OnClick methods): looks up every bound
 * view once at construction and keeps the clickable ones so unbind can detach their listeners.
 */
public class ShopMyTeamActivity_ViewBinding implements Unbinder {
  private ShopMyTeamActivity target;

  /**
   * Kept for unbind, which has no other way to reach the back view after mIconBack is nulled.
   */
  private View viewiv_back;

  public ShopMyTeamActivity_ViewBinding(ShopMyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopMyTeamActivity_ViewBinding(final ShopMyTeamActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_layout, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIconBack' and method 'onBackClick'");
    // iv_back must be an IconTextView in the layout; otherwise castView fails with the given field
    // description.
    target.mIconBack = Utils.castView(view, R.id.iv_back, "field 'mIconBack'", IconTextView.class);
    viewiv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    ShopMyTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mIconBack = null;
    target.mTvTitle = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    // Removing the listener drops the anonymous listener's hold on the activity through its
    // captured target.
    viewiv_back.setOnClickListener(null);
    viewiv_back = null;
  }
}
