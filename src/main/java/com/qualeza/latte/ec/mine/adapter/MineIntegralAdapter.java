/*
 * Binds each points-record row: a circular avatar, and the order number from TITLE behind a fixed
 * label in tvPeople. TIME goes to tvTime, TEXT to tvTitle, and PRICE to tvText, coloured by its
 * sign. Field names and view ids do not line up, so edits must follow the field-to-view pairs in
 * convert rather than the ids.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class MineIntegralAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public MineIntegralAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String time = item.getField(CommonOb.MultipleFields.TIME);
        final String text = item.getField(CommonOb.MultipleFields.TEXT);
        final String price = item.getField(CommonOb.MultipleFields.PRICE);

        final AppCompatImageView avatarView = helper.getView(R.id.ivAvatar);
        final AppCompatTextView appCompatTextView = helper.getView(R.id.tvTitle);
        final AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        final AppCompatTextView tvText = helper.getView(R.id.tvText);
        final AppCompatTextView tvPeople = helper.getView(R.id.tvPeople);

        ImageShowUtils.load(mContext, avatarView, url, ImageOptionUtils.getCircleAvatarOptions());
        tvPeople.setText("订单号：" + title);
        tvTime.setText(time);
        appCompatTextView.setText(text);
        // Any '-' in the price picks the dark text colour, so '-20' shows in ec_color_text_202124,
        // while '20', '+20', an empty or a null price show in ec_color_00a0e9. Both branches set a
        // colour, so a recycled row never keeps the previous one.
        if(!TextUtils.isEmpty(price) && price.contains("-")){
            tvText.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_text_202124));
        }else{
            tvText.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_00a0e9));
        }
        tvText.setText(price);
    }
}
