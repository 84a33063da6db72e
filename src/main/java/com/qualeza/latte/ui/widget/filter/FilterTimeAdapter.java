/*
 * Binds generic MultipleItemEntity rows to the item_filter_time chip layout, taking the label from
 * the TEXT field and the selection from the STATUS field. The selection sets the text view's
 * selected state and picks its text color.
 */
package com.qualeza.latte.ui.widget.filter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class FilterTimeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public FilterTimeAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_filter_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final AppCompatTextView mTvAppVersion = helper.getView(R.id.tvSvip);

        final String text = item.getField(CommonOb.MultipleFields.TEXT);
        final Integer status = item.getField(CommonOb.MultipleFields.STATUS);
        // Only STATUS 1 counts as selected and gets white text; any other value is shown
        // unselected in gray.
        if (status == 1) {
            mTvAppVersion.setSelected(true);
            mTvAppVersion.setTextColor(ContextCompat.getColor(mContext,
                    R.color.item_white_txt_FFFFFF));
        } else {
            mTvAppVersion.setSelected(false);
            mTvAppVersion.setTextColor(ContextCompat.getColor(mContext,
                    R.color.ec_text_666666));
        }

        mTvAppVersion.setText(text);
    }
}
