/*
 * Binds AssessmentLoadActivity's views to its fields by id and routes two clicks through
 * debouncing listeners: the back icon to onClickFinsh and click_watch_info to onClickFunction. The
 * one-argument form searches the window's decor view, so the content view must be set first.
 * unbind clears all six fields and both listeners, and throws if called twice.
 */
package com.qualeza.latte.ec.assessment;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;

public class AssessmentLoadActivity_ViewBinding implements Unbinder {
  private AssessmentLoadActivity target;

  private View viewiconBack;
  /**
   * Kept, like viewiconBack, only so unbind can detach its listener.
   */
  private View viewclick_watch_info;

  public AssessmentLoadActivity_ViewBinding(AssessmentLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssessmentLoadActivity_ViewBinding(final AssessmentLoadActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id throws with a message
    // that points at each.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onClickFinsh'");
    // castView checks that the found view is an IconTextView and throws, naming the field, if it
    // is not.
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    viewiconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinsh();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.click_watch_info, "field 'clickWatchInfo' and method 'onClickFunction'");
    target.clickWatchInfo = Utils.castView(view, R.id.click_watch_info, "field 'clickWatchInfo'", AppCompatTextView.class);
    viewclick_watch_info = view;
    // Debounced, so a fast double tap runs onClickFunction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFunction();
      }
    });
    target.reasonText = Utils.findRequiredViewAsType(source, R.id.reason_text, "field 'reasonText'", AppCompatTextView.class);
    // toolbar and reasonText are looked up as required views too, so the layout must contain both
    // ids with these types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AssessmentLoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.iconBack = null;
    target.tvTitle = null;
    target.layoutToolbar = null;
    target.clickWatchInfo = null;
    target.reasonText = null;
    target.toolbar = null;

    // Removing each listener drops its reference to target, which would otherwise keep the
    // activity reachable from its views.
    viewiconBack.setOnClickListener(null);
    viewiconBack = null;
    viewclick_watch_info.setOnClickListener(null);
    viewclick_watch_info = null;
  }
}
