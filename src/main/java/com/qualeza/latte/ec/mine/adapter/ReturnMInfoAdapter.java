/*
 * Binds the rows of an after-sale detail list, where each MultipleItemEntity picks one of two
 * registered layouts by its item type. convert sends each row to the binder for its type. Each
 * binder fills a title view and a description view from TITLE and TEXT, shows the icon only when
 * STATUS is 1, and reports icon taps as child clicks. Both layouts must carry the same three view
 * ids. The first style casts the title view to TextBoldView and the second casts it to
 * AppCompatTextView.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

/**
 * 售后详情页面商品更多信息样式Adapter
 */
public class ReturnMInfoAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public ReturnMInfoAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Maps each item type to its layout. The constructor calls this before any row is bound,
     * because the base adapter inflates a row by looking up its type here, and a type missing from
     * this map has no layout.
     */
    private void init() {
        addItemType(111191, R.layout.item_return_mi_style_1);
        addItemType(111192, R.layout.item_return_mi_style_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // The case values must match the types registered in init; a row of any other type is
        // inflated but none of its views are filled.
        switch (item.getItemType()) {
            case 111191:
                showReturnMoneyInfo_1(item, helper);
                break;
            case 111192:
                showReturnMoneyInfo_2(item, helper);
                break;
        }
    }

    //退货商品详情
    private void showReturnMoneyInfo_1(MultipleItemEntity item, BaseViewHolder helper) {
        // Returns before any view is touched, so a recycled row keeps whatever the previous item
        // put there.
        if (EmptyUtils.isEmpty(item)) return;
        TextBoldView text = (TextBoldView) helper.getView(R.id.item_rmi_text);

        IconTextView icon = (IconTextView) helper.getView(R.id.item_rmi_icon);
        AppCompatTextView desc = (AppCompatTextView) helper.getView(R.id.item_rmi_desc);
        String title = item.getField(CommonOb.CommonFields.TITLE);
        String extend = item.getField(CommonOb.CommonFields.TEXT);
        // STATUS is unboxed to int, so the field must hold an Integer; a null value throws
        // NullPointerException on unboxing.
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        // An empty title or description clears the previous text on a recycled row.
        if (EmptyUtils.isNotEmpty(title)) {
            text.setText(title);
        } else {
            text.setText("");
        }
        if (EmptyUtils.isNotEmpty(extend)) {
            desc.setText(extend);
        } else {
            desc.setText("");
        }
        // Visibility is set in both branches because a recycled row may still carry the previous
        // item's state; GONE also frees the icon's space in the layout.
        if (status == 1) {
            //显示icon控件
            icon.setVisibility(View.VISIBLE);
        } else {
            //隐藏icon控件
            icon.setVisibility(View.GONE);
        }
        // Taps on the icon reach the adapter's item-child click listener and not the row's item
        // click listener.
        helper.addOnClickListener(R.id.item_rmi_icon);
    }

    //退货信息详情信息
    private void showReturnMoneyInfo_2(MultipleItemEntity item, BaseViewHolder helper) {
        if (EmptyUtils.isEmpty(item)) return;
        AppCompatTextView title = (AppCompatTextView) helper.getView(R.id.item_rmi_text);
        AppCompatTextView extend = (AppCompatTextView) helper.getView(R.id.item_rmi_desc);
        IconTextView icon = (IconTextView) helper.getView(R.id.item_rmi_icon);
        String titleValue = item.getField(CommonOb.CommonFields.TITLE);
        String extendValue = item.getField(CommonOb.CommonFields.TEXT);
        // Same rule as the first style: STATUS must be an Integer, and 1 is the only value that
        // shows the icon.
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        if (EmptyUtils.isNotEmpty(titleValue)) {
            title.setText(titleValue);
        } else {
            title.setText("");
        }
        if (EmptyUtils.isNotEmpty(extendValue)) {
            extend.setText(extendValue);
        } else {
            extend.setText("");
        }
        if (status == 1) {
            //显示icon控件
            icon.setVisibility(View.VISIBLE);
        } else {
            //隐藏icon控件
            icon.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.item_rmi_icon);
    }
}
