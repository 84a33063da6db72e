/*
 * Binds each MultipleItemEntity to a thumbnail cell in the given layout. It reads the URL and TYPE
 * fields and loads the picture with rounded corners through ImageShowUtils. The overlay view
 * ivImage is hidden for images and shown for any other type.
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
import com.qualeza.latte.util.CutUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderReturnPicListAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public OrderReturnPicListAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // An empty item leaves the recycled cell as it was last bound.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView itemImg = helper.getView(R.id.item_pic);
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        final String url = item.getField(CommonOb.CommonFields.URL);
        String type = item.getField(CommonOb.CommonFields.TYPE);
        // Only the exact string "image" counts as an image. A null or any other TYPE takes the
        // else branch.
        if ("image".equals(type)) {
            ivImage.setVisibility(View.GONE);
            // Image URLs go through CutUtil.configPicWithSuffix with 100 before loading. Both
            // branches round the corners by 4 pt converted to pixels for the current screen.
            String fileUrl = CutUtil.configPicWithSuffix(url,100);
            ImageShowUtils.load(mContext, itemImg, fileUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        } else {
            ivImage.setVisibility(View.VISIBLE);
            // For non-image types, the fixed query suffix is appended to the raw URL, and the
            // result is loaded as the cell's picture.
            String fileUrl = url + "?vframe/jpg/offset/0";
            ImageShowUtils.load(mContext, itemImg, fileUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        }
    }

}
