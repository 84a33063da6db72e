/*
 * Converts a conversation history from data.list into chat rows. Each message's third_type
 * (doctor, system or user) and numeric type together pick the row's item type and which fields it
 * gets. Rows are appended to the inherited ENTITIES list. Prescription messages carry a content
 * object rather than a string. Two private helpers expand that object into a CommonFields.LIST of
 * label/text sub-rows of item type 604. showBaseAsInfo handles the user's prescription request,
 * and showBaseInfo handles the doctor's success or failure result.
 */
package com.qualeza.latte.ec.mine.convert;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class MineDrugQaDataConvert extends DataConverter {
    /**
     * These constants are the values of the message's type field and are compared against it in
     * convert. Their meanings follow the table in the comment inside convert.
     */
    final public static int TYPE_SYSTEM_WORDS               = 0;
    final public static int TYPE_SYSTEM_WORDS_STYLE         = 1;
    final public static int TYPE_OPEN_PRESCRIPTION          = 2;
    final public static int TYPE_TEXT                       = 3;
    final public static int TYPE_PICTURE                    = 4;
    final public static int TYPE_VIDEO                      = 5;
    final public static int TYPE_PRESCRIPTION_SUCCESS       = 6;
    final public static int TYPE_PRESCRIPTION_FAILURE       = 7;
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Empty text skips all parsing, and ENTITIES is returned unchanged.
        final String text = getJsonData();
        if (EmptyUtils.isNotEmpty(text)) {
            final JSONObject jsonObject = JSONObject.parseObject(text);
            final JSONObject dataObject = jsonObject.getJSONObject("data");
            final JSONArray dataArray = dataObject.getJSONArray("list");
            // A missing list array counts as zero messages.
            final int size = dataArray == null ? 0 : dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);

                /*	type	name
                 *	0	系统文案
                 *  1   系统文案（样式字符串）
                 *	2	开方
                 *	3	发消息
                 *	4	发图片
                 *	5	发视频
                 *	6	开方成功
                 *	7	开方失败
                  * */

                String thirdType = data.getString("third_type");
                // getIntValue yields 0 for a missing type, and 0 matches TYPE_SYSTEM_WORDS. A
                // system message with no type therefore becomes a plain system text row.
                int type = data.getIntValue("type");
                // The sender picks the branch. A third_type other than doctor, system or user adds
                // no row at all.
                if(thirdType.equals("doctor")){
                    //医生
                    MultipleItemEntity entity = MultipleItemEntity.builder().build();
                    if(type == MineDrugQaDataConvert.TYPE_TEXT){
                        //发消息
                        entity.setField(MultipleFields.ITEM_TYPE , 43961);
                        String content = data.getString("content");
                        entity.setField(CommonFields.TEXT, content);
                        // Every row stores conversation_id under CommonFields.ID and the message's
                        // own id under MultipleFields.GOODS_ID, both as strings.
                        entity.setField(CommonFields.ID, data.getString("conversation_id"));
                        entity.setField(MultipleFields.GOODS_ID, data.getString("id"));
                        ENTITIES.add(entity);
                    }else if(type == MineDrugQaDataConvert.TYPE_PICTURE){
                        //发图片
                        entity.setField(MultipleFields.ITEM_TYPE , 83);
                        String content = data.getString("content");
                        entity.setField(MultipleFields.IMAGE_URL, content);
                        entity.setField(CommonFields.ID, data.getString("conversation_id"));
                        entity.setField(MultipleFields.GOODS_ID, data.getString("id"));
                        ENTITIES.add(entity);
                    }else if(type == MineDrugQaDataConvert.TYPE_VIDEO){
                        //发视频
                        entity.setField(MultipleFields.ITEM_TYPE , 85);
                        String content = data.getString("content");
                        entity.setField(MultipleFields.BANNERS, content);
                        entity.setField(CommonFields.ID, data.getString("conversation_id"));
                        entity.setField(MultipleFields.GOODS_ID, data.getString("id"));
                        ENTITIES.add(entity);
                    }else if(type == MineDrugQaDataConvert.TYPE_PRESCRIPTION_SUCCESS){
                        //开方成功
                        entity.setField(MultipleFields.ITEM_TYPE , 43965);
                        entity.setField(MultipleFields.STATUS, 1);
                        JSONObject content = data.getJSONObject("content");
                        showBaseInfo(entity,content,1);
                        entity.setField(CommonFields.ID, data.getString("conversation_id"));
                        entity.setField(MultipleFields.GOODS_ID, data.getString("id"));
                        // The ordering fields come from the content object, not the message.
                        // goods_id is kept as a string, while sku id, quantity and insurance flag
                        // are ints that default to 0 when absent.
                        entity.setField(ExtendFields.EXTEND_9, content.getString("goods_id"));//商品id
                        entity.setField(ExtendFields.EXTEND_10, content.getIntValue("goods_sku_id"));//商品sku_id
                        entity.setField(ExtendFields.EXTEND_11, content.getIntValue("goods_num"));//商品数量
                        entity.setField(ExtendFields.EXTEND_12, content.getIntValue("is_insurance"));//是否保险
                        entity.setField(ExtendFields.EXTEND_7, content.getString("wz_id"));//问诊id
                        ENTITIES.add(entity);
                    }else if(type == MineDrugQaDataConvert.TYPE_PRESCRIPTION_FAILURE){
                        //开方失败
                        entity.setField(MultipleFields.ITEM_TYPE , 43965);
                        entity.setField(MultipleFields.STATUS, 0);
                        JSONObject content = data.getJSONObject("content");
                        showBaseInfo(entity,content,0);
                        entity.setField(CommonFields.ID, data.getString("conversation_id"));
                        entity.setField(MultipleFields.GOODS_ID, data.getString("id"));
                        entity.setField(ExtendFields.EXTEND_9, content.getString("goods_id"));//商品id
                        entity.setField(ExtendFields.EXTEND_10, content.getIntValue("goods_sku_id"));//商品sku_id
                        entity.setField(ExtendFields.EXTEND_11, content.getIntValue("goods_num"));//商品数量
                        entity.setField(ExtendFields.EXTEND_12, content.getIntValue("is_insurance"));//是否保险
                        entity.setField(ExtendFields.EXTEND_7, content.getString("wz_id"));//问诊id
                        ENTITIES.add(entity);
                    }
                }else if(thirdType.equals("system")){
                    //系统
                    MultipleItemEntity entity = MultipleItemEntity.builder().build();
                    if(type == MineDrugQaDataConvert.TYPE_SYSTEM_WORDS){
                        //系统文案
                        entity.setField(MultipleFields.ITEM_TYPE , 43963);
                        String content = data.getString("content");
                        entity.setField(CommonFields.TEXT, content);
                        entity.setField(CommonFields.ID, data.getString("conversation_id"));
                        entity.setField(MultipleFields.GOODS_ID, data.getString("id"));
                        ENTITIES.add(entity);

                    }else if(type == MineDrugQaDataConvert.TYPE_SYSTEM_WORDS_STYLE){
                        //系统文案（样式字符串）
                        entity.setField(MultipleFields.ITEM_TYPE , 43964);
                        String content = data.getString("content");
                        entity.setField(CommonFields.TEXT, content);

                        entity.setField(CommonFields.ID, data.getString("conversation_id"));
                        entity.setField(MultipleFields.GOODS_ID, data.getString("id"));
                        ENTITIES.add(entity);

                    }else if(type == MineDrugQaDataConvert.TYPE_TEXT){
                        //发消息
                        entity.setField(MultipleFields.ITEM_TYPE , 43961);
                        String content = data.getString("content");
                        entity.setField(CommonFields.TEXT, content);
                        entity.setField(CommonFields.ID, data.getString("conversation_id"));
                        entity.setField(MultipleFields.GOODS_ID, data.getString("id"));
                        ENTITIES.add(entity);
                    }
                }else if(thirdType.equals("user")){
                    //用户
                    MultipleItemEntity entity = MultipleItemEntity.builder().build();
                    if(type == MineDrugQaDataConvert.TYPE_TEXT){
                        //发消息
                        entity.setField(MultipleFields.ITEM_TYPE , 43962);
                        String content = data.getString("content");
                        entity.setField(CommonFields.TEXT, content);

                        entity.setField(CommonFields.ID, data.getString("conversation_id"));
                        entity.setField(MultipleFields.GOODS_ID, data.getString("id"));
                        ENTITIES.add(entity);
                    }else if(type == MineDrugQaDataConvert.TYPE_PICTURE){
                        //发图片
                        entity.setField(MultipleFields.ITEM_TYPE , 87);
                        String content = data.getString("content");
                        entity.setField(MultipleFields.IMAGE_URL, content);

                        entity.setField(CommonFields.ID, data.getString("conversation_id"));
                        entity.setField(MultipleFields.GOODS_ID, data.getString("id"));
                        ENTITIES.add(entity);
                    }else if(type == MineDrugQaDataConvert.TYPE_VIDEO){
                        //发视频
                        entity.setField(MultipleFields.ITEM_TYPE , 88);
                        String content = data.getString("content");
                        entity.setField(MultipleFields.BANNERS, content);

                        entity.setField(CommonFields.ID, data.getString("conversation_id"));
                        entity.setField(MultipleFields.GOODS_ID, data.getString("id"));
                        ENTITIES.add(entity);
                    }else if(type == MineDrugQaDataConvert.TYPE_OPEN_PRESCRIPTION){
                        //开方
                        entity.setField(MultipleFields.ITEM_TYPE , 43966);
                        JSONObject content = data.getJSONObject("content");
                        showBaseAsInfo(entity,content);
                        entity.setField(CommonFields.ID, data.getString("conversation_id"));
                        entity.setField(MultipleFields.GOODS_ID, data.getString("id"));
                        ENTITIES.add(entity);
                    }
                }
            }
        }
        return ENTITIES;
    }

    /**
     * Builds the summary rows for a prescription request. When basic_info is present it adds one
     * row joining name, sex and age. It adds a row joining the disease array and another joining
     * the other_disease array. Each row is added only when its source is non-empty. If content is
     * empty, LIST is never set on the entity.
     */
    private void showBaseAsInfo(MultipleItemEntity entity,JSONObject content){
        if(EmptyUtils.isNotEmpty(content)){
            List<MultipleItemEntity> list = new ArrayList<MultipleItemEntity>();
            JSONObject basic_info = content.getJSONObject("basic_info");
            MultipleItemEntity basicInfo = MultipleItemEntity.builder().build();
            basicInfo.setField(MultipleFields.ITEM_TYPE , 604);
            if(EmptyUtils.isNotEmpty(basic_info)){
                StringBuffer str = new StringBuffer();
                String member_name = basic_info.getString("member_name");
                String sex = basic_info.getString("sex");
                String age = basic_info.getString("age");
                // The three values are joined with a full-width comma. For example, member_name A,
                // sex F and age 30 become "A，F，30". A null value is appended as the text null.
                str.append(member_name).append("，").append(sex).append("，").append(age);
                basicInfo.setField(CommonFields.TITLE, "基本信息");
                basicInfo.setField(CommonFields.TEXT, str.toString());
                list.add(basicInfo);
            }
            MultipleItemEntity disease = MultipleItemEntity.builder().build();
            disease.setField(MultipleFields.ITEM_TYPE , 604);
            JSONArray dis = content.getJSONArray("disease");
            int dis_size = dis == null ? 0 : dis.size();
            StringBuffer dis_str = new StringBuffer();
            // The comma is added after every element but the last. For example, ["x","y","z"]
            // gives "x，y，z" and ["x"] gives just "x".
            for (int i = 0; i < dis_size; i++) {
                String d = dis.getString(i);
                if(i == dis_size -1){
                    dis_str.append(d);
                }else{
                    dis_str.append(d).append("，");
                }
            }
            // An empty or absent disease array adds no row. The row built at the top is then
            // discarded.
            if(dis_size != 0){
                disease.setField(CommonFields.TITLE, "确认疾病");
                disease.setField(CommonFields.TEXT, dis_str.toString());
                list.add(disease);
            }
            MultipleItemEntity other_disease = MultipleItemEntity.builder().build();
            other_disease.setField(MultipleFields.ITEM_TYPE , 604);
            JSONArray other = content.getJSONArray("other_disease");
            int other_size = other == null ? 0 : other.size();
            StringBuffer other_str = new StringBuffer();
            for (int i = 0; i < other_size; i++) {
                String o = other.getString(i);
                if(i == other_size -1){
                    other_str.append(o);
                }else{
                    other_str.append(o).append("，");
                }
            }
            // Same rule as for diseases: the other-history row exists only when the array has at
            // least one entry.
            if(other_size != 0){
                other_disease.setField(CommonFields.TITLE, "其他病史");
                other_disease.setField(CommonFields.TEXT, other_str.toString());
                list.add(other_disease);
            }
            // LIST is set even when it is empty, as long as content itself was non-empty.
            entity.setField(CommonFields.LIST, list);
        }
    }

    /**
     * Builds the sub-rows for a doctor's prescription result. type 1 means success and 0 means
     * failure, as the caller passes. Patient info is added only when basic_info is non-empty. The
     * time, drug title and spec rows are always added, even if their values are null. On failure a
     * reason row follows them.
     */
    private void showBaseInfo(MultipleItemEntity entity,JSONObject content,int type){
        if(EmptyUtils.isNotEmpty(content)){
            List<MultipleItemEntity> list = new ArrayList<MultipleItemEntity>();
            JSONObject basic_info = content.getJSONObject("basic_info");
            MultipleItemEntity basicInfo = MultipleItemEntity.builder().build();
            basicInfo.setField(MultipleFields.ITEM_TYPE , 604);
            if(EmptyUtils.isNotEmpty(basic_info)){
                StringBuffer str = new StringBuffer();
                String member_name = basic_info.getString("member_name");
                String sex = basic_info.getString("sex");
                String age = basic_info.getString("age");
                str.append(member_name).append("，").append(sex).append("，").append(age);
                basicInfo.setField(CommonFields.TITLE, "就诊人");
                basicInfo.setField(CommonFields.TEXT, str.toString());
                list.add(basicInfo);
            }

            // getString returns null for a missing key, so these rows can carry a null text.
            String effective_time = content.getString("effective_time");
            MultipleItemEntity effectiveTime = MultipleItemEntity.builder().build();
            effectiveTime.setField(MultipleFields.ITEM_TYPE , 604);
            effectiveTime.setField(CommonFields.TITLE, "开方时间");
            effectiveTime.setField(CommonFields.TEXT, effective_time);
            list.add(effectiveTime);
            String goods_title = content.getString("goods_title");
            MultipleItemEntity goodsTitle = MultipleItemEntity.builder().build();
            goodsTitle.setField(MultipleFields.ITEM_TYPE , 604);
            goodsTitle.setField(CommonFields.TITLE, "开方药品");
            goodsTitle.setField(CommonFields.TEXT, goods_title);
            list.add(goodsTitle);
            String goods_sku = content.getString("goods_sku");
            MultipleItemEntity goodsSku = MultipleItemEntity.builder().build();
            goodsSku.setField(MultipleFields.ITEM_TYPE , 604);
            goodsSku.setField(CommonFields.TITLE, "药品规格");
            goodsSku.setField(CommonFields.TEXT, goods_sku);
            list.add(goodsSku);
            //type = 1 开方成功 0开方失败
            if(type == 1){
                // The rows built in these branches with item type 605 are not added to list. On
                // success the list therefore ends with the spec row, and on failure it ends with
                // the reason row.
                MultipleItemEntity payState = MultipleItemEntity.builder().build();
                payState.setField(MultipleFields.ITEM_TYPE , 605);
                payState.setField(CommonFields.TEXT, "确认取药(去支付)");
            }else{
                //原因
                String reason = content.getString("reason");
                MultipleItemEntity r = MultipleItemEntity.builder().build();
                r.setField(MultipleFields.ITEM_TYPE , 604);
                r.setField(CommonFields.TITLE, "失败原因");
                r.setField(CommonFields.TEXT, reason);
                list.add(r);

                MultipleItemEntity cf = MultipleItemEntity.builder().build();
                cf.setField(MultipleFields.ITEM_TYPE , 605);
                cf.setField(CommonFields.TEXT, "修改问诊信息");
            }
            // With the order above, a successful result with basic_info yields four rows: patient,
            // time, drug, spec. A failed one yields five, adding the reason.
            entity.setField(CommonFields.LIST, list);
        }
    }
}
