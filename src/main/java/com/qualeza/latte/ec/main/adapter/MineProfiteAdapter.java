/*
 * Binds one caller-supplied layout per row for a list of order records. Each row shows a name, an
 * avatar, an amount, an order number, a note and the order time, plus a usage label and tag image
 * driven by STATUS and TYPE. Taps on the usage label reach the owner through the base adapter's
 * child-click mechanism, which is registered in convert.
 */
package com.qualeza.latte.ec.main.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MineProfiteAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public MineProfiteAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        helper.getView(R.id.layoutItem);
        AppCompatTextView mTvTime = helper.getView(R.id.tvOrderTime);
        AppCompatImageView mIvAvatar = helper.getView(R.id.ivAvatar);
        AppCompatImageView mIvUseTag = helper.getView(R.id.ivUseTag);
        AppCompatTextView mTvOrderSn = helper.getView(R.id.tvOrderSn);
        AppCompatTextView mTvUserName = helper.getView(R.id.tvUserName);
        AppCompatTextView mTvMoney = helper.getView(R.id.tvMoney);
        AppCompatTextView mTvInfo = helper.getView(R.id.tvInfo);
        AppCompatTextView mTvUse = helper.getView(R.id.tvUse);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = item.getField(CommonOb.MultipleFields.NAME);
        String tag = item.getField(CommonOb.MultipleFields.TAG);
        String description = item.getField(CommonOb.MultipleFields.TEXT);
        String price = item.getField(CommonOb.MultipleFields.PRICE);
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        int type = item.getField(CommonOb.MultipleFields.TYPE);


        String use = "";
        // STATUS 0 maps to 去使用, 1 to 已使用 and 3 to 已过期; 2 and any other value leave the label
        // empty.
        switch (status) {
            case 0:
                use = "去使用";
                break;
            case 1:
                use = "已使用";
                break;
            case 2:
                break;
            case 3:
                use = "已过期";
                break;
            default:
                break;
        }
        // The tag image is hidden when STATUS is 0 or TYPE is 1. The label is hidden whenever TYPE
        // is 1, so for TYPE 1 both views are gone whatever the status.
        mIvUseTag.setVisibility((status == 0 || type == 1) ? View.GONE : View.VISIBLE);
        mTvUse.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        mTvUse.setText(use);
        // A query asking for width and height 280 is appended to the image URL, so a base URL u
        // becomes u?imageView2/1/w/280/h/280; the rounding radius is 4 pt in pixels.
        ImageShowUtils.load(mContext, mIvAvatar, imgUrl + "?imageView2/1/w/" + 280 + "/h/" + 280, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        mTvMoney.setText("¥" + price);
        mTvUserName.setText(title);
        mTvOrderSn.setText("订单号：" + tag);
        mTvInfo.setText("(" + description + ")");
        mTvTime.setText("下单时间：" + time);
        // Makes the label a child-click target, so the owner's child-click listener gets taps on
        // it with this row's position.
        helper.addOnClickListener(R.id.tvUse);
    }
}
