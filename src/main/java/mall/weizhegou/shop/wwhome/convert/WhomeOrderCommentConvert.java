/*
 * Converts the review-list answer into order rows: each entry of data.items gives one order row
 * whose LIST holds a single goods row built from that same entry. convert always labels the rows
 * as not yet reviewed. A caller that holds reviewed orders uses convertComment with another status
 * instead. Both append to the inherited ENTITIES list and return it.
 */
package mall.weizhegou.shop.wwhome.convert;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The orchard's orders to review (v1/review/order-review-list, type garden) as WhomeCommentAdapter's
 * rows: one row an order, its goods in LIST as WhomeItemCmAdapter's rows.
 */
public class WhomeOrderCommentConvert extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Always status 0, so every row reads 待评价.
        convertComment(0);
        return ENTITIES;
    }

    /** status: 0 the orders not reviewed yet (is_review 0), else those reviewed. */
    public List<MultipleItemEntity> convertComment(int status) {
        JSONArray items = JSONObject.parseObject(getJsonData()).getJSONObject("data").getJSONArray("items");
        int size = items == null ? 0 : items.size();
        for (int i = 0; i < size; i++) {
            JSONObject o = items.getJSONObject(i);
            // The list always holds exactly one goods row, because each entry describes one order
            // line.
            List<MultipleItemEntity> goods = new ArrayList<>();
            // Here price is read as a number, while the order row below keeps it as a string.
            // Neither builder sets an item type.
            goods.add(MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ORDER_ID, o.getIntValue("order_id"))
                    .setField(CommonOb.MultipleFields.TITLE, o.getString("goods_title"))
                    .setField(CommonOb.MultipleFields.TEXT, o.getString("sku_name"))
                    .setField(CommonOb.MultipleFields.IMAGE_URL, o.getString("img"))
                    .setField(CommonOb.MultipleFields.PRICE, o.getDoubleValue("price"))
                    .setField(CommonOb.MultipleFields.NUMBER, o.getIntValue("num"))
                    .setField(CommonOb.ExtendFields.EXTEND_9, o.getString("platform_type"))
                    .build());
            ENTITIES.add(MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.LIST, goods)
                    .setField(CommonOb.MultipleFields.TAG, o.getString("order_sn"))
                    .setField(CommonOb.MultipleFields.PRICE, o.getString("price"))
                    .setField(CommonOb.MultipleFields.STATUS_NAME, status == 0 ? "待评价" : "已评价")
                    .setField(CommonOb.MultipleFields.STATUS, status)
                    .setField(CommonOb.MultipleFields.TITLE, o.getString("motivate_words"))
                    .setField(CommonOb.MultipleFields.LEFT, o.getString("order_created_at"))
                    .setField(CommonOb.MultipleFields.RIGHT, o.getString("btn_str"))
                    .setField(CommonOb.MultipleFields.GOODS_ID, o.getIntValue("goods_id"))
                    .build());
        }
        // Returns the same list convert returns, seen through the List type.
        return ENTITIES;
    }
}
