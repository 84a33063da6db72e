/*
 * Wires a MineProfitActivity to its layout. The constructor looks up each required view by id,
 * casts it to the declared type and stores it in the activity's fields. It also attaches debounced
 * click listeners that call onBackClick and onRuleClick. The two clicked views are kept in
 * view14c2 and view234a so that unbind can detach their listeners. unbind nulls every field the
 * constructor set and then the target, so binding and unbinding pair one to one: a second unbind
 * throws IllegalStateException.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineProfitActivity_ViewBinding implements Unbinder {
  private MineProfitActivity target;

  private View view14c2;

  private View view234a;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required-view lookups throw.
   */
  public MineProfitActivity_ViewBinding(MineProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineProfitActivity_ViewBinding(final MineProfitActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvTotalMoney'", AppCompatTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // One lookup serves both the field and the click handler. The description string names both,
    // so an error for a missing view points at each of them.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view14c2 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a burst of taps
    // on the back icon does not call onBackClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
    target.mLayoutRule = Utils.findRequiredViewAsType(source, R.id.layoutRule, "field 'mLayoutRule'", LinearLayoutCompat.class);
    target.mGuide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'mGuide'", Guideline.class);
    target.mTvCountTitle = Utils.findRequiredViewAsType(source, R.id.tvCountTitle, "field 'mTvCountTitle'", AppCompatTextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'mTvCount'", AppCompatTextView.class);
    target.mTvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tvMoneyTitle, "field 'mTvMoneyTitle'", AppCompatTextView.class);
    // tvRule is looked up only for its listener and no activity field holds it, so view234a is the
    // binding's only handle for detaching that listener later.
    view = Utils.findRequiredView(source, R.id.tvRule, "method 'onRuleClick'");
    view234a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineProfitActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalMoney = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mMagicIndicator = null;
    target.mAppbar = null;
    target.mViewPager = null;
    target.mLayoutRule = null;
    target.mGuide = null;
    target.mTvCountTitle = null;
    target.mTvCount = null;
    target.mTvMoneyTitle = null;
    // Each anonymous listener captured the activity as target, so removing the listeners keeps
    // these views from still calling into an unbound activity.
    view14c2.setOnClickListener(null);
    view14c2 = null;
    view234a.setOnClickListener(null);
    view234a = null;
  }
}
