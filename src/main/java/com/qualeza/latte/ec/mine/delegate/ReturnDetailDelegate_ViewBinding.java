/*
 * Wires the views of the return-detail screen to a ReturnDetailDelegate and routes their clicks to
 * it. The constructor looks up each view by resource id under one root, stores it in a field of
 * the delegate, and for sixteen views attaches a click listener that calls one handler method on
 * the delegate. It also keeps its own reference to each view that has a listener, so that unbind()
 * can later clear those listeners. unbind() reverses the work: it nulls every field it set on the
 * delegate and detaches every listener. It may be called only once per binding.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.AuditView;

/**
 * Implements Unbinder, so its owner holds the instance after construction and calls unbind() when
 * the screen's views are torn down.
 */
public class ReturnDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to tell that the binding
   * has already been cleared.
   */
  private ReturnDetailDelegate target;

  /**
   * Each of these sixteen fields keeps a view that got a click listener, so unbind() can detach it
   * even though most of them are also stored on the delegate. Those delegate fields are nulled
   * first.
   */
  private View layoutProgressView;

  private View tvSendView;

  private View tvSupplementView;

  private View tvCancelView;

  private View tvMoneyInfoView;

  private View tvAfaterPhoneView;

  private View tvSureCommitView;

  private View tvRepairView;

  private View tvShowView;

  private View tvNoCopyView;

  private View tvAdCopyView;

  private View tvOrderSnCopyView;

  private View salePayView;

  private View clickKfSusView;

  /**
   * iconBack and layoutService are found only to attach listeners; the delegate gets no field for
   * them, so these two references are the only way unbind() can reach them.
   */
  private View iconBackView;

  private View layoutServiceView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * delegate's window hierarchy.
   */
  public ReturnDetailDelegate_ViewBinding(ReturnDetailDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any lookup below stops construction with an exception if its id is missing under source or the
   * view has the wrong class. The quoted string only names the field or method in that error. For
   * example, a layout without R.id.tvSend fails with a message mentioning field 'mTvSend' and
   * method 'onSendClick'. So no half-built binding can reach unbind().
   */
  public ReturnDetailDelegate_ViewBinding(final ReturnDetailDelegate target, View source) {
    this.target = target;

    // Kept as a plain View with no cast, so the toolbar layout may be any view class.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    // findRequiredViewAsType finds the view and casts it in one step. A view of the wrong class,
    // for example a plain TextView where AppCompatTextView is expected, fails here and not later
    // in the delegate.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mAuditView = Utils.findRequiredViewAsType(source, R.id.auditView, "field 'mAuditView'", AuditView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'mTvApplyTime'", AppCompatTextView.class);
    target.mTvNO = Utils.findRequiredViewAsType(source, R.id.tvNO, "field 'mTvNO'", AppCompatTextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", AppCompatTextView.class);
    target.mTvGetAddress = Utils.findRequiredViewAsType(source, R.id.tvGetAddress, "field 'mTvGetAddress'", AppCompatTextView.class);
    target.mTvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'mTvContactName'", AppCompatTextView.class);
    target.mTvPostCode = Utils.findRequiredViewAsType(source, R.id.tvPostCode, "field 'mTvPostCode'", AppCompatTextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    // Shared scratch variable, reused for every view that needs both a field and a click listener.
    View view;
    // Views that carry both a field and a handler are found once as plain Views, then cast. The
    // same object serves as the delegate's field and as the listener holder kept in this class.
    view = Utils.findRequiredView(source, R.id.layoutProgress, "field 'mLayoutProgress' and method 'onProgressClick'");
    target.mLayoutProgress = Utils.castView(view, R.id.layoutProgress, "field 'mLayoutProgress'", LinearLayoutCompat.class);
    layoutProgressView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a double tap calls onProgressClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProgressClick();
      }
    });
    // Bound as a field only; this class sets no listener on the money layout.
    target.mLayoutMoney = Utils.findRequiredViewAsType(source, R.id.layoutMoney, "field 'mLayoutMoney'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'mTvSend' and method 'onSendClick'");
    target.mTvSend = Utils.castView(view, R.id.tvSend, "field 'mTvSend'", AppCompatTextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSupplement, "field 'mTvSupplement' and method 'onViewClickToSupplement'");
    target.mTvSupplement = Utils.castView(view, R.id.tvSupplement, "field 'mTvSupplement'", AppCompatTextView.class);
    tvSupplementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickToSupplement();
      }
    });
    // The view id is tvCancel but the delegate field is mTvCanel. Both the cast and the unbind()
    // reset use that field name, so renaming it means changing all three places.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCanel' and method 'onCancelOrder'");
    target.mTvCanel = Utils.castView(view, R.id.tvCancel, "field 'mTvCanel'", AppCompatTextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoneyInfo, "field 'mTvMoneyInfo' and method 'onMoneyInfoWatch'");
    target.mTvMoneyInfo = Utils.castView(view, R.id.tvMoneyInfo, "field 'mTvMoneyInfo'", AppCompatTextView.class);
    tvMoneyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoneyInfoWatch();
      }
    });
    // The id and the stored view use tvAfaterPhone while the delegate field is mTvAfterPhone; the
    // layout resource must keep the id spelled as it is here.
    view = Utils.findRequiredView(source, R.id.tvAfaterPhone, "field 'mTvAfterPhone' and method 'onAfterPhone'");
    target.mTvAfterPhone = Utils.castView(view, R.id.tvAfaterPhone, "field 'mTvAfterPhone'", AppCompatTextView.class);
    tvAfaterPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAfterPhone();
      }
    });
    // Unlike its neighbours, the delegate field has no m prefix (tvSureCommit). Its click goes to
    // onViewClickCommitSure.
    view = Utils.findRequiredView(source, R.id.tvSureCommit, "field 'tvSureCommit' and method 'onViewClickCommitSure'");
    target.tvSureCommit = Utils.castView(view, R.id.tvSureCommit, "field 'tvSureCommit'", AppCompatTextView.class);
    tvSureCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickCommitSure();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRepair, "field 'mTvRepair' and method 'onViewClickRepair'");
    target.mTvRepair = Utils.castView(view, R.id.tvRepair, "field 'mTvRepair'", AppCompatTextView.class);
    tvRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickRepair();
      }
    });
    // From here to the tvShow lookup, every view is stored on the delegate with no click handling.
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'mTvService'", AppCompatTextView.class);
    target.mTvArbitration = Utils.findRequiredViewAsType(source, R.id.tvArbitration, "field 'mTvArbitration'", AppCompatTextView.class);
    target.mLayoutArbitration = Utils.findRequiredViewAsType(source, R.id.layoutArbitration, "field 'mLayoutArbitration'", LinearLayoutCompat.class);
    target.layoutAdressShow = Utils.findRequiredViewAsType(source, R.id.layoutAdressShow, "field 'layoutAdressShow'", LinearLayout.class);
    // The resource id layoutSalesShow lands in the field llSalesShow, so a search by field name
    // will not find the id.
    target.llSalesShow = Utils.findRequiredViewAsType(source, R.id.layoutSalesShow, "field 'llSalesShow'", LinearLayout.class);
    target.itemAdressShow = Utils.findRequiredViewAsType(source, R.id.item_address_show, "field 'itemAdressShow'", LinearLayoutCompat.class);
    target.tvGetTip = Utils.findRequiredViewAsType(source, R.id.tvGetTip, "field 'tvGetTip'", AppCompatTextView.class);
    // Countdown widget from the cn.iwgang library; this class only stores it and leaves the timer
    // untouched.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.mTvSplit = Utils.findRequiredViewAsType(source, R.id.split, "field 'mTvSplit'", AppCompatTextView.class);
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tvOrderSn, "field 'mTvOrderSn'", AppCompatTextView.class);
    target.mTvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tvMoneyTitle, "field 'mTvMoneyTitle'", AppCompatTextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'mTvReason'", AppCompatTextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", AppCompatTextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", AppCompatTextView.class);
    // Three separate RecyclerViews, for goods, pictures and progress, are bound here. Adapters and
    // layout managers are not set in this class, so the delegate must supply them before they show
    // items.
    target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", RecyclerView.class);
    target.picList = Utils.findRequiredViewAsType(source, R.id.list_pic, "field 'picList'", RecyclerView.class);
    target.progressList = Utils.findRequiredViewAsType(source, R.id.progress_list, "field 'progressList'", RecyclerView.class);
    target.mTvGoodNumber = Utils.findRequiredViewAsType(source, R.id.tvGoodNumber, "field 'mTvGoodNumber'", AppCompatTextView.class);
    // The handler name onShowClikc must match the delegate's method exactly, because the anonymous
    // listener calls it directly.
    view = Utils.findRequiredView(source, R.id.tvShow, "field 'tvShow' and method 'onShowClikc'");
    target.tvShow = Utils.castView(view, R.id.tvShow, "field 'tvShow'", AppCompatTextView.class);
    tvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowClikc();
      }
    });
    target.layoutWatch = Utils.findRequiredViewAsType(source, R.id.layoutWatchDetail, "field 'layoutWatch'", LinearLayoutCompat.class);
    target.layoutShow = Utils.findRequiredViewAsType(source, R.id.layoutShow, "field 'layoutShow'", LinearLayoutCompat.class);
    target.llySendShow = Utils.findRequiredViewAsType(source, R.id.llySendShow, "field 'llySendShow'", LinearLayoutCompat.class);
    target.logistiscShow = Utils.findRequiredViewAsType(source, R.id.layoutLogisticsShow, "field 'logistiscShow'", LinearLayout.class);
    target.tvLogisticName = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'tvLogisticName'", AppCompatTextView.class);
    target.tvLogisticOrder = Utils.findRequiredViewAsType(source, R.id.tv_logistics_order, "field 'tvLogisticOrder'", AppCompatTextView.class);
    target.tvLogisticTrace = Utils.findRequiredViewAsType(source, R.id.tv_logistics_trace, "field 'tvLogisticTrace'", AppCompatTextView.class);
    // tvShowLogClick is only stored; this class attaches no listener to it, unlike the three copy
    // buttons that follow.
    target.tvShowLogClick = Utils.findRequiredViewAsType(source, R.id.tvShow_logistics, "field 'tvShowLogClick'", AppCompatTextView.class);
    // Each of the three copy buttons calls its own handler: onCopy_vNo, onCopy_v and onCopy_vSn.
    view = Utils.findRequiredView(source, R.id.tvNoC_copy, "field 'tvNoCopy' and method 'onCopy_vNo'");
    target.tvNoCopy = Utils.castView(view, R.id.tvNoC_copy, "field 'tvNoCopy'", AppCompatTextView.class);
    tvNoCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopy_vNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAd_copy, "field 'tvAdCopy' and method 'onCopy_v'");
    target.tvAdCopy = Utils.castView(view, R.id.tvAd_copy, "field 'tvAdCopy'", AppCompatTextView.class);
    tvAdCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopy_v();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderSn_copy, "field 'tvOrderSnCopy' and method 'onCopy_vSn'");
    target.tvOrderSnCopy = Utils.castView(view, R.id.tvOrderSn_copy, "field 'tvOrderSnCopy'", AppCompatTextView.class);
    tvOrderSnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopy_vSn();
      }
    });
    // This block of sender, receiver, weight, money, time and tip text views is bound as plain
    // fields for the delegate to fill.
    target.tvSendNameGet = Utils.findRequiredViewAsType(source, R.id.tvSendNameGet, "field 'tvSendNameGet'", AppCompatTextView.class);
    target.tvSendPhoneGet = Utils.findRequiredViewAsType(source, R.id.tvSendPhoneGet, "field 'tvSendPhoneGet'", AppCompatTextView.class);
    target.tvSendAdressGet = Utils.findRequiredViewAsType(source, R.id.tvSendAdressGet, "field 'tvSendAdressGet'", AppCompatTextView.class);
    target.tvGetNameGet = Utils.findRequiredViewAsType(source, R.id.tvGetNameGet, "field 'tvGetNameGet'", AppCompatTextView.class);
    target.tvGetPhoneGet = Utils.findRequiredViewAsType(source, R.id.tvGetPhoneGet, "field 'tvGetPhoneGet'", AppCompatTextView.class);
    target.tvGetAdressGet = Utils.findRequiredViewAsType(source, R.id.tvGetAdressGet, "field 'tvGetAdressGet'", AppCompatTextView.class);
    target.tvWeightGet = Utils.findRequiredViewAsType(source, R.id.tvWeightGet, "field 'tvWeightGet'", AppCompatTextView.class);
    target.tvMoneyGet = Utils.findRequiredViewAsType(source, R.id.tvMoneyGet, "field 'tvMoneyGet'", AppCompatTextView.class);
    target.tvTimeGet = Utils.findRequiredViewAsType(source, R.id.tvTimeGet, "field 'tvTimeGet'", AppCompatTextView.class);
    target.tvMaGet = Utils.findRequiredViewAsType(source, R.id.tvMaGet, "field 'tvMaGet'", AppCompatTextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", AppCompatTextView.class);
    target.tvTipsCode = Utils.findRequiredViewAsType(source, R.id.tvTipsCode, "field 'tvTipsCode'", AppCompatTextView.class);
    target.tvPickMsg = Utils.findRequiredViewAsType(source, R.id.tvPickMsg, "field 'tvPickMsg'", AppCompatTextView.class);
    target.tvDiffMsg = Utils.findRequiredViewAsType(source, R.id.tvDiffMsg, "field 'tvDiffMsg'", AppCompatTextView.class);
    target.tvShowMsg = Utils.findRequiredViewAsType(source, R.id.tvShowMsg, "field 'tvShowMsg'", AppCompatTextView.class);
    target.tvFreightMsg = Utils.findRequiredViewAsType(source, R.id.tvFreightMsg, "field 'tvFreightMsg'", AppCompatTextView.class);
    // The id tvLlyMa maps to a LinearLayoutCompat field, so a layout that defines it as a text
    // view fails the type check here.
    target.llyMaGet = Utils.findRequiredViewAsType(source, R.id.tvLlyMa, "field 'llyMaGet'", LinearLayoutCompat.class);
    // The id layoutButtom is stored in the field layoutBottom.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutButtom, "field 'layoutBottom'", LinearLayoutCompat.class);
    target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layoutPay, "field 'layoutPay'", LinearLayoutCompat.class);
    target.salePayGet = Utils.findRequiredViewAsType(source, R.id.salePayGet, "field 'salePayGet'", AppCompatTextView.class);
    target.salePayGetDiff = Utils.findRequiredViewAsType(source, R.id.salePayGetDiff, "field 'salePayGetDiff'", AppCompatTextView.class);
    // salePay is the only view in the pay group with a click handler; salePayGet and
    // salePayGetDiff above are display-only.
    view = Utils.findRequiredView(source, R.id.salePay, "field 'salePay' and method 'onPayActualMoney'");
    target.salePay = Utils.castView(view, R.id.salePay, "field 'salePay'", AppCompatTextView.class);
    salePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayActualMoney();
      }
    });
    // This view is cast to AppCompatImageView rather than a text view. Clicks go to
    // clickKfSuspetion.
    view = Utils.findRequiredView(source, R.id.click_kf_sus, "field 'clickKfSusImg' and method 'clickKfSuspetion'");
    target.clickKfSusImg = Utils.castView(view, R.id.click_kf_sus, "field 'clickKfSusImg'", AppCompatImageView.class);
    clickKfSusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKfSuspetion();
      }
    });
    // The supplement picture layout, its list and the description views are fields only.
    target.layoutPicSupplement = Utils.findRequiredViewAsType(source, R.id.layoutPic_Supplement, "field 'layoutPicSupplement'", LinearLayoutCompat.class);
    target.listPicSl = Utils.findRequiredViewAsType(source, R.id.list_pic_sl, "field 'listPicSl'", RecyclerView.class);
    target.layoutSlDesclly = Utils.findRequiredViewAsType(source, R.id.layoutSlDesc, "field 'layoutSlDesclly'", LinearLayoutCompat.class);
    target.tvSlDescTv = Utils.findRequiredViewAsType(source, R.id.tvSlDesc, "field 'tvSlDescTv'", AppCompatTextView.class);
    // These lookups find views inside an included item layout by their own ids, so those ids must
    // be unique within the window hierarchy or the first match is used.
    target.mItemAssistRoot = Utils.findRequiredViewAsType(source, R.id.item_assist_root, "field 'mItemAssistRoot'", ConstraintLayout.class);
    target.mItemAssistTip = Utils.findRequiredViewAsType(source, R.id.item_assist_tip, "field 'mItemAssistTip'", AppCompatTextView.class);
    target.layoutThType = Utils.findRequiredViewAsType(source, R.id.layoutThType, "field 'layoutThType'", LinearLayoutCompat.class);
    target.mThTvType = Utils.findRequiredViewAsType(source, R.id.thTvType, "field 'mThTvType'", AppCompatTextView.class);
    // Found as a plain View for its listener only; the error text names just the method, because
    // no delegate field receives this view.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The last lookup. If it fails, the fifteen listeners already attached stay on their views,
    // and no binding object is returned to clear them.
    view = Utils.findRequiredView(source, R.id.layoutService, "method 'onLayoutService'");
    layoutServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutService();
      }
    });
  }

  /**
   * Must run after construction has finished and before the views are reused.
   */
  @Override
  public void unbind() {
    ReturnDetailDelegate target = this.target;
    // A second call finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call even if a step
    // below throws.
    this.target = null;

    // Nulling each delegate field stops the delegate from holding views after unbind(). Any later
    // use of these fields by the delegate gets a NullPointerException instead of touching a
    // detached view.
    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mAuditView = null;
    target.mTvApplyTime = null;
    target.mTvNO = null;
    target.mTvPrice = null;
    target.mTvGetAddress = null;
    target.mTvContactName = null;
    target.mTvPostCode = null;
    target.mTv1 = null;
    target.mLayoutProgress = null;
    target.mLayoutMoney = null;
    target.mTvSend = null;
    target.mTvSupplement = null;
    target.mTvCanel = null;
    target.mTvMoneyInfo = null;
    target.mTvAfterPhone = null;
    target.tvSureCommit = null;
    target.mTvRepair = null;
    target.mTvService = null;
    target.mTvArbitration = null;
    target.mLayoutArbitration = null;
    target.layoutAdressShow = null;
    target.llSalesShow = null;
    target.itemAdressShow = null;
    target.tvGetTip = null;
    target.countdownView = null;
    target.mTvSplit = null;
    target.mTvOrderSn = null;
    target.mTvMoneyTitle = null;
    target.mTvReason = null;
    target.mTvType = null;
    target.mTvDesc = null;
    target.goodList = null;
    target.picList = null;
    target.progressList = null;
    target.mTvGoodNumber = null;
    target.tvShow = null;
    target.layoutWatch = null;
    target.layoutShow = null;
    target.llySendShow = null;
    target.logistiscShow = null;
    target.tvLogisticName = null;
    target.tvLogisticOrder = null;
    target.tvLogisticTrace = null;
    target.tvShowLogClick = null;
    target.tvNoCopy = null;
    target.tvAdCopy = null;
    target.tvOrderSnCopy = null;
    target.tvSendNameGet = null;
    target.tvSendPhoneGet = null;
    target.tvSendAdressGet = null;
    target.tvGetNameGet = null;
    target.tvGetPhoneGet = null;
    target.tvGetAdressGet = null;
    target.tvWeightGet = null;
    target.tvMoneyGet = null;
    target.tvTimeGet = null;
    target.tvMaGet = null;
    target.tvTips = null;
    target.tvTipsCode = null;
    target.tvPickMsg = null;
    target.tvDiffMsg = null;
    target.tvShowMsg = null;
    target.tvFreightMsg = null;
    target.llyMaGet = null;
    target.layoutBottom = null;
    target.layoutPay = null;
    target.salePayGet = null;
    target.salePayGetDiff = null;
    target.salePay = null;
    target.clickKfSusImg = null;
    target.layoutPicSupplement = null;
    target.listPicSl = null;
    target.layoutSlDesclly = null;
    target.tvSlDescTv = null;
    target.mItemAssistRoot = null;
    target.mItemAssistTip = null;
    target.layoutThType = null;
    target.mThTvType = null;

    // Listeners are removed after the fields are cleared. Each anonymous listener holds the final
    // target captured in the constructor, so leaving them attached would keep the delegate
    // reachable from any view that outlives it.
    layoutProgressView.setOnClickListener(null);
    layoutProgressView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvSupplementView.setOnClickListener(null);
    tvSupplementView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvMoneyInfoView.setOnClickListener(null);
    tvMoneyInfoView = null;
    tvAfaterPhoneView.setOnClickListener(null);
    tvAfaterPhoneView = null;
    tvSureCommitView.setOnClickListener(null);
    tvSureCommitView = null;
    tvRepairView.setOnClickListener(null);
    tvRepairView = null;
    tvShowView.setOnClickListener(null);
    tvShowView = null;
    tvNoCopyView.setOnClickListener(null);
    tvNoCopyView = null;
    tvAdCopyView.setOnClickListener(null);
    tvAdCopyView = null;
    tvOrderSnCopyView.setOnClickListener(null);
    tvOrderSnCopyView = null;
    salePayView.setOnClickListener(null);
    salePayView = null;
    clickKfSusView.setOnClickListener(null);
    clickKfSusView = null;
    // The two listener-only views are cleared the same way, even though the delegate never held
    // them.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    layoutServiceView.setOnClickListener(null);
    layoutServiceView = null;
  }
}
