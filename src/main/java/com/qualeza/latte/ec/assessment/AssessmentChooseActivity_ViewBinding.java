/*
 * Wires AssessmentChooseActivity's annotated fields to views found by id in a source view, and
 * attaches click listeners that call its back and question-icon methods. The constructor does all
 * the lookups and casts, and fails when a required view is absent. unbind nulls every field and
 * detaches the four listeners it set, so the views stop calling into the activity. The card and
 * next-button listeners are not set here; the activity adds those itself.
 */
package com.qualeza.latte.ec.assessment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class AssessmentChooseActivity_ViewBinding implements Unbinder {
  private AssessmentChooseActivity target;

  /**
   * These keep the four clickable views so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View iconBackView;

  private View asQuestionShoperView;

  private View asQuestionStudentView;

  private View asQuestionDisableView;

  /**
   * When no source is given, the activity window's decor view is used as the root to search for
   * ids.
   */
  @UiThread
  public AssessmentChooseActivity_ViewBinding(AssessmentChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order. The first missing or mistyped view stops binding, with an error
   * naming the field from the description string.
   */
  @UiThread
  public AssessmentChooseActivity_ViewBinding(final AssessmentChooseActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    View view;
    // findRequiredView is used instead of the typed lookup because the same view also gets a
    // listener. It is then cast separately and kept in iconBackView.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables, so a quick double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AppCompatImageView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.asTop = Utils.findRequiredViewAsType(source, R.id.as_top, "field 'asTop'", LinearLayoutCompat.class);
    target.asTitleOne = Utils.findRequiredViewAsType(source, R.id.as_title_one, "field 'asTitleOne'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.as_question_shoper, "field 'asQuestionShoper' and method 'onQuestionShoperClick'");
    target.asQuestionShoper = Utils.castView(view, R.id.as_question_shoper, "field 'asQuestionShoper'", AppCompatImageView.class);
    asQuestionShoperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionShoperClick();
      }
    });
    target.iconItemShopCart = Utils.findRequiredViewAsType(source, R.id.icon_item_shop, "field 'iconItemShopCart'", IconTextView.class);
    target.iconItemStudentCart = Utils.findRequiredViewAsType(source, R.id.icon_item_student, "field 'iconItemStudentCart'", IconTextView.class);
    target.iconItemDisableCart = Utils.findRequiredViewAsType(source, R.id.icon_item_disable, "field 'iconItemDisableCart'", IconTextView.class);
    target.asShoperCtl = Utils.findRequiredViewAsType(source, R.id.as_shoper_ctl, "field 'asShoperCtl'", ConstraintLayout.class);
    target.asTitleTwo = Utils.findRequiredViewAsType(source, R.id.as_title_two, "field 'asTitleTwo'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.as_question_student, "field 'asQuestionStudent' and method 'onQuestionStudentClick'");
    target.asQuestionStudent = Utils.castView(view, R.id.as_question_student, "field 'asQuestionStudent'", AppCompatImageView.class);
    asQuestionStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionStudentClick();
      }
    });
    target.asStudentCtl = Utils.findRequiredViewAsType(source, R.id.as_student_ctl, "field 'asStudentCtl'", ConstraintLayout.class);
    target.asTitleThree = Utils.findRequiredViewAsType(source, R.id.as_title_three, "field 'asTitleThree'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.as_question_disable, "field 'asQuestionDisable' and method 'onQuestionDisableClick'");
    target.asQuestionDisable = Utils.castView(view, R.id.as_question_disable, "field 'asQuestionDisable'", AppCompatImageView.class);
    asQuestionDisableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionDisableClick();
      }
    });
    target.asDisableCtl = Utils.findRequiredViewAsType(source, R.id.as_disable_ctl, "field 'asDisableCtl'", ConstraintLayout.class);
    target.asNextClick = Utils.findRequiredViewAsType(source, R.id.as_next_click, "field 'asNextClick'", AppCompatTextView.class);
    // The as_wx_ctl view goes into asShoperCt0. The activity later attaches the WeChat card
    // listener to that field.
    target.asShoperCt0 = Utils.findRequiredViewAsType(source, R.id.as_wx_ctl, "field 'asShoperCt0'", ConstraintLayout.class);
    target.asTitleWxOne = Utils.findRequiredViewAsType(source, R.id.as_wx_one, "field 'asTitleWxOne'", AppCompatTextView.class);
    target.asWxShoper = Utils.findRequiredViewAsType(source, R.id.as_wx_shoper, "field 'asWxShoper'", AppCompatImageView.class);
    target.iconItemWx = Utils.findRequiredViewAsType(source, R.id.icon_wx_shop, "field 'iconItemWx'", IconTextView.class);
  }

  /**
   * unbind works only once. A second call finds target null and throws IllegalStateException
   * rather than touching released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AssessmentChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a failure later in this method still leaves the binding marked
    // as cleared.
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvRight = null;
    target.layoutToolbar = null;
    target.toolbar = null;
    target.asTop = null;
    target.asTitleOne = null;
    target.asQuestionShoper = null;
    target.iconItemShopCart = null;
    target.iconItemStudentCart = null;
    target.iconItemDisableCart = null;
    target.asShoperCtl = null;
    target.asTitleTwo = null;
    target.asQuestionStudent = null;
    target.asStudentCtl = null;
    target.asTitleThree = null;
    target.asQuestionDisable = null;
    target.asDisableCtl = null;
    target.asNextClick = null;
    target.asShoperCt0 = null;
    target.asTitleWxOne = null;
    target.asWxShoper = null;
    target.iconItemWx = null;

    // Listeners are detached after the fields are nulled, using the views this class kept.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    asQuestionShoperView.setOnClickListener(null);
    asQuestionShoperView = null;
    asQuestionStudentView.setOnClickListener(null);
    asQuestionStudentView = null;
    asQuestionDisableView.setOnClickListener(null);
    asQuestionDisableView = null;
  }
}
