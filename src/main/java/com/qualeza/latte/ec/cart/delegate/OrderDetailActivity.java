/*
 * Shows one order's detail screen. getData fetches the order by id_2 or order_sn, stores
 * identifiers and flags in fields, and shows or hides the status header, goods list, price rows,
 * logistics, refund, group-buy and credit-pay sections from the response. Button handlers for pay,
 * cancel, confirm receipt, delete, change address, change spec, after-sale and receipt each call
 * an endpoint or open a popup using those stored fields, so they depend on getData having finished
 * once. Most successful actions call getData again, and several post an order_detail_commit
 * EventBus event carrying mPostion and mType. Two timers run alongside: a CountdownView for unpaid
 * orders that finishes the activity when it ends, and a one-thread executor that ticks the
 * credit-pay remaining time.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.OrderDetailDataConverter;
import com.qualeza.latte.ec.cart.adapter.OrderDetailAdapter;
import com.qualeza.latte.ec.cart.adapter.RefundAdapter;
import com.qualeza.latte.ec.cart.dialog.AfterBuyWatch;
import com.qualeza.latte.ec.cart.dialog.OrderDetailSaleHelpPop;
import com.qualeza.latte.ec.cart.view.RefundPopList;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.detail.OrderDetailLoveAdapter;
import com.qualeza.latte.ec.dou.dialog.DouChooseAddressPop;
import com.qualeza.latte.ec.dou.dialog.DouPayDialog;
import com.qualeza.latte.ec.good.GoodStandardPop;
import com.qualeza.latte.ec.good.GoodStandardWithMutilPopV;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.ec.mine.dialog.OrderReceiptPopV2Window;
import com.qualeza.latte.ec.widget.FtCommitPop;
import com.qualeza.latte.ec.widget.OrderCancelPop;
import com.qualeza.latte.ec.widget.TagTextView;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.base.BuyWatchBean;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.KefuPopSalePopWindow;
import com.qualeza.latte.ui.navigation.MsgCode;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Implements three callbacks. The countdown end callback serves the unpaid-order timer. The
 * customer-service popup's tool callbacks handle online chat and phone. The receipt popup's
 * bottom-bar callbacks handle saving a photo and sharing. Popups created here pass this activity
 * as their listener and report back to these methods.
 */
public class OrderDetailActivity extends BaseEcActivity implements CountdownView.OnCountdownEndListener, KefuPopSalePopWindow.OnClickTools, OrderReceiptPopV2Window.OnBottomInterface {
  @BindView(R2.id.mIconBack)
  IconTextView mIconBack;
  @BindView(R2.id.mTvTitle)
  AppCompatTextView mTvTitle;
  @BindView(R2.id.mTvStatusTitle)
  AppCompatTextView mTvStatusTitle;//已完成
  @BindView(R2.id.mTvStatusContent)
  AppCompatTextView mTvStatusContent;//提示语
  @BindView(R2.id.mIvStatus)
  AppCompatImageView mIvStatus;
  @BindView(R2.id.mCountdownViewSuccess)
  CountdownView mCountdownViewSuccess;
  @BindView(R2.id.mLayout)
  ConstraintLayout mLayout;
  @BindView(R2.id.mLayout1)
  CardView mLayout1;
  @BindView(R2.id.mLayout2)
  FrameLayout mLayout2;//商品
  @BindView(R2.id.mLayout3)
  CardView mLayout3;//实付款
  @BindView(R2.id.mLayout4)
  CardView mLayout4;//配送
  @BindView(R2.id.mLayoutAddress)
  ConstraintLayout mLayoutAddress;
  @BindView(R2.id.mLayoutAddressOther)
  ConstraintLayout mLayoutAddressOther;
  @BindView(R2.id.mIvAddress)
  AppCompatImageView mIvAddress;
  @BindView(R2.id.mTvAddressTime)
  AppCompatTextView mTvAddressTime;
  @BindView(R2.id.mTvAddress)
  AppCompatTextView mTvAddress;
  @BindView(R2.id.mTvAddressTimeOther)
  AppCompatTextView mTvAddressTimeOther;
  @BindView(R2.id.mTvAddressOther)
  AppCompatTextView mTvAddressOther;
  @BindView(R2.id.mTvChangeAddress)
  AppCompatTextView mTvChangeAddress;
  @BindView(R2.id.mTvTotalMoney)
  AppCompatTextView mTvTotalMoney;//商品总金额
  @BindView(R2.id.mLayoutTotalMoney)
  LinearLayoutCompat mLayoutTotalMoney;
  @BindView(R2.id.mTvMinusMoney)
  AppCompatTextView mTvMinusMoney;//可用券抵扣
  @BindView(R2.id.mTvFreightMoney)
  AppCompatTextView mTvFreightMoney;//运费
  @BindView(R2.id.mTvActualMoney)
  AppCompatTextView mTvActualMoney;//实付金额
  @BindView(R2.id.mTvConfirm)
  AppCompatTextView mTvConfirm;//确认收货
  @BindView(R2.id.mTvLogistics)
  TagTextView mTvLogistics;//物流信息
  @BindView(R2.id.mIvLogistics)
  AppCompatImageView mIvLogistics;//物流图标
  @BindView(R2.id.mTvLogisticsTime)
  AppCompatTextView mTvLogisticsTime;//物流时间
  @BindView(R2.id.mTvLogisticsNumber)
  ShapeTextView mTvLogisticsNumber;//包裹数量
  @BindView(R2.id.layoutLogistics)
  ConstraintLayout mLayoutLogistics;//物流

  @BindView(R2.id.tvReceipt)
  AppCompatTextView mTvReceipt;//回执
  @BindView(R2.id.mLayoutRefund)
  CardView mLayoutRefund;//退款卡片
  @BindView(R2.id.mTvTotalPrice)
  AppCompatTextView mTvTotalPrice;//价格
  @BindView(R2.id.mTvShopSubInfo)
  AppCompatTextView mTvShopSubInfo;//总经理
  @BindView(R2.id.mIvShopInfoLogo)
  AppCompatImageView mIvShopInfoLogo;//logo
  @BindView(R2.id.mTvShopInfoTitle)
  AppCompatTextView mTvShopInfoTitle;//商家名称
  @BindView(R2.id.mLayoutShopInfo)
  ConstraintLayout mLayoutShopInfo;//商家
  /**
   * Has no BindView annotation. onBindView looks it up by R.id.iconRight, so it stays null until
   * then, and onMessageNumberShow needs that lookup to have run.
   */
  BGABadgeIconTextView mIconRight;//右上角
  @BindView(R2.id.mIconRightService)
  IconTextView mIconRightService;//右上角
  @BindView(R2.id.iconRigtSeriveBean)
  IconTextView iconRigtSeriveBean;//右上角
  @BindView(R2.id.itemPtRoot)
  ConstraintLayout itemPtRoot;//拼团活动
  @BindView(R2.id.mSplit)
  AppCompatTextView mSplit;
  @BindView(R2.id.mSplit1)
  AppCompatTextView mSplit1;
  @BindView(R2.id.mSplit100)
  AppCompatTextView mSplit100;
  @BindView(R2.id.splitOther)
  AppCompatTextView splitOther;
  @BindView(R2.id.mTvDelete)
  TextBoldView mTvDelete;//删除
  @BindView(R2.id.mIconArrow)
  IconTextView mIconArrow;
  @BindView(R2.id.mIconAssist)
  IconTextView mIconAssist;
  @BindView(R2.id.mLayoutRemark)
  CardView mLayoutRemark;//备注
  @BindView(R2.id.mLayoutOrderRemark)
  LinearLayoutCompat mLayoutOrderRemark;
  @BindView(R2.id.mTvOrderRemark)
  AppCompatTextView mTvOrderRemark;
  @BindView(R2.id.mLayoutSystemRemark)
  LinearLayoutCompat mLayoutSystemRemark;
  @BindView(R2.id.mTvSystemRemark)
  AppCompatTextView mTvSystemRemark;
  /**
   * Order-level goods id read as a string from the detail response. getBuyWatchList uses it, while
   * the int goodsId below comes from the orderExtend items.
   */
  private String goods_id;//商品id
  private int goodsId = 0;//商品id
  /**
   * Order id sent to nearly every order endpoint. getData sends null when it is 0 and then
   * overwrites it with the id the server returns. Later actions therefore use the server's id even
   * when the screen was opened by order number alone.
   */
  public int id_2;//订单id
  /**
   * Order number. It is normalised to "" in onBindView and replaced by the server's order_sn on
   * every detail response.
   */
  public String order_sn = "";//订单号
  /**
   * When false, getData hides the delete button after the status switch, overriding any status
   * case that showed it.
   */
  boolean isShowDeleggate = true;
  public int mType;
  public int mPostion;
  /**
   * Set by the spec-change click handler just before the goods detail request, and read later by
   * changeSku. A SKU change therefore always applies to the order item tapped last.
   */
  private int orderExtendId;//子订单id(订单项目id)
  private String express_code = "";//物流编码
  private String logistics_sn = "";//物流号
  private String logistics_name = "";
  private String logistics_sn_new = "";//顺丰物流号
  private int logistics_count = 0;
  /**
   * Server order status, replaced by 8 when out_ware is 1. onCommentClick, the credit-notice block
   * and both logistics text-colour checks read it after getData.
   */
  private int status;
  private int goods_sale_type = 0;
  private int g_type;//活动类型
  private String mReason = "";
  private String created_at = "";
  private String send_time = "";
  private String platformType = "";
  /**
   * Milliseconds for the unpaid-order countdown. getData stores the server value multiplied by
   * 1000, so 900 becomes 900000.
   */
  private long pay_overtime;
  private String properties = "";
  private String assist_confirm_txt = "";
  private String shopTitle = "";
  private String shopContent = "";
  private String thumb = "";
  private String skuId = "";
  /**
   * Cleared and refilled with one id per orderExtend item on every getData. Re-buy reads index 0,
   * and the whole list goes to OrderCancelPop.
   */
  private List<Long> goodsIdArray = new ArrayList<>();
  private String wz_id = "";
  /**
   * Created empty in onBindView and passed to converter.convertGood. onCommentClick replaces it
   * with converter.getDisMap(), and onDestroy clears it and sets it to null.
   */
  private Map<String, Integer> disMap;
  /**
   * Null until a detail response contains at least one orderExtend item. onCommentClick returns
   * early while it is null.
   */
  private OrderDetailDataConverter converter;
  private String goodsTitle = "";
  private boolean mIsAward;
  private String displayPrice = "";
  /**
   * Snapshot of the fields DouPayDialog needs, rebuilt on each detail response.
   * showPayMethodDialog reads it back by the same keys.
   */
  private MultipleItemEntity wdPopItem;
  private int goodsSize;
  private int typeGood;
  //药品
  @BindView(R2.id.drugOrderTag)
  AppCompatTextView drugOrderTag;
  @BindView(R2.id.drugOrderTitle)
  AppCompatTextView drugOrderTitle;
  @BindView(R2.id.drugLayout)
  CardView drugLayout;
  //服务
  @BindView(R2.id.mLayoutService)
  LinearLayoutCompat mLayoutService;
  @BindView(R2.id.mLayoutCommitTime)
  LinearLayoutCompat mLayoutCommitTime;
  @BindView(R2.id.mLayoutPayTime)
  LinearLayoutCompat mLayoutPayTime;
  @BindView(R2.id.mTvPayTime)
  AppCompatTextView mTvPayTime;
  @BindView(R2.id.mLayoutSendTime)
  LinearLayoutCompat mLayoutSendTime;
  @BindView(R2.id.mLayoutDealTime)
  LinearLayoutCompat mLayoutDealTime;
  @BindView(R2.id.mTvDealTime)
  AppCompatTextView mTvDealTime;
  @BindView(R2.id.mLayoutPayMethod)
  LinearLayoutCompat mLayoutPayMethod;
  @BindView(R2.id.tvOrderTitle)
  AppCompatTextView tvOrderTitle;
  @BindView(R2.id.tvCommitTitle)
  AppCompatTextView tvCommitTitle;

  @BindView(R2.id.tvPayTimeTitle)
  AppCompatTextView tvPayTimeTitle;

  @BindView(R2.id.mLayoutContent)
  NestedScrollView mLayoutContent;
  @BindView(R2.id.mToolbar)
  Toolbar mToolbar;
  @BindView(R2.id.mLayoutToolbar)
  RelativeLayout mLayoutToolbar;
  @BindView(R2.id.mTvRight)
  AppCompatTextView mTvRight;
  @BindView(R2.id.mTvCopy)
  AppCompatTextView mTvCopy;
  @BindView(R2.id.mLayoutBg)
  ConstraintLayout layoutBg;

  @BindView(R2.id.mTvOrderSn)
  AppCompatTextView mTvOrderSn;
  @BindView(R2.id.mLayoutOrderSn)
  LinearLayoutCompat mLayoutOrderSn;
  @BindView(R2.id.mLayoutCoins)
  LinearLayoutCompat mLayoutCoins;

