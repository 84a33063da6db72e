/*
 * Binds question-and-answer rows from the TITLE and TEXT fields and toggles a divider line by the
 * row's adapter position. Each bind resets the divider's visibility, so recycled rows do not carry
 * over the previous state.
 */
package com.qualeza.latte.ec.good.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class QAGoodsAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public QAGoodsAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity entity) {
        // A null or empty entity leaves the row exactly as it was last bound.
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        final AppCompatTextView item_q_desc = helper.getView(R.id.item_q_desc);
        final AppCompatTextView item_a_desc = helper.getView(R.id.item_a_desc);
        final View item_qa_line = helper.getView(R.id.item_qa_line);
        final String q_desc = entity.getField(CommonOb.CommonFields.TITLE);
        final String a_desc = entity.getField(CommonOb.CommonFields.TEXT);
        // Empty question or answer text leaves the view's current text unchanged.
        if (EmptyUtils.isNotEmpty(q_desc)) {
            item_q_desc.setText(q_desc);
        }
        if (EmptyUtils.isNotEmpty(a_desc)) {
            item_a_desc.setText(a_desc);
        }
        // Only adapter position 1 hides the divider, and every other position shows it. In a
        // two-item list the second row has no visible line, and INVISIBLE still reserves the
        // line's space.
        if (helper.getAdapterPosition() == 1) {
            item_qa_line.setVisibility(View.INVISIBLE);
        } else {
            item_qa_line.setVisibility(View.VISIBLE);
        }
    }
}
