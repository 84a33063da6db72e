/*
 * Parses the bank card list response by reading the data array and turning each card object into a
 * MultipleItemEntity. The entities are appended to the inherited ENTITIES list, which convert
 * returns. An empty JSON string adds nothing and returns that list as it stands.
 */
package com.qualeza.latte.ec.mine.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 银行卡列表
 */
public class BankListDataConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();

        if (!TextUtils.isEmpty(jsonData)) {
            final com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonData);

            final com.alibaba.fastjson.JSONArray datas =
                    jsonObject.getJSONArray("data");
            final int size = datas.size();

            for (int i = 0; i < size; i++) {
                final com.alibaba.fastjson.JSONObject data = datas.getJSONObject(i);
                final String bankName = data.getString("bank_name");
                final String cardNo = data.getString("card_no");
                final String logo = data.getString("logo");
                // getIntValue yields 0 when type is absent, so such a card is stored with TAG 0.
                final int type = data.getIntValue("type");
                final String cardId = data.getString("card_id");
                // Every card starts with STATUS false. card_id is kept as a string under ID, and
                // the integer card type goes into TAG.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.IMAGE_URL, logo)
                        .setField(CommonOb.MultipleFields.TITLE, bankName)
                        .setField(CommonOb.MultipleFields.TEXT, cardNo)
                        .setField(CommonOb.MultipleFields.STATUS, false)
                        .setField(CommonOb.MultipleFields.TAG,type)
                        .setField(CommonOb.MultipleFields.ID,cardId)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
