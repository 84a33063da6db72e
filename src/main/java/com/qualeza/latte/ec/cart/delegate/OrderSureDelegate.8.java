package com.qualeza.latte.ec.cart.delegate;

import android.text.TextUtils;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.OrderSureDataConverterV;
import com.qualeza.latte.ec.cart.adapter.OrderSureAdapter;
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
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class OrderSureDelegate extends BaseEcActivity implements OrderSureAdapter.OnInsuranceListener, OrderSureAdapter.OnDiffDiscountListener, ReconfirmSurePopWindow.RealCommit, ReconfirmSurePopWindowV.RealCommit, OrderSureAdapter.OnExpandListener, CrossBorderPopWindow.ICommitCrossListener, OrderSureAdapter.OnSkuChangeListener, OrderSureAdapter.OnClickDeleteGifListener {
    @BindView(R2.id.get_tv_address)
    AppCompatTextView mTvAddress;
    @BindView(R2.id.get_tv_address_head)
    TextBoldView getmTvAddress_Head;
    @BindView(R2.id.get_tv_order_sure_address)
    AppCompatTextView mTvAddressSure;
    @BindView(R2.id.get_iv_address)
    AppCompatImageView mIvAddress;
    @BindView(R2.id.layout_address)
    View mLayoutAddress = null;
    @BindView(R2.id.item_address_df_tv)
    AppCompatTextView itemAddressDfTv;
    @BindView(R2.id.item_address_tag_b_tv)
    AppCompatTextView itemAddressTagBTv;
    @BindView(R2.id.item_address_tag_g_tv)
    AppCompatTextView itemAddressTagGTv;
    private String cartIds = "";
    private int addressId = 0;
    private String goodsId = "";
    private OrderSureAdapter mAdapter = null;
    private String mcoupon = null;
    //当前优惠券对象
    private CouponObject couponObject;
    //当前规格
    private int skuId = 0;
    //当前优惠券
    private String couponId = "";
    //跨境
    private int cross_border = 0;
    //优惠券数量
    private int numCoupon = 0;
    //收货地址
    private String address = "";
    //是否选中最佳优惠券
    private boolean isMax = false;
    //优惠券选中数值
    private double favourPriceSelect;
    private boolean isExchange;
    boolean isTips = false;

    private OrderSureDataConverterV dataConverter;

    /**
     * 身份证校验地址
     */
    private String name;
    private String phone;
    private boolean hasIdCard;


    /**
     * Returns the adapter rows of item type 999 in their current order. The result is empty when
     * the adapter or its data is null.
     */
    private List<MultipleItemEntity> getGoodsListMark() {
        List<MultipleItemEntity> list = new ArrayList<>();
        if (mAdapter != null) {
            List<MultipleItemEntity> data = mAdapter.getData();
            int size = data == null ? 0 : data.size();
            for (int i = 0; i < size; i++) {
                if (data.get(i).getItemType() == 999) {
                    list.add(data.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Fills the address header from a server address object and records addressId, name and phone.
     * The title is assembled from the non-empty province, city and district parts, for example "P
     * C D" or "P D". It is never shown here.
     */
    private void showAddress(com.alibaba.fastjson.JSONObject addressObject) {

        StringBuffer addressTitle = new StringBuffer();
        address = addressObject.getString("address");
        String full_address = addressObject.getString("full_address");
        String is_default_desc = addressObject.getString("is_default_desc");
        String address_tag_desc = addressObject.getString("address_tag_desc");
        String relation_tag_desc = addressObject.getString("relation_tag_desc");
        String province = addressObject.getString("province");
        String city = addressObject.getString("city");
        String district = addressObject.getString("district");
        if (EmptyUtils.isNotEmpty(province)) {
            addressTitle.append(province).append(" ");
        } else {
            addressTitle.append("");
        }
        if (EmptyUtils.isNotEmpty(city)) {
            addressTitle.append(city).append(" ");
        } else {
            addressTitle.append("");
        }
        if (EmptyUtils.isNotEmpty(district)) {
            addressTitle.append(district);
        } else {
            addressTitle.append("");
        }
        name = addressObject.getString("name");
        phone = addressObject.getString("phone");
        // For cross-border orders, getCross_list() runs with name and phone already updated from
        // this address.
        if (cross_border == 1) {
            getCross_list();
        }
        mTvAddress.setText(full_address);
        getmTvAddress_Head.setText(name + "  " + phone);

        // hasIdCard is only ever set to true here. Switching to an address without an ID card
        // leaves an earlier true in place.
        if (!TextUtils.isEmpty(addressObject.getString("id_card"))) {
            hasIdCard = true;
        }
        // A missing "id" gives 0, the same as the field's initial value.
        addressId = addressObject.getIntValue("id");
        showTabAddress(is_default_desc, address_tag_desc, relation_tag_desc, itemAddressDfTv, itemAddressTagBTv, itemAddressTagGTv);
        if (EmptyUtils.isNotEmpty(full_address)) {
            mTvAddressSure.setText(full_address);
        }
        mLayoutAddress.setVisibility(View.VISIBLE);
        mIvAddress.setVisibility(View.VISIBLE);
    }

    /**
     * Lays out the default badge and the two tag views in a row. The first visible tag gets a 12pt
     * left margin when the default badge is hidden, and 4pt when it follows another visible view.
     * For example, with no default badge and both tags present, the margins are 12pt and then 4pt.
     * Empty descriptions hide their view.
     */
    private void showTabAddress(String is_default_desc, String address_tag_desc, String relation_tag_desc, AppCompatTextView itemAddressDfTv, AppCompatTextView itemAddressTagBTv, AppCompatTextView itemAddressTagGTv) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemAddressTagBTv.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) itemAddressTagGTv.getLayoutParams();
        if (EmptyUtils.isNotEmpty(is_default_desc)) {
            itemAddressDfTv.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(address_tag_desc)) {
                itemAddressTagBTv.setText(address_tag_desc);
                layoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 4f);
                itemAddressTagBTv.setLayoutParams(layoutParams);
                itemAddressTagBTv.setVisibility(View.VISIBLE);
            } else {
                itemAddressTagBTv.setVisibility(View.GONE);
            }
            if (EmptyUtils.isNotEmpty(relation_tag_desc)) {
                itemAddressTagGTv.setText(relation_tag_desc);
                layoutParams2.leftMargin = AutoSizeUtils.pt2px(mContext, 4f);
                itemAddressTagGTv.setLayoutParams(layoutParams2);
                itemAddressTagGTv.setVisibility(View.VISIBLE);
            } else {
                itemAddressTagGTv.setVisibility(View.GONE);
            }
        } else {
            itemAddressDfTv.setVisibility(View.GONE);
            if (EmptyUtils.isNotEmpty(address_tag_desc)) {
                itemAddressTagBTv.setText(address_tag_desc);
                itemAddressTagBTv.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 12f);
                itemAddressTagBTv.setLayoutParams(layoutParams);
                if (EmptyUtils.isNotEmpty(relation_tag_desc)) {
                    itemAddressTagGTv.setText(relation_tag_desc);
                    layoutParams2.leftMargin = AutoSizeUtils.pt2px(mContext, 4f);
                    itemAddressTagGTv.setLayoutParams(layoutParams2);
                    itemAddressTagGTv.setVisibility(View.VISIBLE);
                } else {
                    itemAddressTagGTv.setVisibility(View.GONE);
                }
            } else {
                if (EmptyUtils.isNotEmpty(relation_tag_desc)) {
                    itemAddressTagGTv.setText(relation_tag_desc);
                    itemAddressTagGTv.setVisibility(View.VISIBLE);
                    layoutParams2.leftMargin = AutoSizeUtils.pt2px(mContext, 12f);
                    itemAddressTagGTv.setLayoutParams(layoutParams2);
                } else {
                    itemAddressTagGTv.setVisibility(View.GONE);
                }
                itemAddressTagBTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 由赠品决定优惠券逻辑
     */
    private void getGoodsCouponByGif(String num, String goodsId) {
        Call call = RestClient.builder()
                .url("v1/order/goods-coupon")
                .params("goods_id", this.goodsId)
                .params("goods_num", num)
                .params("sku_id", goodsId)
                .params("cart_ids", "")
                .params("api_version", "1.0")
                .params("is_coupon_convert", isExchange ? 1 : 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //处理好优惠券
                        getCoupnInfoBySystem(response);

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is kept in mCalls so it can be tracked with the screen's other requests.
        mCalls.add(call);
    }

    private void getCoupnInfoBySystem(String response) {
        try {
            // The raw response is kept before parsing, so mcoupon is updated even when parsing
            // fails and the catch runs.
            mcoupon = response;
            final com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
            // coupon_total, not the length of the coupon array, decides between "暂无可用优惠券", "N张可用"
            // and a price. Missing or null gives 0.
            numCoupon = jsonObject.getIntValue("coupon_total");
            final JSONArray jsonArray = jsonObject.getJSONArray("coupon");
            int mInt = 0;
            if (jsonArray != null) {
                mInt = jsonArray.size();
            }
            // isMax is reset to false before the checks, and nothing in this method sets it back
            // to true. So the "best coupon" text and the one-time toast below only run if isMax is
            // changed elsewhere between this line and the check.
            isMax = false;
            if (dataConverter != null) {

                // The converter gets the current coupon before the id check below, so it may
                // briefly hold a coupon that the check then drops.
                dataConverter.setCouponObject(couponObject);

            }
            // Runs only when a coupon id is remembered but couponObject is null. If the id is
            // missing from the returned "coupon" list, the id is cleared and getGoodInfo() reloads
            // the page; if it is present, nothing is redrawn here. A null "coupon" array in this
            // branch throws and lands in the catch below.
            if (!TextUtils.isEmpty(couponId) && !EmptyUtils.isNotEmpty(couponObject)) {
                //所选优惠券已不在可用列表中时清除并重新获取
                final JSONArray jsonArrayCoupId = jsonObject.getJSONArray("coupon");
                final int size = jsonArrayCoupId.size();
                boolean isExistCouId = false;
                for (int i = 0; i < size; i++) {
                    final com.alibaba.fastjson.JSONObject jsonObjectCoupon = jsonArrayCoupId.getJSONObject(i);
                    jsonObjectCoupon.getJSONObject("coupon");
                    if (String.valueOf(jsonObjectCoupon.getIntValue("id")).equals(couponId)) {
                        isExistCouId = true;
                    }
                }
                if (!isExistCouId) {
                    couponId = "";
                    couponObject = null;
                    getGoodInfo();
                }
            } else {
                // This finds the first type-998 row whose ID is "yhj", rewrites its text in place,
                // and returns. Other rows are left alone. If no such row exists, nothing on screen
                // changes.
                List<MultipleItemEntity> data = mAdapter.getData();
                int size1 = data != null ? data.size() : 0;
                for (int i = 0; i < size1; i++) {
                    MultipleItemEntity entity = data.get(i);
                    if (998 == entity.getItemType()) {
                        if ("yhj".equals((String) entity.getField(CommonOb.MultipleFields.ID))) {
                            if (numCoupon == 0) {
                                entity.setField(CommonOb.MultipleFields.TEXT, "暂无可用优惠券");
                            } else {
                                if (isMax) {
                                    entity.setField(CommonOb.ExtendFields.EXTEND_1, isMax);
                                    entity.setField(CommonOb.MultipleFields.TEXT, "¥" + PayUtil.formatDotTwoPoint(favourPriceSelect));
                                    // isTips limits the best-coupon toast to once per screen
                                    // instance. The preference flag is written at the same moment,
                                    // but this method never reads it.
                                    if (!isTips) {
                                        ToastUtils.show("已为你选中最佳优惠券，下单更省钱");
                                        isTips = true;
                                        LattePreference.getAppPreference().edit().putBoolean("app_choose_coupon_tips", true).apply();
                                    }
                                } else {
                                    if (EmptyUtils.isNotEmpty(couponObject)) {
                                        // A selected coupon with a favour value of 0 or less is
                                        // shown as a count, not as "¥0.00".
                                        if (favourPriceSelect > 0) {
                                            entity.setField(CommonOb.ExtendFields.EXTEND_1, isMax);
                                            entity.setField(CommonOb.MultipleFields.TEXT, "¥" + PayUtil.formatDotTwoPoint(favourPriceSelect));
                                        } else {
                                            entity.setField(CommonOb.MultipleFields.TEXT, numCoupon + "张可用");
                                        }
                                    } else {
                                        entity.setField(CommonOb.MultipleFields.TEXT, numCoupon + "张可用");
                                    }
                                }
                            }
                            mAdapter.setData(i, entity);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("优惠券信息错误：" + e.getMessage());
        }
    }

    /**
     * 获取商品可用优惠券
     */
    private void getGoodsCoupon(int num) {
        Call call = RestClient.builder()
                .url("v1/order/goods-coupon")
                .params("goods_id", goodsId)
                .params("goods_num", num)
                .params("sku_id", skuId)
                .params("cart_ids", cartIds)
                .params("api_version", "1.0")
                .params("is_coupon_convert", isExchange ? 1 : 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //处理好优惠券
                        getCoupnInfoBySystem(response);

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);

    }

}
