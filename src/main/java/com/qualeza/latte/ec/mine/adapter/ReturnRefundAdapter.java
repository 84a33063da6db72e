/*
 * Fills a single-layout refund row with the refund method on the left and the amount on the right.
 * The left text is built from TEXT, an optional TITLE in brackets and a trailing colon. The right
 * text is the PRICE string after a yen sign.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class ReturnRefundAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public ReturnRefundAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_return_refund_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MultipleItemEntity itemEntity) {
        // An empty item returns before any view is updated.
        if (EmptyUtils.isEmpty(itemEntity)) return;
        final String returnMoneyManner = itemEntity.getField(CommonOb.MultipleFields.TEXT);
        final String returnMoneyMannerDesc = itemEntity.getField(CommonOb.MultipleFields.TITLE);
        final String returnMoney = itemEntity.getField(CommonOb.MultipleFields.PRICE);
        final AppCompatTextView returnMoney1 = viewHolder.getView(R.id.returnMoney);
        final TextBoldView returnMoneyDesc = viewHolder.getView(R.id.returnMoneyDesc);
        StringBuffer returnM = new StringBuffer();
        // With TEXT "X" and TITLE "Y", the label reads "X(Y):"; with no TITLE it reads "X:". With
        // no TEXT the label is cleared, even when TITLE is set.
        if (EmptyUtils.isNotEmpty(returnMoneyManner)) {
            returnM.append(returnMoneyManner);
            if (EmptyUtils.isNotEmpty(returnMoneyMannerDesc)) {
                returnM.append("(").append(returnMoneyMannerDesc).append(")");
            }
            returnM.append(":");
            returnMoney1.setText(returnM.toString());
        } else {
            returnMoney1.setText("");
        }
        // The amount is shown exactly as given, with no formatting; "12.50" becomes "￥12.50".
        if (EmptyUtils.isNotEmpty(returnMoney)) {
            returnMoneyDesc.setText("￥"+returnMoney);
        } else {
            returnMoneyDesc.setText("");
        }
    }
}
