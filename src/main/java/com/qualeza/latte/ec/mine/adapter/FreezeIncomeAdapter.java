/*
 * Binds each item, through one caller-supplied layout, to an order summary row. The row shows a
 * circular avatar, the order number, who placed and who receives the order, a title, and an amount
 * prefixed with a plus sign. All values come from MultipleItemEntity fields read in convert.
 */
package com.qualeza.latte.ec.mine.adapter;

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

public class FreezeIncomeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * The layout passed in must contain ivAvatar, tvOrderSn, tvReceiveName, tvMoney, tvOrderName
     * and tvTitle, since convert looks up each of them.
     */
    public FreezeIncomeAdapter(int layoutResId, List<MultipleItemEntity> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvOrderSn = helper.getView(R.id.tvOrderSn);
        AppCompatTextView tvReceiveName = helper.getView(R.id.tvReceiveName);
        AppCompatTextView tvMoney = helper.getView(R.id.tvMoney);
        AppCompatTextView tvOrderName = helper.getView(R.id.tvOrderName);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);

        // The generic MultipleFields keys carry order data here: TAG holds the order number, NAME
        // the person who placed it, and TEXT the receiver.
        String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        String tag = item.getField(CommonOb.MultipleFields.TAG);
        String price = item.getField(CommonOb.MultipleFields.PRICE);

        ImageShowUtils.load(mContext, ivAvatar, url, ImageOptionUtils.getCircleAvatarOptions());
        tvOrderSn.setText("订单号：" + tag);
        // The price string is shown after a plus sign, so a PRICE of 12.50 displays as +12.50, and
        // a null price displays as +null.
        tvMoney.setText(String.format("+%s", price));
        tvOrderName.setText("下单人:" + name);
        tvTitle.setText(title);
        tvReceiveName.setText("收货人：" + text);
    }
}
