/*
 * Binds one returned-goods row per entity: a rounded thumbnail, a title that may carry a credit
 * tag, an optional subtitle, a price line and a quantity. The thumbnail URL gets a size suffix
 * built from a string resource, unless it points to a GIF. The price line depends on ORDER_TYPE
 * and on a voucher amount in EXTEND_44. When the order type is 25, it combines a voucher figure
 * with a cash price.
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

public class OrderReturnGoodListAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public OrderReturnGoodListAdapter(int layoutResId, List<MultipleItemEntity> data) {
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

        // The crop size is 80 pt converted to pixels for the current screen, and that one pixel
        // value fills all four placeholders of the crop-info format string.
        int px = AutoSizeUtils.pt2px(mContext, 80);
        String sizeSuffix = mContext.getString(R.string.String_image_url_crop_info);
        String microSmallSuffix = String.format(sizeSuffix, px, px, px, px);
        String suffix = microSmallSuffix;
        // GIF URLs, matched only with an all-lowercase or all-uppercase extension, load without
        // the crop suffix; a null or empty URL keeps the suffix.
        if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
            suffix = "";
        }
        ImageShowUtils.load(mContext, ivAvatar, imageUrl + suffix, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

        // When IS_CREDIT is present, the title goes through TagTextView with an empty tag list, so
        // only the credit flag can add a tag; otherwise plain text is set.
        if (entity.containsKey(CommonOb.GoodFields.IS_CREDIT)) {
            int isCredit = entity.getField(CommonOb.GoodFields.IS_CREDIT);
            List<MultipleItemEntity> tagList = new ArrayList<>();
            textTitle.setContentAndTagWithPay(title, isCredit, tagList);
        } else {
            textTitle.setText(title);
        }

        // An empty subtitle leaves whatever text the view already holds.
        if (EmptyUtils.isNotEmpty(subtitle)) {
            textSub.setText(subtitle);
        }
        if (entity.containsKey(CommonOb.MultipleFields.ORDER_TYPE)) {
            Object orderType = entity.getField(CommonOb.MultipleFields.ORDER_TYPE);
            Object returnNumer = entity.getField(CommonOb.ExtendFields.EXTEND_44);
            if (EmptyUtils.isNotEmpty(orderType)) {
                // ORDER_TYPE must hold an Integer and EXTEND_44 a Double for these casts. For type
                // 25 with a positive voucher amount, the text is the voucher amount, "消费券", "+",
                // then the cash price. If formatToNumber yields 5.00 and 12.00, the line reads
                // "5.00消费券+¥12.00". A zero or missing amount leaves just "¥" and the price.
                if ((int) orderType == 25) {
                    StringBuffer sb = new StringBuffer();
                    if (EmptyUtils.isNotEmpty(returnNumer)) {
                        Double consume = (Double) returnNumer;
                        if (consume > 0) {
                            sb.append(PayUtil.formatToNumber(consume, 2));
                            sb.append("消费券");
                            sb.append("+");
                        }
                        sb.append("¥");
                        sb.append(PayUtil.formatToNumber(price, 2));
                    } else {
                        sb.append("¥");
                        sb.append(PayUtil.formatToNumber(price, 2));
                    }
                    textPrice.setText(sb.toString());
                } else {
                    textPrice.setText("¥" + PayUtil.formatToNumber(price, 2));
                }
            } else {
                textPrice.setText("¥" + PayUtil.formatToNumber(price, 2));
            }
        } else {
            // Every other path, including a missing or empty ORDER_TYPE, shows only "¥" and the
            // formatted price.
            textPrice.setText("¥" + PayUtil.formatToNumber(price, 2));
        }
        // The quantity is prefixed with "x", so a NUMBER of 3 shows "x3".
        textNumber.setText("x" + number);
    }
}
