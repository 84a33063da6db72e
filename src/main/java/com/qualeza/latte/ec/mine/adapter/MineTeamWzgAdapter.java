/*
 * Binds one team-member row from a MultipleItemEntity. The image URL is loaded into a circular
 * avatar, and the title, ID, TEXT and TIME fields fill four text views, the last three after fixed
 * Chinese labels. The caller passes the row layout to the constructor, so that layout must contain
 * all five view ids looked up in convert.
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

public class MineTeamWzgAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public MineTeamWzgAdapter(int layoutResId,
                              List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvName = helper.getView(R.id.tvName);
        AppCompatTextView tvID = helper.getView(R.id.tvID);
        AppCompatTextView tvAddress = helper.getView(R.id.tvAddress);
        AppCompatTextView tvRegisterTime = helper.getView(R.id.tvRegisterTime);

        // getField is generic and the cast happens on assignment, so each of these keys must hold
        // a String or the assignment throws ClassCastException.
        String name = item.getField(CommonOb.MultipleFields.TITLE);
        String logo = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String id = item.getField(CommonOb.MultipleFields.ID);
        String address = item.getField(CommonOb.MultipleFields.TEXT);
        String time = item.getField(CommonOb.MultipleFields.TIME);

        ImageShowUtils.load(mContext, ivAvatar, logo, ImageOptionUtils.getCircleAvatarOptions());

        tvName.setText(name);
        tvID.setText("ID：" + id);
        tvAddress.setText("地区：" + address);
        tvRegisterTime.setText("时间：" + time);
    }
}
