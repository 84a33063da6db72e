/*
 * Binds each store entry of an order to a row with its name and a follow icon. The icon's glyph
 * and colour come from the entity's boolean STATUS. Taps on the icon and the name are registered
 * as child clicks, so the host handles them through the adapter's child-click listener rather than
 * here.
 */
package com.qualeza.latte.ec.cart.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

/**
 * 订单中店铺点赞适配器
 */
public class OrderLikeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public OrderLikeAdapter(List<MultipleItemEntity> data) {
        super(R.layout.adapter_order_like_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item))
            return;

        IconTextView iconTextView = helper.getView(R.id.order_like_icon);
        AppCompatTextView name = helper.getView(R.id.order_like_name);
        String stringField = item.getField(CommonOb.MultipleFields.NAME);
        // An empty name is written as empty text, so a recycled row does not keep the previous
        // store's name.
        if (EmptyUtils.isNotEmpty(stringField)) {
            name.setText(stringField);
        }else{
            name.setText("");
        }
        //是否关注
        boolean isLike = item.getField(CommonOb.MultipleFields.STATUS);
        if (isLike) {
            //已关注
            iconTextView.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(),R.color.app_main));
            iconTextView.setText("{icon-7a7}");
        } else {
            //未关注
            iconTextView.setText("{icon-70c}");
            iconTextView.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_text_b8babf));
        }
        helper.addOnClickListener(R.id.order_like_icon);
        helper.addOnClickListener(R.id.order_like_name);

    }
}
