/*
 * Binds order cards of a single registered view type. Each card holds a nested vertical list of
 * its sub-entries, drawn by ServiceOrderAdapter, plus header and footer text read from the
 * entity's fields. convert reads the nested list, recipient and amount fields from the
 * MultipleItemEntity. It picks the order-number suffix and the pay label from the TAG, STATUS and
 * ORDER_ID fields. It also registers the card root as a child-click target, so the host's
 * item-child listener receives the taps. The two create factories build the adapter from a ready
 * list or from a DataConverter's output.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.message.ServiceOrderAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListServiceVAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public OrderListServiceVAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        // Only item type 13 is mapped to a layout here; BaseMultiItemQuickAdapter looks up the
        // layout by the entity's item type, so other types have no registered layout in this
        // adapter.
        addItemType(13, R.layout.pop_order_service_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.service_item_order_list);
        // A fresh layout manager and inner adapter are made on each bind, so a recycled holder
        // does not keep the previous card's nested rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        List<MultipleItemEntity> list = item.getField(CommonOb.CommonFields.LIST);
        if (list == null) {
            // A missing LIST field becomes an empty list, so the inner adapter shows no rows
            // instead of receiving null.
            list = new ArrayList<>();
        }

        ServiceOrderAdapter commonAdapter = new ServiceOrderAdapter(R.layout.item_service_order_layout, list);
        recyclerView.setAdapter(commonAdapter);

        AppCompatTextView tvStatus = helper.getView(R.id.service_item_order_statue);
        AppCompatTextView tvTitle = helper.getView(R.id.service_item_order_title);
        AppCompatTextView tvPayDesc = helper.getView(R.id.service_item_order_pay_desc);
        AppCompatTextView tvPay = helper.getView(R.id.service_item_order_pay);
        AppCompatTextView tvName = helper.getView(R.id.service_item_order_name);

        String name = item.getField(CommonOb.MultipleFields.NAME);
        if (EmptyUtils.isNotEmpty(name)) {
            tvStatus.setText(name);
        } else {
            tvStatus.setText("");
        }
        String orderNum = item.getField(CommonOb.MultipleFields.TEXT);
        int type = item.getField(CommonOb.MultipleFields.TAG);
        // A TAG of 3 appends "拼团" to the order number; any other value shows the number alone.
        if (type == 3) {
            tvTitle.setText("订单编号：" + orderNum + " 拼团");
        } else {
            tvTitle.setText("订单编号：" + orderNum);
        }
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        String orderPayMoneyDesc = "应付：";
        // Statuses 2 through 6 label the amount "实付：", and every other status keeps "应付：".
        switch (status) {
            case 6:
            case 5:
            case 4:
            case 3:
            case 2:
                orderPayMoneyDesc = "实付：";
                break;
            default:
                break;
        }
        int payLogId = item.getField(CommonOb.MultipleFields.ORDER_ID);
        // A positive ORDER_ID overrides the status label: status 4 with ORDER_ID 0 shows "实付：",
        // while status 4 with ORDER_ID 12 shows "代付".
        tvPayDesc.setText(payLogId > 0 ? "代付" : orderPayMoneyDesc);
        tvName.setText("收货人：" + item.getField(CommonOb.ExtendFields.EXTEND_1) + "(" + item.getField(CommonOb.ExtendFields.EXTEND_2) + ")");
        // EXTEND_14 must hold a Double for this cast; it is formatted by PayUtil.formatToNumber
        // with 2 as the precision argument.
        tvPay.setText("¥" + PayUtil.formatToNumber((Double) item.getField(CommonOb.ExtendFields.EXTEND_14), 2));

        helper.addOnClickListener(R.id.order_cl_root);
    }

    public static OrderListServiceVAdapter create(List<MultipleItemEntity> data) {
        return new OrderListServiceVAdapter(data);
    }

    public static OrderListServiceVAdapter create(DataConverter converter) {
        return new OrderListServiceVAdapter(converter.convert());
    }
}