  @BindView(R2.id.mTvCoinsMoneyDesc)
  AppCompatTextView mTvCoinsMoneyDesc;
  @BindView(R2.id.mTvCoisMoney)
  AppCompatTextView mTvCoisMoney;
  @BindView(R2.id.mTvPayMethod)
  AppCompatTextView mTvPayMethod;
  @BindView(R2.id.mTvSendTime)
  AppCompatTextView mTvSendTime;
  @BindView(R2.id.mTvCommitTime)
  AppCompatTextView mTvCommitTime;
  @BindView(R2.id.mLayoutExchangeFree)
  LinearLayoutCompat mLayoutExchangeFree;
  @BindView(R2.id.mLayoutFreightMoney)
  LinearLayoutCompat mLayoutFreightMoney;
  @BindView(R2.id.mLayoutMinusSdMoney)
  LinearLayoutCompat mLayoutMinusSdMoney;
  @BindView(R2.id.mLayoutMinusMoney)
  LinearLayoutCompat mLayoutMinusMoney;
  @BindView(R2.id.mLayoutReductionMemberMoney)
  LinearLayoutCompat mLayoutReductionMemberMoney;
  @BindView(R2.id.mLayoutReductionMoney)
  LinearLayoutCompat mLayoutReductionMoney;
  @BindView(R2.id.mTvMinusSdMoney)
  AppCompatTextView mTvMinusSdMoney;
  @BindView(R2.id.mTvReductionMemberMoney)
  AppCompatTextView mTvReductionMemberMoney;
  @BindView(R2.id.mTvExchangeFreeMoney)
  AppCompatTextView mTvExchangeFreeMoney;
  @BindView(R2.id.mTvSaleContent)
  AppCompatTextView mTvSaleContent;
  @BindView(R2.id.mTvReductionMoney)
  AppCompatTextView mTvReductionMoney;
  @BindView(R2.id.mLayoutBuySubsidy)
  LinearLayoutCompat mLayoutBuySubsidy;
  @BindView(R2.id.mTvBuySubsidy)
  AppCompatTextView mTvBuySubsidy;
  @BindView(R2.id.mTvMinusSdType)
  AppCompatTextView mTvMinusSdType;
  @BindView(R2.id.mTvMore)
  AppCompatTextView mTvMore;
  @BindView(R2.id.mTvPay)
  AppCompatTextView mTvPay;
  @BindView(R2.id.mTvLogistics_Btn)
  AppCompatTextView mTvLogistics_Btn;
  @BindView(R2.id.mTvReturnApply)
  AppCompatTextView mTvReturnApply;
  //立即使用
  @BindView(R2.id.tvCreditBuy)
  AppCompatTextView tvCreditBuy;
  //芝麻分购买
  @BindView(R2.id.layoutCreditBuy)
  ConstraintLayout mLayoutCreditBuy;
  @BindView(R2.id.layoutWatch)
  CardView mLayoutWatch;
  @BindView(R2.id.tvCreditStatusInfo)
  AppCompatTextView mTvCreditStatusInfo;
  @BindView(R2.id.tvCreditInfo)
  AppCompatTextView mTvCreditInfo;
  @BindView(R2.id.tvCreditMoney)
  AppCompatTextView mTvCreditMoney;
  @BindView(R2.id.layoutAssist)
  View mLayoutAssist;

  @BindView(R2.id.mTvOrderCancel)
  AppCompatTextView mTvOrderCancel;
  @BindView(R2.id.mLayoutBottom)
  LinearLayoutCompat mLayoutBottom;
  @BindView(R2.id.mTvReBuyCancel)
  AppCompatTextView mTvReBuyCancel;
  @BindView(R2.id.mTvReBuySuccess)
  AppCompatTextView mTvReBuySuccess;
  @BindView(R2.id.mLayoutActualMoney)
  LinearLayoutCompat mLayoutActualMoney;
  @BindView(R2.id.mTvActualMoneyTitle)
  AppCompatTextView mTvActualMoneyTitle;

  @BindView(R2.id.mRecyclerView)
  RecyclerView mRecyclerView;

  @BindView(R2.id.mRecyclerLove)
  RecyclerView mRecyclerLove;
  private OrderReceiptPopV2Window popWindow;

  /**
   * Shows a dot badge on the top-right icon for any positive count and hides it for zero or less.
   */
  @Override
  protected void onMessageNumberShow(int total) {
    if (total > 0) {
      mIconRight.showCirclePointBadge();
    } else {
      mIconRight.hiddenBadge();
    }
  }


  @Override
  public int setLayout() {
    return R.layout.activity_order_detail;
  }

  /**
   * Remaining credit-pay seconds. getData parses it from remain_time, and the countDown task
   * decrements it once per second.
   */
  private long preTime;
  private Drawable mGrayDrawable;
  private Drawable mGreenDrawable;
  /**
   * When true, the customer-service popup opens right after the screen is built, and again on each
   * onNewIntent.
   */
  public boolean showKefu;
  private String receiver_address = "";
  private String receiver_name = "";
  private String receiver_mobile = "";

