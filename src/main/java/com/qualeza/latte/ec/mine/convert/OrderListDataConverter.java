/*
 * Converts order JSON into recycler rows. convert() expands each order in data.items into a header
 * row of type 11, one type 12 row per goods entry in its orderExtend array, and a type 5 footer
 * row that gathers order-wide fields; as it goes it records in mTimes the footer's list position
 * mapped to pay_overtime scaled by 1000. convertComment and convertReturnComment each turn a flat
 * data array into one row per element (type 8 or 612) that embeds a one-element list holding a
 * type 12 goods row. timesAfterRemoval rebuilds the position-keyed timing map after an order's
 * rows are taken out, so callers keep mTimes in step with the list. setType must be called before
 * convert() for mType to reach the rows.
 */
package com.qualeza.latte.ec.mine.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleEntityBuilder;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListDataConverter extends DataConverter {
  /**
   * Copied into EXTEND_5 of every goods and footer row built by convert(); it stays 0 until
   * setType is called.
   */
  private int mType;
  /**
   * Keys are decimal strings of footer positions in ENTITIES and values are the scaled
   * pay_overtime, so a key stays meaningful only while the list keeps that order.
   */
  private HashMap<String,Long> mTimes = new HashMap();

  public void setType(int mType) {
    this.mType = mType;
  }

  public HashMap<String, Long> getmTimes() {
    return mTimes;
  }

  /**
   * Replaces the held map; the next convert() clears whichever map is held, so a map passed in
   * here is emptied by that call.
   */
  public void setmTimes(HashMap<String, Long> mTimes) {
    this.mTimes = mTimes;
  }

  //商品的核心处理
  @Override
  public ArrayList<MultipleItemEntity> convert() {
    // Only the timing map is reset here, not ENTITIES, so the positions recorded below count every
    // row already in the list.
    mTimes.clear();
    final String jsonData = getJsonData();
    if (!TextUtils.isEmpty(jsonData)) {
      final JSONObject data = JSON.parseObject(jsonData).getJSONObject("data");
      //商品details的架子
      final JSONArray dataArray = data.getJSONArray("items");
      ArrayList<String> skuidList = new ArrayList<>();
      final int size = dataArray.size();
      for (int i = 0; i < size; i++) {
        final JSONObject item = dataArray.getJSONObject(i);

        // Filled only from the first goods entry and attached to the footer row as its TYPE field;
        // with no goods entries it keeps its default field values.
        AutoConverObject autoConverObject = new AutoConverObject();

        final String code = item.getString("order_sn");
        final int order_type = item.getIntValue("order_type");
        final int status = item.getIntValue("status");
        final int out_ware = item.getIntValue("out_ware");
        final int show_edit_address = item.getIntValue("show_edit_address");
        final int goods_sale_type = item.getIntValue("goods_sale_type");
        final String status_name = item.getString("status_name");
        final int id = item.getIntValue("id");
        final boolean is_award = item.getBooleanValue("is_award");
        final int is_goods_manual = item.getIntValue("is_goods_manual");
        final int type = item.getIntValue("type");
        final int export_record = item.getIntValue("export_record");
        final int goods_status = item.getIntValue("goods_status");
        final String express_code = item.getString("express_code");
        final String logistics_sn = item.getString("logistics_sn");
        final String logistics_sn_new = item.getString("logistics_sn_new");
        final String receiver_name = item.getString("receiver_name");
        final String receiver_mobile = item.getString("receiver_mobile");
        final String receiver_address = item.getString("receiver_address");

        final double actualFee = item.getDoubleValue("actual_fee");
        int otherpay_uid = item.getIntValue("otherpay_uid");
        long otherpay_overtime = item.getLongValue("pay_overtime");
        String otherpayAvatar = item.getString("otherpay_avatar");

        String skuId = item.getString("sku_id");

        final int chgReviewBtn = item.getIntValue("chg_review_btn");

        // Starts as the order's own properties value but is overwritten by the first goods entry's
        // sku_properties_name whenever orderExtend is non-empty; the result goes to the footer's
        // EXTEND_14.
        String properties = item.getString("properties");
        String sale_over_day_name = item.getString("sale_over_day_name");

        final int prescription_status = item.getIntValue("prescription_status");

        //药房
        int prescriptionStep = -1;
        JSONObject prescriptionNotice = item.getJSONObject("prescription_notice");
        if (EmptyUtils.isNotEmpty(prescriptionNotice)) {
          prescriptionStep = prescriptionNotice.getIntValue("step");
        }

        //信用
        int creditShowPay = 0;
        if (item.containsKey("credit_notice")) {
          final JSONObject credit_notice = item.getJSONObject("credit_notice");
          if (credit_notice != null) {
            creditShowPay = credit_notice.getIntValue("show_pay");
          }
        }

        //奖励进度条
        final int showBar = item.getIntValue("show_bar");
        final String imgBtn = item.getString("img_btn");
        final String motivateWords = item.getString("motivate_words");

        final MultipleItemEntity entity = MultipleItemEntity.builder()
            .setItemType(11)
            .setField(CommonOb.MultipleFields.TEXT, code)
            .setField(CommonOb.MultipleFields.STATUS, (out_ware == 1) ? 8 : status)
            .setField(CommonOb.MultipleFields.NAME, status_name)
            .setField(CommonOb.MultipleFields.ID, id)
            .setField(CommonOb.MultipleFields.TAG, type)
            .setField(CommonOb.MultipleFields.TIME, goods_sale_type)
            .setField(CommonOb.ExtendFields.EXTEND_5, type)
            .setField(CommonOb.MultipleFields.ORDER_SN, code)
            .setField(CommonOb.MultipleFields.ORDER_TYPE, order_type)
            .build();
        ENTITIES.add(entity);
        //子项商品处理
        final JSONArray orderExtend = item.getJSONArray("orderExtend");
        final int sizeChild = orderExtend.size();
        List<Long> goodsIds = new ArrayList<>();
        String thumb = "";
        // These defaults reach the footer only when orderExtend is empty: thumb "", platform "2",
        // goods id 0 and an empty goodsIds list.
        String platformType = "2";
        int goodsIdTemp = 0;
        for (int j = 0; j < sizeChild; j++) {
          //订单状态的类型对应的商品信息
          final JSONObject entry = orderExtend.getJSONObject(j);
          final int childId = entry.getIntValue("id");
          // After the loop goodsIdTemp holds the last entry's goods_id, which becomes the footer's
          // GOODS_ID, while goodsIds keeps every entry's id in order for EXTEND_97.
          goodsIdTemp = entry.getIntValue("goods_id");
          goodsIds.add((long) goodsIdTemp);
          final int buyCount = entry.getIntValue("nums");
          // Like platformType below, thumb ends up holding the last entry's value, which the
          // footer stores in EXTEND_15.
          thumb = entry.getString("goods_thumb");
          final String title = entry.getString("goods_name");
          String deatil = entry.getString("sku_properties_name");//goods details
          if (j == 0) {
            properties = deatil;
          }

          final double displayPrice = entry.getDoubleValue("display_sale_price");
          // Overwrites the "2" default on every pass, so the footer gets the last entry's
          // platform_type, or null if that entry lacks the key.
          platformType = entry.getString("platform_type");
          final MultipleItemEntity orderItemEntity = MultipleItemEntity.builder()
              .setItemType(12)
              .setField(CommonOb.MultipleFields.ID, id)
              .setField(CommonOb.MultipleFields.ORDER_SN, code)
              .setField(CommonOb.MultipleFields.ORDER_TYPE, order_type)
              .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
              .setField(CommonOb.MultipleFields.TITLE, title)
              .setField(CommonOb.MultipleFields.TEXT, deatil)
              .setField("price", displayPrice)
              .setField("number", buyCount)
              .setField(CommonOb.MultipleFields.GOODS_ID, childId)
              .setField(CommonOb.MultipleFields.NAME, receiver_name)
              .setField(CommonOb.MultipleFields.TAG, receiver_mobile)
              .setField(CommonOb.MultipleFields.TIME, goods_sale_type)
              .setField(CommonOb.ExtendFields.EXTEND_9, type)
              .setField(CommonOb.ExtendFields.EXTEND_1, export_record)
              .setField(CommonOb.ExtendFields.EXTEND_5, mType)
              .setField(CommonOb.ExtendFields.EXTEND_14, actualFee)
              .setField(CommonOb.ExtendFields.EXTEND_13, otherpayAvatar)
              .setField(CommonOb.MultipleFields.STATUS, (out_ware == 1) ? 8 : status)
              .setField(CommonOb.MultipleFields.ORDER_ID, otherpay_uid)
              .setField(CommonOb.ExtendFields.EXTEND_98, prescriptionStep)
              .setField(CommonOb.ExtendFields.EXTEND_22, prescription_status)
              .build();
          // True only for the final goods row of the order: with 3 entries only j = 2 qualifies,
          // with 1 entry j = 0 does; both cases reduce to j == sizeChild - 1.
          boolean isGoodsExtend5 = (sizeChild > 1 && j == (sizeChild - 1)) || (sizeChild == 1 && j == 0);
          orderItemEntity.setField(CommonOb.ExtendFields.EXTEND_10, isGoodsExtend5);
          ENTITIES.add(orderItemEntity);

          skuidList.add(thumb);
          // The summary takes title, detail, image and price from the first entry, but number is
          // the count of goods entries, not the nums quantity.
          if (j == 0) {
            autoConverObject.title = title;
            autoConverObject.subTitle = deatil;
            autoConverObject.picImg = thumb;
            autoConverObject.price = displayPrice + "";
            autoConverObject.number = sizeChild;
          }
        }
        // The builder is started separately and then continued below, so every field set here and
        // after ends up on the same footer entity.
        final MultipleEntityBuilder builder1 = MultipleItemEntity.builder()
            .setItemType(5)
            .setField(CommonOb.MultipleFields.TITLE, actualFee)
            .setField(CommonOb.MultipleFields.IMAGE_URL, otherpayAvatar)
            .setField(CommonOb.MultipleFields.ORDER_ID, otherpay_uid);
        final MultipleItemEntity orderTimeEntity = builder1
            .setField(CommonOb.MultipleFields.STATUS, (out_ware == 1) ? 8 : status)
            .setField(CommonOb.MultipleFields.ID, id)
            .setField(CommonOb.MultipleFields.LEFT, express_code)
            .setField(CommonOb.MultipleFields.RIGHT, EmptyUtils.isNotEmpty(logistics_sn_new) ? logistics_sn_new : logistics_sn)
            .setField(CommonOb.MultipleFields.GOODS_ID, goodsIdTemp)
            .setField(CommonOb.MultipleFields.TEXT, type)
            .setField(CommonOb.MultipleFields.TAG, code)
            .setField(CommonOb.MultipleFields.TIME, goods_sale_type)
            .setField(CommonOb.MultipleFields.TYPE, autoConverObject)
            .setField(CommonOb.ExtendFields.EXTEND_1, export_record)
            .setField(CommonOb.ExtendFields.EXTEND_5, mType)
            .setField(CommonOb.ExtendFields.EXTEND_9, platformType)
            .setField(CommonOb.ExtendFields.EXTEND_14, properties)
            .setField(CommonOb.ExtendFields.EXTEND_13, goods_status)
            .setField(CommonOb.ExtendFields.EXTEND_12, is_award)
            .setField(CommonOb.ExtendFields.EXTEND_16, sale_over_day_name)
            .setField(CommonOb.ExtendFields.EXTEND_15, thumb)
            .setField(CommonOb.ExtendFields.EXTEND_99, skuId)
            .setField(CommonOb.ExtendFields.EXTEND_17, chgReviewBtn)
            .setField(CommonOb.ExtendFields.EXTEND_98, creditShowPay)
            .setField(CommonOb.ExtendFields.EXTEND_22, prescriptionStep)
            .setField(CommonOb.ExtendFields.EXTEND_97, goodsIds)
            .setField(CommonOb.ExtendFields.EXTEND_96, receiver_address)
            .setField(CommonOb.ExtendFields.EXTEND_95, receiver_mobile)
            .setField(CommonOb.ExtendFields.EXTEND_94, receiver_name)
            .setField(CommonOb.ExtendFields.EXTEND_10, show_edit_address)//是否显示可修改地址
            .setField(CommonOb.ExtendFields.EXTEND_11, showBar)//是否显示进度条
            .setField(CommonOb.ExtendFields.EXTEND_83, imgBtn)//返回banner url
            .setField(CommonOb.ExtendFields.EXTEND_84, motivateWords)
            .setField(CommonOb.MultipleFields.ORDER_SN, code)
            .setField(CommonOb.ExtendFields.EXTEND_44, is_goods_manual)
            .build();
        ENTITIES.add(orderTimeEntity);
        // Position of the footer just appended: starting from an empty list, an order with 2 goods
        // puts its header at 0, goods at 1 and 2 and its footer at 3, so the key is "3".
        final int LAST_INDEX = ENTITIES.size() - 1;
        // Only positive pay_overtime values are recorded, each multiplied by 1000, so 1800 is
        // stored as 1800000 under the footer's position.
        if (otherpay_overtime > 0) {
          mTimes.put(String.valueOf(LAST_INDEX), otherpay_overtime * 1000);
        }
      }
    }
    return ENTITIES;
  }

  /**
   * Appends to ENTITIES without clearing it; the data array sits directly under the root, and a
   * missing array yields no new rows.
   */
  public List<MultipleItemEntity> convertComment(int type) {
    final String jsonData = getJsonData();
    if (!TextUtils.isEmpty(jsonData)) {
      //商品details的架子
      final JSONArray dataArray = JSON.parseObject(jsonData).getJSONArray("data");
      final int size = (dataArray == null) ? 0 : dataArray.size();
      for (int i = 0; i < size; i++) {
        final JSONObject item = dataArray.getJSONObject(i);
        final String code = item.getString("order_sn");
        final String status = item.getString("status");
        final int order_id = item.getIntValue("order_id");
        final int is_review = item.getIntValue("is_review");
        final String price_total = item.getString("actual_fee");
        final String name = item.getString("receiver_name");
        final String mobile = item.getString("receiver_mobile");
        // A fresh one-element list per record, carried inside the outer row's TEXT field so the
        // outer row holds its own goods row.
        List<MultipleItemEntity> list = new ArrayList<>();
        int goods_id = item.getIntValue("goods_id");
        final int num = item.getIntValue("num");
        final int order_type = item.getIntValue("order_type");
        final String thumb = item.getString("img");
        final String title = item.getString("goods_title");
        final String detail = item.getString("sku_name");
        final double price = item.getDoubleValue("price");
        final String platformType = item.getString("platform_type");
        // order_type is stored twice, under IS_CREDIT and ORDER_TYPE, on both the goods row and
        // the outer row.
        final MultipleItemEntity goods_entity = MultipleItemEntity.builder()
            .setItemType(12)
            .setField(CommonOb.MultipleFields.ORDER_ID, order_id)
            .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
            .setField(CommonOb.MultipleFields.TITLE, title)
            .setField(CommonOb.MultipleFields.TEXT, detail)
            .setField("price", price)
            .setField("number", num)
            .setField(CommonOb.MultipleFields.GOODS_ID, goods_id)
            .setField(CommonOb.ExtendFields.EXTEND_9, platformType)
            .setField(CommonOb.GoodFields.IS_CREDIT, order_type)
            .setField(CommonOb.MultipleFields.ORDER_TYPE, order_type)
            .build();
        list.add(goods_entity);
        final MultipleItemEntity orderItemEntity = MultipleItemEntity.builder()
            .setItemType(8)
            .setField(CommonOb.MultipleFields.PRICE, price_total)
            .setField(CommonOb.MultipleFields.STATUS, is_review)
            .setField(CommonOb.MultipleFields.STATUS_NAME, status)
            .setField(CommonOb.MultipleFields.TITLE, "收货人：" + name + "(" + mobile + ")")
            .setField(CommonOb.MultipleFields.ORDER_ID, order_id)
            .setField(CommonOb.MultipleFields.GOODS_ID, goods_id)
            .setField(CommonOb.MultipleFields.TYPE, type)
            .setField(CommonOb.MultipleFields.TAG, code)
            .setField(CommonOb.MultipleFields.TEXT, list)
            .setField(CommonOb.ExtendFields.EXTEND_9, platformType)
            .setField(CommonOb.GoodFields.IS_CREDIT, order_type)
            .setField(CommonOb.MultipleFields.ORDER_TYPE, order_type)
            .build();
        ENTITIES.add(orderItemEntity);
      }
    }
    return ENTITIES;
  }

  /**
   * Mirrors convertComment for sale records: sale_id fills ORDER_ID, sale_sn fills TAG, the
   * record's own type string fills TYPE, and microbean goes to EXTEND_44 on both rows.
   */
  public List<MultipleItemEntity> convertReturnComment(int type) {
    final String jsonData = getJsonData();
    if (!TextUtils.isEmpty(jsonData)) {
      //商品details的架子
      final JSONArray dataArray = JSON.parseObject(jsonData).getJSONArray("data");
      final int size = (dataArray == null) ? 0 : dataArray.size();
      for (int i = 0; i < size; i++) {
        final JSONObject item = dataArray.getJSONObject(i);
        final String sale_sn = item.getString("sale_sn");
        final String status = item.getString("status");
        final int sale_id = item.getIntValue("sale_id");
        final int is_review = item.getIntValue("is_review");
        final String actual_fee = item.getString("actual_fee");
        final String name = item.getString("receiver_name");
        final String mobile = item.getString("receiver_mobile");
        String type_name = item.getString("type");
        List<MultipleItemEntity> list = new ArrayList<>();
        int goodsId = item.getIntValue("goods_id");
        final int order_type = item.getIntValue("order_type");
        final int num = item.getIntValue("num");
        final String thumb = item.getString("img");
        final String platformType = item.getString("platform_type");
        final String title = item.getString("goods_title");
        final String detail = item.getString("sku_name");
        final double price = item.getDoubleValue("price");
        // microbean is read with getDoubleValue, so a missing value stores 0.0.
        final MultipleItemEntity goodsEntity = MultipleItemEntity.builder()
            .setItemType(12)
            .setField(CommonOb.MultipleFields.ORDER_ID, sale_id)
            .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
            .setField(CommonOb.MultipleFields.TITLE, title)
            .setField(CommonOb.MultipleFields.TEXT, detail)
            .setField("price", price)
            .setField("number", num)
            .setField(CommonOb.MultipleFields.TYPE, type_name)
            .setField(CommonOb.MultipleFields.GOODS_ID, goodsId)
            .setField(CommonOb.ExtendFields.EXTEND_9, platformType)
            .setField(CommonOb.GoodFields.IS_CREDIT, order_type)
            .setField(CommonOb.MultipleFields.ORDER_TYPE, order_type)
            .setField(CommonOb.ExtendFields.EXTEND_44,
                item.getDoubleValue("microbean"))
            .build();
        list.add(goodsEntity);
        // The outer row uses item type 612 instead of 8, and unlike convertComment it sets no
        // EXTEND_9 platform field.
        final MultipleItemEntity orderItemEntity = MultipleItemEntity.builder()
            .setItemType(612)
            .setField(CommonOb.MultipleFields.PRICE, actual_fee)
            .setField(CommonOb.MultipleFields.STATUS, is_review)
            .setField(CommonOb.MultipleFields.STATUS_NAME, status)
            .setField(CommonOb.MultipleFields.TITLE, "收货人：" + name + "(" + mobile + ")")
            .setField(CommonOb.MultipleFields.ORDER_ID, sale_id)
            .setField(CommonOb.MultipleFields.GOODS_ID, goodsId)
            .setField(CommonOb.MultipleFields.TYPE, type_name)
            .setField(CommonOb.MultipleFields.TAG, sale_sn)
            .setField(CommonOb.MultipleFields.TEXT, list)
            .setField(CommonOb.GoodFields.IS_CREDIT, order_type)
            .setField(CommonOb.MultipleFields.ORDER_TYPE, order_type)
            .setField(CommonOb.ExtendFields.EXTEND_44,
                item.getDoubleValue("microbean"))
            .build();
        ENTITIES.add(orderItemEntity);

      }
    }
    return ENTITIES;
  }

  /**
   * The countdown keys are row positions. After one order's rows (removed, highest first) are
   * taken out of the list, keys below them stay, keys on them are dropped and keys after them
   * move up by the removed count.
   */
  public static HashMap<String, Long> timesAfterRemoval(Map<String, Long> times, List<Integer> removed) {
    // removed must be non-empty and ordered highest first: the first element is taken as the top
    // of the removed range and the last as its bottom, and an empty list throws.
    int highest = removed.get(0);
    int lowest = removed.get(removed.size() - 1);
    HashMap<String, Long> shifted = new HashMap<>();
    // Every key from lowest to highest inclusive is dropped. With removed [7, 6, 5, 4] and keys
    // "3", "7" and "11", "3" is kept, "7" is dropped and "11" becomes "7"; a key that is not a
    // decimal number makes Integer.valueOf throw.
    for (Map.Entry<String, Long> entry : times.entrySet()) {
      int key = Integer.valueOf(entry.getKey());
      if (key < lowest) {
        shifted.put(entry.getKey(), entry.getValue());
      } else if (key > highest) {
        shifted.put(String.valueOf(key - removed.size()), entry.getValue());
      }
    }
    // A new map is returned and the input is left unchanged, so the caller must store the result,
    // for example through setmTimes.
    return shifted;
  }
}
