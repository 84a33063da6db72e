/*
 * Attaches ShopMyGlTdListDelegate's search field, list, selection layout and refresh layout to
 * views under a root view that the caller supplies. There is no click binding and no one-argument
 * constructor, so the caller must pass the inflated view. Each lookup is required and throws if an
 * id is missing or has another type. unbind nulls the four fields and throws on a second call.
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

/**
 * ButterKnife binder for ShopMyGlTdListDelegate (its @BindView fields and @OnClick methods): looks up every bound
 * view once at construction and keeps the clickable ones so unbind can detach their listeners.
 */
public class ShopMyGlTdListDelegate_ViewBinding implements Unbinder {
  private ShopMyGlTdListDelegate target;

  /**
   * source must already contain all four ids, so this runs only after the delegate's layout has
   * been inflated.
   */
  public ShopMyGlTdListDelegate_ViewBinding(final ShopMyGlTdListDelegate target, View source) {
    this.target = target;

    View view;
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.id_gl_search_view, "field 'mEtSearchView'", EditWithClearWidget.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.chooselly = Utils.findRequiredViewAsType(source, R.id.id_btn_select_layout, "field 'chooselly'", LinearLayoutCompat.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopMyGlTdListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchView = null;
    target.mRecyclerView = null;
    target.chooselly = null;
    target.mSwipeRefreshLayout = null;
  }
}
