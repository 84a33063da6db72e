/*
 * Connects the group-buy poster fragment to its inflated views with ButterKnife. The constructor
 * finds each required view by id, casts it and stores it in the fragment's fields, and sends
 * clicks on the main image to onImageClick. unbind reverses this by nulling every bound field and
 * detaching the click listener.
 */
package com.qualeza.latte.ec.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class ShareNewNew1BigImageWithMaterialFragment_ViewBinding implements Unbinder {
  private ShareNewNew1BigImageWithMaterialFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View imageView;

  @UiThread
  public ShareNewNew1BigImageWithMaterialFragment_ViewBinding(
      final ShareNewNew1BigImageWithMaterialFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'onImageClick'");
    target.mImageView = Utils.castView(view, R.id.imageView, "field 'mImageView'", AppCompatImageView.class);
    imageView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onImageClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    target.mLayoutShareContent = Utils.findRequiredViewAsType(source, R.id.layoutShareContent, "field 'mLayoutShareContent'", ConstraintLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'mIvQr'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareNewNew1BigImageWithMaterialFragment target = this.target;
    // A second call fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mLayoutShareContent = null;
    target.mIvAvatar = null;
    target.mIvQr = null;
    target.tvName = null;

    imageView.setOnClickListener(null);
    imageView = null;
  }
}
