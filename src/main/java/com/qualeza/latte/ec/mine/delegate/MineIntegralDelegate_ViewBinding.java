/*
 * Looks up each view field of MineIntegralDelegate by id and attaches the two click handlers: the
 * rule label and the back icon. unbind releases all of them. The one-argument constructor searches
 * the activity's decor view. unbind can run only once, because it clears target and a second call
 * throws.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;

public class MineIntegralDelegate_ViewBinding implements Unbinder {
  private MineIntegralDelegate target;

  /**
   * Keeps the rule label so unbind can remove its click listener.
   */
  private View view2345;

  /**
   * Keeps the back icon so unbind can remove its click listener.
   */
  private View view14c2;

  @UiThread
  public MineIntegralDelegate_ViewBinding(MineIntegralDelegate target) {
    // Using the decor view as the root lets the lookup reach every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineIntegralDelegate_ViewBinding(final MineIntegralDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'mTvIntegral'", AppCompatTextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'mLayoutDetail'", ConstraintLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onRuleClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    view2345 = view;
    // Taps on the rule label go through a debouncing listener to onRuleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick();
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view14c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineIntegralDelegate target = this.target;
    // target is cleared before anything else, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.mTv1 = null;
    target.mTvIntegral = null;
    target.mTv2 = null;
    target.mRecyclerView = null;
    target.mLayoutDetail = null;
    target.mAppBar = null;
    target.mTvRight = null;
    target.mToolBar = null;
    target.mIconBack = null;
    target.mIconRight = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity.
    view2345.setOnClickListener(null);
    view2345 = null;
    view14c2.setOnClickListener(null);
    view14c2 = null;
  }
}
