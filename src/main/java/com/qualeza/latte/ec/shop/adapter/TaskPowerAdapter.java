/*
 * Binds each power-badge row: a row with no image URL is hidden, and otherwise the row shows its
 * title and image. The image is drawn in colour or in grayscale depending on an integer flag.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class TaskPowerAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public TaskPowerAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_layout_shop_task_power, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);//image
        // Visibility is set in both branches because a recycled holder may still carry GONE from
        // an earlier item.
        if (TextUtils.isEmpty(imgUrl)) {
            helper.itemView.setVisibility(View.GONE);
        } else {
            helper.itemView.setVisibility(View.VISIBLE);

            ImageView ivLogo = helper.getView(R.id.iv_power);
            TextView powerTitle = helper.getView(R.id.tv_power_title);

            powerTitle.setText((String) item.getField(CommonOb.MultipleFields.TITLE));

            // EXTEND_1 must hold an Integer, since the cast unboxes it. Only the value 1 loads the
            // image unchanged; any other value applies Glide's GrayscaleTransformation.
            if ((int) item.getField(CommonOb.ExtendFields.EXTEND_1) == 1) {
                ImageShowUtils.load(mContext, ivLogo, imgUrl);
            } else {
                ImageShowUtils.load(mContext, ivLogo, imgUrl, new RequestOptions().transform(new GrayscaleTransformation()));
            }
        }
    }
}
