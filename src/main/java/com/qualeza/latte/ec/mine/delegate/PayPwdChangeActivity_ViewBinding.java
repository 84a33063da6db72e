/*
 * Binds PayPwdChangeActivity's views through ButterKnife. The constructor looks up every annotated
 * view in the source hierarchy and assigns it to the matching activity field. It also attaches
 * debounced click listeners that call onBackClick, changePassword and onForgetClick. The three
 * clickable views are kept in fields so unbind can detach their listeners. unbind must run at most
 * once; it clears the activity's view fields and the listeners, releasing the references taken
 * here.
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
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.joanzapata.iconify.widget.IconTextView;

public class PayPwdChangeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private PayPwdChangeActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view14c2;

  private View view23b2;

  private View view21c4;

  public PayPwdChangeActivity_ViewBinding(PayPwdChangeActivity target) {
    // For an activity, the whole window decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PayPwdChangeActivity_ViewBinding(final PayPwdChangeActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing or its view has the wrong type, and the
    // message names the field, so a layout mismatch fails here at binding time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view14c2 = view;
    // A debounced listener, so rapid repeated taps trigger onBackClick once rather than several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtOldPwd = Utils.findRequiredViewAsType(source, R.id.edtOldPwd, "field 'mEdtOldPwd'", AppCompatEditText.class);
    target.mTvNewPwd = Utils.findRequiredViewAsType(source, R.id.tvNewPwd, "field 'mTvNewPwd'", AppCompatEditText.class);
    target.mEdtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edtConfirmPwd, "field 'mEdtConfirmPwd'", AppCompatEditText.class);
    target.mLayoutOld = Utils.findRequiredView(source, R.id.layoutOld, "field 'mLayoutOld'");
    target.mIconPwdOld = Utils.findRequiredViewAsType(source, R.id.iconPwdOld, "field 'mIconPwdOld'", IconTextView.class);
    target.mIconPwdNew = Utils.findRequiredViewAsType(source, R.id.iconPwdNew, "field 'mIconPwdNew'", IconTextView.class);
    target.mIconPwdConfirm = Utils.findRequiredViewAsType(source, R.id.iconPwdConfirm, "field 'mIconPwdConfirm'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'mTvSure' and method 'changePassword'");
    target.mTvSure = Utils.castView(view, R.id.tvSure, "field 'mTvSure'", SingleButtonView.class);
    view23b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    // tvForget has no field, only a click handler, so just its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvForget, "method 'onForgetClick'");
    view21c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetClick();
      }
    });
  }

  @Override
  public void unbind() {
    PayPwdChangeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mEdtOldPwd = null;
    target.mTvNewPwd = null;
    target.mEdtConfirmPwd = null;
    target.mLayoutOld = null;
    target.mIconPwdOld = null;
    target.mIconPwdNew = null;
    target.mIconPwdConfirm = null;
    target.mTvSure = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from holding the activity through them.
    view14c2.setOnClickListener(null);
    view14c2 = null;
    view23b2.setOnClickListener(null);
    view23b2 = null;
    view21c4.setOnClickListener(null);
    view21c4 = null;
  }
}
