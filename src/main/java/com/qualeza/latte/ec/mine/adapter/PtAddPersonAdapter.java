/*
 * Binds one participant slot per row in the fixed adapter_item_add_pt layout. Each slot shows a
 * circular avatar, an optional tip text and a countdown that starts from the item's TIME value.
 * When a countdown ends, the adapter reports the row's current position to the OnRemoveListener
 * set through setListener, which decides what to do with the row.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class PtAddPersonAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Optional callback. It is null until setListener is called, and countdown ends are then
     * ignored.
     */
    private OnRemoveListener listener;

    public interface OnRemoveListener {
        void countDownRemove(int position);
    }

    public PtAddPersonAdapter(List<MultipleItemEntity> data) {
        super(R.layout.adapter_item_add_pt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView itemImg = helper.getView(R.id.item_img);
        AppCompatImageView itemNul = helper.getView(R.id.item_add);
        AppCompatTextView itmeText = helper.getView(R.id.item_tips);
        CountdownView itmeTime = helper.getView(R.id.item_pt_count);
        final String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        ImageShowUtils.load(mContext, itemImg, imgUrl, ImageOptionUtils.getCircleAvatarOptions());

        String text = item.getField(CommonOb.MultipleFields.TITLE);

        if (EmptyUtils.isNotEmpty(text)) {
            // Empty text leaves the tip view as previously bound or as set in the layout.
            itmeText.setText(text);
        }

        // TIME must be stored as a Long, because it is unboxed here. It is passed to
        // CountdownView.start as the remaining time each time the row is bound.
        long times = item.getField(CommonOb.MultipleFields.TIME);

        itmeTime.start(times);

        // The layout position is read when the countdown ends, not at bind time, so it reflects
        // any insertions or removals made since.
        itmeTime.setOnCountdownEndListener(cv -> {
            if (listener != null) {
                listener.countDownRemove(helper.getLayoutPosition());
            }
        });

    }


    /**
     * Can be set or replaced at any time. Countdowns already running read the field when they
     * finish, so they use the current listener.
     */
    public void setListener(OnRemoveListener listener) {
        this.listener = listener;
    }
}
