/*
 * Draws the page-indicator dots for a gallery: one dot per item, with the item's Boolean STATUS
 * choosing between a wide highlighted dot and a narrow plain one. Only the width and background
 * change; every dot is the same height.
 */
package com.qualeza.latte.ec.main.adapter;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GalleryDotImageAdapter extends BaseQuickAdapter<MultipleItemEntity,BaseViewHolder> {
    public GalleryDotImageAdapter(List<MultipleItemEntity> data) {
        super(R.layout.gallery_line_layout, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        AppCompatTextView dot = (AppCompatTextView) helper.getView(R.id.share_indicator_dot);
        ViewGroup.LayoutParams dotParams = dot.getLayoutParams();
        // STATUS must hold a Boolean; a null value fails on unboxing before any size is set.
        boolean isSelect = (Boolean) entity.getField(CommonOb.MultipleFields.STATUS);
        if(isSelect){
            // A selected dot is 14pt wide against 4pt for the rest, so the current page reads as a
            // pill among round dots.
            dotParams.width = AutoSizeUtils.pt2px(mContext,14);
            dot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dot_focus_white_select));
        }else{
            dotParams.width = AutoSizeUtils.pt2px(mContext,4);
            dot.setBackground(ContextCompat.getDrawable(mContext,R.drawable.dot_focus_white));
        }
        // Height is set in both branches, and setLayoutParams is called so the new width takes
        // effect on reused views.
        dotParams.height = AutoSizeUtils.pt2px(mContext,4);
        dot.setLayoutParams(dotParams);
    }
}
