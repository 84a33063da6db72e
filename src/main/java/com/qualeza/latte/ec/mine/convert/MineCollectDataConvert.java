/*
 * Turns a JSON response whose entries sit under data.data into one MultipleItemEntity per entry.
 * Each row carries title, image, several prices and ids. Rows are appended to the inherited
 * ENTITIES list, which convert then returns. No item type is set on these rows.
 */
package com.qualeza.latte.ec.mine.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class MineCollectDataConvert extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String text = getJsonData();
        // Android's TextUtils.isEmpty is true for null or "", and in that case nothing is parsed.
        if (!TextUtils.isEmpty(text)) {
            final JSONObject jsonObject = JSON.parseObject(text);
            final JSONObject data = jsonObject.getJSONObject("data");
            final JSONArray dataArray = data.getJSONArray("data");
            // A missing inner data array gives a size of 0, so the response yields no rows.
            final int size = dataArray == null ? 0 : dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject arrayObject = dataArray.getJSONObject(i);
                String title = arrayObject.getString("title");
                String thumb = arrayObject.getString("thumb");
                // Absent numeric keys read as 0 through fastjson's getDoubleValue and getIntValue.
                final double shopPrice = arrayObject.getDoubleValue("shop_price");
                final double originalPrice = arrayObject.getDoubleValue("market_price");
                final double storePrice = arrayObject.getDoubleValue("store_price");
                final double partnerPrice = arrayObject.getDoubleValue("partner_price");
                // goods_sale_type is passed through unchanged as the STATUS value.
                int status = arrayObject.getIntValue("goods_sale_type");
                int goodsId = arrayObject.getIntValue("goods_id");
                int id = arrayObject.getIntValue("id");
                int isCredit = arrayObject.getIntValue("is_credit");
                int goodType = arrayObject.getIntValue("goods_type");
                // partner_price is stored in EXTEND_2 and goods_type in EXTEND_1. Readers must
                // fetch those slots as a double and an int respectively.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(MultipleFields.TITLE, title)
                        .setField(MultipleFields.IMAGE_URL, thumb)
                        .setField(GoodFields.SHOP_PRICE, shopPrice)
                        .setField(GoodFields.ORIGINAL_PRICE, originalPrice)
                        .setField(GoodFields.STORE_PRICE, storePrice)
                        .setField(ExtendFields.EXTEND_2, partnerPrice)
                        .setField(MultipleFields.STATUS, status)
                        .setField(MultipleFields.GOODS_ID, goodsId)
                        .setField(MultipleFields.ID, id)
                        .setField(GoodFields.IS_CREDIT, isCredit)
                        .setField(ExtendFields.EXTEND_1, goodType)
                        .build();
                // Rows are added in the order of the JSON array.
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
