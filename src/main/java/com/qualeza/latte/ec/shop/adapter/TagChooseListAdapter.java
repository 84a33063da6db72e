/*
 * Binds each tag-choice row by putting the entity's TAG field into the row's ShapeTextView.
 */
package com.qualeza.latte.ec.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

public class TagChooseListAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public TagChooseListAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_choose_tag_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        ShapeTextView tvText = helper.getView(R.id.item_text);
        String text = item.getField(CommonOb.MultipleFields.TAG);
        // An empty tag still sets an empty string, because a recycled row would otherwise keep the
        // text of the item it showed before.
        if (EmptyUtils.isNotEmpty(text)) {
            tvText.setText(text);
        } else {
            tvText.setText("");
        }
    }
}
