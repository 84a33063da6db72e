/*
 * Connects MemberGuideActivity's toolbar, title, back icon and content container to its fields and
 * sends back-icon taps to onBackClick. The one-argument constructor searches the activity window's
 * decor view, so it has to run after the content view is set. unbind nulls the fields and detaches
 * the listener held in viewIconBack.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;

public class MemberGuideActivity_ViewBinding implements Unbinder {
  private MemberGuideActivity target;

  /**
   * Kept only so unbind can remove the listener set below; the activity's own reference,
   * mIconBack, is nulled separately.
   */
  private View viewIconBack;

  @UiThread
  public MemberGuideActivity_ViewBinding(MemberGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberGuideActivity_ViewBinding(final MemberGuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iconv_back, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconv_back, "field 'mIconBack'", IconTextView.class);
    viewIconBack = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_authenticationStatus, "field 'mToolbar'", Toolbar.class);
    // The FrameLayout field mLayout is found under the id mWebView; renaming either one means
    // changing this lookup too.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mLayout'", FrameLayout.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberGuideActivity target = this.target;
    // A repeated unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconBack = null;
    target.mToolbar = null;
    target.mLayout = null;
    target.mLayoutToolbar = null;
    target.mTvTitle = null;

    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
