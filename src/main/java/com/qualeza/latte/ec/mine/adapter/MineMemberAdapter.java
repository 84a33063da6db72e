/*
 * Binds each member row with a circular avatar from IMAGE_URL and the NAME, TEXT and TIME fields
 * as plain text; TEXT goes into the tvInfo view.
 */
package com.qualeza.latte.ec.mine.adapter;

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

public class MineMemberAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public MineMemberAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView appCompatImageView = helper.getView(R.id.ivImage);
        final AppCompatTextView tvName = helper.getView(R.id.tvName);
        final AppCompatTextView tvText = helper.getView(R.id.tvInfo);
        final AppCompatTextView tvTime = helper.getView(R.id.tvTime);

        final String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String name = item.getField(CommonOb.MultipleFields.NAME);
        final String text = item.getField(CommonOb.MultipleFields.TEXT);
        final String time = item.getField(CommonOb.MultipleFields.TIME);

        // Every view is set on each bind, so a recycled holder carries nothing over, and a null
        // text field shows as empty, as TextView.setText does for null.
        ImageShowUtils.load(mContext, appCompatImageView, url, ImageOptionUtils.getCircleAvatarOptions());
        tvName.setText(name);
        tvTime.setText(time);
        tvText.setText(text);
    }
}
