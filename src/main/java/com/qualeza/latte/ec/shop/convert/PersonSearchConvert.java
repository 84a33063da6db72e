/*
 * Parses a member-query JSON reply into row entities. It reads data.items and maps each item's
 * avatar, username, id, level name, type, creation time and latest order time onto
 * MultipleItemEntity fields.
 */
package com.qualeza.latte.ec.shop.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Rows of the store's member query (v1/member-store/member-query): avatar, name, id, its level tag
 * (status 1 a member, else a store owner), registration and latest order time.
 */
public class PersonSearchConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // ENTITIES belongs to DataConverter and is reused. Clearing it first keeps a second
        // convert from appending to the previous result, and the same list object is returned each
        // time.
        ENTITIES.clear();
        String json = getJsonData();
        // An empty or null reply yields an empty list. Malformed JSON makes fastjson throw.
        if (TextUtils.isEmpty(json)) {
            return ENTITIES;
        }
        JSONObject data = JSON.parseObject(json).getJSONObject("data");
        // A reply without data or without items gives n = 0, so the loop is skipped and the list
        // comes back empty.
        JSONArray items = data == null ? null : data.getJSONArray("items");
        for (int i = 0, n = items == null ? 0 : items.size(); i < n; i++) {
            JSONObject item = items.getJSONObject(i);
            // getIntValue gives 0 for a missing type, so only type 1 becomes STATUS 1. Every other
            // value, including absent, becomes 2.
            ENTITIES.add(MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, item.getString("avatar"))
                    .setField(CommonOb.MultipleFields.NAME, item.getString("username"))
                    .setField(CommonOb.MultipleFields.ID, item.getString("id"))
                    .setField(CommonOb.MultipleFields.TAG, item.getString("level_name"))
                    .setField(CommonOb.MultipleFields.STATUS, item.getIntValue("type") == 1 ? 1 : 2)
                    .setField(CommonOb.MultipleFields.TEXT, item.getString("created_at"))
                    .setField(CommonOb.MultipleFields.TIME, item.getString("latest_order_time"))
                    .build());
        }
        return ENTITIES;
    }
}
