/*
 * Connects MineBalanceDelegate's annotated fields to views in its layout and routes clicks on five
 * views to the delegate's handler methods. The one-argument constructor searches the window's
 * decor view; the two-argument form searches any given root. unbind reverses all of this and may
 * run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineBalanceDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MineBalanceDelegate target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View mIconBackView;
  private View mBtnRechargeView;
  private View mIvActivityView;
  private View mTvShowAllView;
  private View mIconArrowView;

  public MineBalanceDelegate_ViewBinding(MineBalanceDelegate target) {
    // Looks up views in the activity's whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineBalanceDelegate_ViewBinding(final MineBalanceDelegate target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    mIconBackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while the previous click is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'mTvTotalMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnRecharge, "field 'mBtnRecharge' and method 'onRechargeClick'");
    target.mBtnRecharge = Utils.castView(view, R.id.btnRecharge, "field 'mBtnRecharge'", AppCompatTextView.class);
    mBtnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick();
      }
    });
    target.mRecyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recyclerViewMain, "field 'mRecyclerViewMain'", RecyclerView.class);
    target.mLayoutNotice = Utils.findRequiredViewAsType(source, R.id.layoutNotice, "field 'mLayoutNotice'", LinearLayout.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", AppCompatTextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivActivity, "field 'mIvActivity' and method 'onActivityClick'");
    target.mIvActivity = Utils.castView(view, R.id.ivActivity, "field 'mIvActivity'", AppCompatImageView.class);
    mIvActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityClick();
      }
    });
    target.mIvLastTitle = Utils.findRequiredViewAsType(source, R.id.ivLastTitle, "field 'mIvLastTitle'", AppCompatImageView.class);
    // tvShowAll and iconArrow are bound only for clicks; the delegate has no field for either.
    view = Utils.findRequiredView(source, R.id.tvShowAll, "method 'onBalanceListClick'");
    mTvShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBalanceListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconArrow, "method 'onBalanceList2Click'");
    mIconArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBalanceList2Click();
      }
    });
  }

  @Override
  public void unbind() {
    MineBalanceDelegate target = this.target;
    // A second call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the delegate from holding on to its views after unbinding.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mTvTotalMoney = null;
    target.mBtnRecharge = null;
    target.mRecyclerViewMain = null;
    target.mLayoutNotice = null;
    target.mTvNotice = null;
    target.smartRefresh = null;
    target.mIvActivity = null;
    target.mIvLastTitle = null;

    // Each listener is detached before its reference is dropped, so the views no longer point back
    // to the delegate.
    mIconBackView.setOnClickListener(null);
    mIconBackView = null;
    mBtnRechargeView.setOnClickListener(null);
    mBtnRechargeView = null;
    mIvActivityView.setOnClickListener(null);
    mIvActivityView = null;
    mTvShowAllView.setOnClickListener(null);
    mTvShowAllView = null;
    mIconArrowView.setOnClickListener(null);
    mIconArrowView = null;
  }
}
