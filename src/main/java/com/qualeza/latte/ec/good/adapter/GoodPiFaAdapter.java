/*
 * Fills each row of a tiered price list with a quantity label and a formatted price, taken from
 * the entity's NUMBER and PRICE fields; the row's position decides which suffix follows the
 * quantity.
 */
package com.qualeza.latte.ec.good.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.MixSpannedUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class GoodPiFaAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public GoodPiFaAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_layout_pifa, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        TextView tv_pifa_price_title = helper.getView(R.id.tv_pifa_price_title);
        TextView tv_pifa_price = helper.getView(R.id.tv_pifa_price);

        // NUMBER and PRICE must hold an Integer and a Double, because they are unboxed into
        // primitives here.
        int num = item.getField(CommonOb.MultipleFields.NUMBER);
        double price = item.getField(CommonOb.MultipleFields.PRICE);

        // Only the row at layout position 0 gets the first suffix, so a quantity of 10 reads
        // "10件起批" there and "10件以上" in every later row.
        String title = num + (helper.getLayoutPosition() == 0 ? "件起批" : "件以上");
        tv_pifa_price_title.setText(title);
        tv_pifa_price.setText(MixSpannedUtil.mixPriceString(TonnyUtil.doubleTrans(price)));
    }

}
