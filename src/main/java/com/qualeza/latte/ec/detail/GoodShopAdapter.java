/*
 * Binds one shopper row in a list: a circular avatar loaded from the item's image URL, the
 * shopper's name, and a count text built by formatting a string resource with the item's number
 * field. Null or empty items are skipped, and empty name or count text leaves the view's current
 * text unchanged.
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
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class GoodShopAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public GoodShopAdapter(List<MultipleItemEntity> data) {
        super(R.layout.goods_shoper_item_layout,data);
    }
    @Override
    protected void convert(final BaseViewHolder helper, MultipleItemEntity item) {
        // Rows with no entity are left as they are rather than cleared.
        if (EmptyUtils.isEmpty(item))
            return;

        final AppCompatImageView avatar = helper.getView(R.id.goods_item_shop_avatar);
        final AppCompatTextView name = helper.getView(R.id.goods_item_shop_name);
        final AppCompatTextView number = helper.getView(R.id.goods_item_shop_number);
        final String image = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = item.getField(CommonOb.MultipleFields.NAME);
        final String numbers = item.getField(CommonOb.GoodFields.NUMBER);
        String str = mContext.getResources().getString(R.string.string_sum_person_shopping);
        // The string resource is a format template, and the number field is substituted into it,
        // so the template decides where the count appears.
        final String numberStr = String.format(str, numbers);
        // Circle-crop options make every avatar round, whatever shape the source image has.
        ImageShowUtils.load(mContext, avatar, image, ImageOptionUtils.getCircleAvatarOptions());


        if (EmptyUtils.isNotEmpty(title))
            name.setText(title);

        if (EmptyUtils.isNotEmpty(numberStr))
            number.setText(numberStr);
    }


}
