/*
 * Binds the rows of a shopping-cart RecyclerView, picking a layout and binding code in convert by
 * item type: cart items (6), a header for invalid items (7), invalid items (88), an empty-cart
 * view (108) and product cells (9 and 8). On item rows the user can toggle selection and change
 * the quantity with minus, plus or a typed-count dialog. Each change is clamped by
 * fixNumberWithMax and getMinNumber and sent through cartAdd, cartSub or cartSetNumber; on success
 * the entity is updated. The running selected total mSelectPrice is shared state:
 * getTotalPriceByCheck rebuilds it on the row flagged LAST_ITEM_POSITION, resetSelectPrice also
 * sets it, and each toggle or count change then adjusts it. Results go to a weakly held
 * ShopCartDelegate and an ICartItemListener, and countdown times live in mTimes keyed by layout
 * position.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseLongArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.ICartItemListener;
import com.qualeza.latte.ec.cart.delegate.ShopCartDelegate;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.IndexType;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleRecyclerAdapter;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.swipe.EasySwipeMenuLayout;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.timer.BaseTimerTask;
import com.qualeza.latte.util.timer.ITimerListener;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * The mData list and mContext come from MultipleRecyclerAdapter. The item type codes registered in
 * the constructor are the same literals that convert and onViewAttachedToWindow compare against.
 */
public final class ShopCartAdapter_V1 extends MultipleRecyclerAdapter {
    private static final String TAG = "ShopCartAdapter_V1";
    /**
     * 小数的位数
     */
    private static final int EXTRAC_FLOT_NUMBER = 2;
    /**
     * Glide options: cache source and transformed images on disk, center-crop, and skip the load
     * animation.
     */
    private static final RequestOptions OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .dontAnimate();
    /**
     * Each Call started by cartAdd, cartSetNumber or cartSub is appended here, so
     * onDetachedFromRecyclerView can cancel the ones still running.
     */
    private ArrayList<Call> mCalls = new ArrayList<>();
    /**
     * Receives onItemSelected after a selection toggle and onItemClick after a count change. Both
     * calls are guarded by a null check, so a missing listener only skips the notification.
     */
    private ICartItemListener mCartItemListener = null;
    /**
     * 所有已经选中的商品的价格总计
     */
    private double mSelectPrice = 0;
    /**
     * Held weakly so the adapter does not keep the delegate reachable. get() returns null once the
     * delegate is collected, which is why most uses check it first.
     */
    private WeakReference<ShopCartDelegate> mDelegate = null;
    private LayoutInflater mInflater;
    /**
     * Stays -1 until setMemberType is called. It is passed to the ViewConfig helpers when product
     * cells of type 8 are bound.
     */
    private int mMemberType = -1;
    /**
     * When 1, the minus, plus and count views of an item row open the delegate's showStandard
     * instead of editing the count in place. It is also passed to the detail route. Handlers read
     * the field at click time, so a change takes effect without rebinding.
     */
    private int isPiFa = 0;

    /**
     * Timers keyed by row index, filled by initTimer or swapped out along with mTimes by setTimes.
     */
    private SparseArray<Timer> mTimers = new SparseArray<>();
    /**
     * Remaining countdown milliseconds keyed by layout position. convert and the attach listener
     * read it to start a row's CountdownView, initTimer takes 1000 from an entry each second, and
     * updateTime or setTimes set it from outside.
     */
    private SparseLongArray mTimes = new SparseLongArray();

    /**
     * Registers one layout per item type code. A new row type needs both a registration here and a
     * case in convert.
     */
    public ShopCartAdapter_V1(List<MultipleItemEntity> data) {
        super(data);
        mInflater = null;
        addItemType(6, R.layout.item_shop_cart_v1);
        addItemType(7, R.layout.item_shop_cart_v1_title);
        addItemType(88, R.layout.item_shop_cart_v1_loss);
        addItemType(108, R.layout.empty_list_cart);
        addItemType(9, R.layout.item_guesslike_title);
        addItemType(8, R.layout.rp_search_result_good_nomarl);
    }

    /**
     * Returns the delegate, or null once it has been garbage-collected.
     */
    public ShopCartDelegate getDelegate() {
        return mDelegate.get();
    }

    /**
     * Wraps the delegate in a fresh WeakReference. Row handlers dereference mDelegate, so this
     * must run before rows are bound.
     */
    public void setDelegate(ShopCartDelegate delegate) {
        mDelegate = new WeakReference<>(delegate);
    }

    public void setCartItemListener(ICartItemListener listener) {
        this.mCartItemListener = listener;
    }

    public void setIsPiFa(int isPiFa) {
        this.isPiFa = isPiFa;
    }

    /**
     * 获取所有勾选的商品的价格总计
     */
    public double getTotalPriceByCheck() {
        // Walks every row and keeps only type 6 rows whose IS_SELECTED is true, adding price times
        // count. Prices go through Double.toString into BigDecimal, so the decimal text is used
        // rather than the binary fraction. Each partial sum is rounded half-up to two places: rows
        // 19.9×3 and 0.35×1 give 59.7, then 60.05.
        double total = 0;
        for (MultipleItemEntity entity : mData) {
            // ITEM_TYPE is read from the entity here, while the selection handler below asks
            // getItemViewType for the same decision.
            final int itemType = (Integer) entity.getField(CommonOb.MultipleFields.ITEM_TYPE);
            if (itemType == 6) {
                boolean isSelected = entity.getField(CommonOb.ShopCartItemFields.IS_SELECTED);
                if (isSelected) {
                    final int count = entity.getField(CommonOb.ShopCartItemFields.COUNT);
                    final double price = entity.getField(CommonOb.ShopCartItemFields.PRICE);
                    BigDecimal goodsPrice = new BigDecimal(Double.toString(price));
                    BigDecimal goodsCount = new BigDecimal(Integer.toString(count));
                    // The rounded sum goes through PayUtil.formatToNumber and is parsed back with
                    // Double.valueOf, so total is a plain double between rows.
                    double goodsTotalPrice = Double.valueOf(PayUtil.formatToNumber(new BigDecimal(Double.toString(total)).add(goodsPrice.multiply(goodsCount))
                            .setScale(EXTRAC_FLOT_NUMBER, RoundingMode.HALF_UP).stripTrailingZeros().doubleValue(), EXTRAC_FLOT_NUMBER));
                    total = goodsTotalPrice;
                }
            }
        }
        return total;
    }

