/*
 * Turns an order-detail JSON response into a flat list of multi-type row entities, one per line of
 * a goods-and-order summary. convert reads its JSON from getJsonData(), and convertTuan takes the
 * JSON string as an argument. Both run convertGoodInfo and then convertOrderInfo, and each of
 * those appends rows in a fixed order to the inherited ENTITIES list. The data.type value in the
 * response picks which price field the goods rows use and which item type they get. convertGood is
 * separate: it builds a standalone list of goods rows and records a goods-id-to-index map, which
 * getDisMap returns only after convertGood has run.
 */
package com.qualeza.latte.ec.cart;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Relies on the inherited getJsonData() and ENTITIES list. Every row is a MultipleItemEntity keyed
 * by CommonOb fields, and rows are told apart by their ITEM_TYPE number (1, 2, 6, 7, 8, 11 or 75
 * here).
 */
public class OrderDetailDataConverter extends DataConverter {
    /**
     * This is the same map object passed to the last convertGood call, so its keys are goods ids
     * as strings and its values are their indexes in that call's array. It is null until
     * convertGood runs.
     */
    private Map<String, Integer> disMap;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONObject jsonObject = JSON.parseObject(jsonData);
            final JSONObject dataObject = jsonObject.getJSONObject("data");


            // A missing type key reads as 0. The value is passed on to convertGoodInfo, where 25
            // selects shop_price and item type 11.
            final int type = dataObject.getIntValue("type");
            final JSONArray goodArray = dataObject.getJSONArray("orderExtend");//商品信息
            // A type-8 entity with no other fields. This one instance goes into ENTITIES three
            // times: after the goods block, inside convertOrderInfo between the times and the
            // amounts, and again at the end.
            final MultipleItemEntity titleEntity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 8)
                    .build();

            // The entity it returns is not kept; only the rows it appends matter here.
            convertGoodInfo(goodArray, type);
            ENTITIES.add(titleEntity);

            // Order rows go after the separator, so the list reads goods block, separator, then
            // order details.
            convertOrderInfo(dataObject, titleEntity);

            ENTITIES.add(titleEntity);

        }
        return ENTITIES;
    }

    /**
     * Builds the same layout as convert, but parses the given string instead of getJsonData(). The
     * price field and goods row type come from the response's data.type.
     */
    public ArrayList<MultipleItemEntity> convertTuan(String jsonData, int type) {
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONObject jsonObject = JSON.parseObject(jsonData);
            final JSONObject dataObject = jsonObject.getJSONObject("data");


            final int rebateType = dataObject.getIntValue("type");
            final JSONArray goodArray = dataObject.getJSONArray("orderExtend");//商品信息
            final MultipleItemEntity titleEntity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 8)
                    .build();

            convertGoodInfo(goodArray, rebateType);
            ENTITIES.add(titleEntity);

            convertOrderInfo(dataObject, titleEntity);

            ENTITIES.add(titleEntity);

        }
        return ENTITIES;
    }

    /**
     * Appends in fixed order: order number, goods total, insurance fee, submit time, the optional
     * pay, send and take times, the acExData separator, then item count, order amount, pay type,
     * freight, income, coupon and discount. All are type-2 label/value rows except the type-7
     * order number, and only some carry an ID.
     */
    private void convertOrderInfo(JSONObject dataObject,  MultipleItemEntity acExData) {
        final String orderSn = dataObject.getString("order_sn");//订单号
        // A missing order_sn leaves TEXT null.
        final MultipleItemEntity orderExData = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 7)
                .setField(CommonOb.MultipleFields.ID, "copy")
                .setField(CommonOb.MultipleFields.TITLE, "订单编号:")
                .setField(CommonOb.MultipleFields.TEXT, orderSn)
                .build();
        ENTITIES.add(orderExData);
        // goods_fee stays as the server's string, so "12.50" shows as ¥12.50. The double-based
        // fees below print through Double.toString, so an insurance_fee of 5 shows as ¥5.0 and a
        // missing one as ¥0.0.
        final String goodsFee = dataObject.getString("goods_fee");//商品金额
        final MultipleItemEntity orderDetailInfo1 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                .setField(CommonOb.MultipleFields.TITLE, "商品合计:")
                .setField(CommonOb.MultipleFields.TEXT, "¥" + goodsFee)
                .build();
        ENTITIES.add(orderDetailInfo1);

        final double insuranceFee = dataObject.getDoubleValue("insurance_fee");//退换省心
        final MultipleItemEntity orderDetailInfo7 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                .setField(CommonOb.MultipleFields.ID, "yfx")
                .setField(CommonOb.MultipleFields.TITLE, "退换省心:")
                .setField(CommonOb.MultipleFields.TEXT, "¥" + insuranceFee)
                .build();
        ENTITIES.add(orderDetailInfo7);

        final String createAt = dataObject.getString("created_at");//提交时间
        final MultipleItemEntity orderDetailInfo2 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                .setField(CommonOb.MultipleFields.TITLE, "提交时间:")
                .setField(CommonOb.MultipleFields.TEXT, createAt)
                .build();
        ENTITIES.add(orderDetailInfo2);

        // The three timestamps are optional: a null or empty string adds no row, so an order with
        // no pay_time, send_time or take_time shows only the submit time.
        final String payAt = dataObject.getString("pay_time");//付款时间
        if(!TextUtils.isEmpty(payAt)){
            final MultipleItemEntity orderDetailInfo3 = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                    .setField(CommonOb.MultipleFields.TITLE, "付款时间:")
                    .setField(CommonOb.MultipleFields.TEXT, payAt)
                    .build();
            ENTITIES.add(orderDetailInfo3);
        }
        final String sendAt = dataObject.getString("send_time");//发货时间
        if(!TextUtils.isEmpty(sendAt)){
            final MultipleItemEntity orderDetailInfo4 = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                    .setField(CommonOb.MultipleFields.TITLE, "发货时间:")
                    .setField(CommonOb.MultipleFields.TEXT, sendAt)
                    .build();
            ENTITIES.add(orderDetailInfo4);
        }
        final String receAt = dataObject.getString("take_time");//成交时间
        if(!TextUtils.isEmpty(receAt)){
            final MultipleItemEntity orderDetailInfo5 = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                    .setField(CommonOb.MultipleFields.TITLE, "成交时间:")
                    .setField(CommonOb.MultipleFields.TEXT, receAt)
                    .build();
            ENTITIES.add(orderDetailInfo5);
        }
        // This is the second insertion of the caller's separator, and it splits the times from the
        // amounts.
        ENTITIES.add(acExData);

        // getIntValue yields 0 when nums is absent, and that is shown as the text "0".
        final int nums = dataObject.getIntValue("nums");//商品总件数
        final MultipleItemEntity orderDetailInfo = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                .setField(CommonOb.MultipleFields.ID, "spzjs")
                .setField(CommonOb.MultipleFields.TITLE, "商品总件数:")
                .setField(CommonOb.MultipleFields.TEXT, String.valueOf(nums))
                .build();
        ENTITIES.add(orderDetailInfo);

        final double actualFee = dataObject.getDoubleValue("actual_fee");//订单金额
        final MultipleItemEntity orderDetailInfo6 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                .setField(CommonOb.MultipleFields.ID, "sphj")
                .setField(CommonOb.MultipleFields.TITLE, "订单金额:")
                .setField(CommonOb.MultipleFields.TEXT, "¥" + actualFee)
                .build();
        ENTITIES.add(orderDetailInfo6);
        final String payType = dataObject.getString("pay_type");//支付方式
        final MultipleItemEntity orderDetailInfowx = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                .setField(CommonOb.MultipleFields.TITLE, "支付方式:")
                .setField(CommonOb.MultipleFields.TEXT, payType)
                .build();
        ENTITIES.add(orderDetailInfowx);

        final double freightFee = dataObject.getDoubleValue("freight_fee");//运费
        final MultipleItemEntity yf = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                .setField(CommonOb.MultipleFields.ID, "yf")
                .setField(CommonOb.MultipleFields.TITLE, "运费:")
                .setField(CommonOb.MultipleFields.TEXT, "¥" + freightFee)
                .build();
        ENTITIES.add(yf);

        // The income row shares ID "yf" with the freight row. It is the only order row with a TAG,
        // a fixed label set regardless of the fee.
        final double diffFee = dataObject.getDoubleValue("diff_fee");//收益
        final MultipleItemEntity diffFeeItem = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                .setField(CommonOb.MultipleFields.ID, "yf")
                .setField(CommonOb.MultipleFields.TITLE, "收益")
                .setField(CommonOb.MultipleFields.TEXT, "¥" + diffFee)
                .setField(CommonOb.MultipleFields.TAG, "满88元免邮")
                .build();
        ENTITIES.add(diffFeeItem);

        final double couponFee = dataObject.getDoubleValue("coupon_fee");//优惠券
        final MultipleItemEntity couponDe = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                .setField(CommonOb.MultipleFields.ID, "yfj")
                .setField(CommonOb.MultipleFields.TITLE, "优惠券")
                .setField(CommonOb.MultipleFields.TEXT, "¥" + couponFee)
                .build();
        ENTITIES.add(couponDe);
        // Coupon and discount are each shown as sent; nothing here subtracts them from actual_fee
        // or checks them against goods_fee.
        final double discountFee = dataObject.getDoubleValue("discount_fee");//优惠金额
        final MultipleItemEntity discountFeeE = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                .setField(CommonOb.MultipleFields.ID, "hdyh")
                .setField(CommonOb.MultipleFields.TITLE, "优惠金额:")
                .setField(CommonOb.MultipleFields.TEXT, "¥" + discountFee)
                .build();
        ENTITIES.add(discountFeeE);


    }

    /**
     * Appends a type-8 separator, a type-6 heading, and a type-75 entity with LEFT and RIGHT 12
     * and NAME 1. It then adds one row per goods object in array order and returns the separator
     * it created. An empty array still adds the three leading entities.
     */
    private MultipleItemEntity convertGoodInfo(JSONArray goodArray, int type) {

        final MultipleItemEntity acExData = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 8)
                .build();
        ENTITIES.add(acExData);

        MultipleItemEntity NumberExData = MultipleItemEntity.builder()
                .setItemType(6)
                .setField(CommonOb.MultipleFields.TITLE, "商品信息")
                .build();
        ENTITIES.add(NumberExData);

        final MultipleItemEntity exData = MultipleItemEntity.builder()
                .setItemType(75)
                .setField(CommonOb.MultipleFields.LEFT, 12).setField(CommonOb.MultipleFields.RIGHT, 12)
                .setField(CommonOb.MultipleFields.NAME, 1)
                .build();
        ENTITIES.add(exData);

        // goodArray must be non-null, because size() is called on it directly.
        int size = goodArray.size();
        for (int i = 0; i < size; i++) {
            final JSONObject dataObject = goodArray.getJSONObject(i);
            final String goodsImg = dataObject.getString("goods_thumb");
            final String goodTitl = dataObject.getString("goods_name");
            final String goodText = dataObject.getString("sku_properties_name");
            final String platform_type = dataObject.getString("platform_type");
            final int goodsId = dataObject.getIntValue("goods_id");
            final int goodsNum = dataObject.getIntValue("nums");
            // With type 25, a shop_price of 39 gives price 39.0 and item type 11. Any other type
            // reads display_sale_price and uses item type 1. An absent price becomes 0.0.
            final double price = (type == 25)
                    ? dataObject.getDoubleValue("shop_price")
                    : dataObject.getDoubleValue("display_sale_price");


            //MultipleEntityBuilder  设置多类型数据
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ITEM_TYPE, type == 25 ? 11 : 1)
                    .setField(CommonOb.MultipleFields.ID, goodsId)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, goodsImg)
                    .setField(CommonOb.MultipleFields.TITLE, goodTitl)
                    .setField(CommonOb.MultipleFields.TEXT, goodText)
                    .setField("price", price)
                    .setField(CommonOb.ExtendFields.EXTEND_1, type)
                    .setField("number", goodsNum)
                    .setField(CommonOb.ExtendFields.EXTEND_9, platform_type)
                    .build();
            //添加到总的list中  最后返回出去
            ENTITIES.add(entity);
        }
        // The callers in this class discard this value.
        return acExData;
    }

    /**
     * Builds goods rows into a new list rather than ENTITIES. It also writes each goods_id, as a
     * string, with its array index into disGoodMap and keeps a reference to that map in disMap.
     * Earlier entries in the map stay unless the same id reappears. An id seen twice maps to its
     * last index, so ids 7, 9, 7 give {7=2, 9=1}.
     */
    public List<MultipleItemEntity> convertGood(JSONArray goodArray, Map<String, Integer> disGoodMap, int type, int position) {
        this.disMap = disGoodMap;
        List<MultipleItemEntity> gives = new ArrayList<>();
        final int size = goodArray.size();
        for (int i = 0; i < size; i++) {
            final JSONObject dataObject = goodArray.getJSONObject(i);
            final String goodsImg = dataObject.getString("goods_thumb");
            final String goodTitl = dataObject.getString("goods_name");
            final String goodText = dataObject.getString("sku_properties_name");
            final int goodsId = dataObject.getIntValue("goods_id");
            final int skuId = dataObject.getIntValue("sku_id");
            final int goodsNum = dataObject.getIntValue("nums");
            // These rows carry more than convertGoodInfo's rows: the row id in EXTEND_13, the sku
            // id as a string in EXTEND_14, the combine flag in EXTEND_15, the modify flag in
            // EXTEND_16 and receiver_name in EXTEND_99. EXTEND_9 holds type rather than
            // platform_type.
            final int oldExtendId = dataObject.getIntValue("id");
            final int is_modify = dataObject.getIntValue("is_modify_sku");
            final int is_combine = dataObject.getIntValue("is_combine_sku");//是否为组合商品

            disGoodMap.put(String.valueOf(goodsId), i);//保存goodsID和位置关系
            final String platform_type = dataObject.getString("platform_type");
            final String freeOfTheDay = dataObject.getString("receiver_name");//收件人
            // Uses the same rule as convertGoodInfo: type 25 reads shop_price and uses item type
            // 11, and any other type reads display_sale_price and uses item type 1.
            final double price = ((type == 25))
                    ? dataObject.getDoubleValue("shop_price")
                    : dataObject.getDoubleValue("display_sale_price");

            //MultipleEntityBuilder  设置多类型数据
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ITEM_TYPE, type == 25 ? 11 : 1)
                    .setField(CommonOb.MultipleFields.ID, goodsId)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, goodsImg)
                    .setField(CommonOb.MultipleFields.TITLE, goodTitl)
                    .setField(CommonOb.MultipleFields.TEXT, goodText)
                    .setField("price", price)
                    .setField("number", goodsNum)
                    .setField(CommonOb.ExtendFields.EXTEND_9, type)
                    .setField(CommonOb.ExtendFields.EXTEND_1, type)
                    .setField(CommonOb.ExtendFields.EXTEND_99, freeOfTheDay)
                    .setField(CommonOb.ExtendFields.EXTEND_16, is_modify)
                    .setField(CommonOb.ExtendFields.EXTEND_15, is_combine)
                    .setField(CommonOb.ExtendFields.EXTEND_14, skuId + "")
                    .setField(CommonOb.ExtendFields.EXTEND_13, oldExtendId)
                    .build();

            //添加到总的list中  最后返回出去
            gives.add(entity);
        }

        // Each call returns a fresh list, so results are never appended to those of earlier calls.
        return gives;
    }

    /**
     * Returns the map from the most recent convertGood call, or null before any call. It is the
     * caller's own map object, so later changes to it show up here.
     */
    public Map<String, Integer> getDisMap() {
        return disMap;
    }
}
