/*
 * Binds a tag search result row from a MultipleItemEntity into item_tag_search, showing its name,
 * subtitle and count. Unlike the choosing list, it reads no selected flag and leaves the marker
 * icon unchanged.
 */
package com.qualeza.latte.ec.helper.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class TagSearchAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public TagSearchAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_tag_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        IconTextView iconSelected = helper.getView(R.id.icon_selected);
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        TextView tvCount = helper.getView(R.id.tv_count);
        TextView tvMember = helper.getView(R.id.tv_member);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String num = item.getField(CommonOb.MultipleFields.NUMBER);
        String subtitle = item.getField(CommonOb.MultipleFields.SUBTITLE);
        tvNickname.setText(name);
        // The count is shown in parentheses after two spaces, so a NUMBER of "12" becomes "
        // (12)".
        tvCount.setText("  (" + (num) + ")");
        tvMember.setText(subtitle);
    }
}
