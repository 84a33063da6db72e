/*
 * Binds the views of the current sign-up screen onto SignUpDelegate fields and sends clicks on the
 * back icon, the send-code view and the confirm view to the target's handlers. The constructor
 * looks up each view by id under one root view and throws if a view is missing or has the wrong
 * type. unbind nulls every field and removes the three listeners, and it throws if it is called
 * after the bindings are cleared.
 */
package com.qualeza.latte.ec.sign;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.VerifyCodeTextView;
import com.joanzapata.iconify.widget.IconTextView;

public class SignUpDelegate_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind, and that null is how a repeated unbind is detected.
   */
  private SignUpDelegate target;

  /**
   * These are the three views that get click listeners here; the clear and password icons are
   * bound as fields but receive no listener in this class.
   */
  private View iconBackView;
  private View tvSendView;
  private View loginSureView;

  public SignUpDelegate_ViewBinding(SignUpDelegate target) {
    // Searches from the decor view of the target's window, so any id under that window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpDelegate_ViewBinding(final SignUpDelegate target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException with the quoted field name if the id is
    // absent or the cast to the given class fails.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mEdtNickName = Utils.findRequiredViewAsType(source, R.id.edtNickName, "field 'mEdtNickName'", AppCompatEditText.class);
    target.mIconClearNickName = Utils.findRequiredViewAsType(source, R.id.iconClearNickName, "field 'mIconClearNickName'", IconTextView.class);
    target.mLoginUserNameLly = Utils.findRequiredViewAsType(source, R.id.login_user_name_lly, "field 'mLoginUserNameLly'", LinearLayoutCompat.class);
    target.mLoginEdPhone = Utils.findRequiredViewAsType(source, R.id.login_ed_phone, "field 'mLoginEdPhone'", AppCompatEditText.class);
    target.mIconClearPhone = Utils.findRequiredViewAsType(source, R.id.iconClearPhone, "field 'mIconClearPhone'", IconTextView.class);
    target.mLoginPhoneLly = Utils.findRequiredViewAsType(source, R.id.login_phone_lly, "field 'mLoginPhoneLly'", LinearLayoutCompat.class);
    target.mLoginEdCode = Utils.findRequiredViewAsType(source, R.id.login_ed_code, "field 'mLoginEdCode'", AppCompatEditText.class);
    // The send control is cast to VerifyCodeTextView, so the layout must use that widget at tvSend
    // or the cast fails.
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'mTvSend' and method 'onSendClick'");
    target.mTvSend = Utils.castView(view, R.id.tvSend, "field 'mTvSend'", VerifyCodeTextView.class);
    tvSendView = view;
    // Debounced, so a rapid double tap does not call onSendClick twice for one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onSendClick receives the clicked view itself.
        target.onSendClick(p0);
      }
    });
    target.mLoginPwdLly = Utils.findRequiredViewAsType(source, R.id.login_pwd_lly, "field 'mLoginPwdLly'", LinearLayoutCompat.class);
    target.mLoginEdPwd = Utils.findRequiredViewAsType(source, R.id.login_ed_pwd, "field 'mLoginEdPwd'", AppCompatEditText.class);
    target.mIconClearPwd = Utils.findRequiredViewAsType(source, R.id.iconClearPwd, "field 'mIconClearPwd'", IconTextView.class);
    target.mIconPwd = Utils.findRequiredViewAsType(source, R.id.iconPwd, "field 'mIconPwd'", IconTextView.class);
    target.mLoginSetPwdLly = Utils.findRequiredViewAsType(source, R.id.login_set_pwd_lly, "field 'mLoginSetPwdLly'", LinearLayoutCompat.class);
    // login_sure_lly is bound as an AppCompatTextView even though its field name ends in Lly.
    view = Utils.findRequiredView(source, R.id.login_sure_lly, "field 'mLoginSureLly' and method 'onSureClick'");
    target.mLoginSureLly = Utils.castView(view, R.id.login_sure_lly, "field 'mLoginSureLly'", AppCompatTextView.class);
    loginSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpDelegate target = this.target;
    // Guards against a double unbind, which would otherwise find the listener view fields already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the target from holding views after the layout is gone.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mEdtNickName = null;
    target.mIconClearNickName = null;
    target.mLoginUserNameLly = null;
    target.mLoginEdPhone = null;
    target.mIconClearPhone = null;
    target.mLoginPhoneLly = null;
    target.mLoginEdCode = null;
    target.mTvSend = null;
    target.mLoginPwdLly = null;
    target.mLoginEdPwd = null;
    target.mIconClearPwd = null;
    target.mIconPwd = null;
    target.mLoginSetPwdLly = null;
    target.mLoginSureLly = null;

    // Each listener captures the target, so it is detached before the view reference is dropped.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    loginSureView.setOnClickListener(null);
    loginSureView = null;
  }
}
