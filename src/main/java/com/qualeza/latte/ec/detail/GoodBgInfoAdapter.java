/*
 * Fills an adapter_goods_bg_info_item row from a MultipleItemEntity. NAME goes to the name view,
 * TEXT to the params view, and TITLE to the bg text view. Name and params are written only when
 * non-empty. The bg text view is shown with its text when TITLE is non-empty, and otherwise is
 * emptied and set to GONE. Entries that EmptyUtils treats as empty are not bound.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class GoodBgInfoAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public GoodBgInfoAdapter(List<MultipleItemEntity> data) {
        super(R.layout.adapter_goods_bg_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;

        final AppCompatImageView mImgHeader = helper.getView(R.id.bg_item_header);
        final AppCompatTextView mTvName = helper.getView(R.id.bg_item_name);
        final AppCompatTextView mTvParams = helper.getView(R.id.bg_item_params);
        final AppCompatTextView mTvBg = helper.getView(R.id.bg_item_bg);

        // The fields are read from the entity's CommonOb.MultipleFields keys: NAME, TEXT,
        // IMAGE_URL and TITLE.
        final String name = item.getField(CommonOb.MultipleFields.NAME);
        final String nameparams = item.getField(CommonOb.MultipleFields.TEXT);
        final String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String bgText = item.getField(CommonOb.MultipleFields.TITLE);

        if (EmptyUtils.isNotEmpty(name)) {
            mTvName.setText(name);
        }
        if (EmptyUtils.isNotEmpty(nameparams)) {
            mTvParams.setText(nameparams);
        }

        // GONE rather than INVISIBLE, so a row without bg text leaves no gap where that view would
        // be.
        if (EmptyUtils.isNotEmpty(bgText)) {
            mTvBg.setText(bgText);
            mTvBg.setVisibility(View.VISIBLE);
        } else {
            mTvBg.setText("");
            mTvBg.setVisibility(View.GONE);
        }
    }
}
