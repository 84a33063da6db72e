/*
 * Attaches ShopMyGlActivity's toolbar, title, back icon, toolbar layout, tab indicator and
 * ViewPager2 to views from its layout, and sends back-icon taps to onBackClick. Every lookup is
 * required, so the constructor throws if any id is missing or its view is not the declared type,
 * and the activity's content view must be set first. unbind nulls all six fields, then detaches
 * the back listener through viewiconBack, and throws if called again.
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
 * ButterKnife binder for ShopMyGlActivity (its @BindView fields and @OnClick methods): looks up every bound
 * view once at construction and keeps the clickable ones so unbind can detach their listeners.
 */
public class ShopMyGlActivity_ViewBinding implements Unbinder {
  private ShopMyGlActivity target;

  /**
   * Held only so unbind can remove the listener, since the activity's own mIconBack field is
   * nulled before that happens.
   */
  private View viewiconBack;

  public ShopMyGlActivity_ViewBinding(ShopMyGlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopMyGlActivity_ViewBinding(final ShopMyGlActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The view is fetched as a plain View first, so the same instance can both be cast into
    // mIconBack and receive the listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewiconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    ShopMyGlActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    viewiconBack.setOnClickListener(null);
    viewiconBack = null;
  }
}
