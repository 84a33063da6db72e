/*
 * Turns a JSON order-list response into MultipleItemEntity rows for a recycler list, using three
 * separate parse routines that each append to the inherited ENTITIES list and return it. convert
 * reads data.items and adds one type-13 row per order; that row holds its goods lines as child
 * entities in a list field, plus the raw goods array. convertComment and convertReturnComment read
 * a flat top-level data array, with one good per record. Each of those records becomes a parent
 * row (type 8 or type 612) wrapping a single type-12 goods entity. All three read their input
 * through getJsonData, so the inherited JSON must be in place before any of them is called.
 */
package com.qualeza.latte.ec.mine.convert;

import android.text.TextUtils;
import android.util.SparseLongArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderListDataServiceConverter extends DataConverter {
    /**
     * Copied onto every goods-line child built by convert as EXTEND_5. It is 0 unless setType was
     * called before convert.
     */
    private int mType;
    private SparseLongArray mTimes = new SparseLongArray();

    public OrderListDataServiceConverter() {

    }

    public void setType(int type) {
        mType = type;
    }

    public SparseLongArray getmTimes() {
        return mTimes;
    }

    public void setmTimes(SparseLongArray mTimes) {
        this.mTimes = mTimes;
    }

    /**
     * Parses data.items only when getJsonData returns a non-empty string; otherwise ENTITIES is
     * returned without any row being added.
     */
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {

            JSONObject dataObject = JSON.parseObject(jsonData);
            // Expects the shape {"data":{"items":[...]}}, and each item is read as one order.
            final JSONArray dataArray = dataObject.getJSONObject("data").getJSONArray("items");
            int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                AutoConverObject autoConverObject = new AutoConverObject();
                String orderSn = data.getString("order_sn");
                // fastjson's getIntValue and getDoubleValue give 0 when a key is absent, while
                // getString gives null, so missing fields become 0 or null rather than being
                // skipped.
                int status = data.getIntValue("status");
                int goodsSaleType = data.getIntValue("goods_sale_type");//活动类型
                String statusName = data.getString("status_name");//订单状态
                int id = data.getIntValue("id");//订单id
                int type = data.getIntValue("type");
                int exportRecord = data.getIntValue("export_record");
                String express_code = data.getString("express_code");
                String express_name = data.getString("logistics_sn");
                String orderName = data.getString("receiver_name");
                String orderMobile = data.getString("receiver_mobile");
                double shipingPrice = data.getDoubleValue("actual_fee");
                int otherpayUid = data.getIntValue("otherpay_uid");
                long time = data.getLongValue("pay_overtime");
                // Parent row with item type 13. TAG and EXTEND_5 both carry the order's own type,
                // and TIME carries goods_sale_type (the activity type), not a timestamp.
                MultipleItemEntity item = MultipleItemEntity.builder()
                        .setItemType(13)
                        .setField(MultipleFields.TEXT, orderSn)
                        .setField(MultipleFields.STATUS, status)
                        .setField(MultipleFields.NAME, statusName)
                        .setField(MultipleFields.ID, id)
                        .setField(MultipleFields.TAG, type)
                        .setField(MultipleFields.TIME, goodsSaleType)
                        .setField(ExtendFields.EXTEND_5, type)
                        .setField(ExtendFields.EXTEND_1, orderName)
                        .setField(ExtendFields.EXTEND_2, orderMobile)
                        .setField(MultipleFields.ORDER_ID, otherpayUid)
                        .setField(ExtendFields.EXTEND_14, shipingPrice)
                        .build();
                // The goods lines of this order, which convert expects as an array under
                // orderExtend. An empty array gives the parent an empty child list.
                JSONArray jsonArray = data.getJSONArray("orderExtend");
                int extendSize = jsonArray.size();
                List<Object> thumbs = new ArrayList<>();
                // Each goods line becomes a child entity with no item type set. It is reachable
                // only through the parent's LIST field, not through ENTITIES.
                for (int j = 0; j < extendSize; j++) {
                    final JSONObject extendData = jsonArray.getJSONObject(j);
                    int extendId = extendData.getIntValue("id");
                    int goodsId = extendData.getIntValue("goods_id");
                    int nums = extendData.getIntValue("nums");
                    String goodsThumb = extendData.getString("goods_thumb");
                    String goodsName = extendData.getString("goods_name");
                    String properties = extendData.getString("sku_properties_name");
                    double shopPrice = extendData.getDoubleValue("shop_price");
                    String platform_type = extendData.getString("platform_type");
                    // Child fields repeat several order-level values (id, sale type, status,
                    // otherpay_uid) so a goods line can be handled without its parent. EXTEND_1
                    // holds export_record, and EXTEND_5 holds this converter's mType rather than
                    // the order type stored on the parent.
                    MultipleItemEntity extend = MultipleItemEntity.builder()
                            .setField(MultipleFields.ID, id)
                            .setField(MultipleFields.IMAGE_URL, goodsThumb)
                            .setField(MultipleFields.TITLE, goodsName)
                            .setField(MultipleFields.TEXT, properties)
                            .setField(CommonFields.PRICE, shopPrice)
                            .setField(CommonFields.NUMBER, nums)
                            .setField(MultipleFields.GOODS_ID, extendId)
                            .setField(MultipleFields.TIME, goodsSaleType)
                            .setField(ExtendFields.EXTEND_9, platform_type)
                            .setField(ExtendFields.EXTEND_1, exportRecord)
                            .setField(ExtendFields.EXTEND_5, mType)
                            .setField(MultipleFields.STATUS, status)
                            .setField(MultipleFields.ORDER_ID, otherpayUid)
                            .build();
                    // Marks only the final goods line. For 3 lines, j = 0 and 1 give false and j =
                    // 2 gives true; for 1 line, j = 0 is both first and last, so it gets true.
                    boolean isLast = false;
                    if (extendSize > 1 && j == extendSize - 1) {
                        isLast = true;
                    } else if (extendSize == 1 && j == 0) {
                        isLast = true;
                    }
                    extend.setField(ExtendFields.EXTEND_10, isLast);
                    thumbs.add(extend);
                }
                // The parent carries both the built children (LIST) and the untouched orderExtend
                // JSON array (EXTEND_13), so either form can be read later.
                item.setField(CommonFields.LIST, thumbs);
                item.setField(ExtendFields.EXTEND_13, jsonArray);
                // Only the parent row enters ENTITIES, so the list gains exactly one row per
                // order, in response order.
                ENTITIES.add(item);
            }
        }
        return ENTITIES;
    }


    /**
     * Builds review-list rows: each record in the top-level data array yields one type-8 row that
     * wraps a single type-12 goods entity. The type argument is stored on every row as TYPE.
     */
    public List<MultipleItemEntity> convertComment(int type) {
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            JSONObject dataObject = JSON.parseObject(jsonData);
            // Unlike convert, this reads data directly as an array and guards null with size 0, so
            // a missing data array adds no rows.
            final JSONArray dataArray = dataObject.getJSONArray("data");
            int size = 0;
            if (null != dataArray) {
                size = dataArray.size();
            }
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                String orderSn = data.getString("order_sn");
                // status is read as a string here and shown as STATUS_NAME, while STATUS on the
                // row holds is_review.
                String statusName = data.getString("status");
                int id = data.getIntValue("order_id");
                int isReview = data.getIntValue("is_review");
                String fee = data.getString("actual_fee");
                String orderName = data.getString("receiver_name");
                String orderMobile = data.getString("receiver_mobile");

                // Always holds exactly one goods entity, because each record describes a single
                // good.
                List<MultipleItemEntity> list = new ArrayList<>();
                int goodsId = data.getIntValue("goods_id");
                int nums = data.getIntValue("num");
                String goodsThumb = data.getString("img");
                String goodsName = data.getString("goods_title");
                String properties = data.getString("sku_name");
                double shopPrice = data.getDoubleValue("price");
                String platform_type = data.getString("platform_type");

                // Price and quantity go under the plain string keys "price" and "number" rather
                // than CommonFields keys, so readers must use those same strings.
                MultipleItemEntity extend = MultipleItemEntity.builder()
                        .setItemType(12)
                        .setField(MultipleFields.ORDER_ID, id)
                        .setField(MultipleFields.IMAGE_URL, goodsThumb)
                        .setField(MultipleFields.TITLE, goodsName)
                        .setField(MultipleFields.TEXT, properties)
                        .setField("price", shopPrice)
                        .setField("number", nums)
                        .setField(MultipleFields.GOODS_ID, goodsId)
                        .setField(ExtendFields.EXTEND_9, platform_type)
                        .build();

                list.add(extend);

                // Row type 8 keeps actual_fee as a string. TITLE joins the receiver name and
                // mobile: name A and mobile 123 give 收货人：A(123), and a missing value prints as
                // null through Java string concatenation.
                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(8)
                        .setField(MultipleFields.PRICE, fee)
                        .setField(MultipleFields.STATUS, isReview)
                        .setField(MultipleFields.STATUS_NAME, statusName)
                        .setField(MultipleFields.TITLE, "收货人：" + orderName + "(" + orderMobile + ")")
                        .setField(MultipleFields.ORDER_ID, id)
                        .setField(MultipleFields.GOODS_ID, goodsId)
                        .setField(MultipleFields.TYPE, type)
                        .setField(MultipleFields.TAG, orderSn)
                        .setField(MultipleFields.TEXT, list)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }

    /**
     * Same layout as convertComment, but for after-sale records. It reads sale_sn, sale_id and the
     * record's own type string, and emits parent rows of item type 612.
     */
    public List<MultipleItemEntity> convertReturnComment(int type) {
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            JSONObject dataObject = JSON.parseObject(jsonData);
            // A null data array leaves size at 0, so no rows are added.
            final JSONArray dataArray = dataObject.getJSONArray("data");
            int size = 0;
            if (null != dataArray) {
                size = dataArray.size();
            }
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                // The after-sale serial number ends up in the parent's TAG field.
                String expressCode = data.getString("sale_sn");
                String statusName = data.getString("status");
                int id = data.getIntValue("sale_id");
                int isReview = data.getIntValue("is_review");
                // The record's type string is written to TYPE on both the goods entity and the
                // parent row, in place of the method argument.
                String exportRecord = data.getString("type");
                String fee = data.getString("actual_fee");
                String orderName = data.getString("receiver_name");
                String orderMobile = data.getString("receiver_mobile");

                List<MultipleItemEntity> list = new ArrayList<>();
                int goodsId = data.getIntValue("goods_id");
                int nums = data.getIntValue("num");
                String goodsThumb = data.getString("img");
                String platform_type = data.getString("platform_type");
                String goodsName = data.getString("goods_title");
                String properties = data.getString("sku_name");
                double shopPrice = data.getDoubleValue("price");

                // Same goods entity as in convertComment, with the after-sale type added under
                // TYPE.
                MultipleItemEntity extend = MultipleItemEntity.builder()
                        .setItemType(12)
                        .setField(MultipleFields.ORDER_ID, id)
                        .setField(MultipleFields.IMAGE_URL, goodsThumb)
                        .setField(MultipleFields.TITLE, goodsName)
                        .setField(MultipleFields.TEXT, properties)
                        .setField("price", shopPrice)
                        .setField("number", nums)
                        .setField(MultipleFields.TYPE, exportRecord)
                        .setField(MultipleFields.GOODS_ID, goodsId)
                        .setField(ExtendFields.EXTEND_9, platform_type)
                        .build();

                list.add(extend);

                // Item type 612 separates after-sale rows from the type-8 review rows, and the
                // rest of the field layout matches convertComment.
                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(612)
                        .setField(MultipleFields.PRICE, fee)
                        .setField(MultipleFields.STATUS, isReview)
                        .setField(MultipleFields.STATUS_NAME, statusName)
                        .setField(MultipleFields.TITLE, "收货人：" + orderName + "(" + orderMobile + ")")
                        .setField(MultipleFields.ORDER_ID, id)
                        .setField(MultipleFields.GOODS_ID, goodsId)
                        .setField(MultipleFields.TYPE, exportRecord)
                        .setField(MultipleFields.TAG, expressCode)
                        .setField(MultipleFields.TEXT, list)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
