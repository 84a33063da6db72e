/*
 * Binds question-and-answer rows, putting the entity's TITLE field in the question view and its
 * TEXT field in the answer view.
 */
package com.qualeza.latte.ec.good.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class QAAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public QAAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity entity) {
        // A null or empty entity skips binding, so the row shows whatever it held before.
        if(EmptyUtils.isEmpty(entity)){
            return;
        }
        final AppCompatTextView item_q_desc = helper.getView(R.id.item_q_desc);
        final AppCompatTextView item_a_desc = helper.getView(R.id.item_a_desc);
        final String q_desc = entity.getField(CommonOb.CommonFields.TITLE);
        final String a_desc = entity.getField(CommonOb.CommonFields.TEXT);
        // Each value is written only when it is not empty. An empty question or answer leaves the
        // view's existing text, which on a recycled row is the previous item's text.
        if (EmptyUtils.isNotEmpty(q_desc)){
            item_q_desc.setText(q_desc);
        }
        if (EmptyUtils.isNotEmpty(a_desc)){
            item_a_desc.setText(a_desc);
        }
    }
}
