/*
 * Binds a JBAcDelegate's view fields to views found by id and routes clicks on three views to its
 * methods, under ButterKnife's Unbinder contract. The constructor fills the target's fields and
 * sets the click listeners. unbind later clears them and can succeed only once. The three
 * clickable views are also kept here so that unbind can detach their listeners.
 */
package com.qualeza.latte.ec.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JBAcDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check at the top of unbind relies on that to reject a second call.
   */
  private JBAcDelegate target;

  /**
   * Kept only so unbind can remove the back icon's listener; the two view fields below serve the
   * same purpose for their views.
   */
  private View viewIconBack;

  private View viewRecallRule;

  private View viewRecallMine;

  public JBAcDelegate_ViewBinding(JBAcDelegate target) {
    // Uses the target's window decor view as the root, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or the view has another class, and the
   * quoted text names the field and method in that error. Lookups run in order, so a failure
   * leaves the earlier target fields already set.
   */
  public JBAcDelegate_ViewBinding(final JBAcDelegate target, View source) {
    this.target = target;

    View view;
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mPtr'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewIconBack = view;
    // ButterKnife's debouncing drops a click that arrives before the main thread has run the
    // re-enable posted after the previous click, so a fast double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    // Same find, cast, store and debounce steps as the back icon, wired to onRuleClick.
    view = Utils.findRequiredView(source, R.id.recall_rule, "field 'mRecallRule' and method 'onRuleClick'");
    target.mRecallRule = Utils.castView(view, R.id.recall_rule, "field 'mRecallRule'", AppCompatTextView.class);
    viewRecallRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick();
      }
    });
    // Same steps again, wired to goToMineDetailInfo.
    view = Utils.findRequiredView(source, R.id.recall_mine, "field 'mRecallMine' and method 'goToMineDetailInfo'");
    target.mRecallMine = Utils.castView(view, R.id.recall_mine, "field 'mRecallMine'", AppCompatTextView.class);
    viewRecallMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMineDetailInfo();
      }
    });
    target.mRecallList = Utils.findRequiredViewAsType(source, R.id.recall_list, "field 'mRecallList'", RecyclerView.class);
    target.mRecallTips = Utils.findRequiredViewAsType(source, R.id.recall_tip, "field 'mRecallTips'", AppCompatTextView.class);
    target.mRecallImg = Utils.findRequiredViewAsType(source, R.id.recall_img, "field 'mRecallImg'", AppCompatImageView.class);
    target.mRecallScroll = Utils.findRequiredViewAsType(source, R.id.recall_nested_scroll, "field 'mRecallScroll'", NestedScrollView.class);
    target.mRecallCoins = Utils.findRequiredViewAsType(source, R.id.recall_coins, "field 'mRecallCoins'", TextBoldView.class);
  }

  @Override
  public void unbind() {
    JBAcDelegate target = this.target;
    // A second call finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding counts as unbound from this point on.
    this.target = null;

    // Nulls each bound field so the target no longer references its views.
    target.mPtr = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mRecallRule = null;
    target.mRecallMine = null;
    target.mRecallList = null;
    target.mRecallTips = null;
    target.mRecallImg = null;
    target.mRecallScroll = null;
    target.mRecallCoins = null;

    // Detaching the listeners stops the views from calling into the target after unbind; the view
    // references are then dropped.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewRecallRule.setOnClickListener(null);
    viewRecallRule = null;
    viewRecallMine.setOnClickListener(null);
    viewRecallMine = null;
  }
}
