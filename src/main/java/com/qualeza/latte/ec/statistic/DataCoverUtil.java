/*
 * Converts list entities into fastjson objects for statistics payloads. Each method reads specific
 * fields from a MultipleItemEntity, or a Set, copies them into a Data, NumberData or TimeData
 * bean, and returns JSON.toJSON of that bean. Numeric ids are turned into strings on the way.
 * Every method returns an empty JSONObject when the input is empty, or when any step throws, for
 * example a field whose type doesn't match its cast. In that case it prints the stack trace.
 */
package com.qualeza.latte.ec.statistic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.statistic.bean.Data;
import com.qualeza.latte.ec.statistic.bean.NumberData;
import com.qualeza.latte.ec.statistic.bean.TimeData;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.Set;

public class DataCoverUtil {

    /**
     * Only the id is sent. The field must hold an Integer: for example, a value of 42 becomes
     * "42". A null value fails on unboxing and yields an empty object.
     */
    public static Object coverToJson_byId(MultipleItemEntity entity) {
        try {
            if(EmptyUtils.isEmpty(entity)){
                return new JSONObject();
            }
            int is = (int) entity.getField(CommonOb.CommonFields.ID);

            Data data = new Data();
            data.id = String.valueOf(is);
            return JSON.toJSON(data);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Unlike the id-based methods, ID is read here as a String. It goes to part, IMAGE_URL goes to
     * banner, and the TEXT field goes to goto_url.
     */
    public static Object converToJson_byBanner(MultipleItemEntity entity) {
        try {
            if(EmptyUtils.isEmpty(entity)){
                return new JSONObject();
            }
            String id = (String) entity.getField(CommonOb.CommonFields.ID);
            String url = (String) entity.getField(CommonOb.CommonFields.TEXT);
            String image_url = (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);

            Data data = new Data();
            data.part = id;
            data.banner = image_url;
            data.goto_url = url;
            return JSON.toJSON(data);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * The count comes from the caller rather than the entity. GOODS_ID is stored as sku_id, and
     * both ids are stringified.
     */
    public static Object coverToJson_actionAddCard(MultipleItemEntity entity,int number) {
        try {
            if(EmptyUtils.isEmpty(entity)){
                return new JSONObject();
            }
            int id = (int) entity.getField(CommonOb.CommonFields.ID);
            int goodsId = (int) entity.getField(CommonOb.MultipleFields.GOODS_ID);

            NumberData data = new NumberData();
            data.id = String.valueOf(id);
            data.sku_id = String.valueOf(goodsId);
            data.number = number;
            return JSON.toJSON(data);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Only keyword is filled in, taken from the entity's TEXT field.
     */
    public static Object converToJson_bySearch(MultipleItemEntity entity) {
        try {
            if(EmptyUtils.isEmpty(entity)){
                return new JSONObject();
            }
            String keyWord = (String) entity.getField(CommonOb.CommonFields.TEXT);

            Data data = new Data();
            data.keyword = keyWord;
            return JSON.toJSON(data);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * This reads MultipleFields.ID, not CommonFields.ID as coverToJson_byId does.
     */
    public static Object coverToJson_byCategoryId(MultipleItemEntity entity) {
        try {
            if(EmptyUtils.isEmpty(entity)){
                return new JSONObject();
            }
            int id = (int) entity.getField(CommonOb.MultipleFields.ID);
            // ITEM_TYPE is optional: when it is empty, category_id becomes "-1" instead of failing
            // the cast.
            int category_id = EmptyUtils.isEmpty(entity.getField(CommonOb.MultipleFields.ITEM_TYPE))?-1:
                    (int) entity.getField(CommonOb.MultipleFields.ITEM_TYPE);

            Data data = new Data();
            data.id = String.valueOf(id);
            data.category_id = String.valueOf(category_id);
            return JSON.toJSON(data);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Like coverToJson_byCategoryId, but it also sends sku_id, taken from the ORDER_ID field, with
     * a fixed number of 1.
     */
    public static Object coverToJson_actionAddCard_Category(MultipleItemEntity entity) {
        try {
            if(EmptyUtils.isEmpty(entity)){
                return new JSONObject();
            }
            int id = (int) entity.getField(CommonOb.MultipleFields.ID);
            int category_id = EmptyUtils.isEmpty(entity.getField(CommonOb.MultipleFields.ITEM_TYPE))?-1:
                    (int) entity.getField(CommonOb.MultipleFields.ITEM_TYPE);
            int goodsId = (int) entity.getField(CommonOb.MultipleFields.ORDER_ID);

            NumberData data = new NumberData();
            data.id = String.valueOf(id);
            data.category_id = String.valueOf(category_id);
            data.sku_id = String.valueOf(goodsId);
            data.number = 1;
            return JSON.toJSON(data);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public static Object coverToJson_stayGoodsDetail(MultipleItemEntity entity) {
        try {
            if(EmptyUtils.isEmpty(entity)){
                return new JSONObject();
            }
            int id = (int) entity.getField(CommonOb.CommonFields.ID);
            // The casts are to long, so the fields must hold Long values. An Integer would throw
            // ClassCastException and return an empty object.
            long startTime = (long) entity.getField(CommonOb.CommonFields.TIME_START);
            long endTime = (long) entity.getField(CommonOb.CommonFields.TIME_END);

            TimeData data = new TimeData();
            data.id = String.valueOf(id);
            data.begin_time = startTime;
            data.end_time = endTime;
            return JSON.toJSON(data);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * TYPE is sent as the string type, alongside the stringified id.
     */
    public static Object converToJson_oderPayMent(MultipleItemEntity entity) {
        try {
            if(EmptyUtils.isEmpty(entity)){
                return new JSONObject();
            }
            int id = (int) entity.getField(CommonOb.CommonFields.ID);
            int payType = (int) entity.getField(CommonOb.CommonFields.TYPE);

            Data data = new Data();
            data.id = String.valueOf(id);
            data.type = String.valueOf(payType);
            return JSON.toJSON(data);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Takes a raw Set; a null or empty set gives an empty object.
     */
    public static Object converToJson_OpenNumber(Set openSet) {
        try {
            if(openSet == null ||openSet.size()<1){
                return new JSONObject();
            }
            Data data = new Data();
            // The set is serialized to a JSON array string and stored as text, not as an array.
            // For example, {3, 7} gives ids "[3,7]", in the set's own iteration order.
            data.ids = JSON.toJSON(openSet).toString();
            return JSON.toJSON(data);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

}
