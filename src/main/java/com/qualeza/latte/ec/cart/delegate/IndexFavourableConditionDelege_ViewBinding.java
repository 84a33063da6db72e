/*
 * Binds IndexFavourableConditionDelege's title, back icon, right text, toolbar, MagicIndicator and
 * ViewPager2 fields to their views, and sends back-icon taps to onBackClick through ButterKnife's
 * debouncing listener. unbind reverses both. The one-argument constructor searches the window's
 * decor view, so it must run after the content view is set. Each lookup throws if its id is
 * missing or its view has another class.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import com.joanzapata.iconify.widget.IconTextView;
import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class IndexFavourableConditionDelege_ViewBinding implements Unbinder {
  private IndexFavourableConditionDelege target;
  private View viewiconBack;

  public IndexFavourableConditionDelege_ViewBinding(IndexFavourableConditionDelege target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings are used only in the exception message, where they name the field and
   * method whose lookup failed.
   */
  public IndexFavourableConditionDelege_ViewBinding(final IndexFavourableConditionDelege target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    // Kept only so that unbind can remove the listener set here.
    viewiconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    IndexFavourableConditionDelege target = this.target;
    // Because target is cleared first, a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // The listener captures the activity, so removing it stops the back icon from keeping the
    // activity reachable.
    viewiconBack.setOnClickListener(null);
    viewiconBack = null;
  }
}
