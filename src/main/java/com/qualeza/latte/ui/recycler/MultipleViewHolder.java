/*
 * BaseViewHolder with a static factory that the adapter uses to make its holders.
 */
package com.qualeza.latte.ui.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * View holder of the MultipleItemEntity adapters.
 */
public class MultipleViewHolder extends BaseViewHolder {

    public MultipleViewHolder(View view) {
        super(view);
    }

    public static MultipleViewHolder create(View view) {
        return new MultipleViewHolder(view);
    }
}
