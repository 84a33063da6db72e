/*
 * Binds each reply entity's TEXT and TIME fields into one reply row; GoodsCommentListAdapter feeds
 * it each comment's EXTEND_11 list.
 */
package com.qualeza.latte.ec.good.goodscomment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class GoodsCommentRepliesAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public GoodsCommentRepliesAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_goods_comment_replies_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        helper.setText(R.id.tv_content, item.getField(CommonOb.MultipleFields.TEXT));
        helper.setText(R.id.tv_time, item.getField(CommonOb.MultipleFields.TIME));
    }
}
