/*
 * Binds rows for managing tags. The label shows the TAG field followed by NUMBER in parentheses,
 * so TAG "a" with NUMBER 3 gives "a(3)". STATUS chooses between two Iconify glyph tokens and two
 * colours. Both the edit text and the icon report taps as child clicks to the adapter's listener.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class StoreUserTagManagerAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public StoreUserTagManagerAdapter(List<MultipleItemEntity> list) {
        super(R.layout.item_store_user_tag_manager, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        helper.setText(R.id.tv_tag, item.getField(CommonOb.MultipleFields.TAG) + "(" + item.getField(CommonOb.MultipleFields.NUMBER) + ")");


        IconTextView iconSelected = (IconTextView) helper.getView(R.id.icon_selected);
        // STATUS must hold a non-null Boolean because it is unboxed.
        boolean status = item.getField(CommonOb.MultipleFields.STATUS);
        if (status) {
            iconSelected.setTextColor(Color.parseColor("#00A0E9"));
            iconSelected.setText("{icon-648}");
        } else {
            iconSelected.setTextColor(Color.parseColor("#B4B4B4"));
            iconSelected.setText("{icon-647}");
        }
        helper.addOnClickListener(R.id.tv_edt);
        helper.addOnClickListener(R.id.icon_selected);

    }
}
