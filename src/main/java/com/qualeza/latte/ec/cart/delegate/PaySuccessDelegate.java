/*
 * Shows the screen after a successful payment: a header with the paid amount, rewards, coupons and
 * follow-up links, above a two-column product list. On bind it fires the order-coupon request,
 * which fills the header and raises popups. That request repeats about once a second until some
 * reward content has been shown, for at most seven requests. A separate order-info request stores
 * the bought goods ids used by the top-right icon. When a microbean reward is present, a countdown
 * started by the lucky-draw popup's dismissal or by a close event counts preTime down on a
 * background executor and then opens /dou/home. The receipt popup calls back into savePhoto and
 * shareWx, which capture a view as a bitmap once storage permission is granted.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.adapter.CouponHeaderAdapter;
import com.qualeza.latte.ec.cart.dialog.PayLuckyDrawPop;
import com.qualeza.latte.ec.cart.dialog.ReturnLongTips;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.ec.mine.dialog.OrderReceiptPopV2Window;
import com.qualeza.latte.ec.ping.PingInvitePop;
import com.qualeza.latte.ec.ping.PingSuccessPop;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.poupo.PopManager;
import com.qualeza.latte.poupo.Popi;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.TimeUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import mall.weizhegou.shop.YearCardPop;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Implements OrderReceiptPopV2Window.OnBottomInterface so the receipt popup opened by showReceipt
 * can hand its save and share buttons back to this activity.
 */
public class PaySuccessDelegate extends BaseEcActivity implements OrderReceiptPopV2Window.OnBottomInterface {
    private static final String TAG = "PaySuccessDelegate";
    private PersonAllAdapter mAdapter;
    private CouponHeaderAdapter couponHeaderAdapter;
    /**
     * Filled from the launch intent by the ARouter injector, keyed by the annotation names.
     * orderId and order_sn identify the order in the requests made here.
     */
    @Autowired(name = "orderId")
    int orderId;
    @Autowired(name = "order_sn")
    String order_sn;
    /**
     * Only forwarded as the payload of the order_list_pay_success event, and null when the extra
     * was not passed.
     */
    @Autowired(name = "position")
    ArrayList<Integer> position;
    /**
     * Compared with 27 and 28 to decide whether the order list is told about the payment before
     * this screen is left.
     */
    @Autowired(name = "path")
    int path;
    @Autowired(name = "isExchange")
    boolean isExchange;
    /**
     * Selects the credit endpoint in payOrder and gates the credit notice strip in the coupon
     * response.
     */
    @Autowired(name = "isCredit")
    boolean isCredit;
    @BindView(R.id.toolbar_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.toolbar_back)
    IconTextView mIconBack;
    @BindView(R.id.toolbar_right)
    AppCompatTextView mTvRight;
    @BindView(R.id.toolbar_right_icon)
    IconTextView mIconRight;
    @BindView(R.id.symbySuper)
    AppCompatTextView tvCreditInfo;
    @BindView(R.id.groupCredit)
    LinearLayoutCompat mLayoutCredit;
    /**
     * Counts getCoupon attempts. The method stops once the incremented value reaches 8, and a
     * value below 2 marks the first response, the only one that may open the share page.
     */
    private int couponNumber;
    private RecyclerView mCouponList;
    private AppCompatTextView mTvCoupon;
    private ConstraintLayout mLayoutCoupon;
    private ShapeTextView mTvUse;
    private AppCompatImageView mIvRecommend;
    private AppCompatTextView mTvShowDetail;
    private AppCompatTextView mTvShowReceipt;
    private LinearLayoutCompat mLayoutWater;
    private AppCompatTextView mTvWater;
    private ConstraintLayout mLayoutSuccess;
    private AppCompatTextView mTvPySuccess;
    private PayLuckyDrawPop luckyDrawPop;
    private ReturnLongTips returnLongTips;
    private AppCompatTextView tvPayMoney;
    /**
     * Bought goods ids from the order-info response, kept as raw JSON and read by onBackClick. It
     * is separate from goodsIdArray, which holds longs parsed from the pay-order response;
     * payOrder's own goodsIdArr is a local and does not touch this field.
     */
    protected JSONArray goodsIdArr;

    private AppCompatTextView mTvPaySuccessInfo;
    private AppCompatTextView mTvMicrobean;
    private AppCompatTextView tvJbGet;
    private AppCompatTextView tvJbTitle;
    private AppCompatTextView tvJbSubTitle;
    private ShapeConstraintLayout timerScly;
    private Group microbeanGroup;
    /**
     * Created once by countDown and never set back to null, so after it shuts down no new
     * countdown can start in this activity instance.
     */
    private ScheduledExecutorService scheduled;
    private int countTime = 5;
    private View layoutJb;
    private boolean isRewordShow;
    private Group groupLuck;
    private int page = 1;
    private List<Long> goodsIdArray = new ArrayList<>();
    /**
     * Set once the coupon response produced something to show: a lucky draw, coupon list, water
     * text, year card or group-buy popup. While it stays false, getCoupon schedules itself again.
     */
    private boolean isCouponShow;
    /**
     * Kept as a field rather than a local, so it holds the last reported value when a later
     * response omits first_order_info.
     */
    private int is_first_order = 0;
    private SpannableString mSpannableString = null;
    /**
     * Seconds left on the countdown. It is seeded from microbean_show_time, decremented on the
     * executor thread and displayed on the UI thread.
     */
    private long preTime;
    /**
     * Becomes true once preTime has been seeded, so retried coupon responses do not reset a
     * countdown already set.
     */
    private boolean isLoad;
    /**
     * Set when the user taps the timer away, which keeps later responses from showing the timer
     * again.
     */
    private boolean isClosed;
    /**
     * Guards the one-time margin increase for the credit notice, which would otherwise grow on
     * every retried response.
     */
    private boolean isShowCredit;

