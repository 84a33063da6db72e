package com.qualeza.latte.ec.cart.delegate;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.OrderSureDataConverterV;
import com.qualeza.latte.ec.cart.adapter.OrderSureAdapter;
import com.qualeza.latte.ec.cart.dialog.OrderSureMulGoodsPop;
import com.qualeza.latte.ec.cart.diff.CouponObject;
import com.qualeza.latte.ec.cart.view.CrossBorderPopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindowV;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OrderSureDelegate extends BaseEcActivity implements OrderSureAdapter.OnInsuranceListener,
        OrderSureAdapter.OnDiffDiscountListener,
        ReconfirmSurePopWindow.RealCommit ,
        ReconfirmSurePopWindowV.RealCommit ,
        OrderSureAdapter.OnExpandListener,
        CrossBorderPopWindow.ICommitCrossListener,
        OrderSureAdapter.OnSkuChangeListener, OrderSureAdapter.OnClickDeleteGifListener {

    @BindView(R2.id.tv_noAddress_ly)
    LinearLayout mTvNoAddressLy;
    @BindView(R2.id.item_order_mul_ad_cly)
    ConstraintLayout itemOrderMulAdCly;
    @BindView(R2.id.tv_mul_title)
    TextBoldView tvMulTitle;
    @BindView(R2.id.order_sure_tips)
    AppCompatTextView itemOrderSureTips;
    @BindView(R2.id.order_sure_tip_lly)
    LinearLayoutCompat orderSureTipLly;
    @BindView(R2.id.iv_no_address)
    AppCompatImageView mIvNoAddress;
    @BindView(R2.id.include_address)
    View mLayoutAddress = null;
    @BindView(R2.id.include_address_gif)
    LinearLayoutCompat mLayoutLwAddress;
    @BindView(R2.id.include_address_gif_ed)
    ConstraintLayout mLayoutLwAddressEd;
    //编辑
    @BindView(R2.id.item_address_df_tv)
    AppCompatTextView itemAddressDfTv1;
    @BindView(R2.id.item_address_tag_b_tv)
    AppCompatTextView itemAddressTagBTv1;
    @BindView(R2.id.item_address_tag_g_tv)
    AppCompatTextView itemAddressTagGTv1;

    @BindView(R2.id.tv_mul_ch_title)
    AppCompatTextView tvMulChTitle;
    @BindView(R2.id.iv_address)
    AppCompatImageView mIvAddress;
    @BindView(R2.id.iv_address_mul_line)
    AppCompatImageView mIvAddressMulLine;

    @BindView(R2.id.tv_exchange)
    AppCompatTextView mTvExchange;
    @BindView(R2.id.tv_total)
    AppCompatTextView mTvSubmit;

    @BindView(R2.id.gift_value)
    View splitGift;


    private com.alibaba.fastjson.JSONObject addressChooseObject;
    OrderSureMulGoodsPop.ConfigShow configShow;
    private OrderSureDataConverterV dataConverter;
    private double totalPrice = 0.0;
    private int type = 2;
    private int mType = 1;
    private String cartIds = "";
    private int addressId = 0;//地址ID
    private int updateSAddressId = 0;//之前选中的地址Id
    private String goodsId = "";
    private OrderSureAdapter mAdapter = null;
    private int skuId = 0;
    private String couponId = "";
    private int nums = 0;
    private int freeId = 0;
    private int join_store = 0;
    private int referrer_uid = 0;
    private int isInsurance;
    private int cross_border = 0;
    private CouponObject couponObject;
    private double actual_fee = 0.0;
    private List<String> isUserdList = new ArrayList<>();
    private boolean isExchange;
    private double favourPriceSelect;
    private boolean isCreditSelect;
    private int memberType = 1;
    private double subsidyMoney;
    private boolean isUseSubsidy = true;
    private int subsidyPosition = 0;
    private int discountPosition = 0;
    private int can_multi_address = 1;

    private String wz_id = "";
    private int is_can_wholesale = 0;

    String first_goods = "";
    String second_goods = "";

    String sku_id_1 = "";//多个相同商品的时候 比如两个一样的商品 逗号分割
    int number_1 = 0;//一个商品的数量
    int number_2 = 0;//两个的话也是一个数量

    boolean isFirstEnter = true;

    private boolean isShowSureAddress = true;

    private String fristConfirm = "";

    //积分
    private boolean isCoinSelect;

    //开团
    private String group_type;
    private int groupId;
    private int group_leader_record_id;

    //订单类型
    private int order_type;

    //抵用类型
    private String other_discount_type;
    private String other_discount_type_name;
    private double discountMoney;
    //可用信用额度
    private double maxCreditMoney;
    //信用借款开关：0关闭；1开启；
    private int creditOpen;
    //是否支持信用支付
    private int supportCreditPay;


    List<MultipleItemEntity> addressList = new ArrayList<>();

    private int is_send_gift;//is_send_gift:2表示拥有赠礼地址显示 0 无赠礼不需要显示相关信息 1拥有赠礼地址但是主地址之前没有就长按之前的逻辑显示无地址


    List<MultipleItemEntity> oldList;


    /**
     * Requests the order confirmation for the current goods, cart, address, coupon and group
     * settings, then rebuilds the whole list, the address area and the totals from the response.
     * Zero ids and empty strings are sent as an empty value rather than 0, so the parameter is
     * present but blank. buy_insurance is blank only when isInsurance is -1; 0 and 1 are sent as
     * numbers.
     */
    private void getGoodInfo() {
        RestClient restClient = RestClient.builder()
                .url("v1/order/confirm")
                .params("type", type)
                .params("goods_id", TextUtils.isEmpty(goodsId) ? "" : goodsId)
                .params("sku_id", skuId)
                .params("nums", nums)
                .params("cart_ids", TextUtils.isEmpty(cartIds) ? "" : cartIds)
                .params("address_ids", addressId == 0 ? "" : addressId)
                .params("coupon_id", TextUtils.isEmpty(couponId) ? "" : couponId)
                .params("free_id", freeId == 0 ? "" : freeId)
                .params("referrer_uid", referrer_uid == 0 ? "" : referrer_uid)
                .params("join_store", join_store == 0 ? "" : join_store)
                .params("order_type", order_type)
                .params("group_type", group_type)
                .params("group_id", groupId)
                .params("group_leader_record_id", group_leader_record_id)
                .params("first_goods", first_goods)
                .params("second_goods", second_goods)
                .params("buy_insurance", isInsurance == -1 ? "" : isInsurance)
                .params("is_can_wholesale", is_can_wholesale)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //保存 最初的
                        fristConfirm = response;
                        if (mAdapter != null) {
                            // The previous goods rows are captured before the adapter data is
                            // cleared, because they are passed to the converter later through
                            // setOldGoodsInfoList. oldList is never null from here on, even when
                            // nothing was marked.
                            oldList = getGoodsListMark();
                            if (oldList == null) {
                                oldList = new ArrayList<>();
                            }
                            mAdapter.getData().clear();
                        }
                        tvMulChTitle.setText("");
                        addressList.clear();
                        configShow = null;
                        isShowSureAddress = true;
                        // In gift mode the coupon query gets two quantities and the same sku id
                        // twice. For example, number_1 = 1 and number_2 = 2 with sku_id_1 = "88"
                        // give "1,2" and "88,88". Otherwise only nums is used.
                        if (mAdapter.isOpenGif()) {
                            StringBuffer build = new StringBuffer();
                            StringBuffer buildSkuId = new StringBuffer();
                            build = build.append(number_1).append(",").append(number_2);
                            buildSkuId = buildSkuId.append(sku_id_1).append(",").append(sku_id_1);
                            getGoodsCouponByGif(build.toString(), buildSkuId.toString());
                        } else {
                            getGoodsCoupon(nums);
                        }
                        try {
                            com.alibaba.fastjson.JSONObject result = JSON.parseObject(response);
                            com.alibaba.fastjson.JSONObject data = result.getJSONObject("data");
                            String tips = data.getString("tips");
                            if (EmptyUtils.isNotEmpty(tips)) {
                                orderSureTipLly.setVisibility(View.VISIBLE);
                                itemOrderSureTips.setText(tips);
                            } else {
                                orderSureTipLly.setVisibility(View.GONE);
                                itemOrderSureTips.setText("");
                            }
                            cross_border = data.getIntValue("cross_border");
                            memberType = data.getIntValue("member_type");
                            dataConverter = new OrderSureDataConverterV();
                            dataConverter.setCoupIdList(isUserdList);
                            dataConverter.setWz_id(wz_id);
                            maxCreditMoney = data.getDoubleValue("credit_max_buy");
                            creditOpen = data.getIntValue("member_credit_open");
                            supportCreditPay = data.getIntValue("support_credit_pay");
                            // This is reset before the delivery preferences are read, so a gift
                            // flag from an earlier response cannot decide the visibility below.
                            is_send_gift = 0;
                            can_multi_address = data.getIntValue("can_multi_address");
                            JSONArray deliverys = data.getJSONArray("delivery_preference");
                            initAddressListInfo(deliverys);

                            //是否开启赠礼
                            boolean isOpenGif = mAdapter != null ? mAdapter.isOpenGif() : false;
                            // 0 hides the gift address area and its divider. Any other value shows
                            // the divider. The gift address block is shown only when gift mode is
                            // off, and its filled-in variant is hidden first so the two are never
                            // visible together.
                            if (is_send_gift == 0) {
                                mLayoutLwAddress.setVisibility(View.GONE);
                                splitGift.setVisibility(View.GONE);
                            } else {
                                if (isOpenGif) {
                                    //开启赠礼的时候
                                    mLayoutLwAddress.setVisibility(View.GONE);
                                } else {
                                    if (mLayoutLwAddressEd.getVisibility() == View.VISIBLE) {
                                        mLayoutLwAddressEd.setVisibility(View.GONE);
                                    }
                                    mLayoutLwAddress.setVisibility(View.VISIBLE);
                                }
                                splitGift.setVisibility(View.VISIBLE);
                            }

                            JSONArray addrs = data.getJSONArray("addrs");
                            if (addrs != null && addrs.size() > 0) {
                                // The first address is always kept as the chosen one, whatever the
                                // default flag says.
                                addressChooseObject = addrs.getJSONObject(0);
                            }
                            // In gift mode addrs is read without a null check. Two or more entries
                            // show the first as the main address and the second as the gift
                            // address. One entry shows only the main address, and an empty list
                            // changes nothing here.
                            if (mAdapter.isOpenGif()) {
                                int size = addrs.size();
                                if (size != 0) {
                                    com.alibaba.fastjson.JSONObject jsonObject;
                                    com.alibaba.fastjson.JSONObject jsonObjectNext;
                                    switch (size) {
                                        default:
                                            //两个及以上地址的时候  直接显示第一个地址 和第二个地址
                                            jsonObject = addrs.getJSONObject(0);
                                            jsonObjectNext = addrs.getJSONObject(1);
                                            showAddress(jsonObject);
                                            showGifAddress(jsonObjectNext);
                                            break;
                                        case 1:
                                            //表示是只有一个的时候 显示第一个地址
                                            jsonObject = addrs.getJSONObject(0);
                                            showAddress(jsonObject);
                                            break;
                                    }
                                }
                            } else if (addrs != null && addrs.size() > 0) {
                                //默认地址显示
                                boolean isFlag = false;
                                // The first entry marked is_default == 1 wins. If none is marked,
                                // the first address is shown instead.
                                for (int i = 0, j = addrs.size(); i < j; i++) {
                                    com.alibaba.fastjson.JSONObject jsonObject = addrs.getJSONObject(i);
                                    int isDefault = jsonObject.getIntValue("is_default");
                                    if (isDefault == 1) {
                                        showAddress(jsonObject);
                                        isFlag = true;
                                        break;
                                    }
                                }
                                if (!isFlag) {
                                    com.alibaba.fastjson.JSONObject jsonObject = addrs.getJSONObject(0);
                                    showAddress(jsonObject);
                                }
                                mTvNoAddressLy.setVisibility(View.GONE);
                                mIvNoAddress.setVisibility(View.GONE);
                                mIvAddress.setVisibility(View.VISIBLE);
                            } else {
                                // With no address at all, addressId is reset to 0. That keeps the
                                // multi-address block below hidden and makes the next request send
                                // a blank address_ids.
                                if (is_send_gift == 1) {
                                    //是否有主地址 但是有礼地址
                                    mIvNoAddress.setVisibility(View.GONE);
                                    mLayoutAddress.setVisibility(View.GONE);
                                    mIvAddress.setVisibility(View.VISIBLE);
                                    addressId = 0;
                                } else {
                                    //无 默认地址也无任何地址
                                    mLayoutAddress.setVisibility(View.GONE);
                                    mIvAddress.setVisibility(View.GONE);
                                    addressId = 0;
                                }
                            }
                            // The per-item address option is shown only when the server allows it
                            // and a main address is selected. It replaces the single address arrow
                            // with the line image.
                            if (can_multi_address == 1 && addressId != 0) {
                                itemOrderMulAdCly.setVisibility(View.VISIBLE);
                                mIvAddress.setVisibility(View.GONE);
                                mIvAddressMulLine.setVisibility(View.VISIBLE);
                                tvMulTitle.setText("给每个商品选择收货地址");
                            } else {
                                itemOrderMulAdCly.setVisibility(View.GONE);
                                mIvAddressMulLine.setVisibility(View.GONE);
                            }
                            dataConverter.setJsonData(response);
                            dataConverter.setIsExchange(isExchange ? 1 : 0);
                            dataConverter.setFavourPrice(favourPriceSelect);
                            dataConverter.setCridet(isCreditSelect);
                            dataConverter.setCoin(isCoinSelect);
                            dataConverter.setOldGoodsInfoList(oldList);
                            if (mAdapter != null) {
                                dataConverter.setOpenGif(mAdapter.isOpenGif());
                            }
                            // isUseSubsidy is only ever cleared here, when the subsidy key is
                            // missing or its balance is 0 or below. Once false it stays false for
                            // later reloads within this screen.
                            if (data.containsKey("subsidy")) {
                                com.alibaba.fastjson.JSONObject subsidyObject = data.getJSONObject("subsidy");
                                subsidyMoney = subsidyObject.getDoubleValue("balance");
                                if (subsidyMoney <= 0.0) {
                                    isUseSubsidy = false;
                                }
                            } else {
                                isUseSubsidy = false;
                            }
                            // discountMoney keeps its previous value when other_discount or its
                            // info object is absent.
                            if (data.containsKey("other_discount")) {
                                com.alibaba.fastjson.JSONObject otherDiscount = data.getJSONObject("other_discount");
                                if (EmptyUtils.isNotEmpty(otherDiscount)) {
                                    other_discount_type = otherDiscount.getString("type");
                                    other_discount_type_name = otherDiscount.getString("type_name");
                                    com.alibaba.fastjson.JSONObject infoObject = otherDiscount.getJSONObject("info");
                                    if (EmptyUtils.isNotEmpty(infoObject)) {
                                        discountMoney = infoObject.getDoubleValue("coin_to_money");
                                    }
                                }
                            }
                            // The subsidy must be set before convert() so the built rows include
                            // it. The subsidy and discount positions are read after convert(),
                            // because they come from the rows it just produced.
                            dataConverter.setSubsidy(subsidyMoney, isUseSubsidy);
                            mAdapter.addData(dataConverter.convert());
                            if (mAdapter != null) {
                                mAdapter.setMemberType(memberType);
                            }
                            if (dataConverter != null) {
                                subsidyPosition = dataConverter.getSubsidyPosition();
                                discountPosition = dataConverter.getDiscountPosition();
                            }
                            if (dataConverter != null) {
                                actual_fee = dataConverter.getSum();
                            }
                            // The selected coupon reduces the converter's sum. For example, a sum
                            // of 100.0 and a coupon of 15.0 give a totalPrice of 85.0, which then
                            // caps the subsidy and discount rows.
                            if (EmptyUtils.isNotEmpty(couponObject)) {
                                double favourPriceSelect = couponObject.getFavourPriceSelect();
                                totalPrice = actual_fee - favourPriceSelect;
                            } else {
                                totalPrice = actual_fee;
                            }

                            // These run after totalPrice is set, since both clamp against it
                            // before the total is shown.
                            calculateSubsidy();
                            calculateDisCount();
                            showTotalFormartPrice();

                            /*  填加按钮状态 */
                            mTvSubmit.setBackgroundResource(R.drawable.drawable_top_bg_left_right);
                            mTvSubmit.setEnabled(true);
                            mTvExchange.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                            mTvExchange.setEnabled(true);
                            getComProtocol();
                            // The confirm statistic is sent once per screen, on the first
                            // successful load only.
                            if (dataConverter != null && isFirstEnter) {
                                StatDataUtil.updateConfirm(dataConverter.getGoodsId());
                                isFirstEnter = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("订单数据错误：" + e.getMessage());
                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // A 403 leaves the screen open. Every other error code closes it.
                        if (code == 403) {
                        } else {
                            finish();
                        }
                    }
                })
                .build();
        final Call call = restClient.get();
        // The call is kept in mCalls with the screen's other requests.
        mCalls.add(call);
    }

    /**
     * 计算补贴抵用金额
     */
    public void calculateSubsidy() {
        if (subsidyPosition <= 0) {
            return;
        }
        double subsidy = totalPrice < 0 ? 0 : totalPrice;
        double delValue = Math.min(subsidy, subsidyMoney);
        MultipleItemEntity subsidyItem = mAdapter.getItem(subsidyPosition);
        subsidyItem.setField(CommonOb.ExtendFields.EXTEND_1, delValue);
        mAdapter.setData(subsidyPosition, subsidyItem);
    }

    /**
     * 计算抵用卷金额
     */
    public void calculateDisCount() {
        if (discountPosition <= 0) {
            return;
        }
        double subsidy = totalPrice < 0 ? 0 : totalPrice;
        double delValue = Math.min(subsidy, discountMoney);
        MultipleItemEntity discountItem = mAdapter.getItem(discountPosition);
        discountItem.setField(CommonOb.ExtendFields.EXTEND_1, delValue);
        mAdapter.setData(discountPosition, discountItem);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The used coupon ids and the address rows are cleared along with the screen.
        isUserdList.clear();
        addressList.clear();
    }

    /**
     * Fills the gift recipient block from one address object, or hides it for a null or empty
     * object. updateSAddressId is stored so the edit route opens with this address preselected.
     * The click listeners are replaced on every call, so they always use the latest ids.
     */
    private void showGifAddress(com.alibaba.fastjson.JSONObject jsonObject) {
        if (EmptyUtils.isEmpty(jsonObject)) {
            if (mLayoutLwAddressEd.getVisibility() == View.VISIBLE) {
                mLayoutLwAddressEd.setVisibility(View.GONE);
            }
        } else {
            String full_address = jsonObject.getString("full_address");
            String name = jsonObject.getString("name");
            String phone = jsonObject.getString("phone");
            String isDefaultS = jsonObject.getString("is_default_desc");
            String addressTagS = jsonObject.getString("address_tag_desc");
            String relationTagS = jsonObject.getString("relation_tag_desc");
            updateSAddressId = jsonObject.getIntValue("id");
            showTabAddress(isDefaultS, addressTagS, relationTagS, itemAddressDfTv1, itemAddressTagBTv1, itemAddressTagGTv1);

            if (mLayoutLwAddressEd.getVisibility() == View.GONE) {
                mLayoutLwAddressEd.setVisibility(View.VISIBLE);
            }
            if (mLayoutLwAddressEd != null) {
                TextBoldView tvName = mLayoutLwAddressEd.findViewById(R.id.order_lw_name);
                AppCompatTextView tvAddress = mLayoutLwAddressEd.findViewById(R.id.order_lw_info);
                AppCompatTextView tvBj = mLayoutLwAddressEd.findViewById(R.id.order_lw_bj_text);
                AppCompatTextView tvSc = mLayoutLwAddressEd.findViewById(R.id.order_lw_sc_text);
                tvName.setText(name + "  " + phone);
                tvAddress.setText(full_address);
                // Opens the address list in gift mode, passing the main addressId and the current
                // gift address as the selected one.
                tvBj.setOnClickListener(view -> {
                    ARouter.getInstance()
                            .build("/order/address/list/new")
                            .withInt("is_gif", 1)
                            .withInt("id", addressId)
                            .withInt("selectedId", updateSAddressId)
                            .withBoolean("flag", false)
                            .navigation();
                });
                // Deleting the gift address leaves gift mode through clearGifMode, with the
                // current mType.
                tvSc.setOnClickListener(view -> {
                    clearGifMode(mType, false);
                }
                );
            }
        }
    }

}
