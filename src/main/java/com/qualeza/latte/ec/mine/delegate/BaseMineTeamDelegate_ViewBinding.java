/*
 * Fills BaseMineTeamDelegate's refresh layout and recycler view fields from the given root view
 * and resets them in unbind; it binds no clicks.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseMineTeamDelegate_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private BaseMineTeamDelegate target;

  public BaseMineTeamDelegate_ViewBinding(final BaseMineTeamDelegate target, View source) {
    this.target = target;

    // These ids are mSwipeRefreshLayout and mRecyclerView; both must exist under source with these
    // types, or the constructor throws.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseMineTeamDelegate target = this.target;
    // The guard above makes a second unbind fail instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
