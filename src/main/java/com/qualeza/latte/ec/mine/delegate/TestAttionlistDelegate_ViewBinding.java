/*
 * Binds the title, toolbar, refresh layout and list views of TestAttionlistDelegate from a root
 * view and routes the back icon to onBackClick; unbind undoes both and may run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TestAttionlistDelegate_ViewBinding implements Unbinder {
  private TestAttionlistDelegate target;

  /**
   * Kept so unbind can detach the back-icon listener after the target's fields are cleared.
   */
  private View view0;

  public TestAttionlistDelegate_ViewBinding(final TestAttionlistDelegate target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field from the description string.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view0 = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    TestAttionlistDelegate target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    view0.setOnClickListener(null);
    view0 = null;
  }
}
