/*
 * Shows recommended goods in a multi-type list. Type 2223 is a product tile with a rounded,
 * size-cropped image and a price. Type 2224 maps to its own layout, which convert leaves as
 * inflated. The constructor registers both types before any row is bound.
 */
package com.qualeza.latte.ec.detail;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 商品详情-推荐商品
 */

public class RecommendGoodsAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public RecommendGoodsAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Each entity's getItemType must return 2223 or 2224, because no other type has a registered
     * layout.
     */
    private void init() {
        addItemType(2223, R.layout.item_recomemnd_good_item);
        addItemType(2224,R.layout.item_recomemnd_good_item_add);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        if (item.getItemType() == 2223){
            AppCompatImageView imgAge = helper.getView(R.id.ivImage);
            AppCompatTextView tvMoney = helper.getView(R.id.tvMoney);
            String img = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            // 85 pt is converted to pixels for the current screen. That one value fills all four
            // placeholders of the crop-info format string appended to the URL.
            int widestHeight = AutoSizeUtils.pt2px(mContext, 85);
            String wh = String.format(mContext.getString(R.string.String_image_url_crop_info),widestHeight,widestHeight,widestHeight,widestHeight);
            // GIF URLs, with the extension in either case, get no crop suffix and are requested as
            // they are.
            if (!TextUtils.isEmpty(img)
                    && (img.endsWith(".gif") || img.endsWith(".GIF"))) {
                wh = "";
            }
            // The corner radius is 4 pt converted to pixels.
            ImageShowUtils.load(mContext, imgAge,img+ wh , ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,4)));
            // The price is prefixed with the yuan sign and a space, so "12.50" shows as "¥ 12.50".
            tvMoney.setText("¥ "+(String) item.getField(CommonOb.GoodFields.SHOP_PRICE));
        }
    }
}
