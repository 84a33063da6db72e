/*
 * Binds each row of a team member list. It loads the entity's IMAGE_URL into ivAvatar as a
 * circular avatar and fills four text views from the NAME, TIME, TEXT and TITLE fields. The
 * constructor hands one row layout to BaseQuickAdapter, which calls convert for every row it
 * binds, and convert passes each row to the single binding method.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class TeamSalesShopperListAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public TeamSalesShopperListAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        showVisitorRegister(helper, item);
    }

    /**
     * Each text is prefixed with a Chinese label (name is shown bare). TEXT and TITLE fall back to
     * the "not filled in" placeholder when null or empty. TIME is appended as it is, so a null
     * time shows as the text null. The phone number is read from TITLE here, while
     * VisitorListAdapter reads it from STATUS.
     */
    private void showVisitorRegister(final MultipleViewHolder holder, final MultipleItemEntity entity) {
        final AppCompatImageView ivAvatar = holder.getView(R.id.ivAvatar);
        final String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext, ivAvatar, imageUrl, ImageOptionUtils.getCircleAvatarOptions());

        final String name = entity.getField(CommonOb.MultipleFields.NAME);
        final String register_time = entity.getField(CommonOb.MultipleFields.TIME);
        final String wx = entity.getField(CommonOb.MultipleFields.TEXT);
        final String phone = entity.getField(CommonOb.MultipleFields.TITLE);

        final AppCompatTextView tvName = holder.getView(R.id.tvName);
        final AppCompatTextView tvWx = holder.getView(R.id.tvWx);
        final AppCompatTextView tvRegisterTime = holder.getView(R.id.tvRegisterTime);
        final AppCompatTextView tvPhone = holder.getView(R.id.tvPhone);

        tvName.setText(name);
        tvRegisterTime.setText("注册时间：" + register_time);
        tvWx.setText("微信号：" + (TextUtils.isEmpty(wx)? "未填写" : wx));
        tvPhone.setText("手机号：" + (TextUtils.isEmpty(phone)? "未填写" : phone));
    }
}
