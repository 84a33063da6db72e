/*
 * Binds SortV2Delegate's view fields and click handlers from its inflated layout, and clears them
 * again. The constructor looks up each required id in source, casts it to the field's type and
 * stores it on the target. Five views also get a debouncing click listener that forwards to a
 * delegate method, and those views are kept here so unbind can detach the listeners. unbind must
 * be called once, after the delegate's view is no longer used; a second call throws.
 */
package com.qualeza.latte.ec.sort;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.CustomRecyclerView;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SortV2Delegate_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it doubles as the already-unbound flag that unbind checks.
   */
  private SortV2Delegate target;

  /**
   * This and the four fields below hold the views that got click listeners, so unbind can remove
   * them.
   */
  private View view4100;

  private View view40fb;

  private View view4034;

  private View view40f9;

  private View view1a27;

  @UiThread
  public SortV2Delegate_ViewBinding(final SortV2Delegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so every id here must exist in
    // the delegate's layout; the description text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.sort_one, "field 'mTvPeople' and method 'onPeopleClick'");
    // castView fails with the same description if the found view is not an AppCompatTextView.
    target.mTvPeople = Utils.castView(view, R.id.sort_one, "field 'mTvPeople'", AppCompatTextView.class);
    view4100 = view;
    // The click is forwarded to the delegate; the debouncing listener drops a second click that
    // arrives before the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeopleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_four, "field 'mTvYong' and method 'onYongClick'");
    target.mTvYong = Utils.castView(view, R.id.sort_four, "field 'mTvYong'", AppCompatTextView.class);
    view40fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYongClick();
      }
    });
    // Views bound only as fields, with no handler, go through findRequiredViewAsType, which finds
    // and casts in one step.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.sort_two, "field 'mTvPrice'", AppCompatTextView.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.sort_price_img, "field 'mIvPrice'", AppCompatImageView.class);
    target.mIconPriceDown = Utils.findRequiredViewAsType(source, R.id.sort_price_down, "field 'mIconPriceDown'", IconTextView.class);
    target.mIconPriceUp = Utils.findRequiredViewAsType(source, R.id.sort_price_up, "field 'mIconPriceUp'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.et_search_view, "field 'mEtSearchView' and method 'onEdtSearchClick'");
    target.mEtSearchView = Utils.castView(view, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    view4034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdtSearchClick();
      }
    });
    target.sortListOne = Utils.findRequiredViewAsType(source, R.id.sort_list_one, "field 'sortListOne'", RecyclerView.class);
    target.sortListTwo = Utils.findRequiredViewAsType(source, R.id.sort_list_two, "field 'sortListTwo'", RecyclerView.class);
    target.sortGoodsList = Utils.findRequiredViewAsType(source, R.id.sort_goods_list, "field 'sortGoodsList'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sort_expand, "field 'sortExpand' and method 'onSortPopShow'");
    target.sortExpand = Utils.castView(view, R.id.sort_expand, "field 'sortExpand'", ConstraintLayout.class);
    view40f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortPopShow();
      }
    });
    // Bound as a plain View, so no cast is done.
    target.sortExpandPop = Utils.findRequiredView(source, R.id.sort_expand_pop, "field 'sortExpandPop'");
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.md_common_toolbar_custom, "field 'mLayoutToolbar'", ConstraintLayout.class);
    target.sortListTwoCly = Utils.findRequiredViewAsType(source, R.id.sort_list_two_cly, "field 'sortListTwoCly'", ConstraintLayout.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.pulltorefreshview, "field 'mPtr'", SmartRefreshLayout.class);
    target.sortRankRoot = Utils.findRequiredView(source, R.id.sort_rank_root, "field 'sortRankRoot'");
    target.sortTopLine = Utils.findRequiredViewAsType(source, R.id.sort_top_line, "field 'sortTopLine'", LinearLayoutCompat.class);
    target.sortShareIndex = Utils.findRequiredViewAsType(source, R.id.sort_share_index, "field 'sortShareIndex'", AppCompatImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // layoutPrice gets only a click handler and no field, so the view is held solely in view1a27
    // for unbind; the price label, image and arrows above are fields only.
    view = Utils.findRequiredView(source, R.id.layoutPrice, "method 'onPriceClick'");
    view1a27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortV2Delegate target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any field is touched.
    this.target = null;

    // Nulling the fields lets the destroyed view tree be collected while the delegate lives on;
    // the delegate must not use these fields after unbind.
    target.mTvPeople = null;
    target.mTvYong = null;
    target.mTvPrice = null;
    target.mIvPrice = null;
    target.mIconPriceDown = null;
    target.mIconPriceUp = null;
    target.mEtSearchView = null;
    target.sortListOne = null;
    target.sortListTwo = null;
    target.sortGoodsList = null;
    target.sortExpand = null;
    target.sortExpandPop = null;
    target.mLayoutToolbar = null;
    target.sortListTwoCly = null;
    target.mPtr = null;
    target.sortRankRoot = null;
    target.sortTopLine = null;
    target.sortShareIndex = null;
    target.nestedScrollView = null;

    // Each listener captures the target, so detaching it drops the view's reference to the
    // delegate.
    view4100.setOnClickListener(null);
    view4100 = null;
    view40fb.setOnClickListener(null);
    view40fb = null;
    view4034.setOnClickListener(null);
    view4034 = null;
    view40f9.setOnClickListener(null);
    view40f9 = null;
    view1a27.setOnClickListener(null);
    view1a27 = null;
  }
}
