/*
 * Turns coupon JSON responses into MultipleItemEntity rows for coupon lists, with one method per
 * response shape. convert and convertExchangeFree both read a top-level data array and build item
 * type 3 rows whose STATUS is the dataType field, so setDataType must run first; they differ in
 * the key names they read and the extra fields they set. convertCouponCenter reads data.items and
 * builds item type 8 rows with a fixed coupon-centre status, a title carrying the remaining count,
 * and an optional refund note. Every method clears the inherited ENTITIES list, refills it and
 * returns it, so a later call on the same converter replaces the earlier result in that list.
 */
package com.qualeza.latte.ec.cart;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public final class CouponDataConverter extends DataConverter {
    //数据管理
    private CouponType dataType = CouponType.TYPE_MINE_UNDO;

    public CouponType getDataType() {
        return dataType;
    }

    /**
     * The value given here is copied into MultipleFields.STATUS of every row from convert and
     * convertExchangeFree. Without a call it stays TYPE_MINE_UNDO, and convertCouponCenter ignores
     * it.
     */
    public void setDataType(CouponType dataType) {
        this.dataType = dataType;
    }


    @Override
    public ArrayList<MultipleItemEntity> convert() {
        ENTITIES.clear();
        final String couponJson = getJsonData();
        if (!TextUtils.isEmpty(couponJson)) {
            final JSONObject coupons = JSON.parseObject(couponJson);
            // Here the data key holds the array itself, unlike convertCouponCenter, which reads
            // data.items.
            JSONArray dataArray = coupons.getJSONArray("data");
            int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                final String end_time = data.getString("end_time");
                final String time = data.getString("time");
                // getDoubleValue gives 0 for a missing key, and String.valueOf later stores 5 as
                // "5.0" and a missing max as "0.0".
                final double max = data.getDoubleValue("max");
                final String money = data.getString("money");
                final String name = data.getString("name");
                final String cid = data.getString("cid");
                final String named_username = data.getString("named_username");
                String remark = data.getString("remark");
                // When remark is empty, the text under coupon.remark is used instead. Any
                // exception in this lookup, such as one thrown when the coupon key holds null, is
                // swallowed and the remark stays as first read.
                try {
                    if (TextUtils.isEmpty(remark)) {
                        if (data.containsKey("coupon")) {
                            final JSONObject couponJSONObj = data.getJSONObject("coupon");
                            remark = couponJSONObj.getString("remark");
                        }
                    }
                } catch (Exception e) {
                }
                // getIntValue returns 0 for missing keys, so an absent is_receive, id, expire_flag
                // or delflag becomes 0 in its row.
                final int isReceive = data.getIntValue("is_receive");
                final String receiveDesc = data.getString("receive_desc");
                final String cpnActivityId = data.getString("cpn_activity_id");
                final int dataId = data.getIntValue("id");
                // EXTEND_14 becomes true only when this equals exactly 1; 0, 2 or a missing flag
                // give false.
                final int expireFlag = data.getIntValue("expire_flag");
                final int delflag = data.getIntValue("delflag");


                // An empty or null remark is stored as "" so TITLE is never null. Of the three
                // methods, only convert sets PF_TEMP_ID, and always to 1.
                final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 3)
                        .setField(CommonOb.MultipleFields.TITLE, TextUtils.isEmpty(remark) ? "" : remark)
                        .setField(CommonOb.MultipleFields.TEXT, name)
                        .setField(CommonOb.MultipleFields.TIME, time)
                        .setField(FavourableConditionFields.CONDITION, data.getString("title_display"))
                        .setField(FavourableConditionFields.MINUS_PRICE, money)
                        .setField(FavourableConditionFields.MAX, String.valueOf(max))
                        .setField(FavourableConditionFields.END_TIME, end_time)
                        .setField(CommonOb.CommonFields.ID, cid)
                        .setField(CommonOb.MultipleFields.TAG, false)
                        .setField(CommonOb.MultipleFields.STATUS, dataType)
                        .setField(CommonOb.ExtendFields.EXTEND_1, isReceive)
                        .setField(CommonOb.ExtendFields.EXTEND_15, receiveDesc)
                        .setField(CommonOb.ExtendFields.EXTEND_16, cpnActivityId)
                        .setField(CommonOb.ExtendFields.EXTEND_2, dataId)
                        .setField(CommonOb.ExtendFields.EXTEND_14, (expireFlag == 1))
                        .setField(CommonOb.ExtendFields.EXTEND_96, delflag)
                        .setField(CommonOb.ExtendFields.EXTEND_82, named_username)
                        .setField(CommonOb.GoodVirFields.PF_TEMP_ID, 1)
                        .build();
                final int use_ways = data.getIntValue("use_ways");
                // Only use ways 1 and 3 carry a link: the whole link object is kept as a JSON
                // string in EXTEND_99 and its expiration_time in EXTEND_97, while other ways leave
                // both unset. For these two values the code requires a link object to be present.
                if (use_ways == 1 || use_ways == 3) {
                    final JSONObject link = data.getJSONObject("link");
                    final String linkStr = link.toJSONString();
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_99, linkStr);
                    final String expiration_time = link.getString("expiration_time");
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_97, expiration_time);
                }
                // use_ways is stored for every row, as 0 when the key is absent, so readers can
                // branch on it even without a link.
                multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_98, use_ways);
                ENTITIES.add(multipleItemEntity);
            }
        }

        return ENTITIES;


    }

    /**
     * Builds the same row layout as convert for exchange-coupon responses, but takes the name from
     * coupon_name and CommonFields.ID from insurance_ids instead of cid. It sets neither
     * EXTEND_82, PF_TEMP_ID nor the use_ways value in EXTEND_98.
     */
    public ArrayList<MultipleItemEntity> convertExchangeFree() {
        ENTITIES.clear();
        final String couponJson = getJsonData();
        if (!TextUtils.isEmpty(couponJson)) {
            final JSONObject coupons = JSON.parseObject(couponJson);
            JSONArray dataArray = coupons.getJSONArray("data");
            int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                final String end_time = data.getString("end_time");
                final String time = data.getString("time");
                final double max = data.getDoubleValue("max");
                final int id = data.getIntValue("id");
                final int isReceive = data.getIntValue("is_receive");
                final String receiveDesc = data.getString("receive_desc");
                final String cpnActivityId = data.getString("cpn_activity_id");

                final String money = data.getString("money");
                final String name = data.getString("coupon_name");
                final String cid = data.getString("insurance_ids");
                String remark = data.getString("remark");
                final int expireFlag = data.getIntValue("expire_flag");
                // Uses the same remark fallback as convert: coupon.remark fills an empty remark,
                // and any exception leaves the remark as read.
                try {
                    if (TextUtils.isEmpty(remark)) {
                        if (data.containsKey("coupon")) {
                            final JSONObject couponJSONObj = data.getJSONObject("coupon");
                            remark = couponJSONObj.getString("remark");
                        }
                    }
                } catch (Exception e) {
                }

                final int delflag = data.getIntValue("delflag");

                final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 3)
                        .setField(CommonOb.MultipleFields.TITLE, TextUtils.isEmpty(remark) ? "" : remark)
                        .setField(CommonOb.MultipleFields.TEXT, name)
                        .setField(CommonOb.MultipleFields.TIME, time)
                        .setField(FavourableConditionFields.CONDITION, data.getString("title_display"))
                        .setField(FavourableConditionFields.MINUS_PRICE, money)
                        .setField(FavourableConditionFields.MAX, String.valueOf(max))
                        .setField(FavourableConditionFields.END_TIME, end_time)
                        .setField(CommonOb.CommonFields.ID, cid)
                        .setField(CommonOb.MultipleFields.TAG, false)
                        .setField(CommonOb.MultipleFields.STATUS, dataType)
                        .setField(CommonOb.ExtendFields.EXTEND_1, isReceive)
                        .setField(CommonOb.ExtendFields.EXTEND_15, receiveDesc)
                        .setField(CommonOb.ExtendFields.EXTEND_16, cpnActivityId)
                        .setField(CommonOb.ExtendFields.EXTEND_2, id)
                        .setField(CommonOb.ExtendFields.EXTEND_14, (expireFlag == 1))
                        .setField(CommonOb.ExtendFields.EXTEND_96, delflag)
                        .build();
                final int use_ways = data.getIntValue("use_ways");
                // Uses the same link handling as convert, so ways 1 and 3 require a link object
                // and fill EXTEND_99 and EXTEND_97.
                if (use_ways == 1 || use_ways == 3) {
                    final JSONObject link = data.getJSONObject("link");
                    final String linkStr = link.toJSONString();
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_99, linkStr);
                    final String expiration_time = link.getString("expiration_time");
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_97, expiration_time);
                }
                ENTITIES.add(multipleItemEntity);
            }
        }

        return ENTITIES;


    }

    /**
     * Builds coupon-centre rows from data.items with item type 8. It takes end and display times
     * from ding_at_end and display_time, and dataType plays no part.
     */
    public ArrayList<MultipleItemEntity> convertCouponCenter() {
        ENTITIES.clear();
        final String couponJson = getJsonData();
        if (!TextUtils.isEmpty(couponJson)) {
            final JSONObject coupons = JSON.parseObject(couponJson);
            JSONObject dataObj = coupons.getJSONObject("data");
            JSONArray dataArray = dataObj.getJSONArray("items");
            int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                final String end_time = data.getString("ding_at_end");
                final String time = data.getString("display_time");
                final double max = data.getDoubleValue("max");
                final String money = data.getString("money");
                String remark = data.getString("description");
                // The space separates the description from the remaining count: description
                // "Weekend" with remain 3 gives the title "Weekend 剩余：3".
                if (!TextUtils.isEmpty(remark)) {
                    remark += " ";
                }
                final String name = data.getString("c_name");
                // Unlike the other two methods, CommonFields.ID here holds an int, the same value
                // also stored in EXTEND_2, so readers must not cast it to String.
                final int cid = data.getIntValue("id");
                final int couponStatus = data.getIntValue("coupon_status");
                final int remain = data.getIntValue("remain");
                final String recovery_time = data.getString("recovery_time");
                final String recovery_amount = data.getString("recovery_amount");
                final String pay_type_name = data.getString("pay_type_name");
                final int delflag = data.getIntValue("delflag");
                final String named_username = data.getString("named_username");

                // STATUS is always CouponType.TYPE_COUPON_CENTER, and EXTEND_1 and EXTEND_14 are
                // fixed to 0 and false. EXTEND_93 holds coupon_status and EXTEND_10 holds the
                // remaining count.
                final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 8)
                        .setField(CommonOb.MultipleFields.TITLE, remark + "剩余：" + remain)
                        .setField(CommonOb.MultipleFields.TEXT, name)
                        .setField(CommonOb.MultipleFields.TIME, time)
                        .setField(FavourableConditionFields.CONDITION, data.getString("title_display"))
                        .setField(FavourableConditionFields.MINUS_PRICE, money)
                        .setField(FavourableConditionFields.MAX, String.valueOf(max))
                        .setField(FavourableConditionFields.END_TIME, end_time)
                        .setField(CommonOb.CommonFields.ID, cid)
                        .setField(CommonOb.MultipleFields.TAG, false)
                        .setField(CommonOb.MultipleFields.STATUS, CouponType.TYPE_COUPON_CENTER)
                        .setField(CommonOb.ExtendFields.EXTEND_1, 0)
                        .setField(CommonOb.ExtendFields.EXTEND_2, cid)
                        .setField(CommonOb.ExtendFields.EXTEND_14, false)
                        .setField(CommonOb.ExtendFields.EXTEND_93, couponStatus)
                        .setField(CommonOb.ExtendFields.EXTEND_96, delflag)
                        .setField(CommonOb.ExtendFields.EXTEND_82, named_username)
                        .setField(CommonOb.ExtendFields.EXTEND_10, remain)
                        .build();
                // A refund note goes into EXTEND_94 only when recovery_amount parses to more than
                // 0. Time "T", amount "12.5" and pay type "P" give "T  系统已为您退款12.5元到P". A null or
                // non-numeric amount throws inside Double.valueOf, and the exception is printed.
                try {
                    if (Double.valueOf(recovery_amount)>0){
                        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_94,recovery_time+"  系统已为您退款"+recovery_amount+"元到"+pay_type_name);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


                // Each row is added whether or not the refund note was set.
                ENTITIES.add(multipleItemEntity);
            }
        }

        return ENTITIES;


    }
}
