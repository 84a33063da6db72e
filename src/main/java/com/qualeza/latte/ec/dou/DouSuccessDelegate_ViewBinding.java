/*
 * Binds the payment result screen's toolbar, title, tip text, back icon and right icon to the
 * fields of a DouSuccessDelegate. The back icon's click goes to onBack2Click, which leads to
 * onBackPressed. Lookups use the window's decor view or a root given to the second constructor,
 * and each is required and type-checked. unbind clears every field and the back-icon listener and
 * may be called only once.
 */
package com.qualeza.latte.ec.dou;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class DouSuccessDelegate_ViewBinding implements Unbinder {
  private DouSuccessDelegate target;

  /**
   * The only view given a listener here, kept so unbind can detach it.
   */
  private View iconBackView;

  public DouSuccessDelegate_ViewBinding(DouSuccessDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public DouSuccessDelegate_ViewBinding(final DouSuccessDelegate target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mDouSuccessTip = Utils.findRequiredViewAsType(source, R.id.dou_success_tip, "field 'mDouSuccessTip'", AppCompatTextView.class);
    View view;
    // The description names onBack2Click because this view is bound both as a field and for that
    // click method.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack2Click'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // Debounced, so a fast double tap causes one back navigation rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack2Click();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    // Bound only as a field; its click handler is set by the delegate's onBindView.
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
  }

  @Override
  public void unbind() {
    DouSuccessDelegate target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mDouSuccessTip = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mIconRight = null;

    // Detaching the listener drops the anonymous class's reference to the delegate.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
