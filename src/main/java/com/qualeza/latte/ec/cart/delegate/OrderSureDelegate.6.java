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
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.OrderSureDataConverterMulV;
import com.qualeza.latte.ec.cart.adapter.OrderSureAdapter;
import com.qualeza.latte.ec.cart.dialog.OrderSureMulGoodsPop;
import com.qualeza.latte.ec.cart.diff.CouponObject;
import com.qualeza.latte.ec.cart.diff.GoodsConfirm;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * 确认订单界面
 */

public class OrderSureDelegate extends BaseEcActivity implements OrderSureAdapter.OnInsuranceListener,
        OrderSureAdapter.OnDiffDiscountListener, ReconfirmSurePopWindow.RealCommit,
        ReconfirmSurePopWindowV.RealCommit, OrderSureAdapter.OnExpandListener, CrossBorderPopWindow.ICommitCrossListener, OrderSureAdapter.OnSkuChangeListener, OrderSureAdapter.OnClickDeleteGifListener {


    @BindView(R2.id.item_order_sure_tips)
    AppCompatTextView itemOrderSureTips;

    @BindView(R2.id.order_sure_tip_lly)
    LinearLayoutCompat orderSureTipLly;

    @BindView(R2.id.tv_mul_title)
    TextBoldView tvMulTitle;


    @BindView(R2.id.tv_mul_ch_title)
    AppCompatTextView tvMulChTitle;

    @BindView(R2.id.view_mul_line)
    View viewMulLine;
    @BindView(R2.id.item_order_mul_ad_cly)
    ConstraintLayout itemOrderMulAdCly;


    @BindView(R2.id.address_like_cly)
    ConstraintLayout addressLikeCly;


    private double maxCreditMoney;
    private int creditOpen;
    private int supportCreditPay;
    private double subsidyMoney;
    private boolean isUseSubsidy = true;
    private int subsidyPosition = 0;
    private int discountPosition = 0;
    private int memberType = 1;
    private String other_discount_type;
    private String other_discount_type_name;
    private double discountMoney;
    private OrderSureDataConverterMulV dataConverterMulV;

    HashMap<String, Object> maps = new HashMap<>();

    private int group_leader_record_id;
    private int groupId;
    private String group_type;
    List<MultipleItemEntity> addressList = new ArrayList<>();


    private boolean isCreditSelect;
    private boolean isCoinSelect;
    private boolean isExchange;
    private double favourPriceSelect;

    OrderSureMulGoodsPop.ConfigShow configShow;
    OrderSureMulGoodsPop orderSureMulGoodsPop;

    List<MultipleItemEntity> oldList;


    /**
     * 更改地址
     */
    @BindView(R2.id.mLayout_address)
    View mLayoutAddress = null;

    /**
     * 去结算
     */
    @BindView(R2.id.mTv_submit)
    AppCompatTextView mTvSubmit = null;

    @BindView(R2.id.mIv_no_address)
    AppCompatImageView mIvNoAddress = null;

    @BindView(R2.id.mIv_address)
    AppCompatImageView mIvAddress = null;

    @BindView(R2.id.mIv_address_mul_line)
    AppCompatImageView mIvAddressMulLine = null;

    @BindView(R2.id.mTv_no_address_ly)
    LinearLayout mTvNoAddressLy = null;

    @BindView(R2.id.mTv_exchange)
    AppCompatTextView mTvExchange = null;


    private double actual_fee = 0.0; //实付金额

    private double totalPrice = 0;

    private String cartIds = "";

    private OrderSureAdapter mAdapter = null;

    private CouponObject couponObject;


    private String couponId = "";//优惠券ID
    private int nums = 0;//商品数量
    private int freeId = 0;//赠品ID
    private int join_store = 0;

    private int referrer_uid = 0;//推荐人
    private int cross_border = 0;

    private int order_type;

    /**
     * 已经被选择的优惠券Id集合
     */
    private List<String> isUserdList = new ArrayList<>();

    private int is_send_gift;
    private int can_multi_address = 1;
    private String wz_id = "";
    private boolean isShowSureAddress = true;
    private String fristConfirm = "";


    /**
     * Requests an order confirmation for one shipping address and chains itself for the rest. Each
     * call removes its own key from maps, then takes the next remaining entry, so requests run one
     * at a time rather than in parallel. Every entry in maps must be a GoodsConfirm or the cast on
     * the next step throws. mixList collects each response's goods JSON across the chain; index
     * and last_size decide which call hands it to the converter.
     */
    private void getGooInfoMul(final String key, String goods_ids, String sku_ids, String nums_str, final String address_ids, final int index, final int last_size, final List<String> mixList, final Map sb_map) {
        Call call = RestClient.builder()
                .url("v1/order/confirm")
                .params("type", 4)
                .params("goods_id", goods_ids)
                .params("sku_id", sku_ids)
                .params("nums", nums_str)
                .params("cart_ids", TextUtils.isEmpty(cartIds) ? "" : cartIds)
                .params("address_ids", address_ids)
                .params("coupon_id", TextUtils.isEmpty(couponId) ? "" : couponId)
                .params("free_id", freeId==0? "" : freeId)
                .params("referrer_uid", referrer_uid==0? "" : referrer_uid)
                .params("join_store", join_store==0? "" : join_store)
                .params("order_type", order_type)
                .params("group_type", group_type)
                .params("group_id", groupId)
                .params("group_leader_record_id", group_leader_record_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Any parse or binding failure lands in the catch below, which only shows
                        // a message. The chain then stops, so entries still in maps are never
                        // requested.
                        try {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                            String msg = jsonObject.getString("msg");
                            // A non-empty msg means this address could not be confirmed.
                            // configShow and addressList are reset, but the key stays in maps and
                            // no further request is made.
                            if (EmptyUtils.isNotEmpty(msg)) {
                                showMessage(msg);
                                configShow = null;
                                addressList.clear();
                            } else {
                                isShowSureAddress = false;
                                if (null != mAdapter) {
                                    // The current goods marks are captured before the adapter data
                                    // is cleared, so the new converter can carry them over. A null
                                    // result becomes an empty list so the converter always
                                    // receives a list.
                                    oldList = getGoodsListMark();
                                    if(oldList==null){
                                        oldList = new ArrayList<>();
                                    }

                                    mAdapter.getData().clear();
                                }

                                tvMulChTitle.setText("去修改");
                                // mixList does not yet hold this response's goods (it is added
                                // below), so one is added to the count. For example, two earlier
                                // responses give "已选择3个收货地址".
                                int size = mixList.size() + 1;
                                tvMulTitle.setText("已选择" + size + "个收货地址");


                                getGoodsCoupon(nums);


                                JSONObject goods = jsonObject.getJSONObject("goods");
                                // Appended on every successful response, so after the third
                                // address mixList holds three goods entries in request order.
                                mixList.add(goods.toString());
                                String tip = jsonObject.getString("tips");
                                if (EmptyUtils.isNotEmpty(tip)) {
                                    orderSureTipLly.setVisibility(View.VISIBLE);
                                    itemOrderSureTips.setText(tip);
                                } else {
                                    orderSureTipLly.setVisibility(View.GONE);
                                    itemOrderSureTips.setText("");
                                }

                                cross_border = jsonObject.getIntValue("cross_border");
                                memberType = jsonObject.getIntValue("member_type");

                                dataConverterMulV = new OrderSureDataConverterMulV();
                                dataConverterMulV.setCoupIdList(isUserdList);
                                // Only the call whose index equals last_size - 1 passes the merged
                                // list and sb_map to the converter. For example, with last_size 3
                                // this happens only for index 2. If that address is confirmed
                                // before the others, the list is passed while still incomplete.
                                if (index == (last_size - 1)) {
                                    dataConverterMulV.setMixUpList(mixList, sb_map);
                                }
                                dataConverterMulV.setWz_id(wz_id);
                                maxCreditMoney = jsonObject.getDoubleValue("credit_max_buy");
                                creditOpen = jsonObject.getIntValue("member_credit_open");
                                supportCreditPay = jsonObject.getIntValue("support_credit_pay");
                                is_send_gift = 0;
                                JSONArray addrs = null;
                                // This value is always 1 here, so the multi-address branch below
                                // is the one that runs.
                                can_multi_address = 1;

                                addrs = jsonObject.getJSONArray("addrs");
                                if (addrs != null && addrs.size() > 0) {

                                    // One address entity is added per response. addressList grows
                                    // across the chain, so the converter sees every address
                                    // confirmed so far.
                                    MultipleItemEntity multipleItemEntity = showAddressList(addrs);
                                    addressList.add(multipleItemEntity);


                                    dataConverterMulV.setAddressList(addressList);
                                }


                                if (null != addrs && addrs.size() > 0) {

                                    boolean isfind = false;
                                    JSONObject jsonObjectAdd = null;

                                    // Looks for a default address, falling back to the first one.
                                    // The chosen object is not used afterwards; in this flow only
                                    // the single-address views are hidden.
                                    for (int i = 0, len = addrs.size(); i < len; i++) {
                                        JSONObject ob = addrs.getJSONObject(i);
                                        if (ob.getIntValue("is_default") == 1) {
                                            isfind = true;
                                            jsonObjectAdd = ob;
                                            break;
                                        }
                                    }

                                    if (!isfind) {
                                        jsonObjectAdd = addrs.getJSONObject(0);
                                    }
                                    mTvNoAddressLy.setVisibility(View.GONE);
                                    addressLikeCly.setVisibility(View.GONE);

                                    mIvNoAddress.setVisibility(View.GONE);
                                    mIvAddress.setVisibility(View.GONE);
                                    mLayoutAddress.setVisibility(View.GONE);
                                    viewMulLine.setVisibility(View.GONE);
                                }

                                if (can_multi_address == 1) {
                                    itemOrderMulAdCly.setVisibility(View.VISIBLE);
                                    mIvAddress.setVisibility(View.GONE);
                                    mIvAddressMulLine.setVisibility(View.VISIBLE);

                                } else {
                                    itemOrderMulAdCly.setVisibility(View.GONE);
                                    mIvAddressMulLine.setVisibility(View.GONE);
                                }

                                // Once fristConfirm is set, it takes priority over the current
                                // response as the converter's JSON source.
                                if (EmptyUtils.isNotEmpty(fristConfirm)) {
                                    dataConverterMulV.setJsonData(fristConfirm);
                                } else {
                                    dataConverterMulV.setJsonData(response);
                                }

                                dataConverterMulV.setIsExchange(isExchange ? 1 : 0);
                                dataConverterMulV.setFavourPrice(favourPriceSelect);
                                dataConverterMulV.setCridet(isCreditSelect);
                                dataConverterMulV.setCoin(isCoinSelect);
                                dataConverterMulV.setOldGoodsInfoList(oldList);
                                if(mAdapter!=null){
                                    dataConverterMulV.setOpenGif(mAdapter.isOpenGif());
                                }
                                if (jsonObject.containsKey("subsidy")) {
                                    com.alibaba.fastjson.JSONObject jsonObject1 = jsonObject.getJSONObject("subsidy");
                                    subsidyMoney = jsonObject1.getDoubleValue("balance");

                                    // A zero or negative balance turns subsidy use off. Subsidy is
                                    // never turned back on here, so a later response with a
                                    // positive balance cannot re-enable it.
                                    if (subsidyMoney <= 0) {
                                        isUseSubsidy = false;
                                    }

                                } else {
                                    isUseSubsidy = false;
                                }

                                if (jsonObject.containsKey("other_discount")) {
                                    com.alibaba.fastjson.JSONObject jsonObject1 = jsonObject.getJSONObject("other_discount");
                                    if (EmptyUtils.isNotEmpty(jsonObject1)) {
                                        other_discount_type = jsonObject1.getString("type");
                                        other_discount_type_name = jsonObject1.getString("type_name");
                                        com.alibaba.fastjson.JSONObject info = jsonObject1.getJSONObject("info");
                                        if (EmptyUtils.isNotEmpty(info)) {
                                            // discountMoney is only overwritten when info is
                                            // present, so a response without it keeps the previous
                                            // value.
                                            discountMoney = info.getDoubleValue("coin_to_money");
                                        }

                                    }

                                }

                                dataConverterMulV.setSubsidy(subsidyMoney, isUseSubsidy);

                                // mAdapter is dereferenced here before the null check on the next
                                // line. The adapter must therefore exist before this method runs.
                                mAdapter.addData(dataConverterMulV.convert());
                                if (mAdapter != null) {
                                    mAdapter.setMemberType(memberType);
                                }

                                if (null != dataConverterMulV) {
                                    subsidyPosition = dataConverterMulV.getSubsidyPosition();
                                    discountPosition = dataConverterMulV.getDiscountPosition();
                                }
                                if (null != dataConverterMulV) {
                                    actual_fee = dataConverterMulV.getSum();
                                }
                                // totalPrice starts from the converter sum minus the selected
                                // coupon discount. For example, a sum of 100.0 with a 15.0 coupon
                                // gives 85.0, before subsidy and discount are applied.
                                if (EmptyUtils.isNotEmpty(couponObject)) {
                                    double favour_price = couponObject.getFavourPriceSelect();
                                    totalPrice = actual_fee - favour_price;
                                } else {
                                    totalPrice = actual_fee;
                                }
                                // Order matters: subsidy, then discount, then display. Each step
                                // works on totalPrice as left by the previous one.
                                calculateSubsidy();
                                calculateDisCount();
                                showTotalFormartPrice();


                                mTvSubmit.setBackgroundResource(R.drawable.drawable_top_bg_left_right);
                                mTvSubmit.setEnabled(true);
                                mTvExchange.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                                mTvExchange.setEnabled(true);
                                //获取协议内容保存
                                getComProtocol();
                                // Removing the finished key before checking maps is what moves the
                                // chain forward. Without it, the same address would be requested
                                // again and again.
                                maps.remove(key);

                                if (!maps.isEmpty()) {
                                    // 依次请求下一个待确认的地址
                                    Set<Map.Entry<String, Object>> entries = maps.entrySet();
                                    Iterator<Map.Entry<String, Object>> iterator1 = entries.iterator();
                                    // HashMap has no fixed order, so which address comes next is
                                    // unspecified. position carries the real index, and that is
                                    // used for the last-call check.
                                    Map.Entry<String, Object> next = iterator1.next();
                                    String key1 = next.getKey();
                                    Object suc = maps.get(key1);
                                    GoodsConfirm goodsConfirm = (GoodsConfirm)suc;
                                    String goods_id = goodsConfirm.goods_id;
                                    String sku_id = goodsConfirm.sku_id;
                                    String num_id = goodsConfirm.num_id;
                                    String str_ad = goodsConfirm.ad_id;
                                    int position = goodsConfirm.position;

                                    getGooInfoMul(key1, goods_id, sku_id, num_id, str_ad, position, last_size, mixList, sb_map);
                                } else {
                                    // The popup is closed only after the last address succeeds. A
                                    // failure partway through leaves it open.
                                    if (orderSureMulGoodsPop != null && orderSureMulGoodsPop.isShowing()) {
                                        orderSureMulGoodsPop.dismiss();
                                    }
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("订单数据错误：" + e.getMessage());
                        }
                    }


                }).error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                }).build().get();

        // The call is tracked so it can be cancelled with the screen's other calls.
        mCalls.add(call);
    }

    /**
     * Builds an address list item from the first entry of addrs only. Other entries are ignored
     * even if one is the default. The caller must pass a non-empty array.
     */
    private MultipleItemEntity showAddressList(JSONArray addrs) {
        JSONObject jsonObjectAdd = addrs.getJSONObject(0);

        int is_default = jsonObjectAdd.getIntValue("is_default");
        int id = jsonObjectAdd.getIntValue("id");
        String name = jsonObjectAdd.getString("name");
        String full_address = jsonObjectAdd.getString("full_address");
        String address = jsonObjectAdd.getString("address");

        String idcard = jsonObjectAdd.getString("id_card");
        String phone = jsonObjectAdd.getString("phone");
        String address_tag_desc = jsonObjectAdd.getString("address_tag_desc");
        String relationTagDesc = jsonObjectAdd.getString("relation_tag_desc");
        // The TAG and DEFAULT fields both carry whether is_default is non-zero. EXTEND_93 to
        // EXTEND_95 hold the region ids as strings.
        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 1)
                .setField(CommonOb.MultipleFields.ID, id)
                .setField(CommonOb.MultipleFields.TAG, is_default != 0)
                .setField(CommonOb.AddressListFields.DEFAULT, is_default != 0)
                .setField(CommonOb.AddressListFields.NAME, name)
                .setField(CommonOb.AddressListFields.PHONE, phone)
                .setField(CommonOb.AddressListFields.PROVINCE, jsonObjectAdd.getString("province"))
                .setField(CommonOb.AddressListFields.CITY, jsonObjectAdd.getString("city"))
                .setField(CommonOb.AddressListFields.DISTRICT, jsonObjectAdd.getString("district"))
                .setField(CommonOb.AddressListFields.FULL_ADDRESS, full_address)
                .setField(CommonOb.AddressListFields.IDCARD, idcard)
                .setField(CommonOb.ExtendFields.EXTEND_1, address_tag_desc)
                .setField(CommonOb.ExtendFields.EXTEND_2, relationTagDesc)
                .setField(CommonOb.ExtendFields.EXTEND_99, false)
                .setField(CommonOb.ExtendFields.EXTEND_95, jsonObjectAdd.getString("province_id"))
                .setField(CommonOb.ExtendFields.EXTEND_94, jsonObjectAdd.getString("city_id"))
                .setField(CommonOb.ExtendFields.EXTEND_93, jsonObjectAdd.getString("district_id"))
                .setField(CommonOb.AddressListFields.ADDRESS, address)
                .build();
        return multipleItemEntity;
    }




}
