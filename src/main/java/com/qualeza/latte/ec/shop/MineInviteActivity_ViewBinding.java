/*
 * Connects MineInviteActivity's annotated fields, including the tab strip and the pager, to views
 * found by id under a root view. Taps on the back icon are routed through onBackClick, which
 * finishes the activity. unbind clears every assigned field and detaches the click listener;
 * calling it a second time throws.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineInviteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind checks it to reject a repeat call.
   */
  private MineInviteActivity target;

  /**
   * Held so unbind can detach the back icon's listener after the field itself is cleared.
   */
  private View viewIconBack;

  public MineInviteActivity_ViewBinding(MineInviteActivity target) {
    // Uses the window's decor view as the search root when the caller gives none.
    this(target, target.getWindow().getDecorView());
  }

  public MineInviteActivity_ViewBinding(final MineInviteActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here with the field name in the message, so
    // every field is non-null once the constructor returns.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewIconBack = view;
    // Rapid repeated taps are filtered, so finish is not requested several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", AppCompatTextView.class);
    target.mTvInviteInvalid = Utils.findRequiredViewAsType(source, R.id.tvInviteInvalid, "field 'mTvInviteInvalid'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MineInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat call fails the null check above.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mIvAvatar = null;
    target.mTvInfo = null;
    target.mTvInviteInvalid = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
