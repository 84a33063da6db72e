/*
 * Fills one recommended-goods card per entry with its image, title, intro text and shop price. The
 * price is shown as "¥" followed by the default string form of the double, so 12.5 gives "¥12.5"
 * and 12 gives "¥12.0".
 */
package com.qualeza.latte.ec.detail;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class GoodDetailRecommendAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    /**
     * The caller chooses the layout, and it must contain ivImage, tvPrice, tvTitle and tvIntro,
     * because convert looks up all four.
     */
    public GoodDetailRecommendAdapter(final int layoutResId, final List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView urlImage = helper.getView(R.id.ivImage);
        final AppCompatTextView price = helper.getView(R.id.tvPrice);
        final AppCompatTextView title = helper.getView(R.id.tvTitle);
        final AppCompatTextView intro = helper.getView(R.id.tvIntro);

        final String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The shop price is read into a primitive double, so this field must hold a numeric value.
        final double skuPrice = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        final String skuTitle = item.getField(CommonOb.MultipleFields.TITLE);
        final String skuText = item.getField(CommonOb.MultipleFields.TEXT);

        title.setText(skuTitle);
        intro.setText(skuText);
        price.setText("¥"+skuPrice);
        ImageShowUtils.load(mContext, urlImage, url);
    }
}
