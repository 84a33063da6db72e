/*
 * Bottom-sheet popup where the user picks a SKU and quantity for one goods item, sees the delivery
 * address, freight and payment methods, and then places and pays the order. Construction turns the
 * goods JSON into purchase limits and Sku objects, clamps the starting count, and calls the
 * order-confirm endpoint for address, freight, wallet and pay methods. SKU changes, quantity edits
 * and address events each run that request again. Quantity edits are rounded to the group size
 * zuNumber and capped by resultMax, which stockInfo rebuilds. The commit button checks selection
 * and quantity, then order-submit hands its pay_result to the balance, Alipay, WeChat app or
 * WeChat mini-program flow, and each success path ends in orderSuccessDeal.
 */
package com.qualeza.latte.ec.good;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.MidCache;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.adapter.PayTypeAdapter;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.dou.dialog.DouWatchPop;
import com.qualeza.latte.ec.mine.dialog.PayPwdInputPop;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.pay.AliPayRegister;
import com.qualeza.latte.pay.IAlPayResultListener;
import com.qualeza.latte.pay.PayAsyncTask;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.sku.OnSkuListener;
import com.qualeza.latte.ui.sku.Sku;
import com.qualeza.latte.ui.sku.SkuAttribute;
import com.qualeza.latte.ui.sku2.SkuSelectScrollView2;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatPayCallback;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Listens for its own clicks on the close, quantity, detail and address views, and listens to the
 * SKU scroll view, so selection changes come back through onSelect, onUnselected and
 * onSkuSelected.
 */
public class GoodStandardMixPop extends BaseHeightPopWindow implements View.OnClickListener, OnSkuListener {
    private AppCompatImageView ivImageView;//图片
    private AppCompatTextView tvPrice;//价格
    private AppCompatTextView tvSelectedStandard;//已选规格
    private AppCompatTextView tvSelectedNumber;//库存数量
    AppCompatTextView tvSub;//减
    AppCompatTextView tvAdd;//加
    AppCompatEditText tvNumber;//number
    private LinearLayoutCompat cartSkylly, extendlly;//sku,明细
    private SkuSelectScrollView2 recyclerView;//列表
    private ConstraintLayout cartBzEdtCly;
    private AppCompatEditText cartBzEditor;
    private IconTextView extendIconView;
    private ShapeTextView shapeCommitTv;

    private Context mContext;
    /**
     * Current SKU. After showInfo it is non-null, because an empty Sku is created when nothing
     * matches. isSelected() separates a fully resolved SKU from a partial choice, and price,
     * stock, image and sku_id all follow that flag.
     */
    private Sku mSelectSku;

    /**
     * Maps a limit value to the toast shown when a quantity goes over resultMax. It is keyed by
     * value, so when two limits are equal the later put wins: with stock 5 and single_max 5, key 5
     * holds the stock message.
     */
    Map<Integer, String> tipsMap;
    private ShapeConstraintLayout dialogCartAddressSly;
    private AppCompatImageView dialogCartAddressIcon;
    private AppCompatTextView dialogCartAddressInfoTv, dialogCartAddressYfTv;
    private TextBoldView dialogCartAddressPersonTv;
    private OnStandardClickListener mListener;
    private OnResumeListener mOnResumeListener;
    private int isCredit;

    /**
     * SKU id to preselect in showInfo. getConfirmAddressAndYf also sends it as sku_id while no SKU
     * is fully selected. onUnselected clears it, so a later partial choice no longer reports the
     * old SKU.
     */
    String defaultSkuId = "";
    private JSONObject mGoodInfo;
    String goods_id;
    private int position = -1;//修改的时候，保持原来的位子
    /**
     * "number" shows the numeric stock count. "chinese" shows a coarse wording instead; see
     * showStock. It is chosen in init from stock_type, where 1 means number.
     */
    private String stockTyp = "chinese";
    /**
     * Unit price string from showPrice. showWatchLayout and showTotalPrice multiply it by the
     * count. For goods types 5 and 6 it holds the integral string instead of a price.
     */
    private String mCurrentPrice = "0";
    private double display_price;
    private String goodIntegral = "";

    /**
     * Gate for the commit button. onSelect and onUnselected set it to false and store in
     * disClickMsg the prompt naming the first unselected attribute. onSkuSelected sets it back to
     * true.
     */
    private boolean isCanClick = true;
    private String disClickMsg = "";

    /**
     * Filled by getSkuGroup. This one map resolves both property ids to property names and
     * attribute ids to attribute values, for display by the SKU view.
     */
    Map<String, String> attributeMap = new HashMap<>();//属性缓存
    Map<String, JSONArray> attributeLabel = new HashMap<>();//属性标签

    //确认订单
    private int mGoodsTypes;
    private View iconTextView;//关闭角标
    private RecyclerView dialogPayList;//支付方式列表
    private AppCompatTextView dialogMineCurrentTv;//当前可用金额
    private AppCompatTextView dialogTotalPriceTv;
    /**
     * Chosen delivery address id, where 0 means none. It is sent to order-confirm and
     * order-submit, adopted from the confirm response's addr object, and set by address events.
     * The scroll listener collapses the address row only when it is non-zero.
     */
    private int addressId;
    private String addressInfo;
    /**
     * All four come from the order-confirm response. user_wallet is compared with total_pay_price
     * before a balance payment. freight_fee and need_actual_fee feed the detail popup and the
     * totals line.
     */
    private double user_wallet, freight_fee, total_pay_price, need_actual_fee;
    private ShapeConstraintLayout dialogPayScl;
    private boolean isHd = false;

    //明细弹框
    private DouWatchPop douWatchPop;
    private NewNestedScrollView scrollView;
    /**
     * True while the DouWatchPop detail popup is open. The detail row click passes its inverse to
     * showWatchLayout, so one row both opens and closes it.
     */
    private boolean isExtendPop = false;

    private int goodStock;
    /**
     * goods_type read from the JSON and sent as "type" on order-submit. The constructor's
     * goodTypes, kept in mGoodsTypes, is what picks the price rule in showPrice.
     */
    private int goodsTypes;
    /**
     * Value 2 hides the address, SKU and remark sections and uses a 65% height instead of 80%. It
     * is also forwarded to the success page.
     */
    private int form;
    private String goodThumb;

    //初始化数据
    private double goodPrice;
    private int single_min;//最小限购
    private int single_max;//单次限购
    private int limit_max;
    private int day_max;//当日限购
    private int stock;//库存
    /**
     * Smallest of the non-zero single_max, limit_max, day_max and stock, computed by stockInfo.
     * For example, single_max 5, limit_max 0, day_max 3 and stock 10 give 3, and the quantity
     * handlers cap every entry at that value.
     */
    private int resultMax;//最大限购
    /**
     * Group size. When it is above 1 the plus and minus buttons step by whole groups, and
     * fixNumberWithMax rounds down to a multiple of it.
     */
    private int zuNumber;//组规格

    private String remark = "";
    /**
     * Id of the chosen payment method, 1 by default. showPayMethodList sets the default and a list
     * click changes it. It decides the branch in submitOrderBean, onCallSumbitBySystem and pay.
     */
    private int payType = 1;
    /**
     * Channel string of the chosen method. For Alipay-type ids, "youth_pay" opens a browser URL
     * instead of the SDK task. For id 3, "wechat" uses the app SDK and any other value the mini
     * program.
     */
    private String channel = "";
    private PayTypeAdapter mPayAdapter;//支付方式
    private int mCurrentCount;
    private int mMemberType;//用户vip等级

    private int use_wallet = 0;//1使用钱包 0 不使用
    private int orderId;//订单的id
    private String orderNum;//订单的单号
    /**
     * goodPic and actualFee come from the order-submit response (payOrder also sets them). They
     * are passed with orderId and orderNum to the proxy-pay route for payType 11.
     */
    private String goodPic = "";
    private double actualFee;
    private double balance;

    boolean isOver = true;
    /**
     * Counts error code 11010 across both order-submit and pay. When it reaches 3 the pay-password
     * route opens. Nothing here resets it, so only the third such error triggers that navigation.
     */
    private int errorCount;

    /**
     * Registers with EventBus before init so address and payment events reach onMessageEvent;
     * onDismiss unregisters it. currentPropertName is the Sku to start from, and defaultSkuId may
     * replace it in showInfo.
     */
    public GoodStandardMixPop(final Context context, int isCredit, int goodTypes, JSONObject goodInfo, Sku currentPropertName, String defaultSkuId, int currentCount, double display_price, int position, int mMemberType) {
        super(context);
        EventBus.getDefault().register(this);
        init(context, isCredit, goodTypes, goodInfo, currentPropertName, defaultSkuId, currentCount, display_price, position, mMemberType);
    }


