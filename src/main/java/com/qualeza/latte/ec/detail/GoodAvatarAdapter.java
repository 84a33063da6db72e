/*
 * Binds each avatar entry to the item_avatar_g layout. It loads the image under
 * CommonOb.CommonFields.AVATAR into a circular avatar with a white border. Empty entries are
 * skipped, so their view is left as it was.
 */
package com.qualeza.latte.ec.detail;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

public class GoodAvatarAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public GoodAvatarAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_avatar_g, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // An entry that EmptyUtils treats as empty is not bound.
        if (EmptyUtils.isEmpty(item)) return;

        final AppCompatImageView imageView = helper.getView(R.id.avatar_pop_img);
        String path = item.getField(CommonOb.CommonFields.AVATAR);
        // The circle-avatar options from ImageOptionUtils get a crop-circle transformation with a
        // border width of 1 in #FFFFFF.
        ImageShowUtils.load(mContext, imageView, path, ImageOptionUtils.getCircleAvatarOptions().transform(new CropCircleWithBorderTransformation(1, Color.parseColor("#FFFFFF")))
                );
    }
}
