/*
 * Fills one shop order row of a RecyclerView from a MultipleItemEntity. The base fields supply the
 * avatar, the title and the status, and the extended fields supply the product image, tag, order
 * number, amount, subtitle, time, profit, a count, the platform type and a second name. The
 * product image URL gets a crop suffix built from a string resource and the pixel size of 65 pt,
 * except for GIF files. The tag, order number, amount, subtitle, time and profit views are written
 * in both branches, so a recycled row shows fallback text instead of earlier values.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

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

public class ShopOrderAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public ShopOrderAdapter(int layoutResId, List<MultipleItemEntity> data) {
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

        String image = (String) item.getField(CommonOb.ExtendFields.EXTEND_1);
        String tag = (String) item.getField(CommonOb.ExtendFields.EXTEND_2);
        String orderNumber = (String) item.getField(CommonOb.ExtendFields.EXTEND_3);
        String orderMoney = (String) item.getField(CommonOb.ExtendFields.EXTEND_4);
        String subTitle = (String) item.getField(CommonOb.ExtendFields.EXTEND_5);
        String time = (String) item.getField(CommonOb.ExtendFields.EXTEND_6);
        String profit = (String) item.getField(CommonOb.ExtendFields.EXTEND_7);
        // The cast unboxes the value, so EXTEND_9 must hold an Integer. Its value only chooses the
        // tag background further down.
        int number = (int) item.getField(CommonOb.ExtendFields.EXTEND_9);
        String platformType = (String) item.getField(CommonOb.ExtendFields.EXTEND_10);
        String native_name = (String) item.getField(CommonOb.ExtendFields.EXTEND_11);
        AppCompatImageView name_img = helper.getView(R.id.item_shop_order_name);
        // The avatar uses circle options and the base IMAGE_URL field, separately from the product
        // image loaded below.
        ImageShowUtils.load(mContext, name_img, imageUrl, ImageOptionUtils.getCircleAvatarOptions());

        AppCompatTextView tv_title = helper.getView(R.id.item_shop_order_text);
        // The two names are joined with full-width parentheses, so "A" and "B" show as "A（B）".
        tv_title.setText(title + "（" + native_name + "）");
        // Registering the title view as a child click target sends taps on it to the adapter's
        // child-click listener, apart from clicks on the whole row.
        helper.addOnClickListener(R.id.item_shop_order_text);

        AppCompatTextView tv_status = helper.getView(R.id.item_shop_order_statue);
        tv_status.setText(status);

        AppCompatImageView icon = helper.getView(R.id.ivImage);
        // pt2px turns 65 pt into pixels for the current screen, and the same pixel value fills all
        // four placeholders of the resource format string.
        int size = me.jessyan.autosize.utils.AutoSizeUtils.pt2px(mContext, 65);
        String urlGif = mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info);
        urlGif = String.format(urlGif, size, size, size, size);

        // GIF images are loaded without the crop suffix
        if (!TextUtils.isEmpty(image) && (image.endsWith(".gif") || image.endsWith(".GIF"))) {
            urlGif = "";
        }
        ImageShowUtils.load(mContext, icon, image + urlGif, ImageOptionUtils.getRoundOptions(me.jessyan.autosize.utils.AutoSizeUtils.pt2px(mContext, 4)));
        AppCompatTextView tvTag = helper.getView(R.id.tvTag);
        // A count above 1 selects the disdirect tag shape, and 1, 0 or a negative count selects
        // the direct shape. For example, 2 gives disdirect and 1 gives direct.
        if (number > 1) {
            tvTag.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_tag_disdirect));
        } else {
            tvTag.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_tag_direct));
        }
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
        // The amount is shown as stored, with no currency sign. A missing amount shows "0.0".
        if (EmptyUtils.isNotEmpty(orderMoney)) {
            tv_fee.setText(orderMoney);
        } else {
            tv_fee.setText("0.0");
        }

        AppCompatTextView tv_sub_title = helper.getView(R.id.item_shop_order_subTitle);
        AppCompatTextView tv_time = helper.getView(R.id.item_shop_order_time);
        AppCompatTextView tv_money = helper.getView(R.id.item_shop_order_money);
        if (EmptyUtils.isNotEmpty(subTitle)) {
            // A non-empty subtitle is not set directly. It goes to ViewConfig together with the
            // platform type, which writes it into tv_sub_title.
            ViewConfig.rootInPlatFormTypeWithImage(mContext, platformType, subTitle, tv_sub_title);
        } else {
            tv_sub_title.setText("");
        }

        if (EmptyUtils.isNotEmpty(time)) {
            tv_time.setText(time);
        } else {
            tv_time.setText("");
        }

        // Profit always carries the 收益： label. For example, "3.2" gives "收益：3.2", and a missing
        // value gives "收益：0.0".
        if (EmptyUtils.isNotEmpty(profit)) {
            tv_money.setText("收益：" + profit);
        } else {
            tv_money.setText("收益：0.0");
        }
    }

}
