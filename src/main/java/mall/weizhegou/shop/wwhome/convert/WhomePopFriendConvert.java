/*
 * Turns data.list of the friend answer into one row per friend, in the order the server sends
 * them; convert does no sorting. The row type comes from is_active, and USED_TAG marks the row
 * whose id equals the uid given through setUid. setUid has to be called before convert for that
 * mark to be set.
 */
package mall.weizhegou.shop.wwhome.convert;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

import mall.weizhegou.shop.wwhome.adapter.FriendListAdapter;

/**
 * The member's garden friends (v1/wei-friend/my-friend) as FriendListAdapter's rows: friends whose
 * garden is active by rank with the water they hold, the others below; the member's own row marked.
 */
public class WhomePopFriendConvert extends DataConverter {
    /**
     * Null until setUid is called, and then no row is marked.
     */
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        JSONArray list = JSONObject.parseObject(getJsonData()).getJSONObject("data").getJSONArray("list");
        int size = list == null ? 0 : list.size();
        for (int i = 0; i < size; i++) {
            JSONObject f = list.getJSONObject(i);
            // The id is kept as a string so it can be compared with uid.
            String id = f.getString("id");
            // A missing is_active reads as 0 and gives the not-active row type.
            int active = f.getIntValue("is_active");
            // Only the value 1 selects TYPE_ACTIVE; 0, 2 or a missing key all select
            // TYPE_NO_ACTIVE.
            ENTITIES.add(MultipleItemEntity.builder()
                    .setItemType(active == 1 ? FriendListAdapter.TYPE_ACTIVE : FriendListAdapter.TYPE_NO_ACTIVE)
                    .setField(CommonOb.CommonFields.USERID, id)
                    .setField(CommonOb.MultipleFields.NAME, f.getString("nickname"))
                    .setField(CommonOb.MultipleFields.IMAGE_URL, f.getString("avatar"))
                    .setField(CommonOb.GoodFields.RANK, f.getString("level"))
                    .setField(CommonOb.GoodFields.LIST_LABLE, f.getIntValue("rank"))
                    .setField(CommonOb.ExtendFields.EXTEND_1, f.getString("water_num"))
                    .setField(CommonOb.ExtendFields.EXTEND_2, f.getIntValue("can_steal"))
                    .setField(CommonOb.MultipleFields.STATUS, active)
                    .setField(CommonOb.MultipleFields.USED_TAG, id != null && id.equals(uid))
                    .build());
        }
        return ENTITIES;
    }
}
