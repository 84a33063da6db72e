/*
 * Connects a UserPhoneDelegate to its layout by storing looked-up views in its fields and sending
 * clicks on the back icon, the next button and the right icon to its handler methods. Construction
 * does all of the binding at once, and unbind reverses it. The three click views are also kept in
 * this object's own fields, so unbind can still reach them after it has cleared the target's
 * fields. Clicks go through DebouncingOnClickListener, which drops repeat clicks that arrive in
 * quick succession.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.EditWithClearWidget;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.qualeza.latte.ui.widget.VerifyCodeTextView;
import com.joanzapata.iconify.widget.IconTextView;

public class UserPhoneDelegate_ViewBinding implements Unbinder {
  private UserPhoneDelegate target;

  /**
   * Holds the same view as mIconBack, so unbind can detach its listener even after the target's
   * fields are nulled.
   */
  private View viewIconBack;

  private View viewTvNext;

  private View viewIconRight;

  public UserPhoneDelegate_ViewBinding(UserPhoneDelegate target) {
    // Looks views up under the window's decor view, so any id in the whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UserPhoneDelegate_ViewBinding(final UserPhoneDelegate target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted text goes into that
    // error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", EditWithClearWidget.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tvSendCode, "field 'mTvSendCode'", VerifyCodeTextView.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'mEdtCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'mTvNext' and method 'onNextClick'");
    target.mTvNext = Utils.castView(view, R.id.tvNext, "field 'mTvNext'", SingleButtonView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The right icon only gets a click handler and is not stored in any field of the target.
    view = Utils.findRequiredView(source, R.id.iconRight, "method 'onIconRightClick'");
    viewIconRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserPhoneDelegate target = this.target;
    // Clearing target first makes a second unbind call fail here instead of dereferencing
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mEdtPhone = null;
    target.mTvSendCode = null;
    target.mEdtCode = null;
    target.mTvNext = null;

    // Removing the listeners stops the views from holding on to the anonymous classes, which
    // reference the delegate.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIconRight.setOnClickListener(null);
    viewIconRight = null;
  }
}
