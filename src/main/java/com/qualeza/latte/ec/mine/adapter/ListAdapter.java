/*
 * Binds list rows of three registered types from ListBean items. A plain arrow row shows a title.
 * A tagged arrow row also shows a value in the bean's color. A split row gets no data.
 */
package com.qualeza.latte.ec.mine.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.ListBean;

import java.util.List;

public class ListAdapter extends BaseMultiItemQuickAdapter<ListBean, BaseViewHolder> {
    public ListAdapter(List<ListBean> data) {
        super(data);
        addItemType(20, R.layout.arrow_item_layout);
        addItemType(23, R.layout.arrow_tag_layout);
        addItemType(24, R.layout.item_discover_split);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        // The type comes from the holder, which the base adapter set from the item's type when
        // inflating the row. Type 24 falls to default because its split layout needs no data.
        int type = helper.getItemViewType();
        switch (type) {
            case 20:
                helper.setText(R.id.tvTitle, item.getText());
                break;
            case 23:
                helper.setText(R.id.tvTitle, item.getText());
                helper.setText(R.id.tvArrowValue, item.getValue());
                // setTextColor takes a color value, not a resource id, so getColor must return a
                // resolved color int.
                helper.setTextColor(R.id.tvArrowValue, item.getColor());
                helper.setText(R.id.icon, item.getImageUrl());
                break;
            default:
                break;
        }
    }
}
