/*
 * Connects RecallFragment's layout views to its fields and wires three click targets (rule, mine,
 * progress) to its handler methods, using the fragment's view as the search root. The fragment
 * does not store the click targets; the binding keeps them in its own fields only so unbind can
 * clear their listeners. unbind may run once, and after it the fragment's view fields are null.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class RecallFragment_ViewBinding implements Unbinder {
  private RecallFragment target;
  /**
   * These three views are held only here and not by the fragment, so these fields are the only way
   * to detach their listeners.
   */
  private View viewrecall_rule;
  private View viewrecall_mine;
  private View viewrecall_progress;

  public RecallFragment_ViewBinding(final RecallFragment target, View source) {
    this.target = target;

    // view is reused for each click target in turn, and each value is copied into its own field
    // before the next lookup overwrites it.
    View view;
    target.mRecallRootCl = Utils.findRequiredViewAsType(source, R.id.recall_root_cl, "field 'mRecallRootCl'", ConstraintLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecallNestedScroll = Utils.findRequiredViewAsType(source, R.id.recall_nested_scroll, "field 'mRecallNestedScroll'", NestedScrollView.class);
    target.mRecallImg = Utils.findRequiredViewAsType(source, R.id.recall_img, "field 'mRecallImg'", AppCompatImageView.class);
    target.mRecallLevelList = Utils.findRequiredViewAsType(source, R.id.recall_level_list, "field 'mRecallLevelList'", RecyclerView.class);
    target.mRecallPersonCl = Utils.findRequiredViewAsType(source, R.id.recall_person_cl, "field 'mRecallPersonCl'", ConstraintLayout.class);
    target.mRecallList = Utils.findRequiredViewAsType(source, R.id.recall_list, "field 'mRecallList'", RecyclerView.class);
    target.recallTip = Utils.findRequiredViewAsType(source, R.id.recall_tip, "field 'recallTip'", AppCompatTextView.class);
    // findRequiredView throws if the id is missing from the layout, so all three click targets
    // must exist in it even if they are hidden.
    view = Utils.findRequiredView(source, R.id.recall_rule, "method 'OnClickToRule'");
    viewrecall_rule = view;
    // Every tap goes through DebouncingOnClickListener, which drops a click that follows another
    // too closely, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickToRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.recall_mine, "method 'onClickToMineLife'");
    viewrecall_mine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToMineLife();
      }
    });
    view = Utils.findRequiredView(source, R.id.recall_progress, "method 'onClickToMyProgress'");
    viewrecall_progress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToMyProgress();
      }
    });
  }

  @Override
  public void unbind() {
    RecallFragment target = this.target;
    // target is nulled right after this check, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecallRootCl = null;
    target.mSwipeRefreshLayout = null;
    target.mRecallNestedScroll = null;
    target.mRecallImg = null;
    target.mRecallLevelList = null;
    target.mRecallPersonCl = null;
    target.mRecallList = null;
    target.recallTip = null;

    viewrecall_rule.setOnClickListener(null);
    viewrecall_rule = null;
    viewrecall_mine.setOnClickListener(null);
    viewrecall_mine = null;
    viewrecall_progress.setOnClickListener(null);
    viewrecall_progress = null;
  }
}
