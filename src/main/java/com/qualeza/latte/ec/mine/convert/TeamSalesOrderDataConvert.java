/*
 * Turns the data.list array of a JSON response into ranking rows. Each entry becomes one
 * MultipleItemEntity holding avatar, name, rank and order count, appended to the inherited
 * ENTITIES list that convert returns. No item type is set on these entities.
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

public class TeamSalesOrderDataConvert extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String json = getJsonData();

        if (!TextUtils.isEmpty(json)) {
            JSONObject object = JSON.parseObject(json);
            final JSONArray dataArray = object.getJSONObject("data").getJSONArray("list");

            // A missing list yields size 0, so an absent array adds no rows instead of failing in
            // the loop.
            int size=dataArray == null ? 0 : dataArray.size();
            for (int i = 0; i < size; i++) {

                final JSONObject data = dataArray.getJSONObject(i);

                //分享人头像
                final String avatar = data.getString("avatar");
                //份数
                final int orderNum = data.getIntValue("order_num");
                //排行
                final int rank = data.getIntValue("rank");
                //名称
                final String name = data.getString("name");

                // Rank and order count are stored as ints in the generic TITLE and TEXT slots, so
                // the adapter must read them as numbers from those keys. A missing rank or
                // order_num becomes 0 through getIntValue.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.IMAGE_URL, avatar)
                        .setField(CommonOb.MultipleFields.NAME, name)
                        .setField(CommonOb.MultipleFields.TITLE, rank)
                        .setField(CommonOb.MultipleFields.TEXT, orderNum)
                        .build();
                ENTITIES.add(entity);

            }
        }

        return ENTITIES;
    }
}
