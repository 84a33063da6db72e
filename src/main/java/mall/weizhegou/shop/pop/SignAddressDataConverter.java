/*
 * Turns a JSON address-list response into MultipleItemEntity rows in the converter's ENTITIES
 * list. The list is cleared first, so each call returns only the latest parse. It reads data.items
 * and copies each row's id, name, phone, full address, id card and two tag descriptions into
 * fields, mapping is_default to booleans.
 */
package mall.weizhegou.shop.pop;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class SignAddressDataConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        ENTITIES.clear();
        final String jsonStr = getJsonData();
        // Null or empty JSON yields an empty list. A response without a data object fails at
        // getJSONArray, because data is then null.
        if (!TextUtils.isEmpty(jsonStr)) {
            final JSONObject dataJson = JSON.parseObject(jsonStr);
            final JSONObject data = dataJson.getJSONObject("data");
            final JSONArray itemArr = data.getJSONArray("items");
            // A missing items array counts as zero rows rather than failing.
            int count = itemArr == null ? 0 : itemArr.size();

            for (int i = 0; i < count; i++) {
                JSONObject jItem = itemArr.getJSONObject(i);

                // getIntValue gives 0 for a missing key, so an absent is_default reads as not
                // default.
                int is_default = jItem.getIntValue("is_default");

                int id = jItem.getIntValue("id");

                String name = jItem.getString("name");

                String full_address = jItem.getString("full_address");

                jItem.getString("address");

                String id_card = jItem.getString("id_card");

                String phone = jItem.getString("phone");

                String adressTagDesc = jItem.getString("address_tag_desc");

                String relationTagDesc = jItem.getString("relation_tag_desc");

                // The default flag is stored twice, under TAG and under DEFAULT, and ITEM_TYPE is
                // 1 for every row.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 1)
                        .setField(CommonOb.MultipleFields.ID, id)
                        .setField(CommonOb.MultipleFields.TAG, is_default != 0)
                        .setField(CommonOb.AddressListFields.DEFAULT, is_default != 0)
                        .setField(CommonOb.AddressListFields.NAME, name)
                        .setField(CommonOb.AddressListFields.PHONE, phone)
                        .setField(CommonOb.AddressListFields.FULL_ADDRESS, full_address)
                        .setField(CommonOb.AddressListFields.IDCARD, id_card)
                        .setField(CommonOb.ExtendFields.EXTEND_1, adressTagDesc)
                        .setField(CommonOb.ExtendFields.EXTEND_2, relationTagDesc)
                        .build();
                ENTITIES.add(entity);

            }
        }
        return ENTITIES;
    }
}
