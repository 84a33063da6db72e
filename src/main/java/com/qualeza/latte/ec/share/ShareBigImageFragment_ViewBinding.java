/*
 * Puts the views of a ShareBigImageFragment layout into the fragment's fields and sends taps on
 * the image view to onImageClick. The constructor finds each required view under the given root
 * view. It keeps the image view in its own field so that the click listener can be removed later.
 * unbind clears all of this and may run only once, because a second call throws
 * IllegalStateException.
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

public class ShareBigImageFragment_ViewBinding implements Unbinder {
  private ShareBigImageFragment target;

  private View viewImageView;

  public ShareBigImageFragment_ViewBinding(final ShareBigImageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'onImageClick'");
    target.mImageView = Utils.castView(view, R.id.imageView, "field 'mImageView'", AppCompatImageView.class);
    // The image view is kept here because unbind sets target.mImageView to null before it removes
    // the listener.
    viewImageView = view;
    // ButterKnife's debouncing listener ignores taps that repeat quickly, so onImageClick is not
    // run twice by a double tap.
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
    ShareBigImageFragment target = this.target;
    // A null target means unbind has already run. This makes a second call fail instead of
    // dereferencing viewImageView after it was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutShareContent = null;
    target.mIvAvatar = null;
    target.mIvQr = null;
    target.tvName = null;
    target.mImageView = null;

    // Removing the listener releases the anonymous class's hold on the fragment.
    viewImageView.setOnClickListener(null);
    viewImageView = null;
  }
}
