/*
 * Binds one child row of a team order. NAME goes to the nickname, TITLE to the goods name, and
 * IMAGE_URL is passed to ImageShowUtils with the circle avatar options for the avatar.
 * MineOrderTeamAdapter creates these rows from its item's TEXT list.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class MineOrderTeamChildAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public MineOrderTeamChildAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvNickName = helper.getView(R.id.tvNickName);
        AppCompatTextView tvGoodName = helper.getView(R.id.tvGoodName);

        final String logo = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String name = (String) item.getField(CommonOb.MultipleFields.NAME);
        final String title = (String) item.getField(CommonOb.MultipleFields.TITLE);

        tvNickName.setText(name);
        tvGoodName.setText(title);


        // The load call runs on every bind, so a recycled avatar view is handed this item's url
        // each time.
        ImageShowUtils.load(mContext, ivAvatar, logo, ImageOptionUtils.getCircleAvatarOptions());
    }
}
