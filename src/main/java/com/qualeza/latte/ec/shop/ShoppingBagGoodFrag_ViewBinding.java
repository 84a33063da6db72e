/*
 * Binds ShoppingBagGoodFrag's refresh layout and two recycler views from the fragment's view.
 * There are no click bindings, so unbind only nulls the three fields and refuses a second call.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binder for ShoppingBagGoodFrag (its @BindView fields and @OnClick methods): looks up every bound
 * view once at construction and keeps the clickable ones so unbind can detach their listeners.
 */
public class ShoppingBagGoodFrag_ViewBinding implements Unbinder {
  private ShoppingBagGoodFrag target;

  /**
   * source is the view tree to search; each lookup throws with the field's name if its id is
   * missing from it.
   */
  public ShoppingBagGoodFrag_ViewBinding(final ShoppingBagGoodFrag target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerSort = Utils.findRequiredViewAsType(source, R.id.recyclerSort, "field 'recyclerSort'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShoppingBagGoodFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.recyclerSort = null;
  }
}
