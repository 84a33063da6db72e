/*
 * Bottom popup where the user picks a product spec (SKU), a quantity and an optional return-pickup
 * service, then hands the choice to a listener for buying, adding to the cart or changing an
 * order. Every constructor ends in init, which inflates the layout, reads limits and prices from
 * the goods JSON and builds Sku objects for SkuSelectScrollView2; that view calls back onSelect,
 * onUnselected and onSkuSelected. Each quantity change goes through the same clamp: a ceiling
 * resultMax from stockInfo, rounding to the group size zuNumber in fixNumberWithMax, and a floor
 * from getMinNumber. Shared fields such as mSelectSku, stock, mCurrentCount, mCurrentPrice,
 * resultMax and tipsMap are rewritten in place, so showSelectInfo must run before stockInfo, which
 * must run before any clamp reads resultMax. When isPiFaGood is set, a per-SKU ladder_pricing
 * table takes the place of the single price.
 */
package com.qualeza.latte.ec.good;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.ImageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.detail.StandardAdapterV;
import com.qualeza.latte.ec.good.adapter.GoodPiFaAdapter;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.ec.widget.GoodReduceCpPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleEntityBuilder;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.sku.OnSkuListener;
import com.qualeza.latte.ui.sku.Sku;
import com.qualeza.latte.ui.sku.SkuAttribute;
import com.qualeza.latte.ui.sku2.SkuSelectScrollView2;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * Works as the SKU view's OnSkuListener and as the click handler for its own buttons; all state
 * lives in the fields below and is changed on the main thread by view callbacks and by the
 * debounced quantity watcher.
 */
public class GoodStandardPop extends BaseHeightPopWindow implements View.OnClickListener, OnSkuListener {

    private static final String TAG = "GoodStandardPop";
    LinearLayoutCompat layoutNumber;
    AppCompatTextView tvNumberTitle;
    AppCompatTextView tvSub;
    AppCompatEditText tvNumber;
    AppCompatTextView tvAdd;
    private AppCompatTextView mTvAddCart;
    private AppCompatTextView mTvBuy;
    LinearLayoutCompat layoutBuy;
    AppCompatTextView tvOrderChangeInfo;
    AppCompatTextView tvSelectedStandard;
    AppCompatTextView tvPrice;
    AppCompatTextView tvSelectedNumber;
    SkuSelectScrollView2 recyclerView;
    private LinearLayoutCompat mLayoutBuy;
    private Sku mUnselectSku;
    private Sku mSelectSku;
    private SkuSelectScrollView2 skuSelectScrollView2;
    GoodPiFaAdapter mPiFaAdapter;
    RecyclerView recyclerPiFa;
    TextView tvPiFaPriceInfo;
    View layoutNumberView;
    private int currentNumber = 0;
    private int type = 1;
    /**
     * "chinese" makes showStock print a stock level in words, and "number" prints the raw count;
     * init picks it from stock_type (1 means "number").
     */
    private String stockTyp = "chinese";
    /**
     * Unit price kept as a string and parsed with Double.valueOf every time it is shown or
     * multiplied, so whatever is stored here must be numeric text.
     */
    private String mCurrentPrice = "0";
    private Context mContext;
    /**
     * Goods type passed to the constructor; it picks the button set in showButtons and the price
     * source in showPrice. The similar goodsTypes field is read from the JSON instead.
     */
    private int mGoodsTypes;
    /**
     * Purchase limits read from the goods JSON; zero means the limit is not set, so it is left out
     * when the smallest limit is taken.
     */
    private int limit_max;
    private int day_max;
    private int single_max;
    /**
     * Smallest non-zero limit, stock included, as worked out by stockInfo; every quantity clamp
     * compares against it. It stays at its last value when stockInfo sees zero stock.
     */
    private int resultMax;
    /**
     * single_min is the lowest allowed count (0 in the JSON becomes 1) and zuNumber is the zu_num
     * group size that counts are rounded to.
     */
    private int single_min, zuNumber;
    private int single_stock;
    private String goodThumb;
    /**
     * Goods-level stock and price, used in place of a SKU's values while no full SKU is selected.
     */
    private int goodStock;
    private double goodPrice;
    private int goodsTypes;
    private String goodIntegral = "";
    /**
     * Filled by getSkuGroup and showInfo: ids mapped to display names, to thumbnail URLs and to
     * label arrays, then handed to the SKU view.
     */
    Map<String, String> attributeMap = new HashMap<>();
    Map<String, String> attributeImage = new HashMap<>();
    Map<String, JSONArray> attributeLabel = new HashMap<>();
    /**
     * Gate for the buy and cart buttons: onSelect and onUnselected clear it and store a prompt in
     * disClickMsg, and onSkuSelected sets it again.
     */
    private boolean isCanClick = true;
    private String disClickMsg = "";
    private boolean mIsSupportInsurance;
    private double mInsuranceFee;
    private boolean isPlatformGive;

    StandardAdapterV adapter;
    AppCompatImageView ivImageView;
    LinearLayout ll_reduce_discounts;
    AppCompatTextView reduceDiscountMoney;
    private String cycleRule;
    int cp_number;
    double minPrice;
    View llVirtualDiscounts;
    View llFirstOrderDiscounts;
    TextView tvVirtualDiscountMoney;
    TextView tvVirtualDiscountTitle;
    TextView tvFirstOrderDiscountMoney;
    TextView tvFirstOrderDiscountTitle;
    TextView tvTopPricePrefix;
    TextView tvTopPriceSuffix;
    private boolean isFirstOrderDiscount;
    /**
     * Maps each limit value to the toast shown when a count goes past it; it is looked up with
     * resultMax to find which limit was hit.
     */
    Map<Integer, String> tipsMap;
    /**
     * 1 shows the cycle-coupon row whenever a rule is set; any other value hides it.
     */
    private int showCoupon = 1;
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    private OnAllCheckTextListener mCheckListener;
    private int fromType;
    private double display_price;
    private int isCredit;
    AppCompatTextView tvPingInfo;
    View iconPing;
    private ShapeTextView logicTimeShapeTv;
    TextView tvLogicTimeShape;
    View layoutMinPrice, ivMinPrice;
    TextView tvMinPrice;
    ConstraintLayout layoutGuaranteeService;
    AppCompatTextView tvServiceInfo;
    AppCompatTextView tvGuaranteeServiceTitle2;
    private int mCurrentCount;
    AppCompatTextView tvCreitInfo;
    IconTextView iconTextView;
    private boolean goodTypeNormalMemberTwoButton;
    private JSONObject mGoodInfo;
    private boolean isGoToShopCart;
    private boolean isOrderChangeSku;
    /**
     * SKU id to preselect; showInfo marks the SKU with this id as selected, and onUnselected
     * clears it.
     */
    String defaultSkuId = "";

    /**
     * Full constructor; the shorter overloads pass false for goodTypeNormalMemberTwoButton and
     * isPiFaGood.
     */
    public GoodStandardPop(Context context, int isCredit, int goods_type, JSONObject mGoodInfo, Sku defaultSelectSkuSpec,
                           String defaultSkuId, int defaultCount, double display_price, int position,
                           boolean goodTypeNormalMemberTwoButton, boolean isPiFaGood) {
        super(context);
        mContext = context;
        // initData stores the two flags before init runs, because init reads isPiFaGood for the
        // layout and to parse ladder prices.
        initData(isCredit, goods_type, mGoodInfo, defaultSelectSkuSpec, defaultSkuId, defaultCount, display_price, position, goodTypeNormalMemberTwoButton, isPiFaGood);
    }

    public OnStandardClickListener getmListener() {
        return mListener;
    }

    /**
     * Receives buy, cart, close and insurance events from onClick; it may be null, and each call
     * checks for that.
     */
    private OnStandardClickListener mListener;
    private int position = -1;
    private int stock;
    private int isConvertCoupon = 0;
    private String skuId = "0";
    private int virtualPreferentialSwitch;
    /**
     * SKU id mapped to its ladder rows (NUMBER is the base count, PRICE the unit price). The tier
     * lookups scan the rows as if base counts go up from first to last.
     */
    private HashMap<String, List<MultipleItemEntity>> mSkuPifaListMap = new HashMap<>();
    boolean isPiFaGood;

    /**
     * Shows the logistics-time label for a non-empty value and hides it for null or empty text.
     * The view is bound in init, which the constructor runs first.
     */
    public void setLogistics_timeliness(String logistics_timeliness) {
        this.logistics_timeliness = logistics_timeliness;
        if (!TextUtils.isEmpty(logistics_timeliness)){
            tvLogicTimeShape.setText(logistics_timeliness);
            tvLogicTimeShape.setVisibility(View.VISIBLE);
        }else{
            tvLogicTimeShape.setVisibility(View.GONE);
        }
    }

