/*
 * Binds the views of ShopUserDetailActivity's layout to the activity's fields, attaches their
 * click handlers, and undoes both in unbind. The constructor looks up each view by id inside the
 * source view and casts it to the field's type. For each clickable view it also keeps the plain
 * View in a private field, so unbind can later remove that view's listener. Every listener is a
 * DebouncingOnClickListener that calls a no-argument method on the activity. The constructor must
 * run before the activity reads these fields. unbind can succeed only once; a second call throws
 * IllegalStateException.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopUserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. Null here marks the bindings as cleared, and unbind
   * checks for that.
   */
  private ShopUserDetailActivity target;

  /**
   * Each of the View fields below keeps a clickable view so unbind can remove its listener after
   * the activity's own fields have been nulled.
   */
  private View iconBackView;

  private View tvIdView;

  private View tvShopNameView;

  private View tvPhoneNameView;

  private View ivMemberTitleHelpView;

  private View tvMemberTotalOrderTitleView;

  private View tvMemberTotalOrderView;

  private View ivShopTitleHelpView;

  private View tvTodayView;

  private View tvMonthView;

  private View tvTotalView;

  /**
   * The three copy icons have no field on the activity. These binding fields are the only
   * references through which their listeners can be cleared.
   */
  private View iconCopyView;

  private View iconPhoneCopyView;

  private View iconShopNameCopyView;

  /**
   * Binds against the window's decor view, so lookups search the whole window. The layout must
   * already be inflated, because every lookup here is required.
   */
  public ShopUserDetailActivity_ViewBinding(ShopUserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each description string names the field and method involved. findRequiredView puts it in the
   * exception it throws when an id is missing or the view has the wrong type. A layout change that
   * drops or retypes one of these ids therefore fails during binding, with the field named,
   * instead of later.
   */
  public ShopUserDetailActivity_ViewBinding(final ShopUserDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Clickable views are found once as a plain View, then cast for the typed field. The same
    // reference is stored in iconBackView, which unbind uses.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClcik'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap normally
    // reaches onBackClcik only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClcik();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", AppCompatTextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'mTvTag'", AppCompatTextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", AppCompatTextView.class);
    // Tapping the ID text and tapping the iconCopy icon, bound further down, both call
    // onIconCopyClick, so both do the same thing.
    view = Utils.findRequiredView(source, R.id.tvID, "field 'mTvID' and method 'onIconCopyClick'");
    target.mTvID = Utils.castView(view, R.id.tvID, "field 'mTvID'", AppCompatTextView.class);
    tvIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconCopyClick();
      }
    });
    target.mSplit1 = Utils.findRequiredViewAsType(source, R.id.split1, "field 'mSplit1'", AppCompatTextView.class);
    target.mTvHighName = Utils.findRequiredViewAsType(source, R.id.tvHighName, "field 'mTvHighName'", AppCompatTextView.class);
    target.mTvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tvRegisterTime, "field 'mTvRegisterTime'", AppCompatTextView.class);
    // The shop name text and the iconShopNameCopy icon share onIconShopNameCopyClick.
    view = Utils.findRequiredView(source, R.id.tvShopName, "field 'mTvShopName' and method 'onIconShopNameCopyClick'");
    target.mTvShopName = Utils.castView(view, R.id.tvShopName, "field 'mTvShopName'", AppCompatTextView.class);
    tvShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconShopNameCopyClick();
      }
    });
    // The phone text and the iconPhoneCopy icon share onIconPhoneCopyClick.
    view = Utils.findRequiredView(source, R.id.tvPhoneName, "field 'mTvPhoneName' and method 'onIconPhoneCopyClick'");
    target.mTvPhoneName = Utils.castView(view, R.id.tvPhoneName, "field 'mTvPhoneName'", AppCompatTextView.class);
    tvPhoneNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconPhoneCopyClick();
      }
    });
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layoutUserInfo, "field 'mLayoutUserInfo'", ConstraintLayout.class);
    target.mIvMemberTitleAvatar = Utils.findRequiredViewAsType(source, R.id.ivMemberTitleAvatar, "field 'mIvMemberTitleAvatar'", AppCompatImageView.class);
    target.mTvMemberTitle = Utils.findRequiredViewAsType(source, R.id.tvMemberTitle, "field 'mTvMemberTitle'", AppCompatTextView.class);
    // The member section's help icon is both a typed field and a click target. It calls
    // onMemberHelpClcik.
    view = Utils.findRequiredView(source, R.id.ivMemberTitleHelp, "field 'mIvMemberTitleHelp' and method 'onMemberHelpClcik'");
    target.mIvMemberTitleHelp = Utils.castView(view, R.id.ivMemberTitleHelp, "field 'mIvMemberTitleHelp'", AppCompatImageView.class);
    ivMemberTitleHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberHelpClcik();
      }
    });
    target.mTvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'mTvLastTime'", AppCompatTextView.class);
    target.mSplit2 = Utils.findRequiredViewAsType(source, R.id.split2, "field 'mSplit2'", AppCompatTextView.class);
    target.mTvMemberTotalMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tvMemberTotalMoneyTitle, "field 'mTvMemberTotalMoneyTitle'", AppCompatTextView.class);
    // The total-order title and the total-order value below call different methods:
    // onTotalOrderClick here, onMemberTotalOrderClick for the value.
    view = Utils.findRequiredView(source, R.id.tvMemberTotalOrderTitle, "field 'mTvMemberTotalOrderTitle' and method 'onTotalOrderClick'");
    target.mTvMemberTotalOrderTitle = Utils.castView(view, R.id.tvMemberTotalOrderTitle, "field 'mTvMemberTotalOrderTitle'", AppCompatTextView.class);
    tvMemberTotalOrderTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalOrderClick();
      }
    });
    target.mTvMemberTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvMemberTotalMoney, "field 'mTvMemberTotalMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvMemberTotalOrder, "field 'mTvMemberTotalOrder' and method 'onMemberTotalOrderClick'");
    target.mTvMemberTotalOrder = Utils.castView(view, R.id.tvMemberTotalOrder, "field 'mTvMemberTotalOrder'", AppCompatTextView.class);
    tvMemberTotalOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberTotalOrderClick();
      }
    });
    target.mLayoutMemberOrder = Utils.findRequiredViewAsType(source, R.id.layoutMemberOrder, "field 'mLayoutMemberOrder'", ConstraintLayout.class);
    target.mIvShopTitleAvatar = Utils.findRequiredViewAsType(source, R.id.ivShopTitleAvatar, "field 'mIvShopTitleAvatar'", AppCompatImageView.class);
    target.mTvShopTitle = Utils.findRequiredViewAsType(source, R.id.tvShopTitle, "field 'mTvShopTitle'", AppCompatTextView.class);
    // The shop section's help icon calls onShopTitleClcik. It is separate from the member help
    // handler.
    view = Utils.findRequiredView(source, R.id.ivShopTitleHelp, "field 'mIvShopTitleHelp' and method 'onShopTitleClcik'");
    target.mIvShopTitleHelp = Utils.castView(view, R.id.ivShopTitleHelp, "field 'mIvShopTitleHelp'", AppCompatImageView.class);
    ivShopTitleHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopTitleClcik();
      }
    });
    target.mSplit3 = Utils.findRequiredViewAsType(source, R.id.split3, "field 'mSplit3'", AppCompatTextView.class);
    // Today, month and total each have their own handler: onTodayClcik, onMonthClcik and
    // onTotalClcik.
    view = Utils.findRequiredView(source, R.id.tvToday, "field 'mTvToday' and method 'onTodayClcik'");
    target.mTvToday = Utils.castView(view, R.id.tvToday, "field 'mTvToday'", AppCompatTextView.class);
    tvTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTodayClcik();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonth, "field 'mTvMonth' and method 'onMonthClcik'");
    target.mTvMonth = Utils.castView(view, R.id.tvMonth, "field 'mTvMonth'", AppCompatTextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthClcik();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTotal, "field 'mTvTotal' and method 'onTotalClcik'");
    target.mTvTotal = Utils.castView(view, R.id.tvTotal, "field 'mTvTotal'", AppCompatTextView.class);
    tvTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalClcik();
      }
    });
    target.mTvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tvSaleNumber, "field 'mTvSaleNumber'", AppCompatTextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'mTvOrderNumber'", AppCompatTextView.class);
    target.mTvTeamNumber = Utils.findRequiredViewAsType(source, R.id.tvTeamNumber, "field 'mTvTeamNumber'", AppCompatTextView.class);
    target.mTvSaleNumberTitle = Utils.findRequiredViewAsType(source, R.id.tvSaleNumberTitle, "field 'mTvSaleNumberTitle'", AppCompatTextView.class);
    target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'mTvOrderTitle'", AppCompatTextView.class);
    target.mTvTeamTitle = Utils.findRequiredViewAsType(source, R.id.tvTeamTitle, "field 'mTvTeamTitle'", AppCompatTextView.class);
    target.mLayoutShop = Utils.findRequiredViewAsType(source, R.id.layoutShop, "field 'mLayoutShop'", ConstraintLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mTvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tvMemberLevel, "field 'mTvMemberLevel'", ShapeTextView.class);
    // This id is written in snake case while the other ids here are camel case. Renaming it in the
    // layout means updating this lookup too.
    target.mIvMemberLevel = Utils.findRequiredViewAsType(source, R.id.iv_member_level, "field 'mIvMemberLevel'", ImageView.class);
    // Views bound only for clicks get a description that names just the method, since no activity
    // field receives them.
    view = Utils.findRequiredView(source, R.id.iconCopy, "method 'onIconCopyClick'");
    iconCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconPhoneCopy, "method 'onIconPhoneCopyClick'");
    iconPhoneCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconPhoneCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconShopNameCopy, "method 'onIconShopNameCopyClick'");
    iconShopNameCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconShopNameCopyClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the field assignments below
    // still reach the activity. The null check turns a repeat call into IllegalStateException
    // instead of a NullPointerException partway through.
    ShopUserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every view field on the activity is null. Code that touches these fields after
    // unbind must expect that.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mIv1 = null;
    target.mIvAvatar = null;
    target.mTvTag = null;
    target.mTvNickName = null;
    target.mTvID = null;
    target.mSplit1 = null;
    target.mTvHighName = null;
    target.mTvRegisterTime = null;
    target.mTvShopName = null;
    target.mTvPhoneName = null;
    target.mLayoutUserInfo = null;
    target.mIvMemberTitleAvatar = null;
    target.mTvMemberTitle = null;
    target.mIvMemberTitleHelp = null;
    target.mTvLastTime = null;
    target.mSplit2 = null;
    target.mTvMemberTotalMoneyTitle = null;
    target.mTvMemberTotalOrderTitle = null;
    target.mTvMemberTotalMoney = null;
    target.mTvMemberTotalOrder = null;
    target.mLayoutMemberOrder = null;
    target.mIvShopTitleAvatar = null;
    target.mTvShopTitle = null;
    target.mIvShopTitleHelp = null;
    target.mSplit3 = null;
    target.mTvToday = null;
    target.mTvMonth = null;
    target.mTvTotal = null;
    target.mTvSaleNumber = null;
    target.mTvOrderNumber = null;
    target.mTvTeamNumber = null;
    target.mTvSaleNumberTitle = null;
    target.mTvOrderTitle = null;
    target.mTvTeamTitle = null;
    target.mLayoutShop = null;
    target.mSwipeRefreshLayout = null;
    target.mTvMemberLevel = null;
    target.mIvMemberLevel = null;

    // Each listener is detached before its reference is dropped. The anonymous listeners capture
    // target, so a view that outlives the binding no longer points back to the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvIdView.setOnClickListener(null);
    tvIdView = null;
    tvShopNameView.setOnClickListener(null);
    tvShopNameView = null;
    tvPhoneNameView.setOnClickListener(null);
    tvPhoneNameView = null;
    ivMemberTitleHelpView.setOnClickListener(null);
    ivMemberTitleHelpView = null;
    tvMemberTotalOrderTitleView.setOnClickListener(null);
    tvMemberTotalOrderTitleView = null;
    tvMemberTotalOrderView.setOnClickListener(null);
    tvMemberTotalOrderView = null;
    ivShopTitleHelpView.setOnClickListener(null);
    ivShopTitleHelpView = null;
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
    iconCopyView.setOnClickListener(null);
    iconCopyView = null;
    iconPhoneCopyView.setOnClickListener(null);
    iconPhoneCopyView = null;
    iconShopNameCopyView.setOnClickListener(null);
    iconShopNameCopyView = null;
  }
}
