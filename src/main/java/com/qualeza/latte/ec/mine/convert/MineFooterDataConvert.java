/*
 * Turns a browsing-history response into a flat list for a sectioned adapter. Each entry of
 * data.list becomes one header bean holding its datetime, followed by one item bean per goods in
 * its data array. The caller's audit and select-all flags are copied onto every header and every
 * item, so a reload can keep the current edit state. Unlike the DataConverter subclasses, it takes
 * the JSON text as an argument and returns a new list on each call.
 */
package com.qualeza.latte.ec.mine.convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.MineFooterItemFileds;
import com.qualeza.latte.ec.mine.adapter.MineFooterSectionBean;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.entiy.CommonOb.OrderItemFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MineFooterDataConvert {
    public final List<MineFooterSectionBean> convert(String text, boolean isAuditMode, boolean isSelectAll) {
        final List<MineFooterSectionBean> dataList = new ArrayList<>();
        final JSONObject jsonObject = JSON.parseObject(text);
        final JSONObject data = jsonObject.getJSONObject("data");
        final JSONArray dataArray = data.getJSONArray("list");
        // No null checks are made here: the text, data and list must all be present for the loop
        // to run.
        final int sectionSize = dataArray.size();
        for (int i = 0; i < sectionSize; i++) {
            final JSONObject data2 = dataArray.getJSONObject(i);
            // The header is built with true and an empty string. Its visible content is the time
            // set just below.
            MineFooterSectionBean header = new MineFooterSectionBean(true, "");
            header.setTime(data2.getString("datetime"));
            header.setAudit(isAuditMode);
            header.setSelect(isSelectAll);
            dataList.add(header);
            final JSONArray footerArray = data2.getJSONArray("data");
            // Each section's items come from its own data array, read in array order.
            final int itemSize = footerArray.size();
            for (int j = 0; j < itemSize; j++) {
                final JSONObject itemObject = footerArray.getJSONObject(j);
                String image = itemObject.getString("thumb");
                String title = itemObject.getString("title");
                String sku = itemObject.getString("sku");
                double shopPrice = itemObject.getDoubleValue("shop_price");
                double storePrice = itemObject.getDoubleValue("store_price");
                double partnerPrice = itemObject.getDoubleValue("partner_price");
                int id = itemObject.getIntValue("id");
                int goodsId = itemObject.getIntValue("goods_id");
                int goodsType = itemObject.getIntValue("goods_type");
                // getBooleanValue returns false when is_collect is absent.
                boolean isCollect = itemObject.getBooleanValue("is_collect");
                final int isCredit = itemObject.getIntValue("is_credit");
                // TAG always starts as false. AUDIT and SELECTED copy the caller's flags.
                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(MultipleFields.IMAGE_URL, image)
                        .setField(MultipleFields.TITLE, title)
                        .setField(MultipleFields.TEXT, sku)
                        .setField(OrderItemFields.PRICE, shopPrice)
                        .setField(MultipleFields.TAG, false)
                        .setField(MineFooterItemFileds.AUDIT, isAuditMode)
                        .setField(MineFooterItemFileds.SELECTED, isSelectAll)
                        .setField(MineFooterItemFileds.FOOTER, j == itemSize - 1)
                        .setField(MultipleFields.ID, id)
                        .setField(MultipleFields.GOODS_ID, goodsId)
                        .setField(GoodFields.COLLECTED, isCollect)
                        .setField(GoodFields.IS_CREDIT, isCredit)
                        .setField(ExtendFields.EXTEND_1, goodsType)
                        .setField(ExtendFields.EXTEND_2, storePrice)
                        .setField(ExtendFields.EXTEND_3, partnerPrice)
                        .build();
                // An item bean wraps the entity, and it follows its header and earlier siblings in
                // dataList.
                final MineFooterSectionBean sectionBean = new MineFooterSectionBean(entity);
                dataList.add(sectionBean);
            }
        }
        return dataList;
    }
}
