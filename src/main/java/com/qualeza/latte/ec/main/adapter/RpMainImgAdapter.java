/*
 * Shows a list of images in three item types, each mapped to its own layout. All three are bound
 * by showItemStyle, which varies only the target width by type. The image loads at that width,
 * with a height that keeps the source ratio from EXTEND_13 (width) and EXTEND_14 (height), and the
 * last item gets a right margin.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RpMainImgAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public RpMainImgAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Registers the three item types with their layouts; convert binds nothing for any other
        // type.
        init();
    }

    private void init() {


        addItemType(15151501, R.layout.rp_main_img_style_1);
        addItemType(15151502, R.layout.rp_main_img_style_2);
        addItemType(15151503, R.layout.rp_main_img_style_3);


    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        final int itemType = item.getItemType();

        switch (itemType) {
            case 15151501:
            case 15151502:
            case 15151503:
                showItemStyle(helper, item);
                break;
        }
    }

    private void showItemStyle(@NonNull BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView imgItem = helper.getView(R.id.rp_item_main_img);
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);


        int height = item.getField(CommonOb.ExtendFields.EXTEND_14);
        int width = item.getField(CommonOb.ExtendFields.EXTEND_13);
        final int itemType = item.getItemType();

        int ac_width = 0;

        switch (itemType) {
            case 15151501:
                ac_width = AutoSizeUtils.pt2px(mContext, 304);
                break;
            case 15151502:
                ac_width = AutoSizeUtils.pt2px(mContext, 146);
                break;
            case 15151503:
                ac_width = AutoSizeUtils.pt2px(mContext, 91);
                break;
        }

        // The division is done in float before scaling: with ac_width 600 and a 1200×400 source,
        // 600/1200f*400 = 200, then truncated to int.
        int ac_height = (int)(ac_width / (float) width * height);
        ImageShowUtils.load(mContext, imgItem, imgUrl, new RequestOptions().override(ac_width, ac_height));


        int size = getData() == null ? 0 : getData().size();
        int last = size - 1;
        // Only the row at the last adapter position gets a 12pt right margin, which leaves space
        // after the final image.
        int adapterPosition = helper.getAdapterPosition();
        if(last == adapterPosition){
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext, 12);
            helper.itemView.setLayoutParams(layoutParams);
        }
    }
}
