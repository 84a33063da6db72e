/*
 * Connects MineShopActivity's fields to views in its layout and its click handlers to four of
 * those views; unbind then reverses both. The single-argument constructor uses the window's decor
 * view as the root to search. Each required lookup fails with an IllegalStateException naming the
 * field or method if the view is missing or has the wrong type. The four clickable views are also
 * kept here so unbind can remove their listeners.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MineShopActivity target;

  /**
   * This field and the next three hold the clickable views (back icon, QR image, copy text, save
   * text) until unbind removes their listeners.
   */
  private View view2131296563;

  private View view2131296778;

  private View view2131296434;

  private View view2131296452;

  @UiThread
  public MineShopActivity_ViewBinding(MineShopActivity target) {
    // Uses the activity's whole window as the search root, so all bound IDs must exist somewhere
    // in its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineShopActivity_ViewBinding(final MineShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check in one call; the quoted text only
    // serves to build the error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'setmIconBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view2131296563 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it forwards to the
    // handler in doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmIconBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'mIvBg'", AppCompatImageView.class);
    target.mIvText = Utils.findRequiredViewAsType(source, R.id.ivText, "field 'mIvText'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ivQr, "field 'mIvQr' and method 'setQr'");
    target.mIvQr = Utils.castView(view, R.id.ivQr, "field 'mIvQr'", AppCompatImageView.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is handed on as setQr's View argument.
        target.setQr(p0);
      }
    });
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", AppCompatTextView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'mTvWx'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'mTvCopy' and method 'setCopyBack'");
    target.mTvCopy = Utils.castView(view, R.id.tvCopy, "field 'mTvCopy'", AppCompatTextView.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCopyBack();
      }
    });
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    target.mIvNotice1 = Utils.findRequiredViewAsType(source, R.id.ivNotice1, "field 'mIvNotice1'", AppCompatImageView.class);
    target.mIvMiddle1 = Utils.findRequiredViewAsType(source, R.id.ivMiddle1, "field 'mIvMiddle1'", AppCompatImageView.class);
    target.mIvNotice2 = Utils.findRequiredViewAsType(source, R.id.ivNotice2, "field 'mIvNotice2'", AppCompatImageView.class);
    target.mIvMiddle2 = Utils.findRequiredViewAsType(source, R.id.ivMiddle2, "field 'mIvMiddle2'", AppCompatImageView.class);
    target.mIvNotice3 = Utils.findRequiredViewAsType(source, R.id.ivNotice3, "field 'mIvNotice3'", AppCompatImageView.class);
    target.mTvNotice1 = Utils.findRequiredViewAsType(source, R.id.tvNotice1, "field 'mTvNotice1'", AppCompatTextView.class);
    target.mTvNotice2 = Utils.findRequiredViewAsType(source, R.id.tvNotice2, "field 'mTvNotice2'", AppCompatTextView.class);
    target.mTvNotice3 = Utils.findRequiredViewAsType(source, R.id.tvNotice3, "field 'mTvNotice3'", AppCompatTextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", ConstraintLayout.class);
    // The save view has no field in the activity, only a click handler, so a plain
    // findRequiredView is used and no cast is needed.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'setSaveClick'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineShopActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds references to the views once the bindings
    // are cleared.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mIvBg = null;
    target.mIvText = null;
    target.mIvQr = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvWx = null;
    target.mTvCopy = null;
    target.mTv1 = null;
    target.mIvNotice1 = null;
    target.mIvMiddle1 = null;
    target.mIvNotice2 = null;
    target.mIvMiddle2 = null;
    target.mIvNotice3 = null;
    target.mTvNotice1 = null;
    target.mTvNotice2 = null;
    target.mTvNotice3 = null;
    target.mLayoutBottom = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // at the activity through the anonymous listeners.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
