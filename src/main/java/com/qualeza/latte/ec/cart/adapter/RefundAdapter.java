/*
 * Binds each refund entry to a row. The row shows the type label, with the description in brackets
 * when present, and the amount prefixed by a yuan sign.
 */
package com.qualeza.latte.ec.cart.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

/**
 * 商家退款列表
 */
public class RefundAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public RefundAdapter( List<MultipleItemEntity> data) {
        super(R.layout.item_refund_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {


        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        // All three fields, including the amount, are read as strings.
        String typeName = item.getField(CommonOb.MultipleFields.TEXT);
        String desc = item.getField(CommonOb.MultipleFields.TITLE);
        String money = item.getField(CommonOb.MultipleFields.PRICE);

        AppCompatTextView tvName = helper.getView(R.id.item_refund_name);
        TextBoldView tvPrice = helper.getView(R.id.item_refund_price);
        StringBuffer stringBuffer = new StringBuffer();
        // Example: typeName A with desc B gives "A(B):", and typeName A alone gives "A:". Without
        // a typeName the label is blank even if desc is set.
        if (EmptyUtils.isNotEmpty(typeName)) {
            stringBuffer.append(typeName);
            if (EmptyUtils.isNotEmpty(desc)) {
                stringBuffer.append("(");
                stringBuffer.append(desc);
                stringBuffer.append(")");
            }
            stringBuffer.append(":");
            tvName.setText(stringBuffer.toString());
        } else {
            tvName.setText("");
        }

        // The money string is shown as received, with no number formatting. An empty value blanks
        // the price, so recycled rows show nothing stale.
        if (EmptyUtils.isNotEmpty(money)) {
            tvPrice.setText("￥" + money);
        } else {
            tvPrice.setText("");
        }


    }
}
