/*
 * Looks up ten views of a RedCoupon2024Activity by resource id and stores them in its fields, then
 * clears them again on unbind. The one-argument constructor searches under the activity window's
 * decor view, while the two-argument one takes any root view. unbind may run once: it nulls the
 * stored target first, so a second call throws IllegalStateException.
 */
package com.qualeza.latte.ec.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.JumpShowTextView;
import com.qualeza.latte.ui.widget.TextBoldView;

public class RedCoupon2024Activity_ViewBinding implements Unbinder {
  private RedCoupon2024Activity target;

  public RedCoupon2024Activity_ViewBinding(RedCoupon2024Activity target) {
    // Searching from the decor view covers the whole window, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RedCoupon2024Activity_ViewBinding(RedCoupon2024Activity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the root or the view is not of the given class;
    // the quoted field name appears in that error.
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", ConstraintLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout3'", ConstraintLayout.class);
    target.jumpShowText = Utils.findRequiredViewAsType(source, R.id.layout_text_show, "field 'jumpShowText'", JumpShowTextView.class);
    target.buttonCommit = Utils.findRequiredViewAsType(source, R.id.layout_content_button, "field 'buttonCommit'", AppCompatImageView.class);
    target.layoutContentTitle = Utils.findRequiredViewAsType(source, R.id.layout_content_title, "field 'layoutContentTitle'", TextBoldView.class);
    target.coupon2023View = Utils.findRequiredViewAsType(source, R.id.layout_red_coupon_2023, "field 'coupon2023View'", ConstraintLayout.class);
    target.coupon2024view = Utils.findRequiredViewAsType(source, R.id.layout_red_coupon_2024, "field 'coupon2024view'", ConstraintLayout.class);
    target.iv_you = Utils.findRequiredViewAsType(source, R.id.iv_you, "field 'iv_you'", TextBoldView.class);
    target.iv_me = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'iv_me'", TextBoldView.class);
    target.layoutUse = Utils.findRequiredViewAsType(source, R.id.layout_use, "field 'layoutUse'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    RedCoupon2024Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once bindings are
    // cleared.
    target.layout2 = null;
    target.layout3 = null;
    target.jumpShowText = null;
    target.buttonCommit = null;
    target.layoutContentTitle = null;
    target.coupon2023View = null;
    target.coupon2024view = null;
    target.iv_you = null;
    target.iv_me = null;
    target.layoutUse = null;
  }
}
