/*
 * Shows one avatar per item, loaded from IMAGE_URL with the same 4pt rounded-corner options as the
 * friend list rows, converted to pixels through AutoSizeUtils.pt2px.
 */
package com.qualeza.latte.ec.helper.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FriendsChooseAvatarAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public FriendsChooseAvatarAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_friends_choose_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);

        String avatar_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        // No empty check is made, so the item itself must not be null; the URL value goes straight
        // to ImageShowUtils.
        ImageShowUtils.load(mContext, ivAvatar, avatar_url, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
    }
}
