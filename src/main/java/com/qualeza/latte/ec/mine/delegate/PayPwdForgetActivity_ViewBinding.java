/*
 * Wires PayPwdForgetActivity to its layout: it finds each view by id, casts it to the field's
 * type, and writes it into the activity. It attaches debounced click listeners for the back icon,
 * the send button and the confirm view, and forwards those taps to onBackClick, onSendClick and
 * onSureClick. unbind reverses the wiring once: it clears every field and listener.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.VerifyCodeTextView;
import com.joanzapata.iconify.widget.IconTextView;

public class PayPwdForgetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PayPwdForgetActivity target;

  /**
   * The three view fields hold the views that received click listeners, so unbind can detach those
   * listeners later.
   */
  private View view7ab;

  private View view211a;

  private View view2278;

  @UiThread
  public PayPwdForgetActivity_ViewBinding(PayPwdForgetActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdForgetActivity_ViewBinding(final PayPwdForgetActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // A required lookup: a missing id fails here, and the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view7ab = view;
    // The debounced listener drops rapid repeat taps, which keeps a double tap from calling finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoginEdPhone = Utils.findRequiredViewAsType(source, R.id.login_ed_phone, "field 'mLoginEdPhone'", AppCompatEditText.class);
    target.mIconClearPhone = Utils.findRequiredViewAsType(source, R.id.iconClearPhone, "field 'mIconClearPhone'", IconTextView.class);
    target.mLoginPhoneLly = Utils.findRequiredViewAsType(source, R.id.login_phone_lly, "field 'mLoginPhoneLly'", LinearLayoutCompat.class);
    target.mLoginEdCode = Utils.findRequiredViewAsType(source, R.id.login_ed_code, "field 'mLoginEdCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'mTvSend' and method 'onSendClick'");
    target.mTvSend = Utils.castView(view, R.id.tvSend, "field 'mTvSend'", VerifyCodeTextView.class);
    view211a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on; sendCode later casts it to VerifyCodeTextView to start the
        // countdown.
        target.onSendClick(p0);
      }
    });
    target.mLoginPwdLly = Utils.findRequiredViewAsType(source, R.id.login_pwd_lly, "field 'mLoginPwdLly'", LinearLayoutCompat.class);
    target.mLoginEdPwd = Utils.findRequiredViewAsType(source, R.id.login_ed_pwd, "field 'mLoginEdPwd'", AppCompatEditText.class);
    target.mIconClearPwd = Utils.findRequiredViewAsType(source, R.id.iconClearPwd, "field 'mIconClearPwd'", IconTextView.class);
    target.mIconPwd = Utils.findRequiredViewAsType(source, R.id.iconPwd, "field 'mIconPwd'", IconTextView.class);
    target.mLoginSetPwdLly = Utils.findRequiredViewAsType(source, R.id.login_set_pwd_lly, "field 'mLoginSetPwdLly'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.login_sure_lly, "field 'mLoginSureLly' and method 'onSureClick'");
    target.mLoginSureLly = Utils.castView(view, R.id.login_sure_lly, "field 'mLoginSureLly'", AppCompatTextView.class);
    view2278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener is set whatever the view's state; onSureClick is reached only while
        // loginBtnChangeStatus has left the view clickable.
        target.onSureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call throws at the check above instead
    // of touching nulled views.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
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

    // Detaching the listeners drops their references to the activity, so the views no longer call
    // into it after unbinding.
    view7ab.setOnClickListener(null);
    view7ab = null;
    view211a.setOnClickListener(null);
    view211a = null;
    view2278.setOnClickListener(null);
    view2278 = null;
  }
}
