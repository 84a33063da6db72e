package com.qualeza.latte.ec.cart.delegate;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.GoodsConvert;
import com.qualeza.latte.ec.cart.adapter.OrderSureAdapter;
import com.qualeza.latte.ec.cart.view.CrossBorderPopWindow;
import com.qualeza.latte.ec.cart.view.DiffOrderPopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindowV;
import com.qualeza.latte.ec.good.GoodStandardPop;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Order confirmation screen. It reads the order parameters from the intent bundle, lists the
 * goods, coupons, subsidy, credit and discount rows in one adapter, and reacts to the adapter's
 * insurance, price difference, expand, SKU change and gift delete callbacks.
 */
public class OrderSureDelegate extends BaseEcActivity implements OrderSureAdapter.OnInsuranceListener, OrderSureAdapter.OnDiffDiscountListener,
        ReconfirmSurePopWindow.RealCommit, ReconfirmSurePopWindowV.RealCommit, OrderSureAdapter.OnExpandListener, CrossBorderPopWindow.ICommitCrossListener, OrderSureAdapter.OnSkuChangeListener, OrderSureAdapter.OnClickDeleteGifListener {
    @BindView(R2.id.toolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tv_no_address)
    TextView mTvNoAddress = null;
    @BindView(R2.id.layoutAddress)
    View mLayoutAddress = null;
    @BindView(R2.id.tvAddressSure)
    AppCompatTextView mTvAddressSure;
    @BindView(R2.id.rvList)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.llytotal)
    LinearLayoutCompat mLayoutBottom;
    @BindView(R2.id.tvExchange)
    AppCompatTextView mTvExchange;
    @BindView(R2.id.tvCreditInfo)
    AppCompatTextView mTvCreditInfo;
    @BindView(R2.id.layoutAddressSure)
    LinearLayout mLayoutAddressSure;
    @BindView(R2.id.layout_no_address)
    LinearLayout mTvNoAddressLy;
    @BindView(R2.id.scrollView)
    NestedScrollView nestedScrollView;

    private double totalPrice = 0.00;
    private int type = 2;
    private int mType = 1; //下单类型
    private String cartIds = "";
    private int addressId = 0;
    private int updateSAddressId=0;
    private String goodsId = "";
    private OrderSureAdapter mAdapter = null;
    private int skuId = 0;
    private String couponId = "";
    private int nums = 0;
    private int freeId = 0;
    private int join_store = 0;
    private boolean isExchange;
    private int referrer_uid = 0;
    private int bargain_id = 0;
    private int isInsurance;
    private boolean buy_insurance_1 = false;
    private boolean buy_insurance_2 = false;
    private String scene = "";
    private String source = "";
    private boolean isCheckAll = false;
    private boolean isOpenDialog = false;
    private boolean isUseSubsidy = true;//是否使用红包
    private boolean isCreditSelect;//信用分选择状态
    private boolean isCoinSelect;//购物币选择状态
    private String group_type; //团购类型
    private int groupId;//团购id
    private int order_type;
    private int subsidyPosition = 0;
    private int discountPosition = 0;//选择优惠
    private int group_leader_record_id;
    private String wz_id = "";
    private String pinParam = "";
    private int is_can_wholesale = 0;

    @Override
    public void onBindView(Bundle savedInstanceState) {

        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("确认订单");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // With a null bundle the first read throws, so every field below keeps its initial value.
        try {
            // type and mType get the same value here, so the defaults of 2 and 1 above only
            // survive when the bundle is null and getInt throws before assigning. A missing "type"
            // key gives 0.
            mType = type = bundle.getInt("type", 0);
            cartIds = bundle.getString("cart_ids", "");
            goodsId = bundle.getString("good_ids", "");
            skuId = bundle.getInt("sku_id", 0);
            freeId = bundle.getInt("free_id", 0);
            nums = bundle.getInt("nums", 0);
            addressId = bundle.getInt("address_id_", 0);
            join_store = bundle.getInt("join_store", 0);
            referrer_uid = bundle.getInt("referrer_uid", 0);
            bargain_id = bundle.getInt("bargain_id", 0);
            isExchange = bundle.getBoolean("isExchange", false);
            source = bundle.getString("source", "");
            scene = bundle.getString("scene", "");
            group_type = bundle.getString("group_type", "");
            groupId = bundle.getInt("groupId", 0);
            order_type = bundle.getInt("order_type", 0);
            isInsurance = bundle.getInt("isInsurance", -1);
            group_leader_record_id = bundle.getInt("group_leader_record_id", 0);
            wz_id = bundle.getString("wz_id", "");
            // This read has no default, so a missing "pin" key leaves pinParam null instead of "".
            pinParam = bundle.getString("pin");
            // A missing key yields 0.
            is_can_wholesale = bundle.getInt("is_can_wholesale");

        } catch (Exception e) {
            e.printStackTrace();
        }

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = OrderSureAdapter.create(new ArrayList<MultipleItemEntity>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnInsuranceListener(this);
        mAdapter.setOnExpandListener(this);
        mAdapter.setOnDiffDiscountListener(this);
        mAdapter.setListener(this);
        mAdapter.setOnClickDeleteGifListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int viewType = adapter.getItemViewType(position);
                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                if (viewType == 3) {//平台优惠券选择优惠券
                    String type = (String) item.getField(CommonOb.MultipleFields.ID);
                    if ("yhj".equals(type)) {
                        try {
                            GoodsConvert goodsConvert = new GoodsConvert();
                            goodsConvert.setCartIds(cartIds);
                            goodsConvert.setSkuId(String.valueOf(skuId));
                            goodsConvert.setGoods_id(goodsId);
                            goodsConvert.setIsExchange(isExchange ? 1 : 0);
                            goodsConvert.setCoupon_id(couponId);
                            goodsConvert.setGoods_number(String.valueOf(nums));
                            // While the gift selection is open, the coupon page gets both goods at
                            // once, joined by commas in the same order. For example number_1=2 and
                            // number_2=1 give "2,1", and sku ids "101" and "205" give "101,205".
                            // Cart ids are cleared so the cart path is not used.
                            if (mAdapter.isOpenGif()) {
                                StringBuffer sb3 = new StringBuffer();
                                StringBuffer sb4 = new StringBuffer();
                                sb3.append(number_1).append(",").append(number_2);
                                sb4.append(sku_id_1).append(",").append(sku_id_2);
                                // Cleared so only the comma-joined SKU pair describes the goods.
                                goodsConvert.setCartIds("");
                                goodsConvert.setGoods_number(sb3.toString());
                                goodsConvert.setSkuId(sb4.toString());
                            }
                            ARouter.getInstance()
                                    .build("/pages/getCoupon/goods")
                                    .withObject("data", goodsConvert)
                                    .navigation();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("跳转选择优惠券页面失败");
                        }
                    } else if ("fpxx".equals(type)) {
                    }
                } else if (viewType == 994) {//信用分
                    boolean isSelect = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
                    // isSelect is the state before the click, so the new state is its inverse. The
                    // credit info line shows only when credit becomes selected.
                    isCreditSelect = !isSelect;
                    if (isSelect) {
                        mTvCreditInfo.setVisibility(View.GONE);
                    } else {
                        mTvCreditInfo.setVisibility(View.VISIBLE);
                    }
                    item.setField(CommonOb.MultipleFields.STATUS, isCreditSelect);
                    mAdapter.setData(position, item);
                    // The row is written back before the total is redrawn, so the price reflects
                    // the new state.
                    showTotalFormartPrice();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.llyyhj) {//平台优惠券使用优惠券
                    GoodsConvert goodsConvert = new GoodsConvert();
                    goodsConvert.setCartIds(cartIds);
                    goodsConvert.setSkuId(String.valueOf(skuId));
                    goodsConvert.setGoods_id(goodsId);
                    goodsConvert.setIsExchange(isExchange ? 1 : 0);
                    goodsConvert.setCoupon_id(couponId);
                    goodsConvert.setGoods_number(String.valueOf(nums));
                    if (mAdapter.isOpenGif()) {
                        StringBuffer sb3 = new StringBuffer();
                        StringBuffer sb4 = new StringBuffer();
                        sb3.append(number_1).append(",").append(number_2);
                        sb4.append(sku_id_1).append(",").append(sku_id_2);
                        goodsConvert.setCartIds("");
                        goodsConvert.setGoods_number(sb3.toString());
                        goodsConvert.setSkuId(sb4.toString());
                    }
                    ARouter.getInstance()
                            .build("/pages/getCoupon/goods")
                            .withObject("data", goodsConvert)
                            .navigation();
                } else if (id == R.id.iconViewSubsidy) {//使用红包
                    // The selection state is read from the row at subsidyPosition, not from the
                    // clicked row.
                    MultipleItemEntity item = (MultipleItemEntity) mAdapter.getData().get(subsidyPosition);
                    boolean isSelect = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
                    item.setField(CommonOb.MultipleFields.STATUS, !isSelect);
                    isUseSubsidy = !isSelect;
                    mAdapter.setData(position, item);
                    // Every toggle path runs calculateSubsidy, then calculateDisCount, then
                    // showTotalFormartPrice. The same order is kept in each branch.
                    calculateSubsidy();
                    calculateDisCount();
                    showTotalFormartPrice();
                } else if (id == R.id.lljb) {//优惠选择
                    MultipleItemEntity item = (MultipleItemEntity) mAdapter.getData().get(discountPosition);
                    // Only the row of type 1008612 toggles the coin selection. Other rows at
                    // discountPosition are ignored.
                    if (item.getItemType() == 1008612) {
                        boolean isSelect = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
                        item.setField(CommonOb.MultipleFields.STATUS, !isSelect);
                        isCoinSelect = !isSelect;
                        mAdapter.setData(position, item);
                        calculateSubsidy();
                        calculateDisCount();
                        showTotalFormartPrice();
                    }
                } else if (id == R.id.llyall) {
                    MultipleItemEntity item = (MultipleItemEntity) mAdapter.getData().get(position);
                    if (item.getItemType() == 998) {
                        // isCheckAll takes the row's stored status as it is; it is not inverted
                        // here.
                        isCheckAll = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
                        selecNoChooseItemAll(isCheckAll);
                    }
                } else if (id == R.id.item_shop_order_save_switch) {
                    MultipleItemEntity item = (MultipleItemEntity) mAdapter.getData().get(position);
                    if (item.getItemType() == 997) {
                        isCheckAll = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
                        selecNoChooseItemAll(isCheckAll);
                    }
                } else if (id == R.id.item_shop_order_cross_cly) {
                    isOpenAndClose(isOpenDialog);
                } else if (id == R.id.tvInfo_save_tip) {
                    MultipleItemEntity multipleItemEntity = (MultipleItemEntity) mAdapter.getData().get(position);
                    List jsonArray = (List) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_6);
                    // A null list counts as empty. Only the first protocol entry is used.
                    int size = null == jsonArray ? 0 : jsonArray.size();
                    if (size != 0) {
                        int is_pop_up = ((com.alibaba.fastjson.JSONObject) jsonArray.get(0)).getIntValue("is_pop_up");
                        String name = ((com.alibaba.fastjson.JSONObject) jsonArray.get(0)).getString("protocol_name");
                        String popContent = ((com.alibaba.fastjson.JSONObject) jsonArray.get(0)).getString("pop_up_content");
                        String content = ((com.alibaba.fastjson.JSONObject) jsonArray.get(0)).getString("protocol_content");
                        // is_pop_up equal to 1 opens the signing pop-up route. Any other value
                        // opens the plain content page.
                        if (is_pop_up == 1) {
                            ARouter.getInstance().build("/mine/sign/pop")
                                    .withString("name", name)
                                    .withString("popContent", popContent)
                                    .withString("content", content)
                                    .navigation();
                        } else {
                            mContext.startActivity(AuthDetailCotentDelegate.newInstance(mContext, name, content));
                        }
                    }
                }
            }
        });

        getGoodInfo();
        // Exchange orders hide the normal bottom bar and show the exchange button instead.
        if (isExchange) {
            mLayoutBottom.setVisibility(View.GONE);
            mTvExchange.setVisibility(View.VISIBLE);
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            mTvExchange.setVisibility(View.GONE);
        }

        try {
            new ScollViewListener();
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    Rect scrollBounds = new Rect();
                    nestedScrollView.getHitRect(scrollBounds);
                    // Views can be null once unbound, so scroll events stop here.
                    if (null == mLayoutAddress) return;
                    if (isShowSureAddress) {
                        // The floating address bar appears only when both the address row and the
                        // no-address row have scrolled out of the visible area.
                        if (!mLayoutAddress.getLocalVisibleRect(scrollBounds) && !mTvNoAddressLy.getLocalVisibleRect(scrollBounds)) {
                            // The visibility check avoids resetting the view on every scroll
                            // event.
                            if (mLayoutAddressSure.getVisibility() == View.GONE) {
                                // With no address chosen, the floating bar copies the prompt text
                                // from the no-address row.
                                if (addressId == 0) {
                                    mTvAddressSure.setText(mTvNoAddress.getText().toString());
                                }
                                mLayoutAddressSure.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (mLayoutAddressSure.getVisibility() == View.VISIBLE) {
                                mLayoutAddressSure.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDiffDiscount(double insurancePrice, int position, boolean isSure) {
        // The pop-up only collects the choice. The listener below applies it to the row and the
        // total.
        DiffOrderPopWindow window = new DiffOrderPopWindow(mContext, insurancePrice, isSure);
        window.showPopupWindow();
        DiffOrderPopWindow finalWindow = window;
        window.setListener(isSelectDiff -> {
            if (mAdapter != null) {
                List<MultipleItemEntity> data = mAdapter.getData();
                // Guards against the list being emptied before the user answers.
                if (data != null && data.size() > 0) {
                    MultipleItemEntity item = (MultipleItemEntity) mAdapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(item)) {
                        if (isSelectDiff) {
                            item.setField(CommonOb.ExtendFields.EXTEND_10, true);//选中差价
                            // Selecting the difference subtracts the full amount and deselecting
                            // adds it back. totalPrice is changed before the recalculation calls,
                            // which read it.
                            totalPrice = totalPrice - insurancePrice;
                        } else {
                            item.setField(CommonOb.ExtendFields.EXTEND_10, false);
                            totalPrice = totalPrice + insurancePrice;
                        }
                        calculateSubsidy();
                        calculateDisCount();
                        showTotalFormartPrice();
                        mAdapter.setData(position, item);//刷新列表
                        // The window is closed only after the row and the totals are updated.
                        if (finalWindow != null && finalWindow.isShowing()) {
                            finalWindow.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * The two goods of the gift selection. The first pair and the second pair are sent together in
     * coupon and order parameters.
     */
    String sku_id_1 = "";
    int number_1 = 0;
    String sku_id_2 = "";
    int number_2 = 0;

    /**
     * Loads the goods detail, then opens the single or combined SKU dialog depending on
     * is_combine_sku.
     */
    public void showStandard(MultipleItemEntity itemEntity, MultipleItemEntity item) {
        final String goodsId = (String) itemEntity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
        Call call = RestClient.builder()
                .url("v1/goods/detail")
                .loader(mContext)
                .params("id", goodsId)
                .params("api_version", "3.1")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject obj = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject result = obj.getJSONObject("data");
                        final com.alibaba.fastjson.JSONObject info = result.getJSONObject("data");
                        // Only the value 1 selects the combined SKU dialog.
                        boolean isMultipleSku = 1 == info.getIntValue("is_combine_sku");
                        if (isMultipleSku) {
                            showMultipleStandardDialog(info, itemEntity, item);
                        } else {
                            showStandardDialog(info, itemEntity, item);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The request is kept in mCalls along with the screen's other requests.
        mCalls.add(call);
    }

    public void showStandardDialog(com.alibaba.fastjson.JSONObject info, MultipleItemEntity entity, MultipleItemEntity item) {
        // The "number" field must hold an Integer. A missing value makes this unboxing throw.
        int single_num = (int) entity.getField("number");
        final String goodsId = (String) entity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
        int single_max = info.getIntValue("single_max");
        int single_min = 0;
        if (info.getIntValue("single_min") != 0)
            single_min = info.getIntValue("single_min");
        final boolean is_support_insurance = info.getBooleanValue("is_support_insurance");
        boolean is_give_insurance = info.getBooleanValue("is_give_insurance");
        double insurance_fee = info.getDoubleValue("insurance_fee");
        int is_credit = info.getIntValue("is_credit");
        double discount_price = 0;
        // The insurance choice is preset from the STATUS flag of the second row.
        int saddress = ((boolean) item.getField(CommonOb.MultipleFields.STATUS)) ? 1 : 0;
        String good_id = (String) entity.getField(CommonOb.GoodFields.ID);
        GoodStandardPop window = new GoodStandardPop(mContext, is_credit, 13, info, null, good_id, single_num, discount_price, -1);
        window.setmListener(new GoodStandardPop.OnStandardClickListener() {
            @Override
            public void onRedButton(int single_num, int skuId, int check_insurance) {
                // Both onRedButton variants confirm the chosen SKU the same way. Only the second
                // goods' insurance flag changes.
                checkSkuInfo(goodsId, skuId, single_num);
                buy_insurance_2 = check_insurance != 0;
            }

            @Override
            public void onRedButton(int single_num, int skuId, int oldPosition, int check_insurance) {
                checkSkuInfo(goodsId, skuId, single_num);
                buy_insurance_2 = check_insurance != 0;
            }

            @Override
            public void onBlackButton(int single_num, int skuId, int check_insurance) {
            }

            @Override
            public void onClose() {

            }
        });
        window.setInsuranceInfo(is_support_insurance, insurance_fee, is_give_insurance);
        window.isAddCart(true);
        // Insurance that is given for free is always preselected. Otherwise the row's status
        // decides.
        window.setInsuranceSelect(is_give_insurance ? 1 : saddress);
        window.showPopupWindow();
    }

    /**
     * Validates the chosen SKU and quantity on the server. Only on success does it store them as
     * the second goods and reload the order.
     */
    private void checkSkuInfo(String goodsId, int skuId, int single_num) {
        Call call = RestClient.builder()
                .url("v1/goods/ajax-sku")
                .loader(mContext)
                .params("id", goodsId)
                .params("skuId", skuId)
                .params("num", single_num)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The second goods is updated only after the server accepts the SKU, so a
                        // failed check leaves the previous choice.
                        number_2 = single_num;
                        sku_id_2 = String.valueOf(skuId);

                        sb_info1 = new StringBuffer();
                        sb_info2 = new StringBuffer();
                        // Each goods entry is built as sku-number-insurance-address. For example
                        // sku "101", number 2, insured, address 55 give "101-2-1-55". The first
                        // entry uses addressId and the second uses updateSAddressId.
                        sb_info1.append(sku_id_1).append("-").append(number_1).append("-").append(buy_insurance_1 ? 1 : 0).append("-").append(addressId);
                        sb_info2.append(sku_id_2).append("-").append(number_2).append("-").append(buy_insurance_2 ? 1 : 0).append("-").append(updateSAddressId);

                        first_goods = sb_info1.toString();
                        second_goods = sb_info2.toString();
                        // The gift mode flag must be set before getGoodInfo, because the coupon
                        // paths check isOpenGif to choose the two-goods parameters.
                        mAdapter.setOpenGif(true);
                        getGoodInfo();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    StringBuffer sb_info1;
    StringBuffer sb_info2;
    String first_goods = "";
    String second_goods = "";
    /**
     * When false, the scroll listener never shows the floating address bar.
     */
    private boolean isShowSureAddress = true;//是否显示确认收货地址
}
