/*
 * Assigns BaseAttionGoodDelegate's refresh layout and recycler view from the given root and clears
 * both in unbind. No click listeners are attached, so unbind has only the two fields to reset.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of BaseAttionGoodDelegate to its fields and its click handlers, in the form ButterKnife's
 * processor generates; every view is required.
 */
public class BaseAttionGoodDelegate_ViewBinding implements Unbinder {
  /**
   * Held between the constructor and unbind; null afterwards marks the binding as cleared.
   */
  private BaseAttionGoodDelegate target;

  public BaseAttionGoodDelegate_ViewBinding(final BaseAttionGoodDelegate target, View source) {
    this.target = target;

    // Both ids must be present under source with these types, or the constructor throws. This
    // refresh layout id is swipe_refresh_layout, spelled with underscores.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseAttionGoodDelegate target = this.target;
    // A repeated unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

  }
}
