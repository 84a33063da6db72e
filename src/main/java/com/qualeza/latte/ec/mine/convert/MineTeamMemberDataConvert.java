/*
 * Builds the rows of a team-member screen from a JSON response. convert() clears the inherited
 * ENTITIES list and appends, in fixed order, a row of item type 79 with four counts, a field-less
 * row of type 10, a row of type 80 with the current year-month and the item total, then one type
 * 81 row per member built by getListItems. convertMore() clears the same list and appends only
 * member rows, without the three leading rows. Both return the shared ENTITIES reference, so a
 * later call to either empties the list an earlier call handed out.
 */
package com.qualeza.latte.ec.mine.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MineTeamMemberDataConvert extends DataConverter {

  @Override
  public ArrayList<MultipleItemEntity> convert() {
    // Clearing first keeps repeated calls from piling up rows; an empty JSON string therefore
    // yields an empty list.
    ENTITIES.clear();
    final String jsonData = getJsonData();
    if (!TextUtils.isEmpty(jsonData)) {
      try {
        JSONObject dataJson = JSON.parseObject(jsonData).getJSONObject("data");
        final JSONArray dataArray = dataJson.getJSONArray("items");
        // fastjson's getIntValue yields 0 for a missing or null key, so absent counts show as 0
        // rather than failing.
        int vip_number = dataJson.getIntValue("normal_num");
        int shop_number = dataJson.getIntValue("store_num");
        int total_number = dataJson.getIntValue("total_num");
        int new_number = dataJson.getIntValue("today_incr_num");
        MultipleItemEntity header = MultipleItemEntity.builder()
          .setItemType(79)
          .setField("vip_number", vip_number)
          .setField("shop_number", shop_number)
          .setField("total_number", total_number)
          .setField("new_number", new_number)
          .build();
        ENTITIES.add(header);

        MultipleItemEntity lineEntity = MultipleItemEntity.builder()
          .setItemType(10)
          .build();
        ENTITIES.add(lineEntity);

        // The month shown is the device's current date formatted as a four-digit year, a hyphen
        // and a two-digit month, not a value from the response.
        String date = TimeUtils.date2String(Calendar.getInstance().getTime(), new SimpleDateFormat("yyyy-MM"));
        // This parses the JSON string a second time only to read items_num from the same data
        // object that dataJson already holds.
        int total = JSON.parseObject(jsonData).getJSONObject("data").getIntValue("items_num");
        MultipleItemEntity totalEntity = MultipleItemEntity.builder()
          .setItemType(80)
          .setField(CommonOb.MultipleFields.TIME, date)
          .setField(CommonOb.MultipleFields.TEXT, total)
          .build();
        ENTITIES.add(totalEntity);

        ArrayList<MultipleItemEntity> listItems = getListItems(dataArray);
        ENTITIES.addAll(listItems);
      } catch (Exception e) {
        MultipleItemEntity header = MultipleItemEntity.builder()
          .setItemType(79)
          .setField("vip_number", 0)
          .setField("shop_number", 0)
          .setField("total_number", 0)
          .setField("new_number", 0)
          .build();
        ENTITIES.add(header);
        MultipleItemEntity lineEntity = MultipleItemEntity.builder()
          .setItemType(10)
          .build();
        ENTITIES.add(lineEntity);

        String date = TimeUtils.date2String(Calendar.getInstance().getTime(), new SimpleDateFormat("yyyy-MM"));
        int total = 0;
        MultipleItemEntity totalEntity = MultipleItemEntity.builder()
          .setItemType(80)
          .setField(CommonOb.MultipleFields.TIME, date)
          .setField(CommonOb.MultipleFields.TEXT, total)
          .build();
        ENTITIES.add(totalEntity);
      }
    }
    return ENTITIES;
  }

  /**
   * Unlike convert(), nothing here is caught, so a response without a data object makes the call
   * throw to its caller instead of producing rows.
   */
  public ArrayList<MultipleItemEntity> convertMore() {
    ENTITIES.clear();
    final String jsonData = getJsonData();
    if (!TextUtils.isEmpty(jsonData)) {
      final JSONObject data = JSON.parseObject(jsonData).getJSONObject("data");
      final JSONArray dataArray = data.getJSONArray("items");
      ENTITIES.addAll(getListItems(dataArray));
    }
    return ENTITIES;
  }

  /**
   * A null array gives an empty list; otherwise each element maps username to NAME, type_name to
   * TAG, created_at to TIME and photo to IMAGE_URL on a type 81 row, keeping the array's order.
   */
  private ArrayList<MultipleItemEntity> getListItems(JSONArray dataArray) {
    ArrayList<MultipleItemEntity> entities = new ArrayList<>();
    final int size = dataArray == null ? 0 : dataArray.size();
    for (int i = 0; i < size; i++) {
      final JSONObject item = dataArray.getJSONObject(i);

      final String nickname = item.getString("username");
      String cellphone = item.getString("type_name");
      String create_time = item.getString("created_at");
      String avatar = item.getString("photo");

      final MultipleItemEntity entity = MultipleItemEntity.builder()
        .setItemType(81)
        .setField(CommonOb.MultipleFields.NAME, nickname)
        .setField(CommonOb.MultipleFields.TIME, create_time)
        .setField(CommonOb.MultipleFields.IMAGE_URL, avatar)
        .setField(CommonOb.MultipleFields.TAG, cellphone)
        .build();
      entities.add(entity);
    }
    return entities;
  }
}
