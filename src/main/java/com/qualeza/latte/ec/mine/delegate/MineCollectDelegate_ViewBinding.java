/*
 * Looks up the fragment's list and refresh layout under the given root view and assigns them to
 * its fields; each lookup throws if its id is missing or has the wrong type. unbind nulls both
 * fields.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCollectDelegate_ViewBinding implements Unbinder {
  private MineCollectDelegate target;

  public MineCollectDelegate_ViewBinding(MineCollectDelegate target, View source) {
    this.target = target;

    target.mCollectList = Utils.findRequiredViewAsType(source, R.id.collect_list, "field 'mCollectList'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineCollectDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes a second unbind throw instead of running
    // twice.
    this.target = null;

    target.mCollectList = null;
    target.mPtr = null;
  }
}
