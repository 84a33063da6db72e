/*
 * Shows a list of images, each with a selection icon, reading the URL and the selected state from
 * each MultipleItemEntity. Clicks on the image and on the icon are registered as child clicks, so
 * the host receives them through the adapter's child-click listener. This adapter only reflects
 * STATUS and never changes it.
 */
package com.qualeza.latte.ec.share;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AltasImageAdatper extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public AltasImageAdatper(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        showPicture(helper, item);

    }

    private void showPicture(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivImageView = helper.getView(R.id.ivImage);
        AppCompatImageView ivSelect = helper.getView(R.id.ivSelect);

        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // Corners are rounded by 5 pt converted to pixels.
        ImageShowUtils.load(mContext, ivImageView, imgUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 5)));
        helper.addOnClickListener(R.id.ivImage);
        helper.addOnClickListener(R.id.ivSelect);
        // STATUS is unboxed to a boolean, so every item must carry it. true shows the selected
        // icon and false shows the add icon.
        boolean status = item.getField(CommonOb.MultipleFields.STATUS);
        if (status) {
            ivSelect.setBackgroundResource(R.mipmap.icon_altas_select);
        } else {
            ivSelect.setBackgroundResource(R.mipmap.icon_altas_add);
        }

        helper.addOnClickListener(R.id.ivSelect);
        helper.addOnClickListener(R.id.ivImage);
    }

}
