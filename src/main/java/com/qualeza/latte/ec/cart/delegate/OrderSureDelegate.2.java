package com.qualeza.latte.ec.cart.delegate;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.adapter.OrderSureAdapter;
import com.qualeza.latte.ec.cart.dialog.OrderSureMulGoodsPop;
import com.qualeza.latte.ec.cart.view.CrossBorderPopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindowV;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Order confirmation screen. It collects the goods groups shown in the adapter, lets the user
 * split goods across addresses, and builds the request body for order creation. It also receives
 * the adapter and popup callbacks named in its interfaces.
 */
public class OrderSureDelegate extends BaseEcActivity implements OrderSureAdapter.OnInsuranceListener, OrderSureAdapter.OnDiffDiscountListener, ReconfirmSurePopWindow.RealCommit, ReconfirmSurePopWindowV.RealCommit, OrderSureAdapter.OnExpandListener, CrossBorderPopWindow.ICommitCrossListener, OrderSureAdapter.OnSkuChangeListener, OrderSureAdapter.OnClickDeleteGifListener {
    OrderSureMulGoodsPop orderSureMulGoodsPop;
    OrderSureMulGoodsPop.ConfigShow configShow;
    @BindView(R2.id.rv_order_sure)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.tv_address)
    AppCompatTextView mTvAddress;
    private OrderSureAdapter mAdapter = null;

    private int freeId = 0;
    private int addressId = 0;
    private int updateSAddressId = 0;
    private String remark = "";
    private String other_discount_type_name;

    private List<HashMap<String, Object>> goods_list;
    private String name;
    private String phone;
    private double favourPriceSelect;
    private ReconfirmSurePopWindowV reconfirmSurePopWindowV;
    private int cross_border = 0;
    /**
     * "-1" means no cross-border identity has been chosen. sureClick compares against this exact
     * string.
     */
    private String cross_border_id = "-1";
    //是否有提交成功的身份证信息 默认没有
    private boolean hasIdCard;
    private List<String> isUserdList = new ArrayList<>();
    private int memberType = 1;

    private boolean isUseSubsidy = true;
    // 补贴的position
    private int subsidyPosition = 0;

    /**
     * 0 means the adapter has no discount row, and the reconfirm popup treats that as no discount.
     */
    private int discountPosition = 0;
    private String realTotalPrice = "";

    /**
     * These sku ids and counts are only read in gift mode. The _1 pair goes with goods type 1 and
     * the _2 pair with goods type 2.
     */
    String sku_id_1 = "";
    String sku_id_2 = "";
    int number_1 = 0;
    int number_2 = 0;

    List<MultipleItemEntity> addressList = new ArrayList<>();
    private com.alibaba.fastjson.JSONObject addressChooseObject;

    /**
     * Opens the multi-goods popup that lets each goods item be assigned to an address. It does
     * nothing but show a toast while no address exists.
     */
    @OnClick(R2.id.ll_address)
    public void showItemChangeAddress() {
        List<MultipleItemEntity> list = new ArrayList<>();
        if (addressId == 0) {
            ToastUtils.show("请先添加地址");
            return;
        }

        List<MultipleItemEntity> list2 = new ArrayList<>();
        if (mAdapter != null) {
            List<MultipleItemEntity> data = mAdapter.getData();
            int size = data == null ? 0 : data.size();
            for (int j = 0; j < size; j++) {
                MultipleItemEntity entity = data.get(j);
                if (EmptyUtils.isNotEmpty(entity)) {
                    // Type 999 rows are goods groups. Their actual items are in the LIST field,
                    // and each one is copied into a popup row of item type 2.
                    if (entity.getItemType() == 999) {
                        List<MultipleItemEntity> subList = (List<MultipleItemEntity>) entity.getField(CommonOb.MultipleFields.LIST);//实际数据源
                        int size1 = subList == null ? 0 : subList.size();
                        // 复制每个商品的数据，供多商品弹窗使用
                        for (int k = 0; k < size1; k++) {
                            MultipleItemEntity subEntity = subList.get(k);
                            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.ID, "goods")
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, subEntity.getField(CommonOb.MultipleFields.IMAGE_URL))
                                    .setField(CommonOb.MultipleFields.TITLE, subEntity.getField(CommonOb.MultipleFields.TITLE))
                                    .setField(CommonOb.MultipleFields.TEXT, subEntity.getField(CommonOb.MultipleFields.TEXT))
                                    .setField("price", subEntity.getField("price"))
                                    .setField("number", subEntity.getField("number"))
                                    .setField(CommonOb.ExtendFields.EXTEND_77, subEntity.getField("number"))
                                    .setField(CommonOb.GoodFields.ID, subEntity.getField(CommonOb.GoodFields.ID))
                                    .setField(CommonOb.ShopCartItemFields.GOODS_ID, subEntity.getField(CommonOb.ShopCartItemFields.GOODS_ID))
                                    .setField(CommonOb.ExtendFields.EXTEND_9, subEntity.getField(CommonOb.ExtendFields.EXTEND_9))
                                    .setField(CommonOb.ShopCartItemFields.ZU_NUM, subEntity.getField(CommonOb.ShopCartItemFields.ZU_NUM))
                                    .setField(CommonOb.ShopCartItemFields.SINGLE_MIN, subEntity.getField(CommonOb.ShopCartItemFields.SINGLE_MIN))
                                    .setField(CommonOb.ShopCartItemFields.SINGLE_MAX, subEntity.getField(CommonOb.ShopCartItemFields.SINGLE_MAX))
                                    .setField(CommonOb.ShopCartItemFields.LIMIT_MAX, subEntity.getField(CommonOb.ShopCartItemFields.LIMIT_MAX))
                                    .setField(CommonOb.ShopCartItemFields.DAY_MAX, subEntity.getField(CommonOb.ShopCartItemFields.DAY_MAX))
                                    .setField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER, subEntity.getField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER))
                                    .setField(CommonOb.MultipleFields.TX_JL, entity.getField(CommonOb.MultipleFields.STATUS))
                                    .setField(CommonOb.MultipleFields.TX_JL_CODE, entity.getField(CommonOb.ExtendFields.EXTEND_14))
                                    .setField(CommonOb.GoodFields.COUPON_ID, entity.getField(CommonOb.GoodFields.COUPON_ID))
                                    .setField(CommonOb.MultipleFields.STATUS, 0)
                                    .setField(CommonOb.MultipleFields.POSITION, -1)
                                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                                    .build();
                            // Each item keeps its own address id when it has one, and otherwise
                            // falls back to the screen's current address. The grouping step below
                            // compares this field, so it must always be set.
                            Object addressIdObject = subEntity.getField(CommonOb.ExtendFields.EXTEND_14);
                            if (EmptyUtils.isNotEmpty(addressIdObject)) {
                                int addressId = (int) addressIdObject;
                                multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_14, addressId);
                            } else {
                                multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_14, this.addressId);
                            }
                            list.add(multipleItemEntity);
                            list2.add(multipleItemEntity);
                        }
                    }
                }
            }
        }
        if (EmptyUtils.isNotEmpty(configShow)) {
            // With zero or one address the popup gets a flat list plus the chosen address object.
            // With several addresses it gets a grouped list instead.
            if (addressList.size() <= 1) {
                orderSureMulGoodsPop = new OrderSureMulGoodsPop(mContext, list, addressChooseObject);
                orderSureMulGoodsPop.setKeyboardAdaptive(true);
                orderSureMulGoodsPop.showPopupWindow();
            } else {
                // Grouped layout, repeated for each address: the address row, then every item
                // whose EXTEND_14 matches its ID, then an empty type 3 row. For example, 2
                // addresses with 3 items split 2 and 1 give 3 + 2 + 2 = 7 rows.
                List<MultipleItemEntity> list3 = new ArrayList<>();
                // When there are no goods items in the multi-address case, no popup is shown at
                // all.
                if (list2.size() > 0) {
                    for (MultipleItemEntity entity : addressList) {
                        int id = (int) entity.getField(CommonOb.MultipleFields.ID);
                        list3.add(entity);
                        for (MultipleItemEntity subEntity : list2) {
                            if (id == (int) subEntity.getField(CommonOb.ExtendFields.EXTEND_14)) {
                                list3.add(subEntity);
                            }
                        }
                        list3.add(MultipleItemEntity.builder().build().setField(CommonOb.MultipleFields.ITEM_TYPE, 3));
                    }
                    orderSureMulGoodsPop = new OrderSureMulGoodsPop(mContext, list3, addressList, configShow.last_id);
                    orderSureMulGoodsPop.setKeyboardAdaptive(true);
                    orderSureMulGoodsPop.showPopupWindow();
                }
            }
        } else {
            orderSureMulGoodsPop = new OrderSureMulGoodsPop(mContext, list, addressChooseObject);
            orderSureMulGoodsPop.setKeyboardAdaptive(true);
            orderSureMulGoodsPop.showPopupWindow();
        }
    }

    /**
     * Builds the summary entity for the second confirmation popup. It includes the consignee,
     * address text, selected favour price, total price and the sums over all goods groups.
     */
    private void initReconfirmPopWindow_V() {
        MultipleItemEntity entity = MultipleItemEntity.builder().build();
        entity.setField(CommonOb.ExtendFields.EXTEND_1, name);
        entity.setField(CommonOb.ExtendFields.EXTEND_2, phone);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(mTvAddress.getText().toString());
        entity.setField(CommonOb.ExtendFields.EXTEND_3, stringBuffer.toString());
        entity.setField(CommonOb.ExtendFields.EXTEND_8, favourPriceSelect);
        entity.setField(CommonOb.ExtendFields.EXTEND_9, realTotalPrice);

        Float totalPrice_ = 0f;
        String totalA = "";
        String totalB = "";
        String totalC = "";
        String realPrice = "";
        List<MultipleItemEntity> subEntity_list = new ArrayList<>();
        List<MultipleItemEntity> good_entity_list = new ArrayList<>();
        List<MultipleItemEntity> data = mAdapter.getData();
        int size = data == null ? 0 : data.size();
        List<MultipleItemEntity> subList;
        int size2;
        boolean freeSubFreight = true;
        int freeSubFreightCount = 0;
        int hasSubFreight = 0;
        float totalA_ = 0;
        float totalB_ = 0;
        float totalC_ = 0;
        for (int i = 0; i < size; i++) {
            MultipleItemEntity entity_999 = data.get(i);
            if (EmptyUtils.isNotEmpty(entity_999)) {
                if (entity_999.getItemType() == 999) {
                    // On group rows, EXTEND_1, EXTEND_2 and EXTEND_3 hold numeric strings that are
                    // parsed with Float.valueOf. A value that is not a number throws here.
                    String nameStr = entity_999.getField(CommonOb.ExtendFields.EXTEND_1);
                    String phoneStr = entity_999.getField(CommonOb.ExtendFields.EXTEND_2);
                    String addressStr = entity_999.getField(CommonOb.ExtendFields.EXTEND_3);
                    // Only the last group's value is kept, so the popup sees the EXTEND_14 value
                    // of the final 999 row.
                    hasSubFreight = entity_999.getField(CommonOb.ExtendFields.EXTEND_14);

                    boolean subFreight = entity_999.getField(CommonOb.ExtendFields.EXTEND_10);
                    good_entity_list.add(entity_999);
                    // Groups flagged with EXTEND_10 add their EXTEND_11 amount to totalPrice_. For
                    // example, two flagged groups at 5 and 8 give 13.
                    if (subFreight) {
                        String extendI1 = entity_999.getField(CommonOb.ExtendFields.EXTEND_11);
                        if (EmptyUtils.isNotEmpty(extendI1)) {
                            totalPrice_ += Float.valueOf(extendI1);
                        }
                        freeSubFreightCount++;
                    } else {
                        totalPrice_ += 0f;
                    }

                    // freeSubFreight becomes true as soon as any group is flagged, and it stays
                    // true for the later groups.
                    if (freeSubFreightCount > 0) {
                        freeSubFreight = true;
                    } else {
                        freeSubFreight = false;
                    }
                    if (EmptyUtils.isNotEmpty(nameStr)) {
                        totalA_ += Float.valueOf(nameStr);
                        totalA = PayUtil.formatToNumber(totalA_, PayUtil.NUMBER_COUT);
                    }
                    if (EmptyUtils.isNotEmpty(phoneStr)) {
                        totalB_ += Float.valueOf(phoneStr);
                        totalB = PayUtil.formatToNumber(totalB_, PayUtil.NUMBER_COUT);
                    }
                    if (EmptyUtils.isNotEmpty(addressStr)) {
                        // The EXTEND_3 amount is only added when the group's STATUS is true. The
                        // formatted total is still refreshed either way.
                        boolean nameStr_1 = entity_999.getField(CommonOb.MultipleFields.STATUS);
                        if (nameStr_1) {
                            totalC_ += Float.valueOf(addressStr);
                        }
                        totalC = PayUtil.formatToNumber(totalC_, PayUtil.NUMBER_COUT);
                    }
                    subList = entity_999.getField(CommonOb.CommonFields.LIST);
                    size2 = subList == null ? 0 : subList.size();
                    for (int j = 0; j < size2; j++) {
                        MultipleItemEntity subEntity = subList.get(j);
                        subEntity_list.add(subEntity);
                        // realPrice is taken from the first item of each group, so the last group
                        // that has items wins.
                        if (j == 0) {
                            realPrice = subEntity.getField(CommonOb.ExtendFields.EXTEND_9);
                        }
                    }
                } else if (entity_999.getItemType() == 994) {
                    boolean invoiceStatus = entity_999.getField(CommonOb.MultipleFields.STATUS);
                    entity.setField(CommonOb.ExtendFields.EXTEND_99, invoiceStatus);
                }
            }
        }
        entity.setField(CommonOb.ExtendFields.EXTEND_5, totalB);
        entity.setField(CommonOb.ExtendFields.EXTEND_6, totalC);
        entity.setField(CommonOb.ExtendFields.EXTEND_7, totalA);
        entity.setField(CommonOb.ExtendFields.EXTEND_14, hasSubFreight);
        entity.setField(CommonOb.MultipleFields.LIST, subEntity_list);
        entity.setField(CommonOb.ExtendFields.EXTEND_10, realPrice);
        entity.setField(CommonOb.ExtendFields.EXTEND_11, PayUtil.formatToNumber(totalPrice_, PayUtil.NUMBER_COUT));
        entity.setField(CommonOb.ExtendFields.EXTEND_22, good_entity_list);
        entity.setField(CommonOb.ExtendFields.EXTEND_98, other_discount_type_name);

        double subsidy = 0;
        // Position 0 means no discount row. EXTEND_96 is only set when a discount row exists,
        // while EXTEND_97 is always set and defaults to 0.
        if (mAdapter != null && discountPosition > 0) {
            MultipleItemEntity discountItem = mAdapter.getData().get(discountPosition);
            subsidy = (double) discountItem.getField(CommonOb.ExtendFields.EXTEND_1);
            boolean discountStatus = discountItem.getField(CommonOb.MultipleFields.STATUS);
            entity.setField(CommonOb.ExtendFields.EXTEND_96, discountStatus);
        }
        entity.setField(CommonOb.ExtendFields.EXTEND_97, subsidy);

        // Same rule for the subsidy: position 0 gives 0. The value is also zeroed when the user
        // turned the subsidy off.
        double srms = subsidyPosition > 0 ? (double) mAdapter.getItem(subsidyPosition).getField(CommonOb.ExtendFields.EXTEND_1) : 0;
        entity.setField(CommonOb.ExtendFields.EXTEND_16, isUseSubsidy ? srms : 0);
        entity.setField(CommonOb.MultipleFields.TAG, freeSubFreight);
        entity.setField(CommonOb.MultipleFields.TYPE, memberType);
        reconfirmSurePopWindowV = new ReconfirmSurePopWindowV(mContext, entity);
        reconfirmSurePopWindowV.setRealCommit(this);
        reconfirmSurePopWindowV.showPopupWindow();
    }


    //跨境弹框
    private void showCrossBorderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("温馨提示").setMessage("当前订单存在跨境商品，需要填写收货人真实姓名和身份证").setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ARouter.getInstance().build("/mine/mine/cross/border/add").navigation();
            }
        }).setNegativeButton(R.string.ec_string_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Builds goods_list from the adapter rows, then picks the submit path. With more than one
     * address it goes to orderSubmitMul. Otherwise it needs addressId > 0, checks cross-border
     * identity, and calls freeCreate when freeId is nonzero or orderSubmit when it is zero.
     */
    private void sureClick() {
        goods_list = new ArrayList<>();
        if (mAdapter != null) {
            int position = 0;
            List<MultipleItemEntity> data = mAdapter.getData();
            for (MultipleItemEntity multipleItemEntity : data) {
                // Type 9 is the remark row. The break ends the whole scan, so any 999 group placed
                // after it is never added to goods_list.
                if (multipleItemEntity.getItemType() == 9) {
                    AppCompatEditText edtRemark = (AppCompatEditText) mAdapter.getViewByPosition(mRecyclerView, position, R.id.edtRemark);
                    remark = edtRemark.getText().toString();
                    break;
                } else if (multipleItemEntity.getItemType() == 999) {
                    String shopId = multipleItemEntity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
                    //是否购买保险
                    boolean isCheckInspection = multipleItemEntity.getField(CommonOb.MultipleFields.STATUS);
                    int servicer_id = (int) multipleItemEntity.getField(CommonOb.CommonFields.USERID);
                    int goodsType = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_16);
                    String couPonId = multipleItemEntity.getField(CommonOb.GoodFields.COUPON_ID);
                    List<MultipleItemEntity> list = multipleItemEntity.getField(CommonOb.MultipleFields.LIST);
                    Object addressEntity = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_17);
                    int isMember = 0;
                    // The favourable price flag is 1 when servicer_id is above 1 or the group's
                    // EXTEND_10 flag is true. Both fields must be present, or the unboxing throws.
                    if ((servicer_id > 1) || (boolean) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_10)) {
                        isMember = 1;
                    }
                    String remark_ = "";
                    // The remark view is looked up by adapter position, so position must count
                    // every row before it. When no view is found for that position, the remark
                    // stays empty.
                    AppCompatEditText view = (AppCompatEditText) mAdapter.getViewByPosition(mRecyclerView, position, R.id.edtRemark);
                    if (view != null) {
                        String remarkStr = view.getText().toString();
                        if (!EmptyUtils.isEmpty(remarkStr)) {
                            remark_ = remarkStr;
                        }
                    }
                    HashMap<String, Object> shop = new HashMap<>();
                    if (mAdapter != null) {
                        // In gift mode the goods type decides the source. Type 1 uses the first
                        // sku, count and addressId. Type 2 uses the second sku, count and
                        // updateSAddressId. Any other type leaves these three keys out of the map.
                        if (mAdapter.isOpenGif()) {
                            if (goodsType == 1) {
                                shop.put("nums", number_1);
                                shop.put("sku_id", sku_id_1);
                                shop.put("addr_id", addressId);
                            } else if (goodsType == 2) {
                                shop.put("nums", number_2);
                                shop.put("sku_id", sku_id_2);
                                shop.put("addr_id", updateSAddressId);
                            }
                            shop.put("goods_id", shopId);
                            shop.put("buy_insurance", isCheckInspection);
                            shop.put("buyer_message", remark_);
                            if (EmptyUtils.isEmpty(couPonId)) {
                                shop.put("coupon_record_id", new ArrayList<>());
                            } else {
                                shop.put("coupon_record_id", isUserdList);
                            }
                            shop.put("is_favorable_price", isMember);
                        } else {
                            shop.put("goods_id", shopId);
                            shop.put("buy_insurance", isCheckInspection);
                            shop.put("buyer_message", remark_);
                            if (EmptyUtils.isEmpty(couPonId)) {
                                shop.put("coupon_record_id", new ArrayList<>());
                            } else {
                                shop.put("coupon_record_id", isUserdList);
                            }
                            shop.put("is_favorable_price", isMember);
                            // With addresses listed, one map is sent per sub item instead of one
                            // per group. Each map carries that item's sku and the address attached
                            // to the group. addressId stays 0 when the group has no EXTEND_17
                            // address.
                            if (addressList != null && addressList.size() > 0) {
                                int addressId = 0;
                                if (EmptyUtils.isNotEmpty(addressEntity)) {
                                    MultipleItemEntity address = (MultipleItemEntity) addressEntity;
                                    addressId = (int) address.getField(CommonOb.MultipleFields.ID);
                                    shop.put("addr_id", addressId);
                                }
                                for (MultipleItemEntity entity : list) {
                                    HashMap<String, Object> shop_ = new HashMap<>();
                                    shop_.put("addr_id", addressId);
                                    shop_.put("goods_id", shopId);
                                    shop_.put("buy_insurance", isCheckInspection);
                                    shop_.put("buyer_message", remark_);
                                    if (EmptyUtils.isEmpty(couPonId)) {
                                        shop_.put("coupon_record_id", new ArrayList<>());
                                    } else {
                                        shop_.put("coupon_record_id", isUserdList);
                                    }
                                    shop_.put("is_favorable_price", isMember);
                                    int nums = entity.getField("number");
                                    shop_.put("sku_id", entity.getField(CommonOb.GoodFields.ID));
                                    // A zero count leaves "nums" out of the map rather than
                                    // sending 0.
                                    if (nums != 0) {
                                        shop_.put("nums", nums);
                                    }
                                    goods_list.add(shop_);
                                }
                            }
                        }
                    }
                    // The group-level map is only sent when no address list exists. In the
                    // split-address case the per-item maps built above replace it.
                    if (addressList.size() == 0) {
                        goods_list.add(shop);
                    }
                }
                position++;
            }
            // Multiple addresses skip the addressId and cross-border checks below and go straight
            // to the multi-address submit.
            if (addressList != null && addressList.size() > 1) {
                orderSubmitMul();
            } else {
                if (addressId > 0) {
                    // A cross-border order goes ahead only if an ID card was submitted or
                    // cross_border_id is no longer "-1". Otherwise the prompt to add identity
                    // details is shown and nothing is submitted.
                    if (cross_border == 1) {
                        if (hasIdCard) {
                            if (freeId != 0) {
                                freeCreate();
                            } else {
                                orderSubmit();
                            }
                        } else {
                            if (cross_border_id.equals("-1")) {
                                showCrossBorderDialog();
                            } else {
                                if (freeId != 0) {
                                    freeCreate();
                                } else {
                                    orderSubmit();
                                }
                            }
                        }
                    } else {
                        if (freeId != 0) {
                            freeCreate();
                        } else {
                            orderSubmit();
                        }
                    }
                } else {
                    showMessage("请选择收货地址");
                }
            }
        }
    }

}
