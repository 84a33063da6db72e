/*
 * Binds a list with two row kinds. Type 1 is a search entry using item_tag_choose_search_search.
 * Type 2 is a tag chip using item_tag_choose_search that shows the item's NAME. For the search row
 * only the layout of tv_text changes, depending on whether any other rows are present.
 */
package com.qualeza.latte.ec.helper.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TagChooseSearchAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public TagChooseSearchAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_tag_choose_search_search);
        addItemType(2, R.layout.item_tag_choose_search);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        ShapeTextView tvText = helper.getView(R.id.tv_text);
        // Rows of any type other than 1 or 2 get no binding at all.
        if (item.getItemType() == 2) {

            tvText.setText((String) item.getField(CommonOb.MultipleFields.NAME));

        } else if (item.getItemType() == 1) {
            // When the search row is the only item, it fills the width with no margin. Otherwise
            // it wraps its text and is offset by 10 pt converted to pixels. For example, the
            // search row plus one tag gives a count of 2, so it wraps.
            if (getItemCount() == 1) {
                // The cast requires tv_text to be the item's root view, whose parent is the
                // RecyclerView.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) tvText.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) tvText.getLayoutParams();
                layoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 10.0F);
                layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
            }

        }
    }
}
