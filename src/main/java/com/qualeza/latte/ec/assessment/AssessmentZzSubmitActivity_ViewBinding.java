/*
 * Wires the submit screen's views to its activity. The two-argument constructor looks up each view
 * by id under a root view and stores it in the matching activity field. For the back icon, the
 * image and the submit text, it also attaches debounced click listeners that call back into the
 * activity. The one-argument constructor uses the window's decor view as that root, so it must run
 * after the activity's content view is set. unbind releases the same fields and listeners, and may
 * run only once per binding.
 */
package com.qualeza.latte.ec.assessment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class AssessmentZzSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here is how a second unbind call is detected.
   */
  private AssessmentZzSubmitActivity target;

  /**
   * This field and the two below are kept only so unbind can detach the click listeners from
   * exactly the views that received them.
   */
  private View iconBackView;

  private View appZzImgView;

  private View asSubmitClickView;

  public AssessmentZzSubmitActivity_ViewBinding(AssessmentZzSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssessmentZzSubmitActivity_ViewBinding(final AssessmentZzSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has another view type,
    // so the layout must contain every view bound here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // Debouncing ignores a repeat tap that arrives right after one already handled, so a quick
    // double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppZzTitle = Utils.findRequiredViewAsType(source, R.id.app_zz_title, "field 'mAppZzTitle'", AppCompatTextView.class);
    // The image tap calls onClickToZz with no view. The back icon and submit text share onClick
    // and pass the tapped view, so the activity can tell them apart.
    view = Utils.findRequiredView(source, R.id.app_zz_img, "field 'mAppZzImg' and method 'onClickToZz'");
    target.mAppZzImg = Utils.castView(view, R.id.app_zz_img, "field 'mAppZzImg'", AppCompatImageView.class);
    appZzImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToZz();
      }
    });
    view = Utils.findRequiredView(source, R.id.as_submit_click, "field 'mAsSubmitClick' and method 'onClick'");
    target.mAsSubmitClick = Utils.castView(view, R.id.as_submit_click, "field 'mAsSubmitClick'", AppCompatTextView.class);
    asSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAppZzCamer = Utils.findRequiredViewAsType(source, R.id.app_zz_camer, "field 'mAppZzCamer'", AppCompatImageView.class);
    target.mAppZzCamerTitle = Utils.findRequiredViewAsType(source, R.id.app_zz_camer_title, "field 'mAppZzCamerTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AssessmentZzSubmitActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mAppZzTitle = null;
    target.mAppZzImg = null;
    target.mAsSubmitClick = null;
    target.mAppZzCamer = null;
    target.mAppZzCamerTitle = null;

    // Removing the listeners stops the views from keeping the activity reachable, since each
    // anonymous listener captures target.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    appZzImgView.setOnClickListener(null);
    appZzImgView = null;
    asSubmitClickView.setOnClickListener(null);
    asSubmitClickView = null;
  }
}
