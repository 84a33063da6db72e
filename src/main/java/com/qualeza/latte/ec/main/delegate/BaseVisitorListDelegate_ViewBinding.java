/*
 * Looks up the list and its pull-to-refresh container under the given root view and stores them in
 * the delegate's fields, failing at bind time if either id is missing or has the wrong type;
 * unbind undoes this once.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of BaseVisitorListDelegate to its fields and its click handlers, in the form ButterKnife's
 * processor generates; every view is required.
 */
public class BaseVisitorListDelegate_ViewBinding implements Unbinder {
  private BaseVisitorListDelegate target;

  public BaseVisitorListDelegate_ViewBinding(final BaseVisitorListDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseVisitorListDelegate target = this.target;
    // target is nulled just after this check, so a second unbind always throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

  }
}
