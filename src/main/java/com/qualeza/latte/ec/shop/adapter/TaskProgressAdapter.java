/*
 * Binds one order-progress row. It reads ten string fields, EXTEND_1 through EXTEND_10, and loads
 * the avatar and product thumbnail with rounded corners. It then fills the text views for name,
 * status, order type, order number, amount, product name, time and count.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TaskProgressAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public TaskProgressAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_layout_task_progress_desc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        ImageView ivGoodThumb = helper.getView(R.id.ivGoodThumb);

        TextBoldView tvNameAndId = helper.getView(R.id.tvNameAndId);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        TextView tvOrderType = helper.getView(R.id.tvOrderType);
        TextView tvOrderSn = helper.getView(R.id.tvOrderSn);
        TextView tvOrderMoney = helper.getView(R.id.tvOrderMoney);
        TextView tvGoodName = helper.getView(R.id.tvGoodName);
        TextView tvOrderTime = helper.getView(R.id.tvOrderTime);
        TextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);

        // Field order: EXTEND_1 is the avatar URL, EXTEND_2 the name and ID, EXTEND_3 the status,
        // EXTEND_4 the thumbnail URL, EXTEND_5 the order type, EXTEND_6 the order number, EXTEND_7
        // the amount, EXTEND_8 the product name, EXTEND_9 the time, and EXTEND_10 the count.
        String avatarUrl = item.getField(CommonOb.ExtendFields.EXTEND_1);
        String nameId = item.getField(CommonOb.ExtendFields.EXTEND_2);
        String status = item.getField(CommonOb.ExtendFields.EXTEND_3);

        String goodThumb = item.getField(CommonOb.ExtendFields.EXTEND_4);
        String orderType = item.getField(CommonOb.ExtendFields.EXTEND_5);

        String orderSn = item.getField(CommonOb.ExtendFields.EXTEND_6);
        String orderMoney = item.getField(CommonOb.ExtendFields.EXTEND_7);

        String goodName = item.getField(CommonOb.ExtendFields.EXTEND_8);
        String orderTime = item.getField(CommonOb.ExtendFields.EXTEND_9);
        String orderNumber = item.getField(CommonOb.ExtendFields.EXTEND_10);


        // The 4pt corner radius is converted to pixels, so the rounding scales with the screen the
        // same way as the layout.
        ImageShowUtils.load(mContext, ivAvatar, avatarUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        ImageShowUtils.load(mContext, ivGoodThumb, goodThumb, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

        tvNameAndId.setText(nameId);
        tvStatus.setText(status);

        tvGoodName.setText(goodName);
        tvOrderNumber.setText(orderNumber);
        tvOrderTime.setText(orderTime);
        // The order number gets a fixed label prefix, and the amount gets a "¥" prefix. A null
        // value would show as the text "null" after the prefix, because string concatenation
        // prints it that way.
        tvOrderSn.setText("订单号：" + orderSn);
        tvOrderType.setText(orderType);
        tvOrderMoney.setText("¥" + orderMoney);
    }
}
