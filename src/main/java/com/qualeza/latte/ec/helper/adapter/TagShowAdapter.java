/*
 * Binds a compact tag member cell in item_tag_show by loading the entity's IMAGE_URL as an avatar
 * and writing its NAME beside it.
 */
package com.qualeza.latte.ec.helper.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TagShowAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public TagShowAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_tag_show, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        String avatar = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String nickname = item.getField(CommonOb.MultipleFields.NAME);
        // The corner radius is 4 pt converted to pixels for the current screen through
        // AutoSizeUtils, so the rounding scales with the display. Loading is handed to
        // ImageShowUtils with those rounded options.
        ImageShowUtils.load(mContext, ivAvatar, avatar, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4.0F)));
        tvNickname.setText(nickname);
    }
}
