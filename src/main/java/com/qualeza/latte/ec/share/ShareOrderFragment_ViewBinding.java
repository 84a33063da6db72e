/*
 * Fills ShareOrderFragment's twelve view fields with views looked up by id in a source view, and
 * sets them back to null on unbind. Each lookup goes through findRequiredViewAsType, which fails
 * with the given field description when the id is absent or the view has a different type.
 */
package com.qualeza.latte.ec.share;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;

public class ShareOrderFragment_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null marks the bindings as cleared.
   */
  private ShareOrderFragment target;

  @UiThread
  public ShareOrderFragment_ViewBinding(ShareOrderFragment target, View source) {
    this.target = target;

    target.orderShareImg = Utils.findRequiredViewAsType(source, R.id.order_share_img, "field 'orderShareImg'", AppCompatImageView.class);
    target.orderShareText = Utils.findRequiredViewAsType(source, R.id.order_share_text, "field 'orderShareText'", TextBoldView.class);
    target.orderShareSku = Utils.findRequiredViewAsType(source, R.id.order_share_sku, "field 'orderShareSku'", AppCompatTextView.class);
    target.orderShareSkuNumber = Utils.findRequiredViewAsType(source, R.id.order_share_sku_number, "field 'orderShareSkuNumber'", AppCompatTextView.class);
    target.orderShareQr = Utils.findRequiredViewAsType(source, R.id.order_share_qr, "field 'orderShareQr'", AppCompatImageView.class);
    target.orderShareQrText = Utils.findRequiredViewAsType(source, R.id.order_share_qr_text, "field 'orderShareQrText'", AppCompatTextView.class);
    target.orderShareTimeText = Utils.findRequiredViewAsType(source, R.id.order_share_time_text, "field 'orderShareTimeText'", AppCompatTextView.class);
    target.orderSharePriceText = Utils.findRequiredViewAsType(source, R.id.order_share_price_text, "field 'orderSharePriceText'", AppCompatTextView.class);
    target.orderSharePersonText = Utils.findRequiredViewAsType(source, R.id.order_share_person_text, "field 'orderSharePersonText'", AppCompatTextView.class);
    target.shareRootView = Utils.findRequiredViewAsType(source, R.id.order_share_cly_root, "field 'shareRootView'", ConstraintLayout.class);
    // The id must match the layout exactly as spelled.
    target.shareAnimRootView = Utils.findRequiredViewAsType(source, R.id.oder_share_cly_anim, "field 'shareAnimRootView'", ConstraintLayout.class);
    target.orderLogo = Utils.findRequiredViewAsType(source, R.id.order_share_logo, "field 'orderLogo'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ShareOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderShareImg = null;
    target.orderShareText = null;
    target.orderShareSku = null;
    target.orderShareSkuNumber = null;
    target.orderShareQr = null;
    target.orderShareQrText = null;
    target.orderShareTimeText = null;
    target.orderSharePriceText = null;
    target.orderSharePersonText = null;
    target.shareRootView = null;
    target.shareAnimRootView = null;
    target.orderLogo = null;
  }
}
