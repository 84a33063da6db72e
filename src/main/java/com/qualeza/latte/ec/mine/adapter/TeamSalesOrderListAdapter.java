/*
 * Binds rows of a sales ranking in a layout chosen by the caller. convert hands every row to a
 * single binder. The binder shows a circular avatar, the name, the rank as "NO." plus the number
 * in red for first place, and the order count. Here TEXT and TITLE hold integers, not strings.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class TeamSalesOrderListAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public TeamSalesOrderListAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        showVisitorRegister(helper, item);
    }

    /**
     * 头像、昵称、名次（第一名标红）与出单量
     */
    private void showVisitorRegister(MultipleViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView ivAvatar = (AppCompatImageView) helper.getView(R.id.ivAvatar);
        String avatart = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext, ivAvatar, avatart, ImageOptionUtils.getCircleAvatarOptions());
        final String name = item.getField(CommonOb.MultipleFields.NAME);
        // TEXT holds the order count and TITLE holds the rank, both unboxed to int, so both fields
        // must be Integers.
        final int count = item.getField(CommonOb.MultipleFields.TEXT);
        final int rank = item.getField(CommonOb.MultipleFields.TITLE);
        final AppCompatTextView mUserName = (AppCompatTextView) helper.getView(R.id.tvName);
        final AppCompatTextView mUserRank = (AppCompatTextView) helper.getView(R.id.tvRank);
        final AppCompatTextView mOrderCount = (AppCompatTextView) helper.getView(R.id.tvOrderNumber);
        // The colour is set in both branches so a recycled row drops an earlier red. Rank 1 shows
        // a red "NO.1", and rank 2 shows "NO.2" in dark grey.
        if (rank == 1) {
            mUserRank.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        } else {
            mUserRank.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
        }
        mUserRank.setText("NO." + rank);
        // The count is appended as is, so 12 reads "出单量（单）：12".
        mOrderCount.setText("出单量（单）：" + count);
        mUserName.setText(name);
    }
}
