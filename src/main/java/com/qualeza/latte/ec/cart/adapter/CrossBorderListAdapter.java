/*
 * Binds a list of name and ID-card rows and registers the row's delete icon as a child click
 * target for the adapter's owner to handle.
 */
package com.qualeza.latte.ec.cart.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class CrossBorderListAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public CrossBorderListAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // Empty items return early without clearing the row.
        if (EmptyUtils.isEmpty(item))
            return;

        String name = item.getField(CommonOb.MultipleFields.NAME);
        String idCard = item.getField(CommonOb.CommonFields.TEXT);


        AppCompatTextView itemName = helper.getView(R.id.tvName);
        AppCompatTextView itemIdCard = helper.getView(R.id.tvIdCard);

        // Empty values clear the field, so a recycled row does not keep the text it had before.
        itemName.setText(EmptyUtils.isNotEmpty(name) ? name : "");
        itemIdCard.setText(EmptyUtils.isNotEmpty(idCard) ? idCard : "");

        // Taps on icDelete are reported through the adapter's child-click listener, with this
        // row's position.
        helper.addOnClickListener(R.id.icDelete);


    }
}
