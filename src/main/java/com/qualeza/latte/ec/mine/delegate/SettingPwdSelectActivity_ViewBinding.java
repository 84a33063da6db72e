/*
 * Connects the pay-password choice screen's two fields and three clickable rows; unbind detaches
 * them, and only once. The constructor fails immediately on any missing id. The three click views
 * are remembered so their listeners can be cleared.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class SettingPwdSelectActivity_ViewBinding implements Unbinder {
  private SettingPwdSelectActivity target;

  private View view7a02;

  private View view66c6;

  private View view6675;

  public SettingPwdSelectActivity_ViewBinding(SettingPwdSelectActivity target) {
    // Defaults the search root to the window's decor view, which must already hold the layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPwdSelectActivity_ViewBinding(final SettingPwdSelectActivity target, View source) {
    this.target = target;

    View view;
    target.layoutToolBar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolBar'");
    // findRequiredViewAsType also checks the class, so a tvTitle that is not a TextView fails
    // here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    view7a02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Each row is looked up for its click handler only. The string names the handler in the error
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.layoutForgetPayPwd, "method 'onLayoutForgetPayPwdClick'");
    view66c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutForgetPayPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutChangePayPwd, "method 'onLayoutChangePayPwdClick'");
    view6675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutChangePayPwdClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingPwdSelectActivity target = this.target;
    // Throws if unbind already ran, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutToolBar = null;
    target.tvTitle = null;

    // Detaching the listeners releases the activity that the anonymous handlers capture.
    view7a02.setOnClickListener(null);
    view7a02 = null;
    view66c6.setOnClickListener(null);
    view66c6 = null;
    view6675.setOnClickListener(null);
    view6675 = null;
  }
}
