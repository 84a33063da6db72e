/*
 * Fills each row of the RecyclerView with an item's name, its ID and an image. Each value comes
 * from a MultipleItemEntity field read by key. The base adapter calls convert for each row it
 * binds, passing a holder for the row layout given to the constructor.
 */
package com.qualeza.latte.ec.sign.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class UnbindAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public UnbindAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super( layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,@NonNull MultipleItemEntity item) {
        // When EmptyUtils reports the item empty, the row is left untouched, so a reused row keeps
        // whatever it showed before.
        if (EmptyUtils.isEmpty(item)) return;
        AppCompatTextView unbindId = helper.getView(R.id.item_unbind_id);
        AppCompatTextView unbindName = helper.getView(R.id.item_unbind_name);
        AppCompatImageView unbindImg = helper.getView(R.id.item_unbind_img);

        String name = item.getField(CommonOb.MultipleFields.NAME);
        String id = item.getField(CommonOb.CommonFields.ID);
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        // The name is only written when it is non-empty. A reused row given an empty name keeps
        // its previous text.
        if (EmptyUtils.isNotEmpty(name)){
            unbindName.setText(name);
        }

        // The image is loaded on every bind, whatever imgUrl holds, unlike the name.
        ImageShowUtils.load(mContext, unbindImg, imgUrl, ImageOptionUtils.getCircleAvatarOptions());

        // The id is appended after a fixed prefix as it stands, so an id of 42 shows as "ID:42".
        unbindId.setText("ID:" + id);
    }
}
