/*
 * Builds one header and one body section for each record awaiting a review, using the base class's
 * helpers. The body also gets a level bean taken from the record's first goods. An empty or
 * missing items array gives an empty list.
 */
package com.qualeza.latte.ec.mine.convert;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListSectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Finished after-sales records waiting for a review (v1/sales/list-comment, data.items[]):
 * header plus a body of goods rows (type 88) whose level bean carries the first goods for the
 * review page.
 */
public class OrderReturnDataCommentConvertV extends OrderReturnDataConvert {

    @Override
    public List<OrderReturnListSectionBean> convert(String json) {
        final List<OrderReturnListSectionBean> list = new ArrayList<>();
        final JSONArray array = items(json);
        for (int i = 0; i < array.size(); i++) {
            final JSONObject item = array.getJSONObject(i);
            list.add(header(item));
            // Here order_id is the order and id is the sale record; the second argument is always
            // true, and the rows have type 88.
            final OrderReturnListSectionBean body = new OrderReturnListSectionBean(item.getIntValue("order_id"), true,
                    item.getIntValue("id"), goodsRows(item, 88));
            body.setOrder(item.getString("order_sn"));
            final JSONArray goods = item.getJSONArray("goods");
            // A record without goods gets no level bean.
            if (goods != null && !goods.isEmpty()) {
                // Only the first goods is copied; any others appear only as rows.
                final JSONObject good = goods.getJSONObject(0);
                final OrderReturnListSectionBean.OrderReturnLevelBean bean = new OrderReturnListSectionBean.OrderReturnLevelBean();
                // The bean's numbered slots hold name, spec, thumb, count, price, credit flag and
                // platform; slots 6 and 8 stay unset.
                bean.extend_1 = good.getString("goods_name");
                bean.extend_2 = good.getString("sku_properties_name");
                bean.extend_3 = good.getString("goods_thumb");
                bean.extend_4 = good.getIntValue("nums");
                bean.extend_5 = good.getString("display_sale_price");
                bean.extend_7 = good.getIntValue("is_credit");
                bean.extend_9 = good.getString("platform_type");
                body.setBean(bean);
            }
            list.add(body);
        }
        return list;
    }
}
