/*
 * Shows after-sale history grouped by order. Section headers carry the order number and time, and
 * each item row holds a nested list of its goods drawn by OrderReturnListItemAdapter. Item rows
 * open the return detail screen from their detail button. They also have a cancel button, shown
 * only in some states, whose tap reaches the host through the library's child-click listener.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.ReturnDetailDelegate;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class OrderReturnHistoryAdapter extends BaseSectionQuickAdapter<OrderReturnListSectionBean, BaseViewHolder> {


    public OrderReturnHistoryAdapter(int layoutResId, int sectionHeadResId, List<OrderReturnListSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OrderReturnListSectionBean item) {
        String time = item.getTime();
        String order = item.getOrder();
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvNO = helper.getView(R.id.tvNO);
        tvNO.setText("订单号：" + order);
        tvTime.setText("" + time);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderReturnListSectionBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new layout manager and inner adapter are built per bind from the goods list held in
        // the section bean's t field.
        OrderReturnListItemAdapter listItemAdapter = new OrderReturnListItemAdapter(item.t);
        recyclerView.setAdapter(listItemAdapter);

        AppCompatTextView tvExit = helper.getView(R.id.tvShowDetail);
        AppCompatTextView tvStatus = helper.getView(R.id.tvStatus);
        AppCompatTextView tvCancel = helper.getView(R.id.tvCancel);

        int id = item.getId();
        int itemId = item.getItemId();
        String orderSn = item.getOrder();

        // The status view is hidden on every bind in this adapter.
        tvStatus.setVisibility(View.INVISIBLE);


        //查看详情
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's ids and order number, and each rebind replaces
                // it with one for the newly bound row.
                mContext.startActivity(ReturnDetailDelegate.newInstance(mContext, itemId, id, orderSn));
            }
        });
        //取消售后
        helper.addOnClickListener(R.id.tvCancel);

        int status = item.getStatus();
        String logisticsSn = item.getLogistics_sn();
        boolean gone = item.isGone();

        // Cancel shows only when the status is none of 3, 4 or 12, no logistics number is set and
        // the row is not flagged gone. Status 5 with no logistics number and gone false shows it;
        // the same row with a logistics number hides it.
        if (status != 3 && status != 4 && status != 12 && !EmptyUtils.isNotEmpty(logisticsSn)) {
            if (gone) {
                tvCancel.setVisibility(View.GONE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
            }
        } else {
            tvCancel.setVisibility(View.GONE);
        }
    }
}
