/*
 * Adapter for rows that each show a number, a status line, a progress line and a nested list of
 * entries. Only view type 14 is registered, with pop_return_service_layout. convert builds a
 * ServiceReturnAdapter over the item's LIST field for the inner RecyclerView and stores it in
 * orderAdapter, which getOrderAdapter returns.
 */
package com.qualeza.latte.ec.message;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class ReturnListServiceVAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Holds only the adapter made by the latest convert call: each bind overwrites it, and it is
     * null before any row is bound.
     */
    ServiceReturnAdapter orderAdapter;

    public ReturnListServiceVAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        addItemType(14, R.layout.pop_return_service_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item))
            return;
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.service_item_order_list);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        List orders = (List) item.getField(CommonOb.CommonFields.LIST);
        // A missing LIST field becomes an empty list, so the inner adapter always gets a non-null
        // data set.
        if (orders == null){
            orders=new ArrayList<>();
        }
        orderAdapter = new ServiceReturnAdapter(R.layout.item_service_order_layout, orders);
        // 设置适配器
        recyclerView.setAdapter(orderAdapter);
        AppCompatTextView orderNum = (AppCompatTextView) helper.getView(R.id.service_item_order_statue);

        AppCompatTextView orderCode = (AppCompatTextView) helper.getView(R.id.service_item_order_title);

        AppCompatTextView tvProgress = (AppCompatTextView) helper.getView(R.id.tvProgressInfo);
        // The names cross over: TITLE goes to orderCode (service_item_order_title) with a prefix,
        // SUBTITLE goes to orderNum (service_item_order_statue), and DESC goes to the progress
        // view.
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String subtitle = item.getField(CommonOb.MultipleFields.SUBTITLE);
        String desc = item.getField(CommonOb.ShopCartItemFields.DESC);
        // Empty fields clear their text view, so a recycled row shows only this record's values.
        if (EmptyUtils.isNotEmpty(title))
            orderCode.setText("售后单号:" + title);
        else
            orderCode.setText("");
        if (EmptyUtils.isNotEmpty(subtitle))
            orderNum.setText(subtitle);
        else
            orderNum.setText("");
        if (EmptyUtils.isNotEmpty(desc))
            tvProgress.setText(desc);
        else
            tvProgress.setText("");

    }
    /**
     * Returns the adapter of whichever row was bound most recently, not of a chosen row.
     */
    public  ServiceReturnAdapter getOrderAdapter(){
        return  orderAdapter;
    }



}
