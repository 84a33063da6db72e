/*
 * Fills ShopAuditListActivity's toolbar, tab indicator and pager fields from a root view, and
 * sends back-icon taps to onBackClick. Built from the activity alone, it searches the window's
 * decor view, so the content layout must already be set. unbind clears the fields and the back
 * listener, and may be called once.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife binder for ShopAuditListActivity (its @BindView fields and @OnClick methods): looks up every bound
 * view once at construction and keeps the clickable ones so unbind can detach their listeners.
 */
public class ShopAuditListActivity_ViewBinding implements Unbinder {
  private ShopAuditListActivity target;

  /**
   * The only view stored here, kept so its click listener can be removed in unbind.
   */
  private View viewiconBack;

  public ShopAuditListActivity_ViewBinding(ShopAuditListActivity target) {
    // Using the decor view as the root lets this binding see the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ShopAuditListActivity_ViewBinding(final ShopAuditListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if its id is missing or holds the wrong view
    // type.
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewiconBack = view;
    // Debouncing means a burst of taps on the back icon calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The tab indicator and the ViewPager2 are bound as plain fields; nothing here links one to
    // the other.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    ShopAuditListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    // Removing the listener releases the view's hold on the activity through the anonymous class.
    viewiconBack.setOnClickListener(null);
    viewiconBack = null;
  }
}
