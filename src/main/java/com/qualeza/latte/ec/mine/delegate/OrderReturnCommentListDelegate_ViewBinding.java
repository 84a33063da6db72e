/*
 * Wires the views of an inflated OrderReturnCommentListDelegate layout into that fragment's fields
 * and sends clicks on four of them to its handler methods. The constructor finds each view by
 * resource id inside the given source view. It fails if a view is missing or of the wrong class,
 * and it keeps a private reference to each clickable view. unbind() reverses this once: it nulls
 * the fragment's fields, detaches the four click listeners and drops its own references. It must
 * therefore follow the constructor and can succeed only a single time.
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

public class OrderReturnCommentListDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value here is how a second unbind call is detected.
   */
  private OrderReturnCommentListDelegate target;

  /**
   * These four views are held only so unbind() can detach their click listeners; three of them
   * also fill fragment fields.
   */
  private View viewEtSearchView;

  private View viewTvSelectReset;

  private View viewLayoutSearch;

  private View viewTvFillter;

  public OrderReturnCommentListDelegate_ViewBinding(final OrderReturnCommentListDelegate target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.et_search_view, "field 'mEtSearchView' and method 'onSearch1Click'");
    target.mEtSearchView = Utils.castView(view, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    viewEtSearchView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
    // double tap reaches onSearch1Click once.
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
    // tvFillter is bound for its click only and gets no fragment field, so unbind() only removes
    // its listener and clears the reference.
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
    OrderReturnCommentListDelegate target = this.target;
    // Reading and clearing target first makes a repeated call fail at once instead of touching
    // views that were already released.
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

    // Listeners are removed so these views no longer hold handlers that call back into the
    // fragment.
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
