/*
 * Binds one caller-supplied layout per row, with a rounded image, a tag, a title and a price taken
 * from ORIGINAL_PRICE. Every text view is rewritten on each bind, so a recycled row never keeps an
 * old tag, title or price.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class NewPersonAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public NewPersonAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        // Empty entities are skipped, so such a row keeps whatever its recycled view showed last.
        if (EmptyUtils.isEmpty(item)) return;
        AppCompatImageView mImg = (AppCompatImageView) helper.getView(R.id.item_new_special_im);
        AppCompatTextView mTitle = (AppCompatTextView) helper.getView(R.id.item_new_special_title);
        AppCompatTextView mTag = (AppCompatTextView) helper.getView(R.id.item_new_special_tag);
        AppCompatTextView mMoney = (AppCompatTextView) helper.getView(R.id.item_new_special_money);
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String tag = item.getField(CommonOb.MultipleFields.TAG);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String original_price = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        // The radius of 12 is passed as is, unlike the pt2px-converted radii used by the other
        // adapters in this package.
        ImageShowUtils.load(mContext, mImg, imgUrl, ImageOptionUtils.getRoundOptions(12));
        // Empty values are shown as blank text.
        mTag.setText(EmptyUtils.isNotEmpty(tag) ? tag : "");
        mTitle.setText(EmptyUtils.isNotEmpty(title) ? title : "");
        // The currency sign is added only when a value is present, so 99 shows as ¥99.
        mMoney.setText(EmptyUtils.isNotEmpty(original_price) ? "¥" + original_price : "");

    }
}
