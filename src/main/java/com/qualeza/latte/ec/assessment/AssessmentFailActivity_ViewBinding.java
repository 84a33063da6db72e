/*
 * Binds AssessmentFailActivity's toolbar, reason text and "watch info" link by id, and routes
 * clicks to its onClickFinsh and onClickFunction methods. unbind releases everything it set.
 */
package com.qualeza.latte.ec.assessment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class AssessmentFailActivity_ViewBinding implements Unbinder {
  private AssessmentFailActivity target;

  private View iconBackView;

  private View clickWatchInfoView;

  @UiThread
  public AssessmentFailActivity_ViewBinding(AssessmentFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmentFailActivity_ViewBinding(final AssessmentFailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    View view;
    // The back icon is looked up untyped so it can be both cast into iconBack and given the
    // listener that calls onClickFinsh.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onClickFinsh'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinsh();
      }
    });
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The click_watch_info text view doubles as a link: its debounced listener calls
    // onClickFunction.
    view = Utils.findRequiredView(source, R.id.click_watch_info, "field 'clickWatchInfo' and method 'onClickFunction'");
    target.clickWatchInfo = Utils.castView(view, R.id.click_watch_info, "field 'clickWatchInfo'", AppCompatTextView.class);
    clickWatchInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFunction();
      }
    });
    target.reasonText = Utils.findRequiredViewAsType(source, R.id.reason_text, "field 'reasonText'", AppCompatTextView.class);
  }

  /**
   * A second unbind throws because target is already null. The fields are cleared first, then both
   * listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    AssessmentFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.layoutToolbar = null;
    target.toolbar = null;
    target.clickWatchInfo = null;
    target.reasonText = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    clickWatchInfoView.setOnClickListener(null);
    clickWatchInfoView = null;
  }
}
