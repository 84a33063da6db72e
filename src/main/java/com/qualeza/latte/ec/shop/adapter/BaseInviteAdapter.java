/*
 * Inflates the given layout for each MultipleItemEntity row but binds nothing in convert, so rows
 * show the layout exactly as inflated.
 */
package com.qualeza.latte.ec.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.List;

public class BaseInviteAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public BaseInviteAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

    }
}
