/*
 * Connects a ShopShareActivity to its layout. Each annotated field of the activity is looked up by
 * id under a source view and cast to its declared type, and five views get click listeners that
 * forward taps to the activity's handlers. All lookups run in one pass in the constructor, so a
 * missing id or a wrong view type fails there, with the field or method name in the message.
 * unbind reverses this once: it clears the target, nulls every field it set and detaches each
 * listener it attached, and a second call throws.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * Keeps the target and each view that received a listener, because unbind must reach those same
 * views again to remove the listeners.
 */
public class ShopShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; once it is null, the bindings are cleared.
   */
  private ShopShareActivity target;

  private View iconBackView;

  private View clickWxView;

  private View layoutSaveView;

  private View layoutWxView;

  private View layoutWxFriendView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public ShopShareActivity_ViewBinding(ShopShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopShareActivity_ViewBinding(final ShopShareActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Fetched once as a plain View and then cast, because the same object both fills the field and
    // receives the click listener.
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // ButterKnife's debouncing listener lets one click through and ignores further clicks until it
    // re-enables itself on a later pass of the main thread, so a fast double tap calls onBackClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvRedBg = Utils.findRequiredViewAsType(source, R.id.ivRedBg, "field 'mIvRedBg'", ShapeConstraintLayout.class);
    target.mIvWhiteBg = Utils.findRequiredViewAsType(source, R.id.ivWhiteBg, "field 'mIvWhiteBg'", AppCompatImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", TextBoldView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", AppCompatTextView.class);
    target.mIvQrBg = Utils.findRequiredViewAsType(source, R.id.ivQrBg, "field 'mIvQrBg'", AppCompatImageView.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'mIvQr'", AppCompatImageView.class);
    target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", AppCompatImageView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayoutContent'", ConstraintLayout.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'mLayoutRoot'", ConstraintLayout.class);
    // click_wx_f is bound only as a field and gets no listener, so taps on it are not routed to
    // the activity here.
    target.mClickWxF = Utils.findRequiredViewAsType(source, R.id.click_wx_f, "field 'mClickWxF'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.click_wx, "field 'mClickWx' and method 'onWx2Click'");
    target.mClickWx = Utils.castView(view, R.id.click_wx, "field 'mClickWx'", FrameLayout.class);
    clickWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWx2Click();
      }
    });
    // Like click_wx_f, click_photo gets a field and no handler.
    target.mClickPhoto = Utils.findRequiredViewAsType(source, R.id.click_photo, "field 'mClickPhoto'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutSave, "field 'mLayoutSave' and method 'onSaveClick'");
    target.mLayoutSave = Utils.castView(view, R.id.layoutSave, "field 'mLayoutSave'", LinearLayoutCompat.class);
    layoutSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    target.mIvCertification = Utils.findRequiredViewAsType(source, R.id.ivCertification, "field 'mIvCertification'", AppCompatImageView.class);
    target.mTvCertification = Utils.findRequiredViewAsType(source, R.id.tvCertification, "field 'mTvCertification'", AppCompatTextView.class);
    // layoutWx and layoutWxFriend get handlers but no activity field, so only the local view
    // references remain for unbind to clear.
    view = Utils.findRequiredView(source, R.id.layoutWx, "method 'onWxLayoutClick'");
    layoutWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWxLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWxFriend, "method 'onWxFClick'");
    layoutWxFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWxFClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopShareActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mIvRedBg = null;
    target.mIvWhiteBg = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvInfo = null;
    target.mIvQrBg = null;
    target.mIvQr = null;
    target.mIconArrow = null;
    target.mTv1 = null;
    target.mLayoutContent = null;
    target.mLayoutRoot = null;
    target.mClickWxF = null;
    target.mClickWx = null;
    target.mClickPhoto = null;
    target.mLayoutSave = null;
    target.mIvCertification = null;
    target.mTvCertification = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so these views
    // no longer keep it reachable.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    clickWxView.setOnClickListener(null);
    clickWxView = null;
    layoutSaveView.setOnClickListener(null);
    layoutSaveView = null;
    layoutWxView.setOnClickListener(null);
    layoutWxView = null;
    layoutWxFriendView.setOnClickListener(null);
    layoutWxFriendView = null;
  }
}
