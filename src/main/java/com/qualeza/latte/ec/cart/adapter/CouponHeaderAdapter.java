/*
 * Binds coupon header rows, each showing a title and a count suffix built from the item's TITLE
 * and NUMBER fields.
 */
package com.qualeza.latte.ec.cart.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

/**
 * 优惠券头部数据适配器
 */
public class CouponHeaderAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public CouponHeaderAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        // Empty items bind nothing, leaving whatever the recycled view showed.
        if (EmptyUtils.isEmpty(item))
            return;

        String title = item.getField(CommonOb.CommonFields.TITLE);
        // NUMBER is unboxed to int, so it must be present for every non-empty item.
        int number = item.getField(CommonOb.CommonFields.NUMBER);

        AppCompatTextView itemTitle = helper.getView(R.id.coupon_hd_item_title);//标题
        AppCompatTextView itemNumber = helper.getView(R.id.coupon_hd_item_number);//数量

        itemTitle.setText(title);
        // A count of 3 renders as " * 3张".
        itemNumber.setText(" * " + number + "张");

    }
}
