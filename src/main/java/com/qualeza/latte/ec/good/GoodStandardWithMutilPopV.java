/*
 * A bottom popup in which the user picks up to three specification groups of one product, sets a
 * quantity and then buys, adds to the cart or confirms. Product data comes from the JSON string
 * passed in or, when that is empty, from a network request. In both cases dataParse fills three
 * SkuSelectView2 panels, the shared id-to-name and image maps, and the preselected SKU map.
 * Selection state lives in the maps skus, selectedSku and stocks, each keyed "1" to "3" by panel.
 * Once every visible panel is resolved, matchGood finds the combined SKU row by its joined ids and
 * refreshes price and stock. Typed quantities, the plus and minus buttons and the buy and cart
 * buttons all clamp the count against purchase limits, stock and group size through stockTips,
 * fixNumberWithMax and getMinNumber.
 */
package com.qualeza.latte.ec.good;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import cc.shinichi.library.bean.ImageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.sku.OnSkuListener;
import com.qualeza.latte.ui.sku.Sku;
import com.qualeza.latte.ui.sku.SkuAttribute;
import com.qualeza.latte.ui.widget.SkuSelectView2;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.toast.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * The popup reports selection changes through OnGoodSkuListener, button actions through
 * OnStandardClickListener, and the final text and quantity through OnGoodForGoosDetailListener
 * when it is dismissed.
 */
public class GoodStandardWithMutilPopV extends BaseHeightPopWindow implements View.OnClickListener {
    CardView cardView1;
    CardView cardView2;
    CardView cardView3;
    AppCompatImageView img1;
    AppCompatImageView img2;
    AppCompatImageView img3;
    LinearLayoutCompat layoutShowBig1;
    LinearLayoutCompat layoutShowBig2;
    LinearLayoutCompat layoutShowBig3;
    IconTextView tvSub;
    AppCompatTextView tvPrice;
    AppCompatEditText tvNumber;
    IconTextView tvAdd;
    AppCompatTextView tvSelectedNumber;
    AppCompatTextView tv1;
    AppCompatTextView tv2;
    AppCompatTextView tv3;
    SkuSelectView2 skuSelectView1;
    SkuSelectView2 skuSelectView2;
    SkuSelectView2 skuSelectView3;
    /**
     * The three lists hold views in panel order, so index 0 belongs to panel key "1", index 1 to
     * key "2" and index 2 to key "3". Code that indexes them by properties_data position depends
     * on that order.
     */
    List<SkuSelectView2> skuViews = new ArrayList<>();
    List<CardView> cardViews = new ArrayList<>();
    List<AppCompatImageView> imgViews = new ArrayList<>();
    AppCompatTextView mTvAddCart,mTvBuy;
    LinearLayoutCompat mLayoutBuy;
    AppCompatTextView tvNumberTitle,tvOrderChangeInfo;
    Context mContext;
    /**
     * topCardView1 records the height of skuSelectView1, while topCardView2 and topCardView3
     * record the tops of panels 2 and 3. Tapping card 2 or card 3 scrolls to those two offsets;
     * tapping card 1 always scrolls to 0.
     */
    private int topCardView1;
    /**
     * The goods type passed to the constructor. It picks the button layout in showButtons and
     * controls the group-buy hint in isAddCard.
     */
    private int mGoodsTypes;
    private int topCardView2;
    private int topCardView3;
    View iconPing;
    TextView tvLogicTimeShape;
    View llFirstOrderDiscounts;
    TextView tvFirstOrderDiscountMoney,tvFirstOrderDiscountTitle;
    AppCompatTextView tvPingInfo;
    private boolean isFirstOrderDiscount = false;//标识是否参与首单优惠
    private double goodPrice;
    private int goodStock;
    private String goodThumb;
    /**
     * The "goods_type" parsed from the product data. It only matters inside the type 3/4 branch of
     * showButtons, which runs again whenever setFromType or setIsGoToShopCart is called.
     */
    private int goodsType;
    NestedScrollView scollView;
    AppCompatTextView tvServiceInfo,tvCreitInfo;
    String goodsId = "";
    AppCompatTextView tvGuaranteeServiceTitle2;
    ConstraintLayout layoutGuaranteeService;
    /**
     * Combined SKU rows from the response. Each row carries a comma-joined "combine_ids", its
     * prices and an "id" that is sent to the listener on buy.
     */
    JSONArray skuData;
    /**
     * The combined row last matched by matchGood, or null when nothing matched.
     * showFirstOrderPrice falls back to mGoodObject while it is null.
     */
    private JSONObject mSelectedObject;
    JSONObject mGoodObject;
    String defaultSkuId = "";
    View layoutNumberView;
    LinearLayoutCompat layoutNumber;
    private int color919499,colorFF7800,colorFFF7E6;
    private int colorF5F5F5;
    /**
     * The product-data request started by getData; onDismiss cancels it if it is still running.
     */
    private Call call;
    /**
     * Maps a panel key to the stock of that panel's fully selected SKU. getLastMinStock takes the
     * smallest value in it as the effective stock.
     */
    private Map<String, Integer> stocks = new TreeMap<>();
    private Map<String, Sku> selectedSku = new HashMap<>();
    /**
     * Maps a panel key to that panel's Sku. A Sku with isSelected false holds a partial pick and
     * only carries its attributes. The map is never null after init.
     */
    private Map<String, Sku> skus = null;
    /**
     * The quantity last accepted. The text watcher in dataParse compares new input against it to
     * end its write-back cycle.
     */
    private int mCurrentCount = 1;
    /**
     * For the purchase limits, 0 means no limit from that source. zuNumber is the group step:
     * quantities are rounded to its multiples.
     */
    private int single_max;
    private int limit_max;
    private int day_max;
    private int zuNumber;
    /**
     * "number" shows the stock as a figure; any other value shows one of three stock wordings (see
     * showStock).
     */
    private String stockType = "chinese";
    /**
     * The effective stock. It starts as goodStock and is overwritten by getLastMinStock each time
     * that method runs.
     */
    private int stock;
    private int currentNumber = 0;
    private int single_min;
    public String logistics_timeliness = "";

    /**
     * Filled by getSkuGroup and shared by all panels. It maps attribute value ids to display
     * values and attribute group ids to group names, both in one map.
     */
    Map<String, String> attributeMap = new HashMap<>();
    /**
     * Key is "<property id>_<attribute id>", built from singleIds; the value is the image URL
     * shown for that attribute.
     */
    Map<String, String> attributeImageMap = new HashMap<>();
    /**
     * Maps a panel key ("1" to "3") to the property id of that panel, so image keys can be built
     * from a panel number.
     */
    Map<String,String> singleIds = new HashMap<>();
    Map<String, JSONArray> attributeLabel = new HashMap<>();
    /**
     * The smallest active limit, as computed by stockTips. Typed, added and subtracted quantities
     * above it are cut down.
     */
    private int resultMax;
    private int position = -1;
    /**
     * Maps a limit value to its toast text. When two limits are equal, the later put wins, so with
     * single_max 5 and stock 5, tipsMap.get(5) gives the stock message.
     */
    Map<Integer,String> tipsMap;

    /**
     * Maps a panel key to the SKU id taken from the default SKU's combine_ids. showSingleProduct
     * uses it to preselect SKUs.
     */
    private Map<String,String> oldMap = new HashMap<>();
    private boolean isOrderChangeSku;
    private boolean isGoToShopCart;
    private boolean goodTypeNormalMemberTwoButton;
    private  int isCredit;
    private double mInsuranceFee;
    private boolean mIsSupportInsurance,isPlatformGive;

