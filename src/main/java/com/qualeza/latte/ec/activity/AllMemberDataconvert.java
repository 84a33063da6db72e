/*
 * Turns a JSON array of group members into MultipleItemEntity lists for avatar displays.
 * convertDetailAvatar builds a capped row of avatars that always ends with a "more" entry holding
 * a drawable. convert builds a grid in which type-998 avatar cells are followed, after every fifth
 * cell, by a type-10 entry of span 5, with question-mark placeholders filling the seats up to
 * count. The Context from the constructor is used only to load those drawables.
 */
package com.qualeza.latte.ec.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class AllMemberDataconvert extends DataConverter {
    /**
     * Used by ContextCompat.getDrawable; convertDetailAvatar always needs it, while convert needs
     * it only when placeholders are added.
     */
    private Context context;

    public AllMemberDataconvert(Context context) {
        this.context = context;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Hands back the inherited ENTITIES as is; the two-argument methods build and return new
        // lists instead.
        return ENTITIES;
    }

    /**
     * 将员工头像转换为MultipleItemEntity俩
     *
     * @param count             几人团
     * @param avatarResponse    返回的数据
     */
    public ArrayList<MultipleItemEntity> convertDetailAvatar(int count, JSONArray avatarResponse) {
        int responseLength = 0;
        // A null array counts as empty, so the result is only the "more" entry.
        if(avatarResponse != null)
            responseLength = avatarResponse.size();

        //此处减一是因为，已开团的页面底部有一个开团人的头像和一个省略号
        if (responseLength >= count)
            responseLength = count - 1;

        // Example: count 5 with 7 members caps responseLength at 4, giving four avatars plus
        // "more", five entries; with 2 members it stays 2, giving three entries.
        final ArrayList<MultipleItemEntity> AVATAR_LIST = new ArrayList<>();

        for (int i = 0; i < responseLength; i++) {
            final JSONObject data = avatarResponse.getJSONObject(i);
            final String avatar = data.getString("avatar");
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(MultipleFields.IMAGE_URL, avatar)
                    .setField(MultipleFields.TAG, data.getIntValue("is_lead"))
                    .build();
            AVATAR_LIST.add(entity);
        }

        // The trailing entry has no IMAGE_URL, only IMAGE_BITMAP, so adapters that fall back to
        // the drawable on an empty URL show it; TAG is 0 here.
        final MultipleItemEntity moreEntity = MultipleItemEntity.builder()
                .build();
        final Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ec_tuan_avatar_more);
        moreEntity.setField(MultipleFields.IMAGE_BITMAP, drawable);
        moreEntity.setField(MultipleFields.TAG, 0);
        AVATAR_LIST.add(moreEntity);

        return AVATAR_LIST;
    }

    /**
     *  将员工头像转换为MultipleItemEntity俩
     * @param count 几人团
     * @param avatarResponse 返回的数据
     */
    public ArrayList<MultipleItemEntity> convert(int count, JSONArray avatarResponse) {
        int l=0;
        // Null is treated as zero members, so every one of the count seats becomes a placeholder.
        if(avatarResponse != null)
             l = avatarResponse.size();
        final int responseLength = l;
        final ArrayList<MultipleItemEntity> AVATAR_LIST = new ArrayList<>();
        // Example: 7 members and count 10 give members 0 to 4, a span-5 entry, members 5 and 6,
        // placeholders 7 to 9, then another span-5 entry: 12 entries.
        for (int i = 0; i < responseLength; i++) {
            final JSONObject data = avatarResponse.getJSONObject(i);
            final String avatar = data.getString("avatar");
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(MultipleFields.IMAGE_URL, avatar)
                    .setItemType(998)
                    .setField(MultipleFields.TAG, data.getIntValue("is_lead"))
                    .setField(MultipleFields.NAME, data.getString("nickname"))
                    .setField(MultipleFields.SPAN_SIZE,1)
                    .build();
            AVATAR_LIST.add(entity);
            // Fires after indices 4, 9, 14 and so on; the inserted entry copies this member's
            // avatar URL and is_lead value.
            if (i % 5 == 4) {
                final MultipleItemEntity entity2 = MultipleItemEntity.builder()
                        .setField(MultipleFields.IMAGE_URL, avatar)
                        .setField(MultipleFields.TAG, data.getIntValue("is_lead"))
                        .setField(MultipleFields.SPAN_SIZE, 5)
                        .setItemType(10)
                        .build();

                AVATAR_LIST.add(entity2);
            }
        }

        // Placeholder indices continue from responseLength so the every-fifth rule lines up with
        // the member cells; when members reach or exceed count, nothing is added and the grid can
        // exceed count cells.
        if (count - responseLength > 0) {
            for (int i = responseLength + 0; i < count; i++) {
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(998)
                        .build();
                final Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ec_tuan_avatar_question);
                entity.setField(MultipleFields.IMAGE_BITMAP, drawable);
                entity.setField(MultipleFields.NAME, "");
                entity.setField(MultipleFields.TAG, 0);
                entity.setField(MultipleFields.SPAN_SIZE, 1);
                AVATAR_LIST.add(entity);

                if (i % 5 == 4) {
                    // The span-5 entry after a placeholder has an empty URL and TAG 0, since there
                    // is no member to copy.
                    final MultipleItemEntity entity2 = MultipleItemEntity.builder()
                            .setField(MultipleFields.IMAGE_URL, "")
                            .setField(MultipleFields.TAG, 0)
                            .setField(MultipleFields.SPAN_SIZE, 5)
                            .setItemType(10)
                            .build();

                    AVATAR_LIST.add(entity2);
                }
            }
        }


        return AVATAR_LIST;
    }

}
