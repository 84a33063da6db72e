/*
 * Looks up each view of the withdrawal screen under a root view, stores it in the matching field
 * of a MineCanWithDrawActivity, and wires the back icon's click to onBackClick. Each required
 * lookup throws if its id is missing or the view is not of the requested type, so the layout must
 * contain every id listed here. unbind reverses the binding: it nulls every field it set and
 * detaches the click listener. The target reference is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineCanWithDrawActivity_ViewBinding implements Unbinder {
  private MineCanWithDrawActivity target;

  /**
   * Holds the back icon view only so unbind can remove the listener from the same view it was
   * attached to.
   */
  private View view_icon_back;

  public MineCanWithDrawActivity_ViewBinding(MineCanWithDrawActivity target) {
    // Searches the whole window's view tree, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MineCanWithDrawActivity_ViewBinding(final MineCanWithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // A single lookup serves both the field and the click handler, and the description names both
    // so a lookup error points to each use.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view_icon_back = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap runs onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mSplit1 = Utils.findRequiredViewAsType(source, R.id.split1, "field 'mSplit1'", AppCompatTextView.class);
    target.mSplit2 = Utils.findRequiredViewAsType(source, R.id.split2, "field 'mSplit2'", AppCompatTextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", AppCompatTextView.class);
    target.mTvAlreadyWithDraw = Utils.findRequiredViewAsType(source, R.id.tvAlreadyWithDraw, "field 'mTvAlreadyWithDraw'", AppCompatTextView.class);
    target.mTvWaitWithDraw = Utils.findRequiredViewAsType(source, R.id.tvWaitWithDraw, "field 'mTvWaitWithDraw'", AppCompatTextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", AppCompatTextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", AppCompatTextView.class);
    target.mTvWaitProfit = Utils.findRequiredViewAsType(source, R.id.tvWaitProfit, "field 'mTvWaitProfit'", AppCompatTextView.class);
    target.mTvWaitAudit = Utils.findRequiredViewAsType(source, R.id.tvWaitAudit, "field 'mTvWaitAudit'", AppCompatTextView.class);
    target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'mTv5'", AppCompatTextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", AppCompatTextView.class);
    target.mTvActionWithDraw = Utils.findRequiredViewAsType(source, R.id.tvActionWithDraw, "field 'mTvActionWithDraw'", AppCompatTextView.class);
    target.mTvActionWithBalance = Utils.findRequiredViewAsType(source, R.id.tvActionWithBalance, "field 'mTvActionWithBalance'", AppCompatTextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    MineCanWithDrawActivity target = this.target;
    // This check, together with clearing the field on the next line, makes a second unbind fail
    // loudly instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mSplit1 = null;
    target.mSplit2 = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTvAlreadyWithDraw = null;
    target.mTvWaitWithDraw = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.mTvWaitProfit = null;
    target.mTvWaitAudit = null;
    target.mTv5 = null;
    target.mTvMoney = null;
    target.mTvActionWithDraw = null;
    target.mTvActionWithBalance = null;
    target.mMagicIndicator = null;
    target.mAppBar = null;
    target.mViewPager = null;
    target.mCoordinatorLayout = null;

    // Detaching the listener matters because the anonymous listener captures target, and the view
    // would otherwise keep the activity reachable.
    view_icon_back.setOnClickListener(null);
    view_icon_back = null;
  }
}
