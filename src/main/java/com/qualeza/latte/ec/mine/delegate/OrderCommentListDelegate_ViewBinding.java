/*
 * Binds the views of an OrderCommentListDelegate to its fields. The constructor looks up five
 * views by id under the source view and stores them on the target. unbind later nulls those same
 * fields so the target stops holding them.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.filter.FillterTimeAndTwoTypeWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderCommentListDelegate_ViewBinding implements Unbinder {
  private OrderCommentListDelegate target;

  public OrderCommentListDelegate_ViewBinding(OrderCommentListDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchFillter = Utils.findRequiredViewAsType(source, R.id.searchFillter, "field 'mSearchFillter'", FillterTimeAndTwoTypeWidget.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.layout_order = Utils.findRequiredView(source, R.id.layout_order, "field 'layout_order'");
  }

  @Override
  public void unbind() {
    OrderCommentListDelegate target = this.target;
    // The first unbind call clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mSearchFillter = null;
    target.viewBg = null;
    target.layout_order = null;
  }
}
