/*
 * Assigns the views of a ShopMyGlSqListDelegate from a given root view: a refresh layout, two
 * RecyclerViews, a search box, a choice layout and a filter view. Each one is a required lookup by
 * ID that checks the view's type. No click handlers are attached, so unbind only clears the six
 * fields, and it throws IllegalStateException if it is called a second time.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.EditWithClearWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopMyGlSqListDelegate_ViewBinding implements Unbinder {
  private ShopMyGlSqListDelegate target;

  /**
   * source is the root that is searched for every ID; a missing view or a wrong type throws an
   * error that names the field.
   */
  public ShopMyGlSqListDelegate_ViewBinding(ShopMyGlSqListDelegate target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The et_statistic_list view must be a RecyclerView, even though the field is named
    // mEtTabLayoutList.
    target.mEtTabLayoutList = Utils.findRequiredViewAsType(source, R.id.et_statistic_list, "field 'mEtTabLayoutList'", RecyclerView.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", EditWithClearWidget.class);
    target.chooselly = Utils.findRequiredViewAsType(source, R.id.layoutChoose, "field 'chooselly'", LinearLayoutCompat.class);
    // fliterWidget is typed as a plain View, so its lookup checks only that the view exists, not
    // its class.
    target.fliterWidget = Utils.findRequiredView(source, R.id.fliter_widget, "field 'fliterWidget'");
  }

  @Override
  public void unbind() {
    ShopMyGlSqListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the guard above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtTabLayoutList = null;
    target.mEtSearchView = null;
    target.chooselly = null;
    target.fliterWidget = null;
  }
}
