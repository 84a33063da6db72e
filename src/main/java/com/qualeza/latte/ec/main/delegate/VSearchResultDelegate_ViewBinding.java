/*
 * Fills the target delegate's toolbar, list, refresh layout and search-view fields from a source
 * view, and sends debounced taps on the back icon to the target's onIconBackClick. unbind reverses
 * all of this and may run only once.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VSearchResultDelegate_ViewBinding implements Unbinder {
  private VSearchResultDelegate target;

  private View viewIconBack;

  public VSearchResultDelegate_ViewBinding(VSearchResultDelegate target) {
    // The window's decor view is the search root, so each id may sit anywhere in the delegate's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public VSearchResultDelegate_ViewBinding(final VSearchResultDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onIconBackClick'");
    // Kept so unbind can later remove the click listener from this same view.
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    VSearchResultDelegate target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mEtSearchView = null;

    // Removing the listener drops the anonymous class's hold on the old target.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
