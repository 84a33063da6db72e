/*
 * Resolves every view of UserResetPasswordDelegate from a root view into the target's fields, and
 * gives the four clickable ones debounced listeners that call the matching handler. The clickable
 * views are also kept in this object's own fields, because unbind still needs them after it has
 * cleared the target's fields. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.VerifyCodeTextView;

/**
 * Binds the views of UserResetPasswordDelegate to its fields and its click handlers, in the form ButterKnife's
 * processor generates; every view is required.
 */
public class UserResetPasswordDelegate_ViewBinding implements Unbinder {
  private UserResetPasswordDelegate target;

  /**
   * Each of these four fields holds a view that carries a listener, kept only so unbind can detach
   * it.
   */
  private View viewIconBack;

  private View viewIcon_right;

  private View viewTv_send;

  private View viewLogin_sure;

  public UserResetPasswordDelegate_ViewBinding(final UserResetPasswordDelegate target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler: findRequiredView finds the view,
    // castView checks its type, and the description string names both in any error.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewIconBack = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one before the main thread
    // resets it, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Views with no handler are looked up and type-checked in a single call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_right, "field 'mIconRight' and method 'onIconRightClick'");
    target.mIconRight = Utils.castView(view, R.id.icon_right, "field 'mIconRight'", IconTextView.class);
    viewIcon_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onSendClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", VerifyCodeTextView.class);
    viewTv_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onSendClick receives the clicked view itself.
        target.onSendClick(p0);
      }
    });
    // These input and container views are only assigned; no listener is added to them here.
    target.mLoginEdPhone = Utils.findRequiredViewAsType(source, R.id.login_edPhone, "field 'mLoginEdPhone'", AppCompatEditText.class);
    target.mLoginPhoneLly = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mLoginPhoneLly'", LinearLayoutCompat.class);
    target.mLoginEdCode = Utils.findRequiredViewAsType(source, R.id.login_edCode, "field 'mLoginEdCode'", AppCompatEditText.class);
    target.mLoginEdPwd = Utils.findRequiredViewAsType(source, R.id.login_edPwd, "field 'mLoginEdPwd'", AppCompatEditText.class);
    target.mLoginPwdLly = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'mLoginPwdLly'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.login_sure, "field 'mLoginSureLly' and method 'onSureClick'");
    target.mLoginSureLly = Utils.castView(view, R.id.login_sure, "field 'mLoginSureLly'", AppCompatTextView.class);
    viewLogin_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
    target.mEdtNickName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEdtNickName'", AppCompatEditText.class);
    target.mLoginUserNameLly = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'mLoginUserNameLly'", LinearLayoutCompat.class);
    target.mLoginSetPwdLly = Utils.findRequiredViewAsType(source, R.id.login_setPwd, "field 'mLoginSetPwdLly'", LinearLayoutCompat.class);
    // The clear and password icons are bound as plain fields with no click handler from this
    // binding.
    target.mIconClearPhone = Utils.findRequiredViewAsType(source, R.id.iconClearPhone, "field 'mIconClearPhone'", IconTextView.class);
    target.mIconClearNickName = Utils.findRequiredViewAsType(source, R.id.iconClearNickName, "field 'mIconClearNickName'", IconTextView.class);
    target.mIconClearPwd = Utils.findRequiredViewAsType(source, R.id.iconClearPwd, "field 'mIconClearPwd'", IconTextView.class);
    target.mIconPwd = Utils.findRequiredViewAsType(source, R.id.iconPwd, "field 'mIconPwd'", IconTextView.class);
  }

  @Override
  public void unbind() {
    UserResetPasswordDelegate target = this.target;
    // Reading target once and nulling it first makes a second unbind fail with an exception
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the delegate's references to its views.
    target.mIconBack = null;
    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.mIconRight = null;
    target.mTvSend = null;
    target.mLoginEdPhone = null;
    target.mLoginPhoneLly = null;
    target.mLoginEdCode = null;
    target.mLoginEdPwd = null;
    target.mLoginPwdLly = null;
    target.mLoginSureLly = null;
    target.mEdtNickName = null;
    target.mLoginUserNameLly = null;
    target.mLoginSetPwdLly = null;
    target.mIconClearPhone = null;
    target.mIconClearNickName = null;
    target.mIconClearPwd = null;
    target.mIconPwd = null;

    // Listeners are removed from the kept views, since each anonymous listener holds the target,
    // and then the references are dropped.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewIcon_right.setOnClickListener(null);
    viewIcon_right = null;
    viewTv_send.setOnClickListener(null);
    viewTv_send = null;
    viewLogin_sure.setOnClickListener(null);
    viewLogin_sure = null;
  }
}
