/*
 * Binds goods rows of an order list with item_order_comment_list_good: title, spec text, quantity,
 * price, an optional tag and a rounded thumbnail. Optional keys steer the row. TYPE shows or hides
 * the tag, and IS_CREDIT routes the title through TagTextView. ORDER_TYPE 25 switches the price to
 * money plus a voucher amount taken from EXTEND_44. The thumbnail URL gets a crop suffix built
 * from a 70pt square, except for GIF URLs.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.TextUtils;
import android.view.View;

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

public class OrderListGoodAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public OrderListGoodAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_order_comment_list_good, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        TagTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvNumber = helper.getView(R.id.tvNumber);
        AppCompatTextView tvIntro = helper.getView(R.id.tvIntro);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvTag = helper.getView(R.id.tvTag);

        AppCompatImageView ivImage = helper.getView(R.id.ivImage);

        String name = item.getField(CommonOb.MultipleFields.TITLE);
        String weight = item.getField(CommonOb.MultipleFields.TEXT);
        // "number" must hold an Integer and "price" a Double, because getField's result is unboxed
        // into int and double on assignment.
        int goodNumber = item.getField("number");
        double money = item.getField("price");
        String logo = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // Tag visibility is set in both branches because row views are recycled. Without the GONE
        // branch, a tag from an earlier item would stay on screen.
        if (item.containsKey(CommonOb.MultipleFields.TYPE)) {
            String tag = item.getField(CommonOb.MultipleFields.TYPE);
            tvTag.setText(tag);
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }

        if (item.containsKey(CommonOb.GoodFields.IS_CREDIT)) {
            int is_credit = item.getField(CommonOb.GoodFields.IS_CREDIT);
            tvTitle.setContentAndTagWithPay(name, is_credit, new ArrayList<>());
        } else {
            tvTitle.setText(name);
        }

        Object extend44 = item.getField(CommonOb.ExtendFields.EXTEND_44);

        tvIntro.setText(weight);
        tvNumber.setText("x" + goodNumber);
        // Orders without ORDER_TYPE default to 1, which takes the plain price branch. When the key
        // is present, its value must be an Integer for the cast below.
        Object type = 1;
        if (item.containsKey(CommonOb.MultipleFields.ORDER_TYPE)) {
            type = item.getField(CommonOb.MultipleFields.ORDER_TYPE);
        }
        if (EmptyUtils.isNotEmpty(type)) {

            // For type 25 with extend44 = 3.0, the text becomes "¥", the money passed through
            // PayUtil.formatToNumber, "+", the formatted 3.0 and then "消费券".
            if ((int) type == 25) {
                StringBuffer price = new StringBuffer();
                price.append("¥").append(PayUtil.formatToNumber(money, 2))
                        .append("+");
                if (EmptyUtils.isNotEmpty(extend44)) {
                    // extend44 must be a Double here; the cast fails for any other boxed type.
                    if ((Double) extend44 > 0) {
                        price.append(PayUtil.formatToNumber((Double) extend44, 2))
                                .append("消费券");
                    }
                } else {
                    price.append("¥").append(PayUtil.formatToNumber(money, 2));
                }
                tvPrice.setText(price.toString());
            } else {
                tvPrice.setText("¥" + PayUtil.formatToNumber(money, 2));
            }
        } else {
            tvPrice.setText("¥" + PayUtil.formatToNumber(money, 2));
        }


        // The 70pt size is converted to pixels for the current screen and fills all four slots of
        // the crop format, giving a square crop.
        int pt = AutoSizeUtils.pt2px(mContext, 70);
        String crop = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info),
                pt, pt, pt,
                pt
        );
        // GIF images are loaded without the crop suffix
        String cropInfo = !TextUtils.isEmpty(logo)&&(logo.endsWith(".gif")||logo.endsWith(".GIF")) ? "" : crop;

        ImageShowUtils.load(mContext, ivImage,
                logo + cropInfo, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
    }
}
