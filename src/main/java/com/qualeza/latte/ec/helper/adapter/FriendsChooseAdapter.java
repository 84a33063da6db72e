/*
 * Binds a selectable friend row. The avatar is loaded with 4pt rounded corners and the nickname is
 * set as plain text. A selection icon changes its glyph and color according to a boolean held in
 * the entity's TAG field. Unlike most adapters here, it makes no empty check on the item.
 */
package com.qualeza.latte.ec.helper.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FriendsChooseAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public FriendsChooseAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_friends_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView tvNickName = helper.getView(R.id.tv_nickname);
        IconTextView iconTextView = helper.getView(R.id.icon_selected);

        String avatar_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String nickname = item.getField(CommonOb.MultipleFields.NAME);
        // TAG is assigned to a primitive boolean, so every item must carry a Boolean there.
        boolean selected = item.getField(CommonOb.MultipleFields.TAG);

        ImageShowUtils.load(mContext, ivAvatar, avatar_url, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        tvNickName.setText(nickname);

        // Selected rows get green and glyph icon-648, the rest grey and icon-647. Both branches
        // set both properties, so recycled rows always show the current state.
        if (selected) {
            iconTextView.setTextColor(Color.parseColor("#07C160"));
            iconTextView.setText("{icon-648}");
        } else {
            iconTextView.setTextColor(Color.parseColor("#B4B4B4"));
            iconTextView.setText("{icon-647}");
        }
    }
}
