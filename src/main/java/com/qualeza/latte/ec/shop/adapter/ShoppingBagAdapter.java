/*
 * Binds one shopping bag row: title, time and share visibility. It registers content, share and
 * delete taps with BaseQuickAdapter, so the screen handles them through its item-child click
 * listener. It also fills a horizontal goods strip with a nested ShoppingBagItemAdapter built from
 * the row's BANNERS list.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One shopping bag of the list: its title, goods count and date, the goods images (shelved-off
 * goods marked), and its actions: open (content), share (hidden when sharing is off) and delete
 * (right).
 */
public class ShoppingBagAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public ShoppingBagAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_shopping_bag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // A TAG of exactly Boolean true hides sharing. A missing or other value leaves sharing
        // shown.
        boolean disableShare = Boolean.TRUE.equals(item.getField(CommonOb.MultipleFields.TAG));
        helper.setText(R.id.tvTitle, (String) item.getField(CommonOb.MultipleFields.TITLE))
                .setText(R.id.tvTime, (String) item.getField(CommonOb.MultipleFields.TIME))
                .addOnClickListener(R.id.content)
                .addOnClickListener(R.id.layoutShare)
                .addOnClickListener(R.id.right);
        // Visibility is set both ways on every bind because a reused holder may still carry the
        // previous row's state.
        helper.getView(R.id.layoutShare).setVisibility(disableShare ? View.GONE : View.VISIBLE);
        RecyclerView goods = helper.getView(R.id.recyclerGoods);
        // Each bind creates a new layout manager and inner adapter for the goods strip. A missing
        // BANNERS list becomes an empty list, so the strip shows nothing instead of failing.
        goods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<MultipleItemEntity> banners = item.getField(CommonOb.MultipleFields.BANNERS);
        goods.setAdapter(new ShoppingBagItemAdapter(banners == null ? new ArrayList<>() : banners));
    }
}
