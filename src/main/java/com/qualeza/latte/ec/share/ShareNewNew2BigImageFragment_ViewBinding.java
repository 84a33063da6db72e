/*
 * Binds the single-product poster fragment's fields to its inflated views with ButterKnife. The
 * constructor looks up each id in source and casts the view to the field's type; it fails with the
 * quoted field description if a view is missing or has another type. unbind later nulls every
 * field so the fragment no longer holds the view tree.
 */
package com.qualeza.latte.ec.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class ShareNewNew2BigImageFragment_ViewBinding implements Unbinder {
  private ShareNewNew2BigImageFragment target;

  @UiThread
  public ShareNewNew2BigImageFragment_ViewBinding(ShareNewNew2BigImageFragment target,
      View source) {
    // target is held until unbind, which clears it and uses it to detect a repeated call.
    this.target = target;

    // The guidelines are bound the same way as the other views, so they must also exist in the
    // layout.
    target.mGuidelineTop = Utils.findRequiredViewAsType(source, R.id.guidelineTop, "field 'mGuidelineTop'", Guideline.class);
    target.mGuidelineBottom = Utils.findRequiredViewAsType(source, R.id.guidelineBottom, "field 'mGuidelineBottom'", Guideline.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'mIvTitle'", AppCompatImageView.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'mIvTop'", AppCompatImageView.class);
    target.mTvShopPrice = Utils.findRequiredViewAsType(source, R.id.tvShopPrice, "field 'mTvShopPrice'", AppCompatTextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'mTvMarketPrice'", AppCompatTextView.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'mIvQr'", AppCompatImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", AppCompatTextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'mLayoutShare'", ConstraintLayout.class);
    target.mIvQrAvatar = Utils.findRequiredViewAsType(source, R.id.ivQrAvatar, "field 'mIvQrAvatar'", AppCompatImageView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'mTvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareNewNew2BigImageFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must also be
    // added to the other.
    target.mGuidelineTop = null;
    target.mGuidelineBottom = null;
    target.mIvTitle = null;
    target.mIvTop = null;
    target.mTvShopPrice = null;
    target.mTvMarketPrice = null;
    target.mIvQr = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.tvUnit = null;
    target.mLayoutShare = null;
    target.mIvQrAvatar = null;
    target.mTvDes = null;
  }
}
