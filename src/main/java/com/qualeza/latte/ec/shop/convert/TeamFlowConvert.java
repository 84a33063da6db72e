/*
 * Parses the goods-browsing JSON reply into rows for ShopTeamFlowAdapter. Each item of data.items
 * becomes one entity holding goods id, thumbnail, title, browse count in NUMBER and order count in
 * EXTEND_1.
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
 * Rows of the team's goods browsing (v1/visitors/product-browsing): goods image, title, how many
 * browsed it and how many bought.
 */
public class TeamFlowConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // ENTITIES is shared and reused, so it is cleared before filling. Repeated calls return
        // the same list with only the latest rows.
        ENTITIES.clear();
        String json = getJsonData();
        if (TextUtils.isEmpty(json)) {
            return ENTITIES;
        }
        JSONObject data = JSON.parseObject(json).getJSONObject("data");
        // A missing data object or items array leaves n at 0, giving an empty list.
        JSONArray items = data == null ? null : data.getJSONArray("items");
        for (int i = 0, n = items == null ? 0 : items.size(); i < n; i++) {
            JSONObject item = items.getJSONObject(i);
            // A missing goods_id becomes 0 through getIntValue. The counts stay strings, so the
            // adapter shows them exactly as sent.
            ENTITIES.add(MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ID, item.getIntValue("goods_id"))
                    .setField(CommonOb.MultipleFields.IMAGE_URL, item.getString("thumb"))
                    .setField(CommonOb.MultipleFields.TITLE, item.getString("title"))
                    .setField(CommonOb.MultipleFields.NUMBER, item.getString("browse_num"))
                    .setField(CommonOb.ExtendFields.EXTEND_1, item.getString("order_num"))
                    .build());
        }
        return ENTITIES;
    }
}
