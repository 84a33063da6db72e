/*
 * Draws one entry in a parameter list: its TEXT, plus an underline and text color picked by the
 * boolean in TAG. A true TAG gives one color pair and false gives the other.
 */
package com.qualeza.latte.ec.detail;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GoodParamsAdapter extends BaseQuickAdapter<MultipleItemEntity,BaseViewHolder> {

    public GoodParamsAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_param_list_item,data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultipleItemEntity item) {
        boolean isSelect = item.getField(CommonOb.MultipleFields.TAG);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        View view = helper.getView(R.id.view_line);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(text);
        // Both branches set both colors. Dropping either call would leave a reused row showing the
        // state of the item it last held.
        if (isSelect) {
            view.setBackgroundColor(Color.parseColor("#00a0e9"));
            tvTitle.setTextColor(Color.parseColor("#202124"));
        } else {
            view.setBackgroundColor(Color.parseColor("#E5E5E5"));
            tvTitle.setTextColor(Color.parseColor("#999999"));
        }
    }
}
