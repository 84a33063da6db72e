/*
 * Loads a main product and its groups of recommended matching goods, shows the main product in a
 * header, and lets the user pick a spec and quantity to add it to the cart or go to order
 * confirmation. onBindView requests the list and the cart badge count; the list response fills the
 * header through intHeadInfo and replaces the adapter rows with one group item per
 * "out_join_goods" entry. Tapping the header cart control, or an ADD_RECOMMEND_CARD event, calls
 * showStandard, which fetches product detail, stores quantity limits and insurance flags in
 * fields, and opens a spec popup. The popup buttons call checkSku, which closes the popup on
 * success and, depending on mGoodType, calls addCard or opens order confirmation. goods_id is
 * shared state: showStandard overwrites it, and checkSku and addCard send it, while every
 * request's Call is added to mCalls.
 */
package com.qualeza.latte.ec.detail;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.good.GoodStandardPop;
import com.qualeza.latte.ec.good.GoodStandardWithMutilPopV;
import com.qualeza.latte.ec.good.adapter.GoodsSelectedAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.ItemType;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Acts as the pull-to-refresh listener and as a load-more listener; both callbacks call
 * getGoodsRecommendList, which sends no page value and replaces all rows.
 */
public class GoodsSelectedDelegate extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.mIcon_back)
    IconTextView mIconBack;
    @BindView(R2.id.mTv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.mIcon_right)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.mTv_right)
    AppCompatTextView mTvRight;
    @BindView(R2.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R2.id.mLayout_toolbar)
    RelativeLayout mLayoutToolbar;
    /**
     * Shows the cart item count as a text badge set by getCartNumber, with counts above 99 shown
     * as "99+".
     */
    @BindView(R2.id.mLayout_shopping_cart)
    BGABadgeLinearLayoutCompat mLayoutShoppingCart;
    @BindView(R2.id.mGoods_select_ptr)
    SmartRefreshLayout mGoodsSelectPtr;
    @BindView(R2.id.mGoods_select_list)
    RecyclerView mGoodsSelectList;
    @BindView(R2.id.mIv_good_thumb)
    AppCompatImageView mIvGoodThumb;
    @BindView(R2.id.mTv_good_title)
    TextBoldView mTvGoodTitle;
    @BindView(R2.id.mTv_good_title_ohter)
    TextBoldView mTvGoodTitleOhter;
    @BindView(R2.id.mTv_price)
    AppCompatTextView mTvPrice;
    @BindView(R2.id.mTv_price_oral)
    AppCompatTextView mTvPriceOral;
    @BindView(R2.id.mTv_save_price)
    AppCompatTextView mTvSavePrice;
    @BindView(R2.id.mSave_price_z)
    AppCompatTextView mSavePriceZ;
    @BindView(R2.id.layout_good_info)
    ConstraintLayout mLayoutGoodInfo;
    /**
     * Gets its click listener only in intHeadInfo, so it does nothing until main_goods has
     * arrived.
     */
    @BindView(R2.id.goods_select_cart_click)
    View mGoodsSelectCartClick;
    /**
     * Opens the coupon cart route through the router, set up in onBindView.
     */
    @BindView(R2.id.goods_select_dot)
    View mGoodsSelectDot;


    private int page = 1;
    /**
     * Read as the main product id on the first list load, then overwritten by showStandard with
     * the product being bought, so checkSku and addCard always act on the last chosen product.
     */
    public String goods_id;
    /**
     * Copied from goods_id once, on the first list load, so refreshes keep loading the same main
     * product even after showStandard changes goods_id.
     */
    private String mMainGoodsId;
    /**
     * Selects the JSON path in showStandardDialog and the branch in checkSku; the default 3 reads
     * "data" and uses the cart or plain order flow.
     */
    private int mGoodType = 3;
    /**
     * Starting quantity passed to both spec popups.
     */
    private int mCartNumber = 1;
    private GoodsSelectedAdapter mAdapter;
    /**
     * Replaced by "zu_num" from the detail response when that key exists; isZuNumberCheckPass
     * requires the order quantity to be a multiple of it.
     */
    private int zuNumber = 1; //组合商品购买数量，默认为1
    /**
     * Built by intHeadInfo from main_goods and passed to showStandard when the header cart control
     * is tapped.
     */
    private MultipleItemEntity headItem;
    /**
     * Passed unchanged to OrderSureDelegate in the type 3, 4, 11 and 12 order flows.
     */
    private int bargainId = 0;
    /**
     * For types 11 and 12, 1 opens a single-buy order; any other value opens a group order with
     * "open" and group_id.
     */
    private int is_single_buy = 1;
    /**
     * Group id sent with the group order for types 11 and 12 when is_single_buy is not 1.
     */
    private int group_id = 0;


    @Override
    public int setLayout() {
        return R.layout.activity_goods_selected_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("套装搭配");
        // Must run before the list request because its success callback calls mAdapter.setNewData.
        initAdapter();
        getGoodsRecommendList();
        getCartNumber();
        mGoodsSelectDot.setOnClickListener(view -> ARouter.getInstance().build("/good/coupon/shop/cart").navigation());
        mContext = this;


    }

    /**
     * Starts the adapter with an empty list so rows appear only after the first response replaces
     * the data.
     */
    private void initAdapter() {
        mAdapter = new GoodsSelectedAdapter(new ArrayList<>());
        mGoodsSelectList.setLayoutManager(new LinearLayoutManager(mContext));
        mGoodsSelectList.setAdapter(mAdapter);
        mGoodsSelectPtr.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        getGoodsRecommendList();
    }

    /**
     * Resets page, reloads the list and refreshes the cart badge; the list success callback or the
     * error handler ends the refresh animation.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getGoodsRecommendList();
        getCartNumber();
    }

    @OnClick(R2.id.mIcon_back)
    public void onClick() {
        onBackPressed();

    }

    /**
     * Requests the main product and its groups and turns the raw JSON into adapter rows. Example:
     * "out_join_goods" with two entries, the first holding three goods of which one is an empty
     * object, gives two group rows, the first carrying two goods in its LIST field.
     */
    private void getGoodsRecommendList() {
        // Fixes the main product id on the first call only, so later changes to goods_id do not
        // change which list is loaded.
        if (mMainGoodsId == null) {
            mMainGoodsId = goods_id;
        }
        Call call = RestClient.builder()
                .url("v1/jxdp-goods/list")
                .params("goods_id", mMainGoodsId)
                .params("type", "all")
                .raw().success(s -> {

                    // Stops the refresh animation for both pull-to-refresh and first load; the
                    // null check skips it when the bound view is not set.
                    if (mGoodsSelectPtr != null) {
                        mGoodsSelectPtr.finishRefresh();
                    }

                    JSONObject jsonObject = JSON.parseObject(s);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The header is filled only when "data" is present; intHeadInfo then checks
                    // main_goods itself.
                    if (EmptyUtils.isNotEmpty(data)) {
                        JSONObject mainGoods = data.getJSONObject("main_goods");
                        intHeadInfo(mainGoods);
                    }
                    // A missing "data" or "out_join_goods" gives size 0, so the adapter receives
                    // an empty list and earlier rows are cleared.
                    JSONArray jsonArray = data == null ? null : data.getJSONArray("out_join_goods");
                    int size = jsonArray == null ? 0 : jsonArray.size();
                    List<MultipleItemEntity> list = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        List<MultipleItemEntity> listGoods = new ArrayList<>();
                        // Each group row is typed GOODS_RECOMMEND_SELECT and holds its title plus
                        // its goods list under CommonFields.LIST.
                        MultipleItemEntity builder = MultipleItemEntity.builder().build();
                        builder.setField(CommonOb.MultipleFields.ITEM_TYPE, ItemType.GOODS_RECOMMEND_SELECT);
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String title = jsonObject1.getString("title");
                        builder.setField(CommonOb.MultipleFields.TITLE, title);
                        JSONArray goodsList = jsonObject1.getJSONArray("goods_list");
                        int sizeGoods = goodsList == null ? 0 : goodsList.size();
                        for (int j = 0; j < sizeGoods; j++) {
                            JSONObject jsonObject2 = goodsList.getJSONObject(j);
                            // Empty goods objects are skipped, so a group's list can be shorter
                            // than its goods_list.
                            if (EmptyUtils.isNotEmpty(jsonObject2)) {
                                MultipleItemEntity builder1 = MultipleItemEntity.builder().build();
                                String goodsTitle2 = jsonObject2.getString("title");
                                String thumb = jsonObject2.getString("thumb");
                                String display_price = jsonObject2.getString("display_price");
                                String line_price = jsonObject2.getString("line_price");
                                String goods_id = jsonObject2.getString("goods_id");
                                // getIntValue returns 0 when "status" is missing.
                                int status = jsonObject2.getIntValue("status");
                                builder1.setField(CommonOb.CommonFields.TITLE, goodsTitle2);
                                builder1.setField(CommonOb.MultipleFields.IMAGE_URL, thumb);
                                builder1.setField(CommonOb.GoodFields.SHOP_PRICE, display_price);
                                builder1.setField(CommonOb.GoodFields.ORIGINAL_PRICE, line_price);
                                builder1.setField(CommonOb.GoodFields.ID, goods_id);
                                builder1.setField(CommonOb.MultipleFields.STATUS, status);
                                listGoods.add(builder1);
                            }
                        }
                        builder.setField(CommonOb.CommonFields.LIST, listGoods);
                        list.add(builder);
                    }
                    // Replaces all rows, so every call shows only the latest response.
                    mAdapter.setNewData(list);


                })
                .error(new GlobleSmartRefreshError(mGoodsSelectPtr))
                .build()
                .get();
        mCalls.add(call);

    }

    /**
     * Fills the header views from main_goods and builds headItem, which the header cart control
     * later passes to showStandard.
     */
    private void intHeadInfo(JSONObject mainGoods) {
        if (EmptyUtils.isNotEmpty(mainGoods)) {
            mSavePriceZ.setText("特卖");
            mTvSavePrice.setText("价");
            headItem = MultipleItemEntity.builder().build();
            String title = mainGoods.getString("title");
            String thumb = mainGoods.getString("thumb");
            String display_price = mainGoods.getString("display_price");
            String line_price = mainGoods.getString("line_price");
            String goods_id = mainGoods.getString("goods_id");
            int status = mainGoods.getIntValue("status");
            headItem.setField(CommonOb.GoodFields.ID, goods_id);
            headItem.setField(CommonOb.CommonFields.TITLE, title);
            headItem.setField(CommonOb.MultipleFields.IMAGE_URL, thumb);
            headItem.setField(CommonOb.GoodFields.SHOP_PRICE, display_price);
            headItem.setField(CommonOb.GoodFields.ORIGINAL_PRICE, line_price);
            headItem.setField(CommonOb.MultipleFields.STATUS, status);
            // 80pt in pixels fills all four placeholders of the crop-info format string that is
            // appended to the thumb URL.
            int imageSize = AutoSizeUtils.pt2px(mContext, 80);
            String imageUrlCropInfo = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info),
                    imageSize,
                    imageSize,
                    imageSize,
                    imageSize);
            // GIF URLs, with a lower- or upper-case extension, get no crop suffix and load as they
            // are.
            if (!TextUtils.isEmpty(thumb) && (thumb.endsWith(".gif") || thumb.endsWith(".GIF"))) {
                imageUrlCropInfo = "";
            }
            // Loads with rounded corners of 4pt converted to pixels.
            ImageShowUtils.load(mContext, mIvGoodThumb, thumb + imageUrlCropInfo, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

            if (EmptyUtils.isNotEmpty(title)) {
                // Splits the title across two views once the first view has a measured width.
                showTextConfigByLine(title, mTvGoodTitle, mTvGoodTitleOhter);

            }
            if (EmptyUtils.isNotEmpty(display_price)) {
                // Adds the yuan sign before the display price, then applies the shared money
                // style.
                mTvPrice.setText("¥" + display_price);
                TonnyUtil.tonnyShopCartMoneyStyle(mContext, mTvPrice);

            }

            // Member type 1 labels the line price as the original price and shows it only when the
            // "show_list_price" preference is 1, which is also its default; other types label it
            // as a group price and leave its visibility unchanged.
            int memberType = DataBaseUtil.getMemberType();
            if (EmptyUtils.isNotEmpty(line_price)) {
                mTvPriceOral.setText((memberType == 1 ? "原价 ¥" : "团购 ¥") + line_price);
                if (memberType == 1) {
                    int showlistPrice = LattePreference.getAppPreference().getInt("show_list_price", 1);
                    if (showlistPrice == 1) {
                        mTvPriceOral.setVisibility(View.VISIBLE);
                    } else {
                        mTvPriceOral.setVisibility(View.GONE);
                    }

                }
            }

            // status is captured from this response: only 10 opens spec selection, any other value
            // shows a "preparing" message; each list load replaces the listener.
            mGoodsSelectCartClick.setOnClickListener(view -> {
                if (status == 10) {
                    showStandard(headItem);
                } else {
                    showMessage("商品准备中~");
                }

            });
        }
    }

    /**
     * Switches goods_id to the chosen product, fetches its detail with a loading dialog, stores
     * its purchase limits and insurance settings, then opens the spec popup in add-to-cart mode
     * with one button.
     */
    public void showStandard(final MultipleItemEntity itemEntity) {
        goods_id = (String) itemEntity.getField(CommonOb.GoodFields.ID);
        Call call = RestClient.builder()
                .url("v1/goods/detail")
                .loader(mContext)
                .params("id", goods_id)
                .params("api_version", "3.1")
                .success(s -> {
                    JSONObject response = JSON.parseObject(s);
                    // The detail object sits two levels down, at data.data.
                    JSONObject goodsDetail = response.getJSONObject("data").getJSONObject("data");
                    single_max = goodsDetail.getIntValue("single_max");
                    // A single_min of 0 becomes 1; single_max stays 0 when missing, which the
                    // button checks treat as no upper limit.
                    single_min = goodsDetail.getIntValue("single_min") == 0 ? 1 : goodsDetail.getIntValue("single_min");
                    mIsSupportInsurance = goodsDetail.getBooleanValue("is_support_insurance");
                    mInsuranceFee = goodsDetail.getDoubleValue("insurance_fee");
                    int is_combine_sku = goodsDetail.getIntValue("is_combine_sku");
                    mIsPlatformGive = goodsDetail.getBooleanValue("is_give_insurance");
                    // zuNumber changes only when "zu_num" is present; otherwise the value from an
                    // earlier product, or the default 1, is kept.
                    if (goodsDetail.containsKey("zu_num"))
                        zuNumber = goodsDetail.getIntValue("zu_num");
                    // Passes the raw response text, which showStandardDialog parses again.
                    showStandardDialog(is_combine_sku, s, true, false);

                })
                .error(new GlobleError())
                .build()
                .get();

        mCalls.add(call);


    }

    /**
     * Upper quantity limit per purchase from the last detail response; 0 disables the upper check.
     */
    private int single_max;
    /**
     * Lower quantity limit per purchase, at least 1 after showStandard.
     */
    private int single_min;
    /**
     * Insurance choice, 1 or 0, set by the popup callbacks and sent to the cart and order
     * requests.
     */
    private int mInsurance;
    private boolean mIsSupportInsurance;
    private double mInsuranceFee;
    /**
     * When true, the popups open with insurance forced to 1.
     */
    private boolean mIsPlatformGive;

    /**
     * Reads the product object from the detail response and opens one of two popups:
     * GoodStandardWithMutilPopV when is_combine_sku is 1, otherwise GoodStandardPop; an empty
     * response opens nothing.
     */
    public void showStandardDialog(final int is_combine_sku, final String mResponse, final boolean isAddcart, boolean isTwoButton) {
        if (!TextUtils.isEmpty(mResponse)) {
            JSONObject json = JSON.parseObject(mResponse);
            json = json.getJSONObject("data");
            JSONObject data = null;
            double member_group_price = 0.0;
            // Types 10 to 12 read "good_detail" and the member group price from "group_basic"; all
            // other types read "data" and keep the price at 0.0.
            switch (mGoodType) {
                case 10:
                case 11:
                case 12:
                    data = json.getJSONObject("good_detail");
                    JSONObject group_basic = json.getJSONObject("group_basic");
                    member_group_price = group_basic.getDoubleValue("member_group_price");
                    break;
                default:
                    data = json.getJSONObject("data");
                    break;
            }

            // Credit flag passed to whichever popup is built.
            final int isCredit = data.getIntValue("is_credit");

            if (is_combine_sku == 1) {
                final GoodStandardWithMutilPopV finalPop = new GoodStandardWithMutilPopV(mContext, isCredit, null, "", goods_id + "", "", mGoodType, mCartNumber, -1, isTwoButton);
                finalPop.setInsuranceInfo(mIsSupportInsurance, mInsuranceFee, mIsPlatformGive);
                // Platform-given insurance forces the choice to 1; otherwise the last choice from
                // an earlier popup is kept.
                mInsurance = mIsPlatformGive ? 1 : mInsurance;
                finalPop.setInsuranceSelect(mInsurance);
                finalPop.isAddCard(isAddcart);
                int day_max = data.getIntValue("day_max");
                int limitNumber = data.getIntValue("limit_max");
                // Passes the lower and upper per-purchase limits, "limit_max", "day_max" and the
                // combination step to the popup.
                finalPop.setBuyNumbers(single_min, single_max, limitNumber, day_max, zuNumber);
                finalPop.setKeyboardAdaptive(true);
                finalPop.setKeyboardAdaptionMode(R.id.tvNumber, 589824);
                finalPop.showPopupWindow();
                finalPop.setClickListener(new GoodStandardWithMutilPopV.OnStandardClickListener() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onInsuranceService(boolean tag) {
                        mInsurance = tag ? 1 : 0;
                    }

                    @Override
                    public void onRedButton(int number, int skuId, int isInsurance) {
                        mInsurance = isInsurance;
                        // Example: single_max 5 and number 6 shows the maximum message and sends
                        // no request; single_max 0 skips this check.
                        if (number > single_max && single_max > 0) {
                            showMessage("该商品单次最多购买" + single_max + "件");
                            return;
                        } else if (number < single_min && single_min > 0) {
                            showMessage("该商品单次最少购买" + single_min + "件");
                            return;
                        }
                        // isAddcart is true when opened from showStandard, so for types 3 and 4
                        // this button also adds to the cart.
                        checkSku(finalPop, skuId, number, isAddcart);
                    }

                    @Override
                    public void onRedButton(int number, int skuId, int oldPosition, int isInsurance) {
                        mInsurance = isInsurance;
                        if (number > single_max && single_max > 0) {
                            showMessage("该商品单次最多购买" + single_max + "件");
                            return;
                        } else if (number < single_min && single_min > 0) {
                            showMessage("该商品单次最少购买" + single_min + "件");
                            return;
                        }
                        checkSku(finalPop, skuId, number, isAddcart);
                    }

                    // The black button skips the quantity checks and always calls checkSku with
                    // isLeft true, which for types 3 and 4 adds to the cart.
                    @Override
                    public void onBlackButton(int number, int skuId, int isInsurance) {
                        mInsurance = isInsurance;
                        checkSku(finalPop, skuId, number, true);
                    }

                });
            } else {
                // The two-button variant is rebuilt with the extra flag only when isTwoButton is
                // set.
                GoodStandardPop pop = new GoodStandardPop(mContext, isCredit, mGoodType, data, null, "", mCartNumber, member_group_price, -1);
                if (isTwoButton) {
                    pop = new GoodStandardPop(mContext, isCredit, mGoodType, data, null, "", mCartNumber, member_group_price, -1, true);
                }
                pop.setInsuranceInfo(mIsSupportInsurance, mInsuranceFee, mIsPlatformGive);
                mInsurance = mIsPlatformGive ? 1 : mInsurance;
                pop.setInsuranceSelect(mInsurance);
                JSONObject cycleRules = data.getJSONObject("cycle_reduce_rules");
                // Passes the cycle reduction rules as a JSON string, or "" when the object is
                // missing or empty.
                pop.setCycleRule(EmptyUtils.isEmpty(cycleRules) ? "" : cycleRules.toJSONString(), 1);
                pop.isAddCart(isAddcart);
                pop.setKeyboardAdaptive(true);
                pop.setKeyboardAdaptionMode(R.id.tvNumber, 589824);
                // Final copy so the anonymous listener can capture the popup.
                final GoodStandardPop finalPop = pop;
                pop.setmListener(new GoodStandardPop.OnStandardClickListener() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onInsuranceService(boolean tag) {
                        mInsurance = tag ? 1 : 0;
                    }

                    @Override
                    public void onRedButton(int number, int skuId, int isInsurance) {
                        mInsurance = isInsurance;
                        if (number > single_max && single_max > 0) {
                            showMessage("该商品单次最多购买" + single_max + "件");
                            return;
                        } else if (number < single_min && single_min > 0) {
                            showMessage("该商品单次最少购买" + single_min + "件");
                            return;
                        }
                        checkSku(finalPop, skuId, number, isAddcart);
                    }

                    @Override
                    public void onRedButton(int number, int skuId, int oldPosition, int isInsurance) {
                        mInsurance = isInsurance;
                        if (number > single_max && single_max > 0) {
                            showMessage("该商品单次最多购买" + single_max + "件");
                            return;
                        } else if (number < single_min && single_min > 0) {
                            showMessage("该商品单次最少购买" + single_min + "件");
                            return;
                        }
                        checkSku(finalPop, skuId, number, isAddcart);
                    }

                    @Override
                    public void onBlackButton(int number, int skuId, int isInsurance) {
                        mInsurance = isInsurance;
                        checkSku(finalPop, skuId, number, true);
                    }

                });
                pop.showPopupWindow();
            }


        }
    }

    /**
     * Sends the chosen SKU and quantity to the SKU check endpoint with a loading dialog; only on
     * success does it close the popup and continue, so on error the popup stays open.
     */
    private void checkSku(final BasePopupWindow pop, final int skuId, final int num, final boolean isLeft) {
        int mGoodType = this.mGoodType;
        Call call = RestClient.builder()
                .url("v1/goods/ajax-sku")
                .loader(mContext)
                .params("id", goods_id)
                .params("skuId", skuId)
                .params("num", num)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        if (pop != null && pop.isShowing()) {
                            pop.dismiss();
                        }
                        // Types 3 and 4 add to the cart when isLeft is set, otherwise pass the
                        // combination check and open order confirmation; type 7 opens an order
                        // with its flag set; types 11 and 12 open a single or group order; other
                        // types only close the popup.
                        switch (GoodsSelectedDelegate.this.mGoodType) {
                            case 3:
                            case 4:
                                if (isLeft) {
                                    addCard(num, skuId);
                                } else {
                                    // Example: zuNumber 3 and num 4 shows the multiple-of message
                                    // and opens nothing.
                                    if (isZuNumberCheckPass(num)) {
                                        startActivity(OrderSureDelegate.newInstance(mContext, 1, goods_id, bargainId, skuId, num, null, null, mInsurance, 0, 0));
                                    }
                                }
                                break;
                            case 7:
                                startActivity(OrderSureDelegate.newInstance(mContext, 1, goods_id, skuId, num, true, mInsurance, 0, 0));
                                break;
                            case 11:
                            case 12:
                                if (is_single_buy == 1) {
                                    startActivity(OrderSureDelegate.newInstance(mContext, 1, goods_id, bargainId, skuId, num, null, null, mInsurance, 0, 0));
                                } else {
                                    startActivity(OrderSureDelegate.newInstance(mContext, 1, goods_id, bargainId, skuId, num, null, null, "open", group_id, 3, 0, mInsurance, 0, 0));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();

        mCalls.add(call);

    }
    /**
     * Posts a raw cart-join request with the current goods_id, quantity, SKU and insurance choice;
     * on success it shows a message, posts a "cart_num" event and refreshes the badge.
     */
    private void addCard(int num, int skuId) {

        Call call = RestClient.builder()
                .url("v1/cart/join")
                .loader(mContext)
                .loader(mContext)
                .params("goods_id", goods_id)
                .params("num", num)
                .params("sku_id", skuId)
                .params("is_insurance", mInsurance)
                .success(response -> {
                    showMessage("加入购物车成功");
                    //通知购物车数量变化
                    EventBus.getDefault().post(new MessageEvent<>("cart_num", "加入购物车成功"));
                    getCartNumber();
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);

    }

    /**
     * Reads the cart count from "data" and updates the badge; a missing value reads as 0 and hides
     * it, and no error handler is set.
     */
    private void getCartNumber() {
        Call call = RestClient.builder()
                .url("v1/member/cart-num")
                .success(s -> {
                    int number = JSON.parseObject(s).getIntValue("data");
                    if (number > 0) {
                        mLayoutShoppingCart.showTextBadge(number > 99 ? "99+" : String.valueOf(number));
                    } else {
                        mLayoutShoppingCart.hiddenBadge();
                    }
                })
                .build()
                .get();

        mCalls.add(call);

    }

    /**
     * Passes when num is a multiple of zuNumber. Example: zuNumber 2 and num 6 passes, num 5 shows
     * the message and returns false.
     */
    private boolean isZuNumberCheckPass(int num) {
        if (num % zuNumber == 0)
            return true;
        else
            showMessage("组合商品，购买数量需要为" + zuNumber + "的倍数");
        return false;
    }


    /**
     * The three cart actions refresh the badge; ADD_RECOMMEND_CARD treats the event data as a
     * MultipleItemEntity and starts the spec flow for it, which replaces goods_id.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if ("cart_num".equals(event.getAction()) || "cart_num_sort".equals(event.getAction()) || event.getAction().equals("shop_cart_all_change") ) {
            getCartNumber();
        } else if (RxBusAction.ADD_RECOMMEND_CARD.equals(event.getAction())) {

            showStandard((MultipleItemEntity) event.getData());


        }
    }


    /**
     * 检查并按行数显示
     */
    private void showTextConfigByLine(final String val, final AppCompatTextView textView, final AppCompatTextView textView_Other) {
        // Title splitting waits for a pre-draw pass because the measured width is 0 before layout.
        // The listener removes itself on its first run and returns true, so the frame still draws.
        if (EmptyUtils.isNotEmpty(val)) {
            // Uses the first view's observer because its width decides where the title is split.
            ViewTreeObserver vto = textView.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
              @Override
              public boolean onPreDraw() {
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Uses the view's current paint so the estimate matches its font size.
                int lineMaxNumber = getLineMaxNumber(val, textView.getPaint(), textView.getMeasuredWidth());
                if (lineMaxNumber > 0 && EmptyUtils.isNotEmpty(val)) {

                    // Example: a 20-character title with lineMaxNumber 12 puts 12 characters in
                    // the first view and 8 in the second.
                    if (val.length() > lineMaxNumber) {

                        // The first line gets the first lineMaxNumber characters. The rest starts
                        // at lineMaxNumber and goes to the second view.
                        String substringPre = val.substring(0, lineMaxNumber);
                        String substringAfter = val.substring(lineMaxNumber);
                        if (EmptyUtils.isNotEmpty(substringPre)) {
                            textView.setText(substringPre);
                        }
                        if (EmptyUtils.isNotEmpty(substringAfter)) {
                            textView_Other.setText(substringAfter);
                        }
                    } else {
                        // A title that fits one line goes only to the first view; the second view
                        // keeps its text.
                        if (EmptyUtils.isNotEmpty(val)) {
                            textView.setText(val);
                        }

                    }

                }


                return true;
              }
            });
        }

    }

    /**
     * 一行可以显示多少字符
     *
     * @param paint     textview paint
     * @param viewWidth 控件宽度
     */
    private int getLineMaxNumber(String str, TextPaint paint, float viewWidth) {
        // Empty text returns 0, which makes the caller skip splitting.
        if (EmptyUtils.isEmpty(str)) {
            return 0;
        }

        // Averages the character width over the whole string. Example: 10 characters measuring
        // 200px give 20px each, so a 300px view takes 15 characters.
        float oneNumberMeasureTextSize = paint.measureText(str) / str.length();//一个字符宽
        int maxNumber = (int) (viewWidth / oneNumberMeasureTextSize);

        return maxNumber;
    }




}
