/*
 * Fills four view fields of an OrderCreditListDelegate from a root view at construction and sets
 * them back to null in unbind. Each lookup is required, so a layout without one of these ids, or
 * with a view of another type, throws there and names the field. No clicks are bound, so only
 * fields need clearing; a second unbind throws because target is already null.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderCreditListDelegate_ViewBinding implements Unbinder {
  private OrderCreditListDelegate target;

  @UiThread
  public OrderCreditListDelegate_ViewBinding(final OrderCreditListDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.mLayoutSearch, "field 'mLayoutSearch'", LinearLayoutCompat.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.mEtSearchView, "field 'mEtSearchView'", SearchWithClearView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCreditListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLayoutSearch = null;
    target.mEtSearchView = null;
  }
}
