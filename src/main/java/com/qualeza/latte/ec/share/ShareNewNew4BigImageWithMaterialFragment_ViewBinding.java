/*
 * Binds the fragment's view fields to views found by id in the inflated layout and wires a
 * debounced click on the main image to onImageClick. The constructor fills the fields and sets the
 * listener, and unbind reverses both. Unbind may run only once; a second call throws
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

public class ShareNewNew4BigImageWithMaterialFragment_ViewBinding implements Unbinder {
  private ShareNewNew4BigImageWithMaterialFragment target;

  private View viewImageView;

  public ShareNewNew4BigImageWithMaterialFragment_ViewBinding(final ShareNewNew4BigImageWithMaterialFragment target,
      View source) {
    this.target = target;

    View view;
    // If a view is missing, Utils throws with this description in its message, so the layout ids
    // and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'onImageClick'");
    target.mImageView = Utils.castView(view, R.id.imageView, "field 'mImageView'", AppCompatImageView.class);
    // Kept so that unbind can detach the click listener.
    viewImageView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a burst of taps reaches onImageClick
    // once.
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
    ShareNewNew4BigImageWithMaterialFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mLayoutShareContent = null;
    target.mIvAvatar = null;
    target.mIvQr = null;
    target.tvName = null;

    // Detaching the listener drops the view's reference back to the fragment.
    viewImageView.setOnClickListener(null);
    viewImageView = null;
  }
}
