/*
 * Shows each entity's TEXT in one text view per row of a fixed layout. Every row except the first
 * is offset by a left margin, so the gap falls only between rows.
 */
package com.qualeza.latte.ec.cart.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodDetailCouponListAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public GoodDetailCouponListAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_goods_c_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultipleItemEntity item) {
        // Items that EmptyUtils reports as empty are not bound, so a recycled row keeps its
        // previous text and margin.
        if (EmptyUtils.isEmpty(item)) return;
        String text = (String) item.getField(CommonOb.MultipleFields.TEXT);
        AppCompatTextView ivCoupon = baseViewHolder.getView(R.id.ivCoupon);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivCoupon.getLayoutParams();
        // The margin is reassigned on each bind: position 0 gets 0, and later positions get 6 pt
        // converted to px. A holder moved out of the first slot therefore still gets its gap.
        if (baseViewHolder.getAdapterPosition() == 0) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 6f);
        }
        ivCoupon.setLayoutParams(layoutParams);
        ivCoupon.setText(text);
    }
}
