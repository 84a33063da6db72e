/*
 * Looks up the sign-up screen's views by id under a root view, stores them in the fields of
 * SignUpDelegateOld, and sends clicks on four views (back icon, send text, password icon, login
 * button) to the target's handler methods. The constructor does every lookup at once and fails
 * fast if a view is missing or has the wrong type. unbind reverses this by clearing the target's
 * fields and the four click listeners, and it can run only once per binding.
 */
package com.qualeza.latte.ec.sign;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class SignUpDelegateOld_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind, so null here means the bindings were
   * already cleared.
   */
  private SignUpDelegateOld target;

  /**
   * Each of these four fields holds a view that was given a click listener, so unbind can remove
   * that listener later.
   */
  private View iconBackView;
  private View tvSendView;
  private View iconPasswordView;
  private View btnLoginView;

  /**
   * Uses the decor view of the target's window as the root for every id lookup in the other
   * constructor.
   */
  public SignUpDelegateOld_ViewBinding(SignUpDelegateOld target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpDelegateOld_ViewBinding(final SignUpDelegateOld target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is not found or the view is
    // not of the given class, and the quoted text names the field in that message.
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'mIvTop'", AppCompatImageView.class);
    View view;
    // Clickable views are looked up once and reused for the typed field, the stored listener view
    // and setOnClickListener, so all three refer to the same instance.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // so a quick double tap calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'mEdtUserName'", AppCompatEditText.class);
    target.mSplit1 = Utils.findRequiredViewAsType(source, R.id.split1, "field 'mSplit1'", AppCompatTextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", AppCompatEditText.class);
    target.mSplit2 = Utils.findRequiredViewAsType(source, R.id.split2, "field 'mSplit2'", AppCompatTextView.class);
    // The id tvSend is cast to AppCompatTextView and stored in mBtnSend, so the send control is a
    // text view, not a button.
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'mBtnSend' and method 'onSendClick'");
    target.mBtnSend = Utils.castView(view, R.id.tvSend, "field 'mBtnSend'", AppCompatTextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'mEdtCode'", AppCompatEditText.class);
    target.mSplit3 = Utils.findRequiredViewAsType(source, R.id.split3, "field 'mSplit3'", AppCompatTextView.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'mEdtPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iconPassword, "field 'mIconPassword' and method 'onPassworidClick'");
    target.mIconPassword = Utils.castView(view, R.id.iconPassword, "field 'mIconPassword'", IconTextView.class);
    iconPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassworidClick();
      }
    });
    target.mLayoutPassword = Utils.findRequiredViewAsType(source, R.id.layoutPassword, "field 'mLayoutPassword'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onClickSignUp'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", AppCompatButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before the field is reset, so the clearing below still has a
    // reference to it.
    SignUpDelegateOld target = this.target;
    // Calling unbind a second time hits this check, because the field was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the target outlive the layout without keeping the old views
    // reachable.
    target.mIvTop = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mTv1 = null;
    target.mEdtUserName = null;
    target.mSplit1 = null;
    target.mEdtPhone = null;
    target.mSplit2 = null;
    target.mBtnSend = null;
    target.mEdtCode = null;
    target.mSplit3 = null;
    target.mEdtPassword = null;
    target.mIconPassword = null;
    target.mLayoutPassword = null;
    target.mBtnLogin = null;

    // Removing each listener matters because every anonymous listener holds the target, so the
    // view would otherwise keep the target reachable.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    iconPasswordView.setOnClickListener(null);
    iconPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
