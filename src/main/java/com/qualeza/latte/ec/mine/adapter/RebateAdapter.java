/*
 * Binds one rebate record per row: type, time, detail text and a signed amount. The amount decides
 * both its prefix and its colour.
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

public class RebateAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public RebateAdapter(int layoutResId,List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
        AppCompatTextView tvType = holder.getView(R.id.tvType);
        AppCompatTextView tvMoney = holder.getView(R.id.tvMoney);
        AppCompatTextView tvTime = holder.getView(R.id.tvTime);
        AppCompatTextView tvDetail = holder.getView(R.id.tvDetail);

        String type = item.getField(CommonOb.MultipleFields.TITLE);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String detail = item.getField(CommonOb.MultipleFields.TEXT);
        // PRICE must be stored as a Double, since it is unboxed into a primitive here.
        double  money = item.getField(CommonOb.MultipleFields.PRICE);

        tvType.setText(type);
        tvTime.setText(time);
        tvDetail.setText(detail);
        // Only positive amounts get a "+" and red text, so 12.5 shows "+12.5". Zero shows "0.0"
        // and -3.0 shows "-3.0", both in the 333333 colour, using String.valueOf's default double
        // format.
        if(money > 0){
            tvMoney.setText("+"+String.valueOf(money));
            tvMoney.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_red_c20114));
        }else {
            tvMoney.setText(String.valueOf(money));
            tvMoney.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_333333));
        }
    }
}
