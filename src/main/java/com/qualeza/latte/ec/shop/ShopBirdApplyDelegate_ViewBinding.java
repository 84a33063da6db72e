/*
 * Binds ShopBirdApplyDelegate's toolbar, photo list, bubble, QR image and code text from a source
 * view into the target's fields. Clicks on the back icon, bubble and commit view go to onBack,
 * copyCode and onCommitApply. The three click views are kept here so unbind can detach their
 * listeners. Unbind works once: it nulls target first, so a second call throws.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.daasuu.bl.BubbleLayout;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;

public class ShopBirdApplyDelegate_ViewBinding implements Unbinder {
  private ShopBirdApplyDelegate target;

  private View iconBackView;

  private View memberBirdBubbleView;

  private View memberBirdCommitView;

  /**
   * Searches from the target's window decor view, so every bound id must be somewhere in that
   * window's hierarchy.
   */
  public ShopBirdApplyDelegate_ViewBinding(ShopBirdApplyDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopBirdApplyDelegate_ViewBinding(final ShopBirdApplyDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Each required lookup throws, naming the field or method from its description string, if the
    // id is missing or the view has another type, so a layout change fails at bind time rather
    // than as a later null.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // Clicks pass through ButterKnife's debounced listener before reaching the target method,
    // which is why target is captured as final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.recyclerPicture = Utils.findRequiredViewAsType(source, R.id.member_bird_photo_list, "field 'recyclerPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.member_bird_bubble, "field 'memberBirdBubble' and method 'copyCode'");
    target.memberBirdBubble = Utils.castView(view, R.id.member_bird_bubble, "field 'memberBirdBubble'", BubbleLayout.class);
    memberBirdBubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyCode();
      }
    });
    target.memberBirdQr = Utils.findRequiredViewAsType(source, R.id.member_bird_qr, "field 'memberBirdQr'", AppCompatImageView.class);
    target.memberBirdCode = Utils.findRequiredViewAsType(source, R.id.member_bird_code, "field 'memberBirdCode'", TextBoldView.class);
    // The commit view has no field on the target; this stored reference is the only handle unbind
    // has for removing its listener.
    view = Utils.findRequiredView(source, R.id.member_bird_commit, "method 'onCommitApply'");
    memberBirdCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitApply();
      }
    });
  }

  @Override
  public void unbind() {
    ShopBirdApplyDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.recyclerPicture = null;
    target.memberBirdBubble = null;
    target.memberBirdQr = null;
    target.memberBirdCode = null;

    // Listeners are removed before the references are dropped so these views no longer call into
    // the unbound target.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    memberBirdBubbleView.setOnClickListener(null);
    memberBirdBubbleView = null;
    memberBirdCommitView.setOnClickListener(null);
    memberBirdCommitView = null;
  }
}
