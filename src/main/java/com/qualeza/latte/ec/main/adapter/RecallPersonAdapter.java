/*
 * Binds a person row: the name, the rounded avatar and the id are each read from the row's
 * MultipleItemEntity. A null item returns at once and leaves the holder's views as they were.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.annotation.NonNull;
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

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RecallPersonAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public RecallPersonAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_recall_person_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item))return;
        String name = (String) item.getField(CommonOb.MultipleFields.NAME);
        String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String id = (String) item.getField(CommonOb.MultipleFields.ID);

        AppCompatImageView image = helper.getView(R.id.item_recall_person_img);
        AppCompatTextView tvName= helper.getView(R.id.item_recall_person_text);
        AppCompatTextView tvId= helper.getView(R.id.item_recall_person_id);

        // Name and id are set when present and cleared when empty, so a recycled holder does not keep
        // text from an earlier row.
        if (EmptyUtils.isNotEmpty(name)){
            tvName.setText(name);
        } else {
            tvName.setText("");
        }

        // The corner radius is 4pt converted to pixels for this screen. The URL is passed even
        // when it is null or empty.
        ImageShowUtils.load(mContext,image,url, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,4)));

        if (EmptyUtils.isNotEmpty(id)){
            // The id is shown with an "id:" prefix followed by spaces.
            tvId.setText("id:   "+id);
        } else {
            tvId.setText("");
        }

    }
}
