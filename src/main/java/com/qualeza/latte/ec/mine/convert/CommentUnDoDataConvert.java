/*
 * Parses the items.no array of the comment response into one MultipleItemEntity per entry,
 * appended to the inherited ENTITIES list, which convert returns. An empty JSON string returns
 * that list unchanged. Unlike CommentDoneDataConvert, no item type or span size is set on these
 * entities.
 */
package com.qualeza.latte.ec.mine.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class CommentUnDoDataConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)){
            final JSONObject json = JSON.parseObject(jsonData);
            final JSONObject data = json.getJSONObject("data");
            final JSONObject items = data.getJSONObject("items");
            // data, items and no are each read without a null check, so all three must be present
            // in a non-empty response.
            final JSONArray no = items.getJSONArray("no");

            for (int i = 0, size = no.size(); i < size; i++){
                final JSONObject item = no.getJSONObject(i);

                final String thumbUrl = item.getString("goods_thumb");
                final String orderName = item.getString("goods_name");
                final String orderSkuName = item.getString("sku_properties_name");
                // Each entry keeps three separate numbers: its own id under ID, goods_id under
                // GOODS_ID and order_id under ORDER_ID, plus order_type. getIntValue turns any
                // missing one into 0, and TAG is always set to an empty string.
                final int orderId = item.getIntValue("id");
                final int goodsId = item.getIntValue("goods_id");
                final int order_id = item.getIntValue("order_id");
                final int order_type = item.getIntValue("order_type");

                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.IMAGE_URL, thumbUrl)
                        .setField(CommonOb.MultipleFields.TITLE, orderName)
                        .setField(CommonOb.MultipleFields.TAG, "")
                        .setField(CommonOb.MultipleFields.TEXT, orderSkuName)
                        .setField(CommonOb.MultipleFields.ID, orderId)
                        .setField(CommonOb.MultipleFields.GOODS_ID, goodsId)
                        .setField(CommonOb.MultipleFields.ORDER_ID, order_id)
                        .setField(CommonOb.MultipleFields.ORDER_TYPE, order_type)
                        .build();
                ENTITIES.add(entity);
            }
        }

        return ENTITIES;
    }
}
