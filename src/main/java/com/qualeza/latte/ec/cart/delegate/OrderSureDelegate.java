package com.qualeza.latte.ec.cart.delegate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.OrderSureDataConverterMulV;
import com.qualeza.latte.ec.cart.OrderSureDataConverterV;
import com.qualeza.latte.ec.cart.adapter.OrderLikeAdapter;
import com.qualeza.latte.ec.cart.adapter.OrderSureAdapter;
import com.qualeza.latte.ec.cart.dialog.OrderSureMulGoodsPop;
import com.qualeza.latte.ec.cart.diff.CouponObject;
import com.qualeza.latte.ec.cart.view.CrossBorderPopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindowV;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import org.json.JSONObject;

/**
 * Order confirmation screen.
 */
public class OrderSureDelegate extends BaseEcActivity implements

        OrderSureAdapter.OnInsuranceListener,
        OrderSureAdapter.OnDiffDiscountListener,
        ReconfirmSurePopWindow.RealCommit,
        ReconfirmSurePopWindowV.RealCommit,
        OrderSureAdapter.OnExpandListener,
        CrossBorderPopWindow.ICommitCrossListener,
        OrderSureAdapter.OnSkuChangeListener,
        OrderSureAdapter.OnClickDeleteGifListener {


 @BindView(R2.id.tv_mul_title)
 TextBoldView tvMulTitle;
 @BindView(R2.id.tv_mul_ch_title)
 AppCompatTextView tvMulChTitle;
 @BindView(6432)
 View viewMulLine;
 @BindView(R2.id.ly_address_un_new)
 LinearLayout mLayoutAddressSure;
 @BindView(R2.id.tv_address_sure)
 AppCompatTextView mTvAddressSure;
    @BindView(R2.id.iv_address)
    AppCompatImageView mIvAddress;
    @BindView(R2.id.iv_address_mul_line)
    AppCompatImageView mIvAddressMulLine;
    @BindView(6154)
    AppCompatImageView mIvNoAddress;
 @BindView(R2.id.tv_address)
 AppCompatTextView mTvAddress;
 @BindView(R2.id.tv_address_head)
 TextBoldView getmTvAddress_Head;
 @BindView(R2.id.ly_addr_deal_h)
 LinearLayoutCompat mLayoutLwAddress;

    @BindView(R2.id.recycleTip)
    LinearLayoutCompat orderSureTipLly;
    @BindView(R2.id.ly_addr_deal_hs)
    ConstraintLayout mLayoutLwAddressEd;
    @BindView(R2.id.item_insurance_deal_tips)
    AppCompatTextView itemOrderSureTips;

    @BindView(R2.id.view_address_sure)
    View splitGift;
    @BindView(R2.id.ly_address_null_new)
    LinearLayout mTvNoAddressLy;
 @BindView(R2.id.tv_address_null)
 TextView mTvNoAddress = null;
 @BindView(R2.id.item_address_tag_b_tv)
 AppCompatTextView itemAddressTagBTv;
 @BindView(R2.id.item_address_tag_b_tv1)
 AppCompatTextView itemAddressTagBTv1;
 @BindView(R2.id.item_address_tag_g_tv)
 AppCompatTextView itemAddressTagGTv;
 @BindView(R2.id.item_address_tag_g_tv1)
 AppCompatTextView itemAddressTagGTv1;
 @BindView(R2.id.item_address_tag_d_tv)
 AppCompatTextView itemAddressDfTv;
 @BindView(R2.id.item_address_tag_d_tv1)
 AppCompatTextView itemAddressDfTv1;
    @BindView(R2.id.lly_order_sure_bottom)
    LinearLayoutCompat mLayoutBottom;
    @BindView(R2.id.tv_exchange)
    AppCompatTextView mTvExchange;

    @BindView(R2.id.tv_credit_info)
    AppCompatTextView mTvCreditInfo;
    @BindView(R2.id.nsv_goods_detail_content)
    NestedScrollView nestedScrollView;
    @BindView(R2.id.cly_address_like_vpg)
    ConstraintLayout addressLikeCly;
    @BindView(R2.id.address_act_like_rv)
    RecyclerView addressLikeList;
    @BindView(R2.id.cly_address_mul_ad1)
    ConstraintLayout itemOrderMulAdCly;
 List<MultipleItemEntity> allMulList;
 List<MultipleItemEntity> oldList;
    private OrderLikeAdapter orderLikeAdapter;
    @BindView(R2.id.toolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.toolbar_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.layout_address)
    View mLayoutAddress = null;
 @BindView(R2.id.mRecyclerView_sure)
 RecyclerView mRecyclerView = null;
    @BindView(R2.id.tv_order_money_info)
    AppCompatTextView mTvTotalPrice = null;
    @BindView(R2.id.tv_submit_order)
    AppCompatTextView mTvSubmit = null;

    OrderSureMulGoodsPop orderSureMulGoodsPop;
    StringBuffer sb_info1;
    StringBuffer sb_info2;
    private OrderSureDataConverterV dataConverter;
    private OrderSureDataConverterMulV dataConverterMulV;
    private double favourPriceSelect;//实际满减金额
    private boolean isExchange;
    private boolean isMax = false;
    private boolean hasIdCard;
    private double maxCreditMoney;
    private boolean isCallCanceled;
    private boolean isBackground;
    private boolean isCoinSelect;
    private boolean isCreditSelect;
    private int isInsurance;
    private int creditOpen;
    private int supportCreditPay;
    private List<HashMap<String, Object>> goods_list;
    private int is_send_gift;
    private ReconfirmSurePopWindow reconfirmSurePopWindow;
    private ReconfirmSurePopWindowV reconfirmSurePopWindowV;

    private MultipleItemEntity statisticItem = MultipleItemEntity.builder().build();

    private String other_discount_type;
    private String other_discount_type_name;
    private int group_leader_record_id;
    private String group_type;
    private int groupId;
    private int order_type;

    private double totalPrice = 0.0;
    private String mOrderId = "";
    private int type = 2;
    private int mType = 1;
    private String cartIds = "";
    private int addressId = 0;
    private int updateAddressId = 0;
    private int updateSAddressId = 0;
    private String goodsId = "";
    private OrderSureAdapter mAdapter = null;
    private String mcoupon = null;
    private int skuId = 0;
    private String couponId = "";
    private String use_goods = "";
    private int nums = 0;
    private int freeId = 0;
    private int join_store = 0;
    private int referrer_uid = 0;
    private int bargain_id = 0;
    private String remark = "";
    private boolean buy_insurance_1 = false;
    private boolean buy_insurance_2 = false;
    private int cross_border = 0;//是否有跨境商品，0表示不是，1表示是

    private int numCoupon = 0;
    private double actual_fee = 0.0;
    private String name;
    private String phone;
    private String scene = "";
    private String source = "";
    /**
     * A value of "-1" means none of the cross-border goods are bought.
     */
    private String cross_border_id = "-1";//需要下单的跨境商品id集合（以逗号分隔），跨境为必传项（否则为空），-1表示跨境不购买商品
    private boolean isCheckAll = false;
    private List<String> isUserdList = new ArrayList<>();
    private int page = 1;
    private CrossBorderPopWindow crossPop = null;
    private List<MultipleItemEntity> dataList = new ArrayList<>();
    private boolean isOpenDialog = false;
    private com.alibaba.fastjson.JSONObject addressChooseObject;
    private int memberType = 1;
    private String address = "";
    private String request_id = "";
    private JSONObject statObject = new JSONObject();
    private CouponObject couponObject;

    /**
     * Starts true, so the deposit is applied until the user turns it off.
     */
    private boolean isUseSubsidy = true;//是否使用保证金
    private int subsidyPosition = 0;//保证金item的下标
    private int discountPosition = 0;
    private String realTotalPrice = "";
    private double discountMoney;
    private double subsidyMoney;
    private int can_multi_address = 1;

    private String wz_id = "";
    private String pinParam = "";
    private int is_can_wholesale = 0;//是否可以整体拆单0不能，1能

    String first_goods = "";
    String second_goods = "";
    String sku_id_1 = "";
    String sku_id_2 = "";
    int number_1 = 0;
    int number_2 = 0;
    boolean isFirstEnter = true;
    boolean isFirstEnterM = true;
    boolean isTips = false;//是否分开购买进行提示
    boolean isMaxFrist = true;
    private boolean isShowSureAddress = true;
    private String fristConfirm = "";
    int error_count = 0;

    OrderSureMulGoodsPop.ConfigShow configShow;
    HashMap<String, Object> maps = new HashMap<>();

    List<MultipleItemEntity> addressList = new ArrayList<>();

    //普通跳转(购物车多商家，普通单商家)
    public static Intent newInstance(Context context, int type, String cart_ids, String goodsId, int is_can_wholesale) {
        Intent intent = new Intent(context, OrderSureDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("cart_ids", cart_ids);
        bundle.putString("good_ids", goodsId);
        bundle.putInt("is_can_wholesale", is_can_wholesale);
        // Every factory wraps its extras in a single Bundle stored under the key "bundle". The
        // reading side has to unwrap this Bundle rather than read the intent extras directly.
        intent.putExtra("bundle", bundle);
        return intent;
    }

    //直接购买
    public static Intent newInstance(Context context, int type, String goodsId, int bargain_id, int skuId, int nums
            , String scene, String source, int isInsurance, int address_id_, int is_can_wholesale) {
        Intent intent = new Intent(context, OrderSureDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("good_ids", goodsId);
        bundle.putInt("address_id_", address_id_);
        bundle.putInt("bargain_id", bargain_id);
        bundle.putInt("sku_id", skuId);
        bundle.putInt("nums", nums);
        bundle.putString("scene", scene);
        bundle.putString("source", source);
        bundle.putInt("isInsurance", isInsurance);
        bundle.putInt("is_can_wholesale", is_can_wholesale);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    //拼团下单入口
    public static Intent newInstance(Context context, String pinParam, int type, String goodsId, int bargain_id,
                                     int skuId, int nums, String scene, String source, int isInsurance, int address_id_, int is_can_wholesale) {
        Intent intent = new Intent(context, OrderSureDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("good_ids", goodsId);
        bundle.putInt("bargain_id", bargain_id);
        bundle.putInt("sku_id", skuId);
        bundle.putInt("nums", nums);
        bundle.putInt("address_id_", address_id_);
        bundle.putString("scene", scene);
        bundle.putString("source", source);
        bundle.putString("pin", pinParam);
        bundle.putInt("isInsurance", isInsurance);
        bundle.putInt("is_can_wholesale", is_can_wholesale);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    public static Intent newInstance(Context context, int type, String goodsId, int bargain_id, int skuId, int nums
            , String scene, String source, int isInsurance, String wz_id, int is_can_wholesale) {
        Intent intent = new Intent(context, OrderSureDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("good_ids", goodsId);
        bundle.putInt("bargain_id", bargain_id);
        bundle.putInt("sku_id", skuId);
        bundle.putInt("nums", nums);
        bundle.putString("scene", scene);
        bundle.putString("source", source);
        bundle.putInt("isInsurance", isInsurance);
        bundle.putString("wz_id", wz_id);
        bundle.putInt("is_can_wholesale", is_can_wholesale);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    //拼团下单入口
    public static Intent newInstance(Context context, int type, String goodsId, int bargain_id,
                                     int skuId, int nums, String scene, String source, String group_type,
                                     int groupId, int order_type, int group_leader_record_id, int isInsurance, int address_id_, int is_can_wholesale) {
        Intent intent = new Intent(context, OrderSureDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("good_ids", goodsId);
        bundle.putInt("address_id_", address_id_);
        bundle.putInt("bargain_id", bargain_id);
        bundle.putInt("sku_id", skuId);
        bundle.putInt("nums", nums);
        bundle.putString("group_type", group_type);
        bundle.putInt("groupId", groupId);
        bundle.putInt("order_type", order_type);
        bundle.putInt("group_leader_record_id", group_leader_record_id);
        bundle.putString("scene", scene);
        bundle.putString("source", source);
        bundle.putInt("isInsurance", isInsurance);
        bundle.putInt("is_can_wholesale", is_can_wholesale);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    public static Intent newInstance(Context context, int type, String goodsId, int skuId, int nums, boolean isExchange,
                                     int isInsurance, int address_id_, int is_can_wholesale) {
        Intent intent = new Intent(context, OrderSureDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("address_id_", address_id_);
        bundle.putString("good_ids", goodsId);
        bundle.putBoolean("isExchange", isExchange);
        bundle.putInt("sku_id", skuId);
        bundle.putInt("nums", nums);
        bundle.putInt("isInsurance", isInsurance);
        bundle.putInt("is_can_wholesale", is_can_wholesale);
        intent.putExtra("bundle", bundle);
        return intent;
    }


    /**
     * Pending operations are queued and removed one at a time, in the order they were added.
     */
    private Queue<String> operationList;//添加操作后存入队列，每次操作都从队列中取出一个数据

 @OnClick(R2.id.tv_exchange)
    void onExchangeClick() {


        // The exchange path only builds a submission when a coupon has been chosen. With an empty
        // couponId the user is prompted to pick one, and nothing is sent.
        if (!TextUtils.isEmpty(couponId)) {
            // goods_list is rebuilt on every exchange click, so entries from a previous attempt
            // are never resent.
            goods_list = new ArrayList<>();
            int i = 0;
            if (mAdapter != null) {
                // Index i counts every adapter row, not just goods rows. This keeps it aligned
                // with adapter positions so getViewByPosition finds the remark field of the
                // matching row.
                for (MultipleItemEntity entity : mAdapter.getData()) {
                    // Only rows of item type 999 contribute a goods entry to goods_list. All other
                    // rows are skipped, but they still advance i.
                    if (entity.getItemType() == 999) {
                    /*
                    goods_id  商品id
                    buyer_message  买家留言
                    nums  购买数量
                    sku_id  规格id
                    coupon_record_id  优惠券id
                    addr_id  收货地址id
                    buy_insurance  是否购买保险
                    is_favorable_price 是否选择满减优惠0不选1选
                     */
                        String goods_id = entity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
                        boolean buy_insurance = entity.getField(CommonOb.MultipleFields.STATUS);
                        int user_id = entity.getField(CommonOb.CommonFields.USERID);
                        int reconfrim = entity.getField(CommonOb.ExtendFields.EXTEND_16);

                        String couponId1 = entity.getField(CommonOb.GoodFields.COUPON_ID);
                        // The favourable-price flag is set when USERID is above 1 or when
                        // EXTEND_10 is true. Both values are read from the row entity.
                        boolean isMd = user_id > 1 || (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_10) ? true : false;
                        int is_favorable_price = isMd ? 1 : 0;

                        // The remark view is looked up by adapter position. getViewByPosition can
                        // return null for rows that are not currently laid out, and the next line
                        // would then fail.
                        AppCompatEditText edtRemark = (AppCompatEditText) mAdapter.getViewByPosition(mRecyclerView, i, R.id.edtRemark);
                        String buyer_message = edtRemark.getText().toString();
                        if (EmptyUtils.isEmpty(buyer_message)) {
                            buyer_message = "";
                        }
                        HashMap<String, Object> param = new HashMap<>();

                        if (mAdapter != null && mAdapter != null) {
                            // When gifts are enabled, EXTEND_16 chooses which saved sku, quantity
                            // and address this row uses. A value of 1 uses the first goods with
                            // addressId, and 2 uses the second goods with updateSAddressId. Any
                            // other value leaves nums, sku_id and addr_id out of the request.
                            if (mAdapter.isOpenGif()) {//赠品
                                if (reconfrim == 1) {
                                    param.put("nums", number_1);
                                    param.put("sku_id", sku_id_1);
                                    param.put("addr_id", addressId);
                                } else if (reconfrim == 2) {
                                    param.put("nums", number_2);
                                    param.put("sku_id", sku_id_2);
                                    param.put("addr_id", updateSAddressId);
                                }
                                param.put("goods_id", goods_id);
                                param.put("buy_insurance", buy_insurance);
                                param.put("buyer_message", buyer_message);
                                // Rows without their own coupon send an empty list. Rows with a
                                // coupon all share the same isUserdList instance, so that list is
                                // not copied per row.
                                if (EmptyUtils.isEmpty(couponId1)) {
                                    param.put("coupon_record_id", new ArrayList<>());
                                } else {
                                    param.put("coupon_record_id", isUserdList);
                                }
                                param.put("is_favorable_price", is_favorable_price);
                            } else {
                                param.put("goods_id", goods_id);
                                param.put("buy_insurance", buy_insurance);
                                param.put("buyer_message", buyer_message);
                                if (EmptyUtils.isEmpty(couponId1)) {
                                    param.put("coupon_record_id", new ArrayList<>());
                                } else {
                                    param.put("coupon_record_id", isUserdList);
                                }
                                param.put("is_favorable_price", is_favorable_price);
                            }
                        }
                        goods_list.add(param);
                    }
                    i++;
                }
                // Submission happens only when mAdapter is non-null. If it is null, nothing is
                // sent and the user gets no message.
                orderSubmit();

            }
        } else {
            showMessage("请选择优惠券");
        }
    }


    //选择地址
 @OnClick(R2.id.ly_address_un_new)
    void onSureAddressClick() {
        // Both address pickers pass updateSAddressId as "id" and addressId as "selectedId". The
        // gift-address picker further down swaps these two, so each screen marks its own address
        // as selected.
        ARouter.getInstance()
                .build("/order/address/list/new")
                .withBoolean("flag", false)
                .withInt("id", updateSAddressId)
                .withInt("selectedId", addressId)
                .navigation();
    }

 @OnClick(R2.id.tv_address_null)
    void onNoAddressClick() {
        // Used when no address exists yet, so no current id or selection is passed.
        ARouter.getInstance()
                .build("/order/address/list/new")
                .withBoolean("flag", false)
                .navigation();
    }

 @OnClick(R2.id.ly_addr_deal_h)
    void onLwSureAddressClick() {
        // Opens the picker for the second (gift) address. is_gif=1 marks this mode, and the roles
        // of addressId and updateSAddressId are reversed compared with the main address picker.
        ARouter.getInstance()
                .build("/order/address/list/new")
                .withInt("is_gif", 1)
                .withInt("id", addressId)
                .withInt("selectedId", updateSAddressId)
                .withBoolean("flag", false)
                .navigation();
    }

    //选择地址
 @OnClick(R2.id.layout_address)
    void onAddressClick() {
        ARouter.getInstance()
                .build("/order/address/list/new")
                .withBoolean("flag", false)
                .withInt("id", updateSAddressId)
                .withInt("selectedId", addressId)
                .navigation();
    }

    @OnClick(R2.id.iv_back)
    void onBackClick() {
        // Backing out asks for confirmation first. Only the negative button closes the screen, and
        // the positive button just dismisses the dialog.
        AlertDialog alertDialog2 = new AlertDialog.Builder(mContext)
                .setMessage("商品快被抢空了，要放弃机会吗")
                .setPositiveButton("继续购买", null)
                .setNegativeButton("去意已决", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create();

        alertDialog2.show();

    }


    // The displayed total carries a one-character currency prefix that is stripped before comparing
 @OnClick(R2.id.tv_submit_order)
    void onSubmitClick() {
        try {
            if (isCreditSelect) {
                // Strips the first character of realTotalPrice, assumed to be a one-character
                // currency prefix, before parsing. For example, "¥88.50" becomes 88.50 and is
                // compared against maxCreditMoney. The comparison is strict, so a total exactly
                // equal to the limit is refused. An empty or malformed string throws, and the
                // catch below then submits without the credit check.
                if (Double.valueOf(realTotalPrice.substring(1, realTotalPrice.length())) < maxCreditMoney) {
                    sureClick();
                } else {
                    showMessage("先用后付订单金额不得超出" + maxCreditMoney + "元，请更换购买方式");
                }
            } else {
                sureClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
            sureClick();
        }
    }

}
