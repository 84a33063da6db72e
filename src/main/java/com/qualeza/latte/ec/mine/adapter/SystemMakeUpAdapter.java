/*
 * Binds rows of a layout chosen by the caller, which must contain the four text ids used below.
 * Each row shows the title, the status, the price followed by "元", and in the time slot either the
 * TIME value or an order number built from TEXT, depending on TAG.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class SystemMakeUpAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public SystemMakeUpAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final AppCompatTextView tvTypeName = helper.getView(R.id.tvTypeName);
        final AppCompatTextView tvMoney = helper.getView(R.id.tvMoney);
        final AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        final AppCompatTextView tvStatusName = helper.getView(R.id.tvStatusName);
        // The status colour is reset to grey on every bind, so a recycled row always starts from
        // the same colour.
        tvStatusName.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String text = item.getField(CommonOb.MultipleFields.TEXT);
        final String status = item.getField(CommonOb.MultipleFields.STATUS);
        final String price = item.getField(CommonOb.MultipleFields.PRICE);
        final String time = item.getField(CommonOb.MultipleFields.TIME);
        // TAG is unboxed to int, so the field must hold an Integer.
        final int tag = item.getField(CommonOb.MultipleFields.TAG);
        // Only a tag of 33 replaces the time with "订单号：" followed by TEXT; every other tag shows
        // TIME.
        if (tag == 33) {
            tvTime.setText("订单号：" + text);
        } else {
            tvTime.setText(time);
        }
        tvTypeName.setText(title);
        tvStatusName.setText(status);
        // The price string is used as is, so "9.9" shows as "9.9元".
        tvMoney.setText(price + "元");
    }
}
