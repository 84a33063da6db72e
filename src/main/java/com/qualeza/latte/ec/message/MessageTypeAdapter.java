/*
 * Binds message-category rows for MessageTypeActivity. All five types use the same item_message
 * layout, but each is registered separately so that the item view type carries the category.
 * convert uses that type to pick the icon text, and the activity passes it on when a row is
 * tapped. The entity's STATUS count only toggles an indicator dot; the number itself is not shown.
 */
package com.qualeza.latte.ec.message;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class MessageTypeAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    private MessageTypeAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static MessageTypeAdapter create(List<MultipleItemEntity> data) {
        return new MessageTypeAdapter(data);
    }

    public static MessageTypeAdapter create(DataConverter converter) {
        return new MessageTypeAdapter(converter.convert());
    }

    /**
     * The same layout is registered under types 1 to 5, so an entity with any other type has no
     * layout mapping here.
     */
    private void init() {
        addItemType(3, R.layout.item_message);
        addItemType(2, R.layout.item_message);
        addItemType(1, R.layout.item_message);
        addItemType(4, R.layout.item_message);
        addItemType(5, R.layout.item_message);

    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity entity) {
        AppCompatTextView tvType = helper.getView(R.id.tvType);
        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);
        AppCompatImageView iconCircle = helper.getView(R.id.iconCircle);
        IconTextView iconType = helper.getView(R.id.iconType);

        final String icon = (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = (String) entity.getField(CommonOb.MultipleFields.TITLE);
        final String info = (String) entity.getField(CommonOb.MultipleFields.TEXT);

        // STATUS is cast to int, so every entity needs an Integer there, or unboxing throws.
        final int num = (int) entity.getField(CommonOb.MultipleFields.STATUS);

        tvType.setText(title);
        tvInfo.setText(info);

        // Switches on the holder's view type, which equals the entity's registered type. An
        // unmatched type leaves iconType's text unchanged from the recycled row.
        switch (helper.getItemViewType()) {
            case 1:
                iconType.setText("{icon-624}");
                break;
            case 2:
                iconType.setText("{icon-625}");
                break;
            case 3:
                iconType.setText("{icon-626}");
                break;
            case 4:
                iconType.setText("{icon-674}");
                break;
            case 5:
                iconType.setText("{icon-623}");
                break;

            default:
                break;
        }

        // Num 0 or below hides the dot, and num 3 shows it. Both branches set visibility so
        // recycled rows do not keep the old state.
        if (num <= 0) {
            iconCircle.setVisibility(View.GONE);
        } else {
            iconCircle.setVisibility(View.VISIBLE);
        }
    }
}
