/*
 * Turns the order-confirmation JSON from getJsonData() into the ordered rows of a list view. Each
 * key of data.goods becomes one GOOD_LSIT row holding its item rows. Drug-info, coupon, insurance,
 * cross-border, subsidy, credit and coin rows are then added around those goods rows. The setters
 * feed selection state and rows from an earlier conversion into convert(), so they must be called
 * before it. convert() also refills goodsId and recomputes sum; getSum reads that total, and the
 * subsidy and coin rows cap their usable amounts by it. getSubsidyPosition and getDiscountPosition
 * report where those two rows ended up in the last result.
 */
package com.qualeza.latte.ec.cart;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.cart.diff.CouponObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.entiy.CommonOb.ShopCartItemFields;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class OrderSureDataConverterV extends DataConverter {

    private int isExchange = 0;
    private double favourPrice = 0.0;
    private double canUseMoney;
    /**
     * Only its isMax flag reaches the coupon row; when it is empty the row gets false.
     */
    private CouponObject couponObject;
    /**
     * Sum of every goods group's lastPrice. It is reset only when the JSON is non-empty, so an
     * empty response leaves the previous total in place.
     */
    private double sum = 0.00;
    /**
     * The subsidy row is added only while this is above zero.
     */
    private double subsidyMoney = 0.0;
    private boolean isUseSubsidy = true;
    private boolean isCreditSelect;
    private boolean isCoinSelect;
    /**
     * Index of the subsidy row in the last result. It is not reset, so it keeps an old value when
     * no subsidy row is added.
     */
    private int subsidyPosition;
    private int discountPosition;
    /**
     * Chooses how earlier rows are matched and which key reads insurance coupon records: the full
     * cart key when true, goods_id when false.
     */
    private boolean isOpenGif = false;
    private List<String> coupIdList;
    /**
     * A non-empty value adds a drug-info row after the goods rows.
     */
    private String wz_id = "";
    /**
     * One id per goods key, in iteration order. It is cleared at the start of every convert(),
     * including when the JSON is empty.
     */
    List<Long> goodsId = new ArrayList();
    /**
     * GOOD_LSIT rows from an earlier convert(). Their cartId, couponId and insurance selection are
     * carried into the matching new rows.
     */
    private List<MultipleItemEntity> oldGoodsInfoList;
    private List<MultipleItemEntity> addressList;

    /**
     * Returns the live list, which the next convert() clears and refills.
     */
    public List<Long> getGoodsId() {
        return goodsId;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }

    public void setFavourPrice(double favourPrice) {
        this.favourPrice = favourPrice;
    }

    public void setCouponObject(CouponObject couponObject) {
        this.couponObject = couponObject;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        goodsId.clear();
        final ArrayList<MultipleItemEntity> ENTITIES = new ArrayList<>();
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            // Assumes the response wraps everything in a "data" object that has a "goods" object.
            final JSONObject dataJson = JSON.parseObject(jsonData).getJSONObject("data");
            int crossBorder = dataJson.getIntValue("cross_border");
            final JSONObject goods = dataJson.getJSONObject("goods");
            final boolean existInsuranceFee = dataJson.getBooleanValue("exist_insurance_fee");
            int countCoupon = dataJson.getIntValue("count_coupon");
            final int memberType = dataJson.getIntValue("member_type");
            // Goods rows follow this key set's iteration order until the sort on gift_sort below.
            Set<String> strings = goods.keySet();
            List<String> keyList = new ArrayList<>();
            sum = 0.00;
            // selectCount counts goods with a nonzero insurance fee and insurance selected,
            // zeroCount counts goods with a zero fee, and goodCount counts all goods. Together
            // they decide the insurance header's STATUS.
            int selectCount = 0, goodCount = 0, zeroCount = 0;
            for (String key : strings) {
                //商品id
                String goodsKey = "";
                // The id is the text before the first underscore, so "123_2" and "123" both give
                // 123. A non-numeric prefix makes Long.parseLong throw.
                if (key.contains("_")) {
                    goodsKey = key.split("_")[0];
                } else {
                    goodsKey = key;
                }
                goodsId.add(Long.parseLong(goodsKey));
                List<MultipleItemEntity> list = new ArrayList<>();
                final MultipleItemEntity MULTIPLE_ENTITY = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.GOOD_LSIT)
                        .build();
                final JSONObject goodsInfo = goods.getJSONObject(key);

                //是否赠送保险
                int isGiveInsurance = goodsInfo.getIntValue("is_give_insurance");
                MULTIPLE_ENTITY.setField(CommonOb.ExtendFields.EXTEND_15, isGiveInsurance);
                MULTIPLE_ENTITY.setField(CommonOb.ExtendFields.EXTEND_17, "");

                final JSONArray items = goodsInfo.getJSONArray("items");
                int single_min = 1;
                // A missing or zero single_min is treated as 1, so the minimum quantity is never
                // 0.
                if (goodsInfo.getIntValue("single_min") == 0) {
                    single_min = 1;
                } else {
                    single_min = goodsInfo.getIntValue("single_min");
                }
                int single_max = goodsInfo.getIntValue("single_max");
                int limit_max = goodsInfo.getIntValue("limit_max");
                int day_max = goodsInfo.getIntValue("day_max");
                //套餐几份
                int zu_num = goodsInfo.getIntValue("zu_num");
                final int size = items.size();
                int totalCount = 0;
                double goodsPrice = 0.00;
                // Each item becomes a child row. totalCount adds up nums, and goodsPrice adds
                // price times nums, for example 12.5×2 + 3.0×1 = 28.0.
                for (int j = 0; j < size; j++) {
                    JSONObject item = items.getJSONObject(j);
                    int nums = item.getIntValue("nums");
                    totalCount = totalCount + nums;
                    final MultipleItemEntity ITEM_DATA = MultipleItemEntity.builder()
                            .setField(MultipleFields.ID, "goods")
                            .setField(MultipleFields.IMAGE_URL, item.getString("goods_thumb"))
                            .setField(MultipleFields.TITLE, item.getString("goods_title"))
                            .setField(MultipleFields.TEXT, item.getString("properties_name"))
                            .setField("price", item.getDoubleValue("display_sale_price"))
                            .setField("number", nums)
                            //周期购数量优惠
                            .setField(CommonOb.GoodFields.CYCLE_REDUCE_IS_SHOW_AFTER_COUPON, item.getIntValue("cycle_reduce_is_show_after_coupon"))
                            .setField(CommonOb.GoodFields.CYCLE_REDUCE_AFTER_COUPON_PRICE, item.getDoubleValue("cycle_reduce_after_coupon_price"))
                            .setField(CommonOb.GoodFields.CYCLE_REDUCE_IS_MIN_PRICE, item.getIntValue("cycle_reduce_is_min_price"))
                            .setField(CommonOb.GoodFields.CYCLE_REDUCE_MESSAGE, item.getString("cycle_reduce_message"))
                            .setField(CommonOb.GoodFields.ID, item.getString("sku_id"))
                            .setField(CommonOb.ShopCartItemFields.GOODS_ID, item.getString("goods_id"))
                            .setField(CommonOb.ExtendFields.EXTEND_9, item.getString("platform_type"))
                            .setField(CommonOb.ShopCartItemFields.ZU_NUM, zu_num)
                            .setField(CommonOb.ExtendFields.EXTEND_77, nums)
                            .setField(CommonOb.ShopCartItemFields.SINGLE_MIN, single_min)
                            .setField(CommonOb.ShopCartItemFields.SINGLE_MAX, single_max)
                            .setField(CommonOb.ShopCartItemFields.LIMIT_MAX, limit_max)
                            .setField(CommonOb.ShopCartItemFields.DAY_MAX, day_max)
                            .setField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER, zu_num > 1 ? zu_num : 1)
                            .setField(CommonOb.MultipleFields.STATUS, 0)
                            .build();
                    goodsPrice = goodsPrice + (item.getDoubleValue("display_sale_price") * nums);
                    list.add(ITEM_DATA);
                }
                //跨境差价
                final String goods_id = goodsInfo.getString("goods_id");
                double diff_fee = 0.0;
                String diffFee = "";
                // If reading or formatting diff_fee throws, the raw string is shown instead, and
                // diff_fee keeps whatever was read before the failure.
                try {
                    diff_fee = goodsInfo.getDoubleValue("diff_fee");
                    diffFee = PayUtil.formatToNumber(diff_fee, 2);
                } catch (Exception e) {
                    diffFee = goodsInfo.getString("diff_fee");
                }
                //重复商品标记
                final int gift_sort = goodsInfo.getIntValue("gift_sort");
                int thisGiftSort;
                // In gift mode the full key, such as "123_2", selects this entry's insurance
                // coupon records; otherwise goods_id does.
                final String goodIdKey = isOpenGif ? key : goodsInfo.getString("goods_id");
                final JSONObject insurance_coupon_record_data = goodsInfo.getJSONObject("insurance_coupon_record_data");
                //商品列表购物车编码
                if (gift_sort == 0) {
                    thisGiftSort = 1;
                } else {
                    thisGiftSort = gift_sort;
                }
                JSONArray insuranceCouponRecordArray = null;
                if (EmptyUtils.isNotEmpty(insurance_coupon_record_data)) {
                    insuranceCouponRecordArray = insurance_coupon_record_data.getJSONArray(goodIdKey);
                }
                boolean isInsurance = false;
                final int is_insurance = goodsInfo.getIntValue("is_insurance");
                //保险编码
                int cartId = 1;
                String couponId = null;
                // Gift mode keeps the server's is_insurance and matches an earlier row on both
                // goods_id and cart code (EXTEND_16, with 0 read as 1). When several rows match,
                // the last one supplies cartId and couponId.
                if (isOpenGif) {
                    if (is_insurance == 1) {
                        isInsurance = true;
                    } else {
                        isInsurance = false;
                    }
                    if (oldGoodsInfoList != null && oldGoodsInfoList.size() > 0) {
                        for (int i = 0, oldSize = oldGoodsInfoList == null ? 0 : oldGoodsInfoList.size(); i < oldSize; i++) {
                            final MultipleItemEntity oldEntity = oldGoodsInfoList.get(i);
                            String goodsIdOld = oldEntity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
                            int cartIdOld = oldEntity.getField(CommonOb.ExtendFields.EXTEND_16);
                            if (cartIdOld == 0) {
                                cartIdOld = 1;
                            }
                            if (goodsIdOld.equals(goods_id) && cartIdOld == thisGiftSort) {
                                cartId = oldEntity.getField(CommonOb.ExtendFields.EXTEND_14);
                                couponId = oldEntity.getField(GoodFields.COUPON_ID);
                            }
                        }
                    }
                } else {
                    // Without gift mode, a row matching goods_id replaces the server's choice with
                    // its own STATUS.
                    if (is_insurance == 1) {
                        isInsurance = true;
                    } else {
                        isInsurance = false;
                    }
                    if (oldGoodsInfoList != null && oldGoodsInfoList.size() > 0) {
                        for (int i = 0, oldSize = oldGoodsInfoList == null ? 0 : oldGoodsInfoList.size(); i < oldSize; i++) {
                            final MultipleItemEntity oldEntity = oldGoodsInfoList.get(i);
                            String goodsIdOld = oldEntity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
                            // For an earlier row of another goods the old value is restored, so
                            // only matching rows change it. A matching row with STATUS true stops
                            // the scan; one with STATUS false leaves it false and the scan goes
                            // on. For example, two old rows for the same goods with STATUS false
                            // then true give true, with cartId and couponId from the second. With
                            // no match, the server value stays.
                            boolean previousInsurance = isInsurance;
                            isInsurance = oldEntity.getField(CommonOb.MultipleFields.STATUS);
                            if (goodsIdOld.equals(goods_id)) {
                                cartId = oldEntity.getField(CommonOb.ExtendFields.EXTEND_14);
                                couponId = oldEntity.getField(GoodFields.COUPON_ID);
                                if (isInsurance) break;
                            } else {
                                isInsurance = previousInsurance;
                            }
                        }
                    }
                }
                //判断是否选择保险
                final double insuranceFee = goodsInfo.getDouble("insurance_fee");
                // Goods with a zero fee go into zeroCount, so they never stop the header from
                // reading as all selected.
                if (insuranceFee == 0.0) {
                    zeroCount++;
                } else {
                    if (isInsurance) {
                        selectCount++;
                    }
                }
                //赠送保险则保费置为0
                double insuFee = isGiveInsurance == 1 ? 0.0 : insuranceFee;
                //如果购物车编码为1才累加保险费
                if (isInsurance && cartId == 1) {
                    goodsPrice = goodsPrice + insuFee;
                }
                double inrFee = goodsInfo.getDouble("freight_fee");
                // diff_fee is the default discount. For memberType 0 or 1 (or below),
                // favorable_price replaces it.
                double goodsFavourPrice = diff_fee;
                if(memberType<=1){
                    goodsFavourPrice = goodsInfo.getDoubleValue("favorable_price");
                }
                // Subtracts the discount and adds freight. For example, goodsPrice 28.0, discount
                // 5.0 and freight 6.0 give 29.0; then virtual 2.0, cycle 1.0 and first-order 3.0
                // bring it to 23.0.
                double lastPrice = goodsPrice - (goodsFavourPrice - inrFee);
                double favourablePrice = goodsInfo.getDoubleValue("virtual_preferential_fee");
                //首次下单优惠
                double firstOrderDiscountFee = goodsInfo.getDoubleValue("first_order_discount_fee");
                //周期购优惠金额
                double cycleReduceTotalFee;
                // Each deduction is applied only when it is positive, so a negative value never
                // raises the price. lastPrice can still go below zero.
                if (favourablePrice > 0) {
                    lastPrice = lastPrice - favourablePrice;
                }
                cycleReduceTotalFee = goodsInfo.getDouble("cycle_reduce_total_fee");
                if (cycleReduceTotalFee > 0) {
                    lastPrice = lastPrice - cycleReduceTotalFee;
                }
                if (firstOrderDiscountFee > 0) {
                    lastPrice = lastPrice - firstOrderDiscountFee;
                }
                sum = sum + lastPrice;
                // On the next convert(), GOODS_ID, EXTEND_14, COUPON_ID, STATUS and EXTEND_16
                // written here are read back through oldGoodsInfoList.
                MULTIPLE_ENTITY.setField(CommonFields.LIST, list)
                        .setField(ShopCartItemFields.GOODS_ID, goodsInfo.getString("goods_id"))
                        .setField(ExtendFields.EXTEND_1, diffFee)
                        .setField(ExtendFields.EXTEND_2, goodsInfo.getString("freight_fee"))
                        .setField(GoodFields.ORDER_SURE_VIR_PRE_FEE, favourablePrice)
                        .setField(ExtendFields.EXTEND_44, firstOrderDiscountFee)
                        .setField(ExtendFields.EXTEND_3, String.valueOf(insuFee))
                        .setField(ExtendFields.EXTEND_4, String.valueOf(goodsPrice))
                        .setField(ExtendFields.EXTEND_10, true)
                        .setField(ExtendFields.EXTEND_11, goodsInfo.getString("favorable_price"))
                        .setField(CommonFields.USERID, memberType)
                        .setField(ExtendFields.EXTEND_14, cartId)
                        .setField(GoodFields.COUPON_ID, couponId)
                        .setField(MultipleFields.STATUS, isInsurance)
                        .setField(ExtendFields.EXTEND_16, gift_sort)
                        .setField(MultipleFields.NAME, goodsInfo.getString("receiver_name"))
                        .setField(ShopCartItemFields.COUNT, goodsInfo.getIntValue("insurance_coupon_count"))
                        .setField(GoodFields.NUMBER, totalCount)
                        .setField(ExtendFields.EXTEND_81, "")
                        .setField(ExtendFields.EXTEND_82, "")
                        .setField(ExtendFields.EXTEND_84, 1)
                        .setField(GoodFields.CYCLE_REDUCE_TOTAL_FEE, cycleReduceTotalFee)
                        .setField(GoodFields.IS_SET_SUBSCRIBE, true)
                        .setField(CommonFields.ARRAY, insuranceCouponRecordArray);
                ENTITIES.add(MULTIPLE_ENTITY);
                goodCount++;
            }
            // At this point ENTITIES holds only goods rows. They are sorted ascending by raw
            // gift_sort, and because Collections.sort is stable, equal values keep their key
            // order.
            Collections.sort(ENTITIES, (e1, e2) -> e1.<Integer>getField(ExtendFields.EXTEND_16) - e2.<Integer>getField(ExtendFields.EXTEND_16));
            // 商品下一条线
            final MultipleItemEntity lineEntity = MultipleItemEntity.builder().setField(MultipleFields.ITEM_TYPE, OrderSureItemType.SPLIT).build();
            //商品下一条线配药信息
            MultipleItemEntity drugEntity;
            //如果wz_id存在,就显示出来
            if (EmptyUtils.isNotEmpty(wz_id)) {
                drugEntity = MultipleItemEntity.builder().build();
                drugEntity.setField(MultipleFields.ITEM_TYPE, OrderSureItemType.GOOD_DRUG_INFO);
                drugEntity.setField(CommonFields.ID, wz_id);
                ENTITIES.add(drugEntity);
            }
            //优惠券
            boolean is_max = false;
            if (EmptyUtils.isNotEmpty(couponObject)) {
                PayUtil.formatDotTwoPoint(couponObject.getFavourPriceSelect());
                is_max = couponObject.isMax();
            }
            // The coupon row is always added, starting as not used.
            final MultipleItemEntity yhjEntity = MultipleItemEntity.builder()
                    .setField(MultipleFields.ITEM_TYPE, OrderSureItemType.GOOD_LSIT_MARK)
                    .setField(MultipleFields.ID, "yhj")
                    .setField(MultipleFields.TITLE, "优惠券")
                    .setField(MultipleFields.TEXT, "")
                    //是否使用
                    .setField(MultipleFields.STATUS, false)
                    //是否能用最大优惠券策略
                    .setField(ExtendFields.EXTEND_1, is_max)
                    .build();
            ENTITIES.add(yhjEntity);
            //如果有保险，就添加一个集合置于listView的最上方
            if (existInsuranceFee) {
                final MultipleItemEntity insuranceEntity = MultipleItemEntity.builder()
                        .setField(MultipleFields.ITEM_TYPE, OrderSureItemType.GOOD_LSIT_SAVE)
                        .setField(ExtendFields.EXTEND_1, existInsuranceFee)
                        .setField(MultipleFields.STATUS, selectCount == (goodCount - zeroCount))
                        .build();
                ENTITIES.add(0,insuranceEntity);
            }
            //跨境税，置于listView最顶部
            if (crossBorder == 1) {
                MultipleItemEntity radarItem = MultipleItemEntity.builder()
                        .setField(MultipleFields.ITEM_TYPE, OrderSureItemType.GOOD_LSIT_CROSS_BORDER)
                        .setField(MultipleFields.NAME, "")
                        .setField(MultipleFields.TEXT, "")
                        .setField(MultipleFields.ID, "-1")
                        .build();
                ENTITIES.add(0,radarItem);
            }

            if (subsidyMoney > 0) {
                // A negative total counts as 0. The usable subsidy is the smaller of the total and
                // the subsidy: a total of 23.0 with a subsidy of 30 gives 23.0.
                double heji = sum < 0 ? 0 : sum;
                double realTal = Math.min(heji, subsidyMoney);
                boolean subsidyStatus = isUseSubsidy;
                final MultipleItemEntity subsidyEntity = MultipleItemEntity.builder()
                        .setField(MultipleFields.ITEM_TYPE, OrderSureItemType.GOOD_LSIT_SUBSIDY)
                        .setField(MultipleFields.STATUS, subsidyStatus)
                        .setField(MultipleFields.PRICE, subsidyMoney)
                        .setField(ExtendFields.EXTEND_1, realTal)
                        .setField(MultipleFields.ID, "-1")
                        .build();
                ENTITIES.add(subsidyEntity);
                // Recorded after both index-0 inserts. Later rows are only appended, so this index
                // stays valid.
                subsidyPosition = ENTITIES.size() - 1;
            }
            final int support_credit_pay = dataJson.getIntValue("support_credit_pay");
            // 信用付
            boolean creditStatus = isCreditSelect;
            // The credit row appears only when support_credit_pay is 1. Its STATUS comes from
            // setCridet.
            if (support_credit_pay == 1) {
                final MultipleItemEntity yfrqEntity = MultipleItemEntity.builder()
                        .setField(MultipleFields.ITEM_TYPE, OrderSureItemType.GOOD_LSIT_CREDIT)
                        .setField(MultipleFields.STATUS, creditStatus)
                        .build();
                ENTITIES.add(yfrqEntity);
            }
            final JSONObject other_discount = dataJson.getJSONObject("other_discount");
            // EXTEND_1 holds the usable coin amount, the smaller of the clamped total and
            // coin_to_money. The total here does not subtract the subsidy.
            if (EmptyUtils.isNotEmpty(other_discount)) {
                JSONObject infoObj = other_discount.getJSONObject("info");
                double rate = EmptyUtils.isNotEmpty(infoObj) ? infoObj.getDouble("rate") : 0.0;
                double coin = 0.00;
                int coinNum = 0;
                if (EmptyUtils.isNotEmpty(infoObj)) {
                    coin = infoObj.getDoubleValue("coin_to_money");
                    coinNum = infoObj.getIntValue("coin");
                }
                final MultipleItemEntity coinEntity = MultipleItemEntity.builder()
                        .setField(MultipleFields.ITEM_TYPE, OrderSureItemType.GOOD_DOUBLE_11)
                        .setField(MultipleFields.TITLE, other_discount.getString("type"))
                        .setField(MultipleFields.TEXT, other_discount.getString("type_name"))
                        .setField(MultipleFields.PRICE, coin)
                        .setField(ExtendFields.EXTEND_1, Math.min(sum < 0 ? 0 : sum, coin))
                        .setField(ExtendFields.EXTEND_2, rate)
                        .setField(MultipleFields.NUMBER, coinNum)
                        .setField(MultipleFields.STATUS, isCoinSelect)
                        .build();
                ENTITIES.add(coinEntity);
                // Not reset, so it keeps an old value when no coin row is added.
                discountPosition = ENTITIES.size() - 1;
            }
        }
        return ENTITIES;
    }

    /**
     * The total from the last non-empty convert(). It comes before any subsidy or coin and can be
     * negative.
     */
    public double getSum() {
        return sum;
    }

    /**
     * @param money    补贴金额
     * @param isSelect 是否选择使用
     */
    public void setSubsidy(double money, boolean isSelect) {
        // Takes effect on the next convert(). An amount of zero or less adds no subsidy row.
        subsidyMoney = money;
        isUseSubsidy = isSelect;
    }

    public int getSubsidyPosition() {
        return subsidyPosition;
    }

    public void setWz_id(String wz_id) {
        this.wz_id = wz_id;
    }

    public int getDiscountPosition() {
        return discountPosition;
    }

    /**
     * Becomes the credit row's STATUS on the next convert().
     */
    public void setCridet(boolean cridet) {
        isCreditSelect = cridet;
    }

    /**
     * Becomes the coin row's STATUS on the next convert().
     */
    public void setCoin(boolean coin) {
        isCoinSelect = coin;
    }

    /**
     * Switches the matching mode and the insurance record key used by the next convert().
     */
    public void setOpenGif(boolean isOpenGif) {
        this.isOpenGif = isOpenGif;
    }

    public void setCoupIdList(List<String> coupIdList) {
        this.coupIdList = coupIdList;
    }

    /**
     * Every entry needs a GOODS_ID and int EXTEND_14/EXTEND_16 fields as written by convert().
     * Without gift mode, it also needs a boolean STATUS.
     */
    public void setOldGoodsInfoList(List<MultipleItemEntity> oldGoodsInfoList) {
        this.oldGoodsInfoList = oldGoodsInfoList;
    }

    public void setAddressList(List<MultipleItemEntity> addressList) {
        this.addressList = addressList;
    }
}
