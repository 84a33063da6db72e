/*
 * Binds TeamSalesShopperDelegate's five view fields from the fragment's root view and routes taps
 * on the start and end day labels to the picker handlers through Butter Knife. The two clickable
 * views are also kept here so unbind() can remove their listeners. unbind() nulls the fragment's
 * fields and throws if it is called a second time.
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

public class TeamSalesShopperDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). The getList callback's null check on mSwipeRefreshLayout relies on
   * that field being cleared here.
   */
  private TeamSalesShopperDelegate target;

  private View tvStartTimeView;

  private View tvEndTimeView;

  public TeamSalesShopperDelegate_ViewBinding(final TeamSalesShopperDelegate target, View source) {
    this.target = target;

    View view;
    // The quoted string names both the field and the handler. It appears only in the exception
    // thrown when tvStartTime is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onChooseStartTimeClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", AppCompatTextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseStartTimeClick();
      }
    });
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onChooseEndTimeClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'mTvEndTime'", AppCompatTextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseEndTimeClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeamSalesShopperDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStartTime = null;
    target.mTv1 = null;
    target.mTvEndTime = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Detaching the listeners drops each view's hold on the fragment, which the anonymous
    // listeners capture.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
  }
}
