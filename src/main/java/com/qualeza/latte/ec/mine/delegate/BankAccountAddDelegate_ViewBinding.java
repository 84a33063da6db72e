/*
 * Connects BankAccountAddDelegate to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields and attaches click listeners that call onBackClick,
 * onSendCode and onSureClick. The three clickable views are also kept here so that unbind can
 * detach their listeners. unbind clears every field it set and may be called only once per
 * instance.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class BankAccountAddDelegate_ViewBinding implements Unbinder {
  private BankAccountAddDelegate target;

  private View iconBackView;

  private View tvSendView;

  private View btnSureView;

  @UiThread
  public BankAccountAddDelegate_ViewBinding(BankAccountAddDelegate target) {
    // With no explicit root, views are searched in the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAccountAddDelegate_ViewBinding(final BankAccountAddDelegate target, View source) {
    this.target = target;

    // If a view is missing from the layout or has another type, this lookup throws, and the quoted
    // field text appears in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap fires onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSplit = Utils.findRequiredViewAsType(source, R.id.split, "field 'mSplit'", AppCompatTextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", AppCompatTextView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'mEdtName'", AppCompatEditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'mTvSend' and method 'onSendCode'");
    target.mTvSend = Utils.castView(view, R.id.tvSend, "field 'mTvSend'", AppCompatTextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCode();
      }
    });
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'mEdtCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'mBtnSure' and method 'onSureClick'");
    target.mBtnSure = Utils.castView(view, R.id.btnSure, "field 'mBtnSure'", AppCompatButton.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a second
    // unbind finds null and throws instead of touching the views again.
    BankAccountAddDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mSplit = null;
    target.mTvName = null;
    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mTvSend = null;
    target.mEdtCode = null;
    target.mBtnSure = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
