/*
 * Turns a member-list JSON response into recycler rows: each element of data.list becomes one
 * MultipleItemEntity with avatar, nickname, a relabelled level text and creation time, appended to
 * the inherited ENTITIES list, which convert() then returns.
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

public class MineMemberDataConvert extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        // A null or empty JSON string skips parsing entirely, so the inherited list is returned as
        // it stands, including any rows it already held, since convert() does not clear it here.
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONObject data = JSON.parseObject(jsonData).getJSONObject("data");
            final JSONArray dataArray = data.getJSONArray("list");

            //分别进行数据转换
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data1 = dataArray.getJSONObject(i);
                final String avatar = data1.getString("avatar");
                final String create_time = data1.getString("create_time");
                final String level = data1.getString("level");
                final String nickname = data1.getString("nickname");
                final String cellphone = data1.getString("cellphone");
                // replaceAll rewrites every occurrence of 会员 in the level text as 代理, so a level
                // containing that word twice has both replaced; the rewritten text is what the
                // TEXT field carries.
                final String s = level.replaceAll("会员", "代理");

                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.IMAGE_URL, avatar)
                        .setField(CommonOb.MultipleFields.NAME, nickname)
                        .setField(CommonOb.MultipleFields.TEXT, s)
                        .setField(CommonOb.MultipleFields.TIME, create_time)
                        .build();
                // Rows are appended in the order of data.list, one per element.
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
