/*
 * Binds the result screen's toolbar views and result text from a source view into
 * ShopBirdApplyResultDeleagate's fields, and sends back-icon clicks to its onBack. Only the back
 * icon gets a listener, so it is the only view kept here. Unbind works once, since it nulls target
 * before clearing the fields.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ShopBirdApplyResultDeleagate_ViewBinding implements Unbinder {
  private ShopBirdApplyResultDeleagate target;

  private View iconBackView;

  /**
   * Searches from the target's window decor view, so all ids must exist in that window.
   */
  public ShopBirdApplyResultDeleagate_ViewBinding(ShopBirdApplyResultDeleagate target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopBirdApplyResultDeleagate_ViewBinding(final ShopBirdApplyResultDeleagate target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The back icon is looked up once and serves as both the mIconBack field and the click source;
    // a missing id or wrong type throws with the description string.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.resultText = Utils.findRequiredViewAsType(source, R.id.member_bird_result_text, "field 'resultText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShopBirdApplyResultDeleagate target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.resultText = null;

    // Removing the listener stops the view from calling onBack on a target that is no longer
    // bound.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
