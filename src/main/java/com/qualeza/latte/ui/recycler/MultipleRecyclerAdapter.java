/*
 * Ties BaseMultiItemQuickAdapter to MultipleViewHolder, so every subclass gets these holders and
 * position-based ids.
 */
package com.qualeza.latte.ui.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

/**
 * Base of the adapters over MultipleItemEntity rows. Subclasses register their types with
 * addItemType in the constructor and fill the rows in convert.
 */
public class MultipleRecyclerAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    protected MultipleRecyclerAdapter(List<MultipleItemEntity> data) {
        super(data);
    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        // Every holder this adapter makes is a MultipleViewHolder.
        return MultipleViewHolder.create(view);
    }

    /** Rows have no identity of their own; the position serves when a caller turns stable ids on. */
    @Override
    public long getItemId(int position) {
        // Ids follow positions, so inserting a row shifts the id of every row below it.
        return position;
    }

    /**
     * Does nothing, so rows keep their inflated layouts unfilled unless a subclass overrides this.
     */
    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
    }
}
