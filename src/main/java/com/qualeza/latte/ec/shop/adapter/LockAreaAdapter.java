/*
 * Binds goods cards of item type 500: title, optional subtitle, price tag, a top-rounded image and
 * a yuan price. It then passes the holder and item to ViewConfig for the top-left tag. A share
 * flag can be stored from outside through setShare.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LockAreaAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    private boolean isShare = false;

    public LockAreaAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(500, R.layout.item_lock_good_item);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String subTitle = item.getField(CommonOb.MultipleFields.SUBTITLE);
        String priceTag = item.getField(CommonOb.MultipleFields.TAG);
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // SHOP_PRICE is unboxed to a double, so the entity must hold a numeric value under that
        // key.
        double price = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        helper.setText(R.id.tvTitle, title);
        AppCompatTextView subTitleTV = helper.getView(R.id.tvSubTitle);
        AppCompatTextView priceTagTV = helper.getView(R.id.tvPriceTag);
        AppCompatImageView goodIV = helper.getView(R.id.ivImage);
        AppCompatTextView priceTV = helper.getView(R.id.tvPrice);
        TextBoldView topLeftTV = helper.getView(R.id.ivImg_tag_center);
        priceTagTV.setText(priceTag);
        // The subtitle collapses when null or empty, while the price tag is always set, even when
        // empty.
        if (TextUtils.isEmpty(subTitle)) {
            subTitleTV.setVisibility(View.GONE);
        } else {
            subTitleTV.setVisibility(View.VISIBLE);
            subTitleTV.setText(subTitle);
        }
        // The centre crop runs first, then an 8 pt radius on the top corners only with zero
        // margin, so the image's bottom edge stays square.
        ImageShowUtils.load(mContext, goodIV, imgUrl, ImageOptionUtils.getNormalOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 8), 0, RoundedCornersTransformation.CornerType.TOP)));
        // Plain double concatenation: 12.5 shows as ¥12.5 and 10 as ¥10.0, with no fixed number of
        // decimal places.
        priceTV.setText("¥" + price);
        // This runs after the price text is assigned, on the same view.
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, priceTV);
        ViewConfig.configTopLeftTagView(mContext, helper, item);
    }

    public void setShare(boolean share) {
        isShare = share;
    }
}
