/*
 * Binds one withdrawal record per list row: a title, the actual amount shown as a negative income,
 * an order number, the requested withdrawal amount and the included service fee. Each value is
 * read as a String from a numbered extend field of the item and written to a fixed text view of
 * the row layout given to the constructor.
 */
package com.qualeza.latte.ec.shop.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class TaxesDetailAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * The row layout id is passed straight to the base adapter, so it must contain every view id
     * looked up in convert.
     */
    public TaxesDetailAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // An empty item returns before any view is touched.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        AppCompatTextView tvTitle = helper.getView(R.id.item_budget_detail_title);
        AppCompatTextView tvIncome = helper.getView(R.id.item_budget_detail_income);
        AppCompatTextView tvOrderSn = helper.getView(R.id.item_budget_detail_order);
        AppCompatTextView tvStatue = helper.getView(R.id.item_budget_detail_statue);
        AppCompatTextView tvTime = helper.getView(R.id.item_budget_detail_time);

        // Each cast assumes the field was stored as a String; any other stored type throws
        // ClassCastException here.
        String tille = (String) item.getField(CommonOb.ExtendFields.EXTEND_1);//标题
        String price = (String) item.getField(CommonOb.ExtendFields.EXTEND_2);//提现金额
        String taxes = (String) item.getField(CommonOb.ExtendFields.EXTEND_3);//服务费
        String realPrice = (String) item.getField(CommonOb.ExtendFields.EXTEND_4);//实际金额
        String orderSn = (String) item.getField(CommonOb.ExtendFields.EXTEND_5);
        // Each field is written when non-empty and cleared otherwise, so a recycled row shows no
        // text from the record it last showed.
        if (EmptyUtils.isNotEmpty(tille)){
            tvTitle.setText(tille);
        } else {
            tvTitle.setText("");
        }
        if (EmptyUtils.isNotEmpty(realPrice)){
            // The actual amount is shown as an outgoing sum, e.g. "98.00" becomes "-98.00"; the
            // sign is prepended to the text, not computed.
            tvIncome.setText("-" + realPrice);
        } else {
            tvIncome.setText("");
        }
        if (EmptyUtils.isNotEmpty(orderSn)) {
            tvOrderSn.setText(orderSn);
        } else {
            tvOrderSn.setText("");
        }
        if (EmptyUtils.isNotEmpty(price)) {
            tvTime.setText("提现金额:" + price);
        } else {
            tvTime.setText("");
        }
        if (EmptyUtils.isNotEmpty(taxes)) {
            tvStatue.setText("含服务费:"+taxes);
        } else {
            tvStatue.setText("");
        }
    }
}
