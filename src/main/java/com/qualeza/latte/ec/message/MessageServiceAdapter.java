/*
 * Binds one conversation row per entity from a single layout passed in by the caller. Each row
 * shows a circular avatar, nickname and time, a preview text chosen by the message status, and an
 * unread count badge drawn on the preview text view. NUMBER and STATUS are cast to int, so both
 * must be present as Integers, or unboxing throws.
 */
package com.qualeza.latte.ec.message;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class MessageServiceAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public MessageServiceAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvNickName = helper.getView(R.id.tvNickName);
        BGABadgeTextView tvInfo = helper.getView(R.id.tvInfo);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        //商家头像
        final String imgUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        //商家昵称
        final String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        //消息时间
        final String time = (String) item.getField(CommonOb.MultipleFields.TIME);
        //消息描述文字
        final String text = (String) item.getField(CommonOb.MultipleFields.TEXT);
        //消息数量
        final int num = (int) item.getField(CommonOb.MultipleFields.NUMBER);
        //消息类型 1 文字消息 2图片  3视频
        final int status = (int) item.getField(CommonOb.MultipleFields.STATUS);

        // Loads the avatar with the circular options from ImageOptionUtils.
        ImageShowUtils.load(mContext,ivAvatar,imgUrl, ImageOptionUtils.getCircleAvatarOptions());

        // Status 1, or any value other than 2 or 3, shows the message text only when it is
        // non-empty; otherwise setText is skipped. Status 2 shows the fixed Chinese text "this is
        // an image message", and status 3 shows "this is a video message".
        if (status == 1){
            //文字消息，下面的描述显示消息整体
            if (EmptyUtils.isNotEmpty(text)) {
                tvInfo.setText(text);
            }
        }else if(status == 2){
            //图片消息，显示描述文字
            tvInfo.setText("这是一个图片消息");
        }else if(status == 3){
            //视频消息，显示描述文字
            tvInfo.setText("这是一个视频消息");
        }else{
        //未设置的消息，同文字消息
            if (EmptyUtils.isNotEmpty(text)) {
                tvInfo.setText(text);
            }
        }
        tvTime.setText(time);
        tvNickName.setText(title);
        // The badge sits on tvInfo. Num 0 or below hides it, num 7 shows "7", and num 120 shows
        // "99+".
        if (num <= 0) {
            tvInfo.hiddenBadge();
        } else {
            if (num > 99) {
                tvInfo.showTextBadge("99+");
            } else {
                tvInfo.showTextBadge(String.valueOf(num));
            }
        }
    }
}
