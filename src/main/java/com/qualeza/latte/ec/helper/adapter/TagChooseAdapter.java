/*
 * Binds each row of a selectable tag list from a MultipleItemEntity. It reads the name, member
 * count, subtitle and a selected flag, writes them into the item_tag_choose views, and uses the
 * flag to pick the marker's color and icon. The view_more child is registered so the adapter's
 * item-child click listener receives its taps.
 */
package com.qualeza.latte.ec.helper.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class TagChooseAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public TagChooseAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_tag_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        IconTextView iconSelected = helper.getView(R.id.icon_selected);
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        TextView tvCount = helper.getView(R.id.tv_count);
        TextView tvMember = helper.getView(R.id.tv_member);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        // TAG is unboxed into a primitive boolean, so every item must carry a TAG value.
        boolean tag = item.getField(CommonOb.MultipleFields.TAG);
        String num = item.getField(CommonOb.MultipleFields.NUMBER);
        String subtitle = item.getField(CommonOb.MultipleFields.SUBTITLE);
        tvNickname.setText(name);
        // The count follows two spaces inside parentheses, so a NUMBER of "5" is shown as "  (5)".
        tvCount.setText("  (" + (num) + ")");
        tvMember.setText(subtitle);
        if (tag) {
            iconSelected.setTextColor(Color.parseColor("#07C160"));
            iconSelected.setText("{icon-648}");
        } else {
            iconSelected.setTextColor(Color.parseColor("#B4B4B4"));
            iconSelected.setText("{icon-647}");
        }
        helper.addOnClickListener(R.id.view_more);
    }
}
