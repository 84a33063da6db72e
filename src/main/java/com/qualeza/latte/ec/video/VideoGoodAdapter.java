/*
 * Binds one product row in the goods popup from a MultipleItemEntity: a rounded image, the price
 * with a yuan sign, the title and a sales text. GIF URLs load as animated images unchanged, and
 * other URLs get a crop parameter appended. The buy button and the add-to-cart area are registered
 * as child views, so their taps reach the adapter's item-child listener.
 */
package com.qualeza.latte.ec.video;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class VideoGoodAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public VideoGoodAdapter(List<MultipleItemEntity> data) {
        super(R.layout.video_item_good, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        ImageView imageView = helper.getView(R.id.ivImage);
        AppCompatTextView priceView = helper.getView(R.id.tvPrice);
        TextView saleNumberView = helper.getView(R.id.tvGoodSaleNumber);
        TextView titleView = helper.getView(R.id.tvGoodTitle);
        String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The crop info format string gets 100pt converted to pixels in all four slots, so the
        // requested size follows the screen density.
        int px100 = AutoSizeUtils.pt2px(mContext, 100);
        String param = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info), px100, px100, px100, px100);
        // Only an exact ".gif" or ".GIF" ending counts, so a mixed-case ending such as ".Gif"
        // takes the crop path.
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.endsWith(".GIF"))) {
            Glide.with(mContext).asGif()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load("" + url).apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4))).into(imageView);
        } else {
            Glide.with(mContext)
                    .load(url + param)
                    .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)))
                    .into(imageView);
        }
        // SHOP_PRICE must hold a Double, which the popup stores from getDoubleValue.
        String priceStr = "¥ " + TonnyUtil.doubleTrans(((Double) item.getField(CommonOb.GoodFields.SHOP_PRICE)).doubleValue());
        priceView.setText(priceStr);
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, priceView);
        titleView.setText((String) item.getField(CommonOb.MultipleFields.TITLE));
        saleNumberView.setText((String) item.getField(CommonOb.MultipleFields.SUBTITLE));
        helper.addOnClickListener(R.id.tvBtn);
        helper.addOnClickListener(R.id.layout_add_cart);
    }
}
