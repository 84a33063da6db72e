/*
 * Binds product cards with a thumbnail, an optional sell tag, a title, two prices, a top-left tag
 * and a live marker. memberType, fixed at construction, decides through ShopAuthorUtil which price
 * comes first and decides which second price is shown. All data comes from fields of each
 * MultipleItemEntity, and the price fields must hold Doubles.
 */
package com.qualeza.latte.ec.main.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.storage.LattePreference;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RpMainTimeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Member level passed in by the caller; above 1, the card shows shopPrice as its second price.
     */
    private int memberType;

    public RpMainTimeAdapter(List<MultipleItemEntity> data, int memberType) {
        super(R.layout.rp_main_time_item_style, data);
        this.memberType = memberType;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        TextBoldView tvTagCenter = helper.getView(R.id.ivImg_tag_center);
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);


        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        final int bigThumPicSize = AutoSizeUtils.pt2px(mContext, 90);
        // The thumbnail URL gets the crop format resource filled with the 90pt size in pixels,
        // except for GIF URLs. The image is decoded as RGB_565 and drawn with 8pt rounded corners.
        String cropInfo = mContext.getString(R.string.String_image_url_crop_info);

        cropInfo = String.format(cropInfo, bigThumPicSize, bigThumPicSize, bigThumPicSize, bigThumPicSize);
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                cropInfo = "";
            }
        }

        ImageShowUtils.load(mContext, ivImage, imgUrl + cropInfo, new RequestOptions().format(DecodeFormat.PREFER_RGB_565).transform(new RoundedCorners(AutoSizeUtils.pt2px(mContext, 8))));


        AppCompatTextView ivTagSell = helper.getView(R.id.ivTag_Sell);

        boolean flag = false;
        // EXTEND_10 is read as Object and checked before the cast, so an absent value leaves flag
        // false and hides the tag.
        Object ex10 = item.getField(CommonOb.ExtendFields.EXTEND_10);
        if (EmptyUtils.isNotEmpty(ex10)) {
            flag = (boolean) ex10;
        }
        if (flag) {
            ivTagSell.setVisibility(View.VISIBLE);
        } else {
            ivTagSell.setVisibility(View.GONE);
        }

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        if (EmptyUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
        }
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        double shopPrice = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double originalPrice = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double storePrice = item.getField(CommonOb.GoodFields.STORE_PRICE);
        // The main price is whatever ShopAuthorUtil picks from the three prices for this
        // memberType, formatted by TonnyUtil.doubleTrans.
        tvPrice.setText("¥ " + TonnyUtil.doubleTrans(ShopAuthorUtil.getShopPrice_byGuessLike(memberType, storePrice, shopPrice, originalPrice)));
        TonnyUtil.tonnyShopCartMoneyStyle(mContext,tvPrice);

        AppCompatTextView tvShopPrice = helper.getView(R.id.tvShopPrice);
        // Members above level 1 always see shopPrice as the second price. Others see
        // originalPrice, shown only when the preference show_list_price is 1, which is also the
        // default when it is unset.
        if (memberType > 1){
            tvShopPrice.setText("¥"+ TonnyUtil.doubleTrans(shopPrice));
            tvShopPrice.setVisibility(View.VISIBLE);
        }else {
            tvShopPrice.setText("¥"+ TonnyUtil.doubleTrans(originalPrice));
            if (LattePreference.getAppPreference().getInt("show_list_price",1) == 1){
                tvShopPrice.setVisibility(View.VISIBLE);
            }else {
                tvShopPrice.setVisibility(View.GONE);
            }
        }

        TonnyUtil.tonnyShopPriceStyle(mContext,tvShopPrice);
        ViewConfig.configTopLeftTagView(mContext, helper, item);


        try {
            // The live layout is visible only when EXTEND_15 equals 1. Any exception from reading
            // the field is printed, and the layout keeps its prior visibility.
            int isLive = item.getField(CommonOb.ExtendFields.EXTEND_15);
            helper.setGone(R.id.layoutLive,isLive == 1 ? true:false);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
