/*
 * Binds a list of MultipleItemEntity rows to two layouts chosen by item type. Type 3 shows a
 * rounded image, a title and a price; type 97 uses its own layout and no data is bound to it. The
 * type-to-layout map is registered from the constructor, and the base adapter then calls convert
 * for each row it shows.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class IndexSubjectItemAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public IndexSubjectItemAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        // Registered from the constructor so both layouts are known before the base adapter first
        // binds a row.
        addItemType(3, R.layout.item_index_subject_banner_item);
        addItemType(97, R.layout.item_index_subject_banner_item_more);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        switch (item.getItemType()) {
            case 3:
                String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
                String title = item.getField(CommonOb.MultipleFields.TITLE);
                double price = item.getField(CommonOb.MultipleFields.PRICE);
                AppCompatImageView ivIcon = helper.getView(R.id.ivImage);
                AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
                AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
                helper.getView(R.id.layoutItem);
                // The corner radius is 5 pt converted to pixels for the current screen, and the
                // rounding transform is added to the normal image options.
                ImageShowUtils.load(mContext, ivIcon, imgUrl, ImageOptionUtils.getNormalOptions().transform(new RoundedCorners(AutoSizeUtils.pt2px(mContext, 5))));
                tvTitle.setText(title);
                // The price is joined as a Java double, so 12.5 shows as ¥12.5 and 12 shows as
                // ¥12.0.
                tvPrice.setText("¥" + price);
                break;
            case 97:
                helper.getView(R.id.layoutItem);
                break;
            default:
                break;
        }
    }
}
