/*
 * Binds hot-search rank rows in two layouts, picked by item type. Type 1 writes the rank as number
 * text beside the search name. Type 2 shows the name with an image badge, and only ranks 1 to 3
 * get one.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class TagHotAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    public TagHotAdapter(List<MultipleItemEntity> data) {
        super(data);
        initView();
    }

    private void initView() {
        // Types 1 and 2 map to these layouts; convert's switch ignores any other type.
        addItemType(1, R.layout.item_hot_search_rank);
        addItemType(2, R.layout.item_hot_search_rank_level);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

        switch (item.getItemType()) {
            case 1:
                // RANK is unboxed into an int, so it must be present on every type-1 entity.
                int rank = item.getField(CommonOb.GoodFields.RANK);
                String name = item.getField(CommonOb.MultipleFields.NAME);
                AppCompatTextView tvHotSearchDesc = helper.getView(R.id.item_hot_search_desc);
                AppCompatTextView tvHotSearchNumber = helper.getView(R.id.item_hot_search_number);
                // The name is written only when it is non-empty, so an empty name leaves the
                // view's earlier text in place.
                if (EmptyUtils.isNotEmpty(name)) {
                    tvHotSearchDesc.setText(name);
                }
                tvHotSearchNumber.setText(String.valueOf(rank));
                break;
            case 2:

                String nameTwo = item.getField(CommonOb.MultipleFields.NAME);
                int rankTwo = item.getField(CommonOb.GoodFields.RANK);

                AppCompatTextView tvHotSearchDescTwo = helper.getView(R.id.item_hot_search_desc);
                AppCompatImageView tvHotSearchNumberTwo = helper.getView(R.id.item_hot_search_number);
                if (EmptyUtils.isNotEmpty(nameTwo)) {
                    tvHotSearchDescTwo.setText(nameTwo);
                }
                // Only ranks 1 to 3 set a badge background; any other rank leaves the image view's
                // background unchanged.
                if(rankTwo == 1){
                    tvHotSearchNumberTwo.setBackgroundResource(R.drawable.icon_search_rank_1);
                }else if(rankTwo == 2){
                    tvHotSearchNumberTwo.setBackgroundResource(R.drawable.icon_search_rank_2);
                }else if(rankTwo == 3){
                    tvHotSearchNumberTwo.setBackgroundResource(R.drawable.icon_search_rank_3);
                }
                break;
        }
    }
}
