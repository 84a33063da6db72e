/*
 * Binds each task-level card: a title, a subtitle and a level badge. EXTEND_4 chooses between two
 * complete styles: icon, text colours, gradient card background and badge fill. The item's margins
 * are adjusted by its position.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TaskTopAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public TaskTopAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_layout_shop_task_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        ImageView ivLeft = helper.getView(R.id.iv_icon);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSubTitle = helper.getView(R.id.tv_desc);
        ShapeTextView tvLevel = helper.getView(R.id.tv_level);
        ShapeConstraintLayout shapeContent = helper.getView(R.id.layout_info);

        // The titles are crossed over: EXTEND_1 is the title and EXTEND_2 the subtitle, while
        // EXTEND_3 is the level text.
        String a1 = item.getField(CommonOb.ExtendFields.EXTEND_2);
        String a2 = item.getField(CommonOb.ExtendFields.EXTEND_1);
        String a3 = item.getField(CommonOb.ExtendFields.EXTEND_3);

        String a4 = item.getField(CommonOb.ExtendFields.EXTEND_4);


        tvTitle.setText(a2);
        tvSubTitle.setText(a1);
        tvLevel.setText(a3);

        // EXTEND_4 must be non-null because equals is called on it. The values "31" and "55"
        // select the first style, and any other value selects the second.
        if (a4.equals("31") || a4.equals("55")) {
            ivLeft.setBackgroundResource(R.drawable.icon_shop_task_ying_icon);
            tvTitle.setTextColor(Color.parseColor("#827F92"));
            tvLevel.setTextColor(Color.parseColor("#827F92"));
            tvSubTitle.setTextColor(Color.parseColor("#5D5B66"));
            // The backgrounds are rebuilt from each view's shape builder on every bind. Every
            // styled property is set in both branches, so a recycled card never keeps the other
            // style.
            shapeContent.setBackground(shapeContent.getShapeDrawableBuilder().setSolidGradientColors(Color.parseColor("#F7F7F9"), Color.parseColor("#D4D4D7")).buildBackgroundDrawable());
            tvLevel.setBackground(tvLevel.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#E6EBF1")).buildBackgroundDrawable());
        } else {
            ivLeft.setBackgroundResource(R.drawable.icon_shop_task_gold_icon);
            tvTitle.setTextColor(Color.parseColor("#E8872A"));
            tvLevel.setTextColor(Color.parseColor("#E8872A"));
            tvSubTitle.setTextColor(Color.parseColor("#7F4637"));
            shapeContent.setBackground(shapeContent.getShapeDrawableBuilder().setSolidGradientColors(Color.parseColor("#FCF1E6"), Color.parseColor("#FFE1C4")).buildBackgroundDrawable());
            tvLevel.setBackground(tvLevel.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFF8F0")).buildBackgroundDrawable());
        }

        // Only the first item gets a 12pt left margin; every item gets a 12pt right margin. The
        // result is an even 12pt gap between items and at both ends.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

        if (helper.getLayoutPosition() == 0) {
            layoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 12f);
            layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext, 12f);
        } else {
            layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext, 12f);
            // The left margin is reset to 0 because a recycled holder may still carry the first
            // item's margin.
            layoutParams.leftMargin = 0;
        }
    }
}
