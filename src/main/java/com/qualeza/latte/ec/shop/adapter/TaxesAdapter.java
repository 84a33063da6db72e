/*
 * Binds one titled group per row, with a nested vertical RecyclerView. Each bind gives the nested
 * view a new TaxesDetailAdapter over the entity's LIST field, so the inner rows always match the
 * current item.
 */
package com.qualeza.latte.ec.shop.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class TaxesAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public TaxesAdapter(int layoutResId, List<MultipleItemEntity> datas) {
        super(layoutResId, datas);
    }
    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        // Stops before touching the views when the entity is empty, leaving the row as it was.
        if (EmptyUtils.isEmpty(item)){
            return;
        }
        String title= item.getField(CommonOb.CommonFields.TITLE);
        RecyclerView rv= holder.getView(R.id.item_budget_list);
        AppCompatTextView tv= holder.getView(R.id.item_budget_title);
        if (EmptyUtils.isNotEmpty(title)){
            tv.setText(title);
        }else {
            tv.setText("");
        }
        // A new layout manager and adapter are set on every bind. This replaces whatever a
        // recycled row's inner list showed before.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        List<MultipleItemEntity> listEntity= item.getField(CommonOb.MultipleFields.LIST);
        rv.setAdapter(new TaxesDetailAdapter(R.layout.item_taxes_detail_layout,listEntity));
    }
}
