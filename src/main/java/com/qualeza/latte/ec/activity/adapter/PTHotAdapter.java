/*
 * Binds one hot group-buy item from a MultipleItemEntity into item_pt_hot_item. It shows a rounded
 * image, the title, the current price with a shrunken currency sign, and the original price struck
 * through. It also shows a count filled into a string resource, a progress bar with a percent
 * label, and a button that opens the goods detail route. Every field is read with an unchecked
 * cast, so each must be present and of the cast type.
 */
package com.qualeza.latte.ec.activity.adapter;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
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

public class PTHotAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public PTHotAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_pt_hot_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView imgUrl = helper.getView(R.id.item_pt_hot_img);
        final AppCompatTextView text = helper.getView(R.id.item_pt_hot_text);
        final RoundedRectangleProgress progressBar = helper.getView(R.id.progressBar);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvMarketPrice = helper.getView(R.id.tvMarketPrice);
        final AppCompatTextView tvUsed = helper.getView(R.id.item_pt_hot_used);

        final String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = (String) item.getField(CommonOb.CommonFields.TITLE);
        // These unboxing casts throw NullPointerException when TAG, SHOP_PRICE, ORIGINAL_PRICE, ID
        // or RATIO is missing, and ClassCastException when, for example, a price was stored as
        // Integer rather than Double.
        final int tag = (int) item.getField(CommonOb.CommonFields.TAG);
        final double price = (double) item.getField(CommonOb.GoodFields.SHOP_PRICE);
        final double market_price = (double) item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        final int goodId = (int) item.getField(CommonOb.CommonFields.ID);
        //已拼数量百分比
        final double ratio = (double) item.getField(CommonOb.GoodFields.RATIO);

        // String.valueOf on a double keeps a decimal, so 59 becomes "¥59.0"; the strike covers the
        // whole string, sign included.
        String strMarketPrice = "¥" + String.valueOf(market_price);
        SpannableString spannableStringPrice = new SpannableString(strMarketPrice);
        spannableStringPrice.setSpan(new StrikethroughSpan(), 0, strMarketPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMarketPrice.setText(spannableStringPrice);

        String strPrice = "¥" + String.valueOf(price);
        SpannableString spannableStringPrice2 = new SpannableString(strPrice);
        // Only index 0, the ¥ sign, is shrunk to 60 percent; in "¥39.9" the digits keep full size.
        spannableStringPrice2.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableStringPrice2);

        // CenterCrop runs first, so the 4 pt corners (converted to pixels, zero margin) are
        // rounded on the already cropped image.
        ImageShowUtils.load(mContext, imgUrl, url, ImageOptionUtils.getNormalOptions()
                .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 4), 0,
                        RoundedCornersTransformation.CornerType.ALL)));

        if (EmptyUtils.isNotEmpty(title)) {
            text.setText(title);
        }
        Resources resources = mContext.getResources();
        // tag fills the placeholder of pt_used_number as text; tag 12 inserts "12".
        tvUsed.setText(String.format(resources.getString(R.string.pt_used_number), String.valueOf(tag)));
        // The lambda captures this item's goodId and is set again on every bind, so a recycled
        // holder opens the item it now shows, with isPt true and the ID passed as group_id.
        helper.getView(R.id.item_pt_hot_go).setOnClickListener(v -> ARouter.getInstance()
                .build("/good/detail")
                .withBoolean("isPt", true)
                .withInt("group_id",goodId)
                .navigation());
        // ratio is used unscaled for both the bar and its label; 45.5 sets progress 45.5 and shows
        // "45.5%".
        progressBar.setProgress((float) ratio);
        progressBar.setText(ratio + "%");
    }
}
