/*
 * Assigns CouponHomeListFrag's recycler view and refresh layout fields from views found under the
 * given root, and sets them back to null on unbind.
 */
package com.qualeza.latte.ec.coupon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponHomeListFrag_ViewBinding implements Unbinder {
  private CouponHomeListFrag target;

  public CouponHomeListFrag_ViewBinding(CouponHomeListFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type;
    // the description string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CouponHomeListFrag target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
