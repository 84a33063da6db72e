/*
 * Looks up each required view in the source view by its resource id, casts it and assigns it to
 * the matching field on the MemberSpeedPop target. It also wires the dialog_speed_wx_copy and
 * dialog_speed_ph_copy views to the target's onCopyWxClick and onCopyPhoneClick methods. The
 * constructor must run before the target touches those fields. unbind reverses all of it and drops
 * the target, so calling unbind a second time throws.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MemberSpeedPop_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks the binding as
   * already released.
   */
  private MemberSpeedPop target;

  /**
   * Kept only so unbind can remove the click listener from this view later.
   */
  private View viewDialogSpeedWxCopy;

  private View viewDialogSpeedPhCopy;

  public MemberSpeedPop_ViewBinding(final MemberSpeedPop target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view has another type; the
    // string names the field in that error.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'mIvBg'", AppCompatImageView.class);
    target.mIvTopLogo = Utils.findRequiredViewAsType(source, R.id.ivTopLogo, "field 'mIvTopLogo'", AppCompatImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'mTvSubTitle'", AppCompatTextView.class);
    target.mDialogSpeedWx = Utils.findRequiredViewAsType(source, R.id.dialog_speed_wx, "field 'mDialogSpeedWx'", AppCompatTextView.class);
    View view;
    // Looked up as a plain View because the same reference is cast into the field, kept in
    // viewDialogSpeedWxCopy and given the listener.
    view = Utils.findRequiredView(source, R.id.dialog_speed_wx_copy, "field 'mDialogSpeedWxCopy' and method 'onCopyWxClick'");
    target.mDialogSpeedWxCopy = Utils.castView(view, R.id.dialog_speed_wx_copy, "field 'mDialogSpeedWxCopy'", AppCompatTextView.class);
    viewDialogSpeedWxCopy = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards them to the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyWxClick();
      }
    });
    target.mDialogSpeedWxDesc = Utils.findRequiredViewAsType(source, R.id.dialog_speed_wx_desc, "field 'mDialogSpeedWxDesc'", AppCompatTextView.class);
    target.mDialogSpeedWxCl = Utils.findRequiredViewAsType(source, R.id.dialog_speed_wx_cl, "field 'mDialogSpeedWxCl'", ConstraintLayout.class);
    // No type is requested here, so this field receives the view as a plain View.
    target.mDialogSpeedWxLine = Utils.findRequiredView(source, R.id.dialog_speed_wx_line, "field 'mDialogSpeedWxLine'");
    target.mDialogSpeedPh = Utils.findRequiredViewAsType(source, R.id.dialog_speed_ph, "field 'mDialogSpeedPh'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_speed_ph_copy, "field 'mDialogSpeedPhCopy' and method 'onCopyPhoneClick'");
    target.mDialogSpeedPhCopy = Utils.castView(view, R.id.dialog_speed_ph_copy, "field 'mDialogSpeedPhCopy'", AppCompatTextView.class);
    viewDialogSpeedPhCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyPhoneClick();
      }
    });
    target.mDialogSpeedPhDesc = Utils.findRequiredViewAsType(source, R.id.dialog_speed_ph_desc, "field 'mDialogSpeedPhDesc'", AppCompatTextView.class);
    target.mDialogSpeedPhCl = Utils.findRequiredViewAsType(source, R.id.dialog_speed_ph_cl, "field 'mDialogSpeedPhCl'", ConstraintLayout.class);
    target.mDialogSpeedRootCl = Utils.findRequiredViewAsType(source, R.id.dialog_speed_root_cl, "field 'mDialogSpeedRootCl'", ConstraintLayout.class);
    target.mDialogSpeedClose = Utils.findRequiredViewAsType(source, R.id.dialog_speed_close, "field 'mDialogSpeedClose'", IconTextView.class);
  }

  @Override
  public void unbind() {
    // Local copy lets the fields be cleared after this.target is already null.
    MemberSpeedPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mIvTopLogo = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mDialogSpeedWx = null;
    target.mDialogSpeedWxCopy = null;
    target.mDialogSpeedWxDesc = null;
    target.mDialogSpeedWxCl = null;
    target.mDialogSpeedWxLine = null;
    target.mDialogSpeedPh = null;
    target.mDialogSpeedPhCopy = null;
    target.mDialogSpeedPhDesc = null;
    target.mDialogSpeedPhCl = null;
    target.mDialogSpeedRootCl = null;
    target.mDialogSpeedClose = null;

    // The anonymous listeners hold the target, so detaching them stops the views from keeping the
    // dialog reachable.
    viewDialogSpeedWxCopy.setOnClickListener(null);
    viewDialogSpeedWxCopy = null;
    viewDialogSpeedPhCopy.setOnClickListener(null);
    viewDialogSpeedPhCopy = null;
  }
}