    /**
     * The order of steps matters. Limits are parsed before checkNumberAndFixGoods clamps
     * mCurrentCount. showInfo writes that count and runs stockInfo, so resultMax exists before any
     * listener fires. goods_id is read before the first confirm request, and initListener comes
     * after showInfo so the text watcher sees the final count.
     */
    private void init(Context context, int isCredit, int goodTypes, JSONObject goodInfo, Sku currentPropertName, String defaultSkuId, int currentCount, double display_price, int position, int mMemberType) {
        // The content view must be set before any findViewById below, or every lookup would find
        // nothing.
        setContentView(createPopupById(R.layout.dialog_cart_reselect_new_standard));

        this.mContext = context;
        this.mGoodsTypes = goodTypes;
        this.isCredit = isCredit;

        this.mGoodInfo = goodInfo;
        this.defaultSkuId = defaultSkuId;
        this.mSelectSku = currentPropertName;
        this.mCurrentCount = currentCount;
        this.display_price = display_price;
        this.position = position;
        this.mMemberType = mMemberType;
        iconTextView = findViewById(R.id.iconClose);
        ivImageView = findViewById(R.id.ivImage);
        tvPrice = findViewById(R.id.tvPrice);
        tvSelectedStandard = findViewById(R.id.tvSelectedStandard);
        tvSelectedNumber = findViewById(R.id.stockNumber);
        tvSub = findViewById(R.id.tvSub);
        tvNumber = findViewById(R.id.tvNumber);
        tvAdd = findViewById(R.id.tvAdd);
        cartSkylly = findViewById(R.id.dialog_cart_sky_lly);
        recyclerView = findViewById(R.id.recyclerView);

        cartBzEdtCly = findViewById(R.id.dialog_cart_edt_cly);
        cartBzEditor = findViewById(R.id.dialog_cart_edt_text);

        extendIconView = findViewById(R.id.dialog_cart_extend);
        extendlly = findViewById(R.id.dialog_cart_mx);


        shapeCommitTv = findViewById(R.id.dialog_cart_commit);


        dialogCartAddressSly = findViewById(R.id.dialog_cart_address);
        dialogCartAddressIcon = findViewById(R.id.dialog_cart_address_icon);
        dialogCartAddressInfoTv = findViewById(R.id.dialog_cart_address_info);
        dialogCartAddressPersonTv = findViewById(R.id.dialog_cart_person_info);
        dialogCartAddressYfTv = findViewById(R.id.dialog_cart_goods_info);
        dialogPayScl = findViewById(R.id.dialog_cart_pay_scl);
        dialogPayList = findViewById(R.id.dialog_cart_pay_list);
        dialogMineCurrentTv = findViewById(R.id.dialog_cart_current);
        dialogTotalPriceTv = findViewById(R.id.dialog_cart_total_price);

        scrollView = findViewById(R.id.scollView);
        // Marks the scroll view as at the top, so the first showAddress(JSONObject) expands the
        // address row to two lines.
        scrollView.setTop(true);


        //数据的初始化
        single_min = mGoodInfo.getIntValue("single_min") == 0 ? 1 : mGoodInfo.getIntValue("single_min");
        single_max = mGoodInfo.getIntValue("single_max");
        zuNumber = mGoodInfo.getIntValue("zu_num");
        limit_max = mGoodInfo.getIntValue("limit_max");
        day_max = mGoodInfo.getIntValue("day_max");
        goodThumb = mGoodInfo.getString("thumb");
        goodStock = mGoodInfo.getIntValue("stock");
        // Price follows the member level: 1 uses shop_price, 3 store_price, 5 partner_price. Any
        // other level leaves goodPrice at 0.0, and showPrice then falls back to shop_price for
        // most goods types.
        if (mMemberType == 1) {
            goodPrice = mGoodInfo.getDoubleValue("shop_price");
        } else if (mMemberType == 3) {
            goodPrice = mGoodInfo.getDoubleValue("store_price");
        } else if (mMemberType == 5) {
            goodPrice = mGoodInfo.getDoubleValue("partner_price");
        }
        goodsTypes = mGoodInfo.getIntValue("goods_type");
        goodIntegral = mGoodInfo.getString("need_integral");
        form = mGoodInfo.getIntValue("form");

        // Starts from goods-level stock. showSelectInfo replaces it with the selected SKU's stock.
        stock = goodStock;
        stockTyp = mGoodInfo.getIntValue("stock_type") == 1 ? "number" : "chinese";
        // Runs before showInfo, so the number field first shows a count already capped by the
        // limits and raised to the group minimum.
        checkNumberAndFixGoods();
        initFormByView();
        showInfo();
        goods_id = mGoodInfo.getString("id");

        getConfirmAddressAndYf(goods_id);//获取地址和运费
        //绑定事件
        initListener();
        showMyBeanJf();

        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));

        // In form 2 the stock label is pinned to the selected-standard label's row and left edge.
        // That label is made INVISIBLE rather than GONE, so it keeps its bounds as an anchor.
        if (form == 2) {
            setHeight((int) (AppUtil.getHeight(context) * 0.65));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSelectedNumber.getLayoutParams();
            layoutParams.topToTop = R.id.tvSelectedStandard;
            layoutParams.bottomToBottom = R.id.tvSelectedStandard;
            layoutParams.leftToLeft = R.id.tvSelectedStandard;
            layoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftMargin = 0;
            tvSelectedNumber.setLayoutParams(layoutParams);
            tvSelectedStandard.setVisibility(View.INVISIBLE);

        } else {
            setHeight((int) (AppUtil.getHeight(context) * 0.8));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSelectedNumber.getLayoutParams();
            layoutParams.topToTop = R.id.layoutNumber;
            layoutParams.bottomToBottom = R.id.layoutNumber;
            layoutParams.leftToRight = R.id.layoutNumber;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 10f);
            tvSelectedNumber.setLayoutParams(layoutParams);
            tvSelectedStandard.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Form 2 hides the address card, the SKU list and the remark editor together. Every other form
     * shows all three.
     */
    private void initFormByView() {
        if (form == 2) {//隐藏地址
            dialogCartAddressSly.setVisibility(View.GONE);
            cartSkylly.setVisibility(View.GONE);
            cartBzEdtCly.setVisibility(View.GONE);
        } else {
            dialogCartAddressSly.setVisibility(View.VISIBLE);
            cartSkylly.setVisibility(View.VISIBLE);
            cartBzEdtCly.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The commit button is wired through RxViewUtil.timeClicks and not through onClick; onClick's
     * commit branch is left empty. The number field is observed through RxTextView so that typed
     * values and values written by the plus and minus buttons follow the same clamping path.
     */
    private void initListener() {
        dialogCartAddressSly.setOnClickListener(this);
        extendlly.setOnClickListener(this);
        iconTextView.setOnClickListener(this);
        tvSub.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        RxViewUtil.timeClicks(shapeCommitTv, o -> commitListener());
        // RxTextView.textChanges also emits the current text on subscribe. That first value equals
        // mCurrentCount, so the check below drops it.
        RxTextView.textChanges(tvNumber)
                .debounce(0, TimeUnit.SECONDS)
                .skip(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // Empty or non-numeric text makes Integer.valueOf throw. The catch below
                        // swallows it and leaves mCurrentCount unchanged.
                        try {
                            // Writing the clamped value back triggers one more emission. That pass
                            // stores the clamped number in mCurrentCount, and the next emission of
                            // the same text stops here.
                            if (mCurrentCount != Integer.valueOf(charSequence.toString())) {
                                mCurrentCount = Integer.valueOf(charSequence.toString());

                                int intValue = Integer.valueOf(charSequence.toString());
                                // Over the cap, the tip for resultMax is shown and the value is
                                // rounded down in groups. For example, resultMax 10, zuNumber 3
                                // and a typed 14 give fixNumberWithMax(14, 3, 10) = 9.
                                if (intValue > resultMax) {
                                    String s = tipsMap.get(resultMax);
                                    if (EmptyUtils.isNotEmpty(s)) {
                                        ToastUtils.show(s);
                                    }
                                    intValue = fixNumberWithMax(intValue, zuNumber, resultMax);

                                }

                                // getMinNumber is the smallest multiple of zuNumber at or above
                                // single_min. Typed values below it are raised to it.
                                int i1 = getMinNumber();
                                if (intValue < i1) {
                                    intValue = i1;
                                }

                                // The minimum quantity itself is above stock. mCurrentCount is set
                                // to the minimum the field shows; the commit is blocked later.
                                if (intValue == i1 && intValue > stock) {
                                    ToastUtils.show("数量超出库存范围了～");
                                    mCurrentCount = intValue;
                                }
                                tvNumber.setText(String.valueOf(intValue));
                                tvNumber.setSelection(String.valueOf(intValue).length());
                                // Waits 500 ms before asking order-confirm again, so address,
                                // freight and totals follow the new mCurrentCount. Each accepted
                                // change posts its own request.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getConfirmAddressAndYf(goods_id);
                                    }
                                }, 500);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // The layout params are fetched once and mutated in place on every scroll callback.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
        AtomicInteger atomicInteger = new AtomicInteger();
        scrollView.setFocusable(false);
        scrollView.addScrollChangeListener(new NewNestedScrollView.AddScrollChangeListener() {

            @Override
            public void onScrollChange(int dx, int dy, int oldX, int oldY) {
                Rect rect = new Rect();
                scrollView.getHitRect(rect);
                // Gives the scroll view a 12pt bottom margin while the pay-method list is visible
                // in its hit rect, and removes it otherwise.
                if (dialogPayList.getLocalVisibleRect(rect)) {
                    layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 12f);
                    scrollView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 0f);
                    scrollView.setLayoutParams(layoutParams);
                }
                // With an address chosen, any scrolling collapses the address row to one line.
                // When scrolling settles, it expands again only if the view is back at the top.
                if (addressId != 0) {
                    if (scrollView.getScrollY() >= 0) {
                        changeAddressOneLine(true);
                    } else {
                        changeAddressOneLine(false);
                    }
                }
            }

            @Override
            public void onScrollState(NewNestedScrollView.ScrollState state) {
                if (state != NewNestedScrollView.ScrollState.DRAG) {
                    if (addressId != 0) {
                        if (scrollView.isTop()) {
                            changeAddressOneLine(false);
                        } else {
                            changeAddressOneLine(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * true collapses the address card to one line: the person and freight rows are hidden and the
     * icon shrinks from 24pt to 20pt. The visibility checks skip the change when the card is
     * already in the wanted state, but the icon params are written back every time.
     */
    private void changeAddressOneLine(boolean bool) {
        ViewGroup.LayoutParams layoutParams = dialogCartAddressIcon.getLayoutParams();
        if (bool) {//一行
            if (dialogCartAddressPersonTv.getVisibility() == View.VISIBLE) {
                dialogCartAddressPersonTv.setVisibility(View.GONE);
                dialogCartAddressYfTv.setVisibility(View.GONE);
                layoutParams.height = AutoSizeUtils.pt2px(mContext, 20f);
                layoutParams.width = AutoSizeUtils.pt2px(mContext, 20f);
            }
        } else {
            if (dialogCartAddressPersonTv.getVisibility() == View.GONE) {
                dialogCartAddressPersonTv.setVisibility(View.VISIBLE);
                dialogCartAddressYfTv.setVisibility(View.VISIBLE);
                layoutParams.height = AutoSizeUtils.pt2px(mContext, 24f);
                layoutParams.width = AutoSizeUtils.pt2px(mContext, 24f);
            }
        }
        dialogCartAddressIcon.setLayoutParams(layoutParams);
        isOver = true;
    }


    /**
     * Fetches the user's consumable-voucher balance and fills the current-balance label. It
     * colours the number through TonnyUtil. An empty data object or value leaves the label as it
     * was.
     */
    private void showMyBeanJf() {
        Call call = RestClient.builder()
                .url("v1/member-extra/trends-microbean")
                .success(s -> {
                    JSONObject jsonObject = JSONObject.parseObject(s).getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        String microbean = jsonObject.getString("microbean");
                        if (EmptyUtils.isNotEmpty(microbean)) {
                            dialogMineCurrentTv.setText("当前可用消费券:" + microbean);
                            TonnyUtil.tonnyColorStyle(mContext, dialogMineCurrentTv, microbean, "#FC6A2A");
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * 地址显示
     */
    private void showAddress(JSONObject jsonObject) {
        StringBuffer addressBuffered = new StringBuffer();
        String full_address = jsonObject.getString("full_address");

        String addressText3 = jsonObject.getString("is_default_desc");
        String addressText4 = jsonObject.getString("address_tag_desc");
        String addressText5 = jsonObject.getString("relation_tag_desc");
        String province = jsonObject.getString("province");
        String city = jsonObject.getString("city");
        String district = jsonObject.getString("district");

        if (EmptyUtils.isNotEmpty(province)) {
            addressBuffered.append(province);
            addressBuffered.append(" ");
        } else {
            addressBuffered.append("");
        }
        if (EmptyUtils.isNotEmpty(city)) {
            addressBuffered.append(city);
            addressBuffered.append(" ");
        } else {
            addressBuffered.append("");
        }
        if (EmptyUtils.isNotEmpty(district)) {
            addressBuffered.append(district);
        } else {
            addressBuffered.append("");
        }

        // The id of the address returned by the server becomes addressId, so later confirm and
        // submit calls use it. full_address replaces the label only when it is non-empty.
        String addressName = jsonObject.getString("name");
        String addressPhone = jsonObject.getString("phone");
        addressId = jsonObject.getIntValue("id");
        if (EmptyUtils.isNotEmpty(full_address)) {
            dialogCartAddressInfoTv.setText(full_address);
        }
        dialogCartAddressPersonTv.setText(addressName + "  " + addressPhone);
        // Expands to two lines only when the list is at the top, matching what the scroll-state
        // listener does.
        if (scrollView != null && scrollView.isTop()) {
            changeAddressOneLine(false);
        }
    }

    /**
     * With no addressInfo, the card shows the "fill in an address first" prompt in bold, hides the
     * person and freight rows and uses a 20pt icon. Both branches end by collapsing the card to
     * one line.
     */
    private void showAddress() {
        ViewGroup.LayoutParams layoutParams = dialogCartAddressIcon.getLayoutParams();
        if (EmptyUtils.isEmpty(addressInfo)) {
            layoutParams.height = AutoSizeUtils.pt2px(mContext, 20f);
            layoutParams.width = AutoSizeUtils.pt2px(mContext, 20f);
            dialogCartAddressInfoTv.setVisibility(View.VISIBLE);
            dialogCartAddressPersonTv.setVisibility(View.GONE);
            dialogCartAddressYfTv.setVisibility(View.GONE);
            dialogCartAddressInfoTv.setText("先填写收货地址,再确认订单信息");
            dialogCartAddressInfoTv.getPaint().setFakeBoldText(true);
        } else {
            layoutParams.height = AutoSizeUtils.pt2px(mContext, 24f);
            layoutParams.width = AutoSizeUtils.pt2px(mContext, 24f);
            dialogCartAddressInfoTv.getPaint().setFakeBoldText(false);
        }
        changeAddressOneLine(true);
    }

    /**
     * Builds the Sku list from skuData, passes it to the SKU view and then picks the selection. A
     * SKU whose id equals defaultSkuId is chosen first. Failing that, when there is exactly one
     * SKU it is chosen if its stock is above 0. Failing both, an empty unselected Sku is used.
     */
    private void showInfo() {
        tvNumber.setText(String.valueOf(mCurrentCount));
        double market_price = mGoodInfo.getDoubleValue("market_price");
        double diffFee = mGoodInfo.getDoubleValue("diffFee");

        JSONArray propertyArray = mGoodInfo.getJSONArray("properties");
        //商品的属性
        Map<String, List<String>> skuGroup = getSkuGroup(propertyArray);
        //商品的规格 串
        JSONArray specification_item = mGoodInfo.getJSONArray("skuData");

        // A missing skuData array counts as zero SKUs, so the view gets an empty list and the
        // goods-level data is shown.
        int specificationCount = specification_item == null ? 0 : specification_item.size();
        List<Sku> skuList = new ArrayList<>();
        for (int i = 0; i < specificationCount; i++) {
            Sku sku = new Sku();
            JSONObject itemJSON = specification_item.getJSONObject(i);
            sku.setId(itemJSON.getString("id"));
            double selling_price = 0.0;
            // Uses the same member-level price field rule as goodPrice in init.
            if (mMemberType == 1) {
                selling_price = itemJSON.getDoubleValue("shop_price");
            } else if (mMemberType == 3) {
                selling_price = itemJSON.getDoubleValue("store_price");
            } else if (mMemberType == 5) {
                selling_price = itemJSON.getDoubleValue("partner_price");
            }
            sku.setSellingPrice(selling_price);
            sku.setOriginPrice(itemJSON.getDoubleValue("member_price"));
            sku.setMainImage(itemJSON.getString("sku_img"));
            sku.setStockQuantity(itemJSON.getIntValue("stock"));
            String properties_name = itemJSON.getString("properties_name");
            String properties = itemJSON.getString("properties");
            sku.setProperties(properties);
            sku.setSkuName(properties_name);
            sku.setDiffFee(itemJSON.getDoubleValue("diffFee"));
            sku.setIntegral(itemJSON.getString("need_integral"));
            List<SkuAttribute> skuAttributeList = new ArrayList<>();
            // properties is a comma-separated list of key:value ids. For example, "1:10,2:21"
            // becomes the attributes (1,10) and (2,21), which the SKU view matches against the
            // groups from getSkuGroup.
            if (!TextUtils.isEmpty(properties)) {
                String[] attrInfo = properties.split(",");
                for (String entry : attrInfo) {
                    String[] entryArray = entry.split(":");
                    SkuAttribute skuAttribute = new SkuAttribute();
                    skuAttribute.setKey(entryArray[0]);
                    skuAttribute.setValue(entryArray[1]);
                    skuAttributeList.add(skuAttribute);
                }
            }
            sku.setAttributes(skuAttributeList);
            sku.setPropertiesAttributes(skuAttributeList);
            skuList.add(sku);
            if (sku.getId().equals(defaultSkuId)) {
                mSelectSku = sku;
                sku.setSelected(true);
            }
        }
        recyclerView.setSkuList(false, skuList, skuGroup, attributeMap, attributeLabel);
        // Auto-selection applies only when exactly one SKU exists. With several SKUs the user must
        // pick every attribute.
        if (EmptyUtils.isEmpty(mSelectSku) && skuList.size() == 1) {
            for (Sku sku : skuList) {
                if (sku.getStockQuantity() > 0) {
                    mSelectSku = sku;
                    sku.setSelected(true);
                    break;
                }
            }
        }

        // An empty Sku replaces null, so later calls such as isSelected() and clone() have an
        // object to work on.
        if (mSelectSku != null) {
            recyclerView.setSelectedSku(mSelectSku);
        } else {
            mSelectSku = new Sku();
        }

        recyclerView.setListener(this);
        // showSelectInfo sets stock from the chosen SKU before stockInfo uses it for resultMax and
        // tipsMap, so these two calls must stay in this order.
        showSelectInfo();
        stockInfo();

        // The large image shows the selected SKU's image when it has one, and the goods thumbnail
        // otherwise.
        ivImageView.setOnClickListener(new View.OnClickListener() {//大图显示
            @Override
            public void onClick(View v) {
                if (mSelectSku != null) {
                    String selectSkuImage = "";
                    if (mSelectSku.isSelected()) {
                        selectSkuImage = mSelectSku.getMainImage();
                    } else {
                        selectSkuImage = goodThumb;
                    }
                    if (!TextUtils.isEmpty(selectSkuImage)) {
                        showImageBig(selectSkuImage, mContext);
                    } else {
                        showImageBig(goodThumb, mContext);
                    }
                } else {
                    showImageBig(goodThumb, mContext);
                }
            }
        });

    }

    public void showImageBig(String picture, Context context) {
        BigImageShowUtils.showImageBig(picture, context);
    }

    /**
     * Returns property id to its ordered list of attribute ids. A LinkedHashMap keeps the JSON
     * order of the properties. As a side effect it fills attributeMap and attributeLabel. Missing
     * arrays are treated as empty.
     */
    private Map<String, List<String>> getSkuGroup(JSONArray propertyArray) {
        int propertyCount = propertyArray == null ? 0 : propertyArray.size();
        Map<String, List<String>> skuGroup = new LinkedHashMap<>();
        for (int i = 0; i < propertyCount; i++) {
            JSONObject propertyJSON = propertyArray.getJSONObject(i);
            String attr_name = propertyJSON.getString("attr_name");
            String propertyId = propertyJSON.getString("attr_id");
            JSONArray attr_value = propertyJSON.getJSONArray("values");
            List<String> values = new ArrayList<>();

            int attr_valueCount = attr_value == null ? 0 : attr_value.size();
            for (int j = 0; j < attr_valueCount; j++) {
                JSONObject valueJSON = attr_value.getJSONObject(j);
                String attribute_value = valueJSON.getString("attribute_value");
                String attributeId = valueJSON.getString("attribute_id");
                values.add(attributeId);
                attributeMap.put(attributeId, attribute_value);
                attributeLabel.put(attributeId, valueJSON.getJSONArray("label"));
            }
            skuGroup.put(propertyId, values);
            attributeMap.put(propertyId, attr_name);
        }
        return skuGroup;
    }

    /**
     * With a fully selected SKU, it shows that SKU's image, stock, price and chosen-attribute
     * text. Otherwise it shows goods-level thumbnail, stock and price, with a prompt for the first
     * unselected attribute. Both branches set stock and mCurrentPrice, which later limit and total
     * code depend on.
     */
    public void showSelectInfo() {
        String choosedDesc;
        if (mSelectSku != null && mSelectSku.isSelected()) {
            String mainImage = mSelectSku.getMainImage();
            //商品图片
            ImageShowUtils.load(mContext, ivImageView, mainImage, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(getContext(), 8)));
            //已选择
            List<SkuAttribute> attributes = mSelectSku.getAttributes();
            choosedDesc = recyclerView.getSelectedGoodDetailValue();
            tvSelectedStandard.setText("已选：" + choosedDesc);
            // Replacing stock here is what lets stockInfo cap the quantity by the chosen SKU's own
            // stock.
            stock = mSelectSku.getStockQuantity();
            showStock();
            // The displayed string goes through TonnyUtil.doubleTrans and is parsed back with
            // Double.valueOf, so the showPrice result must be numeric text.
            String shopprice = showPrice(display_price, mSelectSku.getSellingPrice(), mSelectSku.getIntegral());
            mCurrentPrice = shopprice;
            tvPrice.setText(TonnyUtil.doubleTrans(Double.valueOf(shopprice).doubleValue()));
            TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);
        } else {
            //primitive picture
            ImageShowUtils.load(mContext, ivImageView, goodThumb, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(getContext(), 8)));
            stock = goodStock;
            showStock();
            String shopprice = showPrice(display_price, goodPrice, goodIntegral);
            mCurrentPrice = shopprice;
            tvPrice.setText(TonnyUtil.doubleTrans(Double.valueOf(shopprice).doubleValue()));
            TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);
            //请选择
            choosedDesc = recyclerView.getFirstUnelectedAttributeName();
            tvSelectedStandard.setText("请选择：" + choosedDesc);
        }
    }

    /**
     * 按商品类型取展示价格
     */
    private String showPrice(double display_price, double shop_price, String integral) {
        String values = "";
        switch (mGoodsTypes) {
            case 1://普通
            case 2://扫码购
            case 3://超值商品
            case 4://推荐有礼
            case 7://快速预售商品
            case 8://周周摇商品
            case 9://抽签商品
            case 13://精品推荐
            case 14://限时秒杀
            case 15://微豆换购的商品
            case 16://sku绑定的商品
                values = String.valueOf(shop_price > 0 ? shop_price : mGoodInfo.getDoubleValue("shop_price"));
                break;
            case 5://微商直采商品
            case 6://易物快取商品
                values = integral;
                break;
            case 25://公益商品
                if (shop_price <= 0) {
                    if (mMemberType == 1) {
                        shop_price = mGoodInfo.getDoubleValue("shop_price");
                    } else if (mMemberType == 3) {
                        shop_price = mGoodInfo.getDoubleValue("store_price");
                    } else if (mMemberType == 5) {
                        shop_price = mGoodInfo.getDoubleValue("partner_price");
                    }
                }
                values = String.valueOf(shop_price);
                break;
            case 10://惠民商品
            case 11://二人抽签商品
            case 12://砍价商品
                values = String.valueOf(display_price);
                break;
            default:
                values = String.valueOf(shop_price > 0 ? shop_price : mGoodInfo.getDoubleValue("shop_price"));
                break;
        }

        return values;

    }

    //点击购买初始化地址
    private void getConfirmAddressAndYf(String goodsId) {
        String skuId = defaultSkuId;
        if (EmptyUtils.isNotEmpty(mSelectSku)) {
            if (mSelectSku.isSelected()) {
                skuId = mSelectSku.getId();
            }
        }
        Call call = RestClient.builder()
                .url("v1/micro-bean-store/order-confirm")
                .params("type", 1)
                .params("goods_id", goodsId)
                .params("sku_id", skuId)
                .params("address_id", addressId)
                .params("nums", mCurrentCount)
                .raw()
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        JSONObject addressJson = jsonObject.getJSONObject("addr");
                        String timeliness = "";
                        // A missing addr object means there is no address. The id and text are
                        // cleared and the card shows the prompt.
                        if (EmptyUtils.isNotEmpty(addressJson)) {
                            timeliness = addressJson.getString("logistics_timeliness");
                            showAddress(addressJson);
                        } else {
                            addressId = 0;
                            addressInfo = "";
                            showAddress();
                        }

                        user_wallet = jsonObject.getDouble("user_wallet");
                        freight_fee = jsonObject.getDouble("freight_fee");//运费
                        total_pay_price = jsonObject.getDouble("total_pay_price");
                        need_actual_fee = jsonObject.getDouble("pay_price");//总的需要支付的运费
                        String doubleTrans = TonnyUtil.doubleTrans(freight_fee);
                        // With freight above 0 the label reads the "¥" plus formatted freight and
                        // a freight word, followed by the logistics timeliness when present.
                        // Otherwise it shows the free-shipping word. TonnyUtil colours the amount
                        // or the leading character.
                        if (freight_fee > 0) {
                            String desc = "¥" + doubleTrans;
                            if (EmptyUtils.isNotEmpty(timeliness)) {
                                dialogCartAddressYfTv.setText(desc + " 运费 " + timeliness);
                            } else {
                                dialogCartAddressYfTv.setText(desc + " 运费 ");
                            }
                            TonnyUtil.tonnyColorStyleWithSp(mContext, dialogCartAddressYfTv, "运", desc, "#FC6A2A");
                        } else {
                            if (EmptyUtils.isNotEmpty(timeliness)) {
                                dialogCartAddressYfTv.setText("包邮 " + timeliness);
                            } else {
                                dialogCartAddressYfTv.setText("包邮 ");
                            }
                            TonnyUtil.tonnyColorStyleWithSp(mContext, dialogCartAddressYfTv, "包", "", "#FC6A2A");
                        }

                        // The pay-method section shows only when there is cash to pay, and the
                        // cost-detail row follows its visibility.
                        if (total_pay_price > 0) {
                            dialogPayScl.setVisibility(View.VISIBLE);
                        } else {
                            dialogPayScl.setVisibility(View.GONE);
                        }
                        if (dialogPayScl.getVisibility() == View.VISIBLE) {
                            extendlly.setVisibility(View.VISIBLE);
                        } else {
                            extendlly.setVisibility(View.GONE);
                        }

                        // is_secret_free is cached in MidCache under "is_secret_fee" and sets
                        // isOpenSecretFee, which lets balance payments skip the password popup. A
                        // parse failure keeps the previous flag.
                        try {
                            int is_secret_fee = jsonObject.getIntValue("is_secret_free");
                            if (MidCache.getSharedInt("is_secret_fee") != is_secret_fee) {
                                MidCache.putSharedInt("is_secret_fee", is_secret_fee);
                            }
                            isOpenSecretFee = is_secret_fee == 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This local total_pay_price reads the same key as the field set above, so
                        // both hold the same value.
                        double total_microBean = jsonObject.getDouble("total_microBean");//消费券
                        double total_pay_price = jsonObject.getDouble("total_pay_price");//支付价格
                        // The pay list is built before the totals. It picks the default payType
                        // from user_wallet and total_pay_price, which were set just above.
                        showPayMethodList(jsonObject);
                        showTotalPriceBySystem(total_microBean, total_pay_price);


                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (msg.contains("完善收货地址")) {//收货地址为空的时候
                            addressId = 0;
                            addressInfo = "";
                            showAddress();
                            showTotalPrice(mCurrentCount, mCurrentPrice);
                        }
                    }
                })
                .build()
                .postRaw();

        mCalls.add(call);
    }

    //确认支付
    private boolean isOpenSecretFee;

    /**
     * The balance check applies only to payType 1. For example, total 50 with wallet 30 shows the
     * insufficient-balance toast and submits nothing. The remark is read from the editor at submit
     * time.
     */
    private void submitOrderBean() {
        if (total_pay_price > user_wallet && payType == 1) {
            ToastUtils.show("余额不足");
            return;
        }

        if (cartBzEditor != null) {
            remark = cartBzEditor.getText().toString();
        }
        // A one-element array so the password popup's lambda can store the typed password before
        // submitting.
        String pwd[] = {""};
        if (payType == 1) {
            use_wallet = 0;
            // No password is asked when small-amount password-free payment is on or nothing is
            // payable.
            if (isOpenSecretFee || total_pay_price <= 0) {
                pwd[0] = "";
                onCallSumbitBySystem(pwd[0]);
            } else {
                pwdPop = new PayPwdInputPop(mContext, 3, String.valueOf(TonnyUtil.doubleTrans(total_pay_price)), (input) -> {
                    pwd[0] = input;
                    onCallSumbitBySystem(pwd[0]);
                });
                // The popup's control callback records isSbControl, and the goods_sb_resume event
                // checks that flag later. When it is true the order result is queried at once. The
                // popup is dismissed in both cases.
                pwdPop.setListener((isControl) -> {
                    isSbControl = isControl;
                    if (isControl) {//分享赚钱
                        getOrderResult();
                    }
                    pwdPop.dismiss();
                });
                pwdPop.setOutSideDismiss(false);
                pwdPop.setKeyboardAdaptive(true);
                pwdPop.setKeyboardAdaptionMode(131072);
                pwdPop.showPopupWindow();
            }
        } else if (payType == 11) {
            String useName = DataBaseUtil.getUserInfo().getName();
            useName = TextUtils.isEmpty(useName) ? "" : useName;
            ARouter.getInstance().build("/pay/proxy")
                    .withString("pay_money", String.valueOf(actualFee)).withString("pay_id", String.valueOf(orderId))
                    .withString("username", useName)
                    .withString("key_proxy_pic", goodPic)
                    .withString("key_order_sn", orderNum)
                    .navigation();
        } else {
            use_wallet = 0;
            onCallSumbitBySystem(pwd[0]);
        }
    }

    /**
     * Posts order-submit with the goods, SKU, count, remark, address, pay type and optional
     * password. On success it stores the order id, number, thumbnail and actual fee and saves the
     * id as pay_success_order_id. It then passes the response's pay_result string to the flow for
     * the chosen payType.
     */
    private void onCallSumbitBySystem(String pwd) {
        Call call = RestClient.builder()
                .url("/v1/micro-bean-store/order-submit")
                .loader(mContext)
                .params("type", goodsTypes)
                .params("goods_id", goods_id)
                .params("sku_id", mSelectSku.getId())
                .params("nums", mCurrentCount)
                .params("buyer_message", remark)
                .params("address_id", addressId)
                .params("pay_type", payType)
                .params("pay_pwd", pwd)
                .raw()
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    JSONObject orderJson = jsonObject.getJSONObject("order");
                    orderId = orderJson.getIntValue("id");
                    orderNum = orderJson.getString("order_sn");
                    goodPic = orderJson.getString("goods_thumb");
                    actualFee = orderJson.getDoubleValue("actual_fee");
                    String pay_result = jsonObject.getString("pay_result");
                    // The password popup is closed only when a password was used, because only
                    // then was it shown for this submission.
                    if (!TextUtils.isEmpty(pwd) && pwdPop != null
                            && pwdPop.isShowing()) {
                        pwdPop.dismiss();
                    }
                    LattePreference.getAppPreference().edit().putInt("pay_success_order_id", orderId).apply();
                    if (payType == 1) {
                        orderSuccessDeal();
                    } else if (payType == 2 || payType == 4) {
                        alipay(pay_result);
                    } else if (payType == 3) {
                        if ("wechat".equals(channel)) {
                            wxpay(pay_result);
                        } else {
                            wxMiniPay(pay_result);
                        }
                    }
                    if (use_wallet == 1) {
                        payType = 1;
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // On failure the typed password is cleared so the user can retry in the
                        // same popup.
                        if (!TextUtils.isEmpty(pwd) && pwdPop != null && pwdPop.isShowing()) {
                            pwdPop.clearText();
                        }
                        if (use_wallet == 1) {
                            payType = 1;
                        }
                        // 403 posts a logout event. Messages that look like a server error or a
                        // lookup/connection failure become generic toasts, and reset or cancel
                        // messages are ignored. Anything else is shown as given, except messages
                        // containing "Not Found".
                        if (code == 403) {//登录过期
                            EventBus.getDefault().post(new MessageEvent<String>("logout_token", msg));
                        } else if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
                            ToastUtils.show("网络错误");
                        } else if (!TextUtils.isEmpty(msg) && (msg.contains("stream was reset") || msg.contains("Canceled") || msg.contains("close"))) {
                        } else if (!TextUtils.isEmpty(msg) && (msg.contains("UnknownHostException") || msg.contains("Unable to resolve host") || msg.contains("connect") || msg.contains("only-if-cached"))) {
                            ToastUtils.show("请检查网络");
                        } else {
                            // Code 11010 shows its message and counts toward the third-occurrence
                            // navigation to the pay-password route.
                            if (code == 11010) {
                                ToastUtils.show(msg);
                                errorCount++;
                                if (errorCount == 3) {
                                    ARouter.getInstance().build("/mine/new/pay/pwd/home").navigation();
                                }
                            } else if (!TextUtils.isEmpty(msg) && msg.contains("Not Found")) {

                            } else {
                                ToastUtils.show(msg);
                            }
                        }
                    }
                })
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Shared by submitOrderBean and balancePay. Success and error callbacks reach it through this
     * field, so they act on the most recently created popup.
     */
    private PayPwdInputPop pwdPop;

    /**
     * Polls the pay result every 1.5 seconds, on both a false result and a request error, until
     * the server reports the order paid or the popup is closed. It has no attempt limit.
     */
    private void checkResult() {
        // The isShowing check is what ends the polling: once the popup is dismissed, the next
        // scheduled call returns without a request.
        if (!isShowing()) {
            return;
        }
        Call call = RestClient.builder()
                .url("v1/order/pay-order-result")
                .params("id", orderId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A paid result saves the order id and runs the success flow. Any other
                        // result schedules another check.
                        boolean result = JSON.parseObject(response).getJSONObject("data").getBooleanValue("result");
                        if (result) {
                            LattePreference.getAppPreference().edit().putInt("pay_success_order_id", orderId).apply();
                            orderSuccessDeal();
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkResult();
                                }
                            }, 1500);
                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkResult();
                            }
                        }, 1500);
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Queries the pay result once. Paid goes to the success flow. Unpaid opens the order detail
     * route for orderId and orderNum and closes this popup. Errors are ignored.
     */
    private void getOrderResult() {
        Call call = RestClient.builder()
                .url("v1/order/pay-order-result")
                .params("id", orderId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        boolean result = JSON.parseObject(response).getJSONObject("data").getBooleanValue("result");
                        if (result) {
                            LattePreference.getAppPreference().edit().putInt("pay_success_order_id", orderId).apply();
                            orderSuccessDeal();
                        } else {
                            ARouter.getInstance().build("/order/detail").withInt("id", orderId)
                                    .withInt("postion", 0)
                                    .withString("order_sn", orderNum)
                                    .withInt("type", -1)
                                    .navigation();
                            if (isShowing()) {
                                dismiss();
                            }
                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Loads an existing order's payment detail and keeps the wallet balance, the actual fee and
     * the first extend item's goods thumbnail for later proxy or balance use.
     */
    private void payOrder(String order_id, String order_sn) {
        RestClientBuilder builder = RestClient.builder();
        builder.url("v1/order/pay-order");
        Call call = builder.loader(mContext)
                .params("id", order_id)
                .params("order_sn", order_sn)
                .params("api_version", "3.16")
                .success(
                        s -> {
                            JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                            JSONObject detailJson = jsonObject.getJSONObject("detail");
                            int is_pay = jsonObject.getIntValue("is_pay");
                            JSONArray orderExtend = detailJson.getJSONArray("orderExtend");
                            JSONArray type = jsonObject.getJSONArray("type");
                            balance = detailJson.getDoubleValue("wallet");
                            actualFee = detailJson.getDoubleValue("actual_fee");
                            if (orderExtend != null && orderExtend.size() > 0) {
                                goodPic = orderExtend.getJSONObject(0).getString("goods_thumb");
                            }
                        }
                ).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * 确认支付
     */
    private void payAndCommit() {
        if (payType == 1) {
            use_wallet = 0;
            balancePay();
        } else if (payType == 11) {
            String useName = DataBaseUtil.getUserInfo().getName();
            useName = TextUtils.isEmpty(useName) ? "" : useName;
            ARouter.getInstance().build("/pay/proxy")
                    .withString("pay_money", String.valueOf(actualFee)).withString("pay_id", String.valueOf(orderId))
                    .withString("username", useName)
                    .withString("key_proxy_pic", goodPic)
                    .withString("key_order_sn", orderNum)
                    .navigation();
        } else {
            use_wallet = 0;
            pay("");
        }
    }

    /**
     * With password-free payment on it pays directly. Otherwise it opens the password popup, which
     * calls pay with the typed input and uses the same control listener as submitOrderBean.
     */
    private void balancePay() {
        if (isOpenSecretFee) {//开启了小额免密

            pay("");
        } else {
            pwdPop = new PayPwdInputPop(mContext, 3, String.valueOf(TonnyUtil.doubleTrans(total_pay_price)), pwd -> pay(pwd));
            pwdPop.setListener((isControl) -> {
                isSbControl = isControl;
                if (isControl) {//分享赚钱
                    getOrderResult();
                }
                pwdPop.dismiss();
            });
            pwdPop.setOutSideDismiss(false);
            pwdPop.setKeyboardAdaptive(true);
            pwdPop.setKeyboardAdaptionMode(131072);
            pwdPop.showPopupWindow();
        }
    }

    /**
     * Posts v1/pay/pay for the stored orderNum and orderId. Unlike onCallSumbitBySystem, the whole
     * response body is handed to the pay flows as pay_result, which they parse for pay_cfg. Error
     * handling matches order-submit.
     */
    private void pay(String pwd) {

        Call call = RestClient.builder()
                .url("v1/pay/pay")
                .loader(mContext)
                .params("order_sn", orderNum)
                .params("pay_type", payType)
                .params("use_wallet", use_wallet)
                .params("id", orderId)
                .params("pay_pwd", pwd)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String pay_result) {
                        if (!TextUtils.isEmpty(pwd) && pwdPop != null
                                && pwdPop.isShowing()) {
                            pwdPop.dismiss();
                        }
                        LattePreference.getAppPreference().edit().putInt("pay_success_order_id", orderId).apply();
                        if (payType == 1) {
                            orderSuccessDeal();
                        } else if (payType == 2 || payType == 4) {
                            alipay(pay_result);
                        } else if (payType == 3) {
                            if ("wechat".equals(channel)) {
                                wxpay(pay_result);
                            } else {
                                wxMiniPay(pay_result);
                            }
                        }
                        if (use_wallet == 1) {
                            payType = 1;
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {

                        if (!TextUtils.isEmpty(pwd) && pwdPop != null && pwdPop.isShowing()) {
                            pwdPop.clearText();
                        }
                        if (use_wallet == 1) {
                            payType = 1;
                        }
                        if (code == 403) {//登录过期
                            EventBus.getDefault().post(new MessageEvent<String>("logout_token", msg));
                        } else if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
                            ToastUtils.show("网络错误");
                        } else if (!TextUtils.isEmpty(msg) && (msg.contains("stream was reset") || msg.contains("Canceled") || msg.contains("close"))) {
                        } else if (!TextUtils.isEmpty(msg) && (msg.contains("UnknownHostException") || msg.contains("Unable to resolve host") || msg.contains("connect") || msg.contains("only-if-cached"))) {
                            ToastUtils.show("请检查网络");
                        } else {
                            if (code == 11010) {
                                ToastUtils.show(msg);
                                errorCount++;
                                if (errorCount == 3) {
                                    ARouter.getInstance().build("/mine/new/pay/pwd/home").navigation();
                                }
                            } else if (!TextUtils.isEmpty(msg) && msg.contains("Not Found")) {

                            } else {
                                ToastUtils.show(msg);
                            }
                        }
                    }
                })
                .raw()
                .build()
                .postRaw();

        mCalls.add(call);

    }

    /**
     * Reads pay_cfg. For the youth_pay channel it opens prepay_url with an ACTION_VIEW intent and
     * starts polling checkResult after 3 seconds. Otherwise it runs PayAsyncTask on the thread
     * pool with requestUrl, which needs mContext to be an Activity for the cast.
     */
    private void alipay(String pay_result) {
        JSONObject jsonObject = JSON.parseObject(pay_result).getJSONObject("pay_cfg");
        if ("youth_pay".equals(channel)) {
            String payUrl = jsonObject.getString("prepay_url");
            try {
                // A missing URL or no app to handle the view intent throws. The catch shows the
                // no-browser toast, and polling never starts.
                Uri payUri = Uri.parse(payUrl);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(payUri);
                mContext.startActivity(intent);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkResult();
                    }
                }, 3000);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "没有找到可用的浏览器", Toast.LENGTH_SHORT).show();
            }
        } else {
            String requestUrl = jsonObject.getString("requestUrl");
            // Only onPaySuccess leads to the success flow. Fail and cancel show toasts, while the
            // paying state and connection errors are only logged.
            new PayAsyncTask((Activity) mContext,
                    new IAlPayResultListener() {
                        @Override
                        public void onPaySuccess() {
                            LatteLogger.d("onPaySuccess");
                            orderSuccessDeal();
                        }

                        @Override
                        public void onPaying() {
                            LatteLogger.d("onPaying");
                        }

                        @Override
                        public void onPayFail(String s) {
                            LatteLogger.d("onPayFail");
                            ToastUtils.show("支付失败：" + s);
                        }

                        @Override
                        public void onPayCancel() {
                            ToastUtils.show("支付取消");
                            LatteLogger.d("onPayCancel");
                        }

                        @Override
                        public void onPayConnectError() {
                            LatteLogger.d("onPayConnectError");
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestUrl);
        }
    }

    /**
     * Copies the pay_cfg fields one by one into a WeChat PayReq and sends it through LatteWeChat.
     * Only the success callback acts; cancel and failure leave the popup open with no message.
     */
    private void wxpay(String pay_result) {
        JSONObject result_json = JSON.parseObject(pay_result).getJSONObject("pay_cfg");
        final String appid = result_json.getString("appid");
        final String partnerid = result_json.getString("partnerid");
        final String prepayid = result_json.getString("prepayid");
        final String noncestr = result_json.getString("noncestr");
        final String timestamp = result_json.getString("timestamp");
        final String packagestr = result_json.getString("package");
        final String sign = result_json.getString("sign");
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = packagestr;
        req.sign = sign;
        req.extData = "app data"; // optional
        LatteWeChat.getInstance()
                .setPayCallback(new IWeChatPayCallback() {
                    @Override
                    public void onPaySuccess() {
                        orderSuccessDeal();
                    }

                    @Override
                    public void onPayCancel() {

                    }

                    @Override
                    public void onPayFail() {

                    }
                }).pay(req);
    }

    /**
     * Opens the WeChat mini program at mini_path for original_id. The callback's string "true"
     * counts as paid, and any other value shows the payment-failed toast.
     */
    private void wxMiniPay(String pay_result) {
        JSONObject result_json = JSON.parseObject(pay_result).getJSONObject("pay_cfg");
        final String ghid = result_json.getString("original_id");
        final String path = result_json.getString("mini_path");

        LatteLogger.d(ghid);
        LatteLogger.d(path);
        LatteWeChat.getInstance().onSignSuccess(new IWeChatSignInCallback() {
            @Override
            public void onSignInSuccess(String userInfo) {
                LatteLogger.d("wxmini", userInfo);
                if ("true".equals(userInfo)) {
                    orderSuccessDeal();
                } else {
                    ToastUtils.show("支付失败");
                }
            }

            @Override
            public void onSignFail(String ss) {
                LatteLogger.d("wxmini", ss);
                ToastUtils.show("跳转失败");
            }
        }).openMiniProgramePaywithId(path, ghid);
    }


    /**
     * Common end of every successful payment: it opens the success page with the order number, id
     * and form, and posts wei_dou_success_pay. The isShowing check keeps a second success path
     * from dismissing twice.
     */
    public void orderSuccessDeal() {
        ARouter.getInstance().build("/dou/mine/success")
                .withBoolean("isExchange", false)
                .withString("order_sn", orderNum)
                .withInt("orderId", orderId)
                .withInt("form", form)
                .navigation();
        EventBus.getDefault().post(new MessageEvent<String>("wei_dou_success_pay", ""));
        if (isShowing()) {
            dismiss();
        }
    }

    /***********************************************************
     *  支付方式
     *******************************************************************/

    private void showPayMethodList(JSONObject jsonObject) {
        // Builds the pay-method list and picks the default. If "balance" appears anywhere in the
        // array's JSON text and the wallet covers the total, the entry whose channel is "balance"
        // is selected. Otherwise the first entry is. For example, wallet 30 and total 50 select
        // entry 0 even when balance is listed.
        JSONArray payMethod = jsonObject.getJSONArray("pay_method");
        int payMethodCount = payMethod == null ? 0 : payMethod.size();
        boolean isBalance = false;
        if (EmptyUtils.isNotEmpty(payMethod)) {
            String payMethodStr = payMethod.toString();
            isBalance = payMethodStr.contains("balance");
        }
        List<MultipleItemEntity> payMethodList = new ArrayList<>();
        for (int i = 0; i < payMethodCount; i++) {
            JSONObject payMethodObject = payMethod.getJSONObject(i);
            int id = payMethodObject.getIntValue("id");
            int enable = payMethodObject.getIntValue("enable");
            String message = payMethodObject.getString("message");
            String channel = payMethodObject.getString("channel");
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .build();
            boolean tag = false;
            if (isBalance) {
                if (user_wallet >= total_pay_price) {
                    if (channel.equals("balance")) {
                        tag = true;
                        this.payType = id;
                    }
                } else {
                    tag = i == 0;
                    if (i == 0) {
                        this.payType = id;
                        this.channel = channel;
                    }
                }
            } else {//第一个默认
                tag = i == 0;
                if (i == 0) {
                    this.payType = id;
                    this.channel = channel;
                }
            }
            // STATUS marks the selected entry. TAG is first set to true and then overwritten with
            // enable == 1 below. The click handler updates only entries whose TAG is true.
            entity.setField(CommonOb.MultipleFields.STATUS, tag);
            entity.setField(CommonOb.MultipleFields.ID, id)

                    .setField(CommonOb.MultipleFields.TITLE, payMethodObject.getString("label") + (TextUtils.isEmpty(payMethodObject.getString("act_desc")) ? "" : payMethodObject.getString("act_desc")))
                    .setField(CommonOb.MultipleFields.TAG, true)
                    .setField(CommonOb.ExtendFields.EXTEND_1, channel)
                    .setField(CommonOb.ExtendFields.EXTEND_10, TextUtils.isEmpty(payMethodObject.getString("icon")) ? "" : payMethodObject.getString("icon"))
                    .setField(CommonOb.MultipleFields.TEXT, message);
            // Icons follow the method id: 3 WeChat, 2 and 4 Alipay variants, 1 balance and 11
            // friends. Other ids get no icon.
            if (id == 3) {
                entity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.icon_pay_wx));
            } else if (id == 2 || id == 4) {
                entity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, id == 4 ? R.mipmap.icon_pay_alipay_huabei : R.mipmap.icon_pay_alipay));

                try {
                    // Alipay registration runs when an Alipay-type method is listed. Its
                    // exceptions are caught so the list still builds.
                    AliPayRegister.register(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == 1) {
                entity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.icon_pay_balance));
            } else if (id == 11) {
                entity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.icon_pay_friends));
            }
            entity.setField(CommonOb.MultipleFields.TAG, enable == 1);
            // For ids other than 1, a null message is replaced by an empty string. Id 1 keeps the
            // raw message.
            if (id != 1) {
                entity.setField(CommonOb.MultipleFields.TEXT, TextUtils.isEmpty(message) ? "" : message);
            }

            payMethodList.add(entity);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        dialogPayList.setLayoutManager(layoutManager);
        mPayAdapter = new PayTypeAdapter(R.layout.item_layout_pay_type, payMethodList);
        dialogPayList.setAdapter(mPayAdapter);
        // On a click, each enabled entry is rewritten: the clicked one becomes selected and sets
        // payType and channel from its ID and EXTEND_1 fields, and the others are deselected.
        mPayAdapter.setOnItemClickListener((adapter1, view, position) -> {
            List<MultipleItemEntity> data = adapter1.getData();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                MultipleItemEntity multipleItemEntity = data.get(i);
                boolean b = multipleItemEntity.getField(CommonOb.MultipleFields.TAG);
                if (b) {
                    if (position == i) {
                        multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, true);
                        payType = multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                        channel = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
                    } else {
                        multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, false);
                    }
                    adapter1.setData(i, multipleItemEntity);
                }
            }

        });
        ((SimpleItemAnimator) dialogPayList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Opens or closes the cost-detail popup. The goods amount is count times unit price; for
     * example 3 × "12.5" gives 37.5. The popup is placed above the anchor, 126pt up when there is
     * cash to pay and 90pt otherwise, and its dismiss listener restores the arrow icon text and
     * the flag.
     */
    private void showWatchLayout(View view, boolean tag) {

        double shop_price = mCurrentCount * Double.valueOf(mCurrentPrice);
        String total = TonnyUtil.doubleTrans(freight_fee);
        if (tag) {
            douWatchPop = new DouWatchPop(mContext, shop_price, total, need_actual_fee, mCurrentCount, addressId);
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            douWatchPop.showPopupWindow(location[0], need_actual_fee > 0 ? location[1] - AutoSizeUtils.pt2px(mContext, 126f) : location[1] - AutoSizeUtils.pt2px(mContext, 90f));
            douWatchPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isExtendPop = false;
                    extendIconView.setText("{icon-73a}");
                }
            });
            extendIconView.setText("{icon-73b}");
            isExtendPop = true;
        } else {
            if (douWatchPop != null) {
                douWatchPop.dismiss();
            }
        }
    }

    /**
     * The "chinese" wording uses a threshold read from the preference "stock_number", with 1500 as
     * default and used for non-positive values. Stock at or above it reads "plenty", stock from 1
     * up to the threshold reads "tight", and 0 or less reads "sold out". For example, 200 with the
     * default reads "tight".
     */
    private void showStock() {
        String showNumber = "" + stock;
        int stockNumber = LattePreference.getAppPreference().getInt("stock_number", 1500);
        stockNumber = stockNumber <= 0 ? 1500 : stockNumber;
        if (stockTyp.equals("chinese")) {
            String stockSt = "";
            if (stock >= stockNumber) {
                stockSt = "库存充足";
            } else if (stock > 0 && stock < stockNumber) {
                stockSt = "库存紧张";
            } else {
                stockSt = "已抢空";
            }
            tvSelectedNumber.setText(stockSt);
        } else {
            tvSelectedNumber.setText("库存：" + showNumber);
        }
    }

    /**
     * Shows server totals: cash plus vouchers with the pay-now label when money is above 0,
     * otherwise vouchers only with the redeem label.
     */
    private void showTotalPriceBySystem(double xf, double money) {
        String total = TonnyUtil.doubleTrans(money);
        String jl = TonnyUtil.doubleTrans(Double.valueOf(xf));
        if (money > 0) {
            dialogTotalPriceTv.setText("¥" + total + "元, " + jl + "消费券");
            shapeCommitTv.setText("立即支付");
        } else {
            dialogTotalPriceTv.setText(jl + "消费券");
            shapeCommitTv.setText("立即兑换");
        }
        TonnyUtil.tonnyTotalBeanPay(mContext, dialogTotalPriceTv, total, jl);
    }

    /**
     * Local fallback when order-confirm fails. The voucher amount is count × unit price and the
     * cash part is the freight, so count 2, price "15" and freight 0 show 30 vouchers with the
     * redeem label.
     */
    private void showTotalPrice(int count, String realPrice) {
        double shop_price = count * Double.valueOf(realPrice);
        String total = TonnyUtil.doubleTrans(freight_fee);
        String jl = TonnyUtil.doubleTrans(Double.valueOf(shop_price));
        if (freight_fee > 0) {
            dialogTotalPriceTv.setText("¥" + total + "元, " + jl + "消费券");
            shapeCommitTv.setText("立即支付");
        } else {
            dialogTotalPriceTv.setText(jl + "消费券");
            shapeCommitTv.setText("立即兑换");
        }
        TonnyUtil.tonnyTotalBeanPay(mContext, dialogTotalPriceTv, total, jl);
    }


    /****************************************************************************************
     * +- 处理  *
     ***************************************************************************************/
    // 减
    private void plusPopMethod() {
        // Decrement. With zuNumber 3, a value of 9 gives 6, and a value of 4 gives 1, which is
        // below a group, so it falls back to 3. With zuNumber 1 or less it subtracts 1. The result
        // is then capped by resultMax, raised to getMinNumber and written to the field, where the
        // text watcher picks it up.
        String trim = tvNumber.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        int intValue = Integer.valueOf(trim);//原来的数目

        // Zero stock blocks any change: it shows the stock toast and rewrites the current value
        // unchanged.
        if (stock == 0) {
            ToastUtils.show("数量超出库存范围了～");
            tvNumber.setText(String.valueOf(intValue));
            tvNumber.setSelection(String.valueOf(intValue).length());
            return;
        }

        int iniNumber;
        if (zuNumber > 1) {
            iniNumber = intValue;
            int i = iniNumber - zuNumber;//刚好够一组扣
            iniNumber = i > 0 && i >= zuNumber ? i : zuNumber;
        } else {
            iniNumber = intValue - 1;
        }
        if (iniNumber > resultMax) {
            String s = tipsMap.get(resultMax);
            if (EmptyUtils.isNotEmpty(s)) {
                ToastUtils.show(s);
            }
            iniNumber = fixNumberWithMax(iniNumber, zuNumber, resultMax);
        }
        int i1 = getMinNumber();
        if (iniNumber < i1) {//如果小于这组数
            iniNumber = i1;
        }

        // When even the minimum is above stock, it warns but still writes the minimum; the commit
        // check blocks it later.
        if (iniNumber == i1 && iniNumber > stock) {
            ToastUtils.show("数量超出库存范围了～");
        }
        tvNumber.setText(String.valueOf(iniNumber));
        tvNumber.setSelection(String.valueOf(iniNumber).length());
    }

    // 加
    private void addPopMethod() {

        // Increment by one group, or by 1 when zuNumber is 1 or less. For example, zuNumber 3, a
        // value of 9 and resultMax 10 give 12, which is over the cap, so the limit toast shows and
        // fixNumberWithMax(12, 3, 10) gives 9. Empty or overflowing text lands in the
        // NumberFormatException toast.
        try {
            int intValue = Integer.valueOf(tvNumber.getText().toString().trim());//原来的数目
            if (stock == 0) {
                ToastUtils.show("数量超出库存范围了～");
                tvNumber.setText(String.valueOf(intValue));
                tvNumber.setSelection(String.valueOf(intValue).length());
                return;
            }
            int iniNumber;
            if (zuNumber > 1) {
                iniNumber = intValue + zuNumber;//原来的数目 +1 组
            } else {
                iniNumber = intValue + 1;//原来的数目 +1
            }
            if (iniNumber > resultMax) {
                String s = tipsMap.get(resultMax);
                if (EmptyUtils.isNotEmpty(s)) {
                    ToastUtils.show(s);
                }
                iniNumber = fixNumberWithMax(iniNumber, zuNumber, resultMax);
            }
            int i1 = getMinNumber();
            if (iniNumber < i1) {//如果小于这组数
                iniNumber = i1;
            }
            if (iniNumber == i1 && iniNumber > stock) {
                ToastUtils.show("数量超出库存范围了～");
            }
            tvNumber.setText(String.valueOf(iniNumber));
            tvNumber.setSelection(String.valueOf(iniNumber).length());
        } catch (NumberFormatException e) {
            ToastUtils.show("填写的数量不符合规范或者数量过大");
        }
    }

    //按组数向下取整，超过上限时以上限为准
    private int fixNumberWithMax(int iniNumber, int znumber, int minMax) {
        // Rounds down to a multiple of znumber, using minMax instead when the value exceeds it.
        // For example, (12, 3, 10) gives 9. A result of 0 or less becomes one group when zuNumber
        // is above 1, so (2, 3, 10) gives 3. In the over-cap branch it becomes 1, so (5, 4, 3)
        // gives 1.
        int end;
        if (iniNumber > minMax) {
            end = minMax - minMax % znumber;
            if (end <= 0) {
                return 1;
            } else {
                return end;
            }
        } else {
            end = iniNumber - iniNumber % znumber;
            if (end <= 0) {
                if (zuNumber > 1) {
                    return znumber;
                } else {
                    return 1;
                }

            } else {
                return end;
            }
        }

    }

    /**
     * Smallest multiple of zuNumber at or above single_min. For example, single_min 5 and zuNumber
     * 3 give ceil(5/3) = 2 groups, which is 6. When single_min is not above zuNumber the result is
     * zuNumber itself.
     */
    private int getMinNumber() {
        int i1 = zuNumber;
        if (single_min > zuNumber) {//最小限购
            int ceil = (int) Math.ceil(Double.valueOf(single_min) / Double.valueOf(zuNumber));
            i1 = zuNumber * ceil;
        }
        return i1;
    }

    /****************************************************************************************
     * 选规格 *
     ***************************************************************************************/

    private void checkNumberAndFixGoods() {
        // Clamps the initial count before anything is shown. The cap is the smallest non-zero
        // limit or stock, and with none of them set single_max becomes Integer.MAX_VALUE. For
        // example, count 20, day_max 12 and zuNumber 5 give fixNumberWithMax(20, 5, 12) = 10, and
        // the result is then raised to at least getMinNumber.
        List<Integer> minList = new ArrayList<>();
        if (single_max != 0) {
            minList.add(single_max);
        }
        if (limit_max != 0) {
            minList.add(limit_max);
        }
        if (day_max != 0) {
            minList.add(day_max);
        }

        if (stock != 0) {
            minList.add(stock);
        }

        if (minList.size() == 0) {
            single_max = Integer.MAX_VALUE;
            minList.add(Integer.MAX_VALUE);
        }

        int i1 = Collections.min(minList);
        if (mCurrentCount > i1) {
            int iniNumber = mCurrentCount;
            mCurrentCount = fixNumberWithMax(iniNumber, zuNumber, i1);
        }
        int i3 = getMinNumber();

        if (mCurrentCount < i3) {
            mCurrentCount = i3;
        }
    }

    /**
     * Reloads the limits from the goods JSON on every call, so a SKU change starts from fresh
     * values. When all three limits are 0 they become Integer.MAX_VALUE, and resultMax is the
     * minimum of those and stock. With stock 0 the limits are zeroed and resultMax keeps its
     * previous value. tipsMap is rebuilt from the values in force at the end.
     */
    private void stockInfo() {
        MultipleItemEntity build = MultipleItemEntity.builder().build();

        tvSub.setBackgroundResource(R.drawable.shopping_cart_sub_bg);
        if (stock != 0) {
            single_max = mGoodInfo.getIntValue("single_max");
            limit_max = mGoodInfo.getIntValue("limit_max");
            day_max = mGoodInfo.getIntValue("day_max");
            if (single_max == 0 && limit_max == 0 && day_max == 0) {
                single_max = day_max = limit_max = Integer.MAX_VALUE;
            }
            single_min = mGoodInfo.getIntValue("single_min") == 0 ? 1 : mGoodInfo.getIntValue("single_min");
            try {
                List<Integer> minList = new ArrayList<>();//找出最小数
                if (single_max != 0) {
                    minList.add(single_max);
                }
                if (limit_max != 0) {
                    minList.add(limit_max);
                }
                if (day_max != 0) {
                    minList.add(day_max);
                }
                if (stock != 0) {
                    minList.add(stock);
                }

                resultMax = Collections.min(minList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            single_max = day_max = limit_max = 0;
        }

        tipsMap = new HashMap<>();
        tipsMap.put(single_max, "已到达限购数量了～");
        tipsMap.put(limit_max, "已到达限购数量了～");
        tipsMap.put(day_max, "已到达限购数量了～");
        tipsMap.put(stock, "数量超出库存范围了～");
    }


    //立即支付
    private boolean judgetBuyAndAdd(int thisCount) {
        // Returns true to block the commit. Zero stock blocks it at once. Otherwise the count is
        // capped and raised exactly as the stepper does, and the commit is blocked only when the
        // raised minimum exceeds stock; for example stock 2 with a minimum of 3. The clamped value
        // feeds only this test, and submission uses mCurrentCount.
        if (stock == 0) {
            ToastUtils.show("数量超出库存范围了～");
            tvNumber.setText(String.valueOf(thisCount));
            tvNumber.setSelection(String.valueOf(thisCount).length());
            return true;
        }
        int iniNumber = thisCount;
        if (iniNumber > resultMax) {
            String s = tipsMap.get(resultMax);
            if (EmptyUtils.isNotEmpty(s)) {
                ToastUtils.show(s);
            }
            iniNumber = fixNumberWithMax(iniNumber, zuNumber, resultMax);
        }
        int i1 = getMinNumber();
        if (iniNumber < i1) {//如果小于这组数
            iniNumber = i1;
        }
        if (iniNumber == i1 && iniNumber > stock) {
            ToastUtils.show("数量超出库存范围了～");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iconClose) {
            dismiss();
        } else if (id == R.id.tvSub) {
            plusPopMethod();
        } else if (id == R.id.tvAdd) {
            addPopMethod();
        } else if (id == R.id.dialog_cart_commit) {
            //提交由 initListener 中的防抖点击处理
        } else if (id == R.id.dialog_cart_mx) {
            showWatchLayout(dialogMineCurrentTv, !isExtendPop);
        } else if (R.id.dialog_cart_address == id) {
            // Opens the address list with the current addressId marked. The chosen address comes
            // back as a choose_address event on EventBus.
            ARouter.getInstance().build("/order/address/list/new").withBoolean("flag", false).withInt("id", 0).withInt("selectedId", addressId).navigation();
        }
    }

    /**
     * Checks run in this order: empty text, parse failure, a count of 0 or less, the isCanClick
     * gate with its stored prompt, a fully selected SKU, then the limits check in judgetBuyAndAdd.
     * Only when every check passes is submitOrderBean called.
     */
    private void commitListener() {
        String trim = tvNumber.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.show("数量不能为空");
        } else {
            int intValue;
            try {
                intValue = Integer.valueOf(trim);//原来的数目
            } catch (NumberFormatException e) {
                ToastUtils.show("填写的数量不符合规范或者数量过大");
                return;
            }
            if (intValue > 0) {
                if (isCanClick) {
                    if (mSelectSku == null || !mSelectSku.isSelected()) {
                        String choosedDesc = "请选择：" + recyclerView.getFirstUnelectedAttributeName();
                        ToastUtils.show(choosedDesc);
                        return;
                    }
                    if (judgetBuyAndAdd(intValue)) {
                        return;
                    }
                    submitOrderBean();
                } else {
                    ToastUtils.show(disClickMsg);
                }
            } else {
                ToastUtils.show("数量超出库存范围了～");
            }
        }

    }

    @Override
    public void onUnselected(int position, SkuAttribute unselectedAttribute) {
        // Clones the current SKU and marks it unselected with the attributes still chosen, and
        // clears defaultSkuId. Price and stock go back to goods level, the commit is blocked, and
        // the confirm request is sent without the old SKU id.
        Sku sku = mSelectSku.clone();//规格
        defaultSkuId = "";
        sku.setSelected(false);
        sku.setAttributes(recyclerView.getSelectedAttributeList());
        String choosedDesc = "请选择：" + recyclerView.getFirstUnelectedAttributeName();
        mSelectSku = sku;
        disClickMsg = choosedDesc;
        isCanClick = false;
        showSelectInfo();
        tvSelectedStandard.setText(choosedDesc);
        getConfirmAddressAndYf(goods_id);
    }

    @Override
    public void onSelect(int position, SkuAttribute selectAttribute) {
        // A partial choice: the commit is blocked with a prompt for the next missing attribute,
        // and the attributes chosen so far are stored on the current Sku, created when null.
        String choosedDesc = "请选择：" + recyclerView.getFirstUnelectedAttributeName();
        disClickMsg = choosedDesc;
        isCanClick = false;
        showSelectInfo();
        tvSelectedStandard.setText(choosedDesc);
        List<SkuAttribute> skuAttributes = recyclerView.getSelectedAttributeList();
        if (mSelectSku == null) {
            mSelectSku = new Sku();
        }
        mSelectSku.setAttributes(skuAttributes);
    }

    @Override
    public void onSkuSelected(Sku sku) {
        // The order matters: the SKU is marked selected, showSelectInfo sets stock from it, and
        // stockInfo then rebuilds resultMax. A field value above the new cap is cut to it; for
        // example, 8 with resultMax 5 becomes 5, and the text watcher then updates mCurrentCount.
        // The commit is unblocked and the confirm request is sent again.
        String choosedValue = recyclerView.getSelectedKeyValue();


        sku.setSelected(true);
        mSelectSku = sku;
        showSelectInfo();
        stockInfo();
        try {
            int i = Integer.valueOf(tvNumber.getText().toString());
            if (i > resultMax) {
                int min = Math.min(resultMax, i);
                tvNumber.setText(String.valueOf(min));
                tvNumber.setSelection(String.valueOf(min).length());
            }
        } catch (Exception e) {
        }
        isCanClick = true;
        getConfirmAddressAndYf(goods_id);

    }

    /****************************************************************************************
     * eventbus 地址 *
     ***************************************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Address choose and update events set addressId and the labels and ask order-confirm
        // again. Deleting the current address resets to the no-address prompt. goods_sb_resume
        // queries the order result only when the password popup's control flag was set. secret_fee
        // queries it directly. play_no_dismiss clears isDis.
        String action = event.getAction();
        if ("choose_address".equals(action) || "update_address".equals(action) || "update_address_order".equals(action)) {
            // The event data must be a MultipleItemEntity whose ID field is an Integer; any other
            // shape fails the casts here.
            MultipleItemEntity entity = (MultipleItemEntity) event.getData();

            addressId = (Integer) entity.getField(CommonOb.MultipleFields.ID);
            String addressName = (String) entity.getField(CommonOb.AddressListFields.NAME);
            String addressPhone = (String) entity.getField(CommonOb.AddressListFields.PHONE);
            String addressIdCard = (String) entity.getField(CommonOb.AddressListFields.IDCARD);
            addressInfo = (String) entity.getField(CommonOb.AddressListFields.FULL_ADDRESS);//地址
            dialogCartAddressPersonTv.setText(addressName + "  " + addressPhone);
            dialogCartAddressInfoTv.setText(addressInfo);
            getConfirmAddressAndYf(goods_id);
        } else if ("member-address/del".equals(action)) {
            MultipleItemEntity entity = (MultipleItemEntity) event.getData();
            int delAddressId = (Integer) entity.getField(CommonOb.MultipleFields.ID);
            if (delAddressId == addressId) {//删除的是当前的地址
                addressInfo = "";
                addressId = 0;
                showAddress();
            }
        } else if ("goods_sb_resume".equals(action)) {
            if (EmptyUtils.isNotEmpty(orderId) && isSbControl) {
                getOrderResult();
            }
        } else if ("secret_fee".equals(action)) {
            if (EmptyUtils.isNotEmpty(orderId)) {
                getOrderResult();
            }
        } else if ("play_no_dismiss".equals(action)) {
            isDis = false;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventSticky(MessageEvent event) {
    }


    /**
     * Set from the password popup's control callback. goods_sb_resume queries the order result
     * only while it is true.
     */
    private boolean isSbControl = false;//分享助力

    private boolean isDis = true;

    /**
     * Unregisters before the base dismissal, pairing with the register call in the constructor, so
     * a closed popup no longer receives address or payment events.
     */
    @Override
    public void onDismiss() {
        EventBus.getDefault().unregister(this);
        super.onDismiss();

    }

    /****************************************************************************************
     * setListener *
     ***************************************************************************************/

    //取消按钮
    public interface OnStandardClickListener {
        void onClose();

        void onRedButton(int addId, int sId, int deliveryWay);//当前

        void onBlackButton(int addId, int sId, int deliveryWay);//加入购物车

        void onRedButton(int addId, int sId, int deliveryWay, int goodsTypes);

        /**
         * Default bodies let implementers leave out these two callbacks.
         */
        default void onInsuranceService(boolean b) {
        }

        default void onShopCartClick(int addId, int sId, int deliveryWay) {
        }
    }

    public interface OnResumeListener {
        void onResumeFind();
    }

    public void setmOnResumeListener(OnResumeListener onResumeListener) {
        mOnResumeListener = onResumeListener;
    }

    public void setmListener(OnStandardClickListener mListener) {
        this.mListener = mListener;
    }


}
