/*
 * Binds one logistics entry per row in the fixed ec_item_person_logistics layout. The row shows an
 * icon, an address line and a time line. Those values come from extend fields 1, 2 and 3 of the
 * entity in that order, with no empty check on the item.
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

import java.util.List;

public class PersonLogisticsAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public PersonLogisticsAdapter(List<MultipleItemEntity> data) {
        super(R.layout.ec_item_person_logistics,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity entity) {

        View viewById = holder.getView(R.id.layoutLogistics);
        AppCompatImageView ivLogisticsImage = holder.getView(R.id.ivLogisticsImage);
        AppCompatTextView tvLogisticsAddress = holder.getView(R.id.tvLogisticsAddress);
        AppCompatTextView tvLogisticsTime = holder.getView(R.id.tvLogisticsTime);

        // Field order matters: EXTEND_1 is the icon URL, EXTEND_2 the address and EXTEND_3 the
        // time text. Producers of these entities must fill them the same way.
        String iconUrl = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        String address = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        String dateTime = entity.getField(CommonOb.ExtendFields.EXTEND_3);

        tvLogisticsTime.setText(dateTime);
        tvLogisticsAddress.setText(address);
        // Uses the ImageShowUtils overload without display options, unlike the rounded-picture
        // adapters.
        ImageShowUtils.load(mContext, ivLogisticsImage, iconUrl);


    }

}
