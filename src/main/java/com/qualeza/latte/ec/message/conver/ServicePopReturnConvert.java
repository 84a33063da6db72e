/*
 * Builds the after-sales pick list from the JSON answer. For each case under data.items, it first
 * builds that case's goods rows, then one case row that holds them, appending to ENTITIES in the
 * answer's order. The raw goods array is stored next to the built rows, so a picked case still has
 * its goods exactly as received.
 */
package com.qualeza.latte.ec.message.conver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * The member's after-sales cases for the service chat's pick list (v1/sales/list-history,
 * data.items[]): one row (type 14) per case with its number, state, latest progress and goods;
 * EXTEND_13 keeps the goods for the card sent to the chat.
 */
public class ServicePopReturnConvert extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final JSONArray items = JSON.parseObject(getJsonData()).getJSONObject("data").getJSONArray("items");
        // A missing items array gives a size of 0, so the list comes back with no new rows.
        for (int i = 0, size = items == null ? 0 : items.size(); i < size; i++) {
            final JSONObject item = items.getJSONObject(i);
            // A case without goods gets an empty array, so its row still appears with an empty
            // goods list and EXTEND_13 is never null.
            final JSONArray goods = item.getJSONArray("goods") == null ? new JSONArray() : item.getJSONArray("goods");
            final ArrayList<MultipleItemEntity> rows = new ArrayList<>();
            for (int k = 0; k < goods.size(); k++) {
                final JSONObject good = goods.getJSONObject(k);
                rows.add(MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.IMAGE_URL, good.getString("goods_thumb"))
                        .setField(CommonOb.CommonFields.TITLE, good.getString("goods_name"))
                        .setField(CommonOb.CommonFields.PRICE, good.getDoubleValue("display_sale_price"))
                        .setField(CommonOb.CommonFields.TEXT, good.getString("sku_properties_name"))
                        .setField(CommonOb.ShopCartItemFields.NUMBER, good.getIntValue("nums"))
                        .setField(CommonOb.MultipleFields.TAG, item.getString("type_name"))
                        .build());
            }
            ENTITIES.add(MultipleItemEntity.builder()
                    .setItemType(14)
                    .setField(CommonOb.CommonFields.ID, item.getIntValue("id"))
                    .setField(CommonOb.MultipleFields.TITLE, item.getString("return_sn"))
                    .setField(CommonOb.MultipleFields.SUBTITLE, item.getString("status_name"))
                    .setField(CommonOb.ShopCartItemFields.DESC, item.getString("progress"))
                    .setField(CommonOb.CommonFields.LIST, rows)
                    .setField(CommonOb.ExtendFields.EXTEND_13, goods)
                    .build());
        }
        return ENTITIES;
    }
}
