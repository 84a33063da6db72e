/*
 * Turns a community list response into MultipleItemEntity rows. convert reads data.list from the
 * JSON held by the base class, clears the shared ENTITIES list, and appends one entity per
 * element, each built by buildObject. The column type, top type and column id setters must be
 * called before convert, because buildObject reads them to choose item types and to tag each row.
 * Each row carries display fields, counters, a nested image list for multi-image posts, and the
 * link fields used for navigation.
 */
package mall.weizhegou.coummunity.ui;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CommunityConverter extends DataConverter {

    /**
     * Column type. A value of 1 keeps the sub_type-specific item types for type 1 posts; any other
     * value maps them all to 4.
     */
    private int parentType = 1;
    /**
     * Used only when a row has no type key: 5 means type 1, and any other value means type 2.
     */
    private int topType = 5;
    /**
     * Column id, copied into EXTEND_96 of every row.
     */
    private int cid = 0;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Clearing first means each call replaces the previous result instead of adding to it.
        ENTITIES.clear();
        String jsonStr = getJsonData();
        if (!TextUtils.isEmpty(jsonStr)) {
            final JSONArray array = JSON.parseObject(jsonStr).getJSONObject("data").getJSONArray("list");
            // A null list counts as size 0, which gives an empty result.
            final int size = array == null ? 0 : array.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = array.getJSONObject(i);
                ENTITIES.add(buildObject(data));
            }

        }
        return ENTITIES;
    }

    public MultipleItemEntity buildObject(JSONObject jsonObject) {
        int sub_type = jsonObject.getIntValue("sub_type");
        // With no type key, topType 5 gives type 1, while topType 3 gives type 2.
        int type = jsonObject.containsKey("type") ? jsonObject.getIntValue("type") : topType == 5 ? 1 : 2;
        int is_start = jsonObject.getIntValue("is_start");
        // When light is present it overrides is_start; a non-zero value later becomes the EXTEND_4
        // live flag.
        if (jsonObject.containsKey("light")) {
            is_start = jsonObject.getIntValue("light");
        }
        String published_at = jsonObject.getString("published_at");
        List<MultipleItemEntity> list = new ArrayList<>();
        if (sub_type == 2) {//多图
            JSONArray listObj = jsonObject.getJSONArray("content");
            int length = listObj == null ? 0 : listObj.size();
            for (int k = 0; k < length; k++) {
                JSONObject imgFile = listObj.getJSONObject(k);
                MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
                itemEntity.setField(CommonOb.MultipleFields.IMAGE_URL, imgFile.getString("src"));
                list.add(itemEntity);
            }
        } else if (sub_type == 4) {//视频内容
            JSONObject cotent = jsonObject.getJSONObject("content");
            String src = cotent.getString("src");
            // For videos, the TIME field shows the formatted duration instead of the publish time.
            published_at = cotent.getString("format_duration");
        }
        MultipleItemEntity tuWenEntity = MultipleItemEntity.builder().build();
        // Item type table: for type 1 with parentType 1, sub_type 1, 2 and 3 map to 3, 2 and 1;
        // with any other parentType they map to 4. Type 3 gives 5 and type 2 gives 6. Any other
        // combination sets no ITEM_TYPE.
        if (type == 1) {
            if (sub_type == 1) {// 1图文
                tuWenEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, parentType == 1 ? 3 : 4);
            } else if (sub_type == 2) {// 2多图
                tuWenEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, parentType == 1 ? 2 : 4);
            } else if (sub_type == 3) {// 3直播
                tuWenEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, parentType == 1 ? 1 : 4);
            }
        } else if (type == 3) {//视频
            tuWenEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 5);
        } else if (type == 2) {//帖子
            tuWenEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 6);
        }

        tuWenEntity
                .setField(CommonOb.MultipleFields.ID, jsonObject.getString("id"))//id
                .setField(CommonOb.MultipleFields.TITLE, jsonObject.getString("title"))//标题
                .setField(CommonOb.MultipleFields.SUBTITLE, jsonObject.getString("description"))//详情
                .setField(CommonOb.MultipleFields.IMAGE_URL, jsonObject.getString("cover"))//封面
                .setField(CommonOb.MultipleFields.LEFT, jsonObject.getIntValue("width"))//封面宽
                .setField(CommonOb.MultipleFields.RIGHT, jsonObject.getIntValue("height"))//封面高
                .setField(CommonOb.MultipleFields.TIME, published_at)//时间
                .setField(CommonOb.ExtendFields.EXTEND_1, jsonObject.getString("view_num"))//查看数
                .setField(CommonOb.ExtendFields.EXTEND_2, jsonObject.getString("praise_num"))//点赞数
                .setField(CommonOb.ExtendFields.EXTEND_3, jsonObject.getString("share_num"))//分享数
                .setField(CommonOb.MultipleFields.STATUS, jsonObject.getIntValue("is_top") == 1)//是否置顶
                .setField(CommonOb.ExtendFields.EXTEND_4, is_start != 0)//直播中
                .setField(CommonOb.ExtendFields.EXTEND_5, sub_type)//内容分类
                .setField(CommonOb.ExtendFields.EXTEND_10, true)//不是banner
                .setField(CommonOb.MultipleFields.LIST, list)//多图
                .setField(CommonOb.ExtendFields.EXTEND_96, cid)//栏目id
        ;
        //内容跳转相关字段
        tuWenEntity.setField(CommonOb.CommonFields.TYPE,jsonObject.getIntValue("content_type"))
                .setField(CommonOb.CommonFields.LINKTYPE, jsonObject.getString("link_type"))
                .setField(CommonOb.CommonFields.TEXT,jsonObject.getString("link_desc"))
                .setField(CommonOb.CommonFields.LINKPARAMS, jsonObject.getString("link_params"));
        return tuWenEntity;
    }

    public void setColumnType(int columnType) {
        this.parentType = columnType;
    }

    public void setTopType(int topType) {
        this.topType = topType;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
}
