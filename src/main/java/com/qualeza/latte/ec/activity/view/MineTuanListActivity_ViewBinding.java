/*
 * Binds MineTuanListActivity's views to its fields by id through ButterKnife's Utils, and wires
 * the back icon to onBack through a debouncing listener. The one-argument constructor searches the
 * window's decor view, so the content view must be set first. unbind nulls every field and removes
 * the click listener so the views no longer reach the activity; it may run only once.
 */
package com.qualeza.latte.ec.activity.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class MineTuanListActivity_ViewBinding implements Unbinder {
  private MineTuanListActivity target;
  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View viewiconBack;

  public MineTuanListActivity_ViewBinding(MineTuanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineTuanListActivity_ViewBinding(final MineTuanListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the layout
    // lacks the id, so a renamed id fails at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewiconBack = view;
    // DebouncingOnClickListener drops clicks that come in before the main thread has handled the
    // current one, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Every lookup here is required, so each id must exist in the activity's layout with the
    // stated view type, or binding throws.
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineTuanListActivity target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener drops its reference to target, so the view stops reaching the
    // activity.
    viewiconBack.setOnClickListener(null);
    viewiconBack = null;
  }
}
