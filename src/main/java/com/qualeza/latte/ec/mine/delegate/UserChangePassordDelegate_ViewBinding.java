/*
 * Connects the change-password layout to fields of UserChangePassordDelegate and routes the back,
 * confirm and right-icon clicks to its handler methods. The constructors assign every field and
 * keep the three clickable views. unbind() nulls those fields and removes the listeners, and it
 * can run only once. A binding must be built after the layout is set, because every lookup is
 * required.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.joanzapata.iconify.widget.IconTextView;

public class UserChangePassordDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind() runs, and the guard in unbind() depends on this.
   */
  private UserChangePassordDelegate target;

  /**
   * The three clickable views are stored so their listeners can be removed in unbind().
   */
  private View iconBackView;

  private View tvSureView;

  private View iconRightView;

  public UserChangePassordDelegate_ViewBinding(UserChangePassordDelegate target) {
    // Looks up views under the window's decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserChangePassordDelegate_ViewBinding(final UserChangePassordDelegate target, View source) {
    this.target = target;

    View view;
    // This plain lookup does no type cast, matching the View type of mLayoutToolbar.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvName'", AppCompatTextView.class);
    // A required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another class.
    target.mEdtOldPwd = Utils.findRequiredViewAsType(source, R.id.edtOldPwd, "field 'mEdtOldPwd'", AppCompatEditText.class);
    target.mTvNewPwd = Utils.findRequiredViewAsType(source, R.id.tvNewPwd, "field 'mTvNewPwd'", AppCompatEditText.class);
    target.mEdtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edtConfirmPwd, "field 'mEdtConfirmPwd'", AppCompatEditText.class);
    target.mLayoutOld = Utils.findRequiredViewAsType(source, R.id.layoutOld, "field 'mLayoutOld'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIconClearPwdOld = Utils.findRequiredViewAsType(source, R.id.iconClearPwdOld, "field 'mIconClearPwdOld'", IconTextView.class);
    target.mIconPwdOld = Utils.findRequiredViewAsType(source, R.id.iconPwdOld, "field 'mIconPwdOld'", IconTextView.class);
    target.mIconClearPwdNew = Utils.findRequiredViewAsType(source, R.id.iconClearPwdNew, "field 'mIconClearPwdNew'", IconTextView.class);
    target.mIconPwdNew = Utils.findRequiredViewAsType(source, R.id.iconPwdNew, "field 'mIconPwdNew'", IconTextView.class);
    target.mIconClearPwdConfirm = Utils.findRequiredViewAsType(source, R.id.iconClearPwdConfirm, "field 'mIconClearPwdConfirm'", IconTextView.class);
    target.mIconPwdConfirm = Utils.findRequiredViewAsType(source, R.id.iconPwdConfirm, "field 'mIconPwdConfirm'", IconTextView.class);
    // The confirm view fills mTvSure, which changeStatus uses, and also triggers changePassword,
    // which runs checkForm before any request.
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'mTvSure' and method 'changePassword'");
    target.mTvSure = Utils.castView(view, R.id.tvSure, "field 'mTvSure'", SingleButtonView.class);
    tvSureView = view;
    // Rapid repeat taps are filtered out, so a double tap on confirm does not start two requests
    // through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    // The listener stays attached even though the activity hides this icon in onBindView.
    view = Utils.findRequiredView(source, R.id.iconRight, "field 'mIconRight' and method 'onIconRightClick'");
    target.mIconRight = Utils.castView(view, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserChangePassordDelegate target = this.target;
    // A second unbind() fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mTvName = null;
    target.mEdtOldPwd = null;
    target.mTvNewPwd = null;
    target.mEdtConfirmPwd = null;
    target.mLayoutOld = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mToolbar = null;
    target.mIconClearPwdOld = null;
    target.mIconPwdOld = null;
    target.mIconClearPwdNew = null;
    target.mIconPwdNew = null;
    target.mIconClearPwdConfirm = null;
    target.mIconPwdConfirm = null;
    target.mTvSure = null;
    target.mIconRight = null;

    // Detaching the listeners drops each view's link back to the target through its anonymous
    // listener class.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
  }
}
