/*
 * Binds one row per person in a layout chosen by the caller. Each row shows a rounded avatar, the
 * name, the id, the registration time and the last browsing time (from TEXT, placed on the ear
 * icon view). A type label is shown only when TAG has text, and its background depends on
 * EXTEND_3. Two waiting markers follow the booleans in EXTEND_1 and EXTEND_2, and taps on the
 * share icon are reported as child clicks.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TaPeopleAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public TaPeopleAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView ivAvatar = (AppCompatImageView) helper.getView(R.id.ivAvatar);
        final AppCompatTextView tvName = (AppCompatTextView) helper.getView(R.id.tvName);
        final AppCompatTextView tvInfo = (AppCompatTextView) helper.getView(R.id.tvInfo);
        final AppCompatTextView tvTypeName = (AppCompatTextView) helper.getView(R.id.tvTypeName);
        final AppCompatTextView tvId = (AppCompatTextView) helper.getView(R.id.tvID);
        final IconTextView iconEar = (IconTextView) helper.getView(R.id.iconEar);
        final IconTextView iconShare = (IconTextView) helper.getView(R.id.iconShare);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String t1 = item.getField(CommonOb.MultipleFields.STATUS);
        final String t2 = item.getField(CommonOb.MultipleFields.NAME);
        final String t3 = item.getField(CommonOb.MultipleFields.TEXT);
        final String t5 = item.getField(CommonOb.MultipleFields.TIME);
        final String t4 = item.getField(CommonOb.MultipleFields.TAG);
        // The 4pt corner radius goes through AutoSizeUtils.pt2px, so the rounding scales with the
        // screen's pt-to-pixel ratio.
        ImageShowUtils.load(mContext, ivAvatar, imageUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4.0F)));
        tvName.setText(t2);
        tvId.setText("id：" + t1);
        tvInfo.setText("注册时间：" + t5);
        iconEar.setText("最近浏览时间：" + t3);
        // TextUtils.isEmpty treats both null and "" as empty; in that case the label is hidden and
        // also cleared, so a recycled row does not keep an old label.
        if (TextUtils.isEmpty(t4)) {
            tvTypeName.setVisibility(View.GONE);
            tvTypeName.setText("");
        } else {
            tvTypeName.setVisibility(View.VISIBLE);
            tvTypeName.setText(t4);
        }
        // EXTEND_3 must hold an Integer. Values below 3 get the member background and 3 or more
        // get the shop background. The background is set even when the label is hidden.
        int type = item.getField(CommonOb.ExtendFields.EXTEND_3);
        tvTypeName.setBackgroundResource(type < 3 ? R.drawable.ec_shape_member_bg : R.drawable.ec_shape_shop_bg);
        final boolean goHome = item.getField(CommonOb.ExtendFields.EXTEND_1);
        final boolean waiteActive = item.getField(CommonOb.ExtendFields.EXTEND_2);
        // setGone shows the view when the flag is true and sets it GONE when false, so EXTEND_1
        // and EXTEND_2 must hold Booleans.
        helper.setGone(R.id.tvWaitActivating, waiteActive);
        helper.setGone(R.id.tvWaitGoHome, goHome);
        // Share icon taps go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.iconShare);
    }
}
