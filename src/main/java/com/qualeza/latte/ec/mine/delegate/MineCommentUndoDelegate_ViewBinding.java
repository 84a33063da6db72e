/*
 * Assigns MineCommentUndoDelegate's refresh layout and recycler view from the source view by id.
 * Construction fails with IllegalStateException if either view is absent or of another type.
 * unbind nulls both fields and throws if it is called a second time; no listeners are attached
 * here.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCommentUndoDelegate_ViewBinding implements Unbinder {
  private MineCommentUndoDelegate target;

  @UiThread
  public MineCommentUndoDelegate_ViewBinding(final MineCommentUndoDelegate target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommentUndoDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
