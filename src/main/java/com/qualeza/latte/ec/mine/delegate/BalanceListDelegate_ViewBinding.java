/*
 * Wires BalanceListDelegate's views to its fields and click handlers through ButterKnife's
 * Unbinder and Utils helpers. The constructor looks up each view by id in the given root, casts it
 * to the field's type, stores it on the target and attaches debounced click listeners that call
 * the target's handler methods. unbind reverses all of this and may run only once per binding.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.dialog.BalanceTimePop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceListDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null is how a second unbind is detected.
   */
  private BalanceListDelegate target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. For the back icon this
   * is the only reference, since the target has no field for it.
   */
  private View viewmTvStartTime;
  private View viewmTvEndTime;
  private View viewmLayoutType;
  private View viewbalance_time_lly;
  private View viewmIconBack;

  public BalanceListDelegate_ViewBinding(BalanceListDelegate target) {
    // Searches the activity window's decor view, so every id must exist somewhere in the window's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceListDelegate_ViewBinding(final BalanceListDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method so that error points at what failed.
    view = Utils.findRequiredView(source, R.id.mTvStartTime, "field 'mTvStartTime' and method 'onChooseStartTimeClick'");
    // castView checks that the view found really is an AppCompatTextView before it is assigned to
    // the field.
    target.mTvStartTime = Utils.castView(view, R.id.mTvStartTime, "field 'mTvStartTime'", AppCompatTextView.class);
    viewmTvStartTime = view;
    // The debouncing listener collapses rapid repeated taps so the handler runs once, not once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseStartTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvEndTime, "field 'mTvEndTime' and method 'onChooseEndTimeClick'");
    target.mTvEndTime = Utils.castView(view, R.id.mTvEndTime, "field 'mTvEndTime'", AppCompatTextView.class);
    viewmTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseEndTimeClick();
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.mTvType, "field 'mTvType'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutType, "field 'mLayoutType' and method 'onTypeClick'");
    target.mLayoutType = Utils.castView(view, R.id.mLayoutType, "field 'mLayoutType'", LinearLayoutCompat.class);
    viewmLayoutType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only onTypeClick receives the clicked view; the other handlers take no arguments.
        target.onTypeClick(p0);
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.mLayoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mIconTextView = Utils.findRequiredViewAsType(source, R.id.mIconTextView, "field 'mIconTextView'", IconTextView.class);
    target.balanceIcontext = Utils.findRequiredViewAsType(source, R.id.balanceIcontext, "field 'balanceIcontext'", IconTextView.class);
    target.balanceTitle = Utils.findRequiredViewAsType(source, R.id.balanceTitle, "field 'balanceTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.balance_time_lly, "field 'balanceTimeLly' and method 'onTimerBalanceSelect'");
    target.balanceTimeLly = Utils.castView(view, R.id.balance_time_lly, "field 'balanceTimeLly'", LinearLayoutCompat.class);
    viewbalance_time_lly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimerBalanceSelect();
      }
    });
    // The time popup is found by R.id.dialog_time_root, so that view must be inside this layout
    // and must be a BalanceTimePop.
    target.balanceTimePop = Utils.findRequiredViewAsType(source, R.id.dialog_time_root, "field 'balanceTimePop'", BalanceTimePop.class);
    // The back icon is bound only to its click handler, so the target has no field for it.
    view = Utils.findRequiredView(source, R.id.mIconBack, "method 'onBackClick'");
    viewmIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    BalanceListDelegate target = this.target;
    // A second unbind throws instead of running again. This depends on target being cleared on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's view fields drops its references to the views bound here.
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvType = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mLayoutType = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mIconTextView = null;
    target.balanceIcontext = null;
    target.balanceTitle = null;
    target.balanceTimeLly = null;
    target.balanceTimePop = null;

    // Each listener holds the target through its closure. Removing the listeners stops a view that
    // outlives the binding from calling back into a target that has been released.
    viewmTvStartTime.setOnClickListener(null);
    viewmTvStartTime = null;
    viewmTvEndTime.setOnClickListener(null);
    viewmTvEndTime = null;
    viewmLayoutType.setOnClickListener(null);
    viewmLayoutType = null;
    viewbalance_time_lly.setOnClickListener(null);
    viewbalance_time_lly = null;
    viewmIconBack.setOnClickListener(null);
    viewmIconBack = null;
  }
}
