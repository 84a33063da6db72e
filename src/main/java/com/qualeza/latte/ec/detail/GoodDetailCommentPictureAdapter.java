/*
 * Binds thumbnails for a comment's pictures and videos, marking video cells with either their
 * duration or a play icon. The last cell has no right margin and, when the total count is over
 * five, shows how many items are hidden.
 */
package com.qualeza.latte.ec.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodDetailCommentPictureAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public GoodDetailCommentPictureAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_goods_detail_comment_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        ImageView imageView = helper.getView(R.id.iv_goods_comment_picture);
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvVideoTime = helper.getView(R.id.tv_video_time);
        ImageView ivPlay = helper.getView(R.id.iv_play);

        String path = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String tag = item.getField(CommonOb.MultipleFields.TAG);
        // For a video, the duration label is shown when TIME is set; otherwise the play icon takes
        // its place.
        if ("video".equals(tag)) {
            String time = item.getField(CommonOb.MultipleFields.TIME);
            if (!TextUtils.isEmpty(time)) {
                tvVideoTime.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
            } else {
                tvVideoTime.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
            }
            tvVideoTime.setText(time);

            // The suffix is appended only when the path lacks "?vframe", so rebinding the same
            // item never adds it twice.
            String vframe = path.contains("?vframe") ? "" : "?vframe/jpg/offset/0";
            path = path + vframe;
        } else {
            ivPlay.setVisibility(View.GONE);
            tvVideoTime.setVisibility(View.GONE);
        }
        // Corners are rounded by 4pt, which is converted to pixels for the current screen.
        ImageShowUtils.load(mContext, imageView, path,
                new RequestOptions().transform(new RoundedCorners(AutoSizeUtils.pt2px(mContext, 4))));

        // STATUS holds the total media count for the comment, not a per-cell flag.
        int count = item.getField(CommonOb.MultipleFields.STATUS);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // Only the final cell shows the overflow badge; with a count of 8 it reads "+3", and with
        // 5 or fewer it is hidden.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            layoutParams.rightMargin = 0;
            if (count > 5) {
                tvNumber.setVisibility(View.VISIBLE);
                tvNumber.setText("+" + (count - 5));
            } else {
                tvNumber.setVisibility(View.GONE);

            }
        } else {
            // Every other cell keeps a 6pt gap on its right and hides the badge, because recycled
            // views may still show it.
            layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext, 6.0f);
            tvNumber.setVisibility(View.GONE);
        }
        imageView.setLayoutParams(layoutParams);
    }
}
