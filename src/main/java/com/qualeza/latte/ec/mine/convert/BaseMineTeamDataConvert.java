/*
 * Parses the team member response by reading data.list and mapping each member to a
 * MultipleItemEntity, appended to the inherited ENTITIES list that convert returns. It fills
 * IMAGE_URL, NAME, TEXT and STATUS, the same keys VisitorListAdapter's register row reads for
 * avatar, name, the TEXT label and phone. TAG carries is_call as a boolean.
 */
package com.qualeza.latte.ec.mine.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class BaseMineTeamDataConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            final com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonData);
            final com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
            final JSONArray datas = data.getJSONArray("list");
            // A missing list gives a size of 0, so the loop is skipped and ENTITIES is returned
            // unchanged. The data object itself is read without a null check.
            final int dataSize = datas == null ? 0 : datas.size();

            for (int i = 0; i < dataSize; i++) {
                final com.alibaba.fastjson.JSONObject objAdr = datas.getJSONObject(i);
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.IMAGE_URL, objAdr.getString("avatar"))
                        .setField(CommonOb.MultipleFields.NAME, objAdr.getString("username"))
                        .setField(CommonOb.MultipleFields.TEXT, objAdr.getString("wechat"))
                        .setField(CommonOb.MultipleFields.STATUS, objAdr.getString("cellphone"))
                        .setField(CommonOb.MultipleFields.TAG, objAdr.getBooleanValue("is_call"))
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
