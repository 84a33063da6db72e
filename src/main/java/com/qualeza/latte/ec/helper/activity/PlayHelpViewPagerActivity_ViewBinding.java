/*
 * Looks up PlayHelpViewPagerActivity's title, back icon, toolbar layout, tab strip and pager by id
 * and stores them in the activity's fields. Views are found in a source view, which is the
 * window's decor view by default. A missing view or one of the wrong type makes the constructor
 * throw. No click listener is attached here, since the activity sets its back handler itself.
 * unbind nulls the fields and the target, and throws IllegalStateException if called twice.
 */
package com.qualeza.latte.ec.helper.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PlayHelpViewPagerActivity_ViewBinding implements Unbinder {
  private PlayHelpViewPagerActivity target;

  public PlayHelpViewPagerActivity_ViewBinding(PlayHelpViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayHelpViewPagerActivity_ViewBinding(PlayHelpViewPagerActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // The activity reads this pager field inside its network callback, so the binding must run
    // before getTitleList is called.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    PlayHelpViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the guard above rather than null the
    // fields again.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