    /**
     * 获取购物车总价
     */
    public String getTotalPrice() {
        // Uses the same accumulation as getTotalPriceByCheck, but over every type 6 row whether or
        // not it is selected.
        double total = 0;
        for (MultipleItemEntity entity : mData) {
            final int itemType = (Integer) entity.getField(CommonOb.MultipleFields.ITEM_TYPE);
            if (itemType == 6) {
                final int count = entity.getField(CommonOb.ShopCartItemFields.COUNT);
                final double price = entity.getField(CommonOb.ShopCartItemFields.PRICE);
                BigDecimal goodsPrice = new BigDecimal(Double.toString(price));
                BigDecimal goodsCount = new BigDecimal(Integer.toString(count));
                double goodsTotalPrice = Double.valueOf(PayUtil.formatToNumber(new BigDecimal(Double.toString(total)).add(goodsPrice.multiply(goodsCount))
                        .setScale(EXTRAC_FLOT_NUMBER, RoundingMode.HALF_UP).stripTrailingZeros().doubleValue(), EXTRAC_FLOT_NUMBER));
                total = goodsTotalPrice;
            }
        }
        // TonnyUtil.doubleTrans turns the total into text, and resetSelectPrice parses that text
        // back into a double.
        return TonnyUtil.doubleTrans(total);
    }

    /**
     * 前面少了人民币的符号,只获取选中商品的总计
     */
    public String getSelectPrice() {
        // String.valueOf prints the double as Java does, so a total of 60 comes out as "60.0" and
        // 60.05 as "60.05".
        return String.valueOf(mSelectPrice);
    }

    /**
     * true sets mSelectPrice to the total of the whole cart; false sets it to 0. Later toggles and
     * count changes adjust from this starting value.
     */
    public void resetSelectPrice(boolean isAll) {
        if (isAll) {
            mSelectPrice = Double.valueOf(getTotalPrice());
        } else {
            mSelectPrice = 0;
        }
    }

