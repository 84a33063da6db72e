/*
 * Attaches ShopSalesOrderListDelegate's list and refresh layout, found under the ids recycler and
 * sr_list, to its fields from a root view that the caller supplies. Both lookups are required and
 * throw if an id is missing or has another type, and there are no click bindings. unbind nulls
 * both fields and throws if called a second time.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binder for ShopSalesOrderListDelegate (its @BindView fields and @OnClick methods): looks up every bound
 * view once at construction and keeps the clickable ones so unbind can detach their listeners.
 */
public class ShopSalesOrderListDelegate_ViewBinding implements Unbinder {
  private ShopSalesOrderListDelegate target;

  public ShopSalesOrderListDelegate_ViewBinding(final ShopSalesOrderListDelegate target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_list, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopSalesOrderListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
