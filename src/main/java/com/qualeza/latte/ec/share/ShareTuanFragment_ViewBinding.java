/*
 * Binds the views of a ShareTuanFragment's layout to that fragment's fields. The constructor looks
 * up each view by id inside the given root view, checks its type and assigns it to the matching
 * field on the target. unbind sets those same fields back to null. The binding keeps the target
 * between the two calls, so unbind works only once per binding.
 */
package com.qualeza.latte.ec.share;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ShareTuanFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. A null value means the bindings were
   * already cleared.
   */
  private ShareTuanFragment target;

  /**
   * Every lookup is scoped to source, the inflated root view. Each required lookup fails with an
   * error that includes the quoted field description if no view has that id or the view has the
   * wrong type.
   */
  public ShareTuanFragment_ViewBinding(ShareTuanFragment target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mIvImage'", AppCompatImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'mTvNumber'", AppCompatTextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", AppCompatTextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'mTvOriginalPrice'", AppCompatTextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'mTvTag'", AppCompatTextView.class);
    target.mLayoutTag = Utils.findRequiredViewAsType(source, R.id.layoutTag, "field 'mLayoutTag'", LinearLayoutCompat.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayoutCompat.class);
    target.mIconArrow1 = Utils.findRequiredViewAsType(source, R.id.iconArrow1, "field 'mIconArrow1'", IconTextView.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", LinearLayoutCompat.class);
    target.mIconArrow2 = Utils.findRequiredViewAsType(source, R.id.iconArrow2, "field 'mIconArrow2'", IconTextView.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'mLayout3'", LinearLayoutCompat.class);
    target.mIconArrow3 = Utils.findRequiredViewAsType(source, R.id.iconArrow3, "field 'mIconArrow3'", IconTextView.class);
    target.mLayout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'mLayout4'", LinearLayoutCompat.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'mIvQr'", AppCompatImageView.class);
    target.mLayoutQr = Utils.findRequiredViewAsType(source, R.id.layoutQr, "field 'mLayoutQr'", LinearLayoutCompat.class);
    // mLayoutShare uses findRequiredView with no cast, so any view class with the layoutShare id
    // is accepted.
    target.mLayoutShare = Utils.findRequiredView(source, R.id.layoutShare, "field 'mLayoutShare'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before clearing. A second unbind
    // call therefore throws IllegalStateException instead of touching the fragment again.
    ShareTuanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields read null until a new binding is
    // constructed.
    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvNumber = null;
    target.mTvPrice = null;
    target.mTvOriginalPrice = null;
    target.mTvTag = null;
    target.mLayoutTag = null;
    target.mLayout1 = null;
    target.mIconArrow1 = null;
    target.mLayout2 = null;
    target.mIconArrow2 = null;
    target.mLayout3 = null;
    target.mIconArrow3 = null;
    target.mLayout4 = null;
    target.mIvQr = null;
    target.mLayoutQr = null;
    target.mLayoutShare = null;
  }
}
