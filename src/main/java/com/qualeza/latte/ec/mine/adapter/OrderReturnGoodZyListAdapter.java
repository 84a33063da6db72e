/*
 * Binds one returned-goods row per entity, with the same layout ids and the same thumbnail, title
 * and subtitle handling as the sibling goods adapter. Unlike that adapter, it prices an order of
 * type 25 purely in vouchers. ORDER_TYPE falls back to 1 when the key is absent, so such rows take
 * the cash-price branch.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.TagTextView;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderReturnGoodZyListAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public OrderReturnGoodZyListAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        AppCompatImageView ivAvatar = helper.getView(R.id.item_return_img);
        TagTextView textTitle = helper.getView(R.id.item_return_title);
        AppCompatTextView textSub = helper.getView(R.id.item_return_sub);
        AppCompatTextView textPrice = helper.getView(R.id.item_return_price);
        AppCompatTextView textNumber = helper.getView(R.id.item_return_number);
        String title = entity.getField(CommonOb.CommonFields.TITLE);
        String subtitle = entity.getField(CommonOb.CommonFields.SUBTITLE);
        String price = entity.getField(CommonOb.CommonFields.PRICE);
        int number = entity.getField(CommonOb.CommonFields.NUMBER);
        String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);

        int px = AutoSizeUtils.pt2px(mContext, 80);
        String sizeSuffix = mContext.getString(R.string.String_image_url_crop_info);
        // 80 pt converted to pixels fills all four placeholders of the crop format, and GIF URLs
        // skip this suffix so they load uncropped.
        String microSmallSuffix = String.format(sizeSuffix, px, px, px, px);
        String suffix = microSmallSuffix;
        if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
            suffix = "";
        }
        ImageShowUtils.load(mContext, ivAvatar, imageUrl + suffix, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        if (entity.containsKey(CommonOb.GoodFields.IS_CREDIT)) {
            int isCredit = entity.getField(CommonOb.GoodFields.IS_CREDIT);
            List<MultipleItemEntity> tagList = new ArrayList<>();
            // IS_CREDIT present means the title is tagged through TagTextView with an empty tag
            // list; otherwise it is set as plain text.
            textTitle.setContentAndTagWithPay(title, isCredit, tagList);
        } else {
            textTitle.setText(title);
        }

        if (EmptyUtils.isNotEmpty(subtitle)) {
            textSub.setText(subtitle);
        }
        // With the default of 1, a row lacking ORDER_TYPE never matches type 25 and shows a cash
        // price.
        Object orderType = 1;
        if (entity.containsKey(CommonOb.MultipleFields.ORDER_TYPE)) {
            orderType = entity.getField(CommonOb.MultipleFields.ORDER_TYPE);
        }

        if (EmptyUtils.isNotEmpty(orderType)) {
            // ORDER_TYPE must hold an Integer for this cast. Type 25 shows the price as a voucher
            // amount with no currency sign, so a formatted "12.00" becomes "12.00消费券"; every other
            // type shows "¥12.00".
            if ((int) orderType == 25) {
                textPrice.setText(PayUtil.formatToNumber(price, 2) + "消费券");
            } else {
                textPrice.setText("¥" + PayUtil.formatToNumber(price, 2));
            }
        } else {
            textPrice.setText("¥" + PayUtil.formatToNumber(price, 2));
        }

        // The quantity is prefixed with "x", e.g. 2 becomes "x2".
        textNumber.setText("x" + number);
    }
}
