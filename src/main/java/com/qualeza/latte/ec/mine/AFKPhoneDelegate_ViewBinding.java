/*
 * Connects AFKPhoneDelegate's annotated fields and its click handler to the views. The constructor
 * looks up each required view by id under the source root, casts it into the target's field, and
 * attaches debounced listeners to the back icon and the confirm button, which forward to
 * target.onClick. unbind reverses this by nulling every field and listener, and it can succeed
 * only once per binding.
 */
package com.qualeza.latte.ec.mine;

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
import com.joanzapata.iconify.widget.IconTextView;

public class AFKPhoneDelegate_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks a binding that has already been cleared.
   */
  private AFKPhoneDelegate target;

  /**
   * Kept so that unbind can still detach the listener after target.mIconBack has been nulled.
   */
  private View iconBackView;

  private View afkPhoneSureView;

  @UiThread
  public AFKPhoneDelegate_ViewBinding(AFKPhoneDelegate target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AFKPhoneDelegate_ViewBinding(final AFKPhoneDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debounced listener ignores rapid repeat taps, then passes the tapped view to onClick,
    // which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoginEdPwd = Utils.findRequiredViewAsType(source, R.id.login_ed_pwd, "field 'mLoginEdPwd'", AppCompatEditText.class);
    target.mLoginPwdLly = Utils.findRequiredViewAsType(source, R.id.login_pwd_lly, "field 'mLoginPwdLly'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.afk_phone_sure, "field 'mAfkPhoneSure' and method 'onClick'");
    target.mAfkPhoneSure = Utils.castView(view, R.id.afk_phone_sure, "field 'mAfkPhoneSure'", AppCompatTextView.class);
    // The same saved-view pattern as the back icon, so the confirm listener can be removed in
    // unbind.
    afkPhoneSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AFKPhoneDelegate target = this.target;
    // A second unbind throws here instead of nulling fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mLoginEdPwd = null;
    target.mLoginPwdLly = null;
    target.mAfkPhoneSure = null;

    // Listeners are removed through the saved views, because the target's fields were nulled just
    // above.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    afkPhoneSureView.setOnClickListener(null);
    afkPhoneSureView = null;
  }
}
