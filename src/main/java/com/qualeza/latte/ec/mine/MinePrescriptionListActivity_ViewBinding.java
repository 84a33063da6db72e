/*
 * Connects the views of MinePrescriptionListActivity's layout to its fields, wires the back icon
 * to onBack, and later undoes both. The constructor looks up each required view by id under the
 * source view, the window's decor view by default, and casts it to the field's type. unbind clears
 * every field and removes the click listener, and it can succeed only once.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MinePrescriptionListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private MinePrescriptionListActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View iconBackView;

  public MinePrescriptionListActivity_ViewBinding(MinePrescriptionListActivity target) {
    // Uses the whole window as the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MinePrescriptionListActivity_ViewBinding(final MinePrescriptionListActivity target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // The description text appears in the error raised when the id is missing, naming both the
    // field and the click method that need this view.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener filters repeated clicks that arrive together, so a quick double tap
    // calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerviewe = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerviewe'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MinePrescriptionListActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerviewe = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
