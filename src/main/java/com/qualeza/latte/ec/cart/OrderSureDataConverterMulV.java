/*
 * Turns an order-confirmation JSON response, plus grouping and earlier-selection state supplied by
 * the caller, into the flat list of rows a multi-type recycler adapter shows. The setters must run
 * before convert(). mixUpList groups orders per address and lines up by index with
 * addressItemList, sbMap and oldGoodsInfoList carry earlier gift and coupon choices, and the
 * subsidy, credit and coin flags shape the trailing rows. convert() builds one type-999 row per
 * order key, with that order's goods as nested rows, and sorts these rows by gift_sort. It then
 * adds the coupon, insurance, cross-border, subsidy, credit and discount rows. Along the way it
 * fills goodsId and sum and records subsidyPosition and discountPosition, which callers read
 * through the getters afterwards.
 */
package com.qualeza.latte.ec.cart;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.cart.diff.CouponObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Instances keep state between calls: the setters feed the next convert(), and the getters report
 * what the last convert() produced.
 */
public class OrderSureDataConverterMulV extends DataConverter {
    private int isExchange=0;
    private double favourPrice=0.00;
    private CouponObject couponObject;
    private double canUseMoney;
    /**
     * Running total of every order's payable amount from the latest convert(); it is reset to zero
     * at the start of each non-empty conversion.
     */
    private double sum = 0.00;
    private double subsidyMoney=0.00;
    private boolean isUseSubsidy=true;
    /**
     * Index in the returned list of the type-995 row. It is only written when that row is added,
     * so it keeps an older value when subsidyMoney is not positive.
     */
    private int subsidyPosition;
    /**
     * Index of the type-1008612 row, recorded the same way as subsidyPosition and likewise left
     * unchanged when no other_discount object is present.
     */
    private int discountPosition;
    private boolean isCreditSelect;
    private boolean isCoinSelect;
    private boolean isOpenGif=false;
    private String wz_id="";
    private List<String> coupIdList;//原始优惠券
    /**
     * Rows from an earlier pass, read only when isOpenGif is true, to carry over EXTEND_14 and
     * COUPON_ID for orders matched by goods id and gift sort.
     */
    private List<MultipleItemEntity> oldGoodsInfoList;
    /**
     * Matched to mixUpList by position: entry n gives the address row for the nth mixUp string, so
     * this list must be at least as long as mixUpList whenever it is non-null.
     */
    private List<MultipleItemEntity> addressItemList;
    private int addressKey;
    /**
     * Each string is a JSON object whose keys are order keys, either a bare goods id or an id
     * followed by an underscore and a suffix; each key becomes one order row.
     */
    private List<String> mixUpList;
    /**
     * Earlier state keyed first by address id and then by order key; the first entity of each list
     * supplies TX_JL, TX_JL_CODE and COUPON_ID for the rebuilt row. Lookups use a boxed Integer
     * address id, so outer keys must be Integer to match.
     */
    private Map<Object, Map<Object, List<MultipleItemEntity>>> sbMap;
    /**
     * Returns the live list, which convert() clears and refills; read it after convert() has run.
     */
    public List<Long> getGoodsId() {
        return goodsId;
    }

