/*
 * Turns the reviewed goods response (data.items.yes) into a flat sequence of grid entries for a
 * multi-type list. For each item it appends, in order: a score row, a text row with the review
 * content, one cell per image, one cell per video and a row carrying created_at. It then always
 * appends a goods row. Rows marked SPAN_SIZE 4 take a full line and media cells take 1. Everything
 * goes into the inherited ENTITIES list, which convert returns.
 */
package com.qualeza.latte.ec.mine.convert;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.CommentDoneFields;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CommentDoneDataConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)){
            final JSONObject json = JSON.parseObject(jsonData);
            final JSONObject data = json.getJSONObject("data");
            final JSONObject items = data.getJSONObject("items");
            // data, items and yes are read without null checks, so a response missing any of them
            // throws out of convert; only the per-item review block below sits inside a try.
            final JSONArray yes = items.getJSONArray("yes");

            for (int i = 0, size = yes.size(); i < size; i++){
                final JSONObject item = yes.getJSONObject(i);

                // If evaluateData, imgs or video is absent, the resulting exception is caught
                // here. Rows already appended for this item stay in ENTITIES and the remaining
                // review rows are skipped. The goods row after the block is still added.
                try {
                    final JSONObject evaluateData = item.getJSONObject("evaluateData");
                    final List<String> imgUris = new ArrayList<>();
                    final JSONArray imgs = evaluateData.getJSONArray("imgs");
                    final JSONArray video = evaluateData.getJSONArray("video");
                    // getIntValue gives a score of 0 when it is absent, and the score is stored in
                    // TEXT of the star row.
                    final int grade = evaluateData.getIntValue("score");
                    final String content = evaluateData.getString("content");

                    final MultipleItemEntity star = MultipleItemEntity.builder()
                            .setField(CommonOb.MultipleFields.SPAN_SIZE, 4)
                            .setItemType(9)
                            .setField(CommonOb.MultipleFields.TEXT, grade)
                            .build();
                    ENTITIES.add(star);

                    // This text row uses plain string keys rather than CommonOb fields. It holds
                    // the review content with an empty sub text, both at size 12, in the 333333
                    // and 999999 colours.
                    final MultipleItemEntity textCApply = MultipleItemEntity.builder()
                            .setField(CommonOb.MultipleFields.SPAN_SIZE, 4)
                            .setItemType(1)
                            .setField(CommonOb.MultipleFields.ID, 5)
                            .setField("text", content)
                            .setField("sub_text", "")
                            .setField("grivaty", 19)
                            .setField("text_color", Color.parseColor("#333333"))
                            .setField("sub_text_color", Color.parseColor("#999999"))
                            .setField("text_size", 12)
                            .setField("sub_text_size", 12)
                            .build();
                    ENTITIES.add(textCApply);

                    // Images always get a left margin of 12. They get a right margin of 12 only
                    // when k % 4 == 3, so with 5 images only index 3 gets it.
                    for (int k = 0; k < imgs.size(); k++) {
                        final MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setItemType(73)
                                .setField(CommonOb.MultipleFields.SPAN_SIZE, 1)
                                .setField(CommonOb.MultipleFields.IMAGE_URL, imgs.getString(k))
                                .setField(CommonOb.MultipleFields.LEFT, 12)
                                .setField(CommonOb.MultipleFields.RIGHT, (k % 4) == 3 ? 12 : 0)
                                .build();
                        ENTITIES.add(entity);
                    }
                    // Video positions continue after the images, so the margins use imgs.size() +
                    // j. With 2 images and 3 videos, the videos sit at positions 2, 3 and 4,
                    // giving left margins 10, 10, 12 and right margins 0, 12, 0. IMAGE_URL holds
                    // the raw array element rather than a string.
                    for (int j = 0; j < video.size(); j++) {
                        final MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setItemType(72)
                                .setField(CommonOb.MultipleFields.SPAN_SIZE, 1)
                                .setField(CommonOb.MultipleFields.IMAGE_URL, video.get(j))
                                .setField(CommonOb.MultipleFields.LEFT, (imgs.size() + j) % 4 == 0 ? 12 : 10)
                                .setField(CommonOb.MultipleFields.RIGHT, ((imgs.size() + j) % 4) == 3 ? 12 : 0)
                                .build();
                        ENTITIES.add(entity);
                    }

                    // created_at is multiplied by 1000 before formatting, so the code treats it as
                    // seconds; getLongValue gives 0 when it is absent.
                    final long created_at = evaluateData.getLongValue("created_at");
                    final String time = TimeUtils.millis2String(created_at * 1000, new SimpleDateFormat("yyyy-MM-dd hh:MM:ss"));

                    // This row carries the raw created_at value in TIME.
                    final MultipleItemEntity tab = MultipleItemEntity.builder()
                            .setItemType(67)
                            .setField(CommonOb.MultipleFields.SPAN_SIZE, 4)
                            .setField(CommonOb.MultipleFields.TIME, created_at)
                            .build();
                    ENTITIES.add(tab);
                }catch (Exception e){}

                // The goods row is built for every item, whether or not the review block
                // succeeded. getIntValue turns a missing id or goods_id into 0. The item's id goes
                // under ID and goods_id under CommentDoneFields.GOOD_ID.
                final String thumbUrl = item.getString("goods_thumb");
                final String orderName = item.getString("goods_name");
                final String orderSkuName = item.getString("sku_properties_name");
                final int goodId = item.getIntValue("goods_id");
                final int id = item.getIntValue("id");



                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(52)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 4)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, thumbUrl)
                        .setField(CommonOb.MultipleFields.TITLE, orderName)
                        .setField(CommonOb.MultipleFields.TEXT, orderSkuName)
                        .setField(CommonOb.MultipleFields.ID, id)
                        .setField(CommentDoneFields.GOOD_ID, goodId)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
