package com.qualeza.latte.ec.cart.delegate;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.adapter.OrderLikeAdapter;
import com.qualeza.latte.ec.cart.adapter.OrderSureAdapter;
import com.qualeza.latte.ec.cart.dialog.OrderSureMulGoodsPop;
import com.qualeza.latte.ec.cart.diff.CouponObject;
import com.qualeza.latte.ec.cart.diff.GoodsConfirm;
import com.qualeza.latte.ec.cart.view.CrossBorderPopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindowV;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Order confirmation screen: handles incoming event messages
 * (address choice, coupons, sign-in, multi-goods pop-up), builds the free-order request,
 * and groups goods for multi-item checkout.
 */
public class OrderSureDelegate extends BaseEcActivity implements OrderSureAdapter.OnInsuranceListener, OrderSureAdapter.OnDiffDiscountListener, ReconfirmSurePopWindow.RealCommit, ReconfirmSurePopWindowV.RealCommit, OrderSureAdapter.OnExpandListener, CrossBorderPopWindow.ICommitCrossListener, OrderSureAdapter.OnSkuChangeListener, OrderSureAdapter.OnClickDeleteGifListener {
    @BindView(8852)
    TextView mTvNoAddress = null;
    @BindView(6497)
    View mLayoutAddress = null;

    private int mType = 1;
    private int addressId = 0;
    private int freeId = 0;
    private String couponId = "";
    private double totalPrice = 0;
    private CouponObject couponObject;
    private int nums = 0;
    private double favourPriceSelect;
    private boolean hasIdCard;
    OrderSureMulGoodsPop.ConfigShow configShow;
    private boolean isBackground;
    private boolean isCallCanceled;
    OrderSureMulGoodsPop orderSureMulGoodsPop;
    List<MultipleItemEntity> allMulList;
    @BindView(8435)
    TextBoldView getmTvAddress_Head;
    @BindView(4392)
    ConstraintLayout addressLikeCly;
    @BindView(6630)
    LinearLayoutCompat mLayoutLwAddress;
    @BindView(6631)
    ConstraintLayout mLayoutLwAddressEd;
    @BindView(6154)
    AppCompatImageView mIvNoAddress;
    @BindView(8853)
    LinearLayout mTvNoAddressLy;
    @BindView(6155)
    AppCompatImageView mIvAddress;
    @BindView(8424)
    AppCompatTextView mTvAddress;
    @BindView(8436)
    AppCompatTextView mTvAddressSure;
    @BindView(5578)
    AppCompatTextView itemAddressTagBTv;
    @BindView(5580)
    AppCompatTextView itemAddressDfTv;
    @BindView(5582)
    AppCompatTextView itemAddressTagGTv;
    @BindView(5579)
    AppCompatTextView itemAddressTagBTv1;
    @BindView(5581)
    AppCompatTextView itemAddressDfTv1;
    @BindView(5583)
    AppCompatTextView itemAddressTagGTv1;
    @BindView(6499)
    LinearLayout mLayoutAddressSure;

    private int skuId = 0;
    private String use_goods = "";
    private String mOrderId = "";
    private OrderSureAdapter mAdapter = null;
    private int numCoupon = 0;
    private String remark = "";
    private OrderLikeAdapter orderLikeAdapter;

    private boolean buy_insurance_1 = false;
    private int page = 1;
    private CrossBorderPopWindow crossPop = null;
    private List<MultipleItemEntity> dataList = new ArrayList<>();
    private boolean isMax = false;
    private int updateAddressId = 0;
    private int updateSAddressId = 0;
    private int referrer_uid = 0;
    private int type = 2;

    String first_goods = "";
    String second_goods = "";

    HashMap<String, Object> maps = new HashMap<>();
    int error_count = 0;
    List<MultipleItemEntity> addressList = new ArrayList<>();

