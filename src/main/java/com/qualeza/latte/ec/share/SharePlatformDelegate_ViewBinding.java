/*
 * Binds SharePlatformDelegate's image, tip, save layout, pager, containers and share targets into
 * its fields. Six clickable views get debounced listeners that all call the one onViewClicked
 * method with the clicked view, so the delegate tells them apart by the view passed in. Those six
 * views are kept here so unbind can detach their listeners after clearing the target's fields;
 * unbind may run only once.
 */
package com.qualeza.latte.ec.share;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;

public class SharePlatformDelegate_ViewBinding implements Unbinder {
  private SharePlatformDelegate target;

  /**
   * Holds click_wx. view122f holds click_wx_f, view121d click_cancel, view1226 click_photo,
   * view1224 click_link and view1225 click_material; each is kept only so unbind can remove its
   * listener.
   */
  private View view122e;

  private View view122f;

  private View view121d;

  private View view1226;

  private View view1224;

  private View view1225;

  @UiThread
  public SharePlatformDelegate_ViewBinding(SharePlatformDelegate target) {
    // For an activity the root is the window's decor view, so ids are found anywhere in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePlatformDelegate_ViewBinding(final SharePlatformDelegate target, View source) {
    this.target = target;

    View view;
    target.showImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'showImg'", AppCompatImageView.class);
    target.tvScrollTip = Utils.findRequiredViewAsType(source, R.id.tv_scroll_tip, "field 'tvScrollTip'", AppCompatTextView.class);
    // mLayoutSave and mLayoutToolbar are taken as plain View, so no type check is made on them.
    target.mLayoutSave = Utils.findRequiredView(source, R.id.layout_save, "field 'mLayoutSave'");
    view = Utils.findRequiredView(source, R.id.click_wx, "field 'clickWx' and method 'onViewClicked'");
    target.clickWx = Utils.castView(view, R.id.click_wx, "field 'clickWx'", FrameLayout.class);
    view122e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which is how the shared handler knows this was click_wx.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_wx_f, "field 'clickWxF' and method 'onViewClicked'");
    target.clickWxF = Utils.castView(view, R.id.click_wx_f, "field 'clickWxF'", FrameLayout.class);
    view122f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", IconTextView.class);
    view121d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned; none gets a listener here.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager2.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.layoutMaterial = Utils.findRequiredViewAsType(source, R.id.layout_material, "field 'layoutMaterial'", LinearLayoutCompat.class);
    target.layoutLink = Utils.findRequiredViewAsType(source, R.id.layout_link, "field 'layoutLink'", LinearLayoutCompat.class);
    target.tvDefualtShare = Utils.findRequiredViewAsType(source, R.id.tv_default_share, "field 'tvDefualtShare'", TextBoldView.class);
    target.shareTip = Utils.findRequiredViewAsType(source, R.id.share_tip, "field 'shareTip'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layout_toolbar, "field 'mLayoutToolbar'");
    // click_photo, click_link and click_material get a listener but no field on the delegate, so
    // the kept view is their only reference here.
    view = Utils.findRequiredView(source, R.id.click_photo, "method 'onViewClicked'");
    view1226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_link, "method 'onViewClicked'");
    view1224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_material, "method 'onViewClicked'");
    view1225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePlatformDelegate target = this.target;
    // A second call throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImg = null;
    target.tvScrollTip = null;
    target.mLayoutSave = null;
    target.clickWx = null;
    target.clickWxF = null;
    target.clickCancel = null;
    target.viewPage = null;
    target.rootView = null;
    target.layoutMaterial = null;
    target.layoutLink = null;
    target.tvDefualtShare = null;
    target.shareTip = null;
    target.mLayoutToolbar = null;

    // Each kept view loses its listener, which holds the delegate, before the reference is
    // dropped.
    view122e.setOnClickListener(null);
    view122e = null;
    view122f.setOnClickListener(null);
    view122f = null;
    view121d.setOnClickListener(null);
    view121d = null;
    view1226.setOnClickListener(null);
    view1226 = null;
    view1224.setOnClickListener(null);
    view1224 = null;
    view1225.setOnClickListener(null);
    view1225 = null;
  }
}
