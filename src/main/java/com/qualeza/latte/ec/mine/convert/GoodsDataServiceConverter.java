/*
 * Parses a goods list response from data.list into MultipleItemEntity rows of item type 15,
 * appended to the inherited ENTITIES list that convert returns. Besides the fields it copies out,
 * each entity keeps the whole source JSON object under EXTEND_13, so a consumer can read any key
 * not copied.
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

public class GoodsDataServiceConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)){
            final com.alibaba.fastjson.JSONObject json = JSON.parseObject(jsonData);
            final JSONObject data = json.getJSONObject("data");
            final JSONArray list = data.getJSONArray("list");

            // A missing list gives a size of 0 and adds no rows, but data is read without a null
            // check.
            for (int i = 0, size = list == null? 0 : list.size(); i < size; i++) {
                final com.alibaba.fastjson.JSONObject jsonObject = list.getJSONObject(i);
                // The numeric fields use the value getters, so a missing goods_id becomes 0 and
                // missing prices become 0.0. The id and title go under CommonFields keys, while
                // the image and status_label use MultipleFields keys.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(15)
                        .setField(CommonOb.CommonFields.ID, jsonObject.getIntValue("goods_id"))
                        .setField(CommonOb.CommonFields.TITLE, jsonObject.getString("title"))
                        .setField(CommonOb.MultipleFields.IMAGE_URL, jsonObject.getString("thumb"))
                        .setField(CommonOb.GoodFields.SHOP_PRICE, jsonObject.getDoubleValue("shop_price"))
                        .setField(CommonOb.GoodFields.STORE_PRICE, jsonObject.getDoubleValue("store_price"))
                        .setField(CommonOb.MultipleFields.STATUS, jsonObject.getString("status_label"))
                        .setField(CommonOb.ExtendFields.EXTEND_13, jsonObject)
                        .build();
                ENTITIES.add(entity);
            }
        }

        return ENTITIES;
    }
}
