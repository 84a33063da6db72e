/*
 * Looks up the list, the refresh layout and the search view of an OrderListDelegate in a source
 * view, and nulls them in unbind, which may run only once. Each lookup throws, naming the field,
 * when the id is missing or the type differs.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListDelegate_ViewBinding implements Unbinder {
  private OrderListDelegate target;

  @UiThread
  public OrderListDelegate_ViewBinding(final OrderListDelegate target, View source) {
    this.target = target;

    // The field names differ from the layout ids (rv_order, swipe_refresh_layout, etSearchView);
    // renaming either side means changing these lookups.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'mEtSearchView'", SearchWithClearView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mEtSearchView = null;
  }
}
