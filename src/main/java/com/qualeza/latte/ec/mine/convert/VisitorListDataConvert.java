/*
 * Parses the data.record array of a JSON response into visitor rows for a list adapter. Two entry
 * points share the same parsing. convert builds item type 48 rows that also carry updated_time,
 * while convertReg builds item type 47 rows without it. Both clear the inherited ENTITIES list
 * first, so each call returns only the rows from the current JSON.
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

public class VisitorListDataConvert extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Clearing first keeps rows from an earlier response out of the result, even when the
        // current JSON is empty.
        ENTITIES.clear();
        final String json = getJsonData();

        if (!TextUtils.isEmpty(json)) {
            JSONObject object = JSON.parseObject(json);
            final JSONArray dataArray = object.getJSONObject("data").getJSONArray("record");
            final int size = dataArray.size();

            for (int i = 0; i < size; i++) {

                final JSONObject data = dataArray.getJSONObject(i);

                final String avatar = data.getString("avatar");
                final String name = data.getString("nickname");
                final String regTime = data.getString("reg_time");
                final String updateTime = data.getString("updated_time");
                final String phone = data.getString("phone");
                final String wechat = data.getString("wechat");
                final int id = data.getIntValue("id");

                // The phone number is stored under STATUS, the registration time under TIME, the
                // WeChat id under TEXT and the update time under TAG. An adapter bound to type 48
                // has to read these slots, and a missing id becomes 0.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(48)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, avatar)
                        .setField(CommonOb.MultipleFields.NAME, name)
                        .setField(CommonOb.MultipleFields.STATUS,phone)
                        .setField(CommonOb.MultipleFields.TIME, regTime)
                        .setField(CommonOb.MultipleFields.TEXT, wechat)
                        .setField(CommonOb.MultipleFields.TAG, updateTime)
                        .setField(CommonOb.MultipleFields.ID,id)
                        .build();
                ENTITIES.add(entity);
            }
        }

        return ENTITIES;
    }

    /**
     * Uses the same parsing as convert but produces item type 47 and leaves out updated_time, so
     * the TAG slot is never set on these rows.
     */
    public ArrayList<MultipleItemEntity> convertReg() {
        ENTITIES.clear();
        final String json = getJsonData();

        if (!TextUtils.isEmpty(json)) {
            JSONObject object = JSON.parseObject(json);
            final JSONArray dataArray = object.getJSONObject("data").getJSONArray("record");
            final int size = dataArray.size();

            for (int i = 0; i < size; i++) {

                final JSONObject data = dataArray.getJSONObject(i);

                final String avatar = data.getString("avatar");
                final String name = data.getString("nickname");
                final String regTime = data.getString("reg_time");
                final String phone = data.getString("phone");
                final String wechat = data.getString("wechat");
                final int id = data.getIntValue("id");

                // The shared fields use the same slots as convert, so an adapter can read both
                // item types the same way apart from TAG.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(47)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, avatar)
                        .setField(CommonOb.MultipleFields.NAME, name)
                        .setField(CommonOb.MultipleFields.STATUS,phone)
                        .setField(CommonOb.MultipleFields.TIME, regTime)
                        .setField(CommonOb.MultipleFields.TEXT, wechat)
                        .setField(CommonOb.MultipleFields.ID,id)
                        .build();
                ENTITIES.add(entity);
            }
        }

        return ENTITIES;
    }

}
