/*
 * Binds one upcoming group-buy item from a MultipleItemEntity into item_pt_pre_item. It shows a
 * rounded image, the title, a quantity limit, a start time, the current price with a shrunken
 * currency sign, and the original price struck through. The view ids are the same ones the hot
 * list uses, but each is looked up in this item layout. Values come from unchecked casts, so ID,
 * prices and GoodFields.TAG must be present and of the cast types.
 */
package com.qualeza.latte.ec.activity.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.RoundedRectangleProgress;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PTPreAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public PTPreAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_pt_pre_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView imgUrl = helper.getView(R.id.item_pt_hot_img);
        final AppCompatTextView text = helper.getView(R.id.item_pt_hot_text);
        final RoundedRectangleProgress progressBar = helper.getView(R.id.progressBar);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvMarketPrice = helper.getView(R.id.tvMarketPrice);
        final AppCompatTextView tvTime = helper.getView(R.id.item_pt_hot_time);
        final AppCompatTextView tvUsed = helper.getView(R.id.item_pt_hot_used);

        final String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = (String) item.getField(CommonOb.CommonFields.TITLE);
        final double price = (double) item.getField(CommonOb.GoodFields.SHOP_PRICE);
        final double market_price = (double) item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        final int goodId = (int) item.getField(CommonOb.CommonFields.ID);
        // GoodFields.TAG holds the quantity limit here; it is unboxed, so a missing value throws
        // NullPointerException.
        final int maxNum = (int) item.getField(CommonOb.GoodFields.TAG);
        // TIME is shown as stored, with no parsing or formatting applied.
        final String startTim = (String) item.getField(CommonOb.MultipleFields.TIME);

        // maxNum 50 gives "限量50件"; a null TIME prints as "null开始", because string concatenation
        // writes null literally.
        tvUsed.setText("限量"+maxNum+"件");
        tvTime.setText(startTim+"开始");

        // As in the hot list, only the leading ¥ is shrunk to 60 percent, and a double such as 29
        // shows as "¥29.0".
        String strPrice = "¥" + String.valueOf(price);
        SpannableString spannableStringPrice2 = new SpannableString(strPrice);
        spannableStringPrice2.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableStringPrice2);

        // The strike runs from index 0 to the end, so the sign is crossed out along with the
        // number.
        String strMarketPrice = "¥" + String.valueOf(market_price);
        SpannableString spannableStringPrice = new SpannableString(strMarketPrice);
        spannableStringPrice.setSpan(new StrikethroughSpan(), 0, strMarketPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMarketPrice.setText(spannableStringPrice);

        // Glide applies the transformations in the order given: crop, round 4 pt corners, then
        // CenterCrop again.
        ImageShowUtils.load(mContext, imgUrl, url, ImageOptionUtils.getNormalOptions()
                .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 4), 0,
                        RoundedCornersTransformation.CornerType.ALL),new CenterCrop()));

        if (EmptyUtils.isNotEmpty(title)) {
            text.setText(title);
        }
    }
}
