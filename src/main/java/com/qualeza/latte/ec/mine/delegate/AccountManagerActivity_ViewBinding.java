/*
 * Connects AccountManagerActivity's annotated view fields and click methods to the views found
 * under a source view, and undoes the connection in unbind. For each id the constructor performs a
 * required lookup and casts the view where the field has a concrete widget type. It then stores
 * the view on the activity, and for clickable ids attaches a debouncing listener that calls the
 * matching activity method. The six clickable views are remembered here so unbind can remove their
 * listeners; unbind may run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class AccountManagerActivity_ViewBinding implements Unbinder {
  private AccountManagerActivity target;

  private View iconBackView;

  private View layoutLogout1View;

  private View iconRightView;

  private View resetPwdView;

  private View changePhoneView;

  private View changePwdView;

  /**
   * Searches the activity's whole window, starting from its decor view.
   */
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Fetched once for both the mIconBack field and the onBackClick listener. The untyped view is
    // kept for unbind, while castView checks the IconTextView type for the field.
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The listener holds a reference to the final target, so leaving it attached after unbind
    // would keep the activity reachable from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.layoutLogout1, "field 'mLayoutLogout1' and method 'onLayoutLogout1Click'");
    target.mLayoutLogout1 = Utils.castView(view, R.id.layoutLogout1, "field 'mLayoutLogout1'", LinearLayoutCompat.class);
    layoutLogout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutLogout1Click();
      }
    });
    target.mLayoutLogout = Utils.findRequiredViewAsType(source, R.id.layoutLogout, "field 'mLayoutLogout'", LinearLayoutCompat.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'mTvPhoneNumber'", AppCompatTextView.class);
    // Only a listener is attached here and no field is written. That is why the activity looks up
    // iconRight itself to set its visibility and badge.
    view = Utils.findRequiredView(source, R.id.iconRight, "method 'onIconRightClick'");
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconRightClick();
      }
    });
    // The three rows below have no field on the activity; they appear in this binding only to
    // forward clicks to the ARouter navigation methods.
    view = Utils.findRequiredView(source, R.id.layoutResetPwd, "method 'onRestPwd'");
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutChangePhone, "method 'onRChangePhone'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRChangePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutChangePwd, "method 'onRChangePwd'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRChangePwd();
      }
    });
  }

  @Override
  public void unbind() {
    AccountManagerActivity target = this.target;
    // A null target means the bindings were already cleared. A second unbind throws here instead
    // of reaching the view references below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the eight fields the constructor wrote; mIconRight is left alone because the
    // activity assigns it.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mLayoutLogout1 = null;
    target.mLayoutLogout = null;
    target.mTvPhoneNumber = null;

    // Each listener attached in the constructor is detached, and its view reference dropped.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    layoutLogout1View.setOnClickListener(null);
    layoutLogout1View = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
  }
}
