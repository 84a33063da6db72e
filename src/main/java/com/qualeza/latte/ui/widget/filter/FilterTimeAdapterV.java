/*
 * Binds FilterTimeBean chips, as used by both rows of FilterPgTypeWidget, to the item_filter_time
 * layout, with timeTypeTitle as the label and isSelected driving the selected state and text
 * color.
 */
package com.qualeza.latte.ui.widget.filter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.R;

import java.util.List;

public class FilterTimeAdapterV extends BaseQuickAdapter<FilterTimeBean, BaseViewHolder> {
    public FilterTimeAdapterV(List<FilterTimeBean> data) {
        super(R.layout.item_filter_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterTimeBean item) {
        final AppCompatTextView mTvAppVersion = helper.getView(R.id.tvSvip);

        final String text = item.timeTypeTitle;
        final boolean status = item.isSelected;
        // The widget calls setData after every change to isSelected, so each rebind here keeps
        // color and selected state in step with the flag.
        if (status) {
            mTvAppVersion.setSelected(true);
            mTvAppVersion.setTextColor(ContextCompat.getColor(mContext,
                    R.color.ec_text_color_01a1ea));
        } else {
            mTvAppVersion.setSelected(false);
            mTvAppVersion.setTextColor(ContextCompat.getColor(mContext,
                    R.color.ec_text_666666));
        }

        mTvAppVersion.setText(text);
    }
}
