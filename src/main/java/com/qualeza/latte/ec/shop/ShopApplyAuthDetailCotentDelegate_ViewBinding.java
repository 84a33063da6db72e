/*
 * Fills ShopApplyAuthDetailCotentDelegate's web view, toolbar parts and confirm button from a root
 * view, and sends back-icon taps to onBackClick. The single-argument form roots the lookups in the
 * target's window decor view, so the target must have a window with its content set. unbind clears
 * each field and the back listener, and a second call throws.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;

/**
 * ButterKnife binder for ShopApplyAuthDetailCotentDelegate (its @BindView fields and @OnClick methods): looks up every bound
 * view once at construction and keeps the clickable ones so unbind can detach their listeners.
 */
public class ShopApplyAuthDetailCotentDelegate_ViewBinding implements Unbinder {
  private ShopApplyAuthDetailCotentDelegate target;

  /**
   * The back icon is the only bound view with a click handler, so it is the only view kept here.
   */
  private View viewiconBack;

  public ShopApplyAuthDetailCotentDelegate_ViewBinding(ShopApplyAuthDetailCotentDelegate target) {
    // Lookups start from the decor view, so they search the entire window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ShopApplyAuthDetailCotentDelegate_ViewBinding(final ShopApplyAuthDetailCotentDelegate target, View source) {
    this.target = target;

    View view;
    // The web view and toolbar container are looked up before the back icon; the order of lookups
    // has no effect on the result.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewiconBack = view;
    // The debounced listener lets only the first of several rapid taps reach onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // mBtnSure is bound as a field only; no click handler is attached to it in this binder.
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'mBtnSure'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ShopApplyAuthDetailCotentDelegate target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLayoutToolbar = null;
    target.mIconBack = null;
    target.mTvTitle = null;
    target.mBtnSure = null;
    target.mToolbar = null;
    // Taking the listener off breaks the view's link back to the target through the anonymous
    // class.
    viewiconBack.setOnClickListener(null);
    viewiconBack = null;
  }
}
