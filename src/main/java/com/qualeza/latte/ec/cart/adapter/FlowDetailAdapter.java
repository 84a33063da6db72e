/*
 * Multi-type RecyclerView adapter over MultipleItemEntity lists, created only through its
 * factories from a list or a converter's output. init runs in the constructor, and convert is the
 * base adapter's per-row bind hook.
 */
package com.qualeza.latte.ec.cart.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.List;

public class FlowDetailAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private FlowDetailAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static FlowDetailAdapter create(List<MultipleItemEntity> data) {
        return new FlowDetailAdapter(data);
    }

    /**
     * The converter is run once, at creation.
     */
    public static FlowDetailAdapter create(DataConverter data) {
        return new FlowDetailAdapter(data.convert());
    }

    private void init() {

    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

    }
}
