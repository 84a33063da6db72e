/*
 * Renders budget groups, each a title over a nested vertical list whose rows BudgetDetailAdapter
 * draws from the item's LIST field. Tapping a nested row whose EXTEND_1 text contains the
 * sales-income label opens the sale order goods detail screen through ARouter. The tap passes that
 * row's order number and goods id.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class BudgetAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public BudgetAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // A null or empty item leaves the recycled row as it was.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        String title = item.getField(CommonOb.CommonFields.TITLE);
        RecyclerView rvList = helper.getView(R.id.item_budget_list);
        AppCompatTextView tvTitle = helper.getView(R.id.item_budget_title);
        if (EmptyUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
        } else {
            // The title is cleared explicitly so a recycled row does not keep a previous group's
            // title.
            tvTitle.setText("");
        }
        //详情
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh nested adapter is built on every bind, so the nested list always reflects the
        // current item's LIST.
        BudgetDetailAdapter budgetDetailAdapter = new BudgetDetailAdapter(R.layout.item_budget_detail_layout, item.getField(CommonOb.MultipleFields.LIST));
        budgetDetailAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
            String itemStyle = entity.getField(CommonOb.ExtendFields.EXTEND_1);
            if (TextUtils.isEmpty(itemStyle)) {
                return;
            }
            if (itemStyle.contains("销售收入")) {
                // EXTEND_7 is read as an int goods id and EXTEND_3 as the order number. Rows whose
                // label lacks the sales-income text ignore the tap.
                int goodId = entity.getField(CommonOb.ExtendFields.EXTEND_7);
                String order_sn = entity.getField(CommonOb.ExtendFields.EXTEND_3);
                ARouter.getInstance().build("/order/sale/detail/good")
                        .withString("order_sn", order_sn)
                        .withInt("id", goodId)
                        .navigation();
            }

        });
        rvList.setAdapter(budgetDetailAdapter);
    }
}
