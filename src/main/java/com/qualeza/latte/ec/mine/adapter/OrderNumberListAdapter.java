/*
 * Binds one order row per entity in a single-layout list. Each row shows a circle-cropped avatar
 * from IMAGE_URL, the orderer from TITLE, the order number from TEXT and a recipient line, while
 * the price view is always hidden.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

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

public class OrderNumberListAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public OrderNumberListAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity entity) {
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        AppCompatTextView tvGetPeople = helper.getView(R.id.tvGetPeople);
        String image_url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext, ivAvatar, image_url, ImageOptionUtils.getNormalOptions().circleCrop());
        String title = entity.getField(CommonOb.MultipleFields.TITLE);
        String text = entity.getField(CommonOb.MultipleFields.TEXT);

        String name = entity.getField(CommonOb.MultipleFields.NAME);
        // STATUS is read here as a String and used as the first part of the recipient text, not as
        // a numeric status.
        String status = entity.getField(CommonOb.MultipleFields.STATUS);

        tvTitle.setText("下单人：" + title);
        tvOrderNumber.setText("订单号：" + text);

        // The recipient line is STATUS followed by NAME in square brackets, so STATUS "X" and NAME
        // "Y" give "收货人：X[Y]".
        tvGetPeople.setText("收货人：" + status + "[" + name + "]");
        // Set to GONE on every bind, so no row of this list shows a price.
        tvPrice.setVisibility(View.GONE);
    }
}
