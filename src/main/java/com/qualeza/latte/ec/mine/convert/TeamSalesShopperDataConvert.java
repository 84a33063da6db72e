/*
 * Turns the data.list array of a JSON response into rows about shared users. Each entry becomes
 * one MultipleItemEntity with avatar, nickname, registration time, phone and WeChat id, appended
 * to the inherited ENTITIES list that convert returns. An empty response or an absent list adds no
 * rows.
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

public class TeamSalesShopperDataConvert extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String json = getJsonData();

        if (!TextUtils.isEmpty(json)) {
            JSONObject object = JSON.parseObject(json);
            final JSONArray dataArray = object.getJSONObject("data").getJSONArray("list");

            // A null list is treated as size 0, so the loop body never touches dataArray in that
            // case.
            int size=dataArray == null ? 0 : dataArray.size();
            for (int i = 0; i < size; i++) {

                final JSONObject data = dataArray.getJSONObject(i);

                //分享人头像
                final String avatar = data.getString("avatar");
                //分享时间(注册时间)
                final String createTime = data.getString("create_time");
                //分享人电话
                final String cellphone = data.getString("cellphone");
                //分享人微信
                final String wechat = data.getString("wechat");
                //名称
                final String name = data.getString("nickname");

                // Fields reuse generic slots: the phone number goes into TITLE and the WeChat id
                // into TEXT, so the adapter must read them from those keys. getString yields null
                // for a missing key, and that null is what gets passed to setField.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.IMAGE_URL, avatar)
                        .setField(CommonOb.MultipleFields.NAME, name)
                        .setField(CommonOb.MultipleFields.TIME, createTime)
                        .setField(CommonOb.MultipleFields.TITLE, cellphone)
                        .setField(CommonOb.MultipleFields.TEXT, wechat)
                        .build();
                ENTITIES.add(entity);

            }
        }

        return ENTITIES;
    }

}
