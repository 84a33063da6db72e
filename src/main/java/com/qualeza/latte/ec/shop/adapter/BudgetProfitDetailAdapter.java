/*
 * Fills a profit detail row with the same view ids as BudgetDetailAdapter, reading its texts from
 * EXTEND fields. Each optional view shows its value when present and is set to GONE otherwise. It
 * differs in two ways: the amount has no sign prefix, and ViewConfig's image variant is called
 * before the title text is set.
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

public class BudgetProfitDetailAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public BudgetProfitDetailAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Null or empty items leave the row untouched.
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
        String flag_sym = item.getField(CommonOb.ExtendFields.EXTEND_5);
        String statue = item.getField(CommonOb.ExtendFields.EXTEND_8);
        String important = item.getField(CommonOb.ExtendFields.EXTEND_9);
        String remark = item.getField(CommonOb.ExtendFields.EXTEND_10);
        // The remark is shown with a fixed prefix and hidden when null or empty.
        if(TextUtils.isEmpty(remark)){
            itemRemark.setVisibility(View.GONE);
        }else {
            itemRemark.setVisibility(View.VISIBLE);
            itemRemark.setText("备注: "+remark);
        }
        if (EmptyUtils.isNotEmpty(statue)) {
            itemStatue.setText(statue);
            itemStatue.setVisibility(View.VISIBLE);
        } else {
            itemStatue.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(important)) {
            // This is called before the title is assigned below, so when the title is non-empty
            // the later setText decides the text shown. Title visibility is also decided after
            // this call.
            ViewConfig.rootInPlatFormTypeWithImage(mContext, important, title, itemTitle, "right");
        }
        if (EmptyUtils.isNotEmpty(title)) {
            itemTitle.setText(title);
            itemTitle.setVisibility(View.VISIBLE);
        } else {
            itemTitle.setVisibility(View.GONE);
        }
        // The amount string is shown as stored, with no sign prefix, so any sign must already be
        // part of EXTEND_2.
        if (EmptyUtils.isNotEmpty(income)) {
            itemIncome.setText(income);
            itemIncome.setVisibility(View.VISIBLE);
        } else {
            itemIncome.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(order)) {
            itemOrder.setText("订单号: " + order);
            itemOrder.setVisibility(View.VISIBLE);
        } else {
            itemOrder.setVisibility(View.GONE);
        }
        // Hiding the view rather than clearing it means a row without a time loses that line.
        if (EmptyUtils.isNotEmpty(time)) {
            itemTime.setText(time);
            itemTime.setVisibility(View.VISIBLE);
        } else {
            itemTime.setVisibility(View.GONE);
        }


    }
}
