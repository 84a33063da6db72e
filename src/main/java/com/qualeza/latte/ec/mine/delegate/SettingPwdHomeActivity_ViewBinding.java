/*
 * Binds four fields of the pay settings screen and connects three click targets to their handlers;
 * unbind reverses it. Every lookup is required, so a layout lacking any of these ids fails in the
 * constructor instead of later. The three click views are held so their listeners can be removed.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class SettingPwdHomeActivity_ViewBinding implements Unbinder {
  private SettingPwdHomeActivity target;

  private View view7a02;

  private View view67d7;

  private View view6802;

  public SettingPwdHomeActivity_ViewBinding(SettingPwdHomeActivity target) {
    // Searches the decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPwdHomeActivity_ViewBinding(final SettingPwdHomeActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, because the activity passes it only to setStatusBarHeight.
    target.layoutToolBar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle'", TextView.class);
    target.tvPayPwdInfo = Utils.findRequiredViewAsType(source, R.id.tvPayPwdInfo, "field 'tvPayPwdInfo'", TextView.class);
    target.switchVoice = Utils.findRequiredViewAsType(source, R.id.switchVoice, "field 'switchVoice'", SwitchCompat.class);
    // These three views are looked up only for their click handlers and are assigned to no field.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    view7a02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPayPwd, "method 'onLayoutPayPwdClick'");
    view67d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPayPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPwdFree, "method 'onLayoutPwdFreeClick'");
    view6802 = view;
    // Debounced like the other two, so a rapid double tap cannot open two popups at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPwdFreeClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingPwdHomeActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutToolBar = null;
    target.tvTitle = null;
    target.tvPayPwdInfo = null;
    target.switchVoice = null;

    // Clearing the listeners drops the views' references to the activity captured by the handlers.
    view7a02.setOnClickListener(null);
    view7a02 = null;
    view67d7.setOnClickListener(null);
    view67d7 = null;
    view6802.setOnClickListener(null);
    view6802 = null;
  }
}
