/*
 * Connects OrderNumberListDelegate to its layout. The constructor looks up each view by id in the
 * window's decor view and assigns it to the activity's fields. It also attaches debounced click
 * listeners that call the activity's search, start-date, end-date and back handlers. unbind
 * reverses this by nulling the fields, detaching the listeners and forgetting the target; a second
 * unbind call throws.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class OrderNumberListDelegate_ViewBinding implements Unbinder {
  private OrderNumberListDelegate target;

  private View iconSearchView;

  private View startTimeView;

  private View endTimeView;

  private View iconBackView;

  public OrderNumberListDelegate_ViewBinding(OrderNumberListDelegate target) {
    // Uses the activity's decor view as the root, so the content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderNumberListDelegate_ViewBinding(final OrderNumberListDelegate target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the id is absent or the view has
    // the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", AppCompatEditText.class);
    // The search icon both fills mIconSearch and forwards its clicks. The view is kept so unbind
    // can detach the listener.
    View view = Utils.findRequiredView(source, R.id.iconSearch, "field 'mIconSearch' and method 'onIconSearchClick'");
    target.mIconSearch = Utils.castView(view, R.id.iconSearch, "field 'mIconSearch'", IconTextView.class);
    iconSearchView = view;
    // Debounced listeners ignore rapid repeat clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onStartTimeClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", AppCompatTextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onEndTimeClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'mTvEndTime'", AppCompatTextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTimeClick();
      }
    });
    // The back icon only gets a click handler; no field holds it.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderNumberListDelegate target = this.target;
    // Clearing target first means any later unbind call fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.mEtSearchView = null;
    target.mIconSearch = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;

    // Detaches each listener so the views no longer hold references that lead back to the
    // activity.
    iconSearchView.setOnClickListener(null);
    iconSearchView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