    @Override
    public int setLayout() {
        return R.layout.delegate_pay_success_v;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // The coupon request starts before the header views below are looked up, and its success
        // handler writes to those views, so it relies on the response arriving after this method
        // has finished.
        getCoupon();
        // Loads the bought goods ids into goodsIdArr for the top-right icon.
        getOrderInfoByGoods();
        mAdapter = new PersonAllAdapter(new ArrayList<>());
        mAdapter.setMemberType(DataBaseUtil.getMemberType());
        // Inflated without a parent and added as the adapter's header, so it scrolls with the
        // product grid. Every header field assigned below is found in this view.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_success_header, null);
        mLayoutCoupon = headView.findViewById(R.id.layoutCoupon);
        mLayoutSuccess = headView.findViewById(R.id.pay_succeed);
        mTvPySuccess = headView.findViewById(R.id.py_item_success);
        mCouponList = headView.findViewById(R.id.ps_list);
        mTvCoupon = headView.findViewById(R.id.tvCoupon);
        mTvUse = headView.findViewById(R.id.tvUse);
        mTvShowDetail = headView.findViewById(R.id.tvShowDetail);
        mTvShowReceipt = headView.findViewById(R.id.tvShowReceipt);
        mIvRecommend = headView.findViewById(R.id.ivRecommend);
        tvJbGet = headView.findViewById(R.id.tvJbGet);
        tvJbTitle = headView.findViewById(R.id.tvJbTitle);
        tvJbSubTitle = headView.findViewById(R.id.tvJbSubTitle);
        layoutJb = headView.findViewById(R.id.layoutJb);
        tvPayMoney = headView.findViewById(R.id.tv_pay_money);


        mTvPaySuccessInfo = headView.findViewById(R.id.py_item_thank);
        mTvMicrobean = headView.findViewById(R.id.py_microbean_item_thank);
        microbeanGroup = headView.findViewById(R.id.group_microbean);
        timerScly = headView.findViewById(R.id.cly_timer_microbean);
        // Underlines the receipt link and sets fake bold on the coupon texts through their Paint.
        mTvShowReceipt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvCoupon.getPaint().setFakeBoldText(true);
        mTvUse.getPaint().setFakeBoldText(true);
        mTvShowDetail.setOnClickListener(v -> {
            // For paths 27 and 28, the order list is first notified with the position extra. The
            // order detail then opens with postion and type set to -1, and the screen finishes so
            // that back does not return here.
            if (path == 28 || path == 27) {
                EventBus.getDefault().post(new MessageEvent<>("order_list_pay_success", position));
            }
            ARouter.getInstance().build("/order/detail")
                    .withInt("id", orderId)
                    .withString("order_sn", order_sn)
                    .withInt("postion", -1)
                    .withInt("type", -1)
                    .navigation();
            finish();
        });
        mLayoutWater = headView.findViewById(R.id.layoutWater);
        mLayoutWater.setOnClickListener(v -> ARouter.getInstance().build("/whome/home/page").navigation());
        mTvWater = headView.findViewById(R.id.tvWater);
        // Opening the receipt cancels any countdown and hides the timer, so the automatic jump to
        // /dou/home cannot fire while the receipt popup is up.
        mTvShowReceipt.setOnClickListener(v -> {
            showReceipt();
            if (scheduled != null && !scheduled.isShutdown()) {
                scheduled.shutdownNow();
            }
            if (timerScly != null) {
                timerScly.setVisibility(View.GONE);
            }
        });
        // A ConstraintLayout Group only controls visibility, so each referenced view gets its own
        // click listener. The listeners after the loop set the same route on three named views.
        int[] ids = microbeanGroup.getReferencedIds();
        for (int id : ids) {
            View view = headView.findViewById(id);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/dou/home").navigation();
                }
            });
        }
        mTvMicrobean.setOnClickListener(v -> ARouter.getInstance().build("/dou/home").navigation());
        headView.findViewById(R.id.iv_microbean_icon).setOnClickListener(v -> ARouter.getInstance().build("/dou/home").navigation());
        headView.findViewById(R.id.py_microbean_item_arrow).setOnClickListener(v -> ARouter.getInstance().build("/dou/home").navigation());
        tvJbGet.setOnClickListener(v -> {
            // The tag holds the red packet id stored by getCoupon and is appended as the id query
            // value of the H5 route. Before that response the tag is null, and string
            // concatenation writes the text null into the URL.
            String id = (String) tvJbGet.getTag();
            String url = "h5/index.html#/moneyRainActivity?id=" + id;
            ARouter.getInstance().build("/ui/webview/newpeople")
                    .withString("api_param", url)
                    .withString("title", "红包雨").navigation();
        });
        couponHeaderAdapter = new CouponHeaderAdapter(R.layout.item_header_coupon_layout, new ArrayList<>());
        mCouponList.setLayoutManager(new LinearLayoutManager(mContext));
        mCouponList.setAdapter(couponHeaderAdapter);
        mAdapter.addHeaderView(headView);

        // Two vertical spans. The decoration is built with the context and the value 8.
        MyStaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addItemDecoration(new SortGridDecoration(mContext, 8));
        mRecycler.setLayoutManager(manager);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll deltas, used as the list offset that switches the
            // toolbar style.
            int totalDy = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //上滑并到达顶部
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops at the very top of a list that can still scroll down,
                    // the sum is reset to 0 so summed deltas cannot drift from the real offset.
                    // The toolbar then goes back to transparent with dark right text. A list too
                    // short to scroll down skips this reset.
                    if (recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
                        totalDy = 0;
                        if (mToolbar != null) {
                            mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                            mIconBack.setVisibility(View.GONE);
                            mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                            mTvTitle.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // Example: scrolling down 40 px makes totalDy 40, so the toolbar turns white and
                // shows the title. Scrolling back up 15 px makes it 25, which is not above 30, and
                // the toolbar turns transparent again.
                if (totalDy > 30) {
                    mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    mIconBack.setVisibility(View.VISIBLE);
                    mTvTitle.setVisibility(View.VISIBLE);
                    mTvTitle.setText("支付成功");
                } else {
                    mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                    mIconBack.setVisibility(View.GONE);
                    mTvTitle.setVisibility(View.GONE);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item leaves the click with no effect. Otherwise a click statistic is
                // logged before the goods detail opens.
                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                if (item != null) {
                    int goodsId = item.getField(CommonOb.MultipleFields.ID);

                    addCollection("index_goods", StatisticAction.ACTION_CLICK,
                            DataCoverUtil.coverToJson_byId(item), TimeUtils.getNowMills());

                    ARouter.getInstance().build("/good/detail")
                            .withInt("id", goodsId).navigation();
                }
            }
        });
        // The recommend image URL comes from app preferences. An empty value hides the image, so
        // its click listener, which opens the same URL enlarged, can only be reached when a URL
        // exists.
        String recommendImg = LattePreference.getAppPreference().getString("pay_success_image", "");
        if (!TextUtils.isEmpty(recommendImg)) {
            ImageShowUtils.load(mContext, mIvRecommend, recommendImg);
            mIvRecommend.setVisibility(View.VISIBLE);
        } else {
            mIvRecommend.setVisibility(View.GONE);
        }

        mIvRecommend.setOnClickListener(v -> BigImageShowUtils.showImageBig(recommendImg, mContext));
    }

    private void payOrder() {
        RestClientBuilder builder = RestClient.builder().url(isCredit ? "v1/order/pay-credit-order" : "v1/order/pay-order");
        Call call = builder.loader(mContext)
                .params("id", orderId)
                .params("order_sn", order_sn)
                .params("api_version", "3.16")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        goodsIdArray.clear();
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject infoJSON = jsonObject.getJSONObject("data");
                        JSONArray goodsIdArr = infoJSON.getJSONArray("goods_id_arr");
                        int length = goodsIdArr == null ? 0 : goodsIdArr.size();
                        for (int i = 0; i < length; i++) {
                            long goodsId = goodsIdArr.getLongValue(i);
                            goodsIdArray.add(goodsId);
                        }
                        //商品购买事件触发
                        StatDataUtil.updatePay(goodsIdArray);
                    }
                }).error(new GlobleError() {
                    @Override
                    public void onError(JSONObject error) {
                    }
                }).build().get();
        mCalls.add(call);
    }

    private void showReceipt() {
        // Fetches the receipt as a raw request and sends an empty order_sn when none was passed.
        // The data object is mapped into one entity for OrderReceiptPopV2Window: goods_fee,
        // freight_fee and actual_fee go to the original, shop and current price fields, and the
        // receiver and order details go to the extend fields.
        RestClient.builder()
                .url("v1/order/order-receipt")
                .params("id", orderId)
                .params("order_sn", EmptyUtils.isEmpty(order_sn) ? "" : order_sn)
                .raw()
                .success(s -> {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    MultipleItemEntity entity = MultipleItemEntity.builder().build();
                    entity.setField(CommonOb.CommonFields.TITLE, jsonObject.getString("goods_title"));
                    entity.setField(CommonOb.CommonFields.SUBTITLE, jsonObject.getString("sku_properties_name"));
                    entity.setField(CommonOb.MultipleFields.IMAGE_URL, jsonObject.getString("goods_thumb"));
                    entity.setField(CommonOb.GoodFields.NUMBER, jsonObject.getString("nums"));
                    entity.setField(CommonOb.GoodFields.ORIGINAL_PRICE, jsonObject.getDoubleValue("goods_fee"));
                    entity.setField(CommonOb.GoodFields.SHOP_PRICE, jsonObject.getDoubleValue("freight_fee"));
                    entity.setField(CommonOb.GoodFields.PRICE, jsonObject.getDoubleValue("actual_fee"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_1, jsonObject.getString("receiver_name"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_2, jsonObject.getString("receiver_mobile"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_3, jsonObject.getString("receiver_address"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_4, jsonObject.getString("status_name"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_5, jsonObject.getString("order_sn"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_6, jsonObject.getString("created_at"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_7, jsonObject.getDoubleValue("order_fee"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_8, jsonObject.getDoubleValue("insurance_fee"));
                    entity.setField(CommonOb.Share.SHARE_IMG, jsonObject.getString("qr_url"));
                    entity.setField(CommonOb.Share.SHARE_STATUE, jsonObject.getIntValue("is_default"));
                    // When is_child is 0, no popup is built and the order list route opens
                    // instead. Otherwise the popup is shown with this activity as its
                    // bottom-button handler, and dismissing it hides the countdown timer.
                    if (jsonObject.getIntValue("is_child") == 0) {
                        ARouter.getInstance().build("/order/mine").navigation();
                    } else {
                        popWindow = new OrderReceiptPopV2Window(mContext, entity);
                        popWindow.setOnBottomInterface(this);
                        popWindow.showPopupWindow();
                        popWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (timerScly != null) {
                                    timerScly.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                })
                .error(new GlobleError())
                .build().get();
    }

    /**
     * Tapping the credit notice strip loads and shows the credit agreement.
     */
    @OnClick(R.id.groupCredit)
    void onshowCreditInfoClick() {
        showCreditInfo();
    }

    @OnClick(R.id.toolbar_back)
    void onBack2Click() {
        onBackPressed();
    }

    private OrderReceiptPopV2Window popWindow;

    @OnClick(R.id.toolbar_right)
    public void onCompleteClick() {
        // Exactly one id in goodsIdArray opens that goods detail with isBackHome set. Zero or
        // several ids post main_index with 0 instead. The long id is cast to int because the route
        // takes an int, so values beyond the int range wrap.
        if (path == 28 || path == 27) {
            EventBus.getDefault().post(new MessageEvent<>("order_list_pay_success", position));
        }
        if (goodsIdArray.size() == 1) {
            long id = goodsIdArray.get(0);
            ARouter.getInstance().build("/good/detail")
                    .withInt("id", (int) id)
                    .withBoolean("isBackHome", true)
                    .navigation();
        } else {
            EventBus.getDefault().post(new MessageEvent<>("main_index", 0));
        }
    }

    @OnClick(R.id.toolbar_right_icon)
    public void onBackClick() {
        // Uses goodsIdArr from the order-info request. A single id opens its goods detail. A
        // missing array, an empty array, several ids or an empty single entry all fall back to
        // onBackPressed. Integer.valueOf needs the single entry to be numeric text and throws
        // otherwise.
        if (EmptyUtils.isNotEmpty(goodsIdArr)) {
            int length = goodsIdArr == null ? 0 : goodsIdArr.size();
            if (length > 1) {
                onBackPressed();
            } else if (length == 1) {
                String id = goodsIdArr.getString(0);
                if (EmptyUtils.isNotEmpty(id)) {
                    ARouter.getInstance().build("/good/detail").withInt("id", Integer.valueOf(id)).navigation();
                } else {
                    onBackPressed();
                }
            } else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its task cannot post UI updates or navigate after the activity is
        // gone, then clears the countdown flags.
        if (scheduled != null && !scheduled.isShutdown()) {
            scheduled.shutdownNow();
        }
        preTime = 0;
        isLoad = false;
        isClosed = false;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // A click_close event whose data is 99 starts the countdown through showTimerBySuperIdo,
        // while wei_dou_back only hides the timer. The data is unboxed to int, so click_close must
        // carry an Integer.
        if (event.getAction() == "click_close") {
            int id = (int) event.getData();
            if (id == 99) {
                isAnimationClose = true;
                showTimerBySuperIdo();
            }
        } else if (event.getAction() == "wei_dou_back") {
            if (timerScly != null) {
                timerScly.setVisibility(View.GONE);
            }
        }
    }

    private void showTimerBySuperIdo() {
        // Starts the countdown only when no lucky-draw popup exists or it is not showing. While
        // that popup shows, its dismiss listener in showLucky starts the countdown instead.
        if (EmptyUtils.isEmpty(luckyDrawPop)) {
            if (null != timerScly) {
                AppCompatTextView douTimerText = timerScly.findViewById(R.id.dou_timer_text);
                countDown(douTimerText);
            }
        } else {
            if (!luckyDrawPop.isShowing()) {
                if (null != timerScly) {
                    AppCompatTextView douTimerText = timerScly.findViewById(R.id.dou_timer_text);
                    countDown(douTimerText);
                }
            }
        }
    }

    private void countDown(AppCompatTextView douTimerText) {
        // Does nothing if an executor already exists or preTime is not positive. Repeated calls
        // from the close event and the popup dismissal therefore start at most one timer.
        if (scheduled == null&&preTime>0) {
            scheduled = new ScheduledThreadPoolExecutor(1);
            // A fixed-delay task on one thread runs immediately and then every second. Example
            // with preTime 3: the first run shows 2s and one second later 1s. Two seconds in,
            // preTime reaches 0, the executor shuts down and /dou/home opens on the UI thread. The
            // jump therefore comes about preTime minus one seconds after the start.
            scheduled.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    try {
                        preTime--;
                        if (preTime <= 0) {
                            // shutdownNow prevents further runs, and the return skips the regular
                            // text update for this final tick.
                            scheduled.shutdownNow();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (douTimerText != null) {
                                        douTimerText.setText("即将进入兑换商城 " + "0s");
                                    }
                                    ARouter.getInstance().build("/dou/home").navigation();
                                }
                            });
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (douTimerText != null) {
                                    douTimerText.setText("即将进入兑换商城 " + preTime + "s");
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Exceptions are printed and swallowed, because an exception escaping a
                        // scheduleWithFixedDelay task would suppress all later runs.
                        e.printStackTrace();
                    }
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    private void getOrderInfoByGoods() {
        // Stores data.goods_id_arr in goodsIdArr. No error handler is attached, and the call is
        // added to mCalls like the other requests.
        Call call = RestClient.builder()
                .url("v1/order/order-info").params("id", orderId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        goodsIdArr = data.getJSONArray("goods_id_arr");
                    }
                }).build().get();
        mCalls.add(call);
    }

    boolean isAnimationClose = false;

    private void getCoupon() {
        // The pre-increment makes the first call 1. Calls 1 to 7 send a request and the eighth
        // returns at once, which caps the retry loop at seven requests.
        if (++couponNumber >= 8) return;
        Call call = RestClient.builder()
                .url("v1/coupon/order-coupon")
                .params("order_id", orderId)
                .params("api_version", "3.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");

                        // The red packet id is stored as the get button's tag, which its click
                        // handler reads to build the H5 URL. Without red_packet, the whole block
                        // is hidden.
                        if (data.containsKey("red_packet")) {
                            JSONObject redPacket = data.getJSONObject("red_packet");
                            String title = redPacket.getString("title");
                            String description = redPacket.getString("description");
                            String id = redPacket.getString("id");
                            tvJbTitle.setText(title);
                            tvJbSubTitle.setText(description);
                            tvJbGet.setTag(id);
                            layoutJb.setVisibility(View.VISIBLE);
                        } else {
                            layoutJb.setVisibility(View.GONE);
                        }
                        // Each try block below stands alone, so a missing or malformed field skips
                        // only that section and the later sections still run.
                        try {
                            //支付金额
                            String payMoney = data.getString("actual_fee");
                            tvPayMoney.setText("¥" + payMoney);
                            TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPayMoney);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            //微豆
                            double microbean = data.getDoubleValue("microbean");
                            String str_microbean = data.getString("microbean");
                            int microbean_show_time = data.getIntValue("microbean_show_time");
                            // The show time seeds preTime only while isLoad is false, so a retry
                            // cannot reset a countdown already seeded. Tapping the timer clears
                            // isLoad again.
                            if (microbean_show_time > 0&&!isLoad) {
                                preTime = microbean_show_time;
                                isLoad = true;
                            }
                            // A positive microbean amount shows the reward group instead of the
                            // plain thank-you text, and shows the timer unless the user closed it,
                            // with the seeded preTime as its text. A zero or missing amount hides
                            // the group and the timer and clears all countdown state.
                            if (microbean > 0) {
                                microbeanGroup.setVisibility(View.VISIBLE);
                                mTvPaySuccessInfo.setVisibility(View.GONE);
                                if (!isClosed) {
                                    timerScly.setVisibility(View.VISIBLE);
                                }
                                // Tapping the timer cancels it for good. isClosed keeps later
                                // responses from showing it, and the executor, once shut down, is
                                // never recreated.
                                timerScly.setOnClickListener(v -> {
                                    isClosed = true;
                                    if (scheduled != null && !scheduled.isShutdown()) {
                                        scheduled.shutdownNow();
                                    }
                                    preTime = 0;
                                    isLoad = false;
                                    timerScly.setVisibility(View.GONE);
                                });
                                AppCompatTextView douTimerText = timerScly.findViewById(R.id.dou_timer_text);
                                if (douTimerText != null) {
                                    douTimerText.setText("即将进入兑换商城 " + preTime + "s");
                                }
                            } else {
                                microbeanGroup.setVisibility(View.GONE);
                                mTvPaySuccessInfo.setVisibility(View.VISIBLE);
                                timerScly.setVisibility(View.GONE);
                                isLoad = false;
                                isClosed = false;
                                preTime = 0;
                            }
                            mTvMicrobean.setText("恭喜获得 " + TonnyUtil.doubleTrans(microbean) + "消费券");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // first_order_info is read before the lucky draw, so returnLongTips
                        // already exists when showLucky decides whether to show it.
                        JSONObject first_order_info = data.getJSONObject("first_order_info");//首次下单提示语
                        if (EmptyUtils.isNotEmpty(first_order_info)) {
                            is_first_order = first_order_info.getIntValue("is_first_order");
                            String after_sales_guidance_img = first_order_info.getString("after_sales_guidance_img");
                            if (is_first_order == 1) {
                                returnLongTips = new ReturnLongTips(mContext, after_sales_guidance_img);
                            }
                        }
                        // The share page opens only from the first response (couponNumber 1), only
                        // for a non-first order, and only when no after-sales tips popup was
                        // created.
                        if (is_first_order == 0) {
                            if (couponNumber < 2) {
                                if (returnLongTips == null) {
                                    ARouter.getInstance().build("/share/platform").withInt("id", orderId).withInt("type", 7).navigation();
                                }
                            }
                        }
                        try {
                            String success_words = data.getString("success_words");
                            String credit_notice_words = data.getString("credit_notice_words");
                            mTvPySuccess.setText(success_words + "：");
                            // The credit notice shows only for credit payments with non-empty
                            // text. The success block's top margin grows by 37 pt, converted to
                            // pixels, and isShowCredit makes that happen just once.
                            if (!TextUtils.isEmpty(credit_notice_words) && isCredit) {
                                if (!isShowCredit) {
                                    isShowCredit = true;
                                    ConstraintLayout.LayoutParams linearLayoutParams = (ConstraintLayout.LayoutParams) mLayoutSuccess.getLayoutParams();
                                    linearLayoutParams.topMargin += AutoSizeUtils.pt2px(mContext, 37);
                                    mLayoutSuccess.setLayoutParams(linearLayoutParams);
                                }

                                if (mLayoutCredit != null) {
                                    mLayoutCredit.setVisibility(View.VISIBLE);
                                    tvCreditInfo.setText(credit_notice_words);
                                }
                            } else {
                                if (mLayoutCredit != null) {
                                    mLayoutCredit.setVisibility(View.GONE);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONObject drawCoupon = data.getJSONObject("draw_coupon");//抽奖信息
                            showLucky(drawCoupon);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONArray coupon = data.getJSONArray("coupon");//满赠优惠券
                            JSONObject coupon_up = data.getJSONObject("coupon_up");//满赠确认收货优惠券弹层
                            showCouponList(coupon, coupon_up);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONObject wei_object = data.getJSONObject("weiwei");//苇苇文案弹层
                            showWaterInfo(wei_object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            //-- 季子卡
                            JSONObject jsonObject1 = data.getJSONObject("jizi_card");
                            if (EmptyUtils.isNotEmpty(jsonObject1)) {
                                String special_key = jsonObject1.getString("special_key");
                                // The year card popup is queued in Popi with id 2 and priority 2
                                // rather than shown directly, and it counts as shown content.
                                YearCardPop yearCardPop = new YearCardPop(mContext, special_key);
                                Popi.getBuilder()
                                        .setPopId(2)
                                        .setPopDesc("旺卡")
                                        .setPriority(2)
                                        .setLayerView(yearCardPop)
                                        .build().pushToQueue();
                                isCouponShow = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // 拼团
                            JSONObject pin_act_result = data.getJSONObject("pin_act_result");
                            int pingStatus = pin_act_result.getIntValue("status"); //2=>'邀友弹层',3=>'成功弹层'
                            String pin_act_start_user_avatar = pin_act_result.getString("pin_act_start_user_avatar"); //,邀友弹层头像
                            String pin_act_follow_user_avatar = pin_act_result.getString("pin_act_follow_user_avatar");
                            String reduction_price = pin_act_result.getString("reduction_price");
                            long seconds_remaining = pin_act_result.getLongValue("seconds_remaining");//倒计时
                            int is_self = pin_act_result.getIntValue("is_self");
                            int order_rebate_day = pin_act_result.getIntValue("order_rebate_day"); //成功弹层 返现天数
                            int goodsId = pin_act_result.getIntValue("goods_id");
                            String pin_param = pin_act_result.getString("pin_param");
                            BasePopupWindow popup = null;
                            // Status 2 builds the invite popup with the remaining seconds,
                            // pin_param and goods id. Status 3 builds the success popup with both
                            // avatars and the rebate days. Any other status gives no popup.
                            if (pingStatus == 2) {
                                popup = new PingInvitePop(mContext, pin_act_start_user_avatar, reduction_price, seconds_remaining, pin_param, goodsId);
                            } else if (pingStatus == 3) {
                                popup = new PingSuccessPop(mContext, pin_act_start_user_avatar, pin_act_follow_user_avatar, reduction_price, order_rebate_day);
                            }
                            // A group-buy popup is shown at once with id 1 and priority 1.
                            // Otherwise, and also when this section throws, PopManager is asked to
                            // show the next queued popup with an empty follow-up action.
                            if (popup != null) {
                                isCouponShow = true;
                                Popi.getBuilder().setPopId(1).setPopDesc("拼团").setPriority(1).setLayerView(popup).build().show();
                            } else {
                                PopManager.getInstance().showNextPopi(new PopManager.NextAction() {
                                    @Override
                                    public void onNextStep() {
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            PopManager.getInstance().showNextPopi(new PopManager.NextAction() {
                                @Override
                                public void onNextStep() {
                                }
                            });
                        }
                        // With nothing shown yet, the request repeats one second later. The error
                        // path does the same, so a failing endpoint is retried until the
                        // couponNumber cap stops it.
                        if (!isCouponShow) {
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getCoupon();
                                }
                            }, 1000);
                        }
                    }
                }).error(new GlobleError() {
                    @Override
                    public void onError(int errorCode, String error) {
                        if (!isCouponShow) {
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getCoupon();
                                }
                            }, 1000);
                        }
                    }
                }).build().get();
        mCalls.add(call);
    }

    public void showCreditInfo() {
        // Posts a raw request for the zhima_pay_state agreement and uses only the first array
        // entry. is_pop_up 1 opens the sign popup route with name, content and pop-up text, while
        // any other value opens the plain agreement screen. An empty or missing array does
        // nothing.
        Call call = RestClient.builder().url("v1/protocol/get-protocol").params("position", "zhima_pay_state").raw().success((String s) -> {
            com.alibaba.fastjson.JSONArray dataResult = JSON.parseObject(s).getJSONArray("data");
            int length = dataResult == null ? 0 : dataResult.size();
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    JSONObject dataDetail = dataResult.getJSONObject(i);
                    String dataName = dataDetail.getString("protocol_name");
                    String dataContent = dataDetail.getString("protocol_content");
                    int isPopUp = dataDetail.getIntValue("is_pop_up");
                    String popContent = dataDetail.getString("pop_up_content");
                    if (isPopUp == 1) {
                        ARouter.getInstance().build("/mine/sign/pop")
                                .withString("name", dataName)
                                .withString("popContent", popContent)
                                .withString("content", dataContent)
                                .navigation();
                    } else {
                        startActivity(AuthDetailCotentDelegate.newInstance(mContext, dataName, dataContent));
                    }
                }
            }
        }).error(new GlobleError() {
            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
            }
        }).build().postRaw();
        mCalls.add(call);
    }

    private void showWaterInfo(JSONObject wei_object) {
        // The water banner shows only when weiwei has a non-empty msg, and that counts as shown
        // content, which ends the retries. Tapping the banner opens /whome/home/page.
        if (EmptyUtils.isNotEmpty(wei_object)) {
            String msg = wei_object.getString("msg");
            if (EmptyUtils.isNotEmpty(msg)) {
                mTvWater.setText(msg);
                mLayoutWater.setVisibility(View.VISIBLE);
                isCouponShow = true;
            } else {
                mLayoutWater.setVisibility(View.GONE);
            }
        } else {
            mLayoutWater.setVisibility(View.GONE);
        }
    }

    private void showLucky(JSONObject drawCoupon) {
        // A missing draw_coupon leaves everything as it is, including returnLongTips. With is_draw
        // true, the draw popup is shown and the tips popup waits for it to close. With is_draw
        // false, the tips show right away.
        if (EmptyUtils.isNotEmpty(drawCoupon)) {
            boolean isDraw = drawCoupon.getBooleanValue("is_draw");
            if (isDraw) {
                isCouponShow = true;
                // Raising the count to 6 rules out the first-response share jump for any later
                // response and leaves room for at most one more request before the cap of 8.
                couponNumber = 6;
                int totalNum = drawCoupon.getIntValue("total_num");//抽奖次数
                String activityId = drawCoupon.getString("activity_id");
                String drawPrizeH5Url = drawCoupon.getString("draw_prize_h5_url");
                luckyDrawPop = new PayLuckyDrawPop(mContext, totalNum, drawPrizeH5Url);
                luckyDrawPop.showPopupWindow();
                luckyDrawPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Once the popup has closed, the countdown starts and the after-sales tips
                        // follow. countDown ignores the call if preTime is 0 or a timer already
                        // exists.
                        if (!luckyDrawPop.isShowing()) {
                            if (timerScly != null) {
                                AppCompatTextView douTimerText = timerScly.findViewById(R.id.dou_timer_text);
                                countDown(douTimerText);
                            }
                            if (returnLongTips != null) {
                                returnLongTips.showPopupWindow();
                            }
                        }
                    }
                });
                try {
                    // Posts LUCKY_REFREH through EventBus; a failure to post is only printed.
                    EventBus.getDefault().post(new MessageEvent<>(RxBusAction.LUCKY_REFREH, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (returnLongTips != null) {
                    returnLongTips.showPopupWindow();
                }
            }
        }
    }

    private void showCouponList(JSONArray coupon, JSONObject coupon_up) {
        int length = coupon == null ? 0 : coupon.size();
        List<MultipleItemEntity> list = new ArrayList<>();
        // Shows the coupon block when there are coupons or a coupon_up entry. Each coupon becomes
        // a row titled with its money plus a fixed suffix, with num as its count, and coupon_up is
        // appended last under its own name. Example: coupons with money 5 and 10 plus a coupon_up
        // give three rows.
        if (length != 0 || EmptyUtils.isNotEmpty(coupon_up)) {
            mLayoutCoupon.setVisibility(View.VISIBLE);
            for (int i = 0; i < length; i++) {
                JSONObject couponInfo = coupon.getJSONObject(i);
                String money = couponInfo.getString("money");//优惠券金额
                int num = couponInfo.getIntValue("num");//优惠券可用数量
                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                entity.setField(CommonOb.CommonFields.TITLE, money + "元 优惠券");
                entity.setField(CommonOb.CommonFields.NUMBER, num);
                list.add(entity);
            }
            if (EmptyUtils.isNotEmpty(coupon_up)) {
                String name = coupon_up.getString("name");
                int num = coupon_up.getIntValue("num");
                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                entity.setField(CommonOb.CommonFields.TITLE, name);
                entity.setField(CommonOb.CommonFields.NUMBER, num);
                list.add(entity);
            }
            couponHeaderAdapter.setNewData(list);
            // The use button opens the coupon list page. Showing the block counts as shown content
            // and moves the attempt counter to 6, as in showLucky.
            mTvUse.setOnClickListener(v -> ARouter.getInstance().build("/pages/getCoupon/mine").navigation());
            isCouponShow = true;
            couponNumber = 6;
        } else {
            mLayoutCoupon.setVisibility(View.GONE);
        }
    }

    private void showCoupon(JSONArray coupon) {
        int len = coupon == null ? 0 : coupon.size();
        if (len > 0) {
            JSONObject couponJSON = coupon.getJSONObject(0);
            String couponType = couponJSON.getString("type");
            double couponMoney = couponJSON.getDoubleValue("money");
            int couponId = couponJSON.getIntValue("id");
            mLayoutCoupon.setVisibility(View.VISIBLE);
            String s = getString(R.string.string_pay_success_coupon_money);
            String couponMoneyStr = String.format(s, couponMoney);
            SpannableString spannableString = new SpannableString(couponMoneyStr);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), couponMoneyStr.indexOf("得"), couponMoneyStr.indexOf("优"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCoupon.setText(spannableString);
            mTvUse.setOnClickListener(v -> ARouter.getInstance().build("/pages/getCoupon/search").withInt("cid", couponId).navigation());

            isCouponShow = true;
            couponNumber = 6;
        } else {
            mLayoutCoupon.setVisibility(View.GONE);
        }
    }

    @Override
    public void savePhoto(View layoutShare, MultipleItemEntity itemEntity) {
        // Requests storage permission on the current activity, with an interceptor that explains
        // why. Only when every requested permission is granted does it hide pop_receipt_pri_img,
        // so the capture leaves it out, and then save the captured image.
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(
                        ActivityUtils.getInstance().getCurrentActivity(),
                        "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            try {
                                layoutShare.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            saveShareImg(layoutShare, (String) itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }

    @Override
    public void shareWx(View layoutShare, MultipleItemEntity itemEntity) {
        // Follows the same permission flow as savePhoto, but hands the view to shareWxToPhoto for
        // sharing instead of saving it.
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(
                        ActivityUtils.getInstance().getCurrentActivity(),
                        "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            try {
                                layoutShare.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            shareWxToPhoto(layoutShare, itemEntity);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }

    public void saveShareImg(View view, String pic) {
        // Captures the view first, then restores the pop_receipt_pri_img that the permission
        // callback hid. It then writes the bitmap to a file through ShareBitmapLayout and reports
        // the path.
        Bitmap shareBitmap = getShareBitmap(view, pic);
        try {
            view.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String filePath = new ShareBitmapLayout(mContext).createShareFileByUtil(this, shareBitmap);
        showMessage("图片保存成功到：" + filePath);
    }

    /**
     * 分享到微信到相册
     */
    public void shareWxToPhoto(View view, MultipleItemEntity itemEntity) {
        // An empty entity skips the share but still restores the hidden image view, so the popup
        // layout looks as it did before.
        if (EmptyUtils.isEmpty(itemEntity)) {
            try {
                view.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        Bitmap shareBitmap = getShareBitmap(view, (String) itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL));
        try {
            view.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShareUtil.shareBitmap(shareBitmap);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PaySuccessDelegatePermissionsDispatcher, which routes it to the
        // rationale, denied and never-ask-again handlers below.
        PaySuccessDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * These storage-permission callbacks show a rationale dialog before asking, and a message on a
     * denial or a permanent denial.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSavePerinissionDenied() {
        showMessage("不允许保存图片");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    public Bitmap getShareBitmap(View canvas, String pic) {
        // Cache View 截图
        canvas.clearFocus();
        // Clearing focus and the pressed state keeps highlight drawing out of the capture.
        canvas.setPressed(false);

        // Caching is forced on and the cache background is set to transparent for the capture. The
        // old values are kept so they can be restored afterwards.
        boolean willNotCache = canvas.willNotCacheDrawing();
        canvas.setWillNotCacheDrawing(false);
// Reset the drawing cache background color to fully transparent
// for the duration of this operation
        int color = canvas.getDrawingCacheBackgroundColor();
        canvas.setDrawingCacheBackgroundColor(0);
        // A non-zero previous background means the existing cache was drawn on that color, so it
        // is dropped and rebuilt.
        if (color != 0) {
            canvas.destroyDrawingCache();
        }
        canvas.buildDrawingCache();
        Bitmap cacheBitmap = canvas.getDrawingCache();
        // getDrawingCache returns null when the view cannot be cached, and callers then receive
        // null.
        if (cacheBitmap == null) {
            return null;
        }
        // The cache bitmap is copied because destroyDrawingCache below releases it, and the copy
        // is what callers receive.
        Bitmap bitmap1 = Bitmap.createBitmap(cacheBitmap);

// Restore the view
        canvas.destroyDrawingCache();
        canvas.setWillNotCacheDrawing(willNotCache);
        canvas.setDrawingCacheBackgroundColor(color);
        return bitmap1;
    }
}
