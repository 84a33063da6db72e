/*
 * Binds each withdrawal record row by copying its type name, status, time and amount strings from
 * the entity into four text views, appending "元" to the amount.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class MineCanWithdrawAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public MineCanWithdrawAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvTypeName = helper.getView(R.id.tvTypeName);
        AppCompatTextView tvMoney = helper.getView(R.id.tvMoney);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvStatusName = helper.getView(R.id.tvStatusName);
        // All four fields are cast to String, so each must hold a String or be null.
        String typeNmae = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String statusName = (String) item.getField(CommonOb.MultipleFields.STATUS);
        String money = (String) item.getField(CommonOb.MultipleFields.PRICE);
        String time = (String) item.getField(CommonOb.MultipleFields.TIME);

        tvTypeName.setText(typeNmae);
        tvStatusName.setText(statusName);
        tvTime.setText(time);
        // The amount is shown as stored plus the yuan unit, for example "20.00" becomes "20.00元".
        tvMoney.setText(money + "元");
    }
}
