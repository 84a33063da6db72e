/*
 * Builds one header and one body section for each record, taking the row type from the caller so
 * the in-progress list and the finished list can share this code. It uses the base class's
 * helpers, and an empty or missing items array gives an empty list.
 */
package com.qualeza.latte.ec.mine.convert;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListSectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * After-sales records in progress or finished (v1/sales/list-processing, list-record;
 * data.items[]): header with the unread mark plus a body of goods rows of the given type.
 */
public class OrderReturnDataDealConvertV extends OrderReturnDataConvert {

    /**
     * type becomes the item type of every goods row in the result.
     */
    public List<OrderReturnListSectionBean> convert(String json, int type) {
        final List<OrderReturnListSectionBean> list = new ArrayList<>();
        final JSONArray array = items(json);
        for (int i = 0; i < array.size(); i++) {
            final JSONObject item = array.getJSONObject(i);
            list.add(header(item));
            // Arguments: order id, a flag that is always true, sale id, status, logistics number,
            // the rows, and true unless can_cancel is 1.
            final OrderReturnListSectionBean body = new OrderReturnListSectionBean(item.getIntValue("order_id"), true,
                    item.getIntValue("id"), item.getIntValue("status"), item.getString("logistics_sn"),
                    goodsRows(item, type), item.getIntValue("can_cancel") != 1);
            body.setOrder(item.getString("order_sn"));
            // The unread mark is set on the body as well as on the header.
            body.setIs_read(item.getIntValue("is_read"));
            // Set from can_cancel itself, so a value of 1 gives true here while the constructor
            // above received false.
            body.setCancel(item.getIntValue("can_cancel") == 1);
            list.add(body);
        }
        return list;
    }
}
