/*
 * Lists user avatars for a goods detail page, with a separate layout for a trailing item that has
 * no bound data. The private constructor registers both layouts. Callers build the adapter through
 * create, either from a ready list or from a DataConverter whose convert result becomes the data.
 */
package com.qualeza.latte.ec.detail;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GoodDetailUserAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private GoodDetailUserAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static GoodDetailUserAdapter create(List<MultipleItemEntity> data) {
        return new GoodDetailUserAdapter(data);
    }

    public static GoodDetailUserAdapter create(DataConverter converter) {
        return new GoodDetailUserAdapter(converter.convert());
    }

    // Type 1: single avatar, type 2: "more" item
    private void init() {
        addItemType(1, R.layout.item_good_detail_user_avatar);
        addItemType(2, R.layout.item_good_detail_user_avatar_more);
    }

    @Override
    protected void convert(@NotNull MultipleViewHolder helper, MultipleItemEntity item) {
        // Only type 1 binds anything: it loads IMAGE_URL into ivAvatar as a circular avatar. Type
        // 2 and other types are left as inflated.
        switch (item.getItemType()) {
            case 1:
                AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
                String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
                ImageShowUtils.load(mContext, ivAvatar, imageUrl, ImageOptionUtils.getCircleAvatarOptions());
                break;
            case 2:
                break;
            default:
                break;
        }
    }
}
