/*
 * Fills one row of the sales order list using the same view ids as the shop order row, but it maps
 * the fields differently. The title shows only the name. The status view shows the status display
 * name, and the raw status appears under the order-state label in tvOrderNumber. The product image
 * is loaded from its URL unchanged with 4 pt rounded corners. Amount and profit carry a ¥ prefix
 * and fall back to "¥0".
 */
package com.qualeza.latte.ec.shop.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 *  订单列表
 */
public class ShopSalesOrderAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public ShopSalesOrderAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = (String) item.getField(CommonOb.MultipleFields.NAME);
        String status = (String) item.getField(CommonOb.MultipleFields.STATUS);
        // STATUS_NAME fills the status view only when it is non-empty, while STATUS is always
        // written at the end with its label.
        String statusName = (String) item.getField(CommonOb.MultipleFields.STATUS_NAME);

        String image = (String) item.getField(CommonOb.ExtendFields.EXTEND_1);
        String tag = (String) item.getField(CommonOb.ExtendFields.EXTEND_2);
        String orderNumber = (String) item.getField(CommonOb.ExtendFields.EXTEND_3);
        String orderMoney = (String) item.getField(CommonOb.ExtendFields.EXTEND_4);
        String subTitle = (String) item.getField(CommonOb.ExtendFields.EXTEND_5);
        String time = (String) item.getField(CommonOb.ExtendFields.EXTEND_6);
        String profit = (String) item.getField(CommonOb.ExtendFields.EXTEND_7);
        // The cast unboxes the value, so EXTEND_9 must hold an Integer even though this row uses
        // no tag shape based on it.
        int number = (int) item.getField(CommonOb.ExtendFields.EXTEND_9);
        String platformType = (String) item.getField(CommonOb.ExtendFields.EXTEND_10);
        AppCompatImageView name_img = helper.getView(R.id.item_shop_order_name);
        ImageShowUtils.load(mContext, name_img, imageUrl, ImageOptionUtils.getCircleAvatarOptions());

        AppCompatTextView tv_title = helper.getView(R.id.item_shop_order_text);
        // The title and status views are written only when their values are non-empty; otherwise
        // they keep whatever text they already held.
        if (EmptyUtils.isNotEmpty(title)) {
            tv_title.setText(title);
        }

        AppCompatTextView tv_status = helper.getView(R.id.item_shop_order_statue);
        if (EmptyUtils.isNotEmpty(statusName)) {
            tv_status.setText(statusName);
        }

        AppCompatImageView icon = helper.getView(R.id.ivImage);
        // pt2px converts the 4 pt corner radius to pixels. The image URL gets no crop suffix, so
        // GIF and other images are requested the same way.
        ImageShowUtils.load(mContext, icon, image, ImageOptionUtils.getRoundOptions(me.jessyan.autosize.utils.AutoSizeUtils.pt2px(mContext, 4)));
        AppCompatTextView tvTag = helper.getView(R.id.tvTag);
        if (EmptyUtils.isNotEmpty(tag)) {
            tvTag.setText(tag);
        } else {
            tvTag.setText("");
        }

        AppCompatTextView tv_order_title = helper.getView(R.id.item_shop_order_title);
        if (EmptyUtils.isNotEmpty(orderNumber)) {
            tv_order_title.setText("订单号: " + orderNumber);
        } else {
            tv_order_title.setText("订单号: ");
        }

        AppCompatTextView tv_fee = helper.getView(R.id.item_shop_order_fee);
        if (EmptyUtils.isNotEmpty(orderMoney)) {
            // For example, "12.5" shows as "¥12.5", and a missing amount shows "¥0".
            tv_fee.setText("¥" + orderMoney);
        } else {
            tv_fee.setText("¥0");
        }

        AppCompatTextView tv_sub_title = helper.getView(R.id.item_shop_order_subTitle);
        AppCompatTextView tv_time = helper.getView(R.id.item_shop_order_time);
        AppCompatTextView tv_money = helper.getView(R.id.item_shop_order_money);
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        if (EmptyUtils.isNotEmpty(subTitle)) {
            // A non-empty subtitle goes to ViewConfig with the platform type instead of being set
            // directly; an empty one clears the view.
            ViewConfig.rootInPlatFormTypeWithImage(mContext, platformType, subTitle, tv_sub_title);
        } else {
            tv_sub_title.setText("");
        }

        if (EmptyUtils.isNotEmpty(time)) {
            tv_time.setText(time);
        } else {
            tv_time.setText("");
        }

        if (EmptyUtils.isNotEmpty(profit)) {
            // The profit text has the label and the ¥ sign, for example "收益：¥3.2", and "收益：¥0"
            // when profit is missing.
            tv_money.setText("收益：" + "¥" + profit);
        } else {
            tv_money.setText("收益：" + "¥0");
        }

        // The status is added after the label with no emptiness check, unlike the status display
        // name above.
        tvOrderNumber.setText("订单状态：" + status);
    }

}
