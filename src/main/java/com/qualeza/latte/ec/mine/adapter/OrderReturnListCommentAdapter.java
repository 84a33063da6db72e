/*
 * Binds a sectioned list of return orders in which header rows show the order number and time, and
 * content rows nest a vertical RecyclerView built from the section's item list. Each content row
 * also wires an exit button that routes to "/good/return/comment". At bind time the goods summary
 * for that route is copied from the section's level bean into an AutoConverObject. The cancel
 * button is registered as a child click, so whatever child-click listener is set on this adapter
 * handles it.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class OrderReturnListCommentAdapter extends BaseSectionQuickAdapter<OrderReturnListSectionBean, BaseViewHolder> {


    public OrderReturnListCommentAdapter(int layoutResId, int sectionHeadResId, List<OrderReturnListSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }
    @Override
    protected void convertHead(BaseViewHolder helper, OrderReturnListSectionBean item) {
        String time = item.getTime();
        String order = item.getOrder();
        AppCompatTextView tvTime=helper.getView(R.id.tvTime);
        AppCompatTextView tvNO=helper.getView(R.id.tvNO);

        tvNO.setText("订单号："+order);
        tvTime.setText(""+time);
    }
    @Override
    protected void convert(BaseViewHolder helper, final OrderReturnListSectionBean item) {


        // A fresh LinearLayoutManager and inner adapter are made on every bind, because a recycled
        // holder must show the current section's list; item.t is passed as a raw List.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        OrderReturnListItemAdapter adapter = new OrderReturnListItemAdapter(
                (List)item.t);
        recyclerView.setAdapter(adapter);
        AppCompatTextView tvExit=helper.getView(R.id.tvExit);
        OrderReturnListSectionBean.OrderReturnLevelBean bean = item.getBean();

        // The object is created even when the bean is empty, so the click always carries one; with
        // no bean its fields keep their defaults.
        AutoConverObject object=new AutoConverObject();

        if (EmptyUtils.isNotEmpty(bean)){
            String extend_1 = bean.extend_1;  //商品名称
            String extend_2 = bean.extend_2;
            String extend_3 = bean.extend_3;
            int    extend_4 = bean.extend_4;//数量
            String  extend_5 = bean.extend_5;//价格
            String  extend_9 = bean.extend_9;
            object.title=extend_1;
            object.subTitle=extend_2;
            object.picImg=extend_3;
            object.price=extend_5;
            object.number=extend_4;
            object.platformType=extend_9;
            object.isCredit= bean.extend_7;
        }

        // The lambda calls helper.getLayoutPosition() when tapped, not at bind time, so the
        // position sent is the row's place at the moment of the click.
        tvExit.setOnClickListener(v -> {

            ARouter.getInstance().build("/good/return/comment")
                    .withInt("sale_id",item.getItemId())
                    .withObject("item", object)
                    .withInt("position",helper.getLayoutPosition())
                    .navigation();
        });





        helper.addOnClickListener(R.id.tvCancel);

    }




}