    @Override
    public void onMessageEvent(MessageEvent event) {
        String action = event.getAction();
        if ("choose_address".equals(action)  || "update_address".equals(action)  || "update_address_order".equals(action) ) {
            MultipleItemEntity multipleItemEntity = (MultipleItemEntity) event.getData();
            int show = (int) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_22);//判断是那种地址选择
            int defAddress = (int) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
            String default_address_title = "默认";

            // When EXTEND_22 is 0 the event is for the main delivery address. Any other value is
            // for the second address edited in mLayoutLwAddressEd.
            if (show == 0) {
                updateAddressId = (int)multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                String name = (String) multipleItemEntity.getField(CommonOb.AddressListFields.NAME);
                String phone = (String) multipleItemEntity.getField(CommonOb.AddressListFields.PHONE);
                String idCard = (String) multipleItemEntity.getField(CommonOb.AddressListFields.IDCARD);
                String full_address = (String) multipleItemEntity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
                if(!TextUtils.isEmpty(idCard)){
                    this.hasIdCard = true;
                }else{
                    this.hasIdCard = false;
                }
                mTvAddress.setText(full_address);
                getmTvAddress_Head.setText(name + "  " + phone);
                mLayoutAddress.setVisibility(View.VISIBLE);
                mTvNoAddress.setVisibility(View.GONE);
                mTvNoAddressLy.setVisibility(View.GONE);
                addressLikeCly.setVisibility(View.VISIBLE);
                mIvNoAddress.setVisibility(View.GONE);
                mIvAddress.setVisibility(View.VISIBLE);
                if(updateAddressId!=addressId){
                    addressId = updateAddressId;
                }
                // Paging is reset and the loaded rows are cleared so the next load starts from the
                // first page for the new address.
                page=1;
                if (dataList != null) {
                    dataList.clear();
                }
                if (mAdapter != null) {
                    // If gift mode is on, it is reopened for the new address. Otherwise the first
                    // and second goods selections are dropped and the order type goes back to
                    // mType.
                    if (mAdapter.isOpenGif()) {
                        goToOpenGif(3, true);
                    } else {
                        second_goods = "";
                        first_goods = "";
                        type = mType;
                        mAdapter.setOpenGif(false);
                    }
                }

                String isOwnModel = (String) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
                String afterSale = (String) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
                boolean is_default = (boolean) multipleItemEntity.getField(CommonOb.AddressListFields.DEFAULT);
                if (!is_default) {
                    default_address_title = "";
                }
                showTabAddress(default_address_title, isOwnModel, afterSale, itemAddressDfTv, itemAddressTagBTv, itemAddressTagGTv);
            } else {
                updateSAddressId = (int)multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                String isOwnModel = (String) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
                String afterSale = (String) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
                boolean is_default = (boolean) multipleItemEntity.getField(CommonOb.AddressListFields.DEFAULT);
                if (!is_default) {
                    default_address_title = "";
                }
                showTabAddress(default_address_title, isOwnModel, afterSale, itemAddressDfTv1, itemAddressTagBTv1, itemAddressTagGTv1);
                if(mLayoutLwAddress.getVisibility()==View.VISIBLE){
                    mLayoutLwAddress.setVisibility(View.GONE);
                }
                if(mLayoutLwAddressEd.getVisibility()==View.GONE){
                    mLayoutLwAddressEd.setVisibility(View.VISIBLE);
                }
                if(mLayoutLwAddressEd!=null){
                    TextBoldView mName_text = mLayoutLwAddressEd.findViewById(R.id.order_lw_name);
                    AppCompatTextView mInfo_text = mLayoutLwAddressEd.findViewById(R.id.order_lw_info);
                    AppCompatTextView mBj_text = mLayoutLwAddressEd.findViewById(R.id.order_lw_bj_text);
                    AppCompatTextView mSc_text = mLayoutLwAddressEd.findViewById(R.id.order_lw_sc_text);
                    String name = (String) multipleItemEntity.getField(CommonOb.AddressListFields.NAME);
                    String phone = (String) multipleItemEntity.getField(CommonOb.AddressListFields.PHONE);
                    String full_address = (String) multipleItemEntity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
                    mName_text.setText(name + "  " + phone);
                    mInfo_text.setText(full_address);
                    mBj_text.setOnClickListener(v -> {
                        // The address list is opened with the current main address id and the
                        // selected second address id, so both can be shown there.
                        ARouter.getInstance().build("/order/address/list/new").withInt("is_gif", 1).withInt("id", addressId).withInt("selectedId",updateSAddressId).withBoolean("flag", false).navigation();
                    });
                    mSc_text.setOnClickListener(v -> {
                        clearGifMode(mType, false);
                    });
                    goToOpenGif(3, true);
                }
            }

            // Every address event, for either the main or the second address, ends by reloading
            // goods info.
            getGoodInfo();
        } else if ("coupon_choose".equals(action)) {
            Bundle data = (Bundle) event.getData();
            List<MultipleItemEntity> dataList = this.mAdapter.getData();
            for (int i = 0, size = dataList.size(); i < size; i++) {
                MultipleItemEntity itemEntity = dataList.get(i);
                int itemType = itemEntity.getItemType();
                // Item type 998 is the coupon row. Only the first such row is updated, because the
                // loop breaks after it.
                if (998 == itemType) {

                    favourPriceSelect = data.getDouble("price");
                    isMax = data.getBoolean("is_max");
                    couponId = data.getString("id", "");
                    use_goods = data.getString("use_goods", "");
                    double favourForMulCoupon = 0;
                    if (EmptyUtils.isNotEmpty(couponObject)) {
                        favourForMulCoupon = couponObject.getFavourPriceSelect();
                    }
                    // Any previous coupon's discount is first added back and only then the new one
                    // subtracted, so switching coupons never stacks discounts. For example, a
                    // total of 100 with an old 10 coupon stands at 90; picking a 15 coupon gives
                    // 90 + 10 - 15 = 85. When couponObject is null nothing is added back.
                    totalPrice += favourForMulCoupon;
                    totalPrice -= favourPriceSelect;

                    // couponId is assigned again here from the same key. An empty id means no
                    // coupon was chosen, so the row shows the count of usable coupons instead of a
                    // price.
                    if (EmptyUtils.isEmpty(couponId = data.getString("id", ""))) {
                        itemEntity.setField(CommonOb.MultipleFields.TEXT, numCoupon + "张可用");
                    } else {
                        itemEntity.setField(CommonOb.MultipleFields.TEXT, "¥" + PayUtil.formatDotTwoPoint(favourPriceSelect));
                    }
                    itemEntity.setField(CommonOb.ExtendFields.EXTEND_1, isMax);
                    mAdapter.setData(i, itemEntity);

                    // This replaces the stored coupon on every selection, because the next
                    // selection reads its favourPriceSelect to undo this discount. It has to run
                    // after the total adjustment above, or the new price would be added back
                    // instead of the old one.
                    couponObject = new CouponObject();
                    couponObject.setCouponId(couponId);
                    couponObject.setFavourPriceSelect(favourPriceSelect);
                    couponObject.setMax(isMax);
                    couponObject.setUse_goods(use_goods);

                    PayUtil.formatToNumber(totalPrice, 2);

                    // The subsidy, the discount and the displayed total are recomputed in this
                    // order after totalPrice changes, so each works on the adjusted total.
                    calculateSubsidy();

                    calculateDisCount();
                    showTotalFormartPrice();

                    break;
                }
            }
        } else if ("sign_in".equals(action)) {
            // The reload after sign-in is delayed by 500 ms and only happens if the adapter
            // exists. The list is emptied first so old rows are not shown next to new ones.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (mAdapter != null) {
                        mAdapter.setNewData(new ArrayList<>());
                        getGoodInfo();
                    }
                }
            }, 500);

        } else if ("member-address/del".equals(action)) {

            MultipleItemEntity multipleItemEntity = (MultipleItemEntity) event.getData();
            int del_address_id = (int) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
            // Deleting the main address resets addressId to 0 and switches the header to the "no
            // address" state. The sure-bar text then copies the "no address" label, and the inner
            // check is always true because addressId was just set to 0.
            if(del_address_id==addressId){
                mTvAddress.setText("");
                getmTvAddress_Head.setText("");
                mLayoutAddress.setVisibility(View.GONE);
                mTvNoAddress.setVisibility(View.VISIBLE);
                mTvNoAddressLy.setVisibility(View.VISIBLE);
                addressLikeCly.setVisibility(View.VISIBLE);
                mIvNoAddress.setVisibility(View.VISIBLE);
                mIvAddress.setVisibility(View.GONE);
                addressId = 0;
                if(mLayoutAddressSure.getVisibility()==View.VISIBLE){
                    if(addressId==0){
                        mTvAddressSure.setText(mTvNoAddress.getText().toString());
                    }
                }
            }else if(del_address_id==updateSAddressId){
                updateSAddressId = 0;
                type = mType;
                mAdapter.setOpenGif(false);
            }
            // Goods info is reloaded after any deletion event, even one for an unrelated address.
            getGoodInfo();

        } else if ("upload_idcard".equals(action)) {
            // ID-card upload only refreshes the cross-border list while its pop-up exists,
            // starting again from page 1.
            if (crossPop != null) {
                page = 1;
                dataList.clear();
                getCross_list();
            }
        } else if (action.equals("background_to_foreground")) {
            isBackground = false;
            String currentActivityName = ActivityUtils.getInstance().getCurrentActivity().getClass().getSimpleName();
            // A pending cancellation is acted on only when the app returns to the credit-auth
            // screen or this screen. It is consumed once: the message is shown, the user is sent
            // to the pay page for mOrderId, and this screen is closed.
            if ((currentActivityName.equals("CreditAuthActivity") || currentActivityName.equals("OrderSureDelegate"))) {
                if (isCallCanceled) {
                    isCallCanceled = false;
                    showMessage("已取消先用后付，请使用其他方式付款");
                    goToOrderSuccess("/pay/order/pay", mOrderId);
                    finish();
                }
            }
        } else if (action.equals("foreground_to_background")) {
            isBackground = true;
        } else if (action.equals("order_sure_pop_mul_commit")) {
            configShow = ((OrderSureMulGoodsPop.ConfigShow) event.getData());
            allMulList = configShow.list;
            List<MultipleItemEntity> addressList = configShow.addressList;
            // With exactly one address, that id becomes the main address. With none, addressId is
            // reset to 0. In both cases goods are reloaded and the pop-up is dismissed. With two
            // or more addresses the goods are split per group instead.
            if (addressList.size() ==1) {
                int newSelectId = (int) (addressList.get(0)).getField(CommonOb.MultipleFields.ID);
                addressId = newSelectId;
                getGoodInfo();
                if (orderSureMulGoodsPop!=null&&orderSureMulGoodsPop.isShowing()) {
                    orderSureMulGoodsPop.dismiss();
                }
            } else if( addressList.size() ==0){
                addressId = 0;
                getGoodInfo();
                if (orderSureMulGoodsPop!=null&&orderSureMulGoodsPop.isShowing()) {
                    orderSureMulGoodsPop.dismiss();
                }
            }else{
                getSureMulListInfo(allMulList);
            }
        }
    }


    /*
     * 获取订单列表
     * */
    private void getSureMulListInfo(List<MultipleItemEntity> data) {
        List<String> mixList = new ArrayList<>();
        List<MultipleItemEntity> goods = new ArrayList<>();
        if (data != null && data.size() > 0) {
            StringBuffer ad_sb = new StringBuffer();
            StringBuffer goods_sb = new StringBuffer();
            StringBuffer sku_sb = new StringBuffer();
            StringBuffer nums_sb = new StringBuffer();
            GoodsConfirm goodsConfirm = new GoodsConfirm();
            // maps, error_count and addressList are reset on each call, so the results of an
            // earlier multi-goods commit do not carry over.
            maps = new HashMap<>();
            int position = 0;
            error_count = 0;
            addressList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // Goods that appear after the last type 3 row are never stored in maps, but they
                // are still added to goods and so to groupBy.
                MultipleItemEntity multipleItemEntity = data.get(i);
                final int itemType = multipleItemEntity.getItemType();
                if (itemType == 1) {
                    int id = (int) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                    ad_sb.append(id).append(",");
                } else if (itemType == 2) {//商品
                    goods.add(multipleItemEntity);
                    String goods_id = (String) multipleItemEntity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
                    String id = (String) multipleItemEntity.getField(CommonOb.GoodFields.ID);
                    int num = (int) multipleItemEntity.getField("number");
                    goods_sb.append(goods_id).append(",");
                    sku_sb.append(id).append(",");
                    nums_sb.append(num).append(",");
                } else if (itemType == 3) {
                    String gooString = spiliteFuncationDouHao(goods_sb.toString());
                    String sku_goods_str = spiliteFuncationDouHao(sku_sb.toString());
                    String nums_str = spiliteFuncationDouHao(nums_sb.toString());
                    String ad_sb_str = spiliteFuncationDouHao(ad_sb.toString());
                    goodsConfirm.goods_id = gooString;
                    goodsConfirm.sku_id = sku_goods_str;
                    goodsConfirm.num_id = nums_str;
                    goodsConfirm.ad_id = ad_sb_str;
                    // position records the index of the closing type 3 row, not the group number.
                    goodsConfirm.position = i;
                    maps.put(String.valueOf(position), goodsConfirm);
                    position++;
                    // The buffers and the GoodsConfirm object are replaced rather than reused,
                    // because maps keeps a reference to the old object.
                    ad_sb = new StringBuffer();
                    goods_sb = new StringBuffer();
                    sku_sb = new StringBuffer();
                    nums_sb = new StringBuffer();
                    goodsConfirm = new GoodsConfirm();
                }
            }

            // 商品按 EXTEND_14 分组，再按商品 id 分组
            Map<Object, Map<Object, List<MultipleItemEntity>>> groupBy = goods.stream()
                    .collect(Collectors.groupingBy(i -> i.getField(CommonOb.ExtendFields.EXTEND_14),
                            Collectors.groupingBy(i -> i.getField(CommonOb.ShopCartItemFields.GOODS_ID))));

            // Only group "0" is requested here. An empty list, or one with no type 3 row, makes no
            // request.
            if(maps.size()>0) {
                GoodsConfirm goodInfo = (GoodsConfirm) maps.get("0");
                if (EmptyUtils.isNotEmpty(goodInfo)) {
                    getGooInfoMul("0", goodInfo.goods_id, goodInfo.sku_id, goodInfo.num_id, goodInfo.ad_id, goodInfo.position, data.size(), mixList, groupBy);

                }
            }
        }
    }

    /**
     * This drops the last character only when the string contains a comma anywhere. The builders
     * always end with a trailing comma, so "3,5," becomes "3,5", and an empty string is returned
     * unchanged.
     */
    private String spiliteFuncationDouHao(String xuStr) {
        if (xuStr.lastIndexOf(",") != -1) {
            xuStr = xuStr.substring(0, xuStr.length() - 1);
        }
        return xuStr;
    }

    /**
     * The delivery preference is the name of the first checked option in the like-list. It stays
     * empty if there is no adapter or nothing is checked.
     */
    private void freeCreate() {
        String deliveryPreference = "";
        if (orderLikeAdapter != null) {
            for (MultipleItemEntity item : orderLikeAdapter.getData()) {
                if ((boolean) item.getField(CommonOb.MultipleFields.STATUS)) {
                    deliveryPreference = (String) item.getField(CommonOb.MultipleFields.NAME);
                    break;
                }
            }
        }


        RestClientBuilder builder = RestClient.builder()
                .url("v1/free/create")
                .loader(mContext)
                .params("type", type)
                .params("sku_id", skuId)
                .params("nums", nums)
                .params("address_id", addressId)
                .params("delivery_preference", deliveryPreference)
                .params("free_id", freeId)
                .params("buyer_message", remark)
                .params("remark", remark)
                .params("buy_insurance", buy_insurance_1);
        // 无推荐人时传空字符串
        RestClientBuilder restClientBuilder = referrer_uid==0?builder.params("referrer_uid", ""):builder.params("referrer_uid", referrer_uid);
        // The order is created first. Payment then goes through the WeChat mini-program, using the
        // returned order_id in the page path.
        Call call = restClientBuilder.success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONObject json = JSON.parseObject(response);
                JSONObject data = json.getJSONObject("data");
                //订单成功
                int order_id = data.getIntValue("order_id");
                LatteWeChat
                        .getInstance()
                        .onSignSuccess(new IWeChatSignInCallback() {

                            @Override
                            public void onSignInSuccess(String userInfo) {
                                LatteLogger.d("wxmini", userInfo);
                                //刷新购物车
                                EventBus.getDefault().post(new MessageEvent("cart_num", "刷新购物车"));
                                EventBus.getDefault().post(new MessageEvent("pay_success", userInfo));
                                finish();
                            }

                            @Override
                            public void onSignFail(String message) {
                                LatteLogger.d("wxmini", message);
                                showMessage("支付失败:" + message);
                            }
                        }).openMiniProgramePay( "pages/pay/pay?order_id=" + order_id + "&isApp=1");
            }
        }).error(new GlobleError()).build().get();
        // The call is kept in mCalls so it can be handled together with the screen's other
        // requests.
        mCalls.add(call);
    }

    @Override
    public void onChecked(double fee, int position) {
        changeItemOrder((MultipleItemEntity) mAdapter.getData().get(position), position);
    }

    @Override
    public void onUnChecked(double fee, int position) {
        changeItemOrder((MultipleItemEntity) mAdapter.getData().get(position), position);
    }

}
