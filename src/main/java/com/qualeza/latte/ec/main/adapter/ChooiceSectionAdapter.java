/*
 * Renders a sectioned list of ChooiceBean entries, with one header style for section titles and
 * one item style for the choices. Each choice's selected flag drives its text view's selected
 * state, and taps on the title are sent to the adapter's child-click listener.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.ChooiceBean;

import java.util.List;

public class ChooiceSectionAdapter extends BaseSectionQuickAdapter<ChooiceBean, BaseViewHolder> {
    public ChooiceSectionAdapter(int layoutResId, int sectionHeadResId, List<ChooiceBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ChooiceBean item) {
        // Header rows show only the bean's header string in the same tvTitle id that item rows
        // use.
        helper.setText(R.id.tvTitle,item.header);
    }


    @Override
    protected void convert(BaseViewHolder helper, ChooiceBean item) {
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(item.t.getName());
        // The selected state comes from the wrapped item, so a change only shows after that item
        // is rebound.
        tvTitle.setSelected(item.t.isSelected());
        //点击事件的方法，不是默认的方法
        helper.addOnClickListener(R.id.tvTitle);
    }
}
