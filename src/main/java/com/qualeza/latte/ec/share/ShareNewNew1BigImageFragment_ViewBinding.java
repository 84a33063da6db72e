/*
 * Connects ShareNewNew1BigImageFragment to its layout: it finds each required view by id, casts it
 * into the matching field, and routes debounced imageView taps to onImageClick. unbind clears
 * those fields and removes the listener, and can run only once.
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

public class ShareNewNew1BigImageFragment_ViewBinding implements Unbinder {
  private ShareNewNew1BigImageFragment target;

  private View imageView;

  public ShareNewNew1BigImageFragment_ViewBinding(final ShareNewNew1BigImageFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'onImageClick'");
    target.mImageView = Utils.castView(view, R.id.imageView, "field 'mImageView'", AppCompatImageView.class);
    // Saved so unbind can later remove this view's click listener.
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
    ShareNewNew1BigImageFragment target = this.target;
    // target is null after the first unbind, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mLayoutShareContent = null;
    target.mIvAvatar = null;
    target.mIvQr = null;
    target.tvName = null;

    // Removing the listener releases the captured fragment reference held by the anonymous
    // listener.
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
