/*
 * Builds one list row per message category from the JSON answer by walking KEYS in a fixed order
 * and reading the object of the same name under "data". The index i ties each key to its title in
 * TITLES and to item type i + 1, so the rows always come out in KEYS order. The rows are appended
 * to ENTITIES, which is what convert returns.
 */
package com.qualeza.latte.ec.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * The message categories of v1/message/index (data.logistics, service, system, im): one row each,
 * typed as the message list's "type" (1 order, 2 service, 3 system, 4 chat), with its latest
 * content and unread count (STATUS); a category the answer leaves out gets no row.
 */
public class MessageTypeDataConverter extends DataConverter {

    /**
     * KEYS[i] and TITLES[i] describe the same category, and i + 1 becomes its item type. For
     * example, "system" at index 2 gets TITLES[2] and type 3, so reordering either array changes
     * how a category is shown.
     */
    private static final String[] KEYS = {"logistics", "service", "system", "im"};
    private static final String[] TITLES = {"订单消息", "服务消息", "系统消息", "客服消息"};

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final JSONObject data = JSON.parseObject(getJsonData()).getJSONObject("data");
        // A missing "data" object ends the loop before the first pass, so no rows are added.
        for (int i = 0; data != null && i < KEYS.length; i++) {
            final JSONObject type = data.getJSONObject(KEYS[i]);
            if (type == null) {
                continue;
            }
            ENTITIES.add(MultipleItemEntity.builder()
                    .setItemType(i + 1)
                    .setField(CommonOb.MultipleFields.TITLE, TITLES[i])
                    .setField(CommonOb.MultipleFields.TEXT, type.getString("message_content"))
                    .setField(CommonOb.MultipleFields.STATUS, type.getIntValue("message_count"))
                    .build());
        }
        return ENTITIES;
    }
}
