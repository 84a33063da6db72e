/*
 * Connects BuyWatchDetailDelegate's annotated view fields to the views and wires two click
 * handlers. The constructor finds each required view by id under the source root, casts it into
 * the target field, and gives the back and right icons debounced listeners that call onBackClick
 * and onRightClick. unbind nulls all nine fields, detaches both listeners through the saved view
 * references, and throws if it is called a second time.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.joanzapata.iconify.widget.IconTextView;

public class BuyWatchDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here lets a repeated unbind be detected.
   */
  private BuyWatchDetailDelegate target;

  /**
   * Saved separately because target.mIconBack is nulled before the listener is removed.
   */
  private View iconBackView;

  private View iconRightView;

  @UiThread
  public BuyWatchDetailDelegate_ViewBinding(BuyWatchDetailDelegate target) {
    // The decor view serves as the lookup root, so ids anywhere in the activity window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyWatchDetailDelegate_ViewBinding(final BuyWatchDetailDelegate target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // The message names both the field and the method, so a missing iconBack view reports both of
    // its uses.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Only the WebView from the layout is stored here; onBindView may later replace this field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iconRight, "field 'mIconRight' and method 'onRightClick'");
    target.mIconRight = Utils.castView(view, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    iconRightView = view;
    // Debounced, so a quick double tap on the right icon opens the share popup or sign-in only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    target.buyWatchInfo = Utils.findRequiredViewAsType(source, R.id.buy_watch_scl, "field 'buyWatchInfo'", ShapeConstraintLayout.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.buy_watch_goods_img, "field 'goodsImg'", AppCompatImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.buy_watch_goods_text, "field 'goodsTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the lines below can still null its
    // views.
    BuyWatchDetailDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mWebView = null;
    target.mIconRight = null;
    target.buyWatchInfo = null;
    target.goodsImg = null;
    target.goodsTitle = null;

    // Detaching the listeners drops their references to the activity held by the anonymous
    // classes.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
  }
}
