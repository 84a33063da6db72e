/*
 * Binds the first-level category sidebar, where type 1 rows are category labels and type 2 rows
 * are blank fillers. Each label row is styled from three boolean fields. `STATUS` marks the
 * selected row: it shows the indicator line, blue bold text and a white background, while other
 * rows are grey on light grey. `EXTEND_1` and `EXTEND_2` round one corner by 8pt, with `EXTEND_1`
 * taking precedence.
 */
package com.qualeza.latte.ec.sort.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SortOneAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public SortOneAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        addItemType(1, R.layout.item_sort_one_c_text);
        // Type 2 rows only inflate their layout; `convert` binds nothing for them.
        addItemType(2, R.layout.item_sort_black);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity entity) {
        final int itemType = helper.getItemViewType();
        switch (itemType) {
            case 1:
                initSortOne(helper, entity);
                break;
            case 2:
                break;
        }
    }

    private void initSortOne(MultipleViewHolder holder, MultipleItemEntity entity) {
        ShapeConstraintLayout item_sort_scly = holder.getView(R.id.item_sort_scly);
        AppCompatTextView item_sort_text = holder.getView(R.id.item_sort_text);
        ShapeConstraintLayout item_sort_line = holder.getView(R.id.item_sort_line);

        String text = (String) entity.getField(CommonOb.MultipleFields.TEXT);
        // All three flags are unboxed to primitives, so each entity must carry them as `Boolean`
        // values.
        boolean status = entity.getField(CommonOb.MultipleFields.STATUS);
        boolean extend1 = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        boolean extend2 = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        if (EmptyUtils.isNotEmpty(text)) {
            item_sort_text.setText(text);
        }

        if (status) {
            item_sort_line.setVisibility(View.VISIBLE);
            item_sort_text.setTextColor(Color.parseColor("#00A0E9"));
            item_sort_text.getPaint().setFakeBoldText(true);
            // Changing the builder's solid color and rebuilding also keeps any radius set on the
            // same builder, which the radius step below rebuilds again.
            item_sort_scly.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#ffffff")).buildBackgroundDrawable();
        } else {
            item_sort_line.setVisibility(View.GONE);
            item_sort_text.setTextColor(Color.parseColor("#666666"));
            item_sort_text.getPaint().setFakeBoldText(false);
            item_sort_scly.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#f5f5f5")).buildBackgroundDrawable();
        }
        //额外的 突显
        if (extend1) {
            // Only the second radius argument gets 8pt, and every other corner is 0.
            item_sort_scly.getShapeDrawableBuilder().setRadius(0, AutoSizeUtils.pt2px(mContext, 8), 0, 0).buildBackgroundDrawable();
        } else {
            if (extend2) {
                item_sort_scly.getShapeDrawableBuilder().setRadius(0, 0, 0, AutoSizeUtils.pt2px(mContext, 8)).buildBackgroundDrawable();
            } else {
                // Radii are reset to 0 when neither flag is set, so a recycled row loses any
                // rounded corner from its previous binding.
                item_sort_scly.getShapeDrawableBuilder().setRadius(0, 0, 0, 0).buildBackgroundDrawable();
            }
        }
    }

}