    public String logistics_timeliness = "";
    /**
     * Sets up the return-pickup service row. A platform gift gets a fixed label, is disabled and
     * is tagged as selected. Otherwise the label shows the fee, the tag is false, and the row is
     * hidden when the fee is zero or less. The tag on tvServiceInfo is the Boolean that onClick
     * reads to pass the insurance flag on.
     */
    public void setInsuranceInfo(boolean isSupportInsurance, double insuranceFee,boolean isPlatformGive) {
        mIsSupportInsurance = isSupportInsurance;
        mInsuranceFee = insuranceFee;
        this.isPlatformGive = isPlatformGive;
        if (isSupportInsurance) {
            layoutGuaranteeService.setVisibility(View.VISIBLE);
            if (isPlatformGive){
                tvServiceInfo.setText("退换免费上门取件｜平台赠送");
                SpannableString guaranteeTitle = new SpannableString("退换省心服务 一键上门取件，免费退换");
                // The title is 18 characters: six for the service name, a space, then 11 more;
                // span 6 to 18 greys everything after the name.
                guaranteeTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.ec_color_text_919499)), 6, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGuaranteeServiceTitle2.setText(guaranteeTitle);
                tvServiceInfo.setEnabled(false);
                tvServiceInfo.setTag(true);
            }else{
                tvServiceInfo.setText("退换免费上门取件｜¥"+TonnyUtil.doubleTrans(insuranceFee));
                tvServiceInfo.setTag(false);
                tvGuaranteeServiceTitle2.setText("退换省心服务");
                if (insuranceFee <= 0) {
                    layoutGuaranteeService.setVisibility(View.GONE);
                }else{
                    layoutGuaranteeService.setVisibility(View.VISIBLE);
                }
            }
        }else{
            layoutGuaranteeService.setVisibility(View.GONE);
        }
    }

    /**
     * 0 shows the service as not chosen and any other value shows it as chosen; the tag is updated
     * to match so later clicks and buy events read the same state.
     */
    public void setInsuranceSelect(int isInsurance){
        if (isInsurance == 0){
            tvServiceInfo.setTag(false);
            tvServiceInfo.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_333333));
            tvServiceInfo.setBackgroundResource(R.drawable.tag_unselected_bg);
            tvGuaranteeServiceTitle2.setText("退换省心服务");
        }else{
            tvServiceInfo.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_00a0e9));
            tvServiceInfo.setBackgroundResource(R.drawable.sku_item_selector_2);
            tvServiceInfo.setTag(true);
            SpannableString guaranteeTitle = new SpannableString("退换省心服务 一键上门取件，免费退换");
            guaranteeTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.ec_color_text_919499)), 6, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvGuaranteeServiceTitle2.setText(guaranteeTitle);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getDisplay_price() {
        return display_price;
    }

    public void setDisplay_price(double display_price) {
        this.display_price = display_price;
    }

    public JSONObject getmGoodInfo() {
        return mGoodInfo;
    }

    public void setmGoodInfo(JSONObject mGoodInfo) {
        this.mGoodInfo = mGoodInfo;
    }

    /**
     * Shorter constructor for callers that need neither extra flag.
     */
    public GoodStandardPop(Context context, int isCredit, int goods_type, JSONObject mGoodInfo, Sku defaultSelectSkuSpec, String defaultSkuId, int defaultCount, double display_price, int position) {
        this(context, isCredit, goods_type, mGoodInfo, defaultSelectSkuSpec, defaultSkuId, defaultCount, display_price, position, false);
    }

    public void setmListener(OnStandardClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Events sent to the host screen. As onClick calls them, the second argument of onRedButton
     * and onBlackButton carries the selected SKU id, not a list position.
     */
    public interface OnStandardClickListener {
        void onRedButton(int number, int position, int goodsTypes);

        /**
         * Called by the buy button with the count, the SKU id, this popup's position field and 1
         * or 0 for the service.
         */
        void onRedButton(int number, int position, int goodsTypes, int insuranceService);

        void onBlackButton(int number, int position, int goodsTypes);

        void onClose();
        /**
         * Called with the new service state when tvServiceInfo is tapped, before the row is
         * redrawn.
         */
        default void onInsuranceService(boolean isSelect) {

        }
        /**
         * Called in place of onRedButton when the popup is in go-to-cart mode.
         */
        default void onShopCartClick(int number, int position,int isSelectInsurance){}
    }

    /**
     * Receives the after-coupon price text and the coupon hint that reduceNumberCount builds; both
     * are empty strings when the count is below the rule's threshold.
     */
    public interface OnAllCheckTextListener {
        void onTextChange(String text);

        void onMaxCouponText(String text);

    }

    /**
     * Mirrors selection changes to the detail screen; onUnselected and onSelect also pass the
     * partly chosen Sku through onSkuSelected.
     */
    public interface OnGoodSkuListener {
        void onSkuSelected(Sku sku);

        void onSkuUnselected();

        void onGoodDetailStandardText(String text);

        default void onSkuAttrChanged(boolean isSelected, String parentId, String attrId){

        }

    }

    /**
     * Receives the spec text and count when the popup closes.
     */
    public interface OnGoodForGoosDetailListener{
        void onGetTextAndNumber(String standardText,int count);
    }

    public GoodStandardPop(Context context, int isCredit, int goods_type, JSONObject mGoodInfo, Sku defaultSelectSkuSpec,
                           String defaultSkuId, int defaultCount, double display_price, int position, boolean goodTypeNormalMemberTwoButton) {
        this(context, isCredit, goods_type, mGoodInfo, defaultSelectSkuSpec, defaultSkuId, defaultCount, display_price, position, goodTypeNormalMemberTwoButton, false);
    }

    /**
     * Stores the two flags that init reads, then runs init with the stored context.
     */
    public void initData(int isCredit, int goods_type, JSONObject mGoodInfo, Sku defaultSelectSkuSpec, String defaultSkuId, int defaultCount, double display_price, int position, boolean goodTypeNormalMemberTwoButton, boolean isPiFaGood) {
        this.goodTypeNormalMemberTwoButton = goodTypeNormalMemberTwoButton;
        this.isPiFaGood = isPiFaGood;
        init(mContext, isCredit, goods_type, mGoodInfo, defaultSelectSkuSpec, defaultSkuId, defaultCount, display_price, position);
    }

    /**
     * Re-runs showButtons, because go-to-cart mode overrides every goods type.
     */
    public void setIsGoToShopCart(boolean goToShopCart) {
        isGoToShopCart = goToShopCart;
        showButtons();
    }

    /**
     * fromType only matters for goods types 3 and 4, where 1 or 5 shows purchase buttons and other
     * values show a single confirm button.
     */
    public void setFromType(int fromType) {
        this.fromType = fromType;
        showButtons();
    }

    /**
     * Order-change mode hides the quantity row and the service row and relabels the buy button;
     * the change-info text is hidden in both branches.
     */
    public void setIsOrderChangeSku(boolean orderChangeSku) {
        isOrderChangeSku = orderChangeSku;
        if (isOrderChangeSku){
            layoutNumberView.setVisibility(View.GONE);
            layoutGuaranteeService.setVisibility(View.GONE);
            tvOrderChangeInfo.setVisibility(View.GONE);
            if (isOrderChangeSku){
                mTvBuy.setText("确认修改 仅限1次");
            }
        }else{
            tvOrderChangeInfo.setVisibility(View.GONE);
        }
    }

    /**
     * @param defaultSelectSkuSpec 默认选择的规格属性，为空表示未选择
     */
    public void init(Context context, int isCredit, int goods_type, JSONObject mGoodInfo, Sku defaultSelectSkuSpec, String defaultSkuId,
                     int defaultCount, double display_price, int position) {
        // The content view must be set first so the findViewById calls below have views to bind.
        setContentView(createPopupById(R.layout.dialog_cart_reselect_standard));
        // The popup takes 80% of the screen height; the isPiFaGood layout below uses the same
        // figure.
        setHeight((int) (AppUtil.getHeight(context) * 0.8));
        mContext = context;
        mGoodsTypes = goods_type;
        this.isCredit = isCredit;
        this.mGoodInfo = mGoodInfo;
        // Read once here; showFirstOrderPrice shows the discount row only when it is true.
        isFirstOrderDiscount = mGoodInfo.getIntValue("is_first_order_discount") == 1;
        this.defaultSkuId = defaultSkuId;
        mSelectSku = defaultSelectSkuSpec;
        this.mCurrentCount = defaultCount;
        this.display_price = display_price;
        this.position = position;
        iconTextView = (IconTextView) findViewById(R.id.iconClose);
        llVirtualDiscounts = findViewById(R.id.ll_virtual_discounts);
        llFirstOrderDiscounts = findViewById(R.id.ll_first_order_discounts);
        ivMinPrice = findViewById(R.id.iv_min_price);
        tvVirtualDiscountMoney = findViewById(R.id.tv_virtual_discount_money);
        tvFirstOrderDiscountMoney = findViewById(R.id.tv_first_order_discount_money);
        tvTopPricePrefix = findViewById(R.id.tv_top_price_prefix);
        tvTopPriceSuffix = findViewById(R.id.tv_top_price_suffix);
        tvMinPrice = findViewById(R.id.tv_min_price);
        layoutMinPrice = findViewById(R.id.layout_min_price);
        tvPingInfo = findViewById(R.id.tvPingInfo);
        iconPing = findViewById(R.id.iconPing);
        ivImageView = findViewById(R.id.ivImage);
        mLayoutBuy = findViewById(R.id.layoutBuy);
        tvLogicTimeShape = this.findViewById(R.id.logic_time_shape);
        layoutNumberView = findViewById(R.id.layoutNumberView);
        tvPrice = findViewById(R.id.tvPrice);
        tvSelectedStandard = findViewById(R.id.tvSelectedStandard);
        tvSelectedNumber = findViewById(R.id.tvSelectedNumber);
        tvOrderChangeInfo = findViewById(R.id.tvOrderChangeInfo);
        tvSub = findViewById(R.id.tvSub);
        tvNumber = findViewById(R.id.tvNumber);
        tvAdd = findViewById(R.id.tvAdd);
        tvNumberTitle = findViewById(R.id.tvNumberTitle);
        layoutNumber = findViewById(R.id.layoutNumber);
        mTvAddCart = findViewById(R.id.tvAddCart);
        mTvBuy = findViewById(R.id.tvBuy);
        layoutBuy = findViewById(R.id.layoutBuy);
        recyclerView = findViewById(R.id.recyclerView);
        tvServiceInfo = findViewById(R.id.tvServiceInfo);
        tvGuaranteeServiceTitle2 = findViewById(R.id.tvGuaranteeServiceTitle2);
        layoutGuaranteeService = findViewById(R.id.layoutGuaranteeService);
        IconTextView iconService = findViewById(R.id.iconService);
        AppCompatTextView tvServiceTitle = findViewById(R.id.tvServiceTitle);
        recyclerPiFa = findViewById(R.id.recyclerPiFa);
        tvPiFaPriceInfo = findViewById(R.id.tv_pifa_price_info);
        tvCreitInfo = findViewById(R.id.tvCreitInfo);
        // The credit note only shows for credit goods; showButtons hides it again for types 15 and
        // 16.
        tvCreitInfo.setVisibility(isCredit == 1 ? View.VISIBLE : View.GONE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.layout_normal).getLayoutParams();
        // With ladder prices the main panel is pinned 50pt below the top and sized to the popup
        // height minus those 50pt; otherwise it hangs from the bottom and keeps its own height.
        if (isPiFaGood){
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topMargin = AutoSizeUtils.pt2px(mContext,50);
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.height = (int) (AppUtil.getHeight(context) * 0.8) - AutoSizeUtils.pt2px(mContext,50);
        }else{
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topMargin = 0;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        ll_reduce_discounts = findViewById(R.id.ll_reduce_discounts);
        List<MultipleItemEntity> datas = new ArrayList<>();
        mPiFaAdapter = new GoodPiFaAdapter(datas);
        recyclerPiFa.setAdapter(mPiFaAdapter);
        mTvAddCart.setOnClickListener(this);
        layoutBuy.setOnClickListener(this);
        iconTextView.setOnClickListener(this);
        tvSub.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvServiceInfo.setOnClickListener(this);
        iconService.setOnClickListener(this);
        tvServiceTitle.setOnClickListener(this);
        // Starts the service tag as false so the Boolean casts in onClick never meet a null tag.
        tvServiceInfo.setTag(false);
        tvServiceInfo.setBackgroundResource(R.drawable.sku_item_selector_2);
        // A missing or zero single_min is treated as 1.
        single_min = mGoodInfo.getIntValue("single_min") == 0 ? 1 : mGoodInfo.getIntValue("single_min");
        single_max = mGoodInfo.getIntValue("single_max");
        zuNumber = mGoodInfo.getIntValue("zu_num");
        limit_max = mGoodInfo.getIntValue("limit_max");
        day_max = mGoodInfo.getIntValue("day_max");
        goodThumb = mGoodInfo.getString("thumb");
        goodStock = mGoodInfo.getIntValue("stock");
        goodPrice = mGoodInfo.getDoubleValue("shop_price");
        goodsTypes = mGoodInfo.getIntValue("goods_type");
        // Until a SKU is chosen, the goods-level stock acts as the current stock.
        stock = goodStock;
        goodIntegral = mGoodInfo.getString("need_integral");
        this.stockTyp = mGoodInfo.getIntValue("stock_type") == 1 ? "number" : "chinese";
        // Clamps the starting count with goods-level limits before the first render; resultMax has
        // not been computed yet at this point.
        checkNumberAndFixGoods();
        showButtons();
        // showInfo builds the SKU list, then runs showSelectInfo and stockInfo, so prices, stock
        // and resultMax are ready before any user input.
        showInfo();
        // Watches the count field and acts one second after typing stops. skip(1) drops the value
        // emitted on subscribe, and observeOn returns to the main thread because debounce emits on
        // a timer thread.
        RxTextView.textChanges(tvNumber)
                .debounce(1, TimeUnit.SECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        try {
                            // Integer.valueOf throws for empty or non-numeric text, and the catch
                            // below swallows it, so such text is ignored. The check also stops the
                            // setText further down from being handled twice.
                            if (mCurrentCount != Integer.valueOf(charSequence.toString())) {
                                // mCurrentCount takes the typed value before clamping; the setText
                                // below fires the watcher again one second later, and that pass
                                // stores the clamped value.
                                mCurrentCount = Integer.valueOf(charSequence.toString());
                                int intValue = Integer.valueOf(charSequence.toString());
                                int currentCount = intValue;
                                // Above the ceiling the count is rounded down to whole groups.
                                // Example: zuNumber 3, resultMax 10, typed 14 gives 10 minus 10 %
                                // 3 = 9, with the toast for the limit that equals 10.
                                if (intValue > resultMax) {
                                    String s = tipsMap.get(resultMax);
                                    if (EmptyUtils.isNotEmpty(s)) {
                                        ToastUtils.show(s);
                                    }

                                    currentCount = fixNumberWithMax(currentCount, zuNumber, resultMax);
                                }
                                int minNumber = getMinNumber();
                                if (currentCount < minNumber) {
                                    currentCount = minNumber;
                                }

                                // Warns when even the lowest allowed count is more than the stock;
                                // the count is still written back.
                                if (currentCount == minNumber && currentCount > stock) {
                                    ToastUtils.show("数量超出库存范围了～");
                                }
                                tvNumber.setText(String.valueOf(currentCount));

                                // Refreshes the coupon row from mCurrentCount, which holds the
                                // typed value at this point.
                                reduceNumberCount();

                                if (mSelectSku != null && mSelectSku.isSelected()) {
                                    if ( virtualPreferentialSwitch == 1 && !isPiFaGood) {
                                        double virtualDiscountMoney = mSelectSku.getVirtualDiscountMoney();
                                        // Multiplies through BigDecimal built from strings so the
                                        // sum matches the decimal inputs; 0.1 × 3 gives 0.3 rather
                                        // than the double result 0.30000000000000004.
                                        BigDecimal discount = new BigDecimal(String.valueOf(virtualDiscountMoney)).multiply(new BigDecimal(String.valueOf(currentCount)));
                                        showVirtualDiscount(discount.doubleValue());
                                    }
                                    if (isPiFaGood) {
                                        List<MultipleItemEntity> datas = mSkuPifaListMap.get(mSelectSku.getId());
                                        int targetIndex = 0;
                                        // Finds the highest tier whose base count is at or below
                                        // mCurrentCount. With bases 10, 50, 100: a count of 60
                                        // stops at index 2 and picks index 1; 200 runs to the last
                                        // index and picks 2; 5 gives -1, which the max below
                                        // raises to 0.
                                        for (int i = 0; i < datas.size(); i++) {
                                            MultipleItemEntity multipleItemEntity = datas.get(i);
                                            int number = (int) multipleItemEntity.getField(MultipleFields.NUMBER);
                                            if (mCurrentCount >= number) {
                                                if (i == (datas.size() - 1)) {
                                                    targetIndex = i;
                                                    break;
                                                }
                                            } else {
                                                targetIndex = i - 1;
                                                break;
                                            }
                                        }
                                        targetIndex = Math.max(targetIndex, 0);
                                        MultipleItemEntity multipleItemEntity = datas.get(targetIndex);
                                        mCurrentPrice = "" + multipleItemEntity.getField(MultipleFields.PRICE);
                                        tvPrice.setText("¥" + TonnyUtil.doubleTrans(Double.valueOf(mCurrentPrice)) + "/件");
                                        TonnyUtil.tonnyShopCartJMoneyStyle(mContext, tvPrice);
                                        // The hint shows the tier after the current one; on the
                                        // top tier the index is capped, so the hint repeats the
                                        // current tier.
                                        int nextPosition = Math.min(targetIndex + 1, datas.size() - 1);
                                        multipleItemEntity = datas.get(nextPosition);
                                        int number = (int) multipleItemEntity.getField(MultipleFields.NUMBER);
                                        double price = (double) multipleItemEntity.getField(MultipleFields.PRICE);
                                        tvPiFaPriceInfo.setText(String.format("买%d件，低至¥%s", number, TonnyUtil.doubleTrans(price)));
                                        tvPiFaPriceInfo.setVisibility(View.VISIBLE);
                                    }
                                }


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
        // Slide-in and slide-out animations from the bottom.
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));
    }


    /**
     * Shows the first-order discount for a selected SKU or, failing that, for the goods. Member
     * type 1 takes the shop fee and any other type the store fee. The row is hidden for isPiFaGood
     * goods or when the goods has no such discount.
     */
    private void showFirstOrderPrice(){
        if (isFirstOrderDiscount && !isPiFaGood) {
            double discountMoney = 0;

            if (mSelectSku != null && mSelectSku.isSelected()) {
                if (DataBaseUtil.getMemberType() == 1) {
                    discountMoney = mSelectSku.getShopFirstOrderDiscountFee();
                } else {
                    discountMoney = mSelectSku.getStoreFirstOrderDiscountFee();
                }
            }else{
                if (DataBaseUtil.getMemberType() == 1) {
                    discountMoney = mGoodInfo.getDoubleValue("shop_first_order_discount_fee");
                } else {
                    discountMoney = mGoodInfo.getDoubleValue("store_first_order_discount_fee");
                }
            }
            tvFirstOrderDiscountMoney.setText(" -" + TonnyUtil.doubleTrans(discountMoney) + "元");
            llFirstOrderDiscounts.setVisibility(View.VISIBLE);
        } else {
            llFirstOrderDiscounts.setVisibility(View.GONE);
        }
    }
    /**
     * Lowest allowed count: single_min rounded up to a whole number of groups, or one group when
     * single_min is not larger. Example: single_min 5, zuNumber 3 gives ceil(5 / 3) = 2, so 6;
     * single_min 2 with zuNumber 3 gives 3.
     */
    private int getMinNumber() {
        int minNumber = zuNumber;
        if (single_min > zuNumber) {
            int multiple = (int) Math.ceil(Double.valueOf(single_min) / Double.valueOf(zuNumber));
            minNumber = multiple * zuNumber;
        }
        return minNumber;
    }

    /**
     * Builds the SKU picker from the goods JSON. It collects attribute groups and per-value
     * thumbnails, turns each skuData entry into a Sku, chooses the first selection, and then draws
     * price, stock, limits and ladder tiers.
     */
    private void showInfo() {
        // Cleared first because showInfo refills the map from the current goods JSON.
        attributeImage.clear();
        tvNumber.setText(String.valueOf(mCurrentCount));
        double sellingPrice = mGoodInfo.getDoubleValue("market_price");
        double diffFee = mGoodInfo.getDoubleValue("diffFee");
        virtualPreferentialSwitch = mGoodInfo.getIntValue("virtual_preferential_switch");
        JSONArray properties = mGoodInfo.getJSONArray("properties");

        // Besides returning the groups, getSkuGroup fills attributeMap and attributeLabel, which
        // setSkuList reads below.
        Map<String, List<String>> skuData = getSkuGroup(properties);

        JSONObject skuImgs = mGoodInfo.getJSONObject("sku_imgs");
        // Only values of the attribute named by sku_img_attr_id get images; a value with no entry
        // or an empty thumb list falls back to the goods thumbnail.
        if (skuImgs != null && skuImgs.size() > 0) {
            JSONArray properties1 = mGoodInfo.getJSONArray("properties");
            String sku_img_attr_id = mGoodInfo.getString("sku_img_attr_id");
            if (properties1 != null && properties1.size() > 0) {
                for (int i = 0; i < properties1.size(); i++) {
                    JSONObject jsonObject = properties1.getJSONObject(i);
                    if (jsonObject.getString("attr_id").equals(sku_img_attr_id)) {
                        JSONArray values = jsonObject.getJSONArray("values");
                        if (values != null && values.size() > 0) {
                            for (int j = 0; j < values.size(); j++) {
                                JSONObject itemO = values.getJSONObject(j);
                                String attribute_id = itemO.getString("attribute_id");
                                String attribute_value = itemO.getString("attribute_value");
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setAttrId(attribute_id);
                                imageInfo.setGoodsSkuName(attribute_value);
                                if (skuImgs.containsKey(attribute_id)) {
                                    JSONObject asd = skuImgs.getJSONObject(attribute_id);
                                    JSONArray thumb = asd.getJSONArray("thumb");
                                    if (thumb != null && thumb.size() > 0) {
                                        attributeImage.put(attribute_id, thumb.getString(0));
                                    } else {
                                        attributeImage.put(attribute_id, mGoodInfo.getString("thumb"));
                                    }
                                } else {

                                    attributeImage.put(attribute_id, mGoodInfo.getString("thumb"));
                                }


                            }
                        }
                    }
                }
            }
        }
        JSONArray jsonArray = mGoodInfo.getJSONArray("skuData");
        int len = jsonArray == null ? 0 : jsonArray.size();
        List<Sku> skuList = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            Sku sku = new Sku();
            JSONObject msku = jsonArray.getJSONObject(i);
            sku.setId(msku.getString("id"));
            sku.setSellingPrice(msku.getDoubleValue("shop_price"));
            sku.setStorePrice(msku.getDoubleValue("store_price"));
            sku.setOriginPrice(msku.getDoubleValue("member_price"));
            sku.setMainImage(msku.getString("sku_img"));
            sku.setStockQuantity(msku.getIntValue("stock"));
            // properties is a comma list of key:value pairs; "1:10,2:20" becomes the attributes
            // (1,10) and (2,20). Each pair needs a colon, because index 1 of the split is read.
            String properties_name = msku.getString("properties_name");
            String properties1 = msku.getString("properties");
            sku.setProperties(properties1);
            sku.setSkuName(properties_name);
            sku.setDiffFee(msku.getDoubleValue("diffFee"));
            sku.setIntegral(msku.getString("need_integral"));
            sku.setIsMinSingleShopPrice(msku.getIntValue("is_min_single_shop_price"));
            sku.setIsMinSingleStorePrice(msku.getIntValue("is_min_single_store_price"));
            sku.setVirtualDiscountMoney(msku.getDoubleValue("virtual_preferential_price"));
            sku.setSingleShopPrice(msku.getDoubleValue("single_shop_price"));
            sku.setSingleStorePrice(msku.getDoubleValue("single_store_price"));
            sku.setStoreFirstOrderDiscountFee(msku.getDoubleValue("store_first_order_discount_fee"));
            sku.setShopFirstOrderDiscountFee(msku.getDoubleValue("shop_first_order_discount_fee"));
            // Ladder rows read the shop_price column for member type 1 and the store_price column
            // otherwise, in the order the JSON lists them.
            if (isPiFaGood) {
                JSONArray jsonArray1 = msku.getJSONArray("ladder_pricing");
                List<MultipleItemEntity> data=new ArrayList<>();
                for (int j = 0; j < jsonArray1.size(); j++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(j);
                    int base_num = jsonObject.getIntValue("base_num");
                    String keyPrice = DataBaseUtil.getMemberType() == 1 ? "shop_price" : "store_price";
                    double price = jsonObject.getDoubleValue(keyPrice);
                    MultipleEntityBuilder builder = MultipleItemEntity.builder();
                    MultipleItemEntity itemEntity = builder
                            .setField(MultipleFields.NUMBER, base_num)
                            .setField(MultipleFields.PRICE, price)
                            .build();
                    data.add(itemEntity);
                }
                mSkuPifaListMap.put(sku.getId(), data);
            }
            List<SkuAttribute> attributes = new ArrayList<>();
            if (!TextUtils.isEmpty(properties1)) {
                String[] split = properties1.split(",");
                for (String s : split) {
                    String[] split1 = s.split(":");
                    SkuAttribute attribute = new SkuAttribute();
                    attribute.setKey(split1[0]);
                    attribute.setValue(split1[1]);
                    attributes.add(attribute);
                }
            }
            sku.setAttributes(attributes);
            sku.setPropertiesAttributes(attributes);
            skuList.add(sku);
            // A SKU whose id matches defaultSkuId becomes the selection and is flagged; if several
            // ids match, the last one wins.
            if (sku.getId().equals(defaultSkuId)) {
                mSelectSku = sku;
                sku.setSelected(true);
            }

        }
        recyclerView.setSkuList("", false, skuList, skuData, attributeMap, attributeLabel, attributeImage, mGoodInfo.getString("sku_img_attr_id"), "");
        // With no preselection and exactly one SKU, that SKU is chosen only when its stock is
        // above zero.
        if (EmptyUtils.isEmpty(mSelectSku)) {
            if (skuList.size() == 1){
                for (Sku sku : skuList) {
                    if (sku.getStockQuantity() > 0){
                        mSelectSku = sku;
                        mSelectSku.setSelected(true);
                        break;
                    }
                }
            }
        }
        // If no SKU with an id was found, an empty Sku takes its place, so later code can call
        // methods on mSelectSku without a null check.
        if (mSelectSku != null && !TextUtils.isEmpty(mSelectSku.getId())) {
            recyclerView.setSelectedSku(mSelectSku);
        } else {
            mSelectSku = new Sku();
        }
        recyclerView.setListener(this);
        // Order matters: showSelectInfo sets stock from the SKU, stockInfo turns it into
        // resultMax, and the first-order row then reads the same selection.
        showSelectInfo();
        stockInfo();
        showFirstOrderPrice();
        if (isPiFaGood && !TextUtils.isEmpty(mSelectSku.getId())){
            recyclerPiFa.setVisibility(View.VISIBLE);
            List<MultipleItemEntity> data = mSkuPifaListMap.get(mSelectSku.getId());
            if (data != null){
                mPiFaAdapter.setNewData(data);
            }
            if (data.size() > 0){
                // The first ladder row becomes the minimum count, and the count is clamped again
                // so it starts at or above the lowest tier.
                single_min = (int) data.get(0).getField(MultipleFields.NUMBER);
                checkNumberAndFixGoods();
                tvNumber.setText(String.valueOf(mCurrentCount));

                int targetIndex = 0;
                for (int i = 0; i < data.size(); i++) {
                    MultipleItemEntity multipleItemEntity = data.get(i);
                    int number = (int) multipleItemEntity.getField(MultipleFields.NUMBER);
                    if (mCurrentCount >= number) {
                        if (i == (data.size() - 1)) {
                            targetIndex = i;
                            break;
                        }
                    } else {
                        targetIndex = i - 1;
                        break;
                    }
                }
                targetIndex = Math.max(targetIndex, 0);
                MultipleItemEntity multipleItemEntity = data.get(targetIndex);
                mCurrentPrice = "" + multipleItemEntity.getField(MultipleFields.PRICE);
                tvPrice.setText("¥" + TonnyUtil.doubleTrans(Double.valueOf(mCurrentPrice)) + "/件");
                TonnyUtil.tonnyShopCartJMoneyStyle(mContext, tvPrice);
                int nextPosition = Math.min(targetIndex + 1, data.size() - 1);
                multipleItemEntity = data.get(nextPosition);
                int number = (int) multipleItemEntity.getField(MultipleFields.NUMBER);
                double price = (double) multipleItemEntity.getField(MultipleFields.PRICE);
                tvPiFaPriceInfo.setText(String.format("买%d件，低至¥%s", number, TonnyUtil.doubleTrans(price)));
                tvPiFaPriceInfo.setVisibility(View.VISIBLE);
            }
        }
        // Tapping the header image opens the goods thumbnail full size with empty attribute and
        // parent ids.
        ivImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setGoodsSkuName("商品款式");
                imageInfo.setThumbnailUrl(goodThumb);
                imageInfo.setOriginUrl(goodThumb);
                imageInfo.setAttrId("");
                imageInfo.setParentId("");
                recyclerView.showBigImage(imageInfo);
            }
        });
    }

    /**
     * Returns the live selection; while attributes are only partly chosen this is the clone made
     * in onUnselected or the object onSelect changes.
     */
    public Sku getSku() {
        return mSelectSku;
    }

    public SkuSelectScrollView2 getSkuView() {
        return recyclerView;
    }

    public List<String> getUnEnableAttrList() {
        return recyclerView.getSkuUnEnableClick();
    }

    /**
     * Stock wording: at or above the threshold (preference stock_number, default 1500,
     * non-positive values reset to 1500) it reads as plenty, above zero as low, and zero or below
     * as sold out. With stock_type 1 the raw number is shown instead.
     */
    private void showStock() {
        String stockDescription = stock + "";
        int number = LattePreference.getAppPreference().getInt("stock_number", 1500);
        if (number <= 0) {
            number = 1500;
        }
        if (stockTyp.equals("chinese")) {
            if (stock >= number) {
                stockDescription = "库存充足";
            } else if (stock > 0 && stock < number) {
                stockDescription = "库存紧张";
            } else {
                stockDescription = "已抢空";
            }
            tvSelectedNumber.setText(stockDescription);
        } else {
            tvSelectedNumber.setText("库存：" + stockDescription);
        }
    }

    /**
     * Clamps mCurrentCount to the smallest set limit and then to the group-aligned minimum. For
     * isPiFaGood goods the three limits are zeroed and stock is skipped, so the ceiling becomes
     * Integer.MAX_VALUE. Example: single_max 5, stock 3, count 4 gives min 3 and
     * fixNumberWithMax(4, zuNumber, 3).
     */
    private void checkNumberAndFixGoods() {
        if (isPiFaGood) {
            limit_max = 0;
            day_max = 0;
            single_max = 0;
        }
        List<Integer> numbers = new ArrayList<>();
        if (single_max != 0) {
            numbers.add(single_max);
        }
        if (limit_max != 0) {
            numbers.add(limit_max);
        }
        if (day_max != 0) {
            numbers.add(day_max);
        }
        if (!isPiFaGood) {
            if (stock != 0) {
                numbers.add(stock);
            }
        }
        // With no limits at all, single_max becomes Integer.MAX_VALUE so Collections.min has a
        // value and the field reads as unlimited.
        if (numbers.size() == 0) {
            single_max = Integer.MAX_VALUE;
            numbers.add(single_max);
        }
        int min = Collections.min(numbers);
        if (mCurrentCount > min) {
            mCurrentCount = fixNumberWithMax(mCurrentCount, zuNumber, min);
        }
        int minNumber = getMinNumber();
        if (mCurrentCount < minNumber) {
            mCurrentCount = minNumber;
        }
    }

    /**
     * Picks the bottom buttons. Go-to-cart mode overrides everything; otherwise the goods type
     * decides between no buttons, buy only, buy and cart, redeem, confirm or consult. Types 17 to
     * 19 only change labels and show the group-buy hint, and unlisted types leave the buttons as
     * they are.
     */
    private void showButtons() {
        if (isGoToShopCart){
            mTvAddCart.setText("去购物车");
            mTvBuy.setText("加入购物车");
            mTvAddCart.setVisibility(View.VISIBLE);
            mLayoutBuy.setVisibility(View.VISIBLE);
            return;
        }
        switch (mGoodsTypes) {
            case 1:
            case 2:
            case 6:
            case 8:
            case 9:
            case 10:
                mTvAddCart.setVisibility(View.GONE);
                mLayoutBuy.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                if (fromType == 1 || fromType == 5) {
                    // goodsTypes is the goods_type from the JSON, read in init; 0 shows buy only,
                    // any other value adds the cart button.
                    if (goodsTypes == 0) {
                        mTvAddCart.setVisibility(View.GONE);
                        mLayoutBuy.setVisibility(View.VISIBLE);
                        mTvBuy.setText("立即购买");
                        dymicSetBy();
                    } else {
                        mLayoutBuy.setVisibility(View.VISIBLE);
                        mTvBuy.setText("立即购买");
                        mTvAddCart.setVisibility(View.VISIBLE);
                        mTvAddCart.setText("加入购物车");
                    }


                } else {
                    mTvAddCart.setVisibility(View.GONE);
                    mLayoutBuy.setVisibility(View.VISIBLE);
                    mTvBuy.setText("确定");
                    dymicSetBy();
                }


                break;
            case 5:
            case 7:
                mTvAddCart.setVisibility(View.GONE);
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("立即兑换");
                dymicSetBy();
                break;
            case 11:
            case 12:
            case 13:
            case 14:
                mTvAddCart.setVisibility(View.GONE);
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText(R.string.ec_string_confirm);
                dymicSetBy();
                break;
            case 15:
            case 16:
                mTvAddCart.setVisibility(View.GONE);
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("问诊开方");
                tvCreitInfo.setVisibility(View.GONE);
                dymicSetBy();
                break;
            case 17:
            case 18:
            case 19:
                tvPingInfo.setVisibility(View.VISIBLE);
                iconPing.setVisibility(View.VISIBLE);
                mTvBuy.setText("立即购买");
                mTvAddCart.setText("加入购物车");
                break;

        }
    }

    /**
     * Gives the lone buy button 12pt side margins, a 20pt bottom margin and a rounded background;
     * each single-button case calls it.
     */
    private void dymicSetBy() {
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) mLayoutBuy.getLayoutParams();
        layoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 12);
        layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext, 12);
        layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 20);
        mLayoutBuy.setLayoutParams(layoutParams);
        mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right_new));
    }

    /**
     * Returns the unit price as text. Most types show the sale price to member type 1 and the
     * store price to others, with a sale price of zero or less replaced by the goods-level price
     * first. Types 5 and 6 return the integral value, and 10 to 12 return display_price. The
     * caller parses the result with Double.valueOf.
     */
    private String showPrice(double display_price, double sale_price, double store_price, String integral) {
        String value = integral;

        switch (mGoodsTypes) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 13:
            case 14:
            case 15:
            case 16:
                if (sale_price <= 0) {
                    if (DataBaseUtil.getMemberType() == 1) {
                        sale_price = mGoodInfo.getDoubleValue("shop_price");
                    } else {
                        sale_price = mGoodInfo.getDoubleValue("store_price");
                    }

                }
                value = String.valueOf(DataBaseUtil.getMemberType() == 1 ? sale_price : store_price);
                break;
            case 5:
            case 6:
                break;
            case 10:
            case 11:
            case 12:
                value = String.valueOf(display_price);
                break;
            default:
                if (sale_price <= 0) {
                    if (DataBaseUtil.getMemberType() == 1) {
                        sale_price = mGoodInfo.getDoubleValue("shop_price");
                    } else {
                        sale_price = mGoodInfo.getDoubleValue("store_price");
                    }

                }
                value = String.valueOf(DataBaseUtil.getMemberType() == 1 ? sale_price : store_price);
                break;
        }
        return value;
    }

    /**
     * Routes every click registered in init; the layoutBuy and tvAddCart clicks fall through to
     * the final branch, which checks the count first.
     */
    @Override
    public void onClick(View v) {
        int i1 = v.getId();
        if (i1 == R.id.iconClose) {
            this.dismiss();
            if (mListener != null) {
                mListener.onClose();
            }
        } else if (i1 == R.id.tvSub) {
            // tvSub lowers the count through plusPopMethod.
            plusPopMethod();
        } else if (i1 == R.id.tvAdd) {
            addPopMethod();
        } else if (i1 == R.id.tvServiceInfo) {
            // Reads the Boolean tag set in init or setInsuranceInfo; the listener gets the flipped
            // value before the row is redrawn.
            boolean isSelect = (boolean) tvServiceInfo.getTag();
            if (mListener != null) {
                mListener.onInsuranceService(!isSelect);
            }
            if (isSelect){
                tvServiceInfo.setTag(false);
                tvServiceInfo.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_333333));
                tvServiceInfo.setBackgroundResource(R.drawable.tag_unselected_bg);
                tvGuaranteeServiceTitle2.setText("退换省心服务");
            }else{
                tvServiceInfo.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_00a0e9));
                tvServiceInfo.setBackgroundResource(R.drawable.tag_good_detail_selected_bg);
                tvServiceInfo.setTag(true);
                SpannableString guaranteeTitle = new SpannableString("退换省心服务 一键上门取件，免费退换");
                guaranteeTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.ec_color_text_919499)), 6, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGuaranteeServiceTitle2.setText(guaranteeTitle);
            }
        }else if (i1 == R.id.tvServiceTitle){
            getComProtocol();
        }else if (i1 == R.id.iconService) {
            getComProtocol();
        } else {
            // The buy and cart buttons need non-empty numeric text that fits in an int; too many
            // digits raise NumberFormatException and are rejected here.
            String innerTrim = tvNumber.getText().toString().trim();
            if (TextUtils.isEmpty(innerTrim)) {
                ToastUtils.show("数量不能为空");
                return;
            }
            int number;
            try {
                number = Integer.valueOf(innerTrim);
            } catch (NumberFormatException e) {
                ToastUtils.show("填写的数量不符合规范或者数量过大");
                return;
            }
            if (number > 0) {
                // False while attributes are only partly chosen; disClickMsg then names the first
                // unchosen attribute.
                if (isCanClick) {
                    if (i1 == R.id.layoutBuy) {
                        if (mSelectSku == null || !mSelectSku.isSelected()){
                            ToastUtils.show("请选择：" + recyclerView.getFirstUnelectedAttributeName());
                            return;
                        }
                        // judgetBuyAndAdd returns true when it has rejected or rewritten the
                        // count, and the user has to tap again.
                        if (judgetBuyAndAdd(number)) {
                            return;
                        }
                        if (mListener != null) {
                            if (isGoToShopCart){
                                mListener.onShopCartClick(number,Integer.valueOf(mSelectSku.getId()),(boolean) tvServiceInfo.getTag() == true ? 1 : 0);
                            }else{
                                // The service flag is 1 when the tag is true and 0 otherwise.
                                mListener.onRedButton(number, Integer.valueOf(mSelectSku.getId()), position, (boolean) tvServiceInfo.getTag() == true ? 1 : 0);

                            }
                        }

                        // The popup closes after a valid buy whether or not a listener is set.
                        dismiss();
                    } else if (i1 == R.id.tvAddCart) {
                        if (isGoToShopCart){
                            // In go-to-cart mode this button opens the cart route without checking
                            // the selection.
                            ARouter.getInstance().build("/good/coupon/shop/cart").navigation();
                        }else{
                            if (mSelectSku == null || !mSelectSku.isSelected()){
                                ToastUtils.show("请选择：" + recyclerView.getFirstUnelectedAttributeName());
                                return;
                            }
                            if (judgetBuyAndAdd(number)) {
                                return;
                            }
                            if (mListener != null) {
                                mListener.onBlackButton(number, Integer.valueOf(mSelectSku.getId()), (boolean) tvServiceInfo.getTag() == true ? 1 : 0);
                            }
                        }
                        dismiss();
                    }
                } else {
                    ToastUtils.show(disClickMsg);
                }
            } else {
                ToastUtils.show("数量超出库存范围了～");
            }
        }
    }

    /**
     * Returns true when buying must be stopped. Zero stock always stops it. Otherwise it stops
     * when the group-aligned minimum quantity exceeds stock, or when a number above resultMax is
     * rounded down; the rounded number is written back to the shown text.
     */
    private boolean judgetBuyAndAdd(int number) {
        if (stock == 0) {
            ToastUtils.show("数量超出库存范围了～");
            tvNumber.setText(String.valueOf(number));
            return true;
        }
        int currentCount = number;
        if (number > resultMax) {
            String s = tipsMap.get(resultMax);
            if (EmptyUtils.isNotEmpty(s)) {
                ToastUtils.show(s);
            }

            currentCount = fixNumberWithMax(number, zuNumber, resultMax);
        }
        int minNumber = getMinNumber();

        if (currentCount < minNumber) {
            currentCount = minNumber;
        }

        if (currentCount == minNumber && currentCount > stock) {
            ToastUtils.show("数量超出库存范围了～");
            return true;
        }
        // A count rounded down is written back and the action stops. Example: resultMax 10,
        // zuNumber 3, number 12 becomes 9, and the button must be tapped again to go on with 9.
        if (currentCount < number) {
            tvNumber.setText(String.valueOf(currentCount));
            return true;
        }
        return false;
    }

    /**
     * Raises the count by one group (or by 1 when zuNumber is 1 or less), then applies the same
     * ceiling and floor as the watcher. Example: 6 with zuNumber 3 becomes 9, or 9 rounded down if
     * resultMax is lower. mCurrentCount is updated by the debounced watcher, not here.
     */
    private void addPopMethod() {
        try {
            int number = Integer.valueOf(tvNumber.getText().toString().trim());
            if (stock == 0) {
                ToastUtils.show("数量超出库存范围了～");
                tvNumber.setText(String.valueOf(number));
                return;
            }
            int currentCount = 0;
            if (zuNumber > 1) {
                currentCount = number + zuNumber;
            } else {
                currentCount = number + 1;
            }
            if (currentCount > resultMax) {
                String s = tipsMap.get(resultMax);
                if (EmptyUtils.isNotEmpty(s)) {
                    ToastUtils.show(s);
                }
                currentCount = fixNumberWithMax(currentCount, zuNumber, resultMax);
            }
            int minNumber = getMinNumber();
            if (currentCount < minNumber) {
                currentCount = minNumber;
            }
            if (currentCount == minNumber && currentCount > stock) {
                ToastUtils.show("数量超出库存范围了～");
            }
            tvNumber.setText(String.valueOf(currentCount));

            // Virtual discount and ladder tier are recomputed from the new count at once, without
            // waiting for the watcher.
            if (mSelectSku != null && mSelectSku.isSelected()) {
                if (virtualPreferentialSwitch == 1 && !isPiFaGood) {
                    double virtualDiscountMoney = mSelectSku.getVirtualDiscountMoney();
                    BigDecimal discount = new BigDecimal(String.valueOf(virtualDiscountMoney)).multiply(new BigDecimal(String.valueOf(currentCount)));
                    showVirtualDiscount(discount.doubleValue());
                }
                if (isPiFaGood) {
                    List<MultipleItemEntity> data = mSkuPifaListMap.get(mSelectSku.getId());
                    int targetIndex = 0;
                    // Same tier search as in init, run on the stepped count rather than on
                    // mCurrentCount.
                    for (int i = 0; i < data.size(); i++) {
                        MultipleItemEntity multipleItemEntity = data.get(i);
                        int number1 = (int) multipleItemEntity.getField(MultipleFields.NUMBER);
                        if (currentCount >= number1) {
                            if (i == (data.size() - 1)) {
                                targetIndex = i;
                                break;
                            }
                        } else {
                            targetIndex = i - 1;
                            break;
                        }
                    }

                    targetIndex = Math.max(targetIndex, 0);
                    MultipleItemEntity multipleItemEntity = data.get(targetIndex);
                    mCurrentPrice = "" + multipleItemEntity.getField(MultipleFields.PRICE);
                    tvPrice.setText("¥" + TonnyUtil.doubleTrans(Double.valueOf(mCurrentPrice)) + "/件");
                    TonnyUtil.tonnyShopCartJMoneyStyle(mContext, tvPrice);
                    int nextPosition = Math.min(targetIndex + 1, data.size() - 1);
                    multipleItemEntity = data.get(nextPosition);
                    int number1 = (int) multipleItemEntity.getField(MultipleFields.NUMBER);
                    double price = (double) multipleItemEntity.getField(MultipleFields.PRICE);
                    tvPiFaPriceInfo.setText(String.format("买%d件，低至¥%s", number1, TonnyUtil.doubleTrans(price)));
                    tvPiFaPriceInfo.setVisibility(View.VISIBLE);
                }
            }

        } catch (NumberFormatException e) {

            ToastUtils.show("填写的数量不符合规范或者数量过大");
        }
    }

    /**
     * Lowers the count by one group, keeping at least one group, or by 1 when zuNumber is 1 or
     * less; getMinNumber then sets the floor. Example: zuNumber 3, count 4 gives 1, which is
     * raised to 3. An empty field does nothing.
     */
    private void plusPopMethod() {
        String innerTrim = tvNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(innerTrim)) {
            int number = Integer.valueOf(innerTrim);

            if (stock == 0) {
                ToastUtils.show("数量超出库存范围了～");
                tvNumber.setText(String.valueOf(number));
                return;
            }

            int currentCount = 0;
            if (zuNumber > 1) {
                currentCount = number - zuNumber;
                if (currentCount < zuNumber) {
                    // 不足一组时保留一组
                    currentCount = zuNumber;
                }
            } else {
                currentCount = number - 1;
            }
            if (currentCount > resultMax) {
                String s = tipsMap.get(resultMax);
                if (EmptyUtils.isNotEmpty(s)) {
                    ToastUtils.show(s);
                }
                currentCount = fixNumberWithMax(currentCount, zuNumber, resultMax);
            }
            int minNumber = getMinNumber();
            if (currentCount < minNumber) {
                currentCount = minNumber;
            }
            if (currentCount == minNumber && currentCount > stock) {
                ToastUtils.show("数量超出库存范围了～");
            }
            tvNumber.setText(String.valueOf(currentCount));

            if (mSelectSku != null && mSelectSku.isSelected()) {
                if (virtualPreferentialSwitch == 1 && !isPiFaGood) {
                    double virtualDiscountMoney = mSelectSku.getVirtualDiscountMoney();
                    BigDecimal discount = new BigDecimal(String.valueOf(virtualDiscountMoney)).multiply(new BigDecimal(String.valueOf(currentCount)));
                    showVirtualDiscount(discount.doubleValue());
                }
                if (isPiFaGood) {
                    List<MultipleItemEntity> data = mSkuPifaListMap.get(mSelectSku.getId());
                    int targetIndex = 0;
                    for (int i = 0; i < data.size(); i++) {
                        MultipleItemEntity multipleItemEntity = data.get(i);
                        int number1 = (int) multipleItemEntity.getField(MultipleFields.NUMBER);
                        if (currentCount >= number1) {
                            if (i == (data.size() - 1)) {
                                targetIndex = i;
                                break;
                            }
                        } else {
                            targetIndex = i - 1;
                            break;
                        }
                    }

                    targetIndex = Math.max(targetIndex, 0);
                    MultipleItemEntity multipleItemEntity = data.get(targetIndex);
                    mCurrentPrice = "" + multipleItemEntity.getField(MultipleFields.PRICE);
                    tvPrice.setText("¥" + TonnyUtil.doubleTrans(Double.valueOf(mCurrentPrice)) + "/件");
                    TonnyUtil.tonnyShopCartJMoneyStyle(mContext, tvPrice);
                    int nextPosition = Math.min(targetIndex + 1, data.size() - 1);
                    multipleItemEntity = data.get(nextPosition);
                    int number1 = (int) multipleItemEntity.getField(MultipleFields.NUMBER);
                    double price = (double) multipleItemEntity.getField(MultipleFields.PRICE);
                    tvPiFaPriceInfo.setText(String.format("买%d件，低至¥%s", number1, TonnyUtil.doubleTrans(price)));
                    tvPiFaPriceInfo.setVisibility(View.VISIBLE);
                }
            }

        }


    }


    /**
     * Runs when an attribute is deselected. It works on a clone of mSelectSku marked unselected,
     * with the attributes still chosen in the view and the image index reset to -1. It disables
     * the buttons, clears ladder tiers and sends the partial selection and the prompt text to
     * onGoodSkuListener.
     */
    @Override
    public void onUnselected(int position, SkuAttribute attribute) {
        Sku sku = mSelectSku.clone();
        // Cleared so a later showInfo pass does not select the previous default again.
        defaultSkuId = "";
        sku.setSelected(false);
        sku.setAttributes(recyclerView.getSelectedAttributeList());

        String first = recyclerView.getFirstUnelectedAttributeName();
        String strStandardNoChoose = "请选择 " + first;
        mSelectSku = sku;
        sku.setCurrentSkuImageIndex(-1);
        mSelectSku.setCurrentSkuImage("");
        sku.setCurrentSkuImage("");
        sku.setCurrentSkuImageIndex(-1);
        disClickMsg = strStandardNoChoose;
        isCanClick = false;
        // showSelectInfo now takes its unselected branch and restores goods-level stock, price and
        // image.
        showSelectInfo();
        if (EmptyUtils.isNotEmpty(cycleRule)) {
            reduceNumberCount();
        }
        tvSelectedStandard.setText(strStandardNoChoose);
        if (isPiFaGood){
            mPiFaAdapter.setNewData(new ArrayList<>());
            recyclerPiFa.setVisibility(View.GONE);
            tvPiFaPriceInfo.setVisibility(View.GONE);
        }
        if (onGoodSkuListener != null) {
            onGoodSkuListener.onSkuSelected(sku);
            onGoodSkuListener.onSkuUnselected();
            onGoodSkuListener.onGoodDetailStandardText("请选择 " + first);
        }
        if (onGoodSkuListener != null) {
            onGoodSkuListener.onSkuAttrChanged(false, attribute.getKey(), attribute.getValue());
        }
        showFirstOrderPrice();
    }

    /**
     * Runs when an attribute is chosen but the buttons stay disabled; the prompt names the next
     * unchosen attribute until onSkuSelected turns them back on.
     */
    @Override
    public void onSelect(int position, SkuAttribute selectAttribute) {
        String first = recyclerView.getFirstUnelectedAttributeName();
        String currentChooseStandard = "请选择 " + first;
        disClickMsg = currentChooseStandard;
        isCanClick = false;
        showSelectInfo();
        if (EmptyUtils.isNotEmpty(cycleRule)) {
            reduceNumberCount();
        }
        tvSelectedStandard.setText(currentChooseStandard);

        List<SkuAttribute> selectAttributes = recyclerView.getSelectedAttributeList();
        // mSelectSku can be null here only if it was never set; showInfo replaces null with an
        // empty Sku.
        if (mSelectSku == null) {

            mSelectSku = new Sku();
            recyclerView.getAttributeList(selectAttribute.getKey());
            mSelectSku.setAttributes(selectAttributes);
        }
        mSelectSku.setCurrentSkuImageIndex(position);
        // The chosen value id is looked up in attributeImage, and a match becomes the current SKU
        // image and the header image.
        if (attributeImage.containsKey(selectAttribute.getValue())) {
            mSelectSku.setCurrentSkuImage(attributeImage.get(selectAttribute.getValue()));
        }

        if (onGoodSkuListener != null) {
            onGoodSkuListener.onSkuAttrChanged(true, selectAttribute.getKey(), selectAttribute.getValue());
        }
        if (onGoodSkuListener != null) {
            onGoodSkuListener.onSkuSelected(mSelectSku);
            onGoodSkuListener.onGoodDetailStandardText("请选择 " + first);
        }
        if (attributeImage.containsKey(selectAttribute.getValue())) {
            ImageShowUtils.load(mContext, ivImageView, attributeImage.get(selectAttribute.getValue()), ImageOptionUtils.getNormalOptions().transform(new FitCenter()));
        }
    }

    /**
     * Runs when a full SKU is chosen. Price and stock come from showSelectInfo, and stockInfo then
     * recomputes resultMax for the new stock. A count above it is cut to resultMax without group
     * rounding (9 with resultMax 7 becomes 7), and a non-numeric count is left unchanged.
     */
    @Override
    public void onSkuSelected(Sku sku) {

        String first = recyclerView.getSelectedGoodDetailValue();

        sku.setSelected(true);
        mSelectSku = sku;
        showSelectInfo();
        stockInfo();
        try {


            int number = Integer.valueOf(tvNumber.getText().toString());
            if (number > resultMax) {
                number = Math.min(resultMax, number);
                tvNumber.setText(String.valueOf(number));
            }
        } catch (Exception e) {

        }

        if (EmptyUtils.isNotEmpty(cycleRule)) {
            reduceNumberCount();
        }
        // Ladder goods load this SKU's tiers, take the first base count as the minimum and clamp
        // the count before looking up the tier price.
        if (isPiFaGood) {
            recyclerPiFa.setVisibility(View.VISIBLE);
            List<MultipleItemEntity> data = mSkuPifaListMap.get(sku.getId());
            if (data != null) {
                mPiFaAdapter.setNewData(data);
            }
            if (data.size() > 0) {
                single_min = (int) data.get(0).getField(MultipleFields.NUMBER);
                checkNumberAndFixGoods();
                tvNumber.setText(String.valueOf(mCurrentCount));

                int targetIndex = 0;
                for (int i = 0; i < data.size(); i++) {
                    MultipleItemEntity multipleItemEntity = data.get(i);
                    int number2 = (int) multipleItemEntity.getField(MultipleFields.NUMBER);
                    if (mCurrentCount >= number2) {
                        if (i == (data.size() - 1)) {
                            targetIndex = i;
                            break;
                        }
                    } else {
                        targetIndex = i - 1;
                        break;
                    }
                }
                targetIndex = Math.max(targetIndex, 0);
                MultipleItemEntity multipleItemEntity = data.get(targetIndex);
                mCurrentPrice = "" + multipleItemEntity.getField(MultipleFields.PRICE);
                tvPrice.setText("¥" + TonnyUtil.doubleTrans(Double.valueOf(mCurrentPrice)) + "/件");
                TonnyUtil.tonnyShopCartJMoneyStyle(mContext, tvPrice);
                int nextPosition = Math.min(targetIndex + 1, data.size() - 1);
                multipleItemEntity = data.get(nextPosition);
                int number2 = (int) multipleItemEntity.getField(MultipleFields.NUMBER);
                double price = (double) multipleItemEntity.getField(MultipleFields.PRICE);
                tvPiFaPriceInfo.setText(String.format("买%d件，低至¥%s", number2, TonnyUtil.doubleTrans(price)));
                tvPiFaPriceInfo.setVisibility(View.VISIBLE);
            }
        }

        if (onGoodSkuListener != null) {
            onGoodSkuListener.onSkuSelected(mSelectSku);
            onGoodSkuListener.onGoodDetailStandardText("已选择 " + first);
        }
        // Turns the buttons back on only after price, stock and limits reflect the new SKU.
        isCanClick = true;
        showFirstOrderPrice();
    }

    /**
     * Draws header image, spec text, stock and price from the selected SKU or, when none is
     * selected, from the goods. The selected branch also sets stock, which stockInfo reads
     * afterwards.
     */
    public void showSelectInfo() {
        if (mSelectSku != null && mSelectSku.isSelected()) {
            String mainImage = mSelectSku.getMainImage();
            ImageShowUtils.load(mContext, ivImageView, mainImage, ImageOptionUtils.getNormalOptions().transform(new FitCenter()));
            List<SkuAttribute> attributes = mSelectSku.getAttributes();
            tvSelectedStandard.setText("已选择 " + recyclerView.getSelectedGoodDetailValue());
            stock = mSelectSku.getStockQuantity();

            showStock();

            // The price string becomes mCurrentPrice, the base that reduceNumberCount uses for the
            // after-coupon price.
            mCurrentPrice = showPrice(display_price, mSelectSku.getSellingPrice(), mSelectSku.getStorePrice(), mSelectSku.getIntegral());
            tvPrice.setText("¥" + TonnyUtil.doubleTrans(Double.valueOf(mCurrentPrice)) + "/件");
            TonnyUtil.tonnyShopCartJMoneyStyle(mContext, tvPrice);

            if (virtualPreferentialSwitch == 1 && !isPiFaGood) {
                // 显示虚拟优惠信息
                double virtualDiscountMoney = mSelectSku.getVirtualDiscountMoney();
                String s = tvNumber.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    s = String.valueOf(mCurrentCount);
                }
                // Total virtual discount is the per-unit amount times the count text, or
                // mCurrentCount when the text is empty; 2.5 per unit with count 4 shows -10.
                BigDecimal discount = new BigDecimal(String.valueOf(virtualDiscountMoney)).multiply(new BigDecimal(s));
                showVirtualDiscount(discount.doubleValue());
                if (virtualDiscountMoney > 0) {
                    tvTopPricePrefix.setVisibility(View.VISIBLE);
                    tvTopPriceSuffix.setVisibility(View.VISIBLE);
                    tvTopPriceSuffix.setText("(单价低至¥" + TonnyUtil.doubleTrans(DataBaseUtil.getMemberType() == 1 ? mSelectSku.getSingleShopPrice() : mSelectSku.getSingleStorePrice()) + ")");

                    // Member type 1 reads the shop flag and other types read the store flag; 1
                    // marks this SKU's single price as the lowest.
                    boolean isMinSingleShopPrice = DataBaseUtil.getMemberType() == 1 ? mSelectSku.getIsMinSingleShopPrice() == 1 : mSelectSku.getIsMinSingleStorePrice() == 1;
                    if (isMinSingleShopPrice) {
                        layoutMinPrice.setVisibility(View.VISIBLE);
                        tvMinPrice.setText("单价最低");
                        ivMinPrice.setVisibility(View.VISIBLE);
                    } else {
                        layoutMinPrice.setVisibility(View.GONE);
                    }
                } else {
                    tvTopPricePrefix.setVisibility(View.GONE);
                    tvTopPriceSuffix.setVisibility(View.GONE);
                    layoutMinPrice.setVisibility(View.GONE);
                }
            } else {

                tvTopPriceSuffix.setVisibility(View.INVISIBLE);
                tvTopPricePrefix.setVisibility(View.GONE);
                llVirtualDiscounts.setVisibility(View.GONE);
                layoutMinPrice.setVisibility(View.GONE);
            }
        } else {
            // Without a full SKU the header shows the image of the last chosen attribute value, or
            // the goods thumbnail when there is none.
            ImageShowUtils.load(mContext, ivImageView, TextUtils.isEmpty(mSelectSku.getCurrentSkuImage()) ? goodThumb : mSelectSku.getCurrentSkuImage(), ImageOptionUtils.getNormalOptions().transform(new FitCenter()));

            stock = goodStock;

            showStock();
            mCurrentPrice = showPrice(display_price, goodPrice, mGoodInfo.getDoubleValue("store_price"), goodIntegral);
            tvPrice.setText("¥" + TonnyUtil.doubleTrans(Double.valueOf(mCurrentPrice)) + "/件");
            TonnyUtil.tonnyShopCartJMoneyStyle(mContext, tvPrice);
            String firstUnelectedAttributeName = recyclerView.getFirstUnelectedAttributeName();
            String s = "请选择：" + firstUnelectedAttributeName;
            tvSelectedStandard.setText(s);

            // With virtual discounts on, the goods-level lowest single price is shown when it is
            // above zero, and the price line switches to the member-type goods price.
            if (virtualPreferentialSwitch == 1 && !isPiFaGood) {
                double minSinglePrice = mGoodInfo.getDoubleValue(DataBaseUtil.getMemberType() == 1 ? "min_single_shop_price" : "min_single_store_price");

                if (minSinglePrice > 0) {
                    layoutMinPrice.setVisibility(View.VISIBLE);
                    ivMinPrice.setVisibility(View.GONE);
                    tvMinPrice.setText("最低到手￥" + TonnyUtil.doubleTrans(minSinglePrice));
                }
                tvPrice.setText("¥" + TonnyUtil.doubleTrans(mGoodInfo.getDoubleValue(DataBaseUtil.getMemberType() == 1 ? "shop_price" : "store_price")) + "/件");
                TonnyUtil.tonnyShopCartJMoneyStyle(mContext, tvPrice);
            } else {
                layoutMinPrice.setVisibility(View.GONE);
            }

            llVirtualDiscounts.setVisibility(View.GONE);
            tvTopPricePrefix.setVisibility(View.GONE);
            tvTopPriceSuffix.setVisibility(View.INVISIBLE);
            tvTopPricePrefix.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the cycle-coupon rule, a JSON object with num and money. With num 3, money 5, count
     * 7 and unit 20, it has taken off 10 so far, 2 more take off 15, and the unit price becomes
     * (140 − 10) / 7 = 18.57, rounded half-up to two places. Below num it shows the buy-num hint
     * and the plain price. The row click opens GoodReduceCpPop.
     */
    private void reduceNumberCount() {
        if (EmptyUtils.isNotEmpty(cycleRule)) {
            ll_reduce_discounts.setVisibility(View.VISIBLE);
            reduceDiscountMoney = ll_reduce_discounts.findViewById(R.id.tv_reduce_discount_money);
            AppCompatTextView tvPrice_reduce = findViewById(R.id.tvPrice_reduce);
            JSONObject parseObject = JSONObject.parseObject(cycleRule);
            cp_number = parseObject.getIntValue("num");
            double money = parseObject.getDoubleValue("money");
            // cp_number is the rule's threshold count; the tvPrice_reduce marker shows only when
            // the count is an exact multiple of it.
            if (mCurrentCount >= cp_number) {
                int remainder = mCurrentCount % cp_number;
                int quotient = mCurrentCount / cp_number;
                if (remainder == 0) {
                    tvPrice_reduce.setVisibility(View.VISIBLE);
                } else {
                    tvPrice_reduce.setVisibility(View.GONE);
                }
                int next = quotient + 1;
                int nextBuy = next * cp_number - mCurrentCount;
                StringBuffer buffer = new StringBuffer();
                buffer.append("优惠已减")
                        .append(TonnyUtil.doubleTrans(Double.valueOf(PayUtil.formatToNumber(quotient * money, 2))))
                        .append("元,")
                        .append("再买")
                        .append(nextBuy)
                        .append("件")
                        .append("可减")
                        .append(TonnyUtil.doubleTrans(Double.valueOf(PayUtil.formatToNumber(next * money, 2))))
                        .append("元");

                reduceDiscountMoney.setText(buffer.toString());
                double p = Double.valueOf(mCurrentPrice) * mCurrentCount;
                // new BigDecimal(double) keeps the exact binary value of the product; the
                // two-place HALF_UP rounding in the division sets the shown digits.
                BigDecimal current = new BigDecimal(p);
                BigDecimal minus = current.subtract(new BigDecimal(quotient * money));
                try {
                    BigDecimal singlePrice = minus.divide(new BigDecimal(mCurrentCount), 2, RoundingMode.HALF_UP);
                    tvPrice.setText("券后价" + "¥" + TonnyUtil.doubleTrans(singlePrice.doubleValue()) + "/件");
                    TonnyUtil.tonnyScaleStyle(mContext, tvPrice, "¥", 0.65f);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                String maxCouponText = reduceDiscountMoney.getText().toString();
                if (maxCouponText.contains("优惠")) {
                    // Keeps the text after the first occurrence of the prefix, so listeners get
                    // only the amounts part.
                    String[] split = maxCouponText.split("优惠");
                    maxCouponText = split[1];
                }
                if (mCheckListener != null) {
                    mCheckListener.onTextChange(tvPrice.getText().toString());
                    mCheckListener.onMaxCouponText(maxCouponText);
                }
            } else {
                StringBuffer buffer = new StringBuffer();
                buffer.append("买").append(cp_number).append("件").append("享最低到手价");
                reduceDiscountMoney.setText(buffer.toString());
                tvPrice_reduce.setVisibility(View.GONE);
                tvPrice.setText("¥" + TonnyUtil.doubleTrans(Double.valueOf(mCurrentPrice)) + "/件");
                TonnyUtil.tonnyScaleStyle(mContext, tvPrice, "¥", 0.65f);
                if (mCheckListener != null) {
                    mCheckListener.onTextChange("");
                    mCheckListener.onMaxCouponText("");
                }
            }
            if (showCoupon == 1) {
                ll_reduce_discounts.setVisibility(View.VISIBLE);
            } else {
                ll_reduce_discounts.setVisibility(View.GONE);
            }
        } else {
            ll_reduce_discounts.setVisibility(View.GONE);
        }
        // The handler is set again on every call and reads cycleRule, mCurrentCount and
        // mCurrentPrice when tapped.
        ll_reduce_discounts.setOnClickListener(v -> {
            GoodReduceCpPop goodReduceCpPop = new GoodReduceCpPop(mContext, cycleRule, mCurrentCount, mCurrentPrice);
            goodReduceCpPop.setListener(new GoodReduceCpPop.OnSetNumberListener() {
                @Override
                public void fillStepMixPrice(int number) { // 凑单
                    // Rounds up to the next multiple of the step: count 7 with step 3 gives 9, and
                    // count 2 gives 3. The setText then runs through the debounced watcher and its
                    // clamps.
                    if (mCurrentCount >= number) {
                        int quotient = mCurrentCount / number;
                        int next = (quotient + 1) * number;
                        tvNumber.setText(String.valueOf(next));
                    } else {
                        tvNumber.setText(String.valueOf(number));
                    }
                    if (goodReduceCpPop.isShowing()) {
                        goodReduceCpPop.dismiss();
                    }
                }
            });
            goodReduceCpPop.showPopupWindow();
        });
    }

    /**
     * Shows the discount row only for an amount above zero.
     */
    private void showVirtualDiscount(double money) {
        if (money > 0) {
            tvVirtualDiscountMoney.setText(" -" + TonnyUtil.doubleTrans(money) + "元");
            llVirtualDiscounts.setVisibility(View.VISIBLE);
        } else {
            llVirtualDiscounts.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the limits from the goods JSON and sets resultMax to the smallest non-zero of them
     * and stock. If all three limits are zero they become Integer.MAX_VALUE, so stock alone sets
     * the ceiling. Example: limit_max 5, stock 3 gives 3. It also resets single_min, so callers
     * that use a ladder minimum set it after this call, as showInfo and onSkuSelected do.
     */
    private void stockInfo() {
        MultipleItemEntity.builder().build();
        tvSub.setBackgroundResource(R.drawable.shopping_cart_sub_bg);
        if (stock != 0) {

            this.single_max = mGoodInfo.getIntValue("single_max");
            this.limit_max = mGoodInfo.getIntValue("limit_max");
            this.day_max = mGoodInfo.getIntValue("day_max");

            if (this.single_max == 0 && this.limit_max == 0 && this.day_max == 0) {
                this.single_max = Integer.MAX_VALUE;
                this.limit_max = Integer.MAX_VALUE;
                this.day_max = Integer.MAX_VALUE;

            }
            single_min = mGoodInfo.getIntValue("single_min") == 0 ? 1 : mGoodInfo.getIntValue("single_min");

            try {

                List<Integer> numbers = new ArrayList<>();
                if (single_max != 0) {
                    numbers.add(single_max);
                }
                if (limit_max != 0) {
                    numbers.add(limit_max);
                }
                if (day_max != 0) {
                    numbers.add(day_max);
                }
                if (stock != 0) {
                    numbers.add(stock);
                }
                resultMax = Collections.min(numbers);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            this.single_max = 0;
            this.limit_max = 0;
            this.day_max = 0;
        }
        // Later puts replace earlier ones, so when stock equals a limit the stock message is the
        // one shown. Example: limit_max 3 and stock 3 share key 3 and give the stock message.
        tipsMap = new HashMap<>();
        tipsMap.put(single_max, "已到达限购数量了～");
        tipsMap.put(limit_max, "已到达限购数量了～");
        tipsMap.put(day_max, "已到达限购数量了～");
        tipsMap.put(stock, "数量超出库存范围了～");
    }

    /**
     * 商品类型 17、18、19 时按 isAdd 显示拼单提示，其余类型隐藏
     */
    public void isAddCart(boolean isAdd) {
        if (mGoodsTypes == 19 || mGoodsTypes == 17 || mGoodsTypes == 18) {
            iconPing.setVisibility(isAdd ? View.VISIBLE : View.GONE);
            tvPingInfo.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        } else {
            iconPing.setVisibility(View.GONE);
            tvPingInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Rounds a count down to whole groups. Above the ceiling it takes the largest multiple at or
     * below the ceiling, or 1 if that is zero: ceiling 10 with group 4 gives 8, and ceiling 3 with
     * group 4 gives 1. Otherwise it rounds the count itself down, to at least one group: 7 with
     * group 3 gives 6, and 2 with group 3 gives 3. zuNumber must not be zero because of the %
     * operator.
     */
    private int fixNumberWithMax(int currentCount, int zuNumber, int resultMax) {
        if (currentCount > resultMax) {
            currentCount = resultMax - (resultMax % zuNumber);
            if (currentCount <= 0) {
                currentCount = 1;
            }
        } else {
            currentCount = currentCount - (currentCount % zuNumber);
            if (currentCount <= 0) {
                currentCount = zuNumber > 1 ? zuNumber : 1;
            }
        }
        return currentCount;
    }

    /**
     * Passes an attribute change from the detail screen to the SKU view, which then calls the
     * selection callbacks above.
     */
    public void setSkuAttrChange(boolean add, String attr_id, String attr_value_id) {
        recyclerView.setSkuAttrChange(add, attr_id, attr_value_id);
    }

    public void showBigImage(int position) {
        recyclerView.showBigImage(position);
    }

    /**
     * Stores the coupon rule and its visibility flag and redraws the coupon row right away; an
     * empty rule hides the row.
     */
    public void setCycleRule(String rule, int showCoupons) {
        this.cycleRule = rule;
        this.showCoupon = showCoupons;
        reduceNumberCount();
    }

    public void setmCheckListener(OnAllCheckTextListener listener) {
        this.mCheckListener = listener;
    }

    /**
     * Fetches the service agreement for the close_account_page position and opens only the first
     * entry: is_pop_up 1 opens the signing popup route, and anything else starts the content
     * screen. An empty data array does nothing.
     */
    private void getComProtocol() {
        Call postCall = RestClient.builder()
                .url("v1/protocol/get-protocol")
                .params("position", "close_account_page")
                .raw()
                .success(response -> {

                    JSONObject object = JSON.parseObject(response);
                    JSONArray data = object.getJSONArray("data");

                    int len = data == null ? 0 : data.size();
                    if (len == 0) {
                        return;
                    }

                    List<JSONObject> objList = new ArrayList<>();
                    JSONObject jsonObject = data.getJSONObject(0);
                    objList.add(jsonObject);
                    String protocolName = jsonObject.getString("protocol_name");
                    String protocolContent = jsonObject.getString("protocol_content");
                    int is_pop_up = jsonObject.getIntValue("is_pop_up");
                    String pop_up_content = jsonObject.getString("pop_up_content");

                    if (is_pop_up == 1) {
                        ARouter.getInstance().build("/mine/sign/pop")
                                .withString("name", protocolName)
                                .withString("popContent", pop_up_content)
                                .withString("content", protocolContent)
                                .navigation();
                    } else {
                        mContext.startActivity(AuthDetailCotentDelegate.newInstance(mContext, protocolName, protocolContent));
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                })
                .build()
                .postRaw();
        // The call goes into mCalls, a list held by the base class.
        mCalls.add(postCall);
    }

    /**
     * 获取规格
     */
    private Map<String, List<String>> getSkuGroup(JSONArray properties) {
        int len = properties == null ? 0 : properties.size();
        Map<String, List<String>> groupTree = new LinkedHashMap<>();
        for (int i = 0; i < len; i++) {
            JSONObject p = properties.getJSONObject(i);
            String attr_name = p.getString("attr_name");
            String attr_id = p.getString("attr_id");
            JSONArray values = p.getJSONArray("values");
            List<String> valueList = new ArrayList<>();
            int len2 = values == null ? 0 : values.size();
            for (int j = 0; j < len2; j++) {
                JSONObject val = values.getJSONObject(j);
                String attribute_value = val.getString("attribute_value");
                String attribute_id = val.getString("attribute_id");
                valueList.add(attribute_id);
                attributeMap.put(attribute_id, attribute_value);
                attributeLabel.put(attribute_id, val.getJSONArray("label"));
            }
            groupTree.put(attr_id, valueList);
            attributeMap.put(attr_id, attr_name);

        }
        return groupTree;
    }

    OnGoodSkuListener onGoodSkuListener;
    OnGoodForGoosDetailListener onGoodForGoosDetail;

    public void setOnGoodSkuListener(OnGoodSkuListener onGoodSkuListener) {
        this.onGoodSkuListener = onGoodSkuListener;
    }

    public void setOnGoodForGoosDetailListener(OnGoodForGoosDetailListener onGoodForGoosDetail) {
        this.onGoodForGoosDetail = onGoodForGoosDetail;
    }

    /**
     * Before the base class dismisses, reports the current spec text and the count, falling back
     * to mCurrentCount when the field is empty.
     */
    @Override
    public void onDismiss() {
        if (onGoodForGoosDetail != null){
            int number;
            if (EmptyUtils.isNotEmpty(tvNumber.getText().toString())){
                number = Integer.valueOf(tvNumber.getText().toString());

            }else{
                number = mCurrentCount;
            }
            onGoodForGoosDetail.onGetTextAndNumber(tvSelectedStandard.getText().toString(),number);
        }
        super.onDismiss();
    }
}
