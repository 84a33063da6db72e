/*
 * Connects ShopMoneyManagerActivity to its layout. The constructor finds each view by ID, checks
 * its type, assigns it to the matching field, and attaches debounced click listeners that call
 * onBackClick and onRechargeClick. Every lookup is required, so a missing ID or a wrong type
 * throws an error that names the field. unbind undoes this: it clears the fields and detaches the
 * listeners, and a second call throws IllegalStateException.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopMoneyManagerActivity_ViewBinding implements Unbinder {
  private ShopMoneyManagerActivity target;

  /**
   * The back and recharge views are held here so unbind can still detach their listeners after the
   * target's fields have been set to null.
   */
  private View view3821;

  private View view3920;

  public ShopMoneyManagerActivity_ViewBinding(ShopMoneyManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopMoneyManagerActivity_ViewBinding(final ShopMoneyManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The description names both the field and the handler, so a lookup failure points to both
    // places that use this ID.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view3821 = view;
    // DebouncingOnClickListener drops a second tap that comes right after the first, so a quick
    // double tap calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mLayoutNotice = Utils.findRequiredViewAsType(source, R.id.layoutNotice, "field 'mLayoutNotice'", LinearLayoutCompat.class);
    target.mTvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tvMoneyTitle, "field 'mTvMoneyTitle'", AppCompatTextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'mTvTotalMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnRecharge, "field 'mBtnRecharge' and method 'onRechargeClick'");
    target.mBtnRecharge = Utils.castView(view, R.id.btnRecharge, "field 'mBtnRecharge'", AppCompatTextView.class);
    view3920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick();
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", AppCompatTextView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", AppCompatImageView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mLayoutMagicIndicator = Utils.findRequiredViewAsType(source, R.id.layoutMagicIndicator, "field 'mLayoutMagicIndicator'", LinearLayoutCompat.class);
    target.mMagicIndicatorLine = Utils.findRequiredView(source, R.id.magic_indicator_line, "field 'mMagicIndicatorLine'");
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.mTvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tvNoticeTitle, "field 'mTvNoticeTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShopMoneyManagerActivity target = this.target;
    // target also serves as the bound flag: it is cleared first, so a repeated unbind reaches this
    // check and throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mLayoutNotice = null;
    target.mTvMoneyTitle = null;
    target.mTvTotalMoney = null;
    target.mBtnRecharge = null;
    target.mTvMoney = null;
    target.mIv1 = null;
    target.mMagicIndicator = null;
    target.mLayoutMagicIndicator = null;
    target.mMagicIndicatorLine = null;
    target.mAppbar = null;
    target.mViewPager = null;
    target.mTvNoticeTitle = null;

    // Listeners are removed through the saved views, because the target's fields are already null
    // by this point.
    view3821.setOnClickListener(null);
    view3821 = null;
    view3920.setOnClickListener(null);
    view3920 = null;
  }
}
