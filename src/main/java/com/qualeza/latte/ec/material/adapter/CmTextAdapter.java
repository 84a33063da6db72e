/*
 * Binds each MultipleItemEntity to a text row. The STATUS flag switches the row between a selected
 * look, with bold text, the highlight color and a visible underline view, and a plain look with
 * the underline gone. TEXT fills the label. Margins depend on the row's position, so the first and
 * last rows get different edge spacing from the rest.
 */
package com.qualeza.latte.ec.material.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CmTextAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public CmTextAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_cm_text_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // When EmptyUtils reports the entity empty, the recycled view keeps whatever its previous
        // binding set.
        if (EmptyUtils.isEmpty(item))
            return;
        AppCompatTextView textView = helper.getView(R.id.item_text);
        View lineView=helper.getView(R.id.item_line);
        // STATUS must hold a Boolean, because the cast unboxes it and a missing value fails here.
        final boolean status = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
        final String text = (String) item.getField(CommonOb.MultipleFields.TEXT);
        if (status) {
            textView.getPaint().setFakeBoldText(true);
            lineView.setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_color_01a1ea));
        } else {
            textView.getPaint().setFakeBoldText(false);
            lineView.setVisibility(View.GONE);
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_text_202124));
        }
        if (EmptyUtils.isNotEmpty(text))
            textView.setText(text);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        // Example with three rows: position 0 gets left 20pt and right 0, position 1 gets left
        // 24pt and right 0, and position 2 gets left 24pt and right 24pt. A single row gets left
        // 20pt and right 24pt.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext,24f);
        } else {
            layoutParams.rightMargin = 0;
        }
        if (helper.getLayoutPosition() == 0) {
            layoutParams.leftMargin = AutoSizeUtils.pt2px(mContext,20f);
        } else {
            layoutParams.leftMargin = AutoSizeUtils.pt2px(mContext,24f);
        }
        // Setting the params again makes the view request a layout pass, so the new margins take
        // effect.
        textView.setLayoutParams(layoutParams);
    }
}
