/*
 * Binds the fragment's views and click handlers. The constructor looks up each required view in
 * the inflated layout, casts it into the matching field of the target, and attaches debounced
 * click listeners that call the target's handler methods. Clickable views are also kept in this
 * object's own fields so unbind can detach their listeners later. unbind nulls the target's view
 * fields and the stored references, and may run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.filter.SearchWithTimeFillterWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderReturnListDelegate_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already released.
   */
  private OrderReturnListDelegate target;

  private View etSearchViewView;

  private View tvSelectResetView;

  private View layoutSearchView;

  /**
   * tvFillter has no field on the fragment, so this reference exists only to remove its listener
   * later.
   */
  private View tvFillterView;

  public OrderReturnListDelegate_ViewBinding(final OrderReturnListDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_search_view, "field 'mEtSearchView' and method 'onSearch1Click'");
    target.mEtSearchView = Utils.castView(view, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    etSearchViewView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the click on to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch1Click();
      }
    });
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'mTvResult'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectReset, "field 'mTvSelectReset' and method 'onResetClick'");
    target.mTvSelectReset = Utils.castView(view, R.id.tvSelectReset, "field 'mTvSelectReset'", AppCompatTextView.class);
    tvSelectResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    target.mLayoutFilterResult = Utils.findRequiredViewAsType(source, R.id.layoutFilterResult, "field 'mLayoutFilterResult'", LinearLayoutCompat.class);
    target.mSearchFillter = Utils.findRequiredViewAsType(source, R.id.searchFillter, "field 'mSearchFillter'", SearchWithTimeFillterWidget.class);
    view = Utils.findRequiredView(source, R.id.layoutSearch, "field 'mLayoutSearch' and method 'onSearchClick'");
    target.mLayoutSearch = Utils.castView(view, R.id.layoutSearch, "field 'mLayoutSearch'", LinearLayoutCompat.class);
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // Only the click handler is bound for tvFillter, with no field assignment.
    view = Utils.findRequiredView(source, R.id.tvFillter, "method 'onSearch2Click'");
    tvFillterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch2Click();
      }
    });
  }

  @Override
  public void unbind() {
    OrderReturnListDelegate target = this.target;
    // A second call fails instead of running again on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtSearchView = null;
    target.mTvResult = null;
    target.mTvSelectReset = null;
    target.mLayoutFilterResult = null;
    target.mSearchFillter = null;
    target.mLayoutSearch = null;

    // Detaching the listeners releases these views' references to the anonymous classes that call
    // into the fragment.
    etSearchViewView.setOnClickListener(null);
    etSearchViewView = null;
    tvSelectResetView.setOnClickListener(null);
    tvSelectResetView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    tvFillterView.setOnClickListener(null);
    tvFillterView = null;
  }
}
