/*
 * Binds one card per item: the main picture from IMAGE_URL, a circular avatar from BANNERS, a
 * nickname from NAME, and an info line from TEXT rendered as HTML.
 */
package com.qualeza.latte.ec.main.adapter;

import android.text.Html;
import android.text.TextUtils;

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

public class CenterImageAdapter extends BaseQuickAdapter<MultipleItemEntity,BaseViewHolder> {
    public CenterImageAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext,ivImage,imageUrl);
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        // The avatar URL is read from the BANNERS field, not from a dedicated avatar field, and is
        // loaded with the circle-avatar options.
        String imageAvatar = item.getField(CommonOb.MultipleFields.BANNERS);
        ImageShowUtils.load(mContext,ivAvatar,imageAvatar,ImageOptionUtils.getCircleAvatarOptions());
        AppCompatTextView tvNickName = helper.getView(R.id.tvNickName);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        tvNickName.setText(name);
        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);
        String info = item.getField(CommonOb.MultipleFields.TEXT);
        // An empty or null TEXT shows an empty string, so Html.fromHtml only ever receives
        // non-empty input.
        tvInfo.setText(TextUtils.isEmpty(info)?"": Html.fromHtml(info));
    }
}