    /**
     * One entry per order key, in processing order. Two keys with the same numeric prefix add the
     * same id twice.
     */
    List<Long> goodsId= new ArrayList();
    public void setIsExchange(int isExchange){
        this.isExchange=isExchange;
    }
    public void setFavourPrice(double money){
        this.favourPrice=money;
    }
    public void setCouponObject(CouponObject couponObject){
        this.couponObject=couponObject;
    }
    /**
     * Builds the rows in this final order: optional type-996, optional type-997, the order rows
     * sorted by EXTEND_16, type 998, then optional 995, 994 and 1008612. An empty JSON string
     * yields an empty list.
     */
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Cleared even when the JSON is empty, so getGoodsId never keeps ids from an earlier
        // response.
        goodsId.clear();
        final ArrayList<MultipleItemEntity> DATA_LIST = new ArrayList<>();
        final String json = getJsonData();
        if (!TextUtils.isEmpty(json)) {
            final JSONObject usersConfig = JSON.parseObject(json).getJSONObject("data");
            final int cross_border_flag = usersConfig.getIntValue("cross_border");
            final JSONObject address_info = usersConfig.getJSONObject("goods");
            final boolean exist_insurance_fee = usersConfig.getBooleanValue("exist_insurance_fee");
            final int countYHJ = usersConfig.getIntValue("count_coupon");
            final int memberType = usersConfig.getIntValue("member_type");
            int insurance_tag = 0;
            int insuranceSum = 0;
            sum = 0.00;
            int orderIndex = 0;
            boolean hasMaxCoupon = false;
            // With no mixUpList, no order rows are made, but the coupon row and the other rows
            // that depend on the response are still added.
            if(mixUpList != null&&mixUpList.size()>0) {
                int aIndex = 0;
                orderIndex = 0;
                insurance_tag = 0;
                insuranceSum = 0;
                for (String p : mixUpList) {
                    int addressId=-1;

                    JSONObject userJsonObject = JSONObject.parseObject(p);
                    final Set<String> keys = userJsonObject.keySet();
                    MultipleItemEntity entityAddress = null;
                    if (addressItemList != null) {
                        // aIndex advances once per mixUp string and not once per order, so every
                        // order in a group shares one address row.
                        entityAddress = addressItemList.get(aIndex);
                    }
                    aIndex++;
                    // Reset for each mixUp string, so the check further down is true only for the
                    // first key of the group; aIndex has already been incremented and is never -1.
                    int lastEntityPosition = -1;
                    for (String key : keys) {
                        String g_id = key;
                        // A key such as "123_2" gives the goods id 123. A key without a numeric
                        // prefix makes parseLong throw.
                        if(key.contains("_")){
                            g_id= key.split("_")[0];
                        }
                        long gid = Long.parseLong(g_id);
                        goodsId.add(gid);
                        ArrayList<MultipleItemEntity> dataList = new ArrayList<>();
                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ITEM_TYPE, 999)
                                .build();
                        JSONObject orderJson = userJsonObject.getJSONObject(key);
                        int isGiveInsurance = orderJson.getIntValue("is_give_insurance");
                        //0为默认  1为赠送
                        entity.setField(CommonOb.ExtendFields.EXTEND_15, isGiveInsurance);
                        entity.setField(CommonOb.ExtendFields.EXTEND_17,entityAddress);
                        // marks the first order of each address group
                        if (lastEntityPosition != aIndex) {
                            entity.setField(CommonOb.ExtendFields.EXTEND_18,true);
                            lastEntityPosition=aIndex;
                        }else{
                            entity.setField(CommonOb.ExtendFields.EXTEND_18,false);
                        }
                        // addressId is declared per mixUp string and stays -1 when there is no
                        // address row; it is then stamped on every goods row as EXTEND_14 and used
                        // as the sbMap key.
                        if(EmptyUtils.isNotEmpty(entityAddress)){
                             addressId = (int) entityAddress.getField(CommonOb.MultipleFields.ID);
                        }
                        JSONArray items = orderJson.getJSONArray("items");
                        int single_min = orderJson.getIntValue("single_min");
                        // A missing or zero single_min is treated as 1, so the goods rows never
                        // carry a minimum of 0.
                        if(single_min==0){
                            single_min=1;
                        }else {
                            single_min=orderJson.getIntValue("single_min");
                        }
                        int single_max = orderJson.getIntValue("single_max");
                        int limit_max = orderJson.getIntValue("limit_max");
                        int day_max = orderJson.getIntValue("day_max");
                        int zu_num = orderJson.getIntValue("zu_num");
                        int size = items.size();
                        // Total quantity across the order's items; it is stored on the order row
                        // as NUMBER.
                        int number = 0;
                        double orderPrice = 0.00;
                        for (int i = 0; i < size; i++) {
                            final JSONObject data = items.getJSONObject(i);
                            final String thump = data.getString("goods_thumb");
                            final String title = data.getString("goods_title");
                            int nums = data.getIntValue("nums");
                            number += nums;
                            String properties_name = data.getString("properties_name");
                            double display_sale_price = data.getDoubleValue("display_sale_price");
                            final MultipleItemEntity entityItem = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.ID, "goods")
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, thump)
                                    .setField(CommonOb.MultipleFields.TITLE, title)
                                    .setField(CommonOb.MultipleFields.TEXT, properties_name)
                                    .setField("price", display_sale_price)
                                    .setField("number", nums)
                                    .setField(CommonOb.ExtendFields.EXTEND_99, nums)
                                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_IS_SHOW_AFTER_COUPON, data.getIntValue("cycle_reduce_is_show_after_coupon"))
                                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_AFTER_COUPON_PRICE, data.getDoubleValue("cycle_reduce_after_coupon_price"))
                                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_IS_MIN_PRICE, data.getIntValue("cycle_reduce_is_min_price"))
                                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_MESSAGE, data.getString("cycle_reduce_message"))
                                    .setField(CommonOb.GoodFields.ID, data.getString("sku_id"))
                                    .setField(CommonOb.ShopCartItemFields.GOODS_ID, data.getString("goods_id"))
                                    .setField(CommonOb.ExtendFields.EXTEND_9, data.getString("platform_type"))
                                    .setField(CommonOb.ShopCartItemFields.ZU_NUM, zu_num)
                                    .setField(CommonOb.ShopCartItemFields.SINGLE_MIN, single_min)
                                    .setField(CommonOb.ShopCartItemFields.SINGLE_MAX, single_max)
                                    .setField(CommonOb.ShopCartItemFields.LIMIT_MAX, limit_max)
                                    .setField(CommonOb.ShopCartItemFields.DAY_MAX, day_max)
                                    .setField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER, zu_num > 1 ? zu_num : 1)
                                    .setField(CommonOb.MultipleFields.STATUS, 0)
                                    .setField(CommonOb.ExtendFields.EXTEND_14,addressId)
                                    .build();
                            // Goods subtotal, for example items at 10.0 times 3 and 5.5 times 2
                            // give 41.0. Insurance may be added to it later.
                            orderPrice += (display_sale_price * nums);
                            dataList.add(entityItem);
                        }
                        String goods_id = orderJson.getString("goods_id");
                        double diff_fee = 0.00;
                        String diff_fee_string = "0";
                        // If diff_fee cannot be read as a number, the raw string is kept for
                        // display and diff_fee stays 0.00 for the arithmetic.
                        try {
                            diff_fee = orderJson.getDoubleValue("diff_fee");
                            diff_fee_string = PayUtil.formatToNumber(diff_fee, 2);
                        } catch (Exception e) {
                            diff_fee_string = orderJson.getString("diff_fee");
                        }
                        String recordKey;
                        // The record lookup key follows the grouping mode: the full order key,
                        // suffix included, when isOpenGif is true, and otherwise only goods_id.
                        if (isOpenGif) {
                            recordKey = key;
                        } else {
                            recordKey = orderJson.getString("goods_id");
                        }
                        final JSONObject insurance_coupon_record = orderJson.getJSONObject("insurance_coupon_record_data");

                        int gift_sort = orderJson.getIntValue("gift_sort");
                        // A gift_sort of 0 is compared as 1 when matching old rows. The order row
                        // itself still stores the raw gift_sort in EXTEND_16.
                        int giftSortKey = gift_sort == 0 ? 1 : gift_sort;
                        JSONArray couponArray=null;
                        if(EmptyUtils.isNotEmpty(insurance_coupon_record)){
                            couponArray=insurance_coupon_record.getJSONArray(recordKey);
                        }
                        int txJlFlag = 1;
                        MultipleItemEntity oleItemEntity=null;
                        // Looks up the earlier row for this address and order key; oleItemEntity
                        // stays null when either level is missing.
                        if(sbMap != null&&sbMap.size()>0&&sbMap.containsKey(addressId)){
                            Map<Object,List<MultipleItemEntity>> tMap=sbMap.get(addressId);
                            if(tMap != null&&tMap.size()>0&&tMap.containsKey(key)){
                                List<MultipleItemEntity> pList= tMap.get(key);
                                 oleItemEntity=pList.get(0);
                            }
                        }
                        // An earlier TX_JL boolean overrides the response. Only when there is no
                        // earlier row, or it has no TX_JL, does is_insurance from the JSON decide
                        // txJlFlag.
                        if (EmptyUtils.isNotEmpty(oleItemEntity)){
                            Object jlT=oleItemEntity.getField(CommonOb.MultipleFields.TX_JL);
                            if (EmptyUtils.isNotEmpty(jlT)){
                                boolean txJLFlag=(boolean)jlT;
                                if(txJLFlag){
                                    txJlFlag=1;

                                }else {
                                    txJlFlag=0;
                                }
                            }else{
                                txJlFlag = orderJson.getIntValue("is_insurance");
                            }

                        }else{
                            txJlFlag = orderJson.getIntValue("is_insurance");
                        }
                        Object gift_code=1;
                        Object coupid=null;
                        boolean isInsurance = false;
                        // In this mode gift_code and coupid come from oldGoodsInfoList. The loop
                        // does not break, so the last row matching both goods id and gift sort
                        // wins, and gift_code stays 1 if none match.
                        if (isOpenGif) {
                              gift_code = 1;
                            if(txJlFlag==1){
                                isInsurance=true;
                            }else {
                                isInsurance=false;
                            }
                            if(oldGoodsInfoList != null&&oldGoodsInfoList.size()>0) {
                                int oldCount = oldGoodsInfoList == null ? 0 : oldGoodsInfoList.size();
                                for (int g = 0; g < oldCount; g++) {
                                    final MultipleItemEntity entityOld = oldGoodsInfoList.get(g);

                                    String oldID = (String) entityOld.getField(CommonOb.ShopCartItemFields.GOODS_ID);

                                    // EXTEND_16 on every old row must hold an Integer, because the
                                    // cast unboxes it.
                                    int gift_sortNo = (int)entityOld.getField(CommonOb.ExtendFields.EXTEND_16);
                                    if (gift_sortNo == 0) {
                                        gift_sortNo = 1;
                                    }
                                    if (oldID.equals(goods_id) && gift_sortNo == giftSortKey) {
                                        gift_code = entityOld.getField(CommonOb.ExtendFields.EXTEND_14);
                                        coupid = entityOld.getField(CommonOb.GoodFields.COUPON_ID);
                                    }
                                }
                            }
                        } else {
                            // Without gift grouping, the earlier sbMap row supplies gift_code and
                            // coupid; an empty gift_code falls back to 1.
                            if (oleItemEntity != null) {
                                gift_code = oleItemEntity.getField(CommonOb.MultipleFields.TX_JL_CODE);
                                coupid = oleItemEntity.getField(CommonOb.GoodFields.COUPON_ID);
                                if (EmptyUtils.isEmpty(gift_code)) {
                                    gift_code = 1;
                                }
                                if (EmptyUtils.isEmpty(coupid)) {
                                    coupid = null;
                                }
                                if (txJlFlag == 1) {
                                    isInsurance = true;
                                } else {
                                    isInsurance = false;
                                }
                            } else {
                                gift_code = 1;
                                if (txJlFlag == 1) {
                                    isInsurance = true;
                                } else {
                                    isInsurance = false;
                                }
                            }
                        }
                        double insurance_fee = orderJson.getDouble("insurance_fee");
                        // Counts orders that charge no insurance fee in insurance_tag, and orders
                        // with a fee that are also selected in insuranceSum. Both counts feed the
                        // type-997 row.
                        if (insurance_fee == 0.00) {
                            insurance_tag++;
                        } else {
                            if (isInsurance) {
                                insuranceSum++;
                            }
                        }
                        // Applied after the counting, so an order with the fee given free still
                        // counts toward insuranceSum but adds nothing to the price and shows 0.0.
                        if(isGiveInsurance==1){
                            insurance_fee=0.00;
                        }
                    if(isInsurance){
                        // gift_code must be an Integer here. Only code 1 adds the fee to
                        // orderPrice, so other codes leave the fee out of the order total.
                        if ((Integer) gift_code == 1) {
                            orderPrice += insurance_fee;
                        }
                    }
                        double freight_fee = orderJson.getDouble("freight_fee");
                        // For member types up to 1, favorable_price replaces diff_fee in the
                        // arithmetic, while EXTEND_1 still shows the diff_fee string worked out
                        // earlier.
                        if (memberType <= 1) {
                            diff_fee = orderJson.getDoubleValue("favorable_price");
                        }
                        // payFee is orderPrice minus the discount plus freight. For example, 41.0
                        // - (5.0 - 8.0) = 44.0, then a virtual fee of 3.0 gives 41.0 and a cycle
                        // reduction of 2.0 gives 39.0.
                        double payFee = orderPrice - (diff_fee - freight_fee);
                        double virtual_fee = orderJson.getDoubleValue("virtual_preferential_fee");//虚拟货币
                        if (virtual_fee > 0) {
                            payFee = payFee - virtual_fee;
                        }
                        //满免金额
                        double cycle_reduce_total_fee = orderJson.getDouble("cycle_reduce_total_fee");
                        if (cycle_reduce_total_fee > 0) {
                            payFee = payFee - cycle_reduce_total_fee;
                        }
                        // sum collects payFee across every group and order; it can go negative,
                        // which the subsidy and discount rows later clamp to 0.
                        sum += payFee;
                        entity.setField(CommonOb.CommonFields.LIST, dataList);
                        entity.setField(CommonOb.ShopCartItemFields.GOODS_ID, orderJson.getString("goods_id"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_1, diff_fee_string);
                        entity.setField(CommonOb.ExtendFields.EXTEND_2, orderJson.getString("freight_fee"));
                        entity.setField(CommonOb.GoodFields.ORDER_SURE_VIR_PRE_FEE, virtual_fee);
                        entity.setField(CommonOb.ExtendFields.EXTEND_3, String.valueOf(insurance_fee));
                        // EXTEND_4 holds the goods subtotal, including the insurance fee when it
                        // was added above.
                        entity.setField(CommonOb.ExtendFields.EXTEND_4, String.valueOf(orderPrice));
                        entity.setField(CommonOb.ExtendFields.EXTEND_10, true);
                        entity.setField(CommonOb.ExtendFields.EXTEND_11, orderJson.getString("favorable_price"));
                        entity.setField(CommonOb.CommonFields.USERID, memberType);
                        entity.setField(CommonOb.ExtendFields.EXTEND_14, gift_code);
                        entity.setField(CommonOb.GoodFields.COUPON_ID, coupid);
                        entity.setField(CommonOb.MultipleFields.STATUS, isInsurance);
                        entity.setField(CommonOb.ExtendFields.EXTEND_16, gift_sort);
                        entity.setField(CommonOb.MultipleFields.NAME, orderJson.getString("receiver_name"));
                        entity.setField(CommonOb.ShopCartItemFields.COUNT, orderJson.getIntValue("insurance_coupon_count"));
                        entity.setField(CommonOb.GoodFields.NUMBER, number);
                        // EXTEND_81 is the number of orders in this address group, and EXTEND_82
                        // is the order's position across all groups before sorting.
                        entity.setField(CommonOb.ExtendFields.EXTEND_81, keys.size());
                        entity.setField(CommonOb.ExtendFields.EXTEND_82, orderIndex);
                        entity.setField(CommonOb.ExtendFields.EXTEND_83, dataList.size());
                        entity.setField(CommonOb.ExtendFields.EXTEND_84, 0);
                        entity.setField(CommonOb.GoodFields.CYCLE_REDUCE_TOTAL_FEE, cycle_reduce_total_fee);
                        entity.setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE, true);
                        entity.setField(CommonOb.CommonFields.ARRAY,couponArray);
                        DATA_LIST.add(entity);
                        orderIndex++;
                    }
                }
            }
            // Sorts only the order rows, by raw gift_sort in ascending order, before any header or
            // footer row is added. Collections.sort is stable, so rows with equal gift_sort keep
            // their build order.
            Collections.sort(DATA_LIST, new Comparator<MultipleItemEntity>() {
                @Override
                public int compare(MultipleItemEntity o1, MultipleItemEntity o2) {
                    int cartIndex1 = (int) o1.getField(CommonOb.ExtendFields.EXTEND_16);
                    int cartIndex2 = (int) o2.getField(CommonOb.ExtendFields.EXTEND_16);
                    return cartIndex1-cartIndex2;
                }
            });
                    if (EmptyUtils.isNotEmpty(couponObject)) {
                        PayUtil.formatDotTwoPoint(couponObject.getFavourPriceSelect());

                        // hasMaxCoupon stays false when no couponObject was set.
                        hasMaxCoupon = couponObject.isMax();
                    }
            // The coupon row is appended straight after the sorted order rows; the rows appended
            // later come after it.
            DATA_LIST.add(MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 998)
                    .setField(CommonOb.MultipleFields.ID, "yhj")
                    .setField(CommonOb.MultipleFields.TITLE, "优惠券")
                    .setField(CommonOb.MultipleFields.TEXT,"")
                    .setField(CommonOb.MultipleFields.STATUS, false)
                    .setField(CommonOb.ExtendFields.EXTEND_1, hasMaxCoupon)
                    .build());
            if (exist_insurance_fee) {
                // orderIndex counts every order, so this turns insurance_tag into the number of
                // orders that have a fee. For example, 5 orders with 2 fee-free ones give 3, and
                // isInsuranceAll is true only if all 3 are selected; with no orders, 0 equals 0
                // and it is true.
                insurance_tag = orderIndex - insurance_tag;
                boolean isInsuranceAll = insuranceSum == insurance_tag ? true : false;
                DATA_LIST.add(0, MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 997)
                        .setField(CommonOb.ExtendFields.EXTEND_1, exist_insurance_fee)
                        .setField(CommonOb.MultipleFields.STATUS, isInsuranceAll)
                        .build());
            }
            if (cross_border_flag == 1) {
                // Inserted at index 0 after the type-997 row, so when both exist this row comes
                // first and the type-997 row second.
                DATA_LIST.add(0, MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 996)
                        .setField(CommonOb.MultipleFields.NAME, "")
                        .setField(CommonOb.MultipleFields.TEXT, "")
                        .setField(CommonOb.MultipleFields.ID, "-1")
                        .build());
            }
            if (subsidyMoney > 0) {
                // The usable amount is capped by the clamped total. For example, sum 39.0 with
                // subsidyMoney 50.0 gives 39.0, and a negative sum gives 0.
                double sumPrice=sum< 0 ?  0 :sum;
                double canUsePrice = Math.min(sumPrice, subsidyMoney);
                DATA_LIST.add(MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 995)
                        .setField(CommonOb.MultipleFields.STATUS, isUseSubsidy)
                        .setField(CommonOb.MultipleFields.PRICE, subsidyMoney)
                        .setField(CommonOb.ExtendFields.EXTEND_1, canUsePrice)
                        .setField(CommonOb.MultipleFields.ID, "-1")
                        .build());
                // Taken after both front insertions, and every later row is appended after it, so
                // this index still holds in the returned list.
                subsidyPosition = DATA_LIST.size() - 1;
            }
            final int support_credit_pay = usersConfig.getIntValue("support_credit_pay");
            if (support_credit_pay == 1) {
                DATA_LIST.add(MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 994)
                        .setField(CommonOb.MultipleFields.STATUS, isCreditSelect)
                        .build());
            }
            final JSONObject other_discount = usersConfig.getJSONObject("other_discount");
            if (EmptyUtils.isNotEmpty(other_discount)) {
                final JSONObject info = other_discount.getJSONObject("info");
                double rate = 0;
                double coin_to_money = 0;
                int coinCount=0;
                if(EmptyUtils.isNotEmpty(info)){
                      // When info is absent, rate, coin_to_money and coinCount stay 0, so the row
                      // shows a usable amount of 0.
                      rate = info.getDouble("rate");
                      coin_to_money = info.getDoubleValue("coin_to_money");
                      coinCount = info.getIntValue("coin");
                }
                double sumPrice=sum< 0 ?  0 :sum;
                // Same cap as the subsidy row: the coin value is limited by the clamped order
                // total.
                double canUsePrice = Math.min(sumPrice, coin_to_money);
                DATA_LIST.add(MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 1008612)
                        .setField(CommonOb.MultipleFields.TITLE, other_discount.getString("type"))
                        .setField(CommonOb.MultipleFields.TEXT, other_discount.getString("type_name"))
                        .setField(CommonOb.MultipleFields.PRICE, coin_to_money)
                        .setField(CommonOb.ExtendFields.EXTEND_1, canUsePrice)
                        .setField(CommonOb.ExtendFields.EXTEND_2, rate)
                        .setField(CommonOb.MultipleFields.NUMBER,coinCount)
                        .setField(CommonOb.MultipleFields.STATUS, isCoinSelect)
                        .build());
                discountPosition = DATA_LIST.size() - 1;
            }
        }

        // The list is newly built on each call, while goodsId, sum and the two positions stay on
        // the instance for the getters.
        return DATA_LIST;
    }

    /**
     * Valid only after convert(); it gives the pre-subsidy, pre-coin total of the latest
     * conversion.
     */
    public double getSum() {
        return sum;
    }

    /**
     * Takes effect on the next convert(); a subsidyMoney of 0 or less leaves out the type-995 row.
     */
    public void setSubsidy(double subsidyMoney, boolean isUseSubsidy) {
        this.subsidyMoney = subsidyMoney;
        this.isUseSubsidy = isUseSubsidy;
    }
    public  int getSubsidyPosition(){
        return subsidyPosition;
    }

    public void setWz_id(String wz_id) {
        this.wz_id = wz_id;
    }

    public int getDiscountPosition() {
        return discountPosition;
    }

    /**
     * Only sets the STATUS of the type-994 row; that row appears only when the response has
     * support_credit_pay equal to 1.
     */
    public void setCridet(boolean selected){
        this.isCreditSelect=selected;
    }
    public  void setCoin(boolean isCoinSelect){
        this.isCoinSelect=isCoinSelect;
    }
    /**
     * Switches both the record key and where gift_code and coupid come from, so set it before
     * convert().
     */
    public void setOpenGif(boolean isOpen){
        this.isOpenGif=isOpen;
    }
    public  void setCoupIdList(List<String> couponList){
        this.coupIdList=couponList;
    }

    public void setOldGoodsInfoList(List<MultipleItemEntity> oldGoodsInfoList) {
        this.oldGoodsInfoList = oldGoodsInfoList;
    }

    public void setAddressList(List<MultipleItemEntity> addressList) {
        this.addressItemList=addressList;
    }

    /**
     * The outer keys of sbMap must be Integer address ids and the inner keys must be the raw order
     * keys from the mixUp JSON, or the earlier selections are not found.
     */
    public void setMixUpList(List<String> mixUpList, Map sbMap) {
        this.mixUpList=mixUpList;
        this.sbMap=sbMap;
    }
}