  /**
   * Sets up the toolbar, starts the first detail load and cancel-reason prefetch, wires the
   * scroll-driven toolbar style, and optionally opens customer service.
   */
  @Override
  protected void onBindView(Bundle savedInstanceState) {
    setStatusBarHeight(mLayoutToolbar);

    // Must exist before getData runs, because the converter receives this map while building the
    // goods list.
    disMap = new HashMap<>();
    if (TextUtils.isEmpty(order_sn))
      order_sn = "";

    mTvTitle.setVisibility(View.GONE);
    // The badge icon is found by id here rather than bound by annotation. From here on it opens
    // the quick-tools popup and receives the same colour changes as the back icon.
    mIconRight = (BGABadgeIconTextView) findViewById(R.id.iconRight);
    mIconRight.setVisibility(View.VISIBLE);
    mIconRight.setOnClickListener(v -> {
      showQuickToolsPop();
    });
    // The toolbar starts transparent with white icons to sit over the status header. The scroll
    // listener below switches the style.
    mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
    mIconBack.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
    mIconRight.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
    mGrayDrawable = ContextCompat.getDrawable(mContext, R.drawable.ec_shape_order_detail_gray);//灰色
    mGreenDrawable = ContextCompat.getDrawable(mContext, R.drawable.ec_shape_order_detail_green);//绿色
    mCountdownViewSuccess.setOnCountdownEndListener(this);
    getData();
    // Prefetches the cancel reasons with showDialog false. judgeCancel can then usually open the
    // cancel popup without a second request, and it fetches them only if mReason is still empty.
    getCancelReson(false);
    // Scroll threshold, 40pt converted to pixels for the current screen. The toolbar style flips
    // when scrollY passes it.
    int top = AutoSizeUtils.pt2px(mContext, 40);
    mLayoutContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // At or above the threshold (scrollY <= top) the bar is transparent with white icons and
        // no title. Past it the bar turns white, the icons turn dark and the status name shows as
        // the title.
        if (scrollY <= top) {
          mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
          mIconBack.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
          mIconRight.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
          mTvTitle.setVisibility(View.GONE);
        } else {
          mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
          mIconBack.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
          mIconRight.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
          mTvTitle.setVisibility(View.VISIBLE);
        }
      }
    });
    // The popup reports chat and phone taps back through onOnlineClick and onPhoneClick, because
    // this activity is passed as its listener.
    if (showKefu) {
      KefuPopSalePopWindow popWindow = new KefuPopSalePopWindow(mContext);
      popWindow.setOnClickTools(this);
      popWindow.showPopupWindow();
    }
  }

  /**
   * Reuses this instance for a new order. The new intent is stored, the route extras are injected
   * again, and the detail reloads.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent has to come before inject so that injection reads the new intent's extras, not
    // those of the intent that first created the activity.
    setIntent(intent);
    ARouter.getInstance().inject(this);
    getData();

    if (showKefu) {
      KefuPopSalePopWindow popWindow = new KefuPopSalePopWindow(mContext);
      popWindow.setOnClickTools(this);
      popWindow.showPopupWindow();
    }
  }


  @OnClick(R2.id.mTvCopy)
  public void onCopyClick() {
    // Copies order_sn as plain text. Before the first detail response this is whatever value was
    // injected or the empty string set in onBindView.
    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("订单编号", order_sn);
    cmb.setPrimaryClip(clip);
    ToastUtils.show("复制成功");
  }

  /**
   * 在线客服
   */
  @OnClick(R2.id.mLayoutService)
  public void onServiceClick() {
    // Same customer-service popup as the auto-open path, with this activity as the tools listener.
    KefuPopSalePopWindow popWindow = new KefuPopSalePopWindow(mContext);
    popWindow.setOnClickTools(this);
    popWindow.showPopupWindow();
  }

  /**
   * 在线客服
   */
  @OnClick(R2.id.iconRigtSeriveBean)
  public void onServiceClickBeanWd() {
    // Bound to the service icon that getData shows only for type 25 orders, where the regular
    // service row is hidden.
    KefuPopSalePopWindow popWindow = new KefuPopSalePopWindow(mContext);
    popWindow.setOnClickTools(this);
    popWindow.showPopupWindow();
  }

  /**
   * 确认收货
   */
  @OnClick(R2.id.mTvConfirm)
  public void onConfirmClick() {
    // Only asks for confirmation. The receipt request runs in sureGet after the positive button.
    showGetDialog();
  }


  /**
   * 商家信息
   */
  @OnClick(R2.id.mLayoutShopInfo)
  public void onShopInfoClick() {
    //商家信息
    ARouter.getInstance().build("/ui/webview/newpeople")
        .withString("api_param", "h5/index.html#/shopInfo?goodsId=" + goodsId).navigation();
  }

  /**
   * 处方详情
   */
  @OnClick(R2.id.drugLayout)
  public void onDrugInfo() {
    // wz_id is filled only when the detail response has prescription_info. Otherwise the route
    // receives the field's initial empty string.
    ARouter.getInstance().build("/activity/main/drug/prescription/detail").withString("id", wz_id).navigation();
  }

  @OnClick(R2.id.layoutAssist)
  public void onlayoutAssistClick() {
    // Shows the assist text stored from sale_assist. The layout that triggers this is visible only
    // when assist_status is 2.
    OrderDetailSaleHelpPop helpPop = new OrderDetailSaleHelpPop(mContext, assist_confirm_txt);
    helpPop.showPopupWindow();
  }

  @OnClick(R2.id.mIconBack)
  void onBackClick() {
    // Closes the screen without posting any order event.
    finish();
  }

  /**
   * Opens tracking with logistics_sn_new, not logistics_sn, plus the first item's thumbnail and
   * express_code from the last detail response.
   */
  @OnClick(R2.id.layoutLogistics)
  void onFlowClick() {
    //物流跟踪
    ARouter.getInstance().build("/mine/order/flow").withString("imageUrl", thumb).withString("logisticsStatus", "").withString("order_sn", order_sn).
        withString("expressCode", express_code).withString("logisticsSn", logistics_sn_new).
        withInt("type", 3).navigation();
  }

  /**
   * 更多功能
   */
  @OnClick(R2.id.mTvMore)
  void onMoreClick() {
    // Builds a small popup offering receipt and tracking. getData shows the More button only for
    // status 3 with show_pay 1, and in that case it hides the separate receipt and tracking
    // buttons.
    try {
      PopupWindow popupWindow = new PopupWindow(mContext);
      View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_more_operate, null);
      // The popup entries reuse onCommentClick and oLogisticsBtnClick2, so they keep the receipt
      // debounce and the same tracking parameters.
      view.findViewById(R.id.tvReceipt).setOnClickListener(v -> onCommentClick());
      view.findViewById(R.id.tvLogistics_btn).setOnClickListener(v -> oLogisticsBtnClick2());
      int popupWidth = ConstraintLayout.LayoutParams.WRAP_CONTENT;  //宽
      int popupHeight = ConstraintLayout.LayoutParams.WRAP_CONTENT;  //高
      popupWindow.setWidth(popupWidth);
      popupWindow.setHeight(popupHeight);
      popupWindow.setContentView(view);
      //点击外面的控件也可以使得PopUpWindow dimiss
      popupWindow.setOutsideTouchable(true);
      //设置PopUpWindow的背景
      popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
      // The popup is placed at a fixed 12pt from the left. Its y is the button's top edge minus
      // 80pt, so it opens above the button; for a button top at 1500px the popup starts 80pt
      // higher.
      int[] location = new int[2];
      mTvMore.getLocationOnScreen(location);
      int x = location[0];
      int y = location[1];
      popupWindow.showAtLocation(mTvMore, Gravity.NO_GRAVITY, AutoSizeUtils.pt2px(mContext, 12), y - AutoSizeUtils.pt2px(mContext, 80));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Fills the alternate payment card (layout6) and decides which payment card mLayout4 hangs
   * below. It returns before touching any view when the order JSON is empty.
   */
  private void showOrderDouView(JSONObject result) {

    if (EmptyUtils.isEmpty(result))
      return;
    CardView layoutH = (CardView) findViewById(R.id.layout6);
    LinearLayoutCompat layoutActDouMoney = layoutH.findViewById(R.id.layoutActDouMoney);
    LinearLayoutCompat layoutFreightDouMoney = layoutH.findViewById(R.id.layoutFreightDouMoney);
    LinearLayoutCompat layoutDouUse = layoutH.findViewById(R.id.layoutDouUse);
    AppCompatTextView tvFreightDouMoney = (AppCompatTextView) layoutH.findViewById(R.id.tvFreightDouMoney);
    AppCompatTextView tvDouMoneyUse = (AppCompatTextView) layoutH.findViewById(R.id.tvDouMoneyUse);
    AppCompatTextView tvActDouMoney = (AppCompatTextView) layoutH.findViewById(R.id.tvActDouMoney);
    AppCompatTextView tvActualDouMoney = (AppCompatTextView) layoutH.findViewById(R.id.tvActualDouMoney);
    // mLayout4 is re-anchored on every call, so switching between a type 25 order and another
    // order moves the delivery card under whichever payment card is visible.
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mLayout4.getLayoutParams();
    //类型上 25
    int type = result.getIntValue("type");
    // Type 25 shows layout6 and hides the regular payment card. Every other type does the reverse.
    if (type == 25) {
      mLayout3.setVisibility(View.GONE);
      layoutH.setVisibility(View.VISIBLE);
      params.topToBottom = R.id.layout6;

    } else {
      mLayout3.setVisibility(View.VISIBLE);
      layoutH.setVisibility(View.GONE);
      params.topToBottom = R.id.layout3;
    }

    mLayout4.setLayoutParams(params);
    JSONArray orderExtend = result.getJSONArray("orderExtend");
    double goodsFee = result.getDoubleValue("goods_fee");
    double freightFee = result.getDoubleValue("freight_fee");
    double actual_fee = result.getDoubleValue("actual_fee");
    if (freightFee > 0) {
      layoutFreightDouMoney.setVisibility(View.VISIBLE);
    } else {
      layoutFreightDouMoney.setVisibility(View.GONE);
    }

    // Money part of the order total, excluding freight. With actual_fee 12.5 and freight_fee 2.5
    // it is 10, so the money row shows, formatted by PayUtil.formatToNumber with precision 2.
    double allMoney = actual_fee - freightFee;
    //商品金币
    if (allMoney > 0) {
      layoutActDouMoney.setVisibility(View.VISIBLE);
    } else {
      layoutActDouMoney.setVisibility(View.GONE);

    }
    //抵扣
    if (goodsFee > 0) {
      layoutDouUse.setVisibility(View.VISIBLE);
    } else {
      layoutDouUse.setVisibility(View.GONE);

    }
    String actu_ps = TonnyUtil.doubleTrans(actual_fee);
    String allMoney_ps = PayUtil.formatToNumber(allMoney, 2);
    tvFreightDouMoney.setText("¥" + TonnyUtil.doubleTrans(freightFee));
    tvActDouMoney.setText("¥" + allMoney_ps);
    tvDouMoneyUse.setText(TonnyUtil.doubleTrans(goodsFee));
    // With a positive actual_fee the total shows money plus vouchers. With zero it shows only the
    // goods_fee voucher count.
    if (actual_fee > 0)
      tvActualDouMoney.setText("¥" + actu_ps + "元" + "+" + TonnyUtil.doubleTrans(goodsFee) + "消费券");
    else
      tvActualDouMoney.setText(TonnyUtil.doubleTrans(goodsFee) + "消费券");
  }

  /**
   * The dialog cannot be dismissed by touching outside or pressing back, so the user must choose
   * confirm or cancel.
   */
  private void showGetDialog() {
    new AlertDialog.Builder(mContext)
        .setTitle("")
        .setMessage("是否确认收货？")
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            sureGet(id_2);
          }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).setCancelable(false).create().show();
  }

  /**
   * Posts the receipt confirmation as a raw body. On success it notifies the list through
   * EventBus, reloads the detail, and offers a comment prompt for the order's first item.
   */
  public void sureGet(int orderId) {
    Call call = RestClient.builder().loader(mContext).url("v1/order/confirm-receipt").params("id", orderId).success(new ISuccess() {
          @Override
          public void onSuccess(String response) {
            showMessage("确认收货成功");
            // The int pair carries the list position and tab type this screen was opened with, so
            // the sender's list can update the right row.
            EventBus.getDefault().post(new MessageEvent("order_detail_commit", new int[]{mPostion, mType}));
            getData();
            //弹出评论框
            AutoConverObject item = new AutoConverObject();
            item.title = goodsTitle;
            item.subTitle = properties;
            item.picImg = thumb;
            item.price = displayPrice;
            item.number = goodsSize;
            showCommentDialog(orderId, item);
          }
        }

    ).error(new GlobleError()).raw().build().postRaw();
    mCalls.add(call);
  }

  /**
   * The negative button passes no listener and only closes the dialog. Going to the comment page
   * finishes this screen and passes position -1.
   */
  private void showCommentDialog(int orderId, AutoConverObject item) {

    new AlertDialog.Builder(mContext)
        .setMessage("亲，您当前订单已完成，请进行评价～")
        .setNegativeButton("取消", null)
        .setPositiveButton("去评价", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            ARouter.getInstance().build("/good/comment").withInt("order_id", orderId).withObject("item", item).withInt("position", -1).navigation();
            finish();
          }
        }).create().show();

  }

  /**
   * Shuts down the credit-pay ticker so it stops posting UI updates after the views are gone. The
   * unpaid-order CountdownView is not stopped here.
   */
  @Override
  public void onDestroy() {
    disMap.clear();
    disMap = null;
    // scheduled stays null unless countDown ran, and shutdownNow is skipped if the ticker already
    // stopped itself at 59 seconds.
    if (scheduled != null && !scheduled.isShutdown()) {
      scheduled.shutdownNow();
    }
    super.onDestroy();
  }

  /**
   * Looks up the product manual list. An empty or missing list shows a message, several entries
   * open the AfterBuyWatch popup with the raw response, and exactly one entry opens the manual web
   * page directly.
   */
  private void getBuyWatchList(String goodsId) {
    Call call = RestClient.builder().url("v1/order/get-manual").params("goods_id", goodsId).success(new ISuccess() {
      @Override
      public void onSuccess(String response) {
        JSONObject jsonObject0 = JSONObject.parseObject(response);
        JSONObject jsonObject1 = jsonObject0.getJSONObject("data");
        // When data is empty nothing happens at all, not even the empty-manual message.
        if (EmptyUtils.isNotEmpty(jsonObject1)) {
          JSONArray jsonArray = jsonObject1.getJSONArray("list");
          int size = jsonArray == null ? 0 : jsonArray.size();
          if (size == 0) {
            showMessage("暂无说明书");
          } else {
            if (size > 1) {
              AfterBuyWatch buyWatch = new AfterBuyWatch(mContext, response);
              buyWatch.showPopupWindow();
            } else {
              JSONObject jsonObject = jsonArray.getJSONObject(0);
              String time = jsonObject.getString("title");
              String content = jsonObject.getString("rich_content");
              BuyWatchBean buyWatchBean = new BuyWatchBean();
              buyWatchBean.id = jsonObject.getString("id");
              // The bean's title field carries goods_id, and that value is concatenated into the
              // page query together with the manual entry id.
              buyWatchBean.title = jsonObject1.getString("goods_id");
              buyWatchBean.subTitle = jsonObject1.getString("goods_title");
              buyWatchBean.picImg = jsonObject1.getString("goods_thumb");
              ARouter.getInstance().build("/ui/webview/newpeople")
                  .withString("api_param", "h5/index.html#/goodsManual?goods_id=" + buyWatchBean.title+"&id="+buyWatchBean.id)
                  .withObject("bean",buyWatchBean)
                  .withBoolean("toolbar", true)
                  .withString("title", time)
                  .navigation();
            }
          }
        }
      }
    }).error(new GlobleError()).build().get();
    mCalls.add(call);
  }

  /**
   * Loads the order and rebuilds the whole screen from it, and it is called again after every
   * state-changing action. The success handler writes many fields that the click handlers read
   * later, so handlers used before the first response see default values.
   */
  private void getData() {
    // A zero id is sent as null, which lets the server find the order by order_sn alone. The order
    // number is sent as "" when empty.
    Call call = RestClient.builder().loader(mContext).url("v1/order/detail").
        params("id", id_2 == 0 ? null : id_2).
        params("order_sn", EmptyUtils.isEmpty(order_sn) ? "" : order_sn).
        params("referrer_uid", 0).
        success(new ISuccess() {
          @Override
          public void onSuccess(String response) {
            JSONObject result = JSON.parseObject(response);
            JSONObject data = result.getJSONObject("data");
            int sts = data.getIntValue("supplier_description_switch");
            receiver_address = data.getString("receiver_address");
            receiver_name = data.getString("receiver_name");
            receiver_mobile = data.getString("receiver_mobile");
            String status_name = data.getString("status_name");
            int g_type1 = data.getIntValue("type");
            int sub_type = data.getIntValue("sub_type");
            g_type = g_type1;
            express_code = data.getString("express_code");
            id_2 = data.getIntValue("id");
            goods_id = data.getString("goods_id");
            int show_edit_address = data.getIntValue("show_edit_address");//	是否可修改地址:0为不可修改，1为可修改
            logistics_sn = data.getString("logistics_sn");
            logistics_name = data.getString("logistics_name");
            logistics_count = data.getIntValue("logistics_count");
            logistics_sn_new = data.getString("logistics_sn_new");
            order_sn = data.getString("order_sn");
            mIsAward = data.getBooleanValue("is_award");
            // Server seconds converted for the countdown. For example, 600 becomes 600000 before
            // start() receives it.
            pay_overtime = data.getLongValue("pay_overtime") * 1000;
            typeGood = data.getIntValue("type");
            goods_sale_type = data.getIntValue("goods_sale_type");
            int goodsStatus = data.getIntValue("goods_status");//商品是否已删除  10 没有

            properties = data.getString("properties");
            skuId = data.getString("sku_id");
            int goods_form = data.getIntValue("goods_form");
            int is_show_monet_gone = data.getIntValue("is_show_money_gone");
            int isShowRefundInfo = data.getIntValue("is_show_refund_info");
            JSONObject refundInfo = data.getJSONObject("refund_info");
            long auto_complete = data.getLongValue("auto_complete");
            status = data.getIntValue("status");
            int out_ware = data.getIntValue("out_ware");
            // out_ware 1 overrides any server status with 8, so the out-of-stock case in the
            // switch runs instead of the status's own case.
            if (out_ware == 1) {
              status = 8;
            }
            int isSaleOverDay = data.getIntValue("is_sale_over_day");
            tip = data.getString("sale_over_day_name");


            mTvStatusTitle.setText(status_name);
            mTvTitle.setText(status_name);
            // show_edit_address 1 is the only value that shows the change-address button.
            mTvChangeAddress.setVisibility(show_edit_address == 1 ? View.VISIBLE : View.GONE);

            JSONObject recipe = data.getJSONObject("prescription_info");
            // When prescription_info is absent, drugLayout keeps whatever visibility it had from
            // the layout or a previous refresh.
            if (EmptyUtils.isNotEmpty(recipe)) {
              int isMedicineOrder = recipe.getIntValue("is_medicine_order");
              wz_id = recipe.getString("wz_id");
              if (isMedicineOrder == 1) {
                drugLayout.setVisibility(View.VISIBLE);
              } else {
                drugLayout.setVisibility(View.GONE);
              }
            }
            JSONObject otherDiscount = data.getJSONObject("other_discount");
            int isGoodsManual = data.getIntValue("is_goods_manual");
            // The click listener is set or cleared together with the visibility, so a hidden card
            // keeps no stale handler between refreshes.
            if (isGoodsManual == 1) {
              mLayoutWatch.setVisibility(View.VISIBLE);
              mLayoutWatch.setOnClickListener(v -> {
                getBuyWatchList(goods_id);
              });
            } else {
              mLayoutWatch.setVisibility(View.GONE);
              mLayoutWatch.setOnClickListener(null);
            }
            // The coin row shows whenever other_discount is present. Its title and amount are
            // replaced only when the nested values are non-empty, so otherwise the texts from the
            // layout or the last refresh remain.
            if (EmptyUtils.isNotEmpty(otherDiscount)) {
              //coins抵扣金
              String coins_title = otherDiscount.getString("type_name");
              if (EmptyUtils.isNotEmpty(coins_title)) {
                mTvCoinsMoneyDesc.setText(coins_title + "抵扣");
              }
              JSONObject info = otherDiscount.getJSONObject("info");
              if (EmptyUtils.isNotEmpty(info)) {
                String coins_money = info.getString("coin_to_money");
                if (EmptyUtils.isNotEmpty(coins_money)) {
                  mTvCoisMoney.setText("¥" + coins_money);
                }
              }
              mLayoutCoins.setVisibility(View.VISIBLE);
            } else {
              mLayoutCoins.setVisibility(View.GONE);

            }
            JSONObject jsonObject = data.getJSONObject("join_group_infos");
            // Group-buy panel. A status other than 2 shows the finished panel with one or two
            // avatars, and status 2 shows the in-progress panel with a countdown and share button.
            if (EmptyUtils.isNotEmpty(jsonObject)) {
              itemPtRoot.setVisibility(View.VISIBLE);
              int pt_status = jsonObject.getIntValue("status");//拼团状态
              String pt_param = jsonObject.getString("pin_param");
              ConstraintLayout itemClL = itemPtRoot.findViewById(R.id.item_pt_over_cl);
              ConstraintLayout itemCl = itemPtRoot.findViewById(R.id.item_pt_cl);
              if (pt_status != 2) {
                itemClL.setVisibility(View.VISIBLE);
                itemCl.setVisibility(View.GONE);
                TextBoldView title_txt = itemClL.findViewById(R.id.item_pt_over_title);
                AppCompatTextView desc_txt = itemClL.findViewById(R.id.item_pt_over_desc);
                String result_desc = jsonObject.getString("pin_result_desc");
                String result_sub_desc = jsonObject.getString("pin_result_sub_desc");
                if (EmptyUtils.isNotEmpty(result_desc)) {
                  title_txt.setText(result_desc);
                }
                if (EmptyUtils.isNotEmpty(result_sub_desc)) {
                  desc_txt.setText(result_sub_desc);
                }
                AppCompatImageView img1 = itemClL.findViewById(R.id.item_pt_over_img1);
                AppCompatImageView img2 = itemClL.findViewById(R.id.item_pt_over_img2);
                String url1 = jsonObject.getString("pin_act_start_user_avatar");
                String url2 = jsonObject.getString("pin_act_follow_user_avatar");
                ImageShowUtils.load(mContext, img1, url1, ImageOptionUtils.getCircleAvatarOptions());
                // The second avatar shows only when its URL is non-empty. The first avatar loads
                // unconditionally.
                if (EmptyUtils.isNotEmpty(url2)) {
                  ImageShowUtils.load(mContext, img2, url2, ImageOptionUtils.getCircleAvatarOptions());
                  img2.setVisibility(View.VISIBLE);
                } else {
                  img2.setVisibility(View.GONE);
                }
              } else {
                itemCl.setVisibility(View.VISIBLE);
                itemClL.setVisibility(View.GONE);
                AppCompatImageView itemCLImg = itemCl.findViewById(R.id.item_pt_img);
                AppCompatImageView itemClAdd = itemCl.findViewById(R.id.item_pt_add);
                TextBoldView itemClContent = itemCl.findViewById(R.id.item_pt_tips);
                AppCompatTextView itemClCommit = itemCl.findViewById(R.id.item_pt_commit);
                String img = jsonObject.getString("pin_act_start_user_avatar");
                ImageShowUtils.load(mContext, itemCLImg, img, ImageOptionUtils.getCircleAvatarOptions());
                String result_desc = jsonObject.getString("pin_result_desc");
                if (EmptyUtils.isNotEmpty(result_desc))
                  itemClContent.setText(result_desc);
                CountdownView countView = itemCl.findViewById(R.id.item_pt_count);
                // Seconds remaining converted the same way as pay_overtime. For example, 30
                // becomes 30000 for start().
                long showTime = jsonObject.getLongValue("seconds_remaining") * 1000;
                countView.start(showTime);
                countView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                  @Override
                  public void onEnd(CountdownView cv) {
                    // When the group countdown ends, the detail reloads after one second instead
                    // of at once. The Handler is created on the thread running onEnd and posts the
                    // reload back to it.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                      public void run() {
                        getData();
                      }
                    };
                    handler.postDelayed(runnable, 1000);

                  }
                });
                // The share route gets goodsId as it stood when this listener was created. At that
                // point goodsId still holds the previous response's last item, because the
                // orderExtend loop runs later in this method.
                itemClCommit.setOnClickListener(v -> {
                  ARouter.getInstance().build("/share/platform").withInt("id", goodsId)
                      .withInt("type", 5).withString("pin", pt_param).navigation();

                });
              }

            } else {
              itemPtRoot.setVisibility(View.GONE);
            }
            //实付款
            showOrderDouView(data);
            // The payment countdown is stopped and hidden before the switch, so a refresh never
            // leaves an old timer running. Only status 1 with a positive pay_overtime starts it
            // again.
            if (mCountdownViewSuccess != null) {
              mCountdownViewSuccess.stop();
              mCountdownViewSuccess.setVisibility(View.GONE);
            }
            // 8: 出库中（out_ware 为 1）
            switch (status) {
              // goodsStatus 10 chooses the buy-again button over the do-not-buy button. Type 25
              // then hides both, which overrides that choice.
              case 0:
                mTvStatusContent.setText("您的订单已取消");
                mIvStatus.setBackgroundResource(R.mipmap.ec_icon_order_detail_status_3);

                if (goodsStatus == 10) {
                  mTvReBuySuccess.setVisibility(View.VISIBLE);
                  mTvReBuyCancel.setVisibility(View.GONE);
                } else {
                  mTvReBuySuccess.setVisibility(View.GONE);
                  mTvReBuyCancel.setVisibility(View.VISIBLE);
                }
                mTvReceipt.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.VISIBLE);
                mTvConfirm.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);

                if (g_type1 == 25) {
                  mTvReBuySuccess.setVisibility(View.GONE);
                  mTvReBuyCancel.setVisibility(View.GONE);
                }
                break;
              // Unpaid orders show the pay button, with the cancel button hidden only for typeGood
              // 16, and the total price view is made invisible but keeps its space.
              case 1:
                mLayout1.setVisibility(View.VISIBLE);
                if (typeGood == 16) {
                  mTvOrderCancel.setVisibility(View.GONE);
                } else {
                  mTvOrderCancel.setVisibility(View.VISIBLE);

                }

                mIvStatus.setBackgroundResource(R.mipmap.ec_icon_order_detail_status_2);
                mTvPay.setVisibility(View.VISIBLE);
                mTvTotalPrice.setVisibility(View.INVISIBLE);
                // The timer starts only for a positive deadline. With zero, the hint text is left
                // unchanged and the view stays hidden.
                if (pay_overtime > 0) {
                  mCountdownViewSuccess.setVisibility(View.VISIBLE);
                  // Both configs hide days and hours, so only minutes and seconds show. Type 25
                  // uses Chinese minute and second suffixes, and other types use a colon
                  // separator.
                  if (g_type1 == 25) {
                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                        .setShowDay(false)
                        .setShowHour(false)
                        .setSuffixMinute("分")
                        .setSuffixSecond("秒")
                        .build();
                    mCountdownViewSuccess.dynamicShow(dynamicConfig);
                  } else {

                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                        .setShowDay(false)
                        .setShowHour(false)
                        .setSuffixMinute(":")
                        .setSuffixSecond("")
                        .build();
                    mCountdownViewSuccess.dynamicShow(dynamicConfig);
                  }
                  mCountdownViewSuccess.start(pay_overtime);
                  mTvStatusContent.setText("剩余支付时间：");
                }
                mTvReceipt.setVisibility(View.VISIBLE);
                mTvReBuySuccess.setVisibility(View.GONE);
                mTvReBuyCancel.setVisibility(View.GONE);
                mTvLogistics_Btn.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.GONE);
                mTvConfirm.setVisibility(View.GONE);
                break;
              case 2:
                if (typeGood == 16) {
                  mTvOrderCancel.setVisibility(View.GONE);
                } else {
                  mTvOrderCancel.setVisibility(View.VISIBLE);
                }
                mTvDelete.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                mTvStatusContent.setText("正在准备发货中，请耐心等待");
                mIvStatus.setBackgroundResource(R.mipmap.ec_icon_order_detail_status_2);
                mTvReceipt.setVisibility(View.VISIBLE);

                break;
              case 3:
                mLayout4.setVisibility(View.VISIBLE);
                mLayoutLogistics.setVisibility(View.VISIBLE);
                mTvConfirm.setVisibility(View.VISIBLE);
                if (typeGood == 16) {
                  mTvReturnApply.setVisibility(View.GONE);
                } else {
                  mTvReturnApply.setVisibility(View.VISIBLE);

                }
                mTvStatusContent.setText("我们正在努力配送，请耐心等待");
                mTvDelete.setVisibility(View.GONE);
                mIvStatus.setBackgroundResource(R.mipmap.ec_icon_order_detail_status_2);
                mTvReBuySuccess.setVisibility(View.GONE);
                mTvReBuyCancel.setVisibility(View.GONE);
                mTvReceipt.setVisibility(View.VISIBLE);
                mTvOrderCancel.setVisibility(View.GONE);
                if (g_type1 == 25) {
                  mTvLogistics_Btn.setVisibility(View.GONE);
                } else {
                  mTvLogistics_Btn.setVisibility(View.VISIBLE);
                }
                mTvReturnApply.setVisibility(View.VISIBLE);
                break;
              // Reached only through out_ware 1. It hides logistics, confirmation, buy-again,
              // cancel and after-sale buttons and shows the receipt button.
              case 8:
                mTvStatusContent.setText("您的订单正在出库中，即将向您飞奔而来～");
                mTvDelete.setVisibility(View.GONE);
                mIvStatus.setBackgroundResource(R.mipmap.ec_icon_order_detail_out_of_stock);
                mTvReceipt.setVisibility(View.VISIBLE);
                mLayoutLogistics.setVisibility(View.GONE);
                mTvLogistics_Btn.setVisibility(View.GONE);
                mTvConfirm.setVisibility(View.GONE);
                mTvReBuySuccess.setVisibility(View.GONE);
                mTvReBuyCancel.setVisibility(View.GONE);
                mTvOrderCancel.setVisibility(View.GONE);
                mTvReturnApply.setVisibility(View.GONE);
                break;
              // Statuses 4 and 5 share one branch. goods_form 2 hides the address card, and
              // goodsStatus then type 25 decide the buy-again buttons in the same order as status
              // 0.
              case 4:
              case 5:
                mTvDelete.setVisibility(View.VISIBLE);
                mLayoutLogistics.setVisibility(View.VISIBLE);
                mTvLogistics_Btn.setVisibility(View.GONE);
                mTvReceipt.setVisibility(View.VISIBLE);
                mTvReBuySuccess.setVisibility(View.GONE);

                if (typeGood == 16) {
                  mTvReturnApply.setVisibility(View.GONE);
                } else {
                  mTvReturnApply.setVisibility(View.VISIBLE);
                }
                mTvStatusContent.setText("您的订单已完成，祝您购物愉快！");
                if (goods_form == 2) {
                  mLayoutAddress.setVisibility(View.GONE);
                } else {
                  mLayoutAddress.setVisibility(View.VISIBLE);
                }
                if (goodsStatus == 10) {
                  mTvReBuySuccess.setVisibility(View.VISIBLE);
                  mTvReBuyCancel.setVisibility(View.GONE);
                } else {
                  mTvReBuySuccess.setVisibility(View.GONE);
                  mTvReBuyCancel.setVisibility(View.VISIBLE);
                }
                if (g_type1 == 25) {
                  mTvReBuySuccess.setVisibility(View.GONE);
                  mTvReBuyCancel.setVisibility(View.GONE);
                }
                break;
              // buy-again is first set from typeGood, but the goodsStatus check right after sets
              // both buy-again buttons again, so that check decides which one shows.
              case 7:
                mTvDelete.setVisibility(View.VISIBLE);
                mLayoutLogistics.setVisibility(View.VISIBLE);
                mTvReturnApply.setVisibility(View.GONE);
                mTvLogistics_Btn.setVisibility(View.GONE);
                mTvReceipt.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                if (typeGood == 16) {
                  mTvReBuySuccess.setVisibility(View.GONE);
                } else {
                  mTvReBuySuccess.setVisibility(View.VISIBLE);
                }
                mTvStatusContent.setText("您的订单已关闭");
                mIvStatus.setBackgroundResource(R.mipmap.ec_icon_order_detail_status_3);

                if (goodsStatus == 10) {
                  mTvReBuySuccess.setVisibility(View.VISIBLE);
                  mTvReBuyCancel.setVisibility(View.GONE);
                } else {
                  mTvReBuySuccess.setVisibility(View.GONE);
                  mTvReBuyCancel.setVisibility(View.VISIBLE);
                }
                if (g_type1 == 25) {
                  mTvReBuySuccess.setVisibility(View.GONE);
                  mTvReBuyCancel.setVisibility(View.GONE);
                }
                mTvOrderCancel.setVisibility(View.GONE);
                break;
              // Any other status hides the credit-pay button as well. The credit-notice block
              // below may show it again.
              default:
                mTvDelete.setVisibility(View.GONE);
                mLayoutLogistics.setVisibility(View.VISIBLE);
                mTvReturnApply.setVisibility(View.GONE);
                mTvLogistics_Btn.setVisibility(View.GONE);
                mTvReceipt.setVisibility(View.GONE);
                tvCreditBuy.setVisibility(View.GONE);
                if (goodsStatus == 10) {
                  mTvReBuySuccess.setVisibility(View.VISIBLE);
                  mTvReBuyCancel.setVisibility(View.GONE);
                } else {
                  mTvReBuySuccess.setVisibility(View.GONE);
                  mTvReBuyCancel.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Type 25 hides the receipt button after the switch, whatever the case set.
            if (g_type1 == 25) {
              mTvReceipt.setVisibility(View.GONE);
            }
            if (g_type1 == 25) {
              iconRigtSeriveBean.setVisibility(View.VISIBLE);
              mLayoutService.setVisibility(View.GONE);
            } else {
              mLayoutService.setVisibility(View.VISIBLE);
              iconRigtSeriveBean.setVisibility(View.GONE);

            }
            // Gift orders with more than one address entry show the entry at index 1 as the second
            // recipient and swap the goods list to the love recycler. This block must run before
            // the goods adapter is chosen, because that choice reads mRecyclerLove's visibility.
            try {
              //赠予人
              boolean exists = data.containsKey("send_gift_address");
              if (exists) {
                JSONArray send_gift_address_other = data.getJSONArray("send_gift_address");
                int size = send_gift_address_other.size();

                if (size > 1) {
                  mLayoutAddressOther.setVisibility(View.VISIBLE);
                  mRecyclerLove.setVisibility(View.VISIBLE);
                  mRecyclerView.setVisibility(View.GONE);

                  JSONObject send_gift_address2 = send_gift_address_other.getJSONObject(1);
                  String address2 = send_gift_address2.getString("receiver_address");
                  String phone2 = send_gift_address2.getString("receiver_mobile");
                  String name2 = send_gift_address2.getString("receiver_name");
                  mTvAddressTimeOther.setText(address2);
                  mTvAddressOther.setText(name2 + "  " + phone2);

                } else {
                  mLayoutAddressOther.setVisibility(View.GONE);
                  mRecyclerLove.setVisibility(View.GONE);
                  mRecyclerView.setVisibility(View.VISIBLE);

                }
              }
            } catch (Exception e) {
              mLayoutAddressOther.setVisibility(View.GONE);
              mRecyclerLove.setVisibility(View.GONE);
              mRecyclerView.setVisibility(View.VISIBLE);
            }

            JSONObject record = data.getJSONObject("record");

            JSONArray juanma = data.getJSONArray("orderExtend");
            // A missing orderExtend array counts as zero items and hides the goods card.
            int size = juanma == null ? 0 : juanma.size();
            goodsSize = size;
            goodsIdArray.clear();
            if (size > 0) {
              // goodsId ends up holding the last item's id, and goodsIdArray is rebuilt with one
              // entry per item on every refresh. Re-buy reads index 0 of that list.
              for (int k = 0; k < size; k++) {
                JSONObject juanmaObj = juanma.getJSONObject(k);
                goodsId = juanmaObj.getIntValue("goods_id");
                goodsIdArray.add((long) goodsId);
                // Only the first item fills thumb, title, price, sku and platform type, and the
                // converter builds the whole list during that first pass. The list is built once
                // per refresh, not once per item.
                if (0 == k) {
                  thumb = juanmaObj.getString("goods_thumb");
                  platformType = juanmaObj.getString("platform_type");

                  properties = juanmaObj.getString("sku_properties_name");
                  goodsTitle = juanmaObj.getString("goods_name");
                  skuId = juanmaObj.getString("sku_id");
                  // The item's sku_properties_name is replaced right away by the order-level
                  // properties value, so re-buy and the comment prompt get the order-level text.
                  properties = data.getString("properties");
                  displayPrice = juanmaObj.getString("shop_price");
                  mLayout2.setVisibility(View.VISIBLE);
                  converter = new OrderDetailDataConverter();
                  List<MultipleItemEntity> entities = converter.convertGood(juanma, disMap, g_type1, sub_type);
                  // Visible only when the gift block above found at least two addresses. Gift
                  // orders get an adapter whose child clicks open goods detail.
                  if (mRecyclerLove.getVisibility() == View.VISIBLE) {
                    OrderDetailLoveAdapter adapter = new OrderDetailLoveAdapter(entities);
                    mRecyclerLove.setAdapter(adapter);
                    adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                      //点击条目
                      int goodsId = ((MultipleItemEntity) adapter1.getData().get(position)).getField(CommonOb.MultipleFields.ID);
                      ARouter.getInstance().build("/good/detail").withInt("id", goodsId).navigation();
                    });
                  } else {
                    //普通的
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    mRecyclerView.setLayoutManager(manager);
                    OrderDetailAdapter adapter = OrderDetailAdapter.create(entities);
                    mRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                      @Override
                      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);
                        int mType = item.getField(CommonOb.MultipleFields.ITEM_TYPE);
                        // Only item types 1 and 11 open goods detail. Other row types ignore the
                        // tap.
                        switch (mType) {
                          case 1://商品
                          case 11://集合
                            int goodsId = item.getField(CommonOb.MultipleFields.ID);
                            ARouter.getInstance().build("/good/detail").withInt("id", goodsId).navigation();
                            break;

                        }


                      }
                    });

                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                      @Override
                      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The spec-change flow needs the item's combine flag and order-item id
                        // before fetching the goods detail, and orderExtendId is stored for
                        // changeSku.
                        if (view.getId() == R.id.tvChange) {//选规格

                            MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                            int id = item.getField(CommonOb.MultipleFields.ID);
                            int isCombine = item.getField(CommonOb.ExtendFields.EXTEND_15);
                            orderExtendId = item.getField(CommonOb.ExtendFields.EXTEND_13);
                            Call call = RestClient.builder().url("v1/goods/detail").loader(getApplicationContext()).params("id", id).params("api_version", "3.1")
                                .success(new ISuccess() {
                                  @Override
                                  public void onSuccess(String response) {
                                    JSONObject result = JSON.parseObject(response);
                                    JSONObject data = result.getJSONObject("data");
                                    JSONObject data1 = data.getJSONObject("data");
                                    // Combined goods use the multi-spec popup and other goods use
                                    // the single-spec popup. Both receive the nested data object
                                    // and the tapped position.
                                    if (isCombine == 1) {
                                      showMultipleStandardDialog(data1, item, position);
                                    } else {
                                      showStandardDialog(data1, item, position);
                                    }
                                  }
                                }).error(new GlobleError()).build().get();
                            mCalls.add(call);
                        }
                      }
                    });

                  }
                }
              }
            } else {
              mLayout2.setVisibility(View.GONE);
            }
            // 支付弹窗所需数据
            wdPopItem = MultipleItemEntity.builder().build();
            wdPopItem.setField(CommonOb.MultipleFields.NUMBER, data.getIntValue("nums"));
            wdPopItem.setField(CommonOb.ExtendFields.EXTEND_93, data.getString("address_id"));
            wdPopItem.setField(CommonOb.MultipleFields.ORDER_SN, order_sn);
            wdPopItem.setField(CommonOb.MultipleFields.ID, id_2);
            wdPopItem.setField(CommonOb.MultipleFields.GOODS_ID, goodsId);
            wdPopItem.setField(CommonOb.MultipleFields.TITLE, data.getDoubleValue("actual_fee"));
            wdPopItem.setField(CommonOb.ExtendFields.EXTEND_15, thumb);
            wdPopItem.setField(CommonOb.ExtendFields.EXTEND_14, goods_form);


            // 如果物流单号存在
            if (!TextUtils.isEmpty(logistics_sn)) {
              getExxpressDataByLocation(record);
              mLayoutLogistics.setVisibility(View.VISIBLE);
            } else {
              mLayoutLogistics.setVisibility(View.GONE);
            }
            mTvAddressTime.setText(receiver_address);
            mTvAddress.setText(receiver_name + "  " + receiver_mobile);

            String goods_fee = data.getString("display_goods_fee");
            mTvTotalMoney.setText("¥" + goods_fee);
            String coupon_fee = data.getString("coupon_fee");
            mTvMinusMoney.setText("-¥" + coupon_fee);
            String subType = data.getString("sub_type_name");
            if (EmptyUtils.isNotEmpty(subType)) {
              mTvMinusSdType.setText(subType);
            } else {
              mTvMinusSdType.setText("首单优惠");
            }
            // The first-order discount row shows only for a positive amount. Its label falls back
            // to the fixed text when sub_type_name is empty.
            double sub_discount_fee = data.getDoubleValue("sub_type_discount_fee");
            if (sub_discount_fee > 0) {
              mTvMinusSdMoney.setText("-¥" + sub_discount_fee);
              mLayoutMinusSdMoney.setVisibility(View.VISIBLE);
            } else {
              mLayoutMinusSdMoney.setVisibility(View.GONE);
              mTvMinusSdMoney.setText("");
            }
            String freight_fee = data.getString("freight_fee");
            mTvFreightMoney.setText("¥" + freight_fee);
            String actual_money = data.getString("actual_fee");
            mTvActualMoney.setText("¥" + actual_money);
            mTvOrderSn.setText(order_sn);
            String remark = data.getString("remark");
            String buyer_message = data.getString("buyer_message");
            //备注单
            if (TextUtils.isEmpty(remark) && TextUtils.isEmpty(buyer_message)) {
              mLayoutRemark.setVisibility(View.GONE);
            } else {
              mLayoutRemark.setVisibility(View.VISIBLE);
              mLayoutOrderRemark.setVisibility(TextUtils.isEmpty(buyer_message) ? View.GONE : View.VISIBLE);
              mLayoutSystemRemark.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
              mTvOrderRemark.setText(buyer_message);
              mTvSystemRemark.setText(remark);
            }

            created_at = data.getString("created_at");
            mTvCommitTime.setText(created_at);
            mLayoutCommitTime.setVisibility(TextUtils.isEmpty(created_at) ? View.GONE : View.VISIBLE);
            String pay_time = data.getString("pay_time");
            mTvPayTime.setText(pay_time);
            // Type 25 shows the pay-time row only for a positive actual_fee. For example, "0"
            // hides it even when pay_time is set.
            if (g_type1 == 25) {
              mLayoutPayTime.setVisibility(Double.valueOf(actual_money) > 0 ? View.VISIBLE : View.GONE);
            } else {
              mLayoutPayTime.setVisibility(TextUtils.isEmpty(pay_time) ? View.GONE : View.VISIBLE);
            }
            send_time = data.getString("send_time");
            mTvSendTime.setText(send_time);
            if (g_type1 == 25) {
              mLayoutSendTime.setVisibility(View.GONE);
            } else {
              mLayoutSendTime.setVisibility(TextUtils.isEmpty(send_time) ? View.GONE : View.VISIBLE);
            }
            String take_time = data.getString("take_time");
            mTvDealTime.setText(take_time);
            if (g_type1 == 25) {
              mLayoutDealTime.setVisibility(View.GONE);
            } else {
              mLayoutDealTime.setVisibility(TextUtils.isEmpty(take_time) ? View.GONE : View.VISIBLE);
            }
            String pay_type = data.getString("pay_type");
            if (g_type1 == 25) {
              mLayoutPayMethod.setVisibility(Double.valueOf(actual_money) > 0 ? View.VISIBLE : View.GONE);
            } else {
              mLayoutPayMethod.setVisibility(TextUtils.isEmpty(pay_type) ? View.GONE : View.VISIBLE);

            }

            if (g_type1 == 25) {
              tvOrderTitle.setText("兑换编号:");
              tvCommitTitle.setText("兑换时间:");
              tvPayTimeTitle.setText("支付时间:");
            } else {
              tvOrderTitle.setText("订单编号:");
              tvCommitTitle.setText("提交时间:");
              tvPayTimeTitle.setText("付款时间:");

            }
            mTvPayMethod.setText(pay_type);
            int is_give_insurance = data.getIntValue("is_give_insurance");
            String insurance_fee = data.getString("insurance_fee");
            int is_give_insurance1 = data.getIntValue("insurance_ways");
            String insurance_ways_desc = data.getString("insurance_ways_desc");
            if (EmptyUtils.isNotEmpty(insurance_ways_desc)) {
              mTvExchangeFreeMoney.setText(insurance_ways_desc);
            }
            // A parsable subsidy shows as "-¥" plus the value only when above zero. An unparsable
            // value still shows the row, with the raw text and no prefix.
            if (data.containsKey("subsidy_money")) {
              String subsidy_money = data.getString("subsidy_money");
              try {
                double sj = Double.valueOf(subsidy_money);
                mLayoutBuySubsidy.setVisibility(sj > 0 ? View.VISIBLE : View.GONE);
                mTvBuySubsidy.setText("-¥" + subsidy_money);
              } catch (Exception e) {
                e.printStackTrace();
                mLayoutBuySubsidy.setVisibility(View.VISIBLE);
                mTvBuySubsidy.setText(subsidy_money);

              }
            } else {
              mLayoutBuySubsidy.setVisibility(View.GONE);
            }

            String diff_fee = data.getString("diff_fee");
            int user_type = data.getIntValue("user_type");
            String favorable_price_total = data.getString("favorable_price_total");
            int isShowfavorableFream =data.getIntValue("is_display_favorable_price");
            // The reduction row is first shown for any non-empty diff_fee, then set again by the
            // numeric check below. "0.00" ends hidden, while a non-numeric value stays visible
            // with a "-¥" prefix.
            mLayoutReductionMoney.setVisibility(TextUtils.isEmpty(diff_fee) ? View.GONE : View.VISIBLE);
           // Controlled only by is_display_favorable_price being 1. The amount text is replaced
           // only when favorable_price_total is non-empty.
           mLayoutReductionMemberMoney.setVisibility(isShowfavorableFream ==1 ? View.VISIBLE : View.GONE);
          if (EmptyUtils.isNotEmpty(favorable_price_total)) {
              mTvReductionMemberMoney.setText("-¥" + favorable_price_total);
            }
            mTvReductionMoney.setText("-¥" + diff_fee);
            try {
              double rb = Double.valueOf(diff_fee);
              mLayoutReductionMoney.setVisibility(rb > 0 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
              e.printStackTrace();

            }
            try {

              // Without sale_assist, the assist row and assist_confirm_txt keep their earlier
              // values.
              JSONObject sale_assist = data.getJSONObject("sale_assist");
              if (sale_assist != null) {
                assist_confirm_txt = sale_assist.getString("assist_confirm_txt");
                String assist_status_name = sale_assist.getString("assist_status_name");
                mTvSaleContent.setText(assist_status_name);
                int assist_status = sale_assist.getIntValue("assist_status");
                mLayoutAssist.setVisibility(assist_status == 2 ? View.VISIBLE : View.GONE);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            try {

              // The merchant card shows only when supplier_description_switch is 1, and the
              // request error handler hides it.
              if (sts == 1) {
                mLayoutShopInfo.setVisibility(View.VISIBLE);
              } else {
                mLayoutShopInfo.setVisibility(View.GONE);

              }
            } catch (Exception e) {
              e.printStackTrace();
            }

            if (!isShowDeleggate) {
              mTvDelete.setVisibility(View.GONE);

            }
            //芝麻分授权未完成
            boolean isCreditInfo = data.getJSONObject("credit_notice") != null;
            if (isCreditInfo) {
              JSONObject creditInfo = data.getJSONObject("credit_notice");
              int paySts = creditInfo.getIntValue("show_pay");//1显示 0不显示
              tvCreditBuy.setVisibility(paySts == 1 ? View.VISIBLE : View.GONE);
              // For status 3 with show_pay 1, the More button replaces the separate receipt and
              // tracking buttons, and the More popup offers those two actions.
              if (status == 3) {
                mTvMore.setVisibility(paySts == 1 ? View.VISIBLE : View.GONE);
                mTvReceipt.setVisibility(paySts == 1 ? View.GONE : View.VISIBLE);
                mTvLogistics_Btn.setVisibility(paySts == 1 ? View.GONE : View.VISIBLE);
              } else if (status == 5 || status == 4) {
                mTvDelete.setVisibility(View.GONE);
              } else {
                mTvMore.setVisibility(View.GONE);
              }
              JSONObject notice_words = creditInfo.getJSONObject("notice_words");
              // The banner needs a non-empty notice_words object. Title and content are set to
              // null-safe lookups either way.
              if (notice_words == null || notice_words.size() == 0) {
                mLayoutCreditBuy.setVisibility(View.GONE);
              } else {
                mLayoutCreditBuy.setVisibility(View.VISIBLE);
              }

              String title = notice_words == null ? null : notice_words.getString("title");
              String content = notice_words == null ? null : notice_words.getString("content");
              String pay_notice_words = creditInfo.getString("pay_notice_words");
              mTvCreditStatusInfo.setText(title);
              mTvCreditInfo.setText(content);
              mTvCreditMoney.setText(TextUtils.isEmpty(pay_notice_words) ? "" : pay_notice_words);
              String remainTime = creditInfo.getString("remain_time");//	剩余支付时间(秒)
              // A remain_time of "0" or empty starts no ticker. Otherwise it is parsed as seconds
              // into preTime before countDown.
              if (!TextUtils.isEmpty(remainTime) && !"0".equals(remainTime)) {
                preTime = Integer.valueOf(remainTime);
                countDown();
              }
            } else {
              mLayoutCreditBuy.setVisibility(View.GONE);
              tvCreditBuy.setVisibility(View.GONE);
              mTvMore.setVisibility(View.GONE);
            }

            // The banner's visibility sets the header geometry. A visible banner pushes the first
            // card to 222pt and the background to 257pt, and a hidden one uses 165pt and 200pt.
            if (mLayoutCreditBuy.getVisibility() == View.VISIBLE) {

              ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvStatus.getLayoutParams();
              ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mLayout1.getLayoutParams();
              ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) layoutBg.getLayoutParams();
              ConstraintLayout.LayoutParams layoutCreditBuy = (ConstraintLayout.LayoutParams) mLayoutCreditBuy.getLayoutParams();
              layoutParams.topMargin = AutoSizeUtils.pt2px(mContext, 10);
              params1.topMargin = AutoSizeUtils.pt2px(mContext, 222);
              params2.height = AutoSizeUtils.pt2px(mContext, 257);
              // The banner sits directly under the toolbar, using the toolbar's current bottom in
              // pixels, which is 0 if the toolbar has not been laid out yet.
              layoutCreditBuy.topMargin = mLayoutToolbar.getBottom();

              mIvStatus.setLayoutParams(layoutParams);
              mLayout1.setLayoutParams(params1);
              layoutBg.setLayoutParams(params2);
              mLayoutCreditBuy.setLayoutParams(layoutCreditBuy);
            } else {
              ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvStatus.getLayoutParams();
              ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mLayout1.getLayoutParams();
              ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) layoutBg.getLayoutParams();
              ConstraintLayout.LayoutParams layoutCreditBuy = (ConstraintLayout.LayoutParams) mLayoutCreditBuy.getLayoutParams();
              layoutParams.topMargin = AutoSizeUtils.pt2px(mContext, 10);
              params1.topMargin = AutoSizeUtils.pt2px(mContext, 165);
              params2.height = AutoSizeUtils.pt2px(mContext, 200);
              layoutCreditBuy.topMargin = 0;
              layoutBg.setLayoutParams(params2);
              mIvStatus.setLayoutParams(layoutParams);
              mLayout1.setLayoutParams(params1);
              mLayoutCreditBuy.setLayoutParams(layoutCreditBuy);
            }

            // Type 25 orders skip the refund section entirely, so mLayout1 keeps the anchoring set
            // above.
            if (g_type1 != 25) {

              showRefundInfo(is_show_monet_gone, isShowRefundInfo, refundInfo);
            }
          }
        }).

        error(new GlobleError() {
          // On a failed detail request only the merchant card is hidden. All other sections keep
          // their last state.
          @Override
          public void onError(JSONObject response) {
            mLayoutShopInfo.setVisibility(View.GONE);
          }
        }).

        build().

        get();
    mCalls.

        add(call);

  }

  /**
   * Shows or hides the refund card and re-anchors the first order card to match. It runs after the
   * credit layout block, so its topMargin of 12pt wins when a refund is shown.
   */
  private void showRefundInfo(int is_show_monet_gone, int isShowRefundInfo, JSONObject refundInfo) {
    ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mLayout1.getLayoutParams();
    if (isShowRefundInfo == 1) {
      mLayoutRefund.setVisibility(View.VISIBLE);
      params1.topToBottom = R.id.layoutMoneyCard;
      // -1 clears the parent-top constraint so that only the top-to-bottom anchor under
      // layoutMoneyCard applies.
      params1.topToTop = -1;
      params1.topMargin = AutoSizeUtils.pt2px(mContext, 12);
    } else {
      // Without a refund card, mLayout1 returns to the parent top and keeps the margin the credit
      // block set.
      params1.topToBottom = -1;
      params1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
      mLayoutRefund.setVisibility(View.GONE);

    }
    mLayout1.setLayoutParams(params1);
    ConstraintLayout topCls = mLayoutRefund.findViewById(R.id.refund_top_cly);
    ShapeTextView refund_watch = mLayoutRefund.findViewById(R.id.refund_watch);
    RecyclerView refund_recycler_view = mLayoutRefund.findViewById(R.id.refund_list);
    TextBoldView refund_title = mLayoutRefund.findViewById(R.id.refund_title);//退款中
    AppCompatTextView refund_time = mLayoutRefund.findViewById(R.id.refund_time);
    //查看详情
    if (is_show_monet_gone == 1) {
      // is_show_monet_gone 1 shows the details button. Its click listener is attached only when
      // refundInfo is non-empty.
      refund_watch.setVisibility(View.VISIBLE);
    } else {
      refund_watch.setVisibility(View.GONE);
    }
    // An empty refundInfo leaves the list, title and time as they were.
    if (EmptyUtils.isNotEmpty(refundInfo)) {
      String title = refundInfo.getString("refund_status_name");
      String time = refundInfo.getString("refund_time");
      JSONArray money_items = refundInfo.getJSONArray("money_items");
      if (EmptyUtils.isNotEmpty(title)) {
        refund_title.setText(title);
      }
      if (EmptyUtils.isNotEmpty(time)) {
        refund_time.setText(time);
      }
      List<MultipleItemEntity> entities = new ArrayList<>();
      int size = money_items == null ? 0 : money_items.size();
      for (int m = 0; m < size; m++) {
        JSONObject item = money_items.getJSONObject(m);
        if (EmptyUtils.isNotEmpty(item)) {
          MultipleItemEntity mei = MultipleItemEntity.builder().build();
          mei.setField(CommonOb.MultipleFields.TEXT, item.getString("name"));
          mei.setField(CommonOb.MultipleFields.TITLE, item.getString("sub_name"));
          mei.setField(CommonOb.MultipleFields.PRICE, item.getString("money"));
          // Each money row keeps the server key in the ID field, and empty entries in money_items
          // are skipped.
          mei.setField(CommonOb.MultipleFields.ID, item.getString("key"));//详情
          entities.add(mei);
        }
      }
      refund_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
      RefundAdapter adapter = new RefundAdapter(entities);
      refund_recycler_view.setAdapter(adapter);

      // The refund breakdown popup receives the order id as a string.
      refund_watch.setOnClickListener(v -> {
        RefundPopList pop = new RefundPopList(mContext, String.valueOf(id_2));
        pop.showPopupWindow();
      });


    }
  }


  /**
   * 多个规格
   */
  private void showMultipleStandardDialog(JSONObject data, MultipleItemEntity entity, int position) {
    // Opens the multi-spec picker for changing an existing order item's spec. All three confirm
    // callbacks end in changeSku with the chosen SKU.
    int buyNum = entity.getField("number");
    int mGoodsId = entity.getField(CommonOb.MultipleFields.ID);
    // The cast holds only on the regular goods list, the only list that registers the spec-change
    // click.
    OrderDetailAdapter adapter = (OrderDetailAdapter) mRecyclerView.getAdapter();
    MultipleItemEntity item = adapter.getItem(position);
    String expType = item.getField(CommonOb.ExtendFields.EXTEND_14);//是否是套餐
    int singleMax = data.getIntValue("single_max");//单次限购
    int singleMin = data.getIntValue("single_min");//起售
    // A single_min of zero is treated as a minimum purchase of 1.
    if (singleMin == 0) {
      singleMin = 1;
    }
    int limitMax = data.getIntValue("limit_max");//周期限购 总段期限购
    int dayMax = data.getIntValue("day_max");//每天限购 ---周期限购
    int zuNum = data.getIntValue("zu_num");
    GoodStandardWithMutilPopV pop = new GoodStandardWithMutilPopV(mContext, 0, null, expType, mGoodsId + "", "", 13, buyNum,
        position, false);
    pop.setBuyNumbers(singleMin, singleMax, limitMax, dayMax, zuNum);

    pop.setClickListener(new GoodStandardWithMutilPopV.OnStandardClickListener() {
      @Override
      public void onBlackButton(int type, int goodSkuId, int getGoodNum) {
        //加入购物车
        pop.dismiss();
        changeSku(goodSkuId);
      }


      @Override
      public void onRedButton(int type, int goodSkuId, int getGoodNum) {
        //立即购买
        pop.dismiss();
        changeSku(goodSkuId);
      }

      @Override
      public void onRedButton(int type, int goodSkuId, int nums, int invoiceType) {
        //弹出窗跳转
        pop.dismiss();
        changeSku(goodSkuId);
      }

      @Override
      public void onClose() {
        //关闭弹出框
      }
    });
    // Puts the picker into order-change mode, so it reports a SKU choice instead of adding to cart
    // or buying.
    pop.setIsOrderChangeSku(true);
    pop.setLogistics_timeliness(data.getString("logistics_timeliness"));
    pop.showPopupWindow();
  }

  /**
   * 单个规格
   */
  public void  showStandardDialog(JSONObject data, MultipleItemEntity entity, int position) {
    // Single-spec version of the picker. It passes the goods data and quantity, plus the cycle
    // reduce rules as a JSON string, or "" when there are none.
    int buyNum = entity.getField("number");
    int mGoodsId = entity.getField(CommonOb.MultipleFields.ID);
    OrderDetailAdapter adapter = (OrderDetailAdapter) mRecyclerView.getAdapter();
    MultipleItemEntity item = adapter.getItem(position);

    String expType = item.getField(CommonOb.ExtendFields.EXTEND_14);//是否是套餐
    GoodStandardPop pop = new GoodStandardPop(mContext, 0, 13, data, null, expType, buyNum, 0.00, position);

    pop.setmListener(new GoodStandardPop.OnStandardClickListener() {
      @Override
      public void onBlackButton(int type, int goodSkuId, int getGoodNum) {
        //加入购物车
        pop.dismiss();
        changeSku(goodSkuId);
      }


      @Override
      public void onRedButton(int type, int goodSkuId, int getGoodNum) {
        //立即购买
        pop.dismiss();
        changeSku(goodSkuId);
      }

      @Override
      public void onRedButton(int type, int goodSkuId, int nums, int invoiceType) {
        //弹出窗跳转
        pop.dismiss();
        changeSku(goodSkuId);
      }

      @Override
      public void onClose() {
        //关闭弹出框
      }
    });
    pop.setIsOrderChangeSku(true);
    pop.setLogistics_timeliness(data.getString("logistics_timeliness"));
    JSONObject cycleReduceRules = data.getJSONObject("cycle_reduce_rules");
    pop.setCycleRule(EmptyUtils.isEmpty(cycleReduceRules) ? "" : cycleReduceRules.toJSONString(), 0);
    pop.showPopupWindow();
  }

  /**
   * 更换商品规格
   */
  private void changeSku(int goodSkuId) {
    // Sends the item id stored in orderExtendId with the new SKU. On success it reloads the detail
    // and posts order_detail_change_sku; on error it shows the server message.
    RestClient.builder().url("v1/order/modify-sku-for-order").params("order_extend_id", orderExtendId).
        params("new_sku_id", goodSkuId).raw().

        success(new ISuccess() {
          @Override
          public void onSuccess(String response) {
            showMessage("修改成功");
            getData();
            EventBus.getDefault().

                post(new MessageEvent("order_detail_change_sku", ""));
          }
        }

    ).error(new IError() {
      @Override
      public void onError(int code, String msg) {
        showMessage(msg);
      }
    }).build().

        postRaw();
  }

  private String tip;
  /**
   * Created once by countDown and shut down either by the task itself at 59 seconds or by
   * onDestroy.
   */
  private ScheduledExecutorService scheduled;
  /**
   * Time of the last receipt request, used by onCommentClick to ignore taps within 2000 ms.
   */
  private long repeatTime;


  /**
   * 开启一个倒计时
   */
  private void countDown() {
    // Only the first call creates the executor. Later calls from a refresh do nothing while
    // scheduled is non-null, so two tickers never run at once.
    if (scheduled == null) {
      scheduled = new ScheduledThreadPoolExecutor(1);
      scheduled.scheduleWithFixedDelay(new Runnable() {
        public void run() {
          try {
            preTime--;
            // At 59 seconds or fewer the ticker stops and shows the expiring text instead of a
            // countdown. For example, preTime 60 becomes 59 on the next tick, which ends it.
            if (preTime <= 59) {
              scheduled.shutdownNow();
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (mTvCreditMoney != null) {
                    mTvCreditMoney.setText("付款时间即将到期");
                  }
                }
              });
              return;
            }
            // Formatting happens on the executor thread, and only the text update is posted to the
            // UI thread.
            String timeDistance = calculatingTime(preTime);
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (mTvCreditMoney != null) {
                  mTvCreditMoney.setText("付款剩余" + timeDistance);
                }
              }
            });

          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }, 0, 1, TimeUnit.SECONDS);
    }
  }

  /**
   * 秒转换成时分秒的规则
   */
  private String calculatingTime(long preTime) {

    // preTime 秒
    int day = 0;
    int hour = 0;
    int min = 0;
    // Splits seconds into larger units. 3725 becomes 62 minutes and 5 seconds, then 1 hour and 2
    // minutes, so the result is "01时02分05秒".
    int seconds = (int) preTime;
    if (seconds > 60) {
      min = seconds / 60;
      seconds = seconds % 60;
    }
    if (min > 60) {
      hour = min / 60;
      min = min % 60;
    }
    // Past 24 hours, days are split out and seconds are dropped. 90000 seconds gives 1 day 1 hour
    // 0 minutes, shown as "1天01时00分".
    if (hour > 24) {
      day = hour / 24;
      hour = hour % 24;
    }
    String timeDistance = "";
    if (day > 0) {
      timeDistance = day + "天" + formartTimes(hour) + "时" + formartTimes(min) + "分" + "";
    } else {
      timeDistance = formartTimes(hour) + "时" + formartTimes(min) + "分" + formartTimes(seconds) + "秒";
    }
    return timeDistance;
  }


  /**
   * Zero-pads single digits, so 7 becomes "07" and 12 stays "12".
   */
  private String formartTimes(long time) {
    return time < 10 ? "0" + time : time + "";
  }

  /**
   * Fills the tracking row from the detail's record object when present. Otherwise it shows
   * send_time and a carrier/number text built from logistics_name and logistics_sn.
   */
  private void getExxpressDataByLocation(JSONObject record) {
    if (EmptyUtils.isNotEmpty(record)) {
      String context = record.getString("context");
      String time = record.getString("time");
      if (EmptyUtils.isNotEmpty(time)) {
        mTvLogisticsTime.setText(time);
        mTvLogisticsTime.setVisibility(View.VISIBLE);
      } else {
        mTvLogisticsTime.setVisibility(View.GONE);
      }
      mTvLogistics.setText(context);
    } else {
      if (EmptyUtils.isNotEmpty(send_time)) {
        mTvLogisticsTime.setText(send_time);
        mTvLogisticsTime.setVisibility(View.VISIBLE);
      } else {
        mTvLogisticsTime.setVisibility(View.GONE);
      }
      StringBuffer wl = new StringBuffer();
      wl.append("快递公司：").append(logistics_name).append("\n").append("快递单号：").append(logistics_sn);
      mTvLogistics.setText(wl.toString());

    }
    // The parcel count badge shows only for more than one parcel, for example "该订单共3个包裹".
    if (logistics_count > 1) {
      mTvLogisticsNumber.setText("该订单共" + logistics_count + "个包裹");
      mTvLogisticsNumber.setVisibility(View.VISIBLE);
    } else {
      mTvLogisticsNumber.setText("");
      mTvLogisticsNumber.setVisibility(View.GONE);
    }
    // Status 3 gets the highlight colour and every other status gets the fixed dark colour.
    if (status == 3)
      mTvLogistics.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
    else
      mTvLogistics.setTextColor(Color.parseColor("#26292C"));
  }

  /**
   * Requests tracking for a carrier code and number and shows the newest entry, index 0. With no
   * entries it falls back to send_time and the response's logistics_name.
   */
  private void getExxpressData(String code, String number) {
    Call call = RestClient.builder().loader(mContext).url("v1/order/logistics").params("express_code", code).params("logistics_sn", number).success(new ISuccess() {
      @Override
      public void onSuccess(String response) {
        JSONObject result = JSON.parseObject(response);
        JSONObject data = result.getJSONObject("data");
        JSONArray juanma = data.getJSONArray("items");
        int size = juanma.size();
        List<MultipleItemEntity> entities = new ArrayList<>();
        MultipleItemEntity first = MultipleItemEntity.builder().build();
        first.setField(CommonOb.ExtendFields.EXTEND_1, "#1A01A1EA");
        first.setField(CommonOb.ExtendFields.EXTEND_2, "#01A1EA");
        first.setField(CommonOb.ExtendFields.EXTEND_3, "");
        entities.add(first);
        if (size > 0) {
          JSONObject item = juanma.getJSONObject(0);
          String context = item.getString("context");
          String time = item.getString("time");
          mTvLogisticsTime.setText(time);
          mTvLogistics.setText(context);
          if (logistics_count > 1) {
            mTvLogisticsNumber.setText("该订单共" + logistics_count + "个包裹");
            mTvLogisticsNumber.setVisibility(View.VISIBLE);
          } else {
            mTvLogisticsNumber.setText("");
            mTvLogisticsNumber.setVisibility(View.GONE);
          }
        } else {
          mTvLogisticsTime.setText(send_time);
          StringBuffer wl = new StringBuffer();
          wl.append("快递公司：").append(data.getString("logistics_name")).append("\n").append("快递单号：").append(number);
          mTvLogistics.setText(wl.toString());


          if (logistics_count > 1) {
            mTvLogisticsNumber.setText("该订单共" + logistics_count + "个包裹");
            mTvLogisticsNumber.setVisibility(View.VISIBLE);
          } else {
            mTvLogisticsNumber.setText("");
            mTvLogisticsNumber.setVisibility(View.GONE);
          }

        }

        if (status == 3)
          mTvLogistics.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        else
          mTvLogistics.setTextColor(Color.parseColor("#26292C"));

      }
    }).error(new GlobleError()).build().get();
    mCalls.add(call);
  }

  /**
   * Fetches the cancel reasons. When showDialog is true, as it is from judgeCancel, it opens the
   * cancel popup as soon as they arrive.
   */
  private void getCancelReson(boolean showDialog) {
    Call call = RestClient.builder().loader(mContext).url("v1/order/reason").params("type", 1).success(new ISuccess() {
      @Override
      public void onSuccess(String response) {
        // The whole raw response is kept and handed to OrderCancelPop unparsed. judgeCancel treats
        // an empty string as not yet loaded.
        mReason = response;
        if (showDialog) {
          showCancelDialog(id_2);
        }
      }
    }).error(new GlobleError()).build().get();
    mCalls.add(call);
  }

  /**
   * The listed actions, such as sign-in or a payment success, reload the detail after 500 ms
   * instead of at once. Other actions are left to the base class.
   */
  @Override
  public void onMessageEvent(MessageEvent event) {
    super.onMessageEvent(event);
    String action = event.getAction();
    if ("sign_in".equals(action) || "order_list_pay_success".equals(action) || "retrun_help_apply_success".equals(action)
        ||
        "balance_pay_success".equals(action)
        || "order_list_pay_success".equals(action)

    ) {

      // 延迟刷新订单详情
      Handler handler = new Handler();
      Runnable runnable = new Runnable() {
        public void run() {
          getData();
        }
      };
      handler.postDelayed(runnable, 500);
    }
  }

  /**
   * Fires only for the unpaid-order timer. It reports the order change through EventBus and closes
   * the screen, without reloading.
   */
  @Override
  public void onEnd(CountdownView cv) {
    showMessage("订单已超时，自动关闭");
    EventBus.getDefault().post(new MessageEvent("order_detail_commit", new int[]{mPostion, mType}));
    finish();
  }


  /**
   * 退款申请
   */
  @OnClick(R2.id.mTvReturnApply)
  public void onReturnClick() {
    // The server check runs first, and the reason page opens only if it succeeds.
    beforeApplySale();
  }

  /**
   * 再次购买
   */
  @OnClick(R2.id.mTvReBuySuccess)
  public void onReBuyClick() {
    //跳转商品详情
    if ("3".equals(platformType)) {
      // platformType "3" cannot be re-bought in the app and only shows a message.
      showMessage("请去示例公众号进行购买！");
    } else {
      // Needs goodsIdArray to hold at least one id, which getData fills from orderExtend. The
      // first item's id is passed with the order-level properties and the first item's sku.
      long goodsId = goodsIdArray.get(0);
      ARouter.getInstance().build("/good/detail")
          .withString("properties", properties)
          .withString("sku_id", skuId)
          .withInt("id", (int) goodsId).navigation();

    }
  }

  /**
   * 不再购买
   */
  @OnClick(R2.id.mTvReBuyCancel)
  public void onReBuyCancelClick() {
    // Receives goodsId, which after the loop holds the last order item's id, together with the
    // order id.
    FtCommitPop pop1 = new FtCommitPop(mContext, goodsId, id_2);


    pop1.showPopupWindow();
  }

  /**
   * 立即支付
   */
  @OnClick(R2.id.mTvPay)
  public void onPayClick() {

    // goods_sale_type 1 blocks payment with a message. Type 25 orders pay through DouPayDialog,
    // and others open OrderSuccessDelegate.
    if (goods_sale_type == 1) {
      showMessage("该商品已下架");
    } else {
      if (g_type == 25) {
        showPayMethodDialog(wdPopItem, mPostion);
      } else {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(mPostion);
        arrayList.add(mType);
        // The list carries mPostion then mType for the next screen. The trailing 0 here differs
        // from the 1 used by onCreditPayClick.
        startActivity(OrderSuccessDelegate.newInstance(mContext, id_2, 28, arrayList, 0, order_sn));
      }
    }
  }


  /**
   * Reads back the fields getData packed into wdPopItem. It returns early when EmptyUtils reports
   * the item empty, and wdPopItem stays null until the first detail response.
   */
  public void showPayMethodDialog(MultipleItemEntity item, int position) {
    if (EmptyUtils.isEmpty(item))
      return;
    int nums = item.getField(CommonOb.MultipleFields.NUMBER);
    String address_id = item.getField(CommonOb.ExtendFields.EXTEND_93);
    String order_sn = item.getField(CommonOb.MultipleFields.ORDER_SN);//订单号
    int orderId = item.getField(CommonOb.MultipleFields.ID);
    int goodId = item.getField(CommonOb.MultipleFields.GOODS_ID);
    double goodPrice = item.getField(CommonOb.MultipleFields.TITLE);
    String thumb = item.getField(CommonOb.ExtendFields.EXTEND_15);//图片
    int goods_form = item.getField(CommonOb.ExtendFields.EXTEND_14);//商品类型

    DouPayDialog payDialog = new DouPayDialog(mContext, String.valueOf(goodId), address_id, nums, String.valueOf(orderId), order_sn, thumb, goodPrice, goods_form, position);
    payDialog.showPopupWindow();

  }

  /**
   * 信用分支付
   */
  @OnClick(R2.id.tvCreditBuy)
  public void onCreditPayClick() {
    // Same entry as the regular pay path, but the fifth argument is 1 instead of 0.
    ArrayList<Integer> arrayList = new ArrayList<>();
    arrayList.add(mPostion);
    arrayList.add(mType);
    startActivity(OrderSuccessDelegate.newInstance(mContext, id_2, 28, arrayList, 1, order_sn));
  }

  /**
   * 回执
   */
  @OnClick(R2.id.tvReceipt)
  public void onCommentClick() {
    //回执
    long nowTime = System.currentTimeMillis();
    // Ignores taps within 2000 ms of the last receipt request. The timestamp updates only when a
    // request is actually sent.
    if (nowTime - repeatTime > 2000) {

      // Before the first goods list is built there is no converter and the tap does nothing.
      if (converter == null)
        return;
      disMap = converter.getDisMap();
      if (disMap == null) {
        getReceiptInfo(id_2);
        repeatTime = nowTime;

      } else {
        // More than one entry in the converter's map, for any status other than 1, opens the order
        // list instead of a single receipt.
        if (disMap.size() > 1 && status != 1) {
          ARouter.getInstance().build("/order/mine")
              .navigation();

        } else {
          getReceiptInfo(id_2);
          repeatTime = nowTime;

        }

      }
    }
  }


  /**
   * Opens the type 25 address popup with the current receiver details. checkChangeAddress passes
   * -1 for position and type.
   */
  public void showDouChangeAddressPop(String name, String mobile, String address, int order_id, int position, String order_sn, int type) {
    DouChooseAddressPop addressPop = new DouChooseAddressPop(mContext, name, mobile, address, order_id, order_sn, position, type);
    addressPop.showPopupWindow();
  }

  /**
   * 修改地址
   */
  @OnClick(R2.id.mTvChangeAddress)
  public void onTvChangeAddressClick() {
    checkChangeAddress();


  }


  @OnClick(R2.id.layoutCreditBuy)
  public void onCreditInfoClick() {
    creditAuthInfo();
  }

  @OnClick(R2.id.mTvDelete)
  public void onDeleteClick() {
    showDeleteDialog();
  }

  /**
   * 物流跟踪
   */
  @OnClick(R2.id.layoutLogistics)
  public void oLogisticsCommentClick() {
    //跳转物流
    ARouter.getInstance().build("/mine/order/flow").withString("imageUrl", thumb).withString("logisticsStatus", "").
        withString("order_sn", order_sn).withString("logisticsSn", logistics_sn_new).withString("expressCode", express_code).
        withInt("type", 3).navigation();
  }

  @OnClick(R2.id.mTvLogistics)
  public void oLogisticsCommentClick2() {
    //跳转物流
    ARouter.getInstance().build("/mine/order/flow").withString("imageUrl", thumb).withString("logisticsStatus", "").
        withString("order_sn", order_sn).withString("expressCode", express_code).withString("logisticsSn", logistics_sn_new).
        withInt("type", 3).navigation();
  }

  @OnClick(R2.id.mTvLogistics_Btn)
  public void oLogisticsBtnClick2() {
    //跳转物流
    ARouter.getInstance().build("/mine/order/flow").withString("imageUrl", thumb).withString("logisticsStatus", "").
        withString("order_sn", order_sn).withString("logisticsSn", logistics_sn_new).
        withString("expressCode", express_code).
        withInt("type", 3).navigation();
  }


  /**
   * 取消订单
   */
  @OnClick(R2.id.mTvOrderCancel)
  public void onCancelClick() {
    // Award-winning orders get an extra confirmation before the cancel check. Other orders go
    // straight to judgeCancel.
    if (mIsAward) {
      new AlertDialog.Builder(mContext)
          .setTitle("提示")
          .setMessage("亲爱的小主，本订单为已中奖订单。【取消订单】后，系统将对本单所中奖品做回收处理，是否确认继续？")
          .setNegativeButton("关闭", null)
          .setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              judgeCancel();
            }
          }).create().show();
    } else {
      judgeCancel();
    }
  }


  /**
   * 申请售后前的校验，通过后跳转退款原因页
   */
  public void beforeApplySale() {
    // Asks the server whether after-sale is allowed for the order. Success opens the reason page,
    // and an error shows the server's message, so the page never opens on failure.
    Call call = RestClient.builder().url("v1/sales/apply-list").loader(mContext).params("order_id", id_2).
        success(new ISuccess() {
          @Override
          public void onSuccess(String response) {

            ARouter.getInstance().build("/activity/main/return/reason").withInt("mOrderId", id_2).withString("order_sn", order_sn).navigation();
          }
        }).error(new GlobleError() {
      @Override
      public void onError(int code, String msg) {
        showMessage(msg);
      }
    }).build().get();
    mCalls.add(call);
  }

  /**
   * Loads receipt data into an entity for the receipt popup. When is_child is 0 it opens the order
   * list instead, and the popup's callbacks come back to this activity.
   */
  private void getReceiptInfo(int id) {
    RestClient.builder().url("v1/order/order-receipt").params("id", id).params("order_sn", order_sn).raw().success(response -> {
      JSONObject result = JSON.parseObject(response);
      JSONObject data = result.getJSONObject("data");
      MultipleItemEntity entity = MultipleItemEntity.builder().build();
      entity.setField(CommonOb.CommonFields.TITLE, data.getString("goods_title"));
      entity.setField(CommonOb.CommonFields.SUBTITLE, data.getString("sku_properties_name"));
      entity.setField(CommonOb.MultipleFields.IMAGE_URL, data.getString("goods_thumb"));
      entity.setField(CommonOb.GoodFields.NUMBER, data.getString("nums"));
      entity.setField(CommonOb.GoodFields.ORIGINAL_PRICE, data.getDoubleValue("goods_fee"));
      entity.setField(CommonOb.GoodFields.SHOP_PRICE, data.getDoubleValue("freight_fee"));
      entity.setField(CommonOb.GoodFields.PRICE, data.getDoubleValue("actual_fee"));
      entity.setField(CommonOb.ExtendFields.EXTEND_1, data.getString("receiver_name"));
      entity.setField(CommonOb.ExtendFields.EXTEND_2, data.getString("receiver_mobile"));
      entity.setField(CommonOb.ExtendFields.EXTEND_3, data.getString("receiver_address"));
      entity.setField(CommonOb.ExtendFields.EXTEND_4, data.getString("status_name"));
      entity.setField(CommonOb.ExtendFields.EXTEND_5, data.getString("order_sn"));
      entity.setField(CommonOb.ExtendFields.EXTEND_6, data.getString("created_at"));
      entity.setField(CommonOb.ExtendFields.EXTEND_7, data.getDoubleValue("order_fee"));
      entity.setField(CommonOb.ExtendFields.EXTEND_8, data.getDoubleValue("insurance_fee"));
      entity.setField(CommonOb.Share.SHARE_IMG, data.getString("qr_url"));
      entity.setField(CommonOb.Share.SHARE_STATUE, data.getIntValue("is_default"));
      int is_child = data.getIntValue("is_child");
      if (is_child == 0) {
        ARouter.getInstance().build("/order/mine").navigation();
      } else {
        // Kept in a field, so each new receipt request replaces the reference to the previous
        // popup.
        popWindow = new OrderReceiptPopV2Window(mContext, entity);
        popWindow.setOnBottomInterface(this);
        popWindow.showPopupWindow();
      }
    }).error(new GlobleError()).build().get();
  }

  /**
   * Asks the server whether the order can be cancelled. If it can, the cancel popup opens, after
   * loading the reasons first if needed. If not, the server's message shows.
   */
  public void judgeCancel() {
    Call call = RestClient.builder().url("v1/order/judge-cancel").loader(mContext).params("id", id_2).success(new ISuccess() {
      @Override
      public void onSuccess(String response) {
        JSONObject result = JSON.parseObject(response);
        JSONObject data = result.getJSONObject("data");
        boolean isCan = data.getBooleanValue("is_can");
        if (isCan) {
          if (TextUtils.isEmpty(mReason)) {
            getCancelReson(true);
          } else {
            showCancelDialog(id_2);
          }
        } else {
          String message = data.getString("message");
          showMessage(message);
        }
      }
    }).error(new GlobleError()).build().get();
    mCalls.add(call);
  }

  /**
   * The popup performs the cancellation and calls back on success. The callback reports the change
   * and reloads after 500 ms.
   */
  private void showCancelDialog(int id) {
    OrderCancelPop pop1 = new OrderCancelPop(mContext, id, goodsIdArray, mReason, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showMessage("取消订单成功");
        EventBus.getDefault().post(new MessageEvent("order_detail_commit", new int[]{mPostion, mType}));
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
          public void run() {
            getData();
          }
        };
        handler.postDelayed(runnable, 500);
      }
    });
    pop1.showPopupWindow();
  }

  @Override
  protected boolean isGetMessageNumber() {
    return true;
  }

  /**
   * Opens order-scoped chat only when a stored login token exists. Without one it goes to sign-in.
   */
  @Override
  public void onOnlineClick() {
    try {
      String keFuToken = DataBaseUtil.getToken();
      if (!TextUtils.isEmpty(keFuToken)) {
        NavigationUtil.goToServiceList(mContext,String.valueOf(id_2),-1,MsgCode.MSG_IN_ORDER,MsgCode.MSG_IN_ORDER,"","",order_sn);
      } else {
        NavigationUtil.nagationToSign(null, 0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Dials the service_phone preference through ACTION_DIAL. If no app handles the intent, the
   * exception is caught and a message shows.
   */
  @Override
  public void onPhoneClick() {
    try {
      String kfPhone = LattePreference.getAppPreference().getString("service_phone", "");
      Intent intent = new Intent(Intent.ACTION_DIAL);
      Uri uri = Uri.parse("tel:" + kfPhone);
      intent.setData(uri);
      mContext.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
      showMessage("对不起，找不到拨号软件");
    }
  }


  /**
   * Asks for storage permission and saves only when every requested permission was granted. The
   * receipt's pop_receipt_pri_img view is hidden first so it is not in the captured image.
   */
  @Override
  public void savePhoto(View view, MultipleItemEntity e) {
    XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
        .request(new PermissionCallback() {
          @Override
          public void onGranted(List<String> permissions, boolean all) {
            if (all) {
              try {
                view.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.GONE);
              } catch (Exception e) {
                e.printStackTrace();
              }
              saveShareImg(view, e.getField(CommonOb.MultipleFields.IMAGE_URL));
            }
          }

          @Override
          public void onDenied(List<String> permissions, boolean never) {
            super.onDenied(permissions, never);
          }
        });
  }

  /**
   * Same permission flow as savePhoto, but the captured receipt goes to ShareUtil.shareBitmap
   * instead of a file.
   */
  @Override
  public void shareWx(View view, MultipleItemEntity e) {
    XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "存储权限，保存图片用于分享好友"))
        .request(new PermissionCallback() {
          @Override
          public void onGranted(List<String> permissions, boolean all) {
            if (all) {
              try {
                view.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.GONE);
              } catch (Exception e) {
                e.printStackTrace();
              }
              shareWxToPhoto(view, e);
            }
          }

          @Override
          public void onDenied(List<String> permissions, boolean never) {
            super.onDenied(permissions, never);
          }
        });

  }

  /**
   * Calls the base handling first, then forwards the result to
   * OrderDetailActivityPermissionsDispatcher.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    //权限回调
    OrderDetailActivityPermissionsDispatcher.onRequestPermissionsResult(OrderDetailActivity.this, requestCode, grantResults);
  }

  /**
   * Captures the receipt view, shows the hidden image view again, writes the bitmap with
   * ShareBitmapLayout and reports the returned path.
   */
  public void saveShareImg(View orderDetail, String photoUrl) {
    Bitmap bitmap = getShareBitmap(orderDetail, photoUrl);
    try {
      orderDetail.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
    } catch (Exception e) {
      e.printStackTrace();
    }
    ShareBitmapLayout shareBitmap = new ShareBitmapLayout(mContext);
    String path = shareBitmap.createShareFileByUtil(OrderDetailActivity.this, bitmap);
    showMessage("图片保存成功到：" + path);
  }

  /**
   * An empty entity only restores the hidden view and shares nothing.
   */
  public void shareWxToPhoto(View orderDetail, MultipleItemEntity entity) {
    if (EmptyUtils.isEmpty(entity)) {
      try {
        orderDetail.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;
    }
    Bitmap bitmap = getShareBitmap(orderDetail, entity.getField(CommonOb.MultipleFields.IMAGE_URL));
    try {
      orderDetail.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
    } catch (Exception e) {
      e.printStackTrace();
    }
    ShareUtil.shareBitmap(bitmap);
  }

  /**
   * Renders a view into a new bitmap through its drawing cache and then restores the view's
   * caching settings. It returns null when no cache could be built.
   */
  public Bitmap getShareBitmap(View v, String url) {
    v.clearFocus();
    v.setPressed(false);
    boolean willNotCache = v.willNotCacheDrawing();
    v.setWillNotCacheDrawing(false);

    // Reset the drawing cache background color to fully transparent
    // for the duration of this operation
    int color = v.getDrawingCacheBackgroundColor();
    // The cache background is set to 0 during capture, and an existing cache is dropped if the old
    // colour was non-zero, so it is rebuilt with the new background.
    v.setDrawingCacheBackgroundColor(0);
    if (color != 0) {
      v.destroyDrawingCache();
    }
    v.buildDrawingCache();
    Bitmap cacheBitmap = v.getDrawingCache();
    if (cacheBitmap == null) {
      return null;
    }
    // The cache bitmap is copied before the cache is destroyed, so the returned bitmap stays
    // usable afterwards.
    Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
    v.destroyDrawingCache();
    v.setWillNotCacheDrawing(willNotCache);
    v.setDrawingCacheBackgroundColor(color);
    return bitmap;
  }

  /**
   * 芝麻分支付协议
   */
  private void creditAuthInfo() {
    // Fetches the credit-pay protocol list and uses only its first entry. is_pop_up 1 opens the
    // sign popup route, and any other value opens the full content screen.
    Call call = RestClient.builder().url("v1/protocol/get-protocol").params("position", "zhima_pay_state").raw().success(response -> {
      JSONArray data = JSON.parseObject(response).getJSONArray("data");
      int size = data == null ? 0 : data.size();
      for (int i = 0; i < size; i++) {
        if (i == 0) {
          JSONObject item = data.getJSONObject(i);
          String name = item.getString("protocol_name");
          String content = item.getString("protocol_content");
          int isPopUp = item.getIntValue("is_pop_up");
          String popContent = item.getString("pop_up_content");
          if (isPopUp == 1) {
            ARouter.getInstance().build("/mine/sign/pop").withString("name", name)
                .withString("popContent", popContent).withString("content", content).navigation();
          } else {
            startActivity(AuthDetailCotentDelegate.newInstance(mContext, name, content));
          }
        }
      }
    }).error(new GlobleError() {
      @Override
      public void onError(int code, String msg) {
        super.onError(code, msg);
      }
    }).build().postRaw();
    mCalls.add(call);
  }

  @Override
  public int getCrashScene() {
    return 172639;
  }

  public void showDeleteDialog() {
    // Not cancelable, so the user must confirm or cancel explicitly. Confirming starts delete.
    new AlertDialog.Builder(mContext)
        .setTitle("确定删除订单？")
        .setMessage("删除后可联系平台客服进行恢复")
        .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            delete();
          }
        })
        .setNegativeButton(R.string.ec_string_cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).setCancelable(false).create().show();
  }

  /**
   * Deletes by order id. On success it reports the change with the list position and type and
   * closes the screen.
   */
  public void delete() {
    Call call = RestClient.builder().loader(mContext).url("v1/order/delete").params("order_id", id_2).success(new ISuccess() {
      @Override
      public void onSuccess(String response) {
        showMessage("删除订单成功");
        EventBus.getDefault().post(new MessageEvent("order_detail_commit", new int[]{mPostion, mType}));
        finish();
      }
    }).error(new GlobleError()).raw().build().postRaw();
    mCalls.add(call);
  }

  /**
   * 请求修改地址
   */
  private void checkChangeAddress() {
    //请求网络
    Call call = RestClient.builder().url("v1/order/check-order-export").loader(mContext).params("order_id", id_2).
        success(new ISuccess() {
          @Override
          public void onSuccess(String response) {
            // The server check must succeed before any address editor opens. Type 25 orders use
            // the in-screen popup, and others open the address list route with type 2 and the
            // current receiver details.
            if (mContext != null) {
              if (g_type == 25) {
                showDouChangeAddressPop(receiver_name, receiver_mobile, receiver_address, id_2, -1, order_sn, -1);
              } else {
                ARouter.getInstance().build("/order/address/list/change").withString("name", receiver_name).withString("phone", receiver_mobile).
                    withString("address", receiver_address).withInt("position", -1).withInt("type", 2)
                    .withInt("orderId", id_2)
                    .withString("order_sn", order_sn)
                    .navigation();
              }
            }
          }
        }).error(new GlobleError()).build().get();
    mCalls.add(call);
  }
}
