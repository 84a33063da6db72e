/*
 * Binds one team-order row: time, status, order amount and reward amount are written as text. A
 * nested vertical RecyclerView lists the order's child entries through MineOrderTeamChildAdapter.
 * A touch listener on that nested list opens the order detail route for the row's ID when a touch
 * ends.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.MotionEvent;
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

import java.util.List;

public class MineOrderTeamAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    public MineOrderTeamAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

        AppCompatTextView tvOrderTime = helper.getView(R.id.tvOrderTime);
        AppCompatTextView tvStatusName = helper.getView(R.id.tvStatusName);
        AppCompatTextView tvOrderMoney = helper.getView(R.id.tvOrderMoney);
        AppCompatTextView tvRewordMoney = helper.getView(R.id.tvRewordMoney);

        // TEXT holds the child entity list rather than a string, and it goes straight into the
        // nested adapter.
        List<MultipleItemEntity> text = (List<MultipleItemEntity>)
                item.getField(CommonOb.MultipleFields.TEXT);

        // This is final so the anonymous touch listener can capture it. Each bind installs a fresh
        // listener that holds the current row's id.
        final int itemId = (int) item.getField(CommonOb.MultipleFields.ID);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        //init list
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new layout manager and child adapter are created on every bind, so a recycled row
        // never shows the previous order's children.
        MineOrderTeamChildAdapter teamChildAdapter = new MineOrderTeamChildAdapter(R.layout.item_mine_order_team_child, text);
        recyclerView.setAdapter(teamChildAdapter);

        // 点击子列表时跳转订单详情
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event except ACTION_UP returns true, which marks it consumed so the nested
                // list's own onTouchEvent skips it. ACTION_UP navigates with an empty order_sn and
                // the row id, then returns false.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        ARouter.getInstance()
                                .build("/order/sale/detail/good")
                                .withString("order_sn", "")
                                .withInt("id", itemId)
                                .navigation();
                        return false;
                }
                return true;
            }
        });

        String time = (String) item.getField(CommonOb.MultipleFields.TIME);
        String status = (String) item.getField(CommonOb.MultipleFields.STATUS);
        // RIGHT and LEFT must be Doubles. String.valueOf renders 12.5 as "12.5" and 10 as "10.0",
        // so both amounts show Java's default double format.
        double right = (double) item.getField(CommonOb.MultipleFields.RIGHT);
        double left = (double) item.getField(CommonOb.MultipleFields.LEFT);
        tvOrderTime.setText("订单时间:" + time);
        tvStatusName.setText(status);
        tvRewordMoney.setText(String.valueOf(right));
        tvOrderMoney.setText(String.valueOf(left));
    }
}
