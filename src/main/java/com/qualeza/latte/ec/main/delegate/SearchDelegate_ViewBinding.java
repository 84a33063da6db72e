/*
 * Connects SearchDelegate's toolbar, history and guess tag layouts, hot and sort lists, search box
 * and history controls to its fields. It also sends taps on the delete icon, the back icon and a
 * second back view to onDelete, onBackClick and onClickBack. The one-argument constructor searches
 * the activity's decor view, so the content view must already be set. unbind nulls every field,
 * removes the three click listeners, and may run only once.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchInSearchDelegateView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchDelegate_ViewBinding implements Unbinder {
  private SearchDelegate target;

  /**
   * The three click views are kept here so unbind can detach their listeners; of these, only the
   * delete icon is also given to the activity, as mIconDelete.
   */
  private View viewIconDelete;

  private View viewIconBack;

  private View viewBack;

  @UiThread
  public SearchDelegate_ViewBinding(SearchDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDelegate_ViewBinding(final SearchDelegate target, View source) {
    this.target = target;

    View view;
    // mLayoutToolbar and viewHistorySplit are looked up as plain Views with no cast, so any view
    // type under those ids is accepted.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layout_toolbar, "field 'mLayoutToolbar'");
    target.mLayoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'mLayoutHistory'", TagFlowLayout.class);
    target.mLayoutGuess = Utils.findRequiredViewAsType(source, R.id.layout_guess, "field 'mLayoutGuess'", TagFlowLayout.class);
    target.mLayoutHotList = Utils.findRequiredViewAsType(source, R.id.layout_hot_list, "field 'mLayoutHotList'", RecyclerView.class);
    target.sortList = Utils.findRequiredViewAsType(source, R.id.sort_list, "field 'sortList'", RecyclerView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", SearchInSearchDelegateView.class);
    // The delete icon is both a field and a click target: it is found once, cast to IconTextView
    // for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.icon_delete, "field 'mIconDelete' and method 'onDelete'");
    target.mIconDelete = Utils.castView(view, R.id.icon_delete, "field 'mIconDelete'", IconTextView.class);
    viewIconDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.layoutSearchHotlly = Utils.findRequiredViewAsType(source, R.id.layout_search_hotlly, "field 'layoutSearchHotlly'", LinearLayout.class);
    target.searchHistoryLly = Utils.findRequiredViewAsType(source, R.id.search_history_lly, "field 'searchHistoryLly'", LinearLayout.class);
    target.viewHistorySplit = Utils.findRequiredView(source, R.id.view_history_split, "field 'viewHistorySplit'");
    // icon_back and back are two separate views with separate handlers, and both must be present
    // in the layout.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onBackClick'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDelegate target = this.target;
    // A repeated unbind throws here, before it could touch the fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mLayoutHistory = null;
    target.mLayoutGuess = null;
    target.mLayoutHotList = null;
    target.sortList = null;
    target.mSearchEdit = null;
    target.mIconDelete = null;
    target.layoutSearchHotlly = null;
    target.searchHistoryLly = null;
    target.viewHistorySplit = null;

    viewIconDelete.setOnClickListener(null);
    viewIconDelete = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
