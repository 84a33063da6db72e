/*
 * Binds a category list with three row kinds from one multi-type adapter: section titles, dividers
 * and icon-with-name entries. Instances come only from the two static factories, since the
 * constructor is private. The constructor registers each item type's layout before any row is
 * bound. `convert` then picks a binder from the holder's view type and reads the row's values from
 * `MultipleItemEntity` fields.
 */
package com.qualeza.latte.ec.sort.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class AllCategroyAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Calling `init()` right after `super` means every adapter from the factories can already
     * inflate all three row types.
     */
    private AllCategroyAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static AllCategroyAdapter create(List<MultipleItemEntity> data) {
        return new AllCategroyAdapter(data);
    }

    /**
     * `convert()` runs once, here, and the list it returns becomes the adapter's data; later
     * changes in the converter do not reach the adapter.
     */
    public static AllCategroyAdapter create(DataConverter converter){
        return new AllCategroyAdapter(converter.convert());
    }

    /**
     * Entities with item type 1 get the title layout, 10 the divider and 3 the icon-and-name
     * layout.
     */
    private void init() {
        addItemType(1, R.layout.item_all_category_title);
        addItemType(10, R.layout.item_split);

        addItemType(3, R.layout.item_sort_common_categroy_layout);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        final int itemType = holder.getItemViewType();
        switch (itemType){
            case 1:
                showTitle(holder, entity);
                break;
            // The divider layout carries no data, so nothing is bound.
            case 10:
                break;
            case 3:
                showTextImage(holder, entity);
                break;
        }
    }

    private void showTextImage(MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        AppCompatTextView tvText = holder.getView(R.id.tvText);
        String imgUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = entity.getField(CommonOb.MultipleFields.NAME);

        tvText.setText(title);
        // The circle-avatar options make each category icon show as a circle.
        ImageShowUtils.load(mContext, ivImage, imgUrl, ImageOptionUtils.getCircleAvatarOptions());

    }

    private void showTitle(MultipleViewHolder holder, MultipleItemEntity entity) {
        String title = entity.getField(CommonOb.MultipleFields.TITLE);
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setText(title);
    }


}
