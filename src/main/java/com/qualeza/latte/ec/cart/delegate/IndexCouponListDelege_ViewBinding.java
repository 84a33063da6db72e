/*
 * Looks up the refresh layout and the recycler view under the given root and stores them in the
 * fragment's fields. unbind nulls both fields and throws if it is called a second time.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexCouponListDelege_ViewBinding implements Unbinder {
  private IndexCouponListDelege target;

  public IndexCouponListDelege_ViewBinding(IndexCouponListDelege target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerviewe = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerviewe'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndexCouponListDelege target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, mSwipeRefreshLayout is null, which is why the fragment's callbacks check it
    // before use.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerviewe = null;
  }
}
