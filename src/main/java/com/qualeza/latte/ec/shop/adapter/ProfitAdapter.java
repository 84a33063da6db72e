/*
 * Binds each profit section row: the row's title goes into a text view, and its LIST field feeds a
 * nested vertical RecyclerView driven by BudgetProfitDetailAdapter. Tapping a detail entry whose
 * EXTEND_1 text contains a fixed marker string opens the order detail route with that entry's id
 * and order number. Tapping any other entry does nothing.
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

public class ProfitAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public ProfitAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // Nothing is bound for a null or empty entity.
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }

        String title = (String) entity.getField(CommonOb.CommonFields.TITLE);

        RecyclerView recyclerView = holder.getView(R.id.item_budget_list);
        AppCompatTextView viewById = holder.getView(R.id.item_budget_title);


        if (EmptyUtils.isNotEmpty(title)) {
            viewById.setText(title);
        }


        // A new layout manager and detail adapter are created on every bind, so a recycled row
        // never keeps the previous section's list or click handler.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        BudgetProfitDetailAdapter mBudgetProfitDetailAdapter =
                new BudgetProfitDetailAdapter(R.layout.item_budget_detail_layout, (List<MultipleItemEntity>) entity.getField(CommonOb.MultipleFields.LIST));
        recyclerView.setAdapter(mBudgetProfitDetailAdapter);
        mBudgetProfitDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity itemEntity = (MultipleItemEntity) adapter.getData().get(position);
                String eventId = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
                // TextUtils.isEmpty also guards against null, so the contains call only runs on a
                // real string.
                if(!TextUtils.isEmpty(eventId)&&eventId.contains("销售收入")){
                    // EXTEND_7 must hold an Integer here, because the unboxing cast fails on null.
                    int id = (Integer) itemEntity.getField(CommonOb.ExtendFields.EXTEND_7);
                    String order_sn = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_3);
                    ARouter.getInstance().build("/order/sale/detail/good")
                            .withInt("id",id)
                            .withString("order_sn",order_sn)
                            .navigation();
                }

            }
        });
    }
}
