/*
 * Binds pictures in a selectable grid. It loads each thumbnail and toggles a selection mask view
 * from the item's STATUS flag. The loading logic mirrors OrderReturnPicListAdapter, except that it
 * reads IMAGE_URL and loads image URLs unchanged.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderSurePicListAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public OrderSurePicListAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView itemImg = helper.getView(R.id.item_pic);
        View itemPic = helper.getView(R.id.item_pic_view);
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        // The URL comes from MultipleFields.IMAGE_URL, not CommonFields.URL, so items built for
        // the other picture adapter won't show here.
        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String type = item.getField(CommonOb.CommonFields.TYPE);
        if ("image".equals(type)) {
            ivImage.setVisibility(View.GONE);
            // Images load with no suffix or resizing step. Only non-image types get the query
            // suffix appended below.
            ImageShowUtils.load(mContext, itemImg, imageUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        } else {
            ivImage.setVisibility(View.VISIBLE);
            String fileUrl = imageUrl + "?vframe/jpg/offset/0";
            ImageShowUtils.load(mContext, itemImg, fileUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        }

        // STATUS must hold a Boolean. The cast unboxes it, so a missing value fails here instead
        // of being treated as false.
        if ((boolean) item.getField(CommonOb.MultipleFields.STATUS)) {
            //是否显示选中遮罩
            itemPic.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mask's space in the layout, so cells don't
            // change size when selection toggles.
            itemPic.setVisibility(View.INVISIBLE);
        }

    }

}
