/*
 * Turns the data.giftGoods array of a JSON response into grid cells for a list adapter. Each gift
 * good becomes a MultipleItemEntity of item type 30 that carries its title, price, thumbnail, id
 * and SKU id, along with spacing values and a first-item flag. The cells are added to the
 * inherited ENTITIES list, which convert returns.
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

public class ShopKeeperDataConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String json = getJsonData();
        // An empty or null response skips parsing, and the list is returned as it stands.
        if (!TextUtils.isEmpty(json)) {
            final JSONArray dataArray = JSON.parseObject(json).getJSONObject("data").getJSONArray("giftGoods");

            // A missing giftGoods array counts as zero items, so the loop does not run.
            int size=dataArray == null ? 0 : dataArray.size();
            ArrayList<MultipleItemEntity> entities = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                final String thumb = data.getString("thumb");
                final String title = data.getString("title");
                // getIntValue and getDoubleValue give 0 when a key is absent, so a missing id,
                // sku_id or shop_price becomes 0 rather than throwing.
                final int id = data.getIntValue("id");
                final int skuId = data.getIntValue("sku_id");
                final double price=data.getDoubleValue("shop_price");

                // Each cell spans one column. LEFT is always 12, while RIGHT is 12 only at odd
                // indexes: i=0 gets 0, i=1 gets 12 and i=2 gets 0. STATUS is true for the first
                // gift only, and the SKU id goes into the ORDER_ID slot.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(30)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 1)
                        .setField(CommonOb.MultipleFields.TITLE, title)
                        .setField(CommonOb.GoodFields.SHOP_PRICE,price)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
                        .setField(CommonOb.MultipleFields.ID, id)
                        .setField(CommonOb.MultipleFields.ORDER_ID, skuId)
                        .setField(CommonOb.MultipleFields.LEFT, 12)
                        .setField(CommonOb.MultipleFields.RIGHT, i%2==1?12:0)
                        .setField(CommonOb.MultipleFields.STATUS, i==0)
                        .build();
                ENTITIES.add(entity);

            }
        }

        return ENTITIES;
    }
}
