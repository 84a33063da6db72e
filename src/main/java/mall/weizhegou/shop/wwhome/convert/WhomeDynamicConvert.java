/*
 * Turns the garden record answer into a flat row list: every entry of data.list adds one type 1
 * heading row carrying its date and two text fields, followed by one type 2 row for each of that
 * day's records. Rows are appended to the inherited ENTITIES list, which convert returns.
 * getJsonData must already hold the answer before convert runs.
 */
package mall.weizhegou.shop.wwhome.convert;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * The garden's record (v1/wei-home/dynamic) as DynamicAdapter's rows: a day's heading (type 1,
 * with who took water from whom) and then its entries (type 2).
 */
public class WhomeDynamicConvert extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // The day list sits inside the "data" object; when "list" is absent the size below is 0
        // and no rows are added.
        JSONArray days = JSONObject.parseObject(getJsonData()).getJSONObject("data").getJSONArray("list");
        int size = days == null ? 0 : days.size();
        for (int i = 0; i < size; i++) {
            JSONObject day = days.getJSONObject(i);
            // The heading goes in before its records so the adapter meets each day's entries right
            // after it; two days with 3 and 0 records give the types 1, 2, 2, 2, 1.
            ENTITIES.add(MultipleItemEntity.builder().setItemType(1)
                    .setField(CommonOb.CommonFields.TIME, day.getString("date"))
                    .setField(CommonOb.ExtendFields.EXTEND_1, day.getString("steal_words"))
                    .setField(CommonOb.ExtendFields.EXTEND_2, day.getString("stolen_words"))
                    .build());
            // A day without "records" counts as having none and still gets its heading.
            JSONArray records = day.getJSONArray("records");
            int count = records == null ? 0 : records.size();
            for (int j = 0; j < count; j++) {
                JSONObject r = records.getJSONObject(j);
                // Integer fields read with getIntValue become 0 when the key is missing; EXTEND_7
                // starts false on every entry.
                ENTITIES.add(MultipleItemEntity.builder().setItemType(2)
                        .setField(CommonOb.CommonFields.ID, r.getIntValue("id"))
                        .setField(CommonOb.CommonFields.USERID, r.getString("uid"))
                        .setField(CommonOb.MultipleFields.IMAGE_URL, r.getString("avatar"))
                        .setField(CommonOb.MultipleFields.NAME, r.getString("nickname"))
                        .setField(CommonOb.CommonFields.TEXT, r.getString("content"))
                        .setField(CommonOb.CommonFields.TIME, r.getString("time"))
                        .setField(CommonOb.MultipleFields.NUMBER, r.getString("desc"))
                        .setField(CommonOb.ExtendFields.EXTEND_14, r.getIntValue("is_self"))
                        .setField(CommonOb.MultipleFields.STATUS, r.getIntValue("is_stealed"))
                        .setField(CommonOb.ExtendFields.EXTEND_13, r.getIntValue("check"))
                        .setField(CommonOb.ExtendFields.EXTEND_7, false)
                        .build());
            }
        }
        return ENTITIES;
    }
}
