/*
 * Fills one row layout for both group types from a MultipleItemEntity, using the view type to
 * choose which views show and what the time line says.
 */
package com.qualeza.latte.ec.ping;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.TimeUtils;

import java.util.List;

/**
 * The store's group deals: item type 2231 = groups still open (the time left counts down, the
 * leader shares to find a partner), 2232 = groups completed (leader and partner, the time they met).
 */
public class MineShopPingListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public MineShopPingListAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Both types share a layout; only visibility and text differ in convert.
        addItemType(2231, R.layout.item_shop_mine_ping_list);
        addItemType(2232, R.layout.item_shop_mine_ping_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleItemEntity item) {
        ImageShowUtils.load(mContext, (AppCompatImageView) helper.getView(R.id.ivThumb), (String) item.getField(MultipleFields.IMAGE_URL));
        helper.setText(R.id.tvTitle, (String) item.getField(MultipleFields.TITLE));
        helper.setText(R.id.tvStatus, (String) item.getField(ExtendFields.EXTEND_98));
        helper.setText(R.id.tvLeader, "团长：" + item.getField(ExtendFields.EXTEND_3));
        boolean open = helper.getItemViewType() == 2231;
        // setGone(id, true) shows a view and false hides it. Open groups show the share text and
        // icon and hide the member line; completed groups do the reverse.
        helper.setGone(R.id.tvShare, open);
        helper.setGone(R.id.iconShare, open);
        helper.setGone(R.id.tvMember, !open);
        if (!open) {
            helper.setText(R.id.tvMember, "参团：" + item.getField(ExtendFields.EXTEND_6));
        }
        // Registered on every row so the adapter's child-click listener receives share clicks; on
        // completed rows these views are hidden.
        helper.addOnClickListener(R.id.tvShare, R.id.iconShare);
        if (helper.getItemViewType() == 2231) {
            // Open rows must carry TIME and NUMBER, which unbox to long and int. With NUMBER 2 the
            // line reads "还差2人成团，剩余" followed by TimeUtils' text for the time left.
            long left = item.getField(MultipleFields.TIME);
            int person = item.getField(MultipleFields.NUMBER);
            helper.setText(R.id.tvTime, "还差" + person + "人成团，剩余" + TimeUtils.convertTime(left));
        } else {
            helper.setText(R.id.tvTime, "成团时间：" + item.getField(ExtendFields.EXTEND_99));
        }
    }
}
