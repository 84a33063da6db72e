/*
 * Parses the stored JSON answer and builds, in fixed order, a gallery row, a price row, a title
 * row and, when a group is open, one row for the first open group. Each row spans 12. No rows are
 * built when good_detail is absent. group_basic may be missing, and then the plain shop price
 * fills every price field.
 */
package com.qualeza.latte.ec.activity.adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.detail.GoodDetailItemType;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a group-buy goods detail (v1/group-buy-new/detail: data.good_detail, data.group_basic)
 * into the detail page's rows: the gallery, the group price against the single price, the
 * title with its sales, and the groups open on it.
 */
public class PTDetialDataConvert extends DataConverter {
    private UserProfile userProfile;

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        ArrayList<MultipleItemEntity> rows = new ArrayList<>();
        // Precondition: the answer must carry a data object, because data is used below without a
        // null check.
        JSONObject data = JSON.parseObject(getJsonData()).getJSONObject("data");
        JSONObject goods = data.getJSONObject("good_detail");
        // Without good_detail the page gets no rows at all, not even the gallery.
        if (goods == null) {
            return rows;
        }
        JSONObject group = data.getJSONObject("group_basic");
        List<MultipleItemEntity> banners = new ArrayList<>();
        JSONArray imgs = goods.getJSONArray("imgs_v2");
        // imgs_v2 may be absent; the null check in the loop condition then skips the loop
        // entirely.
        for (int i = 0; imgs != null && i < imgs.size(); i++) {
            banners.add(MultipleItemEntity.builder().setItemType(73)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, imgs.getJSONObject(i).getString("src")).build());
        }
        // Fallback: when imgs_v2 gives no pictures, the gallery still shows one, the goods thumb.
        if (banners.isEmpty()) {
            banners.add(MultipleItemEntity.builder().setItemType(73)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, goods.getString("thumb")).build());
        }
        // The type-73 picture rows live inside the BANNERS field of this single row, not as rows
        // of their own.
        rows.add(MultipleItemEntity.builder().setItemType(4)
                .setField(CommonOb.MultipleFields.BANNERS, banners)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12).build());
        // Example: with member_group_price 59.9 and shop_price 79, this row shows 59.9 as
        // SHOP_PRICE and 79 as ORIGINAL_PRICE. Without group_basic, all three price fields are 79.
        double groupPrice = group == null ? goods.getDoubleValue("shop_price") : group.getDoubleValue("member_group_price");
        rows.add(MultipleItemEntity.builder().setItemType(51)
                .setField(CommonOb.GoodFields.SHOP_PRICE, groupPrice)
                // a shop owner's price: the group price of the member's type (store, or partner for type 5)
                .setField(CommonOb.GoodFields.STORE_PRICE, group == null ? groupPrice : ShopAuthorUtil.getTuanPrice(groupPrice,
                        group.getDoubleValue("store_group_price"), group.getDoubleValue("partner_group_price")))
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, goods.getDoubleValue("shop_price"))
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12).build());
        rows.add(MultipleItemEntity.builder().setItemType(52)
                .setField(CommonOb.MultipleFields.TITLE, goods.getString("title"))
                .setField(CommonOb.MultipleFields.SUBTITLE, goods.getString("subtitle"))
                .setField(CommonOb.MultipleFields.TEXT, goods.getIntValue("show_sale_num"))
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12).build());
        // group_doing_list is read from data, not from good_detail. No row is added when it is
        // null or empty.
        JSONArray doing = data.getJSONArray("group_doing_list");
        if (doing != null && !doing.isEmpty()) {
            // the groups open on the deal: the first one's leader to join (tvGo), all of them in TuanDoMemberPop (layoutStandard)
            JSONObject team = doing.getJSONObject(0);
            // NUMBER is how many people the first group still lacks. TEXT is the group_doing_num
            // count from data, not the size of the list.
            rows.add(MultipleItemEntity.builder().setItemType(GoodDetailItemType.TEAM_GOOD)
                    .setField(CommonOb.MultipleFields.ID, team.getString("group_sn"))
                    .setField(CommonOb.MultipleFields.STATUS, team.getIntValue("group_is_join"))
                    .setField(CommonOb.MultipleFields.ORDER_ID, team.getString("order_id"))
                    .setField(CommonOb.MultipleFields.NAME, team.getString("nickname"))
                    .setField(CommonOb.MultipleFields.NUMBER, team.getIntValue("differ_num"))
                    .setField(CommonOb.MultipleFields.TEXT, data.getIntValue("group_doing_num"))
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12).build());
        }
        return rows;
    }
}
