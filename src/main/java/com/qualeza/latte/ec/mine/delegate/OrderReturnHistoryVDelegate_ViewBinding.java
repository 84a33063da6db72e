/*
 * Connects the views and click handlers of OrderReturnHistoryVDelegate to an inflated layout, in
 * the form ButterKnife's Unbinder uses. The constructor looks up each required view by id and
 * assigns it to the fragment's field. Four clickable views get debouncing listeners that call the
 * fragment's click methods, and they are kept so unbind can detach them later. unbind nulls the
 * fragment's view fields and removes those listeners; a second call throws.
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

public class OrderReturnHistoryVDelegate_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private OrderReturnHistoryVDelegate target;

  private View viewEtSearchView;

  private View viewTvSelectReset;

  private View viewLayoutSearch;

  private View viewTvFillter;

  public OrderReturnHistoryVDelegate_ViewBinding(final OrderReturnHistoryVDelegate target,
      View source) {
    this.target = target;

    // The required lookups fail with the quoted field description if the id is missing or the view
    // has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // One local is reused for each clickable view, so that the same view can be both cast into a
    // field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.et_search_view, "field 'mEtSearchView' and method 'onSearch1Click'");
    target.mEtSearchView = Utils.castView(view, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    viewEtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch1Click();
      }
    });
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'mTvResult'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectReset, "field 'mTvSelectReset' and method 'onResetClick'");
    target.mTvSelectReset = Utils.castView(view, R.id.tvSelectReset, "field 'mTvSelectReset'", AppCompatTextView.class);
    viewTvSelectReset = view;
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
    viewLayoutSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // The filter button has no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.tvFillter, "method 'onSearch2Click'");
    viewTvFillter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch2Click();
      }
    });
  }

  @Override
  public void unbind() {
    OrderReturnHistoryVDelegate target = this.target;
    // Bindings can be cleared only once.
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

    // Removing the listeners stops the views from calling back into a fragment whose bindings are
    // cleared.
    viewEtSearchView.setOnClickListener(null);
    viewEtSearchView = null;
    viewTvSelectReset.setOnClickListener(null);
    viewTvSelectReset = null;
    viewLayoutSearch.setOnClickListener(null);
    viewLayoutSearch = null;
    viewTvFillter.setOnClickListener(null);
    viewTvFillter = null;
  }
}
