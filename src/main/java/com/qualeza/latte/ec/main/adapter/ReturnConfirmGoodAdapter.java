/*
 * Binds a read-only row for confirming returned goods: it loads the thumbnail and shows the title,
 * subtitle, price and the NUMBER field, and sets no click handlers, so the entities are never
 * changed.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class ReturnConfirmGoodAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public ReturnConfirmGoodAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultipleItemEntity item) {

        LinearLayoutCompat canShow = helper.getView(R.id.lly_can_show);
        final AppCompatImageView goodIcon = helper.getView(R.id.image_item_shop_cart);
        final AppCompatTextView goodTitle = helper.getView(R.id.tv_item_shop_cart_title);
        final AppCompatTextView goodDesc = helper.getView(R.id.tv_item_shop_cart_desc);
        final AppCompatTextView goodSaleNum = helper.getView(R.id.tvSaleNumber);
        final AppCompatTextView goodPrice = helper.getView(R.id.tv_item_shop_cart_price);

        // 获取对应的字段
        final String thumb = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String desc = item.getField(CommonOb.MultipleFields.SUBTITLE);
        // NUMBER is shown in the tvSaleNumber view as a plain integer.
        final int subName = item.getField(CommonOb.MultipleFields.NUMBER);
        final double price = item.getField(CommonOb.MultipleFields.PRICE);

        // 进行数据和控件的绑定
        ImageShowUtils.load(mContext, goodIcon, thumb);
        goodTitle.setText(title);
        goodDesc.setText(desc);
        // The price is concatenated without formatting, so the double prints in Java's default
        // form, e.g. 12.5 gives ¥12.5 and 12.0 gives ¥12.0.
        goodPrice.setText("¥" + price);
        goodSaleNum.setText(String.valueOf(subName));
    }
}
