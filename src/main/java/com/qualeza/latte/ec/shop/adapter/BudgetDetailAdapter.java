/*
 * Fills one budget detail row from an item's EXTEND fields: title, signed amount, order number,
 * time, status, remark and balance. Each optional text view shows its value when present and is
 * set to GONE otherwise, so recycled rows never keep stale text or space. A non-empty EXTEND_9
 * value hands the already filled title view to ViewConfig.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class BudgetDetailAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public BudgetDetailAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Null or empty items skip binding entirely.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatTextView itemTitle = helper.getView(R.id.item_budget_detail_title);
        AppCompatTextView itemIncome = helper.getView(R.id.item_budget_detail_income);
        AppCompatTextView itemOrder = helper.getView(R.id.item_budget_detail_order);
        AppCompatTextView itemStatue = helper.getView(R.id.item_budget_detail_statue);
        AppCompatTextView itemTime = helper.getView(R.id.item_budget_detail_time);
        AppCompatTextView itemRemark = helper.getView(R.id.tvRemark);
        String title = item.getField(CommonOb.ExtendFields.EXTEND_1);
        String income = item.getField(CommonOb.ExtendFields.EXTEND_2);
        String order = item.getField(CommonOb.ExtendFields.EXTEND_3);
        String time = item.getField(CommonOb.ExtendFields.EXTEND_4);
        int type = item.getField(CommonOb.ExtendFields.EXTEND_5);
        String flag_sym = item.getField(CommonOb.ExtendFields.EXTEND_6);
        String statue = item.getField(CommonOb.ExtendFields.EXTEND_8);
        String important = item.getField(CommonOb.ExtendFields.EXTEND_9);
        String remark = item.getField(CommonOb.ExtendFields.EXTEND_10);
        // The remark gets a fixed prefix and is hidden when null or empty.
        if(TextUtils.isEmpty(remark)){
            itemRemark.setVisibility(View.GONE);
        }else {
            itemRemark.setVisibility(View.VISIBLE);
            itemRemark.setText("备注: "+remark);
        }
        if (EmptyUtils.isNotEmpty(title)) {
            itemTitle.setText(title);
            itemTitle.setVisibility(View.VISIBLE);
        } else {
            itemTitle.setVisibility(View.GONE);
        }
        // The amount is shown only when both the value and its sign are present. Sign "+" and
        // amount "12.00" give "+12.00", while a missing sign hides the amount even if the value
        // exists.
        if (EmptyUtils.isNotEmpty(income) && EmptyUtils.isNotEmpty(flag_sym)) {
            //正负
            itemIncome.setText(flag_sym + income);
            itemIncome.setVisibility(View.VISIBLE);
        } else {
            itemIncome.setVisibility(View.GONE);
        }
        // The order number is shown behind a fixed label.
        if (EmptyUtils.isNotEmpty(order)) {
            itemOrder.setText("订单号: " + order);
            itemOrder.setVisibility(View.VISIBLE);
        } else {
            itemOrder.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(time)) {
            itemTime.setText(time);
            itemTime.setVisibility(View.VISIBLE);
        } else {
            itemTime.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(statue)) {
            itemStatue.setText(statue);
            itemStatue.setVisibility(View.VISIBLE);
        } else {
            itemStatue.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(important)) {
            // This runs after the title text and visibility are set, and passes the title string,
            // its view and the "right" argument.
            ViewConfig.rootInPlatFormType(mContext, important, title, itemTitle, "right");
        }
        AppCompatTextView itemBalance = helper.getView(R.id.item_budget_detail_balance);
        String balance = item.getField(CommonOb.ExtendFields.EXTEND_82);
        // Unlike the other fields, an empty balance clears the text but keeps the view visible, so
        // the row keeps its layout.
        if (EmptyUtils.isNotEmpty(balance)) {
            itemBalance.setText(balance);
        } else {
            itemBalance.setText("");
        }
    }
}
