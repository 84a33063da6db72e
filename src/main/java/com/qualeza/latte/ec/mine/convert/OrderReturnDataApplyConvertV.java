/*
 * Builds one header and one body section for each order in the answer, using the base class's
 * helpers to read the items array, build the header and make the goods rows. An empty or missing
 * items array gives an empty list.
 */
package com.qualeza.latte.ec.mine.convert;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListSectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders open for after-sales (v1/sales/list-apply, data.items[]): header plus a body of goods
 * rows (type 55). An item is an order: {id (order id), order_sn, order_type, created_at,
 * is_after, sale_id, after_name, is_over_return, sale_over_desc, goods[] ...}.
 */
public class OrderReturnDataApplyConvertV extends OrderReturnDataConvert {

    @Override
    public List<OrderReturnListSectionBean> convert(String json) {
        final List<OrderReturnListSectionBean> list = new ArrayList<>();
        final JSONArray array = items(json);
        for (int i = 0; i < array.size(); i++) {
            final JSONObject item = array.getJSONObject(i);
            // goodsRows reads order_id from the record, so the order id is copied there first;
            // without this, every row's ORDER_ID would be 0.
            item.put("order_id", item.getIntValue("id"));
            list.add(header(item));
            // Arguments: the order id, whether after-sales is already open (true only when
            // is_after is 1), the sale id, and goods rows of type 55.
            final OrderReturnListSectionBean body = new OrderReturnListSectionBean(item.getIntValue("id"),
                    item.getIntValue("is_after") == 1, item.getIntValue("sale_id"), goodsRows(item, 55));
            body.setOrder(item.getString("order_sn"));
            body.setOrder_type(item.getIntValue("order_type"));
            body.setAfterName(item.getString("after_name"));
            // Only an is_over_return of 1 counts; a missing value gives false.
            body.setOverReturn(item.getIntValue("is_over_return") == 1);
            body.setSaleOverDesc(item.getString("sale_over_desc"));
            list.add(body);
        }
        return list;
    }
}