    @Override
    protected void convert(final MultipleViewHolder holder, final MultipleItemEntity entity) {
        super.convert(holder, entity);
        // holder.getItemViewType returns the code registered in the constructor. A code with no
        // case falls to default and binds nothing.
        final int itemType = holder.getItemViewType();
        switch (itemType) {
            case 7:
                AppCompatTextView itemShopTitleTv = holder.getView(R.id.item_shop_title);
                int yetValid = entity.getField(CommonOb.MultipleFields.NUMBER);
                // The NUMBER field is formatted into the shop_card_loss string resource as text.
                itemShopTitleTv.setText(String.format(mContext.getResources().getString(R.string.shop_card_loss), String.valueOf(yetValid)));

                holder.getView(R.id.iconDelete).setOnClickListener((v) -> {
                    // Clearing the invalid rows is left to the delegate; mData is not changed
                    // here.
                    mDelegate.get().clearAllInvaildGoods();
                });

                break;
            case 6:
                // ID is the cart entry id sent to the server and to deleteSingle. GOODS_ID is the
                // product id passed to the detail page.
                final int itemId = entity.getField(CommonOb.MultipleFields.ID);
                final int goodsId = entity.getField(CommonOb.ShopCartItemFields.GOODS_ID);

                final int status = entity.getField(CommonOb.MultipleFields.STATUS);
                final String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                final String title = entity.getField(CommonOb.ShopCartItemFields.TITLE);
                final String desc = entity.getField(CommonOb.ShopCartItemFields.DESC);
                final int count = entity.getField(CommonOb.ShopCartItemFields.COUNT);
                // stock is read from the SKU_ID field. It is the bound that every quantity request
                // below is checked against.
                final int stock = entity.getField(CommonOb.ShopCartItemFields.SKU_ID);
                // Maps each limit value to the toast for reaching it. Keys are values, not kinds
                // of limit, so when two limits are equal the later put wins: singleMax 5 and stock
                // 5 leave 数量超出库存范围了～ under key 5.
                final Map<Integer, String> tipsMap = new HashMap<>();
                final int singleMax = entity.getField(CommonOb.ShopCartItemFields.SINGLE_MAX);
                final int single_min = entity.getField(CommonOb.ShopCartItemFields.SINGLE_MIN);
                final int limitMax = entity.getField(CommonOb.ShopCartItemFields.LIMIT_MAX);
                final int dayMax = entity.getField(CommonOb.ShopCartItemFields.DAY_MAX);
                final double price = entity.getField(CommonOb.ShopCartItemFields.PRICE);

                final int extend_1 = entity.getField(CommonOb.ExtendFields.EXTEND_1);
                final double extend_2 = entity.getField(CommonOb.ExtendFields.EXTEND_2);

                tipsMap.put(singleMax, "已到达限购数量了～");
                tipsMap.put(limitMax, "已到达限购数量了～");
                tipsMap.put(dayMax, "已到达限购数量了～");
                tipsMap.put(stock, "数量超出库存范围了～");

                // A zero limit counts as no limit and is left out of the list, and resultMax is
                // the smallest limit that remains. With singleMax 5, limitMax 0, dayMax 8 and
                // stock 12, resultMax is 5.
                List<Integer> maxList = new ArrayList<>();
                if (singleMax != 0) {
                    maxList.add(singleMax);
                }
                if (limitMax != 0) {
                    maxList.add(limitMax);
                }
                if (dayMax != 0) {
                    maxList.add(dayMax);
                }
                if (stock != 0) {
                    maxList.add(stock);
                }

                // With all four limits at zero the list gets Integer.MAX_VALUE, so no count ever
                // exceeds resultMax. The tipsMap lookup for that key then finds no entry unless
                // some limit equals it.
                if (maxList.size() == 0) {
                    maxList.add(Integer.MAX_VALUE);
                }

                final int resultMax = (int) Collections.min(maxList);

                // When above 1, zuNumber is the step used by minus, plus and the dialog. It is
                // also the multiple that fixNumberWithMax and getMinNumber round to.
                final int zuNumber = entity.getField(CommonOb.ShopCartItemFields.ZU_NUM);
                Object extend_9 = entity.getField(CommonOb.ExtendFields.EXTEND_9);

                LinearLayoutCompat layoutGuaranteeService = holder.getView(R.id.layoutGuaranteeService);
                AppCompatTextView tvGuaranteeService = holder.getView(R.id.tvGuaranteeServiceInfo);
                AppCompatImageView goodsIv = holder.getView(R.id.image_item_shop_cart);
                AppCompatTextView goodsTitle = holder.getView(R.id.tv_item_shop_cart_title);
                AppCompatTextView goodsDesc = holder.getView(R.id.tv_item_shop_cart_desc);
                AppCompatTextView goodsPrice = holder.getView(R.id.tv_item_shop_cart_price);
                AppCompatTextView iconMinus = holder.getView(R.id.icon_item_minus);
                AppCompatTextView iconPlus = holder.getView(R.id.icon_item_plus);
                AppCompatTextView tvCount = holder.getView(R.id.tv_item_shop_cart_count);
                AppCompatTextView tvReselect = holder.getView(R.id.tvReselect);
                ConstraintLayout tv_item_shop_cart_desc_cly = holder.getView(R.id.tv_item_shop_cart_desc_cly);

                AppCompatTextView tvFail = holder.getView(R.id.tvFail);
                IconTextView iconIsSelected = holder.getView(R.id.icon_item_shop_cart);

                LinearLayoutCompat rootIconLayout = holder.getView(R.id.layoutIcon);
                AppCompatButton btnRight = holder.getView(R.id.right);
                EasySwipeMenuLayout easyMenu = holder.getView(R.id.easyMenu);
                CountdownView tv_item_shop_cart_time_countdown = holder.getView(R.id.tv_item_shop_cart_time_countdown);
                LinearLayoutCompat coutLinearLly = holder.getView(R.id.tv_item_shop_cart_time);
                AppCompatTextView tv_item_shop_cart_time_desc = holder.getView(R.id.tv_item_shop_cart_time_desc);
                ShapeTextView tvReduceSure = holder.getView(R.id.tvReduce_sure);

                int cycleReduceSwitch = entity.getField(CommonOb.GoodFields.CYCLE_REDUCE_SWITCH);
                int cycleReduceIsMinPrice = entity.getField(CommonOb.GoodFields.CYCLE_REDUCE_IS_MIN_PRICE);
                String cycleReduceMessage = entity.getField(CommonOb.GoodFields.CYCLE_REDUCE_MESSAGE);
                int cycleReduceIsShowAfterCoupon = entity.getField(CommonOb.GoodFields.CYCLE_REDUCE_IS_SHOW_AFTER_COUPON);

                // An IS_MIN_PRICE value of 0 gives a #FFF2EE fill with a 4pt corner radius
                // converted to pixels. Any other value gives a white fill with square corners.
                if (cycleReduceIsMinPrice == 0) {
                    tvReduceSure.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFF2EE"))
                            .setRadius(AutoSizeUtils.pt2px(mContext, 4))//设置裁切的半径，不设置就是直角

                            .buildBackgroundDrawable();
                } else {
                    tvReduceSure.getShapeDrawableBuilder().setRadius(0)
                            .setSolidColor(Color.parseColor("#FFFFFF"))
                            .buildBackgroundDrawable();
                }

                // The label shows only when the switch is 1 and the message is non-empty.
                // Otherwise its text is also cleared, so a reused holder keeps nothing from its
                // previous row.
                if (EmptyUtils.isNotEmpty(cycleReduceMessage) && cycleReduceSwitch == 1) {
                    tvReduceSure.setText(cycleReduceMessage);
                    tvReduceSure.setVisibility(View.VISIBLE);
                } else {
                    tvReduceSure.setText("");
                    tvReduceSure.setVisibility(View.GONE);
                }

                // extend_1 equal to 1 shows the layout, but its text is set either way. EXTEND_15
                // equal to 1 selects the fixed 平台赠送 text; otherwise extend_2 is shown after ¥.
                layoutGuaranteeService.setVisibility(extend_1 == 1 ? View.VISIBLE : View.GONE);

                int is_returnfree = entity.getField(CommonOb.ExtendFields.EXTEND_15);

                tvGuaranteeService.setText("退换免费上门取件｜" + (is_returnfree == 1 ? ("平台赠送") : ("¥" + TonnyUtil.doubleTrans(extend_2))));

                // SparseLongArray.get returns 0 for a missing key, so a row with no mTimes entry
                // hides the countdown.
                long cycleReduceCountDownTime = mTimes.get(holder.getLayoutPosition());

                if (cycleReduceCountDownTime > 0) {
                    tv_item_shop_cart_time_countdown.setVisibility(View.VISIBLE);
                    coutLinearLly.setVisibility(View.VISIBLE);
                    // CountdownView.start takes the remaining time in milliseconds, the same unit
                    // that initTimer decrements in 1000 steps.
                    tv_item_shop_cart_time_countdown.start(cycleReduceCountDownTime);
                    // When the countdown finishes, it and its container are hidden.
                    tv_item_shop_cart_time_countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            coutLinearLly.setVisibility(View.GONE);
                            tv_item_shop_cart_time_countdown.setVisibility(View.GONE);
                        }
                    });
                } else {
                    coutLinearLly.setVisibility(View.GONE);
                    tv_item_shop_cart_time_countdown.setVisibility(View.GONE);
                }
                // Each time the view is attached again, the countdown restarts from the current
                // mTimes value for the holder's layout position. Time that passed off screen is
                // counted only if initTimer or updateTime kept that entry current.
                tv_item_shop_cart_time_countdown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        Log.e(TAG, "getTitleView: onViewAttachedToWindow");//与RecyclerView绑定的时候，就重新开始计时
                        long finalCycleReduceCountDownTime = mTimes.get(holder.getLayoutPosition());
                        CountdownView countdownView = (CountdownView) v;
                        countdownView.start(finalCycleReduceCountDownTime);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });
                //                根据Tag设置标题颜色
                final boolean isTag = entity.getField(CommonOb.MultipleFields.TAG);
                // TAG selects a grey or a dark title color. The status branch below sets the title
                // color again afterwards, for both outcomes.
                if (isTag) {
                    goodsTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
                } else {
                    goodsTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_050505));
                }

                // When IS_CREDIT is 1 the title is drawn with a 先用后付 tag by
                // TonnyUtil.addTagBySpecial. Other rows go through ViewConfig with extend_9, but
                // only when the title is non-empty.
                if (((Integer) entity.getField(CommonOb.GoodFields.IS_CREDIT)) == 1) {
                    TonnyUtil.addTagBySpecial(goodsTitle, title, "先用后付");
                } else {

                    if (EmptyUtils.isNotEmpty(title)) {
                        ViewConfig.rootInPlatFormTypeWithImage(mContext, extend_9, title, goodsTitle);
                    }

                }
                goodsDesc.setText(desc);

                // When CYCLE_REDUCE_IS_SHOW_AFTER_COUPON is 1, the price gets a 券后 suffix and the
                // style that handles it; otherwise it is the plain ¥ price and style.
                if (cycleReduceIsShowAfterCoupon == 1) {
                    goodsPrice.setText("¥" + TonnyUtil.doubleTrans(price) + "券后");
                    TonnyUtil.tonnyShopCartMoneyAndCpStyle(mContext, goodsPrice);
                } else {

                    goodsPrice.setText("¥" + TonnyUtil.doubleTrans(price));
                    TonnyUtil.tonnyShopCartMoneyStyle(mContext, goodsPrice);
                }

                final String countText = String.valueOf(count);
                tvCount.setText(countText);
                // The crop suffix is a string resource filled with the 100pt size in pixels four
                // times. It is appended unless the URL ends in .gif or .GIF. An empty or null URL
                // also gets the suffix, because the isEmpty test comes first and is true.
                int gSize = AutoSizeUtils.pt2px(mContext, 100);
                String gccf = String.format(mContext.getString(R.string.String_image_url_crop_info), gSize, gSize, gSize, gSize);//图片裁剪后缀
                String gccf_end = "";
                //动图不加裁剪后缀
                if (TextUtils.isEmpty(imageUrl) || !(imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
                    gccf_end = gccf;
                }
                ImageShowUtils.load(mContext, goodsIv, imageUrl + gccf_end, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 3)));

                // A status of 0 shows the tvFail label with a grey title and price. Any other
                // status hides the label and uses the normal colors.
                if (status == 0) {
                    tvFail.setVisibility(View.VISIBLE);
                    goodsTitle.setTextColor(Color.parseColor("#BBBBBB"));
                    goodsPrice.setTextColor(Color.parseColor("#999999"));
                } else {
                    goodsTitle.setTextColor(Color.parseColor("#333333"));
                    goodsPrice.setTextColor(Color.parseColor("#FB6A2B"));
                    tvFail.setVisibility(View.GONE);
                }

                //普通选中状态
                final boolean isSelected = entity.getField(CommonOb.ShopCartItemFields.IS_SELECTED);
                // The glyph and color are set from IS_SELECTED on every bind, so a reused holder
                // always shows its current entity's state.
                if (isSelected) {
                    iconIsSelected.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.app_main));
                    iconIsSelected.setText("{icon-7a7}");
                } else {
                    iconIsSelected.setText("{icon-70c}");
                    iconIsSelected.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                }

                // On the row flagged LAST_ITEM_POSITION, the running total is rebuilt from all
                // selected rows, replacing whatever the step-by-step updates left in mSelectPrice,
                // and is then pushed to the delegate. This happens only when that row is bound.
                if ((boolean) entity.getField(CommonOb.GoodFields.LAST_ITEM_POSITION)) {

                    mSelectPrice = getTotalPriceByCheck();

                    if (mDelegate.get() != null) {
                        mDelegate.get().onChangeTotalPrice(mSelectPrice);
                    }
                }

                // Toggles IS_SELECTED and moves mSelectPrice by this row's price times count,
                // without rescanning the cart. Deselecting a 19.9×3 row from 60.05 leaves 0.35.
                // The count comes from the entity's COUNT, which the quantity handlers update on
                // success.
                rootIconLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if ((boolean) entity.getField(CommonOb.ShopCartItemFields.IS_SELECTED)) {
                            iconIsSelected.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                            iconIsSelected.setText("{icon-70c}");
                            entity.setField(CommonOb.ShopCartItemFields.IS_SELECTED, false);
                            final int count = entity.getField(CommonOb.ShopCartItemFields.COUNT);
                            final double price = entity.getField(CommonOb.ShopCartItemFields.PRICE);
                            BigDecimal goodsPrice = new BigDecimal(Double.toString(price));
                            BigDecimal goodsCount = new BigDecimal(Integer.toString(count));
                            double goodsTotalPrice = Double.valueOf(PayUtil.formatToNumber(new BigDecimal(Double.toString(mSelectPrice)).subtract(goodsPrice.multiply(goodsCount))
                                    .setScale(EXTRAC_FLOT_NUMBER, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().doubleValue(), EXTRAC_FLOT_NUMBER));
                            mSelectPrice = goodsTotalPrice;
                        } else {
                            iconIsSelected.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.app_main));
                            iconIsSelected.setText("{icon-7a7}");
                            entity.setField(CommonOb.ShopCartItemFields.IS_SELECTED, true);
                            final int count = entity.getField(CommonOb.ShopCartItemFields.COUNT);
                            final double price = entity.getField(CommonOb.ShopCartItemFields.PRICE);
                            BigDecimal goodsPrice = new BigDecimal(Double.toString(price));
                            BigDecimal goodsCount = new BigDecimal(Integer.toString(count));
                            double goodsTotalPrice = Double.valueOf(PayUtil.formatToNumber(new BigDecimal(Double.toString(mSelectPrice)).add(goodsPrice.multiply(goodsCount))
                                    .setScale(EXTRAC_FLOT_NUMBER, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().doubleValue(), EXTRAC_FLOT_NUMBER));
                            mSelectPrice = goodsTotalPrice;
                        }
                        // The listener receives the new total as text, for example "0.35".
                        if (mCartItemListener != null) {
                            mCartItemListener.onItemSelected(String.valueOf(mSelectPrice));
                        }
                        // The flag starts true and turns false at the first unselected type 6 row,
                        // so a cart with no item rows posts true. It is sent on EventBus as
                        // shop_cart_all_change.
                        boolean isSelectAll = true;
                        //通知全选与全不选中
                        final int size = mData.size();
                        for (int i = 0; i < size; i++) {
                            final MultipleItemEntity entity = mData.get(i);
                            final int type = getItemViewType(i);
                            if (type == 6) {
                                final boolean isItemSelected = entity.getField(CommonOb.ShopCartItemFields.IS_SELECTED);
                                if (!isItemSelected) {
                                    isSelectAll = false;
                                }
                            }
                        }
                        EventBus.getDefault().post(new MessageEvent("shop_cart_all_change", isSelectAll));
                    }
                });
                //减少数量
                final View.OnClickListener iconMinusListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // With isPiFa at 1, the delegate's spec selector is opened for this entity
                        // at its adapter position, and no count is changed here.
                        if (isPiFa == 1) {
                            if (mDelegate.get() != null) {
                                mDelegate.get().showStandard(entity, holder.getAdapterPosition());
                            }
                        } else {
                            int countNum = Integer.parseInt(tvCount.getText().toString());
                            // With a stock of 0, no change is made and only the out-of-stock toast
                            // is shown.
                            if (stock == 0) {
                                ToastUtils.show("数量超出库存范围了～");
                                tvCount.setText(String.valueOf(countNum));
                            } else {
                                // Above 1, zuNumber is both the step and the floor: 9 with
                                // zuNumber 3 becomes 6, and 4 becomes 1, which is raised to 3.
                                // Otherwise the count drops by one.
                                if (zuNumber > 1) {
                                    countNum = countNum - zuNumber;
                                    if (countNum <= 0 || countNum < zuNumber) {
                                        countNum = zuNumber;
                                    }
                                } else {
                                    countNum = countNum - 1;
                                }
                                // This branch runs only when the shown count was already above
                                // resultMax before the decrease. fixNumberWithMax then rounds the
                                // cap down to a multiple of zuNumber, so cap 10 with zuNumber 3
                                // gives 9.
                                if (countNum > resultMax) {
                                    final String tip = tipsMap.get(resultMax);
                                    if (EmptyUtils.isNotEmpty(tip)) {
                                        ToastUtils.show(tip);
                                    }
                                    countNum = fixNumberWithMax(countNum, zuNumber, resultMax);
                                }

                                // Raises the count to the smallest allowed value. With single_min
                                // 5 and zuNumber 1 that value is 5, so pressing minus at 5 stays
                                // at 5.
                                int FIXNUM = getMinNumber(single_min, zuNumber);

                                if (countNum < FIXNUM) {
                                    countNum = FIXNUM;
                                }

                                // This only shows a toast. The stock check below is what actually
                                // skips the request when the minimum exceeds stock.
                                if (countNum == FIXNUM && countNum > stock) {
                                    ToastUtils.show("数量超出库存范围了～");
                                }

                                // The request is sent only when the count fits within stock.
                                // tvCount is not changed before the call, so in onSuccess it still
                                // holds the previous count.
                                if (countNum <= stock) {
                                    int finalCountNum = countNum;
                                    cartSub(itemId, countNum, new ISuccess() {
                                        @Override
                                        public void onSuccess(String response) {
                                            final String countNumber = tvCount.getText().toString();
                                            // The total is adjusted only when the previous count
                                            // is above 1. With price 10, old count 3 and new count
                                            // 2, a selected row loses 10 × (3 − 2) = 10, and
                                            // onItemClick receives 30, the line total at the old
                                            // count.
                                            if (Integer.parseInt(countNumber) > 1) {

                                                int countNum = Integer.parseInt(countNumber);
                                                entity.setField(CommonOb.ShopCartItemFields.COUNT, countNum);
                                                tvCount.setText(String.valueOf(countNum));
                                                // The minus icon takes the "final" background when
                                                // the count is 1, and the normal one otherwise.
                                                if (countNum == 1) {
                                                    iconMinus.setBackgroundResource(R.drawable.shopping_cart_sub_final_bg);
                                                } else {
                                                    iconMinus.setBackgroundResource(R.drawable.shopping_cart_sub_bg);
                                                }
                                                if (mCartItemListener != null) {


                                                    BigDecimal goodsPrice = new BigDecimal(Double.toString(price));
                                                    BigDecimal goodsCount = new BigDecimal(Integer.toString(countNum));
                                                    double goodsTotalPrice = Double.valueOf(PayUtil.formatToNumber(goodsPrice.multiply(goodsCount).setScale(EXTRAC_FLOT_NUMBER, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().doubleValue(), EXTRAC_FLOT_NUMBER));
                                                    boolean isSelected = (Boolean) entity.getField(CommonOb.ShopCartItemFields.IS_SELECTED);
                                                    if (isSelected) {
                                                        BigDecimal subPrice = new BigDecimal(Double.toString(mSelectPrice));
                                                        // Subtracts the unit price times the change in count.
                                                        // tvCount still shows the old count here.
                                                        subPrice = subPrice.subtract(goodsPrice.multiply(new BigDecimal(Integer.toString(countNum - finalCountNum))));
                                                        mSelectPrice = Double.valueOf(PayUtil.formatToNumber(subPrice.setScale(EXTRAC_FLOT_NUMBER, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().doubleValue(), EXTRAC_FLOT_NUMBER));
                                                        mCartItemListener.onItemClick(goodsTotalPrice);
                                                    }
                                                }

                                            }
                                            // The entity then takes the new count, and setData
                                            // replaces and refreshes the row at its current layout
                                            // position so tvCount shows that count. NO_POSITION
                                            // means the holder is no longer laid out, so the
                                            // refresh is skipped.
                                            entity.setField(CommonOb.ShopCartItemFields.COUNT, finalCountNum);
                                            final int position = holder.getLayoutPosition();
                                            if (position != RecyclerView.NO_POSITION) {
                                                setData(position, entity);
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtils.show("数量超出库存范围了～");
                                }

                            }
                        }
                    }
                };
                iconMinus.setOnClickListener(iconMinusListener);
                //进行加法运算
                final View.OnClickListener iconPlusListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isPiFa == 1) {
                            if (mDelegate.get() != null) {
                                mDelegate.get().showStandard(entity, holder.getAdapterPosition());
                            }
                        } else {

                            // countNumOrigin keeps the shown count, so onError can restore it and
                            // onSuccess can compute the change.
                            int countNumOrigin = Integer.parseInt(tvCount.getText().toString());//原始数量
                            int countNum = Integer.parseInt(tvCount.getText().toString());
                            if (stock == 0) {
                                ToastUtils.show("数量超出库存范围了～");
                                tvCount.setText(String.valueOf(countNum));
                            } else {


                                // Above 1, zuNumber is the step, so 6 with zuNumber 3 becomes 9;
                                // otherwise one is added. Going past resultMax shows that limit's
                                // tip and cuts the count to the largest multiple of zuNumber not
                                // above the cap.
                                if (zuNumber > 1) {
                                    countNum = countNum + zuNumber;

                                } else {
                                    countNum = countNum + 1;
                                }

                                if (countNum > resultMax) {
                                    final String tip = tipsMap.get(resultMax);
                                    if (EmptyUtils.isNotEmpty(tip)) {
                                        ToastUtils.show(tip);
                                    }
                                    countNum = fixNumberWithMax(countNum, zuNumber, resultMax);
                                }
                                // The same floor as in the minus handler. It matters when the
                                // current count is below the minimum, for example at 0.
                                int FIXNUM = getMinNumber(single_min, zuNumber);


                                if (countNum < FIXNUM) {
                                    countNum = FIXNUM;
                                }

                                if (countNum == FIXNUM && countNum > stock) {
                                    ToastUtils.show("数量超出库存范围了～");
                                }
                                // Unlike minus, tvCount shows the new count before the request,
                                // and onSuccess reads it back from there.
                                tvCount.setText(String.valueOf(countNum));
                                if (countNum <= stock) {
                                    int finalCountNum = countNum;
                                    cartAdd(itemId, countNum, new ISuccess() {
                                        @Override
                                        public void onSuccess(String response) {

                                            // With origin 2, new count 3 and price 10 on a
                                            // selected row, mSelectPrice grows by 10 and
                                            // onItemClick receives 30, the line total.
                                            int countNum = Integer.parseInt(tvCount.getText().toString());
                                            entity.setField(CommonOb.ShopCartItemFields.COUNT, countNum);
                                            tvCount.setText(String.valueOf(countNum));
                                            if (countNum == 1) {
                                                iconMinus.setBackgroundResource(R.drawable.shopping_cart_sub_final_bg);
                                            } else {
                                                iconMinus.setBackgroundResource(R.drawable.shopping_cart_sub_bg);
                                            }
                                            if (mCartItemListener != null) {


                                                BigDecimal goodsPrice = new BigDecimal(Double.toString(price));//单价
                                                BigDecimal goodsCount = new BigDecimal(Integer.toString(countNum));//数量
                                                double goodsTotalPrice = Double.valueOf(PayUtil.formatToNumber(goodsPrice.multiply(goodsCount).setScale(EXTRAC_FLOT_NUMBER, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().doubleValue(), EXTRAC_FLOT_NUMBER));
                                                boolean isSelected = (Boolean) entity.getField(CommonOb.ShopCartItemFields.IS_SELECTED);
                                                if (isSelected) {
                                                    BigDecimal addPrice = new BigDecimal(Double.toString(mSelectPrice));
                                                    // Adds the unit price times the change in count to the
                                                    // running total.
                                                    addPrice = addPrice.add(goodsPrice.multiply(new BigDecimal(Integer.toString(finalCountNum - countNumOrigin))));
                                                    mSelectPrice = Double.valueOf(PayUtil.formatToNumber(addPrice.setScale(EXTRAC_FLOT_NUMBER, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().doubleValue(), EXTRAC_FLOT_NUMBER));
                                                    mCartItemListener.onItemClick(goodsTotalPrice);
                                                }

                                            }
                                        }
                                    }, new IError() {
                                        @Override
                                        public void onError(int code, String msg) {
                                            // On failure the server message is shown and tvCount
                                            // goes back to the original count. The entity's COUNT
                                            // is changed only in onSuccess, so it still matches
                                            // the restored text.
                                            if (EmptyUtils.isNotEmpty(ToastUtils.getToast())) {
                                                ToastUtils.show(msg);
                                            }
                                            tvCount.setText(String.valueOf(countNumOrigin));
                                        }
                                    });
                                } else {
                                    ToastUtils.show("数量超出库存范围了～");
                                }


                            }
                        }
                    }
                };
                //进行数量增加
                iconPlus.setOnClickListener(iconPlusListener);
                //删除按钮
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion is left to the delegate, which gets the cart id as text and the
                        // adapter position at click time.
                        if (mDelegate.get() != null) {
                            mDelegate.get().deleteSingle(String.valueOf(itemId), holder.getAdapterPosition());
                        }
                    }
                });
                holder.getView(R.id.content).setOnClickListener(

                        view -> {
                            // Opens the detail page through ARouter, passing isPiFa and the
                            // product id.
                            ARouter.getInstance().build("/good/detail").withInt("isPiFa", isPiFa).withInt("id", goodsId).navigation();
                        });

                // The reselect label and the description area both open the delegate's spec
                // selector for this entity.
                tvReselect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mDelegate.get() != null) {
                            mDelegate.get().showStandard(entity, holder.getAdapterPosition());
                        }
                    }
                });

                tv_item_shop_cart_desc_cly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mDelegate.get() != null) {
                            mDelegate.get().showStandard(entity, holder.getAdapterPosition());
                        }
                    }
                });

                // Opens a dialog for typing a count. cardCount[0] is the working value and
                // cardCount[1] is the count when the dialog opened; an array is used so the
                // anonymous listeners can change it.
                tvCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isPiFa == 1) {
                            if (mDelegate.get() != null) {
                                mDelegate.get().showStandard(entity, holder.getAdapterPosition());
                            }
                        } else {
                            final int count=entity.getField(CommonOb.ShopCartItemFields.COUNT);
                            final int[] cardCount = {count,count};

                            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_good_num, null);
                            AppCompatTextView dialogIconMinus = dialogView.findViewById(R.id.icon_item_minus);
                            AppCompatTextView dialogIconPlus = dialogView.findViewById(R.id.icon_item_plus);

                            AppCompatEditText edtCount = dialogView.findViewById(R.id.tv_item_shop_cart_count);

                            // setSelection puts the cursor after the last digit.
                            edtCount.setText(String.valueOf(cardCount[0]));
                            edtCount.setSelection(String.valueOf(cardCount[0]).length());

                            // Uses the same stepping and clamping as the row's minus button, but
                            // only rewrites edtCount. Nothing is sent until the dialog is
                            // confirmed.
                            dialogIconMinus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int countNum = cardCount[0];

                                    if (stock == 0) {
                                        ToastUtils.show("数量超出库存范围了～");
                                        edtCount.setText(String.valueOf(countNum));
                                        edtCount.setSelection(String.valueOf(countNum).length());
                                    } else {

                                        if (zuNumber > 1) {
                                            countNum = countNum - zuNumber;
                                            if (countNum <= 0 || countNum < zuNumber) {
                                                countNum = zuNumber;
                                            }
                                        } else {
                                            countNum = countNum - 1;
                                        }

                                        if (countNum > resultMax) {
                                            final String tip = tipsMap.get(resultMax);
                                            if (EmptyUtils.isNotEmpty(tip)) {
                                                ToastUtils.show(tip);
                                            }
                                            countNum = fixNumberWithMax(countNum, zuNumber, resultMax);
                                        }

                                        int FIXNUM = getMinNumber(single_min, zuNumber);

                                        if (countNum < FIXNUM) {
                                            countNum = FIXNUM;
                                        }

                                        if (countNum == FIXNUM && countNum > stock) {
                                            ToastUtils.show("数量超出库存范围了～");
                                        }
                                        // Setting the text fires the TextWatcher, which copies the
                                        // value back into cardCount[0] for the next press or for
                                        // confirm.
                                        edtCount.setText(String.valueOf(countNum));
                                        edtCount.setSelection(String.valueOf(countNum).length());
                                    }


                                }
                            });
                            // Adds one step and clamps against resultMax and getMinNumber, again
                            // changing only edtCount.
                            dialogIconPlus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int countNum = cardCount[0];

                                    if (stock == 0) {
                                        ToastUtils.show("数量超出库存范围了～");
                                        edtCount.setText(String.valueOf(countNum));
                                        edtCount.setSelection(String.valueOf(countNum).length());
                                    } else {
                                        if (zuNumber > 1) {
                                            countNum = countNum + zuNumber;

                                        } else {
                                            countNum = countNum + 1;
                                        }

                                        if (countNum > resultMax) {
                                            final String tip = tipsMap.get(resultMax);
                                            if (EmptyUtils.isNotEmpty(tip)) {
                                                ToastUtils.show(tip);
                                            }
                                            countNum = fixNumberWithMax(countNum, zuNumber, resultMax);
                                        }

                                        int FIXNUM = getMinNumber(single_min, zuNumber);
                                        if (countNum < FIXNUM) {
                                            ToastUtils.show("已到达限购数量了～");
                                            countNum = FIXNUM;
                                        }
                                        if (countNum == FIXNUM && countNum > single_min) {
                                            ToastUtils.show("数量超出库存范围了～");
                                        }

                                        edtCount.setText(String.valueOf(countNum));
                                        edtCount.setSelection(String.valueOf(countNum).length());
                                    }

                                }
                            });
                            // Every edit, whether typed or set by the dialog buttons, ends up in
                            // cardCount[0], and that is the value confirm uses.
                            edtCount.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    String countStr = s.toString();
                                    if (!TextUtils.isEmpty(countStr)) {
                                        // Leading zeros are cut from the last '0' onward, so "007"
                                        // becomes "7", but "0100" becomes "0" and "100" becomes
                                        // "0". Blank text counts as 1. A value beyond int range
                                        // counts as the largest int.
                                        if (countStr.startsWith("0")) {
                                            int lastIndex = countStr.lastIndexOf("0");
                                            countStr = countStr.substring(lastIndex);
                                        }

                                        try {
                                            // A value below 1 is stored as 0, and confirm then
                                            // raises it to getMinNumber's result.
                                            if (Integer.valueOf(countStr) >= 1) {
                                                cardCount[0] = Integer.parseInt(countStr);
                                            } else {
                                                cardCount[0] = 0;
                                            }
                                        } catch (NumberFormatException e) {
                                            cardCount[0] = Integer.MAX_VALUE;
                                        }

                                    } else {
                                        // Clearing the field leaves a working count of 1.
                                        cardCount[0] = 1;
                                    }

                                }
                            });

                            AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                                    .setTitle("修改购买数量")
                                    .setView(dialogView)
                                    .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int which) {

                                            // cardCount[0] is clamped like in the buttons: from
                                            // above by fixNumberWithMax and from below by
                                            // getMinNumber. A typed 50 with resultMax 12 and
                                            // zuNumber 5 becomes 12 − 12 % 5 = 10.
                                            int o_countNum = cardCount[1];
                                            int countNum = cardCount[0];

                                            if (countNum > resultMax) {
                                                final String tip = tipsMap.get(resultMax);
                                                if (EmptyUtils.isNotEmpty(tip)) {
                                                    ToastUtils.show(tip);
                                                }
                                                countNum = fixNumberWithMax(countNum, zuNumber, resultMax);
                                            }

                                            int FIXNUM = getMinNumber(single_min, zuNumber);
                                            if (countNum < FIXNUM) {
                                                countNum = FIXNUM;
                                            }
                                            if (countNum == FIXNUM && countNum > stock) {
                                                ToastUtils.show("数量超出库存范围了～");
                                            }

                                            // A count of 0 can only reach this check when
                                            // getMinNumber returned 0; in that case a toast is
                                            // shown and no request is sent.
                                            if (countNum > 0) {
                                                if (countNum <= stock) {
                                                    int finalO_countNum = o_countNum;

                                                    int finalCountNum = countNum;
                                                    // cartSetNumber sends the absolute count. On success
                                                    // the dialog is dismissed and the row's entity, text
                                                    // and minus background are updated directly, without
                                                    // rebinding.
                                                    cartSetNumber(itemId, countNum, new ISuccess() {
                                                        @Override
                                                        public void onSuccess(String response) {

                                                            dialog.dismiss();
                                                            entity.setField(CommonOb.ShopCartItemFields.COUNT, finalCountNum);
                                                            tvCount.setText(String.valueOf(finalCountNum));
                                                            if (finalCountNum == 1) {
                                                                iconMinus.setBackgroundResource(R.drawable.shopping_cart_sub_final_bg);
                                                            } else {
                                                                iconMinus.setBackgroundResource(R.drawable.shopping_cart_sub_bg);
                                                            }
                                                            if (mCartItemListener != null) {


                                                                BigDecimal goodsPrice = new BigDecimal(Double.toString(price));
                                                                BigDecimal goodsCount = new BigDecimal(Integer.toString(finalCountNum));
                                                                BigDecimal goodsCount_origin = new BigDecimal(Integer.toString(finalO_countNum));
                                                                BigDecimal goodsTotalPrice = goodsPrice.multiply(goodsCount);
                                                                BigDecimal goodsTotalPrice_origin = goodsPrice.multiply(goodsCount_origin);

                                                                double total = Double.valueOf(PayUtil.formatToNumber(goodsTotalPrice.setScale(EXTRAC_FLOT_NUMBER, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().doubleValue(), EXTRAC_FLOT_NUMBER));
                                                                double total_origin = Double.valueOf(PayUtil.formatToNumber(goodsTotalPrice_origin.setScale(EXTRAC_FLOT_NUMBER, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().doubleValue(), EXTRAC_FLOT_NUMBER));
                                                                boolean isSelected = (Boolean) entity.getField(CommonOb.ShopCartItemFields.IS_SELECTED);
                                                                // For a selected row, the total moves by the
                                                                // difference of the two line totals: price 10 going
                                                                // from count 2 to 5 adds 50 − 20 = 30, and
                                                                // onItemClick receives the new line total of 50.
                                                                if (isSelected) {

                                                                    BigDecimal total_price = new BigDecimal(Double.toString(mSelectPrice));
                                                                    total_price = total_price.add(goodsTotalPrice).subtract(goodsTotalPrice_origin);
                                                                    mSelectPrice = Double.valueOf(PayUtil.formatToNumber(total_price.setScale(EXTRAC_FLOT_NUMBER, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().doubleValue(), EXTRAC_FLOT_NUMBER));
                                                                    mCartItemListener.onItemClick(total);
                                                                }

                                                            }
                                                        }
                                                    });


                                                } else {
                                                    ToastUtils.show("数量超出库存范围了～");
                                                }

                                            } else {
                                                ToastUtils.show("数量不能为0");
                                            }


                                        }
                                    })
                                    .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create();

                            // The keyboard is requested once the dialog is shown, so edtCount is
                            // attached to a window at that point.
                            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // 显示软键盘
                                    imm.showSoftInput(edtCount, InputMethodManager.SHOW_IMPLICIT);
                                }
                            });

                            alertDialog.show();
                        }
                    }
                });

                // Resets the swipe layout on every bind, because holders are reused across rows.
                easyMenu.resetStatus();
                break;
            case 88://失效
                // Invalid rows show the fixed 商品已下架 text and offer only delete and the detail
                // page. Their price comes from MultipleFields.PRICE.
                final int loss_id = entity.getField(CommonOb.MultipleFields.ID);
                final int losss_goodsId = entity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
                final String loss_imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                final String loss_title = entity.getField(CommonOb.ShopCartItemFields.TITLE);
                Object loss_pid = entity.getField(CommonOb.ExtendFields.EXTEND_9);
                AppCompatImageView loss_ImageIv = holder.getView(R.id.image_item_shop_cart);
                AppCompatTextView loss_goodsTitle = holder.getView(R.id.tv_item_shop_cart_title);
                AppCompatTextView loss_goodsDesc = holder.getView(R.id.tv_item_shop_cart_desc);
                AppCompatButton btn_loss_right = holder.getView(R.id.right);
                AppCompatTextView tv_loss_money = holder.getView(R.id.tv_item_shop_cart_money);
                int losss_size = AutoSizeUtils.pt2px(mContext, 100);
                String losss_gccf = String.format(mContext.getString(R.string.String_image_url_crop_info), losss_size, losss_size, losss_size, losss_size);//图片裁剪后缀
                String losss_gccf_end = "";
                if (!TextUtils.isEmpty(loss_imageUrl)) {
                    if (loss_imageUrl.endsWith(".gif") || loss_imageUrl.endsWith(".GIF")) {
                        losss_gccf_end = "";
                    } else {
                        losss_gccf_end = losss_gccf;
                    }
                }
                ImageShowUtils.load(mContext, loss_ImageIv, loss_imageUrl + losss_gccf, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 3)));
                if (EmptyUtils.isNotEmpty(loss_title)) {
                    if (EmptyUtils.isNotEmpty(loss_title)) {
                        ViewConfig.rootInPlatFormTypeWithImage(mContext, loss_pid, loss_title, loss_goodsTitle);
                    }
                }
                loss_goodsDesc.setText("商品已下架");
                //下架的删除按钮
                btn_loss_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate.get() != null) {
                            mDelegate.get().deleteSingle(String.valueOf(loss_id), holder.getAdapterPosition());
                        }
                    }
                });
                holder.getView(R.id.content).setOnClickListener(

                        view -> {
                            ARouter.getInstance().build("/good/detail").withInt("isPiFa", isPiFa).withInt("id", losss_goodsId).navigation();
                        });
                // This price is shown in the same ¥ style as the item rows, without selection or
                // quantity controls.
                final double loss_price = entity.getField(CommonOb.MultipleFields.PRICE);
                tv_loss_money.setText("¥" + TonnyUtil.doubleTrans((loss_price)));
                TonnyUtil.tonnyShopCartMoneyStyle(mContext, tv_loss_money);
                break;
            case 108:
                // Types 108, 9 and 8 are handed to helpers that take the holder and the entity.
                showEmptyGood(holder, entity);
                break;
            case 9:
                showGuessLike(holder, entity);
                break;
            case 8:
                showGuessLove_V(holder, entity);
                break;
            default:
                break;
        }
    }


    /**
     * Rounds down to a multiple of znumber. Above limitNum it rounds the limit: num 14, limit 10
     * and znumber 4 give 8. Otherwise it rounds num: 7 with 3 gives 6. A result of 0 or less
     * becomes 1 in the first branch, so limit 2 with znumber 3 gives 1. In the second branch it
     * becomes znumber, or 1 when znumber is 1 or less.
     */
    private int fixNumberWithMax(int num, int znumber, int limitNum) {
        int changeNum = 0;
        if (num > limitNum) {
            changeNum = limitNum - limitNum % znumber;
            if (changeNum <= 0) {
                changeNum = 1;
            }
        } else {
            changeNum = num - num % znumber;
            if (changeNum <= 0) {
                if (znumber > 1) {
                    changeNum = znumber;
                } else {
                    changeNum = 1;
                }
            }
        }
        return changeNum;
    }


    /**
     * Tapping the empty-cart view posts main_index with IndexType.INDEX_INDEX on EventBus;
     * subscribers decide what to do with it.
     */
    private void showEmptyGood(MultipleViewHolder holder, MultipleItemEntity entity) {

        holder.getView(R.id.shop_empty_root).setOnClickListener(
                view -> {
                    EventBus.getDefault().post(new MessageEvent("main_index", IndexType.INDEX_INDEX));
                });
    }

    /**
     * All three request helpers post to the same set-num endpoint with cart_id and the absolute
     * new count, show a loader on mContext and send a raw body. They differ only in the error
     * callback: this one takes the caller's IError so the plus handler can restore the text, while
     * cartSetNumber and cartSub use GlobleError.
     */
    private void cartAdd(int cartId, int num, ISuccess iSuccess, IError iError) {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/cart/set-num")
                .params("cart_id", cartId)
                .params("num", num)
                .success(iSuccess)
                .error(iError)
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void cartSetNumber(int cartId, int num, ISuccess iSuccess) {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/cart/set-num")
                .params("cart_id", cartId)
                .params("num", num)
                .success(iSuccess)
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void cartSub(int cartId, int num, ISuccess iSuccess) {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/cart/set-num")
                .params("cart_id", cartId)
                .params("num", num)
                .success(iSuccess)
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Cancels each recorded Call that is not already cancelled, then drops the delegate reference
     * and the listener. After this, the listener callbacks skip their notifications through their
     * null checks.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        mDelegate = null;
        mCartItemListener = null;

    }


    /**
     * Starts a Timer that runs at once and then every 1000 ms, taking 1000 from mTimes at index
     * each run. Once the value is 0 or less, the timer cancels itself and clears its slot. The
     * one-element array lets the task reach the Timer created outside it.
     */
    private void initTimer(final int index, long eventTime) {
        final Timer[] mTimer = {new Timer()};

        BaseTimerTask mTask = new BaseTimerTask(new ITimerListener() {
            @Override
            public void onTimer() {
                long cycleReduceCountDownTime = mTimes.get(index);
                cycleReduceCountDownTime -= 1000;

                if (cycleReduceCountDownTime <= 0) {
                    if (mTimer[0] != null) {
                        mTimer[0].cancel();
                        mTimer[0] = null;
                    }
                }
                // The new value is stored even when it has gone to 0 or below, so a rebind after
                // the end hides the countdown.
                mTimes.put(index, cycleReduceCountDownTime);

            }
        });

        mTimer[0].schedule(mTask, 0, 1000);
        // The Timer and the starting time are recorded after scheduling. The task reads mTimes at
        // index, so it depends on this entry.
        mTimers.put(index, mTimer[0]);
        mTimes.put(index, eventTime);
    }

    /**
     * Replaces both maps with the caller's instances, so changes the caller makes later, such as a
     * timer decreasing mTimes, show up on the next bind or attach.
     */
    public void setTimes(SparseArray<Timer> mTimers, SparseLongArray mTimes) {
        this.mTimers = mTimers;
        this.mTimes = mTimes;
    }

    /**
     * Sets the remaining time for one layout position. It does not refresh the row, so the value
     * is used at the next bind or attach.
     */
    public void updateTime(int layoutIndex, long eventTime) {
        // The catch only prints the stack trace, so a failure such as a null map passed to
        // setTimes leaves the call without effect.
        try {
            mTimes.put(layoutIndex, eventTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the lowest allowed count. It is zuNumber when single_min does not exceed it;
     * otherwise single_min is rounded up to a multiple of zuNumber, so single_min 7 with zuNumber
     * 3 gives 3 × ceil(2.33) = 9.
     */
    private int getMinNumber(int single_min, int zuNumber) {
        if (single_min > zuNumber) {
//            计算到zu_num 的倍数，但是会偏大
            //向上取整
            int minNumber = zuNumber * ((int) Math.ceil(Double.valueOf(single_min) / Double.valueOf(zuNumber)));
            return minNumber;

        } else {
            int minNumber = zuNumber;
            return minNumber;
        }

    }


    //    猜你喜欢
    private void showGuessLike(MultipleViewHolder helper, MultipleItemEntity multipleItemEntity) {

    }


    //    猜你喜欢V
    private void showGuessLove_V(MultipleViewHolder helper, MultipleItemEntity multipleItemEntity) {
        // Product cells are bound entirely by ViewConfig helpers, and each receives the member
        // type, which is -1 if setMemberType was never called.
        ViewConfig.Rp_shoperSearch(mContext, getMemberType(), helper, multipleItemEntity);
        ViewConfig.addGoodsVirTipsList(mContext, helper, multipleItemEntity, getMemberType());
        ViewConfig.addMaxConvertPrice(mContext, helper, multipleItemEntity, getMemberType());
    }

    public int getMemberType() {
        return mMemberType;
    }

    public void setMemberType(int memberType) {
        this.mMemberType = memberType;
    }


    /**
     * Every row type except 8 spans all columns of a StaggeredGridLayoutManager, so only type 8
     * cells sit side by side.
     */
    @Override
    public void onViewAttachedToWindow(MultipleViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        int type = getItemViewType(position);
        if (type != 8) {
            setSpanFull(holder);
        }
    }

    private void setSpanFull(MultipleViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Under other layout managers the params are not StaggeredGridLayoutManager.LayoutParams,
        // and nothing changes.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
            layoutParams.setFullSpan(true);
        }

    }
}
