/*
 * Turns a JSON response holding goods under data.items into list rows, one MultipleItemEntity of
 * item type 8 per item. convert reads the raw text from getJsonData, appends each row to the
 * inherited ENTITIES list in array order and returns that same list.
 */
package com.qualeza.latte.ec.mine.convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.IndexFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;

public class GoodsShowLuckyConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        String text = getJsonData();
        // When the text is empty nothing is parsed, and ENTITIES is returned with whatever it
        // already holds.
        if(EmptyUtils.isNotEmpty(text)){
            JSONObject jo = JSON.parseObject(text);
            JSONObject data = jo.getJSONObject("data");
            JSONArray list = data.getJSONArray("items");
            // A missing items array counts as zero items, so the loop is skipped instead of being
            // run over null.
            int len = list == null ? 0 : list.size();
            for (int i = 0; i < len; i++) {
                JSONObject jo2 = list.getJSONObject(i);
                String thumb = jo2.getString("goods_thumb");
                String title = jo2.getString("goods_title");
                String subtitle = jo2.getString("goods_subtitle");
                // fastjson's getDoubleValue and getIntValue return 0 for absent or null keys, so a
                // missing price, stock, id or count becomes 0 rather than null.
                double shop_price = jo2.getDoubleValue("shop_price");
                int stock = jo2.getIntValue("stock");
                int isCouponConvert = jo2.getIntValue("is_coupon_convert");
                double market_price = jo2.getDoubleValue("market_price");
                double storePrice = jo2.getDoubleValue("store_price");
                int goodsId = jo2.getIntValue("goods_id");
                int id = jo2.getIntValue("id");
                // Only an exact 1 marks the item as sold out; 0, 2 or a missing key all give
                // false.
                boolean isSellOut = jo2.getIntValue("is_sell_out") == 1;
                int eachNum = jo2.getIntValue("each_num");
                // Every row has span size 12. Stock is stored under LASTNUMBER, the sold-out flag
                // under EXTEND_10 and each_num under EXTEND_1, so code that reads these slots gets
                // an int, a boolean and an int. USED_TAG holds show_stock_num as a raw string, or
                // null if the key is absent.
                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(8)
                        .setField(MultipleFields.SPAN_SIZE, 12)
                        .setField(MultipleFields.TITLE, title)
                        .setField(MultipleFields.SUBTITLE, subtitle)
                        .setField(GoodFields.STORE_PRICE, storePrice)
                        .setField(GoodFields.SHOP_PRICE, shop_price)
                        .setField(GoodFields.ORIGINAL_PRICE, market_price)
                        .setField(IndexFields.LASTNUMBER, stock)
                        .setField(MultipleFields.IMAGE_URL, thumb)
                        .setField(MultipleFields.ID, id)
                        .setField(MultipleFields.GOODS_ID, goodsId)
                        .setField(MultipleFields.USED_TAG, jo2.getString("show_stock_num"))
                        .setField(GoodFields.IS_COUPON_CONVERT, isCouponConvert)
                        .setField(ExtendFields.EXTEND_10, isSellOut)
                        .setField(ExtendFields.EXTEND_1, eachNum)
                        .build();
                // Rows keep the order of the JSON array.
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
