/*
 * Renders a list of text tabs from MultipleItemEntity rows, where a STATUS of 1 marks the
 * highlighted entry. That entry gets the accent text color and a visible underline view; every
 * other value gets the resource text color with the underline removed.
 */
package com.qualeza.latte.ec.helper.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class AutoItemTextAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public AutoItemTextAdapter(List<MultipleItemEntity> data) {
        super(R.layout.adapter_item_auto_text_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatTextView itemText = helper.getView(R.id.item_text);
        AppCompatTextView itemLine = helper.getView(R.id.item_line);

        int status = item.getField(CommonOb.MultipleFields.STATUS);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        // Both branches set color and line visibility, so a recycled row always matches its
        // current status; STATUS must be an integer in the entity.
        if (status == 1) {
            itemText.setTextColor(Color.parseColor("#01A1EA"));
            itemLine.setVisibility(View.VISIBLE);
        } else {
            itemText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            itemLine.setVisibility(View.GONE);
        }

        // Title text is written only when it is non-empty.
        if (EmptyUtils.isNotEmpty(title)) {
            itemText.setText(title);
        }
    }
}
