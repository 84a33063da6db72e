/*
 * Binds the fragment's view fields to views found by id in the source view and sends debounced
 * taps on imageView to onImageClick. unbind reverses this: it nulls the fields and detaches the
 * click listener.
 */
package com.qualeza.latte.ec.share;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class ShareNewBigImageFragment_ViewBinding implements Unbinder {
  private ShareNewBigImageFragment target;

  private View imageView;

  public ShareNewBigImageFragment_ViewBinding(final ShareNewBigImageFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'onImageClick'");
    target.mImageView = Utils.castView(view, R.id.imageView, "field 'mImageView'", AppCompatImageView.class);
    // Kept so unbind can detach the click listener from the same view.
    imageView = view;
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
  public void unbind() {
    ShareNewBigImageFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mLayoutShareContent = null;
    target.mIvAvatar = null;
    target.mIvQr = null;
    target.tvName = null;

    // Clearing the listener drops its reference to the fragment.
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
