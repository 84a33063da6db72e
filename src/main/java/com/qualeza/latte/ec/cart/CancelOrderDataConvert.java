/*
 * Reads the JSON held by its DataConverter parent, builds one list entity per reason, adds them to
 * ENTITIES and returns that same list.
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

/**
 * Cancel reasons (v1/order/reason, data[] of id/content) as single-choice rows (type 1), none
 * selected.
 */
public class CancelOrderDataConvert extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        // Null or empty JSON adds no rows and is never parsed.
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONArray data = JSON.parseObject(jsonData).getJSONArray("data");
            // A missing data array counts as zero reasons.
            final int size = data == null ? 0 : data.size();
            for (int i = 0; i < size; i++) {
                final JSONObject item = data.getJSONObject(i);
                // Every row is item type 1 with TAG set to false, so a multi-type adapter gives
                // all rows one layout and none starts selected.
                ENTITIES.add(MultipleItemEntity.builder()
                        .setItemType(1)
                        .setField(CommonOb.MultipleFields.ID, item.getIntValue("id"))
                        .setField(CommonOb.MultipleFields.TITLE, item.getString("content"))
                        .setField(CommonOb.MultipleFields.TAG, false)
                        .build());
            }
        }
        return ENTITIES;
    }
}
