/*
 * Shows a list with two row kinds. Items of view type 604 bind a title and a description into the
 * list layout, and items of type 605 bind a single text into the pay layout. Each item's own type
 * picks both the layout registered in init and the branch taken in convert.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class MineDrugLAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public MineDrugLAdapter(List<MultipleItemEntity> data) {
        super(data);
        // The types are registered in the constructor, so they exist before the first row is
        // created. An item whose type is neither 604 nor 605 falls to the default branch in
        // convert, which binds nothing.
        init();
    }

    private void init() {
        addItemType(604, R.layout.item_drug_info_list);
        addItemType(605, R.layout.item_drug_info_pay);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        switch (helper.getItemViewType()) {
            case 604:
                showListItem(helper, item);
                break;
            case 605:
                showPayIttem(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * A null item returns before any view is touched; empty or null text leaves the view's current
     * text as it is.
     */
    private void showPayIttem(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatTextView tv_text = helper.getView(R.id.item_text);
        String text = item.getField(CommonOb.CommonFields.TEXT);
        if (EmptyUtils.isNotEmpty(text)) {
            tv_text.setText(text);
        }
    }

    /**
     * Title and description are each set only when non-empty, so either can stay unchanged while
     * the other updates.
     */
    private void showListItem(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        String title = item.getField(CommonOb.CommonFields.TITLE);
        String text = item.getField(CommonOb.CommonFields.TEXT);
        AppCompatTextView tv_title = helper.getView(R.id.item_title);
        AppCompatTextView tv_text  = helper.getView(R.id.item_desc);
        if (EmptyUtils.isNotEmpty(title)) {
            tv_title.setText(title);
        }
        if (EmptyUtils.isNotEmpty(text)) {
            tv_text.setText(text);
        }
    }
}