    /**
     * context is used for inflation, resources and the later network and navigation calls. skus
     * may be null, data may be empty, and cartnum becomes the starting quantity.
     */
    public GoodStandardWithMutilPopV(Context context, int isCredit,Map<String, Sku> skus,String defaultSkuId, String goodsId,String data,int goodsType, int cartnum, int position,boolean goodTypeNormalMemberTwoButton) {
        super(context);
        final View menuView = createPopupById(R.layout.dialog_good_standard_with_mutil);
        setContentView(menuView);
        // The height is 0.8 of the value AppUtil.getHeight returns, truncated to an int; for
        // example, 2000 becomes 1600.
        setHeight((int) (AppUtil.getHeight(context) * 0.8));

        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));
        // The animations are set before init, so they are in place even when init later waits on a
        // network response.
        init(context, isCredit,skus, defaultSkuId, goodsId, data, goodsType, cartnum, position,goodTypeNormalMemberTwoButton);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnGoodSkuListener(OnGoodSkuListener onGoodSkuListener) {
        this.onGoodSkuListener = onGoodSkuListener;
    }

    OnGoodSkuListener onGoodSkuListener;
    /**
     * Every panel callback in standardListener calls these methods, but only after a null check,
     * so leaving the listener unset is allowed.
     */
    public interface OnGoodSkuListener {

        /**
         * Receives the whole skus map, including unselected entries, whenever any panel changes.
         */
        void onSkuSelected(Map<String, Sku> selectedAttributeMap);

        /**
         * Called at the end of every select, unselect and full-selection event of any panel.
         */
        default void onSkuAttrChanged() {

        }

        /**
         * Receives either the "请选择 …" prompt text or "已选择 " followed by the chosen values.
         */
        void onGoodDetailStandardText(String text);

        /**
         * Called once all visible panels are selected. The argument is the matched combined row,
         * or null when no row has the joined ids.
         */
        void onSkuSelectedComplete(JSONObject jsonObject);
    }

    private OnStandardClickListener mListener;
    public void setClickListener(OnStandardClickListener onStandardClickListener) {
        this.mListener = onStandardClickListener;
    }
    /**
     * onClick calls onRedButton with a position from the buy button, onBlackButton from the cart
     * button, and onShopCartClick from the buy button in cart mode. Each call passes isInsurance
     * as 1 or 0 from the service tag.
     */
    public interface OnStandardClickListener {
        void onBlackButton(int num, int id, int isInsurance);

        void onRedButton(int num, int id, int position, int isInsurance);

        default void onShopCartClick(int num, int id, int isInsurance) {

        }
        default void onInsuranceService(boolean isSelected) {

        }
        void onRedButton(int num, int id, int isInsurance);
        void onClose();
    }
    /**
     * Runs init again with the context saved by the first init, for reuse of the same popup with
     * new product data.
     */
    public void initData(int isCredit,Map<String, Sku> skus, String defaultSkuId, String goodsId, String data,int goodsType, int cartnum, int position,boolean goodTypeNormalMemberTwoButton) {
        init(mContext, isCredit,skus, defaultSkuId, goodsId, data, goodsType, cartnum, position,goodTypeNormalMemberTwoButton);

    }
    /**
     * Stores the arguments, binds the views and click targets, loads or parses the data, and then
     * sets up the panel listeners, the quantity text and the buttons. When data must be fetched,
     * dataParse runs later in the network callback, after everything else here.
     */
    private void init(Context context, int isCredit,Map<String, Sku> skus, String defaultSkuId, String goodsId, String data,int goodsType, int cartnum, int position,boolean goodTypeNormalMemberTwoButton) {
        this.goodsId = goodsId;
        this.isCredit=isCredit;
        mContext = context;
        mGoodsTypes = goodsType;
        mCurrentCount = cartnum;
        this.skus = skus;
        this.position = position;
        this.defaultSkuId = defaultSkuId;

        // Entries already flagged selected in the caller's map are copied into selectedSku, so a
        // reopened popup starts with the same selection.
        if (skus != null) {
            for (Map.Entry<String, Sku> entry : skus.entrySet()) {
                Sku sku = entry.getValue();
                if(sku.isSelected()){
                    selectedSku.put(entry.getKey(), sku);
                }
            }
        } else {
            // An empty map keeps the later containsKey, get and put calls from needing null
            // checks.
            this.skus = new HashMap<>();
        }
        tvPingInfo = findViewById(R.id.tvPingInfo);
        iconPing = findViewById(R.id.iconPing);
        this.goodTypeNormalMemberTwoButton = goodTypeNormalMemberTwoButton;
        color919499 = ContextCompat.getColor(mContext, R.color.ec_color_text_919499);
        colorF5F5F5 = ContextCompat.getColor(mContext, R.color.ec_color_f5f5f5);
        colorFF7800 = Color.parseColor("#FF7800");
        colorFFF7E6 = Color.parseColor("#FFF7E6");
        tvLogicTimeShape=findViewById(R.id.logic_time_shape);
        llFirstOrderDiscounts=findViewById(R.id.ll_first_order_discounts);
        tvFirstOrderDiscountMoney=findViewById(R.id.tv_first_order_discount_money);
        tvGuaranteeServiceTitle2 = findViewById(R.id.tvGuaranteeServiceTitle2);
        layoutGuaranteeService = findViewById(R.id.layoutGuaranteeService);
        tvSub = findViewById(R.id.tvSub);
        tvPrice = findViewById(R.id.tvPrice);
        tvNumber = findViewById(R.id.tvNumber);
        tvAdd =  findViewById(R.id.tvAdd);
        tvSelectedNumber = findViewById(R.id.tvSelectedNumber);
        tvNumberTitle = findViewById(R.id.tvNumberTitle);
        layoutNumber = findViewById(R.id.layoutNumber);
        layoutNumberView =findViewById(R.id.layoutNumberView);

        mTvAddCart =findViewById(R.id.tvAddCart);
        mTvBuy =findViewById(R.id.tvBuy);
        mLayoutBuy =findViewById(R.id.layoutBuy);
        tvServiceInfo = findViewById(R.id.tvServiceInfo);
        tvServiceInfo.setBackgroundResource(R.drawable.sku_item_selector_2);
        scollView = findViewById(R.id.scollView);
        tvCreitInfo = findViewById(R.id.tvCreitInfo);
        // The credit hint shows only when isCredit equals 1.
        tvCreitInfo.setVisibility(isCredit == 1? View.VISIBLE:View.GONE);
        tvOrderChangeInfo = findViewById(R.id.tvOrderChangeInfo);
        layoutShowBig1 = findViewById(R.id.layoutShowBig1);
        layoutShowBig2 = findViewById(R.id.layoutShowBig2);
        layoutShowBig3 = findViewById(R.id.layoutShowBig3);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);


        imgViews.add(img1);
        imgViews.add(img2);
        imgViews.add(img3);

        cardView1 = findViewById(R.id.cardView1);
        cardView2 = findViewById(R.id.cardView2);
        cardView3 = findViewById(R.id.cardView3);

        cardViews.add(cardView1);
        cardViews.add(cardView2);
        cardViews.add(cardView3);

        skuSelectView1 = findViewById(R.id.skuView1);
        skuSelectView2 = findViewById(R.id.skuView2);
        skuSelectView3 = findViewById(R.id.skuView3);

        skuViews.add(skuSelectView1);
        skuViews.add(skuSelectView2);
        skuViews.add(skuSelectView3);

        findViewById(R.id.iconClose).setOnClickListener(this);
        findViewById(R.id.iconService).setOnClickListener(this);
        findViewById(R.id.tvServiceTitle).setOnClickListener(this);

        mTvAddCart.setOnClickListener(this);
        mLayoutBuy.setOnClickListener(this);
        layoutShowBig1.setOnClickListener(this);
        layoutShowBig2.setOnClickListener(this);
        layoutShowBig3.setOnClickListener(this);
        cardView1.setOnClickListener(this);
        cardView2.setOnClickListener(this);
        cardView3.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvSub.setOnClickListener(this);
        tvServiceInfo.setOnClickListener(this);
        // onClick and the buy path cast this tag to boolean, so it must be set before any click
        // can arrive.
        tvServiceInfo.setTag(false);
        // Either path reaches dataParse. With empty data the parse runs asynchronously, so the
        // calls below act on the panels before they are filled.
        if (TextUtils.isEmpty(data)) {
            getData();
        } else {
            dataParse(data);
        }

        viewTopListener();
        standardListener();
        numberDeal();
        showButtons();
    }

    /**
     * 显示优惠信息
     */
    private void showFirstOrderPrice() {
        // Member type 1 reads the shop fee and any other type reads the store fee. The matched
        // combined row is preferred, and the product object is used when no row is matched.
        if(isFirstOrderDiscount){//商品参与首单优惠
            if (mSelectedObject!=null){
                double money = DataBaseUtil.getMemberType()==1?mSelectedObject.getDoubleValue("shop_first_order_discount_fee"):mSelectedObject.getDoubleValue("store_first_order_discount_fee");
                tvFirstOrderDiscountMoney.setText(" -"+ TonnyUtil.doubleTrans(money)+"元");
            }else {
                double money = DataBaseUtil.getMemberType()==1?mGoodObject.getDoubleValue("shop_first_order_discount_fee"):mGoodObject.getDoubleValue("store_first_order_discount_fee");
                tvFirstOrderDiscountMoney.setText(" -"+ TonnyUtil.doubleTrans(money)+"元");
            }
            llFirstOrderDiscounts.setVisibility(View.VISIBLE);
        }else {
            llFirstOrderDiscounts.setVisibility(View.GONE);
        }
    }
    /**
     * An empty or null value hides the delivery-time label.
     */
    public void setLogistics_timeliness(String logistics_timeliness) {
        this.logistics_timeliness = logistics_timeliness;
        if (!TextUtils.isEmpty(logistics_timeliness)) {
            tvLogicTimeShape.setText(logistics_timeliness);
            tvLogicTimeShape.setVisibility(View.VISIBLE);
        } else {
            tvLogicTimeShape.setVisibility(View.GONE);
        }
    }

    /**
     * In order-change mode the quantity row and the insurance block are hidden. onClick also skips
     * the purchase-limit check, so the buy action uses the typed number as it is.
     */
    public void setIsOrderChangeSku(boolean isOrderChangeSku) {
        this.isOrderChangeSku = isOrderChangeSku;
        if (isOrderChangeSku) {
            layoutNumberView.setVisibility(View.GONE);
            layoutGuaranteeService.setVisibility(View.GONE);
            tvOrderChangeInfo.setVisibility(View.GONE);
            if (isOrderChangeSku) {
                mTvBuy.setText("确认修改 仅限1次");
            }
        } else {
            tvOrderChangeInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Only the goods type 3/4 branch of showButtons reads fromType, so the setter re-runs
     * showButtons.
     */
    private int fromType;
    public void setFromType(int fromType) {
        this.fromType = fromType;
        showButtons();
    }

    /**
     * Writes mCurrentCount to the quantity field as it is, without any clamping.
     */
    public void numberDeal() {
        tvNumber.setText(String.valueOf(mCurrentCount));
    }

    /**
     * Works out resultMax, the largest quantity allowed. If all three purchase limits are 0 they
     * count as unlimited. Example: single 5, limit 0, day 8, stock 3 gives min(5, 8, 3) = 3. With
     * stock 0 the limits and resultMax keep their previous values.
     */
    private void stockTips() {
        if (stock != 0) {
            // Replacing zeros with Integer.MAX_VALUE changes the fields themselves. After this,
            // checkNumberAndFixGoods and tipsMap see the limits as non-zero.
            if (single_max == 0 && limit_max == 0 && day_max == 0) {
                single_max = Integer.MAX_VALUE;
                limit_max = Integer.MAX_VALUE;
                day_max = Integer.MAX_VALUE;
            }
            try {
                List<Integer> list = new ArrayList<>();
                if (single_max != 0) {
                    list.add(single_max);
                }
                if (limit_max != 0) {
                    list.add(limit_max);
                }
                if (day_max != 0) {
                    list.add(day_max);
                }
                if (stock != 0) {
                    list.add(stock);
                }
                // The list always holds at least the non-zero stock here, so Collections.min
                // cannot meet an empty list.
                resultMax = Collections.min(list);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        // The map is rebuilt on every call, so it always matches the current limit and stock
        // values.
        tipsMap = new HashMap<>();
        tipsMap.put(single_max,"已到达限购数量了～");
        tipsMap.put(limit_max,"已到达限购数量了～");
        tipsMap.put(day_max,"已到达限购数量了～");
        tipsMap.put(stock,"数量超出库存范围了～");

    }
    /**
     * Stores the limits and clamps the current quantity at once. resultMax is only updated the
     * next time stockTips runs, which happens in the buy, add and subtract paths.
     */
    public void setBuyNumbers(int single_min,int single_max, int limit_max, int day_max, int zuNumber) {
        this.single_min = single_min;
        this.single_max = single_max;
        this.limit_max = limit_max;
        this.day_max = day_max;
        this.zuNumber = zuNumber;

        checkNumberAndFixGoods();

        tvNumber.setText(String.valueOf(mCurrentCount));
    }

    /**
     * Example: single_max 10, the other limits 0, stock 7, zuNumber 3 and count 9. The smallest
     * limit is 7, and fixNumberWithMax(9, 3, 7) gives 6. With single_min 2 the minimum is 3, so
     * the count stays 6.
     */
    private void checkNumberAndFixGoods() {
        List<Integer> list = new ArrayList<>();
        if (single_max != 0) {
            list.add(single_max);
        }
        if (limit_max != 0) {
            list.add(limit_max);
        }
        if (day_max != 0) {
            list.add(day_max);
        }
        if (stock != 0) {
            list.add(stock);
        }
        // With no active limit and no stock, the count is treated as unlimited by setting
        // single_max to Integer.MAX_VALUE.
        if (list.size() == 0) {
            single_max = Integer.MAX_VALUE;
            list.add(single_max);
        }
        Integer min = Collections.min(list);
        if (mCurrentCount > min) {
            mCurrentCount = fixNumberWithMax(mCurrentCount, zuNumber, min);
        }

        int minNumber = getMinNumber();
        if (mCurrentCount < minNumber) {
            mCurrentCount = minNumber;
        }

    }


    /**
     * Returns the smallest allowed quantity as a multiple of zuNumber. With single_min 5 and
     * zuNumber 2, ceil(2.5) is 3, giving 6. When single_min is not above zuNumber, zuNumber itself
     * is returned; with single_min 2 and zuNumber 3 that gives 3.
     */
    private int getMinNumber() {
        int minNumber = single_min;
        if (single_min > zuNumber) {
            int beishu = (int) Math.ceil(Double.valueOf(single_min) / Double.valueOf(zuNumber));
            minNumber = beishu * zuNumber;
        } else {
            minNumber = zuNumber;
        }
        return minNumber;
    }

    /**
     * Rounds down to a multiple of the group step. Above max it uses max: max 7 with step 3 gives
     * 6, and max 2 with step 3 gives 0, which becomes 1. Otherwise it uses num: 8 gives 6, and 2
     * gives 0, which becomes zuNumber when the field is above 1, else 1.
     */
    private int fixNumberWithMax(int num, int znumber, int max) {
        if (num > max) {
            int left = max % znumber;
            int result = max - left;
            if (result <= 0) {
                result = 1;
            }
            return result;

        }

        int left = num % znumber;
        int result = num - left;
        if (result <= 0) {
            if (zuNumber > 1) {
                return znumber;
            } else {
                return 1;
            }
        }
        return result;
    }

    /**
     * Sets up three listeners that follow the same steps for panel keys "1", "2" and "3". Each
     * listener updates the shared maps, the card summary, the price and the stock label, and then
     * notifies onGoodSkuListener.
     */
    private void standardListener() {
        skuSelectView1.setOnSkuListener(new OnSkuListener() {
            // Each listener has its own flag. It ensures that repeated unselect events clear that
            // panel's stock and selection and reset the price only once, until the next full
            // selection sets it back to true.
            boolean isNeedRemoveStock = true;

            @Override
            public void onUnselected(int singleProductIndex, SkuAttribute attribute) {
                // Unselecting puts the product thumbnail back on the card and marks it orange with
                // "未选择".
                loadImage(layoutShowBig1, imgViews.get(0), goodThumb);
                tv1.setTextColor(colorFF7800);

                cardView1.setCardBackgroundColor(colorFFF7E6);
                tv1.setText("未选择");
                // The stored Sku is replaced by a clone rather than changed in place. A "1" entry
                // must already exist, which the onSelect handler ensures.
                Sku skuTemp = skus.get("1").clone();
                if (isNeedRemoveStock) {
                    stocks.remove("1");
                    selectedSku.remove("1");
                    // Without this panel's stock, the label shows the smaller of the remaining SKU
                    // stocks and the product stock.
                    showStock(tvSelectedNumber, getMinStock());
                    isNeedRemoveStock = false;

                    String sssss = getSingleString();
                    if(onGoodSkuListener!=null){
                        onGoodSkuListener.onGoodDetailStandardText(sssss);
                    }
                    String orginMoneyStr = TonnyUtil.doubleTrans(goodPrice);
                    tvPrice.setText("¥" + orginMoneyStr);
                    TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);
                    skuSelectView1.setThumbUrl(goodThumb);
                }
                // The partial attribute pick is kept so the panel can be restored. Index -1 and an
                // empty image mark that no SKU image applies.
                skuTemp.setSelected(false);
                skuTemp.setAttributes(skuSelectView1.getSelectedAttribute());
                skuTemp.setCurrentSkuImageIndex(-1);
                skuTemp.setCurrentSkuImage("");
                skus.put("1", skuTemp);
                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuSelected(skus);
                }
                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuAttrChanged();
                }
                showFirstOrderPrice();

            }

            @Override
            public void onSelect(int singleProductIndex, SkuAttribute attribute) {
                // Fires for a single attribute pick that may not yet resolve a SKU. It creates or
                // updates the panel's Sku with the attributes picked so far.
                List<SkuAttribute> selectedAttribute = skuSelectView1.getSelectedAttribute();


                if (!skus.containsKey("1")) {
                    Sku skuTemp = new Sku();
                    skuTemp.setAttributes(selectedAttribute);
                    skus.put("1", skuTemp);
                }
                Sku skuTemp = skus.get("1");
                skuTemp.setAttributes(selectedAttribute);
                skuTemp.setCurrentSkuImageIndex(singleProductIndex);
                // The image key is this panel's property id joined with the picked value, matching
                // the keys that showSingleProduct wrote.
                if (attributeImageMap.containsKey(singleIds.get("1") + "_" + attribute.getValue())) {
                    String currentSkuImage = attributeImageMap.get(singleIds.get("1") + "_" + attribute.getValue());
                    skuTemp.setCurrentSkuImage(currentSkuImage);
                }
                skus.put("1", skuTemp);
                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuSelected(skus);
                }
                if (attributeImageMap.containsKey(singleIds.get("1") + "_" + attribute.getValue())) {
                    loadImage(layoutShowBig1, img1, attributeImageMap.get(singleIds.get("1") + "_" + attribute.getValue()));
                }

                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuAttrChanged();
                }

            }

            @Override
            public void onSkuSelected(Sku sku) {

                // Fires when the panel's picks resolve a full SKU. The SKU is stored as selected
                // and its stock is recorded for this panel.
                sku.setSelected(true);
                skus.put("1", sku);

                selectedSku.put("1", sku);
                int stockTemp = sku.getStockQuantity();
                stocks.put("1", stockTemp);
                String alreayStr = "已选:" + skuSelectView1.getSelectedAttributeValue();
                tv1.setText(alreayStr);
                tv1.setTextColor(color919499);
                cardView1.setCardBackgroundColor(colorF5F5F5);
                isNeedRemoveStock = true;
                //判断其余规格是否都已选择

                if ((skuSelectView2.getVisibility() == View.GONE || skuSelectView2.isSelected())
                        && (skuSelectView3.getVisibility() == View.GONE || skuSelectView3.isSelected())) {
                    // matchGood updates the price. The stock then comes only from the selected
                    // SKUs, with goodStock left out, and the count is clamped to it before being
                    // shown.
                    JSONObject jsonObject = matchGood(false);
                    showStock(tvSelectedNumber, getLastMinStock());
                    checkNumberAndFixGoods();
                    tvNumber.setText(String.valueOf(mCurrentCount));
                    if(onGoodSkuListener!=null){
                        onGoodSkuListener.onGoodDetailStandardText("已选择 "+getGoodSingleString());
                        onGoodSkuListener.onSkuSelectedComplete(jsonObject);
                    }
                } else {
                    // While other panels are still open, the stock label also takes the product
                    // stock into account through getMinStock.
                    showStock(tvSelectedNumber, getMinStock());

                    String sssss = getSingleString();
                    if(onGoodSkuListener!=null){
                        onGoodSkuListener.onGoodDetailStandardText(sssss);
                        onGoodSkuListener.onSkuSelected(skus);
                    }
                }
                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuAttrChanged();
                }
                showFirstOrderPrice();

            }
        });


        // Same flow as panel 1, for key "2". Here the stock label is refreshed before matchGood
        // runs when all panels are resolved.
        skuSelectView2.setOnSkuListener(new OnSkuListener() {
            boolean isNeedRemoveStock = true;

            @Override
            public void onUnselected(int singleProductIndex, SkuAttribute attribute) {
                loadImage(layoutShowBig2, imgViews.get(1), goodThumb);
                tv2.setTextColor(colorFF7800);
                cardView2.setCardBackgroundColor(colorFFF7E6);

                tv2.setText("未选择");
                // A "2" entry must already exist; onSelect creates it the first time a value is
                // picked on panel 2.
                Sku skuTemp = skus.get("2").clone();
                if (isNeedRemoveStock) {
                    stocks.remove("2");
                    selectedSku.remove("2");
                    skuSelectView2.setThumbUrl(goodThumb);

                    String orginMoneyStr = TonnyUtil.doubleTrans(goodPrice);
                    tvPrice.setText("¥" + orginMoneyStr);
                    TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);

                    showStock(tvSelectedNumber, getMinStock());
                    isNeedRemoveStock = false;
                    String sssss = getSingleString();
                    if(onGoodSkuListener!=null){
                        onGoodSkuListener.onGoodDetailStandardText(sssss);
                    }
                }
                skuTemp.setSelected(false);
                skuTemp.setAttributes(skuSelectView2.getSelectedAttribute());
                skuTemp.setCurrentSkuImage("");
                skuTemp.setCurrentSkuImageIndex(-1);
                skus.put("2", skuTemp);
                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuSelected(skus);
                }
                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuAttrChanged();
                }
                showFirstOrderPrice();
            }

            @Override
            public void onSelect(int singleProductIndex, SkuAttribute attribute) {
                List<SkuAttribute> selectedAttribute = skuSelectView2.getSelectedAttribute();
                // A new placeholder Sku records the image index and image only when it is first
                // created; later picks only update its attributes.
                if (!skus.containsKey("2")) {
                    Sku skuTemp = new Sku();
                    skuTemp.setAttributes(selectedAttribute);
                    skuTemp.setCurrentSkuImageIndex(singleProductIndex);
                    if (attributeImageMap.containsKey(singleIds.get("2") + "_" + attribute.getValue())) {
                        String currentSkuImage = attributeImageMap.get(singleIds.get("2") + "_" + attribute.getValue());
                        skuTemp.setCurrentSkuImage(currentSkuImage);
                    }
                    skus.put("2", skuTemp);
                }

                Sku skuTemp = skus.get("2");
                skuTemp.setAttributes(selectedAttribute);

                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuSelected(skus);
                }
                if (attributeImageMap.containsKey(singleIds.get("2") + "_" + attribute.getValue())) {
                    loadImage(layoutShowBig2, img2, attributeImageMap.get(singleIds.get("2") + "_" + attribute.getValue()));
                }
                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuAttrChanged();
                }
            }

            @Override
            public void onSkuSelected(Sku sku) {
                sku.setSelected(true);
                skus.put("2", sku);
                selectedSku.put("2", sku);
                int stockTemp = sku.getStockQuantity();

                stocks.put("2", stockTemp);
                String alreayStr = "已选:" + skuSelectView2.getSelectedAttributeValue();
                tv2.setText(alreayStr);
                tv2.setTextColor(color919499);
                cardView2.setCardBackgroundColor(colorF5F5F5);
                isNeedRemoveStock = true;
                //判断其余规格是否都已选择

                if ((skuSelectView1.getVisibility() == View.GONE || skuSelectView1.isSelected())
                        && (skuSelectView3.getVisibility() == View.GONE || skuSelectView3.isSelected())) {
                    showStock(tvSelectedNumber, getLastMinStock());
                    JSONObject jsonObject = matchGood(false);
                    checkNumberAndFixGoods();
                    tvNumber.setText(String.valueOf(mCurrentCount));
                    if(onGoodSkuListener!=null){
                        onGoodSkuListener.onGoodDetailStandardText("已选择 "+getGoodSingleString());
                        onGoodSkuListener.onSkuSelectedComplete(jsonObject);
                    }
                } else {

                    showStock(tvSelectedNumber, getMinStock());
                    String sssss = getSingleString();
                    if(onGoodSkuListener!=null){
                        onGoodSkuListener.onGoodDetailStandardText(sssss);
                        onGoodSkuListener.onSkuSelected(skus);
                    }
                }

                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuAttrChanged();
                }
                showFirstOrderPrice();
            }
        });


        // Same flow as panel 1, for key "3".
        skuSelectView3.setOnSkuListener(new OnSkuListener() {
            boolean isNeedRemoveStock = true;

            @Override
            public void onUnselected(int singleProductIndex, SkuAttribute attribute) {
                loadImage(layoutShowBig3, imgViews.get(2), goodThumb);
                tv3.setTextColor(colorFF7800);
                cardView3.setCardBackgroundColor(colorFFF7E6);
                tv3.setText("未选择");
                Sku skuTemp = skus.get("3").clone();
                if (isNeedRemoveStock) {
                    stocks.remove("3");
                    selectedSku.remove("3");
                    skuSelectView3.setThumbUrl(goodThumb);

                    String orginMoneyStr = TonnyUtil.doubleTrans(goodPrice);
                    tvPrice.setText("¥" + orginMoneyStr);
                    TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);

                    showStock(tvSelectedNumber, getMinStock());
                    isNeedRemoveStock = false;
                    String sssss = getSingleString();
                    if(onGoodSkuListener!=null){
                        onGoodSkuListener.onGoodDetailStandardText(sssss);
                    }
                }
                skuTemp.setSelected(false);
                skuTemp.setAttributes(skuSelectView3.getSelectedAttribute());
                skuTemp.setCurrentSkuImageIndex(-1);
                skuTemp.setCurrentSkuImage("");
                skus.put("3", skuTemp);
                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuSelected(skus);
                }
                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuAttrChanged();
                }
                showFirstOrderPrice();
            }

            @Override
            public void onSelect(int singleProductIndex, SkuAttribute attribute) {
                List<SkuAttribute> selectedAttribute = skuSelectView3.getSelectedAttribute();
                if (!skus.containsKey("3")) {
                    Sku skuTemp = new Sku();
                    skuTemp.setAttributes(selectedAttribute);
                    skuTemp.setCurrentSkuImageIndex(singleProductIndex);
                    if (attributeImageMap.containsKey(singleIds.get("3") + "_" + attribute.getValue())) {
                        String currentSkuImage = attributeImageMap.get(singleIds.get("3") + "_" + attribute.getValue());
                        skuTemp.setCurrentSkuImage(currentSkuImage);
                    }
                    skus.put("3", skuTemp);
                }
                Sku skuTemp = skus.get("3");
                skuTemp.setAttributes(selectedAttribute);

                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuSelected(skus);
                }
                if (attributeImageMap.containsKey(singleIds.get("3") + "_" + attribute.getValue())) {
                    loadImage(layoutShowBig3, img3, attributeImageMap.get(singleIds.get("3") + "_" + attribute.getValue()));
                }

                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuAttrChanged();
                }
            }

            @Override
            public void onSkuSelected(Sku sku) {

                sku.setSelected(true);
                selectedSku.put("3", sku);
                skus.put("3", sku);
                int stockTemp = sku.getStockQuantity();


                stocks.put("3", stockTemp);
                String alreayStr = "已选:" + skuSelectView3.getSelectedAttributeValue();
                tv3.setText(alreayStr);
                tv3.setTextColor(color919499);
                cardView3.setCardBackgroundColor(colorF5F5F5);
                isNeedRemoveStock = true;
                //判断其余规格是否都已选择

                if ((skuSelectView2.getVisibility() == View.GONE || skuSelectView2.isSelected())
                        && (skuSelectView1.getVisibility() == View.GONE || skuSelectView1.isSelected())) {
                    JSONObject jsonObject = matchGood(false);
                    if(onGoodSkuListener!=null){
                        onGoodSkuListener.onGoodDetailStandardText("已选择 "+getGoodSingleString());
                        onGoodSkuListener.onSkuSelectedComplete(jsonObject);
                    }
                    showStock(tvSelectedNumber, getLastMinStock());
                    checkNumberAndFixGoods();
                    tvNumber.setText(String.valueOf(mCurrentCount));
                } else {
                    String sssss = getSingleString();
                    if(onGoodSkuListener!=null){
                        onGoodSkuListener.onGoodDetailStandardText(sssss);
                        onGoodSkuListener.onSkuSelected(skus);
                    }
                    showStock(tvSelectedNumber, getMinStock());
                }
                if(onGoodSkuListener!=null){
                    onGoodSkuListener.onSkuAttrChanged();
                }
                showFirstOrderPrice();
            }
        });
    }


    /**
     * Lists the titles of visible, unselected panels after "请选择". With panels titled A and B both
     * open, the result is "请选择 A B"; when all are selected, it is just "请选择".
     */
    public String getSingleString() {
        StringBuffer temp = new StringBuffer();
        temp.append("请选择");
        if (!skuSelectView1.isSelected() && skuSelectView1.getVisibility() == View.VISIBLE) {
            temp.append(" ");
            temp.append(skuSelectView1.getTitle());
        }
        if (!skuSelectView2.isSelected() && skuSelectView2.getVisibility() == View.VISIBLE) {
            temp.append(" ");
            temp.append(skuSelectView2.getTitle());
        }
        if (!skuSelectView3.isSelected() && skuSelectView3.getVisibility() == View.VISIBLE) {
            temp.append(" ");
            temp.append(skuSelectView3.getTitle());
        }
        return temp.toString();
    }

    /**
     * Builds "title:value；" for panels 1 and 2 and "title:value " for panel 3, skipping unselected
     * panels. Visibility is not checked, only the selected state.
     */
    public String getGoodSingleString() {
        StringBuffer temp = new StringBuffer();
        if (skuSelectView1.isSelected()) {

            temp.append(skuSelectView1.getTitle());
            temp.append(":");
            temp.append(skuSelectView1.getSelectedStringNew());
            temp.append("；");
        }
        if (skuSelectView2.isSelected()) {
            temp.append(skuSelectView2.getTitle());
            temp.append(":");
            temp.append(skuSelectView2.getSelectedStringNew());
            temp.append("；");
        }
        if (skuSelectView3.isSelected()) {

            temp.append(skuSelectView3.getTitle());
            temp.append(":");
            temp.append(skuSelectView3.getSelectedStringNew());
            temp.append(" ");
        }

        return temp.toString();
    }
   /**
    * The listeners record measurements on every layout pass until the value passes a fixed pixel
    * threshold. Panels 2 and 3 check the old value before reading the new one, so their listeners
    * are removed one pass after the threshold is crossed.
    */
   public void viewTopListener(){
       skuSelectView1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
           @Override
           public void onGlobalLayout() {
               topCardView1 = skuSelectView1.getHeight();
                if (topCardView1 > 192) {
                    skuSelectView1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
           }
       });

       skuSelectView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
           @Override
           public void onGlobalLayout() {
                if (topCardView2 > 228) {
                    skuSelectView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                topCardView2 = skuSelectView2.getTop();
           }
       });

       skuSelectView3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
           @Override
           public void onGlobalLayout() {
                if (topCardView3 > 456) {
                    skuSelectView3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                topCardView3 = skuSelectView3.getTop();
           }
       });
   }
    /**
     * Example: stocks {"1": 8, "2": 3} with goodStock 5 gives 3. Empty stocks gives goodStock. As
     * a side effect, stock is set to the smallest SKU stock.
     */
    private int getMinStock() {
        int minStock = getLastMinStock();
        return goodStock <= minStock ? goodStock : minStock;
    }

    /**
     * Returns the smallest stock among selected SKUs and stores it in stock; for {"1": 8, "2": 3}
     * that is 3. With no selected SKU, it falls back to goodStock.
     */
    private int getLastMinStock() {
        if (stocks.size() == 0) {
            stock = goodStock;
            return stock;
        }
        List<Map.Entry<String, Integer>> list_Data = new ArrayList<Map.Entry<String, Integer>>(stocks.entrySet());
        //此时按照value升序排序
        Collections.sort(list_Data, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                return (o1.getValue()).compareTo(o2.getValue());//升序
            }
        });
        stock = list_Data.get(0).getValue();
        return list_Data.get(0).getValue();
    }

    /**
     * The payload sits under "data". Parsing sets the price, stock and limits, attaches the
     * typed-quantity watcher, works out preselected SKUs, and fills and shows the panels, in that
     * order.
     */
    private void dataParse(String data) {


        JSONObject jsonObject = JSON.parseObject(data).getJSONObject("data");
        this.mGoodObject = jsonObject;
        // Only the value 1 turns on the first-order discount row.
        isFirstOrderDiscount = jsonObject.getIntValue("is_first_order_discount") == 1;
        skuData = jsonObject.getJSONArray("skuData");
        goodThumb =  jsonObject.getString("thumb");
        // The base price field depends on member type: type 1 reads shop_price, any other reads
        // store_price.
        goodPrice = jsonObject.getDoubleValue(DataBaseUtil.getMemberType() ==1?"shop_price":"store_price");
        goodStock = jsonObject.getIntValue("stock");
        int goods_type = jsonObject.getIntValue("goods_type");
        goodsType=goods_type;
        stockType = jsonObject.getIntValue("stock_type") == 1 ? "number" : "chinese";
        // The stock is reset to the product stock before stockTips runs, so resultMax starts from
        // the product stock and whatever limits are already stored.
        stock = goodStock;
        stockTips();
        // Typed quantities are checked one second after typing stops. skip(1) drops the value
        // RxTextView emits at subscription, so the starting text is not processed.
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

                            // The corrected value is written back to tvNumber, which emits again.
                            // This equality check ends that cycle once the value stops changing.
                            // Empty or non-numeric text throws and is caught below.
                            if (mCurrentCount == Integer.valueOf(charSequence.toString())) {
                                return;
                            }
                            mCurrentCount = Integer.valueOf(charSequence.toString());
                            int num = Integer.valueOf(charSequence.toString());
                            // Example: resultMax 7, zuNumber 3 and typed 10. The tip for 7 is
                            // shown and 10 becomes 6; it is then raised to the minimum if it is
                            // lower.
                            if (num > resultMax) {
                                String tips = tipsMap.get(resultMax);
                                if (EmptyUtils.isNotEmpty(tips)) {
                                    ToastUtils.show(tips);
                                }
                                num = fixNumberWithMax(num, zuNumber, resultMax);
                            }
                            int minNumber = getMinNumber();
                            if (num < minNumber) {
                                num = minNumber;
                            }
                            // Even at the minimum, a quantity above stock only gets a warning
                            // here; the value is still written back.
                            if (num == minNumber) {
                                if (num > stock) {
                                    ToastUtils.show("数量超出库存范围了～");
                                }
                            }
                            tvNumber.setText(String.valueOf(num));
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


        // The default SKU's combine_ids are split in order. "11,25" gives {"1": "11", "2": "25"},
        // so each panel knows which SKU id to preselect.
        if (!TextUtils.isEmpty(defaultSkuId)) {
            int size = skuData != null ? skuData.size() : 0;
            for (int i = 0; i < size; i++) {
                JSONObject object = skuData.getJSONObject(i);
                String id = object.getString("id");
                if (defaultSkuId.equals(id)) {
                    String combineIds = object.getString("combine_ids");
                    String[] split = combineIds.split(",");
                    int oldCount = 1;
                    for (String s : split) {
                        oldMap.put("" + oldCount, s);
                        oldCount++;
                    }
                }
            }
        }

        // Entry i of properties_data fills the panel at index i, that is, key i+1.
        JSONArray properties = jsonObject.getJSONArray("properties_data");
        int goodCount = properties == null ? 0 : properties.size();
        for (int i = 0; i < goodCount; i++) {
            JSONObject singleProDuct = properties.getJSONObject(i);
            showSingleProduct(i, singleProDuct);
        }

        // Panel visibility is set only after all panels are filled, because the visibility checks
        // in the listeners decide when a selection is complete.
        initSingleProductView(goodCount);
        //恢复选中的
        if (skus != null && skus.size() > 0) {
            if(this.skus.get("1")!=null){
                skuSelectView1.setSelectSku(this.skus.get("1"));
            }
            if(this.skus.get("2")!=null){
                skuSelectView2.setSelectSku(this.skus.get("2"));
            }
            if(this.skus.get("3")!=null){
                skuSelectView3.setSelectSku(this.skus.get("3"));
            }
        }

    }

    /**
     * With showToast, any visible unselected panel produces a prompt and null. "请选择" is three
     * characters long, so a longer text means at least one title was appended.
     */
    private JSONObject matchGood(boolean showToast) {
        //组合给定的key
        if (showToast) {
            String text = "请选择";
            if (skuSelectView1.getVisibility() == View.VISIBLE && !skuSelectView1.isSelected()) {
                text += " " + skuSelectView1.getTitle();
            }
            if (skuSelectView2.getVisibility() == View.VISIBLE && !skuSelectView2.isSelected()) {
                text += " " + skuSelectView2.getTitle();
            }
            if (skuSelectView3.getVisibility() == View.VISIBLE && !skuSelectView3.isSelected()) {
                text += " " + skuSelectView3.getTitle();
            }

            if (text.length() > 3) {
                ToastUtils.show(text);
                return null;
            }

        }
        // Ids are joined in panel order, for example "11,25". They must equal a row's combine_ids
        // exactly, order included, to match.
        StringBuffer ids = new StringBuffer();
        if (skus.containsKey("1") && skus.get("1").isSelected()) {
            ids.append(skus.get("1").getId()).append(",");
        }
        if (skus.containsKey("2") && skus.get("2").isSelected()) {
            ids.append(skus.get("2").getId()).append(",");
        }
        if (skus.containsKey("3") && skus.get("3").isSelected()) {
            ids.append(skus.get("3").getId()).append(",");
        }

        String combineIds = ids.length() > 0 ? ids.substring(0, ids.length() - 1) : "";

        int size = skuData == null ? 0 : skuData.size();
        for (int i = 0; i < size; i++) {
            JSONObject currentSkuObj = skuData.getJSONObject(i);
            String combine_ids = currentSkuObj.getString("combine_ids");
            if (!TextUtils.isEmpty(combine_ids) && combine_ids.equals(combineIds)) {
                // A matched row replaces the shown price with that row's member-type price.
                String orginMoneyStr = TonnyUtil.doubleTrans(currentSkuObj.getDoubleValue(DataBaseUtil.getMemberType() ==1?"shop_price":"store_price"));
                tvPrice.setText("¥" + orginMoneyStr);
                TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);
                mSelectedObject = currentSkuObj;
                return currentSkuObj;
            }
        }


        // No match clears the stored row, so showFirstOrderPrice falls back to the product object.
        mSelectedObject = null;
        return null;
    }

    /**
     * Turns one property's skuData into Sku objects. A "properties" string such as "a:b,c:d"
     * becomes attributes with key a and value b, then key c and value d. The same list is set as
     * both the current and the property attributes.
     */
    private List<Sku> parseSku(JSONObject singleProduct) {
        String properiesName = singleProduct.getString("name");
        String properiesId = singleProduct.getString("id");

        List<Sku> skuList = new ArrayList<>();
        int baseSkuCount = 0;
        JSONArray baseSkuData = singleProduct.getJSONArray("skuData");
        baseSkuCount = baseSkuData == null ? 0 : baseSkuData.size();

        for (int j = 0; j < baseSkuCount; j++) {
            Sku sku = new Sku();
            JSONObject currentSkuObj = baseSkuData.getJSONObject(j);
            sku.setId(currentSkuObj.getString("id"));
            sku.setSellingPrice(currentSkuObj.getDoubleValue("shop_price"));
            sku.setOriginPrice(currentSkuObj.getDoubleValue("member_price"));
            sku.setMainImage(currentSkuObj.getString("sku_img"));
            sku.setStockQuantity(currentSkuObj.getIntValue("stock"));

            String properties_name = currentSkuObj.getString("properties_name");
            String properties = currentSkuObj.getString("properties");
            sku.setSkuName(properties_name);
            sku.setProperties(properties);
            sku.setDiffFee(currentSkuObj.getDoubleValue("diffFee"));
            List<SkuAttribute> attributes = new ArrayList<>();
            if (!TextUtils.isEmpty(properties)) {
                String[] split = properties.split(",");
                for (String s : split) {
                    String[] split1 = s.split(":");
                    SkuAttribute attribute = new SkuAttribute();
                    attribute.setKey(split1[0]);
                    // Each pair must contain a colon; without one, split1[1] throws.
                    attribute.setValue(split1[1]);
                    attributes.add(attribute);
                }
            }

            sku.setAttributes(attributes);
            sku.setPropertiesAttributes(attributes);
            skuList.add(sku);
        }
        return skuList;
    }

    /**
     * Fills one panel. It records the property id, builds the attribute groups, maps attribute
     * images, passes the SKUs to the view, and marks the SKU named in oldMap for this panel as
     * selected.
     */
    private void showSingleProduct(int currentIndex, JSONObject singleProduct) {
        String properiesName = singleProduct.getString("name");
        String properiesId = singleProduct.getString("id");
        singleIds.put(String.valueOf(currentIndex+1),properiesId);

        skuViews.get(currentIndex).setGoodTitle(properiesName);
        skuViews.get(currentIndex).setThumbUrl(goodThumb);
        skuViews.get(currentIndex).setGoodsThumb(goodThumb);


        JSONArray properyAttribute = singleProduct.getJSONArray("properties");
        String sectionName = singleProduct.getString("id");
        Map<String, List<String>> sectionGroup = getSkuGroup(properyAttribute);

        // Only the attribute group whose attr_id equals sku_img_attr_id gets images. Each value
        // takes the first "thumb" of its sku_imgs entry, or the property's own thumb when that
        // list is empty or missing. A parse error here only skips the images.
        try {
            String sku_img_attr_id = singleProduct.getString("sku_img_attr_id");
            JSONObject sku_imgs = singleProduct.getJSONObject("sku_imgs");
            if (sku_imgs != null && sku_imgs.size() > 0) {
                if (properyAttribute != null && properyAttribute.size() > 0) {
                    for (int i = 0; i < properyAttribute.size(); i++) {
                        JSONObject attributeObjec = properyAttribute.getJSONObject(i);
                        String attr_id = attributeObjec.getString("attr_id");
                        if (attr_id.equals(sku_img_attr_id)) {
                            JSONArray values = attributeObjec.getJSONArray("values");
                            if (values != null && values.size() > 0) {
                                for (int j = 0; j < values.size(); j++) {
                                    JSONObject attributeValueObject = values.getJSONObject(j);
                                    String attributtId = attributeValueObject.getString("attribute_id");
                                    String attributeValue = attributeValueObject.getString("attribute_value");
                                    ImageInfo imageInfo = new ImageInfo();
                                    imageInfo.setAttrId(attributtId);
                                    imageInfo.setGoodsSkuName(attributeValue);
                                    imageInfo.setParentId(attr_id);

                                    if (sku_imgs.containsKey(attributtId)) {
                                        JSONObject skuImg = sku_imgs.getJSONObject(attributtId);
                                        JSONArray thumbs = skuImg.getJSONArray("thumb");
                                        if (thumbs != null && thumbs.size() > 0) {
                                            String uuiString = properiesId + "_" + attributtId;

                                            attributeImageMap.put(uuiString, thumbs.getString(0));
                                        } else {
                                            attributeImageMap.put(properiesId + "_" + attributtId, singleProduct.getString("thumb"));
                                        }

                                    } else {
                                        attributeImageMap.put(properiesId + "_" + attributtId, singleProduct.getString("thumb"));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This local list hides the field of the same name; the preselection below writes into the
        // field through this.skus.
        List<Sku> skus = parseSku(singleProduct);
        skuViews.get(currentIndex).setSkuData(true, skus, sectionGroup, attributeMap, attributeLabel, attributeImageMap, singleProduct.getString("sku_img_attr_id"), properiesId);


        for (Sku sku : skus) {
            String skuId = sku.getId();

            // At most one SKU per panel is marked selected, because the loop stops at the first id
            // that matches.
            if (oldMap.size() > 0 && oldMap.containsKey("" + (currentIndex + 1))) {
                if (skuId.equals(oldMap.get("" + (currentIndex + 1)))) {
                    sku.setSelected(true);
                    this.skus.put("" + (currentIndex + 1), sku);

                    break;
                }
            }
        }
    }

    /**
     * Shows the base price and stock, then sets which panels and cards are visible from the
     * property count: 0 hides all, and more than 3 shows three. Each card image is the panel's
     * current SKU image, or the product thumbnail when there is none.
     */
    private void initSingleProductView(int count) {
        String orginMoneyStr = TonnyUtil.doubleTrans(goodPrice);
        tvPrice.setText("¥" + orginMoneyStr);
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);

        showStock(tvSelectedNumber, goodStock);

        if (count == 1) {
            skuViews.get(0).setVisibility(View.VISIBLE);
            skuViews.get(1).setVisibility(View.GONE);
            skuViews.get(2).setVisibility(View.GONE);

            cardViews.get(0).setVisibility(View.VISIBLE);
            cardViews.get(1).setVisibility(View.GONE);
            cardViews.get(2).setVisibility(View.GONE);

            String imgUrl1 = goodThumb;
            if (skus.containsKey("1")) {
                Sku sku = skus.get("1");
                if (sku != null) {
                    String url = sku.getCurrentSkuImage();
                    if (!TextUtils.isEmpty(url)) {
                        imgUrl1 = url;
                    }
                }

            }

            loadImage(layoutShowBig1, imgViews.get(0), imgUrl1);
            skuSelectView1.setThumbUrl(imgUrl1);
        } else if (count == 2) {
            skuViews.get(0).setVisibility(View.VISIBLE);
            skuViews.get(1).setVisibility(View.VISIBLE);
            skuViews.get(2).setVisibility(View.GONE);

            cardViews.get(0).setVisibility(View.VISIBLE);
            cardViews.get(1).setVisibility(View.VISIBLE);
            cardViews.get(2).setVisibility(View.GONE);

            String imgUrl1 = goodThumb;
            if (skus.containsKey("1")) {
                Sku sku = skus.get("1");
                if (sku != null) {
                    String url = sku.getCurrentSkuImage();
                    if (!TextUtils.isEmpty(url)) {
                        imgUrl1 = url;
                    }
                }

            }

            loadImage(layoutShowBig1, imgViews.get(0), imgUrl1);
            skuSelectView1.setThumbUrl(imgUrl1);


            String imgUrl2 = goodThumb;
            if (skus.containsKey("2")) {
                Sku sku = skus.get("2");
                if (sku != null) {
                    String url = sku.getCurrentSkuImage();
                    if (!TextUtils.isEmpty(url)) {
                        imgUrl2 = url;
                    }
                }

            }
            loadImage(layoutShowBig2, imgViews.get(1), imgUrl2);
            skuSelectView2.setThumbUrl(imgUrl2);


        } else if (count >= 3) {
            skuViews.get(0).setVisibility(View.VISIBLE);
            skuViews.get(1).setVisibility(View.VISIBLE);
            skuViews.get(2).setVisibility(View.VISIBLE);

            cardViews.get(0).setVisibility(View.VISIBLE);
            cardViews.get(1).setVisibility(View.VISIBLE);
            cardViews.get(2).setVisibility(View.VISIBLE);

            String imgUrl1 = goodThumb;
            if (skus.containsKey("1")) {
                Sku sku = skus.get("1");
                if (sku != null) {
                    String url = sku.getCurrentSkuImage();
                    if (!TextUtils.isEmpty(url)) {
                        imgUrl1 = url;
                    }
                }

            }

            loadImage(layoutShowBig1, imgViews.get(0), imgUrl1);
            skuSelectView1.setThumbUrl(imgUrl1);


            String imgUrl2 = goodThumb;
            if (skus.containsKey("2")) {
                Sku sku = skus.get("2");
                if (sku != null) {
                    String url = sku.getCurrentSkuImage();
                    if (!TextUtils.isEmpty(url)) {
                        imgUrl2 = url;
                    }
                }

            }
            loadImage(layoutShowBig2, imgViews.get(1), imgUrl2);
            skuSelectView2.setThumbUrl(imgUrl2);


            String imgUrl3 = goodThumb;
            if (skus.containsKey("3")) {
                Sku sku = skus.get("3");
                if (sku != null) {
                    String url = sku.getCurrentSkuImage();
                    if (!TextUtils.isEmpty(url)) {
                        imgUrl3 = url;
                    }
                }

            }
            loadImage(layoutShowBig3, imgViews.get(2), imgUrl3);
            skuSelectView3.setThumbUrl(imgUrl3);

        } else {
            skuViews.get(0).setVisibility(View.GONE);
            skuViews.get(1).setVisibility(View.GONE);
            skuViews.get(2).setVisibility(View.GONE);

            cardViews.get(0).setVisibility(View.GONE);
            cardViews.get(1).setVisibility(View.GONE);
            cardViews.get(2).setVisibility(View.GONE);
        }
        // For every selected entry, the card summary, the image and the panel stock are restored.
        // The stock then follows the same rule as the panel listeners: SKU stock alone when a row
        // matches, otherwise the smaller of it and the product stock.
        if (skus.size() > 0) {
            for (Map.Entry<String, Sku> entry : skus.entrySet()) {
                Sku sku = entry.getValue();

                String key = entry.getKey();
                if ("1".equals(key)) {

                    if (sku.isSelected()) {
                        loadImage(layoutShowBig1, imgViews.get(0), sku.getMainImage());
                        stocks.put("1", sku.getStockQuantity());
                        String alreayStr = "已选:" + getAlreadySelectedAttributeValue(sku.getAttributes());
                        tv1.setText(alreayStr);
                        tv1.setTextColor(color919499);
                        cardView1.setCardBackgroundColor(colorF5F5F5);
                    }
                } else if ("2".equals(key)) {

                    if (sku.isSelected()) {
                        loadImage(layoutShowBig2, imgViews.get(1), sku.getMainImage());
                        stocks.put("2", sku.getStockQuantity());
                        String alreayStr = "已选:" + getAlreadySelectedAttributeValue(sku.getAttributes());
                        tv2.setText(alreayStr);
                        tv2.setTextColor(color919499);
                        cardView2.setCardBackgroundColor(colorF5F5F5);

                    }
                } else if ("3".equals(key)) {

                    if (sku.isSelected()) {
                        loadImage(layoutShowBig3, imgViews.get(2), sku.getMainImage());
                        stocks.put("3", sku.getStockQuantity());
                        String alreayStr = "已选:" + getAlreadySelectedAttributeValue(sku.getAttributes());
                        tv3.setText(alreayStr);
                        tv3.setTextColor(color919499);
                        cardView3.setCardBackgroundColor(colorF5F5F5);
                    }
                }

            }


            JSONObject jsonObject = matchGood(false);
            if (jsonObject != null) {

                showStock(tvSelectedNumber, getLastMinStock());
            } else {

                showStock(tvSelectedNumber, getMinStock());
            }
        }
        // Runs last, so the discount row uses the row matched just above, if any.
        showFirstOrderPrice();
    }

    /**
     * Looks up each attribute value id in attributeMap and joins the results with spaces. An id
     * missing from the map appends the text "null".
     */
    private String getAlreadySelectedAttributeValue(List<SkuAttribute> attributes) {

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < attributes.size(); i++) {
            SkuAttribute attribut = attributes.get(i);

            stringBuffer.append(attributeMap.get(attribut.getValue()));

            stringBuffer.append(" ");
        }

        return stringBuffer.toString();
    }

    /**
     * The threshold comes from the "stock_number" preference, and a missing or non-positive value
     * becomes 1500. With 1500, a stock of 2000 shows "库存充足", 20 shows "库存紧张", and 0 or below shows
     * "已抢空".
     */
    private void showStock(AppCompatTextView view, int num) {
        String orStr = "" + num;
        SharedPreferences appPreference = LattePreference.getAppPreference();
        int stock_number = appPreference.getInt("stock_number", 1500);
        stock_number = stock_number > 0 ? stock_number : 1500;
        if (stockType.equals("chinese")) {
            view.setText(num >= stock_number ? "库存充足" : (num > 0 && num < stock_number) ? "库存紧张" : "已抢空");
        } else {
            view.setText("库存：" + orStr);
        }
    }

    /**
     * A crop suffix for a 100pt square, formatted from a string resource, is appended to the URL.
     * GIF URLs get no suffix. The plain URL is kept in the layout's tag.
     */
    private void loadImage(LinearLayoutCompat view, ImageView imageView, String imgUrl) {

        int size = AutoSizeUtils.pt2px(mContext, 100);
        String cute_url = String.format(mContext.getString(R.string.String_image_url_crop_info), size, size, size, size);
        view.setTag(imgUrl);
        if (!TextUtils.isEmpty(imgUrl) && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) {
            cute_url = "";
        }
        ImageShowUtils.load(mContext, imageView, imgUrl + cute_url, ImageOptionUtils.getNormalOptions().fitCenter());
    }


    /**
     * Selects the given item in the panel at singleIndex before showing its large image.
     */
    public void showBigImage(int singleIndex, int skuSelectViewIndex) {

        skuViews.get(singleIndex).onItemSelected(skuSelectViewIndex);
        skuViews.get(singleIndex).showBigImage(skuSelectViewIndex);
    }


    /**
     * Routes every registered click: close, large image, scroll to card, minus and plus, insurance
     * toggle, service protocol, and the buy and cart buttons.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iconClose) {
            dismiss();
            if (mListener != null) {
                mListener.onClose();
            }
        } else if (id == R.id.layoutShowBig1 || id == R.id.layoutShowBig2 || id == R.id.layoutShowBig3) {
            if (id == R.id.layoutShowBig2) {


                skuSelectView2.showBigImage();
            } else if (id == R.id.layoutShowBig3) {
                skuSelectView3.showBigImage();
            } else if (id == R.id.layoutShowBig1) {
                skuSelectView1.showBigImage();
            }
        } else {
            if (id == R.id.cardView1) {
                // Card 1 always scrolls to the top. Cards 2 and 3 use the panel tops recorded in
                // viewTopListener.
                scollView.smoothScrollTo(0, 0, 300);
            } else if (id == R.id.cardView2) {
                scollView.smoothScrollTo(0, topCardView2, 300);
            } else if (id == R.id.cardView3) {
                scollView.smoothScrollTo(0, topCardView3, 300);
            } else if (id == R.id.tvSub) {
                // tvSub lowers the quantity through plusPopMethod, and tvAdd raises it through
                // addPopMethod.
                plusPopMethod();
            } else if (id == R.id.tvAdd) {
                addPopMethod();
            } else if (id == R.id.tvServiceInfo) {
                // The listener gets the new state before the tag and style change. Characters 6 to
                // 18 of the long title are grayed, which covers the space and the text after
                // "退换省心服务".
                boolean selected = (boolean) tvServiceInfo.getTag();
                if (mListener != null) {
                    mListener.onInsuranceService(!selected);
                }
                if (selected) {
                    tvServiceInfo.setTag(false);
                    tvServiceInfo.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
                    tvServiceInfo.setBackgroundResource(R.drawable.tag_unselected_bg);
                    tvGuaranteeServiceTitle2.setText("退换省心服务");
                    tvServiceInfo.getPaint().setFakeBoldText(false);
                } else {
                    tvServiceInfo.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                    tvServiceInfo.setBackgroundResource(R.drawable.tag_good_detail_selected_bg);
                    tvServiceInfo.setTag(true);
                    SpannableString spannableString = new SpannableString("退换省心服务 一键上门取件，免费退换");
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_color_text_919499)), 6, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tvGuaranteeServiceTitle2.setText(spannableString);
                    tvServiceInfo.getPaint().setFakeBoldText(true);
                }

            } else if (id == R.id.tvServiceTitle) {
                getComProtocol();
            } else if (id == R.id.iconService) {

                getComProtocol();

            } else if (id == R.id.layoutBuy || id == R.id.tvAddCart) {
                // matchGood(true) prompts for any open panel and returns null. Otherwise it
                // returns the matched row, or null if no row has the joined ids.
                JSONObject jsonObject = matchGood(true);
                if (jsonObject != null) {

                    String text = tvNumber.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show("数量不能为空");
                        return;
                    }
                    int number;
                    try {
                        number = Integer.valueOf(text);
                    } catch (NumberFormatException e) {
                        ToastUtils.show("填写的数量不符合规范或者数量过大");
                        return;
                    }
                    // Zero or negative quantities end the action without a message.
                    if (number <= 0) {
                        return;
                    }
                    // The stock is refreshed from the selected SKUs, so the limit check uses the
                    // matched SKU's stock and not the product stock.
                    stock = getLastMinStock();
                    if (!isOrderChangeSku) {
                        if (judgetBuyAndAdd(number)) {
                            return;
                        }
                    }
                    int skuId = jsonObject.getIntValue("id");
                    if (id == R.id.layoutBuy) {
                        if (mListener != null) {
                            // In cart mode the buy button, labelled "加入购物车", calls
                            // onShopCartClick, and the cart button opens the cart route instead of
                            // calling onBlackButton.
                            if (isGoToShopCart) {
                                mListener.onShopCartClick(number, skuId, (boolean) tvServiceInfo.getTag() ? 1 : 0);
                            } else {
                                mListener.onRedButton(number, skuId, position, (boolean) tvServiceInfo.getTag() ? 1 : 0);
                            }
                        }
                    } else if (id == R.id.tvAddCart) {
                        if (isGoToShopCart) {
                            ARouter.getInstance().build("/good/coupon/shop/cart")
                                    .navigation();
                        } else {
                            if (mListener != null) {
                                mListener.onBlackButton(number, skuId, (boolean) tvServiceInfo.getTag() ? 1 : 0);
                            }
                        }
                    }
                } else {
                    // Shown when panels are resolved but no row matches; if every panel is
                    // selected, the text is just "请选择".
                    ToastUtils.show(getSingleString());
                }

            }
        }

    }

    /**
     * When insurance is supported and platform-given, the toggle is shown as selected and
     * disabled, with its tag true, so buy actions send 1. When it is paid, the toggle starts
     * unselected and the whole block is hidden for a fee of 0 or less.
     */
    public void setInsuranceInfo(boolean mIsSupportInsurance, double mInsuranceFee, boolean isPlatformGive) {
        this.mIsSupportInsurance = mIsSupportInsurance;
        this.mInsuranceFee = mInsuranceFee;
        this.isPlatformGive = isPlatformGive;
        if (mIsSupportInsurance) {
            layoutGuaranteeService.setVisibility(View.VISIBLE);
            if (isPlatformGive) {
                tvServiceInfo.setText("退换免费上门取件｜平台赠送");
                SpannableString spannableString = new SpannableString("退换省心服务 一键上门取件，免费退换");
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_color_text_919499)), 6, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGuaranteeServiceTitle2.setText(spannableString);
                tvServiceInfo.setEnabled(false);
                tvServiceInfo.setTag(true);
                tvServiceInfo.getPaint().setFakeBoldText(true);
            } else {
                tvServiceInfo.setText("退换免费上门取件｜¥" + TonnyUtil.doubleTrans(mInsuranceFee));
                tvServiceInfo.setTag(false);
                tvGuaranteeServiceTitle2.setText("退换省心服务");
                tvServiceInfo.getPaint().setFakeBoldText(false);

                if (mInsuranceFee<=0){
                    layoutGuaranteeService.setVisibility(View.GONE);
                }else {
                    layoutGuaranteeService.setVisibility(View.VISIBLE);
                }

            }
        } else {
            layoutGuaranteeService.setVisibility(View.GONE);
        }
    }

    /**
     * 0 clears the toggle; any other value selects it and shows the long title.
     */
    public void setInsuranceSelect(int insuranceSelect) {
        if (insuranceSelect == 0) {//不保险了
            tvServiceInfo.setTag(false);
            tvServiceInfo.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
            tvServiceInfo.setBackgroundResource(R.drawable.tag_unselected_bg);
            tvGuaranteeServiceTitle2.setText("退换省心服务");
            tvServiceInfo.getPaint().setFakeBoldText(false);
        } else {
            tvServiceInfo.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
            tvServiceInfo.setBackgroundResource(R.drawable.sku_item_selector_2);
            tvServiceInfo.setTag(true);
            SpannableString spannableString = new SpannableString("退换省心服务 一键上门取件，免费退换");
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_color_text_919499)), 6, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvGuaranteeServiceTitle2.setText(spannableString);
            tvServiceInfo.getPaint().setFakeBoldText(true);
        }

    }

    // 是否可以加购
    public void isAddCard(boolean flag){
        if(mGoodsTypes==19|| mGoodsTypes==17
                || mGoodsTypes==18 ) {
            iconPing.setVisibility(flag ? View.VISIBLE : View.GONE);
            tvPingInfo.setVisibility(flag ? View.VISIBLE : View.GONE);
        }else {
            iconPing.setVisibility( View.GONE);
            tvPingInfo.setVisibility(View.GONE);


        }
    }


    public void setIsGoToShopCart(boolean isGoToShopCart) {
        this.isGoToShopCart = isGoToShopCart;
        showButtons();
    }

    /**
     * Merges the disabled indices of the visible panels into one list, shifting each panel by the
     * item counts of the panels before it. With panel 1 count 4 and data [1], and panel 2 count 3
     * and data [0, 2], the result is [1, 4, 6].
     */
    public List<Integer> getUnEnableAttrList() {


        List<Integer> data = new ArrayList<>();
        int attrBeforeSize = 0;
        if (skuSelectView1.getVisibility() == View.VISIBLE) {
            Map<String, Object> unEnableAttrList = skuSelectView1.getUnEnableAttrList();
            if (unEnableAttrList.size() > 0) {

                attrBeforeSize = (int) unEnableAttrList.get("count");
                List<Integer> unEnableAttrList1 = (List<Integer>) unEnableAttrList.get("data");
                data.addAll(unEnableAttrList1);
            }
        }


        if (skuSelectView2.getVisibility() == View.VISIBLE) {

            Map<String, Object> unEnableAttrList = skuSelectView2.getUnEnableAttrList();
            if (unEnableAttrList.size() > 0) {
                int attrSize = (int) unEnableAttrList.get("count");
                List<Integer> unEnableAttrList1 = (List<Integer>) unEnableAttrList.get("data");

                for (Integer i : unEnableAttrList1) {

                    data.add(i + attrBeforeSize);
                }
                attrBeforeSize = attrBeforeSize + attrSize;

            }

        }
        if (skuSelectView3.getVisibility() == View.VISIBLE) {

            Map<String, Object> unEnableAttrList = skuSelectView3.getUnEnableAttrList();
            if (unEnableAttrList.size() > 0) {
                int attrSize = (int) unEnableAttrList.get("count");
                List<Integer> unEnableAttrList1 = (List<Integer>) unEnableAttrList.get("data");
                for (Integer i : unEnableAttrList1) {

                    data.add(i + attrBeforeSize);
                }
            }

        }
        return data;
    }


    /**
     * Returns attr_id to value ids in response order; LinkedHashMap keeps that order. As a side
     * effect it fills attributeMap with both value names and group names, and attributeLabel with
     * each value's "label" array.
     */
    private Map<String, List<String>> getSkuGroup(JSONArray properties) {
        int attrSize = properties == null ? 0 : properties.size();

        Map<String, List<String>> map = new LinkedHashMap<>();
        for (int i = 0; i < attrSize; i++) {
            JSONObject property = properties.getJSONObject(i);
            String attr_name = property.getString("attr_name");
            String attr_id = property.getString("attr_id");
            JSONArray childProperties = property.getJSONArray("values");
            List<String> attributlist = new ArrayList<>();
            int childAttrSize = childProperties == null ? 0 : childProperties.size();
            for (int j = 0; j < childAttrSize; j++) {

                JSONObject proPertie = childProperties.getJSONObject(j);
                String attributeValue = proPertie.getString("attribute_value");
                String attribute_id = proPertie.getString("attribute_id");
                attributlist.add(attribute_id);
                attributeMap.put(attribute_id, attributeValue);
                attributeLabel.put(attribute_id, proPertie.getJSONArray("label"));
            }
            map.put(attr_id, attributlist);
            attributeMap.put(attr_id, attr_name);
        }
        return map;
    }


    /**
     * A GET for the product's combined SKU data. The response goes to dataParse on success.
     */
    private void getData() {
        call = RestClient.builder().url("v1/goods/combine-sku")
                .params("goods_id", goodsId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        dataParse(response);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();

    }


    /**
     * Joins the titles of selected panels with two spaces, with no separator after panel 3. skus
     * is a HashMap, so the order of the titles is not guaranteed.
     */
    private String configChoseSkuToDetail() {

        StringBuffer choseText = new StringBuffer();
        if (skus != null && skus.size() > 0) {
            for (Map.Entry<String, Sku> entry : skus.entrySet()) {
                Sku sku = entry.getValue();
                if (sku.isSelected()) {
                    String key = entry.getKey();
                    if ("1".equals(key)) {
                        choseText.append(skuSelectView1.getTitle());
                        choseText.append("  ");

                    } else if ("2".equals(key)) {

                        choseText.append(skuSelectView2.getTitle());
                        choseText.append("  ");
                    } else if ("3".equals(key)) {

                        choseText.append(skuSelectView3.getTitle());
                    }
                }
            }
        }
        return choseText.toString();
    }

    /**
     * Reports the chosen titles and the quantity field's number, or mCurrentCount when the field
     * is empty, and then cancels the product-data request if it is still running.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (onGoodForGoodsDetail != null) {
            String s = configChoseSkuToDetail();
            if (EmptyUtils.isNotEmpty(tvNumber.getText().toString())) {
                int i = Integer.valueOf(tvNumber.getText().toString());
                onGoodForGoodsDetail.onGetTextAndNumber(s, i);
            } else {
                onGoodForGoodsDetail.onGetTextAndNumber(s, mCurrentCount);
            }

        }
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    OnGoodForGoosDetailListener onGoodForGoodsDetail;

    public void setOnGoodForGoodsDetailListener(OnGoodForGoosDetailListener onGoodForGoodsDetail) {
        this.onGoodForGoodsDetail = onGoodForGoodsDetail;
    }

    public interface OnGoodForGoosDetailListener {
        void onGetTextAndNumber(String sss, int number);
    }

    /**
     * Cart mode overrides everything and shows both buttons. Otherwise the goods type code picks
     * the buttons and their labels. Codes not listed keep the current state.
     */
    private void showButtons() {
        if (isGoToShopCart) {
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
                // For codes 3 and 4, only fromType 1 or 5 offers purchase. A parsed goods_type
                // other than 0 also shows the add-to-cart button next to it.
                if (fromType == 1 || fromType == 5) {
                    if (goodsType == 0) {
                        mTvAddCart.setVisibility(View.GONE);
                        mLayoutBuy.setVisibility(View.VISIBLE);
                        mTvBuy.setText("立即购买");
                        dymicSetBy();
                    }else {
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
            case 17:
            case 18:
            case 19:
                tvPingInfo.setVisibility(View.VISIBLE);
                iconPing.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.GONE);
                mLayoutBuy.setVisibility(View.VISIBLE);
                dymicSetBy();
                mTvBuy.setText(R.string.ec_string_confirm);
                break;
            default:
                break;
        }
    }

    /**
     * Gives the buy layout side margins of 12pt and a bottom margin of 20pt, plus its own
     * background, for layouts where it stands alone.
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
     * Returns true to block the action. Stock 0 always blocks. Over the maximum, the quantity is
     * rounded down, written back to the shown text, and the action is blocked.
     */
    private boolean judgetBuyAndAdd(int number) {
        stockTips();
        if (stock == 0) {
            ToastUtils.show("数量超出库存范围了～");
            tvNumber.setText(String.valueOf(number));
            return true;
        }

        int num = number;
        if (num > resultMax) {
            String tips = tipsMap.get(resultMax);
            if (EmptyUtils.isNotEmpty(tips)) {
                ToastUtils.show(tips);
            }
            num = fixNumberWithMax(num, zuNumber, resultMax);
        }
        int minNumber1 = getMinNumber();
        if (num < minNumber1) {
            num = minNumber1;
        }
        // At the minimum quantity, a stock below it blocks the action, because no valid quantity
        // fits.
        if (num == minNumber1) {
            if (num > stock) {
                ToastUtils.show("数量超出库存范围了～");
                return true;
            }
        }
        // A quantity that had to be cut down is written back, and the action is blocked so the
        // user can confirm the new value.
        if (num < number) {
            tvNumber.setText(String.valueOf(num));
            return true;
        }
        return false;
    }

    /**
     * Increases by zuNumber when it is above 1, otherwise by 1. Example: 6 with step 3 and
     * resultMax 7 gives 9, which is cut back to 6 with the limit tip. Non-numeric text shows a
     * format message.
     */
    private void addPopMethod() {
        try {
            stockTips();
            int number = Integer.valueOf(tvNumber.getText().toString().trim());
            if (stock == 0) {
                ToastUtils.show("数量超出库存范围了～");
                tvNumber.setText(String.valueOf(number));
                return;
            }

            int num = 0;

            if (zuNumber > 1) {
                num = number + zuNumber;
            } else {
                num = number + 1;
            }

            if (num > resultMax) {
                String tips = tipsMap.get(resultMax);
                if (EmptyUtils.isNotEmpty(tips)) {
                    ToastUtils.show(tips);
                }

                num = fixNumberWithMax(num, zuNumber, resultMax);

            }
            int minNumber1 = getMinNumber();
            if (num < minNumber1) {
                num = minNumber1;
            }
            if (num == minNumber1) {
                if (num > stock) {
                    ToastUtils.show("数量超出库存范围了～");
                }
            }

            tvNumber.setText(String.valueOf(num));

        } catch (NumberFormatException e) {
            ToastUtils.show("填写的数量不符合规范或者数量过大");
        }
    }

    /**
     * Decreases the quantity. With a step above 1, 9 with step 3 gives 6, while 4 gives 1, which
     * is below the step, so it becomes 3. With step 1 it subtracts 1 and then raises the result to
     * the minimum. Empty text does nothing.
     */
    private void plusPopMethod() {
        stockTips();
        String stringNum = tvNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(stringNum)) {
            int number = Integer.valueOf(stringNum);
            if (stock == 0) {
                ToastUtils.show("数量超出库存范围了～");
                tvNumber.setText(String.valueOf(number));
                return;
            }

            int num = 0;
            if (zuNumber > 1) {
                int temp = number - zuNumber;
                if (temp <= 0 || temp < zuNumber) {
                    num = zuNumber;
                } else {
                    num = temp;
                }
            } else {
                num = number - 1;
            }

            if (num > resultMax) {
                String tips = tipsMap.get(resultMax);
                if (EmptyUtils.isNotEmpty(tips)) {
                    ToastUtils.show(tips);
                }
                num = fixNumberWithMax(num, zuNumber, resultMax);
            }
            int minNumber1 = getMinNumber();
            if (num < minNumber1) {
                num = minNumber1;
            }
            if (num == minNumber1) {
                if (num > stock) {
                    ToastUtils.show("数量超出库存范围了～");
                }
            }
            tvNumber.setText(String.valueOf(num));
        }


    }

    /**
     * Posts a raw request for the protocol at position "close_account_page" and shows the first
     * entry. When is_pop_up is 1 it opens the popup route; otherwise it starts the detail screen.
     * An empty data array does nothing.
     */
    private void getComProtocol() {
        Call call = RestClient.builder()
                .url("v1/protocol/get-protocol")
                .params("position", "close_account_page")
                .raw()
                .success(response -> {
                    JSONObject object = JSON.parseObject(response);
                    JSONArray jsonArray = object.getJSONArray("data");
                    int size = jsonArray == null ? 0 : jsonArray.size();
                    if (size == 0) {
                        return;
                    }
                    List<JSONObject> list = new ArrayList<>();
                    JSONObject protocolObject = jsonArray.getJSONObject(0);
                    list.add(protocolObject);
                    String protocolName = protocolObject.getString("protocol_name");
                    String protocolContent = protocolObject.getString("protocol_content");
                    int isShowPop = protocolObject.getIntValue("is_pop_up");
                    String popContent = protocolObject.getString("pop_up_content");

                    EmptyUtils.isNotEmpty(protocolName);
                    if (isShowPop == 1) {
                        ARouter.getInstance().build("/mine/sign/pop")
                                .withString("name", protocolName)
                                .withString("popContent", popContent)
                                .withString("content", protocolContent)
                                .navigation();
                    } else {
                        mContext.startActivity(AuthDetailCotentDelegate.newInstance(mContext,protocolName, protocolContent));
                    }
                })
                .error(new GlobleError()
                {

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                      }
                })
                .build()
                .postRaw();
        // The request is added to mCalls, a list this class uses but does not declare.
        mCalls.add(call);
    }

}
