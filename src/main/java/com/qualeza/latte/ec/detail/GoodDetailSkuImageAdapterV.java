/*
 * Binds one SKU image cell from a MultipleItemEntity: the image URL, a stock-out badge, a
 * selection overlay and a hot tag. The boolean in NUMBER toggles the stock-out label. The boolean
 * in STATUS toggles the selection view and shrinks the rounded corners. The image is fit-centered,
 * rounded, cached as the decoded resource and sized to 38pt.
 */
package com.qualeza.latte.ec.detail;

import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodDetailSkuImageAdapterV extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public GoodDetailSkuImageAdapterV(List<MultipleItemEntity> data) {
        super(R.layout.layout_good_detail_sku_image_v, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultipleItemEntity item) {
        ImageView imageView = helper.getView(R.id.imageView);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        boolean isStockOut = item.getField(CommonOb.MultipleFields.NUMBER);
        helper.setVisible(R.id.tv_stock_out, isStockOut);
        boolean isSelect = item.getField(CommonOb.MultipleFields.STATUS);
        helper.setVisible(R.id.viewSelected, isSelect);
        // A selected cell gets a 1.5pt corner radius and an unselected one 3pt, each converted to
        // pixels for the current screen.
        ImageShowUtils.load(mContext, imageView, imageUrl, new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).transform(new FitCenter(), new RoundedCorners(isSelect ? AutoSizeUtils.pt2px(mContext, 1.5f) : AutoSizeUtils.pt2px(mContext, 3))).placeholder(com.diabin.latte.R.mipmap.core_icon_default).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(AutoSizeUtils.pt2px(mContext, 38)));

        JSONArray hasMarket = item.getField(CommonOb.ExtendFields.EXTEND_81);

        // Show the hot tag when any entry has a position other than 1
        boolean hasMarketType = false;
        // A null or empty array leaves the hot tag hidden, and the loop keeps going after a match,
        // which changes nothing. An entry with no position reads as 0 through getIntValue and so
        // counts. For example, positions [1, 2] or [1, missing] both show the tag, while [1, 1]
        // does not.
        if (hasMarket != null && !hasMarket.isEmpty()) {
            for (int i = 0; i < hasMarket.size(); i++) {
                if (hasMarket.getJSONObject(i).getIntValue("position") != 1) {
                    hasMarketType = true;
                }
            }
        }
        helper.setVisible(R.id.tv_hot, hasMarketType);
    }
}
