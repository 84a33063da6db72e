/*
 * Binds one row per entity with a circle-cropped avatar, a name and a left margin read from the
 * entity.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class OrderCommentScrollItemAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public OrderCommentScrollItemAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_layout_order_comment_scrollview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        String avatarUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = item.getField(CommonOb.MultipleFields.TEXT);
        // LEFT must be stored as an Integer, since it is unboxed into an int; it is applied as the
        // row's left margin in pixels.
        int aDouble1 = item.getField(CommonOb.MultipleFields.LEFT);

        ImageView avatar = helper.getView(R.id.iv_user_avatar);
        ImageShowUtils.load(mContext, avatar, avatarUrl, ImageOptionUtils.getCircleAvatarOptions());

        helper.setText(R.id.tv_user_name, name);

        RecyclerView.LayoutParams layoutParams;
        // The cast relies on the item view being laid out by a RecyclerView. The margin is set on
        // every bind, so a recycled view never keeps the previous item's offset.
        layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.leftMargin = aDouble1;
        helper.itemView.setLayoutParams(layoutParams);
    }

}
