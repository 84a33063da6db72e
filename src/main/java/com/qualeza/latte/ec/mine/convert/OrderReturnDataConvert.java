/*
 * Turns an after-sales list answer into a flat list of sections in which every record adds a
 * header followed by a body. The body carries one row per goods. convert handles the data.data
 * form. The protected static helpers (items, header, formatTime, goodsRows) are shared with the
 * subclasses that read data.items, so header layout and row fields stay the same across all lists.
 */
package com.qualeza.latte.ec.mine.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListSectionBean;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * After-sales records (v1/sales/index, data.data[]) as sections: a header (order_sn, time) and a
 * body holding the record's goods rows (type 6). A record is {id (sale id), order_id, order_sn,
 * order_type, created_at, is_read, status, logistics_sn, can_cancel, type_name, status_name,
 * receiver_name, receiver_mobile, buyer_name, buyer_name_type, goods[]}; a goods entry is
 * {goods_id, goods_name, goods_thumb, sku_properties_name, nums, display_sale_price,
 * platform_type, is_credit}. The V subclasses read the other list endpoints (data.items[]).
 */
public class OrderReturnDataConvert {

    public List<OrderReturnListSectionBean> convert(String json) {
        final List<OrderReturnListSectionBean> list = new ArrayList<>();
        // A missing data.data array yields an empty list through the size check below.
        final JSONArray array = JSON.parseObject(json).getJSONObject("data").getJSONArray("data");
        final int size = array == null ? 0 : array.size();
        for (int i = 0; i < size; i++) {
            final JSONObject item = array.getJSONObject(i);
            // Every record adds exactly two entries, header then body; for example, 3 records give
            // 6 sections.
            list.add(header(item));
            // The last argument is true unless can_cancel is 1; a missing can_cancel reads as 0,
            // so it passes true.
            final OrderReturnListSectionBean body = new OrderReturnListSectionBean(item.getIntValue("order_id"), true,
                    item.getIntValue("id"), item.getIntValue("status"), item.getString("logistics_sn"),
                    goodsRows(item, 6), item.getIntValue("can_cancel") != 1);
            body.setOrder(item.getString("order_sn"));
            list.add(body);
        }
        return list;
    }

    /**
     * Records of the list endpoints that answer data.items[].
     */
    protected static JSONArray items(String json) {
        final JSONArray array = JSON.parseObject(json).getJSONObject("data").getJSONArray("items");
        return array == null ? new JSONArray() : array;
    }

    protected static OrderReturnListSectionBean header(JSONObject item) {
        // The first argument marks a header, and order_sn is used as its header text; order_type
        // and is_read are read with getIntValue, so missing keys give 0.
        final OrderReturnListSectionBean header = new OrderReturnListSectionBean(true, item.getString("order_sn"));
        header.setOrder(item.getString("order_sn"));
        header.setTime(formatTime(item.getString("created_at")));
        header.setOrder_type(item.getIntValue("order_type"));
        header.setIs_read(item.getIntValue("is_read"));
        return header;
    }

    /**
     * created_at may come as unix seconds or as formatted text.
     */
    protected static String formatTime(String time) {
        // isDigitsOnly is true for an empty string, so the emptiness check has to come first; text
        // such as -5 fails the digit test and is returned as is.
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            // Seconds are multiplied by 1000 for milliseconds, so 60 becomes 60000 before it is
            // formatted.
            return TimeUtils.millis2String(Long.parseLong(time) * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        }
        return time == null ? "" : time;
    }

    /**
     * One row per goods of the record, with the fields OrderReturnListItemAdapter binds.
     */
    protected static ArrayList<MultipleItemEntity> goodsRows(JSONObject item, int itemType) {
        final ArrayList<MultipleItemEntity> rows = new ArrayList<>();
        final JSONArray goods = item.getJSONArray("goods");
        // Missing goods gives no rows and an empty body.
        final int size = goods == null ? 0 : goods.size();
        final String typeName = item.getString("type_name");
        // type_name is read once per record, and its presence sets TAG and EXTEND_13 alike on
        // every row.
        final boolean showTag = !TextUtils.isEmpty(typeName);
        for (int i = 0; i < size; i++) {
            final JSONObject good = goods.getJSONObject(i);
            rows.add(MultipleItemEntity.builder()
                    .setItemType(itemType)
                    .setField(CommonOb.MultipleFields.ID, item.getIntValue("id"))
                    .setField(CommonOb.MultipleFields.ORDER_ID, item.getIntValue("order_id"))
                    .setField(CommonOb.MultipleFields.ORDER_SN, item.getString("order_sn"))
                    .setField(CommonOb.MultipleFields.GOODS_ID, good.getIntValue("goods_id"))
                    .setField(CommonOb.MultipleFields.IMAGE_URL, good.getString("goods_thumb"))
                    .setField(CommonOb.MultipleFields.NAME, good.getString("goods_name"))
                    .setField(CommonOb.MultipleFields.TEXT, good.getString("sku_properties_name"))
                    .setField(CommonOb.MultipleFields.TAG, showTag)
                    .setField(CommonOb.OrderItemFields.NUMBER, good.getIntValue("nums"))
                    .setField(CommonOb.OrderItemFields.PRICE, good.getDoubleValue("display_sale_price"))
                    .setField(CommonOb.OrderItemFields.RECEIVER_NAME, item.getString("receiver_name"))
                    .setField(CommonOb.OrderItemFields.RECEIVER_MOBILE, item.getString("receiver_mobile"))
                    .setField(CommonOb.OrderItemFields.BUYER_NAME, item.getString("buyer_name"))
                    .setField(CommonOb.OrderItemFields.BUYER_NAME_TYPE, item.getString("buyer_name_type"))
                    .setField(CommonOb.GoodFields.IS_CREDIT, good.getIntValue("is_credit"))
                    .setField(CommonOb.ExtendFields.EXTEND_9, good.getString("platform_type"))
                    .setField(CommonOb.ExtendFields.EXTEND_1, typeName)
                    .setField(CommonOb.ExtendFields.EXTEND_2, item.getString("status_name"))
                    .setField(CommonOb.ExtendFields.EXTEND_13, showTag)
                    .setField(CommonOb.ExtendFields.EXTEND_14, !TextUtils.isEmpty(item.getString("receiver_name"))
                            || !TextUtils.isEmpty(item.getString("buyer_name")))
                    .build());
        }
        return rows;
    }
}
