/*
 * Fills one row of a money-detail list from a MultipleItemEntity, copying strings from its
 * extended fields into five text views of the item layout. BaseQuickAdapter calls convert once for
 * each bound position, passing the holder of the layout given to the constructor. The sign field
 * decides both the amount prefix and the amount color. When a platform type is present, the
 * already-filled title view is handed to ViewConfig last.
 */
package com.qualeza.latte.ec.shop.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class ShopMoneyListAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    public ShopMoneyListAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // A null or empty entity returns at once, so none of the row's views are changed.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        AppCompatTextView tv_title = helper.getView(R.id.item_budget_detail_title);
        AppCompatTextView tv_money = helper.getView(R.id.item_budget_detail_income);
        AppCompatTextView tv_order_number = helper.getView(R.id.item_budget_detail_order);
        AppCompatTextView tv_statue = helper.getView(R.id.item_budget_detail_statue);
        AppCompatTextView tv_time = helper.getView(R.id.item_budget_detail_time);

        // Each cast needs the matching field to hold a String or null; any other stored type
        // throws ClassCastException here, before any view is written.
        String title = (String) item.getField(CommonOb.ExtendFields.EXTEND_1);
        String money = (String) item.getField(CommonOb.ExtendFields.EXTEND_2);
        String order_number = (String) item.getField(CommonOb.ExtendFields.EXTEND_3);
        String time = (String) item.getField(CommonOb.ExtendFields.EXTEND_4);
        String flag = (String) item.getField(CommonOb.ExtendFields.EXTEND_6);
        String statue = (String) item.getField(CommonOb.ExtendFields.EXTEND_8);
        String platformType = (String) item.getField(CommonOb.ExtendFields.EXTEND_9);
        if (EmptyUtils.isNotEmpty(title)) {
            tv_title.setText(title);
        }

        // The amount is shown only when both it and the sign exist, so "+" and "12.50" become
        // "+12.50". A row missing either shows an empty amount.
        if (EmptyUtils.isNotEmpty(money) && EmptyUtils.isNotEmpty(flag)) {
            tv_money.setText(flag + money);
        } else {
            tv_money.setText("");
        }

        // Only an exact "+" picks the app_main color. A "-", an empty sign or a missing sign all
        // use ec_color_text_202124, so the color is set on every row even when the amount is
        // cleared.
        if ("+".equals(flag)) {
            tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.app_main));
        } else {
            tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        }

        if (EmptyUtils.isNotEmpty(order_number)) {
            tv_order_number.setText("订单号: " + order_number);
        }
        if (EmptyUtils.isNotEmpty(time)) {
            tv_time.setText(time);
        }
        if (EmptyUtils.isNotEmpty(statue)) {
            tv_statue.setText(statue);
        }
        if (EmptyUtils.isNotEmpty(platformType)) {
            // This runs after the title text is set, so ViewConfig receives the platform type, the
            // title string, the filled title view and the "right" argument together.
            ViewConfig.rootInPlatFormType(mContext, platformType, title, tv_title, "right");
        }
    }

}
