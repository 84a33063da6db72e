/*
 * Binds 113 OrderDetailActivity fields to their views and attaches 22 debounced click listeners
 * that call the activity's handler methods; unbind reverses all of it. The one-argument
 * constructor passes the window's decor view to the two-argument one, which does the work view by
 * view. When an id is absent or a view has another class, it throws an IllegalStateException whose
 * message names the field or method involved. Every view that gets a listener is also kept in a
 * view_ field, because unbind needs those views to remove the listeners after it has nulled the
 * activity's fields.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.iwgang.countdownview.CountdownView;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.TagTextView;
import com.qualeza.latte.ui.widget.TextBoldView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind, which sets it to null and uses that null to
   * refuse a second call.
   */
  private OrderDetailActivity target;

  /**
   * The view_ fields hold exactly the 22 views that get listeners. They belong to this binding,
   * not to the activity. Some take the id's name instead of the field's: view_layoutLogistics goes
   * with the field mLayoutLogistics.
   */
  private View view_mIconBack;

  private View view_mTvChangeAddress;

  private View view_mTvConfirm;

  private View view_mTvLogistics;

  private View view_layoutLogistics;

  private View view_tvReceipt;

  private View view_mLayoutShopInfo;

  private View view_iconRigtSeriveBean;

  private View view_mTvDelete;

  private View view_drugLayout;

  private View view_mLayoutService;

  private View view_mTvCopy;

  private View view_mTvMore;

  private View view_mTvPay;

  private View view_mTvLogistics_Btn;

  private View view_mTvReturnApply;

  private View view_tvCreditBuy;

  private View view_layoutCreditBuy;

  private View view_layoutAssist;

  private View view_mTvOrderCancel;

  private View view_mTvReBuyCancel;

  private View view_mTvReBuySuccess;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The content view must be set first. The decor view is searched, and a view that is not there
    // makes the lookup throw at once instead of leaving a field null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // One local, view, is reused for every clickable view: it is found, cast into the activity's
    // field, stored in its view_ field, and then given its listener.
    View view;
    // Where a view is both a field and a click target, findRequiredView and castView are used in
    // two steps. The description names both the field and the method, so a failure says which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.mIconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.mIconBack, "field 'mIconBack'", IconTextView.class);
    view_mIconBack = view;
    // ButterKnife's DebouncingOnClickListener lets one click through and then ignores clicks on
    // every debounced view until the main thread runs the re-enable it posted. A fast double tap
    // on back therefore calls onBackClick once. The listener uses the final target parameter, not
    // this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Fields that get no listener use findRequiredViewAsType, which finds and casts in one call. A
    // null view or a view of the wrong class throws, so a layout change must keep each id and its
    // class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvStatusTitle = Utils.findRequiredViewAsType(source, R.id.mTvStatusTitle, "field 'mTvStatusTitle'", AppCompatTextView.class);
    target.mTvStatusContent = Utils.findRequiredViewAsType(source, R.id.mTvStatusContent, "field 'mTvStatusContent'", AppCompatTextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.mIvStatus, "field 'mIvStatus'", AppCompatImageView.class);
    // mCountdownViewSuccess is only assigned here. Nothing in this class starts or stops the
    // countdown.
    target.mCountdownViewSuccess = Utils.findRequiredViewAsType(source, R.id.mCountdownViewSuccess, "field 'mCountdownViewSuccess'", CountdownView.class);
    // mLayout to mLayout4 have different classes: ConstraintLayout, CardView, FrameLayout,
    // CardView, CardView. The cast checks the class given for each one, so changing a layout's
    // class means changing this line and the activity's field together.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", ConstraintLayout.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.mLayout1, "field 'mLayout1'", CardView.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.mLayout2, "field 'mLayout2'", FrameLayout.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.mLayout3, "field 'mLayout3'", CardView.class);
    target.mLayout4 = Utils.findRequiredViewAsType(source, R.id.mLayout4, "field 'mLayout4'", CardView.class);
    // Two address blocks are bound next to each other, the main one and the "Other" one. Each has
    // its own layout, time and address views; the image view mIvAddress belongs to the main block.
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.mLayoutAddress, "field 'mLayoutAddress'", ConstraintLayout.class);
    target.mLayoutAddressOther = Utils.findRequiredViewAsType(source, R.id.mLayoutAddressOther, "field 'mLayoutAddressOther'", ConstraintLayout.class);
    target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.mIvAddress, "field 'mIvAddress'", AppCompatImageView.class);
    target.mTvAddressTime = Utils.findRequiredViewAsType(source, R.id.mTvAddressTime, "field 'mTvAddressTime'", AppCompatTextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", AppCompatTextView.class);
    target.mTvAddressTimeOther = Utils.findRequiredViewAsType(source, R.id.mTvAddressTimeOther, "field 'mTvAddressTimeOther'", AppCompatTextView.class);
    target.mTvAddressOther = Utils.findRequiredViewAsType(source, R.id.mTvAddressOther, "field 'mTvAddressOther'", AppCompatTextView.class);
    // mTvChangeAddress calls onTvChangeAddressClick. This class sets no visibility, so the
    // listener stays attached, shown or hidden, until unbind.
    view = Utils.findRequiredView(source, R.id.mTvChangeAddress, "field 'mTvChangeAddress' and method 'onTvChangeAddressClick'");
    target.mTvChangeAddress = Utils.castView(view, R.id.mTvChangeAddress, "field 'mTvChangeAddress'", AppCompatTextView.class);
    view_mTvChangeAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvChangeAddressClick();
      }
    });
    // The money text views are bound as fields only. Several come with a matching
    // LinearLayoutCompat row field bound elsewhere in this constructor; mTvTotalMoney, for
    // example, goes with mLayoutTotalMoney.
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.mTvTotalMoney, "field 'mTvTotalMoney'", AppCompatTextView.class);
    target.mLayoutTotalMoney = Utils.findRequiredViewAsType(source, R.id.mLayoutTotalMoney, "field 'mLayoutTotalMoney'", LinearLayoutCompat.class);
    target.mTvMinusMoney = Utils.findRequiredViewAsType(source, R.id.mTvMinusMoney, "field 'mTvMinusMoney'", AppCompatTextView.class);
    target.mTvFreightMoney = Utils.findRequiredViewAsType(source, R.id.mTvFreightMoney, "field 'mTvFreightMoney'", AppCompatTextView.class);
    target.mTvActualMoney = Utils.findRequiredViewAsType(source, R.id.mTvActualMoney, "field 'mTvActualMoney'", AppCompatTextView.class);
    // Every listener calls a handler on the activity that takes no arguments. The handlers never
    // receive the clicked view, so the method that runs is the only thing that tells the clicks
    // apart.
    view = Utils.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onConfirmClick'");
    target.mTvConfirm = Utils.castView(view, R.id.mTvConfirm, "field 'mTvConfirm'", AppCompatTextView.class);
    view_mTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    // mTvLogistics is a TagTextView and calls oLogisticsCommentClick2. mTvLogistics_Btn further
    // down calls oLogisticsBtnClick2, and the layoutLogistics block calls two more handlers. Four
    // separate methods serve the logistics views.
    view = Utils.findRequiredView(source, R.id.mTvLogistics, "field 'mTvLogistics' and method 'oLogisticsCommentClick2'");
    target.mTvLogistics = Utils.castView(view, R.id.mTvLogistics, "field 'mTvLogistics'", TagTextView.class);
    view_mTvLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oLogisticsCommentClick2();
      }
    });
    // mTvLogisticsNumber is a ShapeTextView, and the cast requires that class in the layout.
    target.mIvLogistics = Utils.findRequiredViewAsType(source, R.id.mIvLogistics, "field 'mIvLogistics'", AppCompatImageView.class);
    target.mTvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.mTvLogisticsTime, "field 'mTvLogisticsTime'", AppCompatTextView.class);
    target.mTvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.mTvLogisticsNumber, "field 'mTvLogisticsNumber'", ShapeTextView.class);
    // The field is mLayoutLogistics while the id is layoutLogistics, so renaming either one means
    // changing this line too.
    view = Utils.findRequiredView(source, R.id.layoutLogistics, "field 'mLayoutLogistics' and method 'onFlowClick' and method 'oLogisticsCommentClick'");
    target.mLayoutLogistics = Utils.castView(view, R.id.layoutLogistics, "field 'mLayoutLogistics'", ConstraintLayout.class);
    view_layoutLogistics = view;
    // One click runs two handlers in a fixed order, onFlowClick then oLogisticsCommentClick. If
    // the first one throws, the second never runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlowClick();
        target.oLogisticsCommentClick();
      }
    });
    // The id tvReceipt fills the field mTvReceipt, and its click calls onCommentClick.
    view = Utils.findRequiredView(source, R.id.tvReceipt, "field 'mTvReceipt' and method 'onCommentClick'");
    target.mTvReceipt = Utils.castView(view, R.id.tvReceipt, "field 'mTvReceipt'", AppCompatTextView.class);
    view_tvReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    target.mLayoutRefund = Utils.findRequiredViewAsType(source, R.id.mLayoutRefund, "field 'mLayoutRefund'", CardView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.mTvTotalPrice, "field 'mTvTotalPrice'", AppCompatTextView.class);
    target.mTvShopSubInfo = Utils.findRequiredViewAsType(source, R.id.mTvShopSubInfo, "field 'mTvShopSubInfo'", AppCompatTextView.class);
    target.mIvShopInfoLogo = Utils.findRequiredViewAsType(source, R.id.mIvShopInfoLogo, "field 'mIvShopInfoLogo'", AppCompatImageView.class);
    target.mTvShopInfoTitle = Utils.findRequiredViewAsType(source, R.id.mTvShopInfoTitle, "field 'mTvShopInfoTitle'", AppCompatTextView.class);
    // The click belongs to the whole shop-info row layout. The logo, title and sub-info views
    // inside the block are bound as fields only.
    view = Utils.findRequiredView(source, R.id.mLayoutShopInfo, "field 'mLayoutShopInfo' and method 'onShopInfoClick'");
    target.mLayoutShopInfo = Utils.castView(view, R.id.mLayoutShopInfo, "field 'mLayoutShopInfo'", ConstraintLayout.class);
    view_mLayoutShopInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopInfoClick();
      }
    });
    // mIconRightService is a field only. Next to it, iconRigtSeriveBean is clickable and calls
    // onServiceClickBeanWd, while mLayoutService further down calls onServiceClick: two service
    // handlers on two different views.
    target.mIconRightService = Utils.findRequiredViewAsType(source, R.id.mIconRightService, "field 'mIconRightService'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.iconRigtSeriveBean, "field 'iconRigtSeriveBean' and method 'onServiceClickBeanWd'");
    target.iconRigtSeriveBean = Utils.castView(view, R.id.iconRigtSeriveBean, "field 'iconRigtSeriveBean'", IconTextView.class);
    view_iconRigtSeriveBean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClickBeanWd();
      }
    });
    // itemPtRoot and the four split text views are fields only, with no listeners.
    target.itemPtRoot = Utils.findRequiredViewAsType(source, R.id.itemPtRoot, "field 'itemPtRoot'", ConstraintLayout.class);
    target.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", AppCompatTextView.class);
    target.mSplit1 = Utils.findRequiredViewAsType(source, R.id.mSplit1, "field 'mSplit1'", AppCompatTextView.class);
    target.mSplit100 = Utils.findRequiredViewAsType(source, R.id.mSplit100, "field 'mSplit100'", AppCompatTextView.class);
    target.splitOther = Utils.findRequiredViewAsType(source, R.id.splitOther, "field 'splitOther'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.mTvDelete, "field 'mTvDelete' and method 'onDeleteClick'");
    // mTvDelete must be a TextBoldView. castView checks that class, so a plain TextView under this
    // id would throw.
    target.mTvDelete = Utils.castView(view, R.id.mTvDelete, "field 'mTvDelete'", TextBoldView.class);
    view_mTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    // mIconArrow and mIconAssist are IconTextViews bound without listeners. The assist click is on
    // layoutAssist, bound further down.
    target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.mIconArrow, "field 'mIconArrow'", IconTextView.class);
    target.mIconAssist = Utils.findRequiredViewAsType(source, R.id.mIconAssist, "field 'mIconAssist'", IconTextView.class);
    target.mLayoutRemark = Utils.findRequiredViewAsType(source, R.id.mLayoutRemark, "field 'mLayoutRemark'", CardView.class);
    target.mLayoutOrderRemark = Utils.findRequiredViewAsType(source, R.id.mLayoutOrderRemark, "field 'mLayoutOrderRemark'", LinearLayoutCompat.class);
    target.mTvOrderRemark = Utils.findRequiredViewAsType(source, R.id.mTvOrderRemark, "field 'mTvOrderRemark'", AppCompatTextView.class);
    target.mLayoutSystemRemark = Utils.findRequiredViewAsType(source, R.id.mLayoutSystemRemark, "field 'mLayoutSystemRemark'", LinearLayoutCompat.class);
    target.mTvSystemRemark = Utils.findRequiredViewAsType(source, R.id.mTvSystemRemark, "field 'mTvSystemRemark'", AppCompatTextView.class);
    target.drugOrderTag = Utils.findRequiredViewAsType(source, R.id.drugOrderTag, "field 'drugOrderTag'", AppCompatTextView.class);
    target.drugOrderTitle = Utils.findRequiredViewAsType(source, R.id.drugOrderTitle, "field 'drugOrderTitle'", AppCompatTextView.class);
    // The drug tag and title views are fields only. The drugLayout CardView alone takes the
    // onDrugInfo click.
    view = Utils.findRequiredView(source, R.id.drugLayout, "field 'drugLayout' and method 'onDrugInfo'");
    target.drugLayout = Utils.castView(view, R.id.drugLayout, "field 'drugLayout'", CardView.class);
    view_drugLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutService, "field 'mLayoutService' and method 'onServiceClick'");
    target.mLayoutService = Utils.castView(view, R.id.mLayoutService, "field 'mLayoutService'", LinearLayoutCompat.class);
    view_mLayoutService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick();
      }
    });
    // The commit, pay, send and deal time rows and the pay-method row are bound here as rows. Some
    // of their text views come right after and others further down, not grouped with their rows.
    target.mLayoutCommitTime = Utils.findRequiredViewAsType(source, R.id.mLayoutCommitTime, "field 'mLayoutCommitTime'", LinearLayoutCompat.class);
    target.mLayoutPayTime = Utils.findRequiredViewAsType(source, R.id.mLayoutPayTime, "field 'mLayoutPayTime'", LinearLayoutCompat.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.mTvPayTime, "field 'mTvPayTime'", AppCompatTextView.class);
    target.mLayoutSendTime = Utils.findRequiredViewAsType(source, R.id.mLayoutSendTime, "field 'mLayoutSendTime'", LinearLayoutCompat.class);
    target.mLayoutDealTime = Utils.findRequiredViewAsType(source, R.id.mLayoutDealTime, "field 'mLayoutDealTime'", LinearLayoutCompat.class);
    target.mTvDealTime = Utils.findRequiredViewAsType(source, R.id.mTvDealTime, "field 'mTvDealTime'", AppCompatTextView.class);
    target.mLayoutPayMethod = Utils.findRequiredViewAsType(source, R.id.mLayoutPayMethod, "field 'mLayoutPayMethod'", LinearLayoutCompat.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'tvOrderTitle'", AppCompatTextView.class);
    target.tvCommitTitle = Utils.findRequiredViewAsType(source, R.id.tvCommitTitle, "field 'tvCommitTitle'", AppCompatTextView.class);
    target.tvPayTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTimeTitle, "field 'tvPayTimeTitle'", AppCompatTextView.class);
    // mToolbar and mLayoutToolbar are found under the ids mToolbar and mLayoutToolbar, not under
    // toolbar and layoutToolbar as on the coupon screens. mLayoutContent is the NestedScrollView.
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.mLayoutContent, "field 'mLayoutContent'", NestedScrollView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.mLayoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.mTvRight, "field 'mTvRight'", AppCompatTextView.class);
    // mTvCopy calls onCopyClick. What gets copied is decided in that handler.
    view = Utils.findRequiredView(source, R.id.mTvCopy, "field 'mTvCopy' and method 'onCopyClick'");
    target.mTvCopy = Utils.castView(view, R.id.mTvCopy, "field 'mTvCopy'", AppCompatTextView.class);
    view_mTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
    // The field layoutBg comes from the id mLayoutBg. The prefix is on the other side here
    // compared with mLayoutLogistics.
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.mLayoutBg, "field 'layoutBg'", ConstraintLayout.class);
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.mTvOrderSn, "field 'mTvOrderSn'", AppCompatTextView.class);
    target.mLayoutOrderSn = Utils.findRequiredViewAsType(source, R.id.mLayoutOrderSn, "field 'mLayoutOrderSn'", LinearLayoutCompat.class);
    target.mLayoutCoins = Utils.findRequiredViewAsType(source, R.id.mLayoutCoins, "field 'mLayoutCoins'", LinearLayoutCompat.class);
    target.mTvCoinsMoneyDesc = Utils.findRequiredViewAsType(source, R.id.mTvCoinsMoneyDesc, "field 'mTvCoinsMoneyDesc'", AppCompatTextView.class);
    target.mTvCoisMoney = Utils.findRequiredViewAsType(source, R.id.mTvCoisMoney, "field 'mTvCoisMoney'", AppCompatTextView.class);
    target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.mTvPayMethod, "field 'mTvPayMethod'", AppCompatTextView.class);
    target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.mTvSendTime, "field 'mTvSendTime'", AppCompatTextView.class);
    target.mTvCommitTime = Utils.findRequiredViewAsType(source, R.id.mTvCommitTime, "field 'mTvCommitTime'", AppCompatTextView.class);
    target.mLayoutExchangeFree = Utils.findRequiredViewAsType(source, R.id.mLayoutExchangeFree, "field 'mLayoutExchangeFree'", LinearLayoutCompat.class);
    target.mLayoutFreightMoney = Utils.findRequiredViewAsType(source, R.id.mLayoutFreightMoney, "field 'mLayoutFreightMoney'", LinearLayoutCompat.class);
    target.mLayoutMinusSdMoney = Utils.findRequiredViewAsType(source, R.id.mLayoutMinusSdMoney, "field 'mLayoutMinusSdMoney'", LinearLayoutCompat.class);
    target.mLayoutMinusMoney = Utils.findRequiredViewAsType(source, R.id.mLayoutMinusMoney, "field 'mLayoutMinusMoney'", LinearLayoutCompat.class);
    // The discount and subsidy rows and their text views are bound whether or not the order uses
    // them, since this class sets no visibility.
    target.mLayoutReductionMemberMoney = Utils.findRequiredViewAsType(source, R.id.mLayoutReductionMemberMoney, "field 'mLayoutReductionMemberMoney'", LinearLayoutCompat.class);
    target.mLayoutReductionMoney = Utils.findRequiredViewAsType(source, R.id.mLayoutReductionMoney, "field 'mLayoutReductionMoney'", LinearLayoutCompat.class);
    target.mTvMinusSdMoney = Utils.findRequiredViewAsType(source, R.id.mTvMinusSdMoney, "field 'mTvMinusSdMoney'", AppCompatTextView.class);
    target.mTvReductionMemberMoney = Utils.findRequiredViewAsType(source, R.id.mTvReductionMemberMoney, "field 'mTvReductionMemberMoney'", AppCompatTextView.class);
    target.mTvExchangeFreeMoney = Utils.findRequiredViewAsType(source, R.id.mTvExchangeFreeMoney, "field 'mTvExchangeFreeMoney'", AppCompatTextView.class);
    target.mTvSaleContent = Utils.findRequiredViewAsType(source, R.id.mTvSaleContent, "field 'mTvSaleContent'", AppCompatTextView.class);
    target.mTvReductionMoney = Utils.findRequiredViewAsType(source, R.id.mTvReductionMoney, "field 'mTvReductionMoney'", AppCompatTextView.class);
    target.mLayoutBuySubsidy = Utils.findRequiredViewAsType(source, R.id.mLayoutBuySubsidy, "field 'mLayoutBuySubsidy'", LinearLayoutCompat.class);
    target.mTvBuySubsidy = Utils.findRequiredViewAsType(source, R.id.mTvBuySubsidy, "field 'mTvBuySubsidy'", AppCompatTextView.class);
    target.mTvMinusSdType = Utils.findRequiredViewAsType(source, R.id.mTvMinusSdType, "field 'mTvMinusSdType'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.mTvMore, "field 'mTvMore' and method 'onMoreClick'");
    target.mTvMore = Utils.castView(view, R.id.mTvMore, "field 'mTvMore'", AppCompatTextView.class);
    view_mTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    // The more and pay buttons are wired only through these listeners. All debounced views share
    // one gate, so a tap on more also blocks a pay tap that arrives before the re-enable runs.
    view = Utils.findRequiredView(source, R.id.mTvPay, "field 'mTvPay' and method 'onPayClick'");
    target.mTvPay = Utils.castView(view, R.id.mTvPay, "field 'mTvPay'", AppCompatTextView.class);
    view_mTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvLogistics_Btn, "field 'mTvLogistics_Btn' and method 'oLogisticsBtnClick2'");
    target.mTvLogistics_Btn = Utils.castView(view, R.id.mTvLogistics_Btn, "field 'mTvLogistics_Btn'", AppCompatTextView.class);
    view_mTvLogistics_Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oLogisticsBtnClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvReturnApply, "field 'mTvReturnApply' and method 'onReturnClick'");
    target.mTvReturnApply = Utils.castView(view, R.id.mTvReturnApply, "field 'mTvReturnApply'", AppCompatTextView.class);
    view_mTvReturnApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick();
      }
    });
    // tvCreditBuy calls onCreditPayClick, while mLayoutCreditBuy, from the id layoutCreditBuy,
    // calls onCreditInfoClick: two targets with two handlers.
    view = Utils.findRequiredView(source, R.id.tvCreditBuy, "field 'tvCreditBuy' and method 'onCreditPayClick'");
    target.tvCreditBuy = Utils.castView(view, R.id.tvCreditBuy, "field 'tvCreditBuy'", AppCompatTextView.class);
    view_tvCreditBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreditPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCreditBuy, "field 'mLayoutCreditBuy' and method 'onCreditInfoClick'");
    target.mLayoutCreditBuy = Utils.castView(view, R.id.layoutCreditBuy, "field 'mLayoutCreditBuy'", ConstraintLayout.class);
    view_layoutCreditBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreditInfoClick();
      }
    });
    // mLayoutWatch and the three credit text views come from ids with no m prefix (layoutWatch,
    // tvCreditStatusInfo, tvCreditInfo, tvCreditMoney) and are fields only.
    target.mLayoutWatch = Utils.findRequiredViewAsType(source, R.id.layoutWatch, "field 'mLayoutWatch'", CardView.class);
    target.mTvCreditStatusInfo = Utils.findRequiredViewAsType(source, R.id.tvCreditStatusInfo, "field 'mTvCreditStatusInfo'", AppCompatTextView.class);
    target.mTvCreditInfo = Utils.findRequiredViewAsType(source, R.id.tvCreditInfo, "field 'mTvCreditInfo'", AppCompatTextView.class);
    target.mTvCreditMoney = Utils.findRequiredViewAsType(source, R.id.tvCreditMoney, "field 'mTvCreditMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutAssist, "field 'mLayoutAssist' and method 'onlayoutAssistClick'");
    // mLayoutAssist is cast only to View, so a view of any class under layoutAssist passes. Its
    // click calls onlayoutAssistClick.
    target.mLayoutAssist = Utils.castView(view, R.id.layoutAssist, "field 'mLayoutAssist'", View.class);
    view_layoutAssist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlayoutAssistClick();
      }
    });
    // The cancel, re-buy-cancel and re-buy views call onCancelClick, onReBuyCancelClick and
    // onReBuyClick. mLayoutBottom, bound between them, is a field only.
    view = Utils.findRequiredView(source, R.id.mTvOrderCancel, "field 'mTvOrderCancel' and method 'onCancelClick'");
    target.mTvOrderCancel = Utils.castView(view, R.id.mTvOrderCancel, "field 'mTvOrderCancel'", AppCompatTextView.class);
    view_mTvOrderCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.mLayoutBottom, "field 'mLayoutBottom'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.mTvReBuyCancel, "field 'mTvReBuyCancel' and method 'onReBuyCancelClick'");
    target.mTvReBuyCancel = Utils.castView(view, R.id.mTvReBuyCancel, "field 'mTvReBuyCancel'", AppCompatTextView.class);
    view_mTvReBuyCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReBuyCancelClick();
      }
    });
    // mTvReBuySuccess calls onReBuyClick, the same handler for every tap on it.
    view = Utils.findRequiredView(source, R.id.mTvReBuySuccess, "field 'mTvReBuySuccess' and method 'onReBuyClick'");
    target.mTvReBuySuccess = Utils.castView(view, R.id.mTvReBuySuccess, "field 'mTvReBuySuccess'", AppCompatTextView.class);
    view_mTvReBuySuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReBuyClick();
      }
    });
    // The actual-money row and its title are bound apart from mTvActualMoney, the amount text
    // bound earlier.
    target.mLayoutActualMoney = Utils.findRequiredViewAsType(source, R.id.mLayoutActualMoney, "field 'mLayoutActualMoney'", LinearLayoutCompat.class);
    target.mTvActualMoneyTitle = Utils.findRequiredViewAsType(source, R.id.mTvActualMoneyTitle, "field 'mTvActualMoneyTitle'", AppCompatTextView.class);
    // The two RecyclerViews are bound last. No adapter or layout manager is set on them here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerLove = Utils.findRequiredViewAsType(source, R.id.mRecyclerLove, "field 'mRecyclerLove'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the nulling below still reaches
    // the activity.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is set back to null, so the activity holds no views after
    // unbind and reads null from any of them.
    target.mIconBack = null;
    target.mTvTitle = null;
    target.mTvStatusTitle = null;
    target.mTvStatusContent = null;
    target.mIvStatus = null;
    target.mCountdownViewSuccess = null;
    target.mLayout = null;
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mLayout3 = null;
    target.mLayout4 = null;
    target.mLayoutAddress = null;
    target.mLayoutAddressOther = null;
    target.mIvAddress = null;
    target.mTvAddressTime = null;
    target.mTvAddress = null;
    target.mTvAddressTimeOther = null;
    target.mTvAddressOther = null;
    target.mTvChangeAddress = null;
    target.mTvTotalMoney = null;
    target.mLayoutTotalMoney = null;
    target.mTvMinusMoney = null;
    target.mTvFreightMoney = null;
    target.mTvActualMoney = null;
    target.mTvConfirm = null;
    target.mTvLogistics = null;
    target.mIvLogistics = null;
    target.mTvLogisticsTime = null;
    target.mTvLogisticsNumber = null;
    target.mLayoutLogistics = null;
    target.mTvReceipt = null;
    target.mLayoutRefund = null;
    target.mTvTotalPrice = null;
    target.mTvShopSubInfo = null;
    target.mIvShopInfoLogo = null;
    target.mTvShopInfoTitle = null;
    target.mLayoutShopInfo = null;
    target.mIconRightService = null;
    target.iconRigtSeriveBean = null;
    target.itemPtRoot = null;
    target.mSplit = null;
    target.mSplit1 = null;
    target.mSplit100 = null;
    target.splitOther = null;
    target.mTvDelete = null;
    target.mIconArrow = null;
    target.mIconAssist = null;
    target.mLayoutRemark = null;
    target.mLayoutOrderRemark = null;
    target.mTvOrderRemark = null;
    target.mLayoutSystemRemark = null;
    target.mTvSystemRemark = null;
    target.drugOrderTag = null;
    target.drugOrderTitle = null;
    target.drugLayout = null;
    target.mLayoutService = null;
    target.mLayoutCommitTime = null;
    target.mLayoutPayTime = null;
    target.mTvPayTime = null;
    target.mLayoutSendTime = null;
    target.mLayoutDealTime = null;
    target.mTvDealTime = null;
    target.mLayoutPayMethod = null;
    target.tvOrderTitle = null;
    target.tvCommitTitle = null;
    target.tvPayTimeTitle = null;
    target.mLayoutContent = null;
    target.mToolbar = null;
    target.mLayoutToolbar = null;
    target.mTvRight = null;
    target.mTvCopy = null;
    target.layoutBg = null;
    target.mTvOrderSn = null;
    target.mLayoutOrderSn = null;
    target.mLayoutCoins = null;
    target.mTvCoinsMoneyDesc = null;
    target.mTvCoisMoney = null;
    target.mTvPayMethod = null;
    target.mTvSendTime = null;
    target.mTvCommitTime = null;
    target.mLayoutExchangeFree = null;
    target.mLayoutFreightMoney = null;
    target.mLayoutMinusSdMoney = null;
    target.mLayoutMinusMoney = null;
    target.mLayoutReductionMemberMoney = null;
    target.mLayoutReductionMoney = null;
    target.mTvMinusSdMoney = null;
    target.mTvReductionMemberMoney = null;
    target.mTvExchangeFreeMoney = null;
    target.mTvSaleContent = null;
    target.mTvReductionMoney = null;
    target.mLayoutBuySubsidy = null;
    target.mTvBuySubsidy = null;
    target.mTvMinusSdType = null;
    target.mTvMore = null;
    target.mTvPay = null;
    target.mTvLogistics_Btn = null;
    target.mTvReturnApply = null;
    target.tvCreditBuy = null;
    target.mLayoutCreditBuy = null;
    target.mLayoutWatch = null;
    target.mTvCreditStatusInfo = null;
    target.mTvCreditInfo = null;
    target.mTvCreditMoney = null;
    target.mLayoutAssist = null;
    target.mTvOrderCancel = null;
    target.mLayoutBottom = null;
    target.mTvReBuyCancel = null;
    target.mTvReBuySuccess = null;
    target.mLayoutActualMoney = null;
    target.mTvActualMoneyTitle = null;
    target.mRecyclerView = null;
    target.mRecyclerLove = null;

    // The listeners captured the constructor's target parameter, so clearing this.target does not
    // detach them. Each one is removed here, and its view_ field is nulled so this binding holds
    // no views either. Because unbind is @CallSuper, an override must call it.
    view_mIconBack.setOnClickListener(null);
    view_mIconBack = null;
    view_mTvChangeAddress.setOnClickListener(null);
    view_mTvChangeAddress = null;
    view_mTvConfirm.setOnClickListener(null);
    view_mTvConfirm = null;
    view_mTvLogistics.setOnClickListener(null);
    view_mTvLogistics = null;
    view_layoutLogistics.setOnClickListener(null);
    view_layoutLogistics = null;
    view_tvReceipt.setOnClickListener(null);
    view_tvReceipt = null;
    view_mLayoutShopInfo.setOnClickListener(null);
    view_mLayoutShopInfo = null;
    view_iconRigtSeriveBean.setOnClickListener(null);
    view_iconRigtSeriveBean = null;
    view_mTvDelete.setOnClickListener(null);
    view_mTvDelete = null;
    view_drugLayout.setOnClickListener(null);
    view_drugLayout = null;
    view_mLayoutService.setOnClickListener(null);
    view_mLayoutService = null;
    view_mTvCopy.setOnClickListener(null);
    view_mTvCopy = null;
    view_mTvMore.setOnClickListener(null);
    view_mTvMore = null;
    view_mTvPay.setOnClickListener(null);
    view_mTvPay = null;
    view_mTvLogistics_Btn.setOnClickListener(null);
    view_mTvLogistics_Btn = null;
    view_mTvReturnApply.setOnClickListener(null);
    view_mTvReturnApply = null;
    view_tvCreditBuy.setOnClickListener(null);
    view_tvCreditBuy = null;
    view_layoutCreditBuy.setOnClickListener(null);
    view_layoutCreditBuy = null;
    view_layoutAssist.setOnClickListener(null);
    view_layoutAssist = null;
    view_mTvOrderCancel.setOnClickListener(null);
    view_mTvOrderCancel = null;
    view_mTvReBuyCancel.setOnClickListener(null);
    view_mTvReBuyCancel = null;
    // The last pair. Any view_ field added to the constructor needs a matching pair here, or its
    // listener keeps the activity reachable from that view.
    view_mTvReBuySuccess.setOnClickListener(null);
    view_mTvReBuySuccess = null;
  }
}
