/*
 * Binds rows like GoodDetailGtAdapter but uses another layout: image, title, an optional time
 * label, an optional description and a plus-prefixed number. A top margin fixed at construction is
 * applied to every row's layout params. When that margin is zero it is reset to zero, so recycled
 * rows carry no stale spacing.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

public class GoodDetailGtNewAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Top margin in pixels, as LayoutParams expects; zero means rows get no extra spacing above
     * them.
     */
    private int topMargin = 0;

    public GoodDetailGtNewAdapter(List<MultipleItemEntity> data, int topMargin) {
        super(R.layout.adapter_gt_item_new2_layout, data);
        this.topMargin = topMargin;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        final AppCompatImageView imgView = helper.getView(R.id.adapter_item_gt_img);
        final AppCompatTextView titleView = helper.getView(R.id.adapter_item_gt_title);
        final AppCompatTextView descView = helper.getView(R.id.adapter_item_gt_desc);
        final TextBoldView numberView = helper.getView(R.id.adapter_item_gt_number);
        final ShapeTextView titleTimeView = helper.getView(R.id.adapter_item_gt_title_time);
        final String imgurl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = item.getField(CommonOb.MultipleFields.NAME);
        final String shopNo = item.getField(CommonOb.ExtendFields.EXTEND_2);
        final String titleTimeStr = item.getField(CommonOb.ExtendFields.EXTEND_4);
        // Loads through the application context, unlike GoodDetailGtAdapter, which passes mContext
        // directly.
        ImageShowUtils.load(mContext.getApplicationContext(), imgView, imgurl, ImageOptionUtils.getCircleAvatarOptions());
        // The time label from EXTEND_4 is hidden with GONE when empty, so it takes no space in the
        // row.
        if (EmptyUtils.isNotEmpty(titleTimeStr)) {
            titleTimeView.setText(titleTimeStr);
            titleTimeView.setVisibility(View.VISIBLE);
        } else {
            titleTimeView.setText("");
            titleTimeView.setVisibility(View.GONE);
        }

        if (EmptyUtils.isNotEmpty(title)) {
            titleView.setText(title);
        }
        // Here EXTEND_2 goes to the description view, whereas GoodDetailGtAdapter shows it in its
        // time view.
        if (EmptyUtils.isNotEmpty(shopNo)) {
            descView.setText(shopNo);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setText("");
            descView.setVisibility(View.GONE);
        }
        final String number = item.getField(CommonOb.MultipleFields.NUMBER);
        if (EmptyUtils.isNotEmpty(number)) {
            // Fake bold is switched off on the paint before the text is set, and the number gets a
            // plus prefix, so "2" shows as "+2".
            numberView.getPaint().setFakeBoldText(false);
            numberView.setText("+" + number);
        }

        //修改item顶部距离
        if (topMargin != 0) {
            // The cast assumes the row sits in a RecyclerView, whose item views carry
            // RecyclerView.LayoutParams; setLayoutParams makes the new margin apply on the next
            // layout pass.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            lp.topMargin = topMargin;
            helper.itemView.setLayoutParams(lp);
        } else {
            //防止复用句柄
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            lp.topMargin = 0;
            helper.itemView.setLayoutParams(lp);
        }
    }
}
