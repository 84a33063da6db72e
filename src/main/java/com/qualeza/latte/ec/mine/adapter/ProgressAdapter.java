/*
 * Renders a vertical progress timeline in one of two row styles chosen by item type. Type 1 uses
 * item_progress and type 2 uses item_progress_2, and both read TITLE, NAME and TIME from the
 * entity. The first row is highlighted as the current step, and in type 2 the last row swaps its
 * connector views so the line ends there. Instances are only made through create, which registers
 * both layouts before binding.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class ProgressAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * The constructor is private, so this factory is the only entry point. It guarantees init runs
     * before any row is bound.
     */
    public static ProgressAdapter create(List<MultipleItemEntity> data) {
        return new ProgressAdapter(data);
    }

    private ProgressAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        // Item types 1 and 2 must match the itemType set on each MultipleItemEntity. An entity
        // with another type has no registered layout here.
        addItemType(1, R.layout.item_progress);
        addItemType(2, R.layout.item_progress_2);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Types other than 1 and 2 are not bound, so their rows keep whatever content the view
        // already had.
        switch (item.getItemType()) {
            case 1:
                show1(helper, item);
                break;
            case 2:
                show2(helper, item);
                break;
            default:
                break;
        }
    }

    private void show1(MultipleViewHolder helper, MultipleItemEntity item) {
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvName = helper.getView(R.id.tvName);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        IconTextView iconLocation = helper.getView(R.id.iconLocation);
        View tvSplit = helper.getView(R.id.tvSplit);

        tvTime.setText(time);
        tvTitle.setText(title);
        tvName.setText(name);
        // Position 0 is the newest step: its title and location icon turn red and the icon grows
        // to 18, against 16 for later rows. Both branches set every style, so recycled rows don't
        // keep the highlight.
        if (helper.getAdapterPosition() == 0) {
            int redColor = ContextCompat.getColor(mContext, R.color.ec_text_red_c20114);
            tvTitle.setTextColor(redColor);
            iconLocation.setTextColor(redColor);
            iconLocation.setTextSize(18);
        } else {
            int grayColor = ContextCompat.getColor(mContext, R.color.ec_gray_c2c2c2);
            // Later rows use 666666 for the title but the lighter c2c2c2 for the icon.
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
            iconLocation.setTextColor(grayColor);
            iconLocation.setTextSize(16);
        }
        // The name line is always shown in type 1 rows.
        tvName.setVisibility(View.VISIBLE);
    }

    private void show2(MultipleViewHolder helper, MultipleItemEntity item) {
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        View iconLocation = helper.getView(R.id.iconLocation);
        View iconLocationBg = helper.getView(R.id.iconLocationBg);
        View tvSplit = helper.getView(R.id.tvSplit);
        View tvSplit2 = helper.getView(R.id.tvSplit2);
        View tvSplitBottom = helper.getView(R.id.tvSplitBottom);

        tvTime.setText(time);
        tvTitle.setText(title);
        // Type 2 highlights row 0 with dark text, a white dot and a visible halo view. Other rows
        // get grey text, a grey dot and an invisible halo that still keeps its space.
        if (helper.getLayoutPosition() == 0) {
            int colorTitle = ContextCompat.getColor(mContext, R.color.ec_color_text_202124);
            int colorTime = ContextCompat.getColor(mContext, R.color.ec_text_666666);
            tvTitle.setTextColor(colorTitle);
            tvTime.setTextColor(colorTime);
            iconLocation.setBackgroundResource(R.drawable.circle_white);
            iconLocationBg.setVisibility(View.VISIBLE);
        } else {
            int gray1 = ContextCompat.getColor(mContext, R.color.ec_color_text_919499);
            tvTitle.setTextColor(gray1);
            tvTime.setTextColor(gray1);
            iconLocation.setBackgroundResource(R.drawable.circle_b8babf);
            iconLocationBg.setVisibility(View.INVISIBLE);
        }
        // The last row is mData.size() - 1. With five entries that is position 4: its lower
        // connectors are hidden and tvSplit2 is shown instead. Every other row does the opposite.
        if (helper.getLayoutPosition() == (mData.size() - 1)) {
            tvSplit.setVisibility(View.GONE);
            tvSplitBottom.setVisibility(View.GONE);
            tvSplit2.setVisibility(View.VISIBLE);
        } else {
            tvSplit.setVisibility(View.VISIBLE);
            tvSplitBottom.setVisibility(View.VISIBLE);
            tvSplit2.setVisibility(View.GONE);
        }

    }

}
