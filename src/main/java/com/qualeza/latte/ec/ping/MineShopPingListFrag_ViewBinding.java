/*
 * Connects MineShopPingListFrag to its layout: the constructor looks up the list and the refresh
 * layout by id and assigns them to the fragment's fields, failing if either is missing or of the
 * wrong type, and unbind sets both fields to null. A second unbind throws IllegalStateException.
 */
package com.qualeza.latte.ec.ping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineShopPingListFrag_ViewBinding implements Unbinder {
  private MineShopPingListFrag target;

  public MineShopPingListFrag_ViewBinding(MineShopPingListFrag target, View source) {
    this.target = target;

    target.mCollectList = Utils.findRequiredViewAsType(source, R.id.collect_list, "field 'mCollectList'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineShopPingListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectList = null;
    target.mPtr = null;
  }
}
