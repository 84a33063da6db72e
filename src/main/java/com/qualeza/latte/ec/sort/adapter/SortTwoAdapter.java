/*
 * Binds second-level category chips to a single ShapeTextView per row. Each row is styled by its
 * STATUS flag (selected or not) and shows its TEXT field, or nothing when the text is empty. Its
 * horizontal margins depend on its position, so the first and last chips get different spacing
 * from the middle ones.
 */
package com.qualeza.latte.ec.sort.adapter;

import android.graphics.Color;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 分类 二级分类列表
 */
public class SortTwoAdapter extends BaseQuickAdapter<MultipleItemEntity,BaseViewHolder> {

    public SortTwoAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_sort_two_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultipleItemEntity item) {
        // An empty item leaves the recycled view exactly as it was last bound.
        if(EmptyUtils.isEmpty(item)){
            return;
        }

        ShapeTextView textView = baseViewHolder.getView(R.id.item_sort_two_text) ;

        // The boolean is unboxed, so a null STATUS value would throw here.
        boolean status = item.getField(CommonOb.MultipleFields.STATUS) ;
        String text = item.getField(CommonOb.MultipleFields.TEXT) ;

        // Selected chips get a translucent ARGB tint background and accent-colored text. Other
        // chips get a gray fill and dark text. The background must be rebuilt after changing the
        // solid color.
        if(status){
            textView.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#1A00A0E9")).buildBackgroundDrawable();
            textView.setTextColor(mContext.getResources().getColor(R.color.ec_color_00a0e9));
        }
        else
        {
            textView.getShapeDrawableBuilder().setSolidColor(
                    mContext.getResources().getColor(R.color.ec_color_f7f7f7)).buildBackgroundDrawable();
            textView.setTextColor(mContext.getResources().getColor(R.color.ec_color_text_202124));
        }

        // The text is always set, even to empty, so a recycled view never keeps an earlier chip's
        // label.
        if(EmptyUtils.isNotEmpty(text)){
            textView.setText(text);
        }
        else{
            textView.setText("");
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        // Margins are in pt and converted to pixels. In a list of 3, position 0 gets left 12 and
        // right 0, position 1 gets left 16 and right 0, and position 2 gets left 16 and right 36.
        // A single item gets left 12 and right 36.
        if(baseViewHolder.getLayoutPosition() != 0){
            params.leftMargin = AutoSizeUtils.pt2px(mContext ,16)  ;
        }else {
            params.leftMargin = AutoSizeUtils.pt2px(mContext ,12)  ;
        }
        if(baseViewHolder.getLayoutPosition() == getData().size() -1){
            params.rightMargin = AutoSizeUtils.pt2px(mContext ,36) ;
        }else {
            params.rightMargin = AutoSizeUtils.pt2px(mContext ,0)  ;
        }
        // Both margins are written on every bind, so reused views don't keep margins from their
        // old position.
        textView.setLayoutParams(params);
    }
}
