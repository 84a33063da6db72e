/*
 * Fills one row of a text list, taking the text, the text colour, the visibility of a divider and,
 * for one status value, an extra bottom margin from a MultipleItemEntity. Each call sets the
 * visibility and the colour, whatever the row held before.
 */
package com.qualeza.latte.ec.message;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ServiceQuestionAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public ServiceQuestionAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        final int id = item.getField(CommonOb.CommonFields.ID);
        final AppCompatTextView tvText = helper.getView(R.id.tvText);
        final View tvLine = helper.getView(R.id.tvLine);
        final String text = item.getField(CommonOb.MultipleFields.TEXT);
        final int number = item.getField(CommonOb.MultipleFields.NUMBER);
        // Like NUMBER and EXTEND_1, this is unboxed into a primitive, so the entity must contain
        // it.
        final int status = item.getField(CommonOb.MultipleFields.STATUS);
        final boolean extend1 = item.getField(CommonOb.ExtendFields.EXTEND_1);

        // Status 4 adds a 10pt bottom margin converted to pixels. The cast assumes the text view
        // is the item's root inside the RecyclerView.
        if (status == 4){
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) tvText.getLayoutParams();
            params.bottomMargin = AutoSizeUtils.pt2px(mContext,10);
            tvText.setText(text);
            tvText.setLayoutParams(params);
        }else {
            tvText.setText(text);
        }

        // EXTEND_1 decides whether the divider line under the text is shown.
        if (extend1) {
            tvLine.setVisibility(View.VISIBLE);
        }else{
            tvLine.setVisibility(View.GONE);
        }

        // The colour is read under the plain key "value" and must be a string Color.parseColor
        // accepts, such as "#FF0000" or "#80FF0000"; anything else makes parseColor throw
        // IllegalArgumentException.
        String textColor = item.getField("value");
        tvText.setTextColor(Color.parseColor(textColor));
    }
}
