/*
 * Turns a JSON order-list response into a flat sequence of recycler rows: for each order, a
 * type-11 header, then one type-12 row per goods line, then a type-5 footer, all appended to the
 * inherited ENTITIES list. The footer gathers order-wide data: goods ids, first-item details in an
 * AutoConverObject, and receiver, credit and prescription fields. Each call to convert first
 * clears mTimes, then records each order's positive pay_overtime, multiplied by 1000, under the
 * footer's index in ENTITIES. The index is written as a string. setType must run before convert
 * for mType to reach the rows.
 */
package com.qualeza.latte.ec.mine.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListDouDataConverter extends DataConverter {
    /**
     * Written to EXTEND_5 on each goods row and each footer. It is 0 until setType is called.
     */
    private int mType;

    /**
     * Maps a footer's ENTITIES index, as a string, to a pay deadline. It is rebuilt on each
     * convert call.
     */
    private HashMap<String, Long> mTimes = new HashMap<>();

    public OrderListDouDataConverter() {

    }

    public void setType(int type) {
        mType = type;
    }

    public HashMap<String, Long> getmTimes() {
        return mTimes;
    }

    /**
     * Replaces the map object, and the next convert call clears whatever map is held here at that
     * time.
     */
    public void setmTimes(HashMap<String, Long> mTimes) {
        this.mTimes = mTimes;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Cleared before parsing, so deadlines from an earlier conversion do not remain in the
        // map.
        mTimes.clear();
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {

            JSONObject dataObject = JSON.parseObject(jsonData);
            // Expects the shape {"data":{"items":[...]}}, and each item is one order.
            final JSONArray dataArray = dataObject.getJSONObject("data").getJSONArray("items");
            List<Object> totalList = new ArrayList<>();
            int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                AutoConverObject autoConverObject = new AutoConverObject();
                String orderSn = data.getString("order_sn");
                int status = data.getIntValue("status");
                // When out_ware is 1, the header, goods rows and footer all get status 8 instead
                // of the response status.
                int outWare = data.getIntValue("out_ware");
                int showEditAddress = data.getIntValue("show_edit_address");
                int goodsSaleType = data.getIntValue("goods_sale_type");//活动类型
                JSONObject logisticsObj = data.getJSONObject("logistics");
                String statusName = data.getString("status_name");//订单状态
                int id = data.getIntValue("id");//订单id
                boolean isAward = data.getBooleanValue("is_award");
                int type = data.getIntValue("type");
                int exportRecord = data.getIntValue("export_record");
                int goodsStatus = data.getIntValue("goods_status");
                String expressCode = data.getString("express_code");
                String logistics_name = data.getString("logistics_name");
                String logisticsSn = data.getString("logistics_sn");
                int nums = data.getIntValue("nums");
                String addressId = data.getString("address_id");
                String orderName = data.getString("receiver_name");
                String orderMobile = data.getString("receiver_mobile");//收货电话
                String orderAddress = data.getString("receiver_address");//收货地址
                String updateTime = data.getString("updated_at");
                String createTime = data.getString("created_at");
                double goodsFee = data.getDoubleValue("goods_fee");
                double shipingPrice = data.getDoubleValue("actual_fee");
                int otherpayUid = data.getIntValue("otherpay_uid");
                long time = data.getLongValue("pay_overtime");
                String otherpayAvatar = data.getString("otherpay_avatar");
                String sku_id = data.getString("sku_id");
                // Starts as the order's properties string, but the first goods line's
                // sku_properties_name replaces it inside the goods loop. The footer's EXTEND_14
                // therefore holds the order value only when there are no goods lines.
                String goodsName = data.getString("properties");
                String goodsSaleOverdayName = data.getString("sale_over_day_name");
                int prescriptionStatus = data.getIntValue("prescription_status");
                int goodsForm = data.getIntValue("goods_form");
                // -1 means no prescription notice, so it stays -1 unless EmptyUtils finds the
                // notice non-empty.
                int prescriptionNoticeStep = -1;
                JSONObject prescriptionNotice = data.getJSONObject("prescription_notice");
                if (EmptyUtils.isNotEmpty(prescriptionNotice)) {
                    prescriptionNoticeStep = prescriptionNotice.getIntValue("step");
                }
                int creditShowPay = 0;
                // The key may be present with a null value, in which case creditNotice is null and
                // creditShowPay stays 0.
                if (data.containsKey("credit_notice")) {
                    JSONObject creditNotice = data.getJSONObject("credit_notice");
                    if (creditNotice != null) {
                        creditShowPay = creditNotice.getIntValue("show_pay");
                    }
                }

                // out_ware == 1 replaces the order status with 8
                MultipleItemEntity item = MultipleItemEntity.builder()
                        .setItemType(11)
                        .setField(MultipleFields.TEXT, orderSn)
                        .setField(MultipleFields.STATUS, outWare == 1 ? 8 : status)
                        .setField(MultipleFields.NAME, statusName)
                        .setField(MultipleFields.ID, id)
                        .setField(MultipleFields.TAG, type)
                        .setField(MultipleFields.TIME, goodsSaleType)
                        .setField(ExtendFields.EXTEND_5, type)
                        .setField(MultipleFields.ORDER_SN, orderSn)
                        .setField(ExtendFields.EXTEND_97, createTime)
                        .build();
                // The header goes into ENTITIES before any goods row, which keeps the header,
                // goods, footer order within each order's block.
                ENTITIES.add(item);
                JSONArray jsonArray = data.getJSONArray("orderExtend");
                int extendSize = jsonArray.size();
                // Collects every goods_id of the order as a Long, and is stored on the footer as
                // EXTEND_97.
                List<Long> list = new ArrayList<>();
                // Declared outside the loop and never reset, but it is only set at the last index,
                // so earlier goods rows get false.
                boolean isLast = false;
                // These three values are overwritten on each pass, so the footer gets the last
                // goods line's id, thumb and platform type. With no goods lines, it keeps 0, an
                // empty string and "2".
                int goodsId = 0;
                String goodsThumb = "";
                String platformType = "2";
                for (int j = 0; j < extendSize; j++) {
                    final JSONObject extendData = jsonArray.getJSONObject(j);
                    int extendId = extendData.getIntValue("id");
                    goodsId = extendData.getIntValue("goods_id");
                    list.add((long) goodsId);
                    int extendNums = extendData.getIntValue("nums");
                    goodsThumb = extendData.getString("goods_thumb");
                    String goodsName1 = extendData.getString("goods_name");
                    String properties = extendData.getString("sku_properties_name");
                    if (j == 0) {
                        goodsName = properties;
                    }
                    double shopPrice = extendData.getDoubleValue("shop_price");
                    platformType = extendData.getString("platform_type");
                    // Each goods row copies the order-level and logistics data it needs, including
                    // the order status rule and prescription step. EXTEND_15 holds the logistics
                    // object as JSON text, or an empty string when EmptyUtils reports it empty.
                    MultipleItemEntity extend = MultipleItemEntity.builder()
                            .setItemType(12)
                            .setField(MultipleFields.ID, id)
                            .setField(MultipleFields.ORDER_SN, orderSn)
                            .setField(MultipleFields.IMAGE_URL, goodsThumb)
                            .setField(MultipleFields.TITLE, goodsName1)
                            .setField(MultipleFields.TEXT, properties)
                            .setField("price", shopPrice)
                            .setField("number", extendNums)
                            .setField(MultipleFields.GOODS_ID, extendId)
                            .setField(MultipleFields.NAME, orderName)
                            .setField(MultipleFields.TAG, orderMobile)
                            .setField(MultipleFields.TIME, goodsSaleType)
                            .setField(ExtendFields.EXTEND_9, type)
                            .setField(ExtendFields.EXTEND_1, exportRecord)
                            .setField(ExtendFields.EXTEND_99, expressCode)
                            .setField(ExtendFields.EXTEND_5, mType)
                            .setField(ExtendFields.EXTEND_7, goodsFee)
                            .setField(ExtendFields.EXTEND_14, shipingPrice)
                            .setField(ExtendFields.EXTEND_13, otherpayAvatar)
                            .setField(MultipleFields.STATUS, outWare == 1 ? 8 : status)
                            .setField(MultipleFields.ORDER_ID, otherpayUid)
                            .setField(ExtendFields.EXTEND_98, prescriptionNoticeStep)
                            .setField(ExtendFields.EXTEND_96, orderAddress)
                            .setField(ExtendFields.EXTEND_97, updateTime)
                            .setField(ExtendFields.EXTEND_22, prescriptionStatus)
                            .setField(MultipleFields.RIGHT, logisticsSn)
                            .setField(MultipleFields.LEFT, logistics_name)
                            .setField(ExtendFields.EXTEND_15, EmptyUtils.isEmpty(logisticsObj) ? "" : logisticsObj.toString())
                            .build();
                    // True only for the final goods line: 2 lines give false and then true, and 1
                    // line gives true at j = 0.
                    if (extendSize > 1 && j == extendSize - 1) {
                        isLast = true;
                    } else if (extendSize == 1 && j == 0) {
                        isLast = true;
                    }
                    extend.setField(ExtendFields.EXTEND_10, isLast);
                    ENTITIES.add(extend);

                    totalList.add(goodsThumb);
                    // Only the first goods line fills the summary object, and its number is the
                    // count of goods lines, not the purchased quantity. For 3 lines, number is 3.
                    if (j == 0) {
                        autoConverObject.title = goodsName1;
                        autoConverObject.subTitle = properties;
                        autoConverObject.picImg = goodsThumb;
                        autoConverObject.price = String.valueOf(shopPrice);
                        autoConverObject.number = extendSize;
                    }
                }

                // Footer row with item type 5. TITLE holds actual_fee as a double, and TYPE holds
                // the first-item summary object.
                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                        .setItemType(5)
                        .setField(MultipleFields.TITLE, shipingPrice)
                        .setField(MultipleFields.IMAGE_URL, otherpayAvatar)
                        .setField(MultipleFields.ORDER_ID, otherpayUid)
                        .setField(MultipleFields.STATUS, outWare == 1 ? 8 : status)
                        .setField(MultipleFields.ID, id)
                        .setField(MultipleFields.LEFT, expressCode)
                        .setField(MultipleFields.RIGHT, logisticsSn)
                        .setField(MultipleFields.GOODS_ID, goodsId)
                        .setField(MultipleFields.TEXT, type)
                        .setField(MultipleFields.TAG, orderSn)
                        .setField(MultipleFields.TIME, goodsSaleType)
                        .setField(MultipleFields.NUMBER, nums)
                        .setField(MultipleFields.TYPE, autoConverObject)
                        .setField(ExtendFields.EXTEND_1, exportRecord)
                        .setField(ExtendFields.EXTEND_5, mType)
                        .setField(ExtendFields.EXTEND_9, platformType)
                        .setField(ExtendFields.EXTEND_14, goodsName)
                        .setField(ExtendFields.EXTEND_13, goodsStatus)
                        .setField(ExtendFields.EXTEND_12, isAward)
                        .setField(ExtendFields.EXTEND_16, goodsSaleOverdayName)
                        .setField(ExtendFields.EXTEND_15, goodsThumb)
                        .setField(ExtendFields.EXTEND_99, sku_id)
                        .setField(ExtendFields.EXTEND_98, creditShowPay)
                        .setField(ExtendFields.EXTEND_22, prescriptionNoticeStep)
                        .setField(ExtendFields.EXTEND_97, list)
                        .setField(ExtendFields.EXTEND_93, addressId)
                        .setField(ExtendFields.EXTEND_96, orderAddress)
                        .setField(ExtendFields.EXTEND_95, orderMobile)
                        .setField(ExtendFields.EXTEND_94, orderName)
                        .setField(ExtendFields.EXTEND_10, showEditAddress)
                        .setField(MultipleFields.NAME, goodsForm)
                        .setField(MultipleFields.ORDER_SN, orderSn)
                        .build();
                // Added last, so its index is ENTITIES.size() - 1 directly after the add.
                ENTITIES.add(multipleItemEntity);
                // pay deadline in milliseconds, keyed by the bottom item's position
                if (time > 0) {
                    // The key is the footer's index after the add. If ENTITIES was empty and the
                    // order has 2 goods lines, the rows sit at 0 to 3 and the key is "3". A
                    // pay_overtime of 120 is stored as 120000. Orders with 0 or no pay_overtime
                    // get no entry.
                    mTimes.put(String.valueOf(ENTITIES.size() - 1), time * 1000);
                }

            }
        }
        return ENTITIES;
    }

}
