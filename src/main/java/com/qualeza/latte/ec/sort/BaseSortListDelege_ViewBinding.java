/*
 * Binds the fragment's three view fields from the inflated layout by id, and each view must exist
 * with the expected type. unbind nulls those fields again, and a second call throws
 * IllegalStateException.
 */
package com.qualeza.latte.ec.sort;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.TryCatchRecyclerView;
import com.qualeza.latte.ui.header.LottieHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseSortListDelege_ViewBinding implements Unbinder {
  private BaseSortListDelege target;

  public BaseSortListDelege_ViewBinding(BaseSortListDelege target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.lottieHeader = Utils.findRequiredViewAsType(source, R.id.lottie_header, "field 'lottieHeader'", LottieHeader.class);
    target.mRecyclerviewe = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerviewe'", TryCatchRecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseSortListDelege target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.lottieHeader = null;
    target.mRecyclerviewe = null;
  }
}
