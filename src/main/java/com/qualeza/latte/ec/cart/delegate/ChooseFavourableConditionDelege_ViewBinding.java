/*
 * Connects the activity's view fields and click handlers to its layout. The constructor finds each
 * required view by id, checks its type, and stores it in the matching field. tvRight calls
 * onRightClick and iconBack calls onBackClick, both through debouncing listeners. unbind clears
 * the fields and listeners, and calling it a second time throws IllegalStateException.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseFavourableConditionDelege_ViewBinding implements Unbinder {
  private ChooseFavourableConditionDelege target;

  private View viewTvRight;

  private View viewIconBack;

  public ChooseFavourableConditionDelege_ViewBinding(ChooseFavourableConditionDelege target) {
    // Without an explicit root view, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseFavourableConditionDelege_ViewBinding(final ChooseFavourableConditionDelege target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerviewe = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerviewe'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onRightClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    // The view is kept so unbind can remove its listener later.
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseFavourableConditionDelege target = this.target;
    // target is set to null after the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerviewe = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
