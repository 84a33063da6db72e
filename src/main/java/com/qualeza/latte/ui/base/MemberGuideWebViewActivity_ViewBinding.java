/*
 * Binds the activity's views and two click handlers out of a view hierarchy, and later releases
 * them. The one-argument constructor searches the whole window; the two-argument one looks up each
 * required id, stores the view in a field of the target, and sends debounced taps on the back icon
 * and the OK text to onBackClick and onOkTimeClick. unbind nulls every field, then detaches both
 * listeners, and it can run only once.
 */
package com.qualeza.latte.ui.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ui.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MemberGuideWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private MemberGuideWebViewActivity target;

  /**
   * Held here because unbind nulls the target's field before it removes this view's click
   * listener.
   */
  private View mIconBackView;

  private View weiTimeOkView;

  public MemberGuideWebViewActivity_ViewBinding(MemberGuideWebViewActivity target) {
    // The decor view is the root of the window, so lookups can reach any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MemberGuideWebViewActivity_ViewBinding(final MemberGuideWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class fails the bind, and the quoted field name appears
    // in the error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    mIconBackView = view;
    // A debouncing listener turns rapid repeated taps into a single doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The webView id is bound here as a FrameLayout container named mLayout, not as a WebView.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mLayout'", FrameLayout.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.wei_time, "field 'circularProgressView'", CircularProgressView.class);
    target.weiTimeTip = Utils.findRequiredViewAsType(source, R.id.we_time_tip, "field 'weiTimeTip'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.we_time_ok, "field 'weiTimeOk' and method 'onOkTimeClick'");
    target.weiTimeOk = Utils.castView(view, R.id.we_time_ok, "field 'weiTimeOk'", AppCompatTextView.class);
    weiTimeOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkTimeClick();
      }
    });
    target.weiTimeDesc = Utils.findRequiredViewAsType(source, R.id.wei_time_desc, "field 'weiTimeDesc'", AppCompatTextView.class);
    target.mLineSplite = Utils.findRequiredViewAsType(source, R.id.line_splite, "field 'mLineSplite'", AppCompatTextView.class);
    target.mLayoutWhome = Utils.findRequiredViewAsType(source, R.id.layoutWhome, "field 'mLayoutWhome'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MemberGuideWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the target counts as unbound even before its fields are reset.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mLayout = null;
    target.circularProgressView = null;
    target.weiTimeTip = null;
    target.weiTimeOk = null;
    target.weiTimeDesc = null;
    target.mLineSplite = null;
    target.mLayoutWhome = null;

    // Only these two views had listeners, so they are the only ones detached.
    mIconBackView.setOnClickListener(null);
    mIconBackView = null;
    weiTimeOkView.setOnClickListener(null);
    weiTimeOkView = null;
  }
}
