/*
 * Connects the inflated list layout to OrderReturnDealListDelegate: each @BindView field is filled
 * by an id lookup. Clicks on the search box, layoutSearch and tvFillter reach handlers that reveal
 * the filter widget. tvSelectReset reaches onResetClick, which clears all filters and reloads. A
 * missing view, or one of the wrong class, makes construction fail. unbind() must come after
 * construction and succeeds only once; it nulls the fragment's view fields, detaches the four
 * listeners and drops the references kept for that purpose.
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

public class OrderReturnDealListDelegate_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null; the next call finds it null and throws.
   */
  private OrderReturnDealListDelegate target;

  /**
   * Kept only for listener removal in unbind(); the fragment's own fields are nulled separately.
   */
  private View viewEtSearchView;

  private View viewTvSelectReset;

  private View viewLayoutSearch;

  private View viewTvFillter;

  public OrderReturnDealListDelegate_ViewBinding(final OrderReturnDealListDelegate target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // A single lookup serves both mEtSearchView and its click handler, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.et_search_view, "field 'mEtSearchView' and method 'onSearch1Click'");
    target.mEtSearchView = Utils.castView(view, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    viewEtSearchView = view;
    // Debounced, so repeated taps before the listener re-enables itself call onSearch1Click only
    // once.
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
    // tvFillter has a click handler but no field in the fragment, so only its listener and
    // reference are cleared later.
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
    OrderReturnDealListDelegate target = this.target;
    // Taking target into a local and clearing the field first makes a repeated unbind throw before
    // it touches any view.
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

    // Detaching the listeners stops these views from calling handlers on a fragment whose view
    // fields are already null.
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
